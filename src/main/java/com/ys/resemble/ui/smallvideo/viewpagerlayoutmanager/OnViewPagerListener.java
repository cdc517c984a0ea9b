/*
 * Callbacks that ViewPagerLayoutManager fires as pages are laid out, detached and settled;
 * positions are adapter positions taken from getPosition.
 */
package com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager;

public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete();

    /** A page left the screen; isNext when the list moved on towards later pages. */
    void onPageRelease(boolean isNext, int position);

    /** The list settled on a page; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
