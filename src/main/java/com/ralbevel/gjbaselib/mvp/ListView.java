/*
 * Paged list screen contract: list data per page, range changes and load-more.
 */
package com.ralbevel.gjbaselib.mvp;

import java.util.List;

public interface ListView<T> extends BaseView {
    /**
     * 展示list数据
     */
    void showList(List<T> list, int page);


    void onRangeChanged(int count, int page);

    void onLoadMore();
}
