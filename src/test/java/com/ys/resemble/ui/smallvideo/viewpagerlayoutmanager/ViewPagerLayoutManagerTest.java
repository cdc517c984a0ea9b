/*
 * Drives a vertical RecyclerView of three full-height pages with simulated finger drags under
 * Robolectric, and checks the order of callbacks that ViewPagerLayoutManager sends to its
 * OnViewPagerListener. Each callback appends a formatted string to the shared events list, so one
 * comparison checks the exact order of init, release and selected calls. drag builds a slow
 * gesture from send calls, then idles the main looper so the settle scroll and its callbacks
 * finish before the next assertion. Between steps the list is cleared, so each assertion sees only
 * the events of its own drag.
 */
package com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerLayoutManagerTest {
    /**
     * Page height in pixels. It is both each item's height and the RecyclerView's height, so
     * exactly one page fills the view.
     */
    private static final int PAGE_HEIGHT = 800;
    /**
     * Shared log filled by the listener. Its toString is compared as one string, for example
     * "[init]".
     */
    private final List<String> events = new ArrayList<>();
    private RecyclerView recyclerView;

    /** A slow drag by the given share of a page, held still before the finger lifts (no fling). */
    private void drag(float share) {
        // Every event shares this down time, which ties each move and the lift to the same
        // ACTION_DOWN.
        long down = SystemClock.uptimeMillis();
        // The finger starts at 80% of the page (640 px), so an upward drag of up to 0.8 of a page
        // stays inside the view. A negative share moves the finger down instead.
        float y = PAGE_HEIGHT * 0.8f;
        send(down, down, MotionEvent.ACTION_DOWN, y);
        // Ten moves, 50 ms apart, each covering a tenth of the distance. For share 0.7 the steps
        // are 56 px and end at 640 - 560 = 80.
        for (int i = 1; i <= 10; i++) {
            send(down, down + i * 50, MotionEvent.ACTION_MOVE, y - PAGE_HEIGHT * share * i / 10);
        }
        // Holds the finger still at the end point for another 500 ms, so no speed is left when it
        // lifts and the lift is not a fling. The settled page then depends on distance alone.
        for (int i = 1; i <= 5; i++) {
            send(down, down + 500 + i * 100, MotionEvent.ACTION_MOVE, y - PAGE_HEIGHT * share);
        }
        send(down, down + 1100, MotionEvent.ACTION_UP, y - PAGE_HEIGHT * share);
        // Two seconds of looper time lets the snap scroll run to the end and deliver its
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void send(long downTime, long time, int action, float y) {
        // x stays fixed at 100 and metaState is 0; only y changes during the gesture.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, 100, y, 0);
        recyclerView.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void reportsThePageADragSettlesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL, false);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                events.add("init");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                events.add("release " + position + (isNext ? " next" : " previous"));
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                events.add("selected " + position + (isBottom ? " bottom" : ""));
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PAGE_HEIGHT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three pages, so position 2 is the last one and is reported with the bottom flag.
                return 3;
            }
        });
        // The RecyclerView is given exactly PAGE_HEIGHT, so each page fills it.
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(480, PAGE_HEIGHT));
        // Running the looper performs the first layout, after which only init has been reported.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init]", events.toString());

        // less than half a page springs back to the first page; the page that showed is released
        drag(0.3f);
        // "init" is still in the list because events was not cleared after the first check. Page 1
        // was partly dragged into view, so it is released as previous when the view springs back.
        assertEquals("[init, release 1 previous, selected 0]", events.toString());
        events.clear();

        // more than half a page goes on to the next; the first page is released on the way
        drag(0.7f);
        assertEquals("[release 0 next, selected 1]", events.toString());
        events.clear();

        // A 0.7 forward drag reaches page 2, the last of three, so it is selected with bottom. The
        // -0.7 drag then moves the finger down, which releases page 2 as previous and selects page
        // 1.
        drag(0.7f);
        drag(-0.7f);
        assertEquals("[release 1 next, selected 2 bottom, release 2 previous, selected 1]", events.toString());
    }
}
