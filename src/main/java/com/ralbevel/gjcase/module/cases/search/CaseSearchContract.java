/*
 * Defines the two sides that the presenter joins: the screen, which shows suggestions and hot keys
 * and reports the goods id, and the data source that fetches them.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.BaseView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public interface CaseSearchContract {

    interface View extends BaseView {
        void showResults(List<String> results);

        void showHotKeys(List<String> keys);

        Long getGoodsId();
    }

    interface Model extends com.ralbevel.gjbaselib.mvp.Model {
        /**
         * Returned as a Flowable, which the presenter's switchMap over its Flowable input stream
         * requires.
         */
        Flowable<BaseRes<List<String>>> search(String key, Long goodsId);

        Observable<BaseRes<List<String>>> loadHotKeys();
    }
}
