/*
 * Turns a RecyclerView into a one-page-at-a-time pager. A PagerSnapHelper snaps the list, the
 * scroll overrides record the last scroll step, and a child attach listener plus
 * onScrollStateChanged turn RecyclerView events into OnViewPagerListener calls. onAttachedToWindow
 * has to run before any of this works, since it attaches the snap helper and the child listener.
 * The listener may be set at any time, and calls are skipped while it is null.
 */
package com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that settles one page at a time and tells its listener which page it
 * settled on, which page left the screen and when the first page is laid out.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private RecyclerView recyclerView;
    /** Last scroll step: positive towards later pages. */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // A child count of exactly one marks the first page appearing in an empty
                    // layout. An attach that brings the count to two or more does not fire.
                    if (onViewPagerListener != null && getChildCount() == 1) {
                        onViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (onViewPagerListener != null) {
                        // The direction comes from the last scroll step: dy 40 gives isNext true
                        // and dy -40 gives false. With no scroll yet, drift is 0, which also
                        // counts as next.
                        onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The guard keeps a second attach to the same RecyclerView from adding a second child
        // listener.
        if (recyclerView != view) {
            recyclerView = view;
            pagerSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a scroll that has come to rest is examined, and without a listener nothing is
        // computed.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) {
            return;
        }
        View snapView = pagerSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        // Reported once the page lines up; until then the snap helper is still moving it.
        int[] distance = pagerSnapHelper.calculateDistanceToFinalSnap(this, snapView);
        if (distance[0] == 0 && distance[1] == 0) {
            int position = getPosition(snapView);
            // isBottom is true only for the adapter's last item, for example position 9 of 10.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before the scroll is applied, so drift keeps the requested step even if the list
        // reaches an edge and scrolls less.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
