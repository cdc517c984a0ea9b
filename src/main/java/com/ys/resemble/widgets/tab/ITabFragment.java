/*
 * A home tab exposes the fragment it hosts and a hook for clicks on its tab.
 */
package com.ys.resemble.widgets.tab;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 首页标签页
 */
public interface ITabFragment {
    /**
     * 标签被点击
     */
    void onMenuItemClick();

    BaseFragment getFragment();
}
