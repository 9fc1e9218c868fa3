package com.ralbevel.gjbaselib.helper;

import com.ralbevel.gjbaselib.viewswap.PageStateView;

/**
 * 页面状态辅助：BaseActivity/BaseFragment 通过它显示加载、空、错误页
 */
public interface DialogHelper extends PageStateView {
}
