/*
 * A full-screen popup listing episodes. The constructor fills a ShortVideoListAdapter, marks and
 * scrolls to the current row, and hooks row clicks. A click re-marks the clicked row, dismisses
 * the popup and posts a CollectionSelectEvent on RxBus. showAsDropDown can shrink the height to
 * the space below the anchor first.
 */
package com.ys.resemble.widgets.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.event.CollectionSelectEvent;

import java.util.List;

/**
 * 选集列表弹窗：点击一集后标记该行，并发送 CollectionSelectEvent（position 为播放列表中的位置，current 为本列表中的行）
 */
public class CollectionListPopup extends PopupWindow {

    private RecyclerView recyclerView;
    /**
     * Public, so the host can reach the list after construction.
     */
    public ShortVideoListAdapter adapter;

    public CollectionListPopup(Activity activity, List<VideoBean> videos, int current, RecommandVideosEntity entity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_layout_collection_list, null);
        TextView titleView = view.findViewById(R.id.tv_collection_title);
        // A null entity leaves the title empty; the adapter still receives null.
        titleView.setText(entity == null ? "" : entity.getVod_name());
        recyclerView = view.findViewById(R.id.rv_collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ShortVideoListAdapter(activity, videos, entity);
        // The current row is marked before the adapter is attached, so the first draw already
        // shows it.
        adapter.selectItem(videos, current);
        recyclerView.setAdapter(adapter);
        // Brings the marked row into view when the list opens.
        recyclerView.scrollToPosition(current);
        adapter.setOnItemClickListener(new ShortVideoListAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position, int adPosition) {
                adapter.selectItem(videos, position);
                CollectionListPopup.this.dismiss();
                // Posted after dismiss, so subscribers run with the popup already closing. The
                // event gets adPosition first and then the row.
                me.goldze.mvvmhabit.bus.RxBus.getDefault().post(new CollectionSelectEvent(adPosition, position));
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // On API 24 and later, showAsDropDown replaces this height.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable, so the popup takes key input, including back.
        setFocusable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.popupwindow_background));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Below API 24 the height stays MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height 2340 with the anchor's bottom at 800 gives 1540.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
