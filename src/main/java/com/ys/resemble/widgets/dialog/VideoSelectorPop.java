/*
 * A popup that lists the play sources (M3U8JsonEntry) with the current one checked and scrolled
 * into view. Tapping a different source dismisses the popup, moves the adapter's selection and
 * posts a VideoSelectEvent carrying the new index on RxBus. Tapping the top area dismisses without
 * selecting.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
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
import com.ys.resemble.entity.M3U8JsonEntry;
import com.ys.resemble.event.VideoSelectEvent;

import java.util.List;

/**
 * 选择播放源的弹窗
 */
public class VideoSelectorPop extends PopupWindow {

    private RecyclerView recyclerView;
    /**
     * Public, so callers can reach the adapter after construction.
     */
    public VideoLandSelectorPlayAdapter adapter;

    public VideoSelectorPop(Context context, List<M3U8JsonEntry> entries, int currPosition,String videoTag) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_video_detail_selector_play, null);

        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextView textView = view.findViewById(R.id.tv_name);
        // The heading is "选择播放源--" followed by videoTag.
        textView.setText("选择播放源--"+videoTag);

        // Mutates the caller's entries. currPosition 1 marks only index 1 as checked, and an
        // out-of-range value leaves none checked.
        for (int i = 0; i < entries.size(); i++) {
            if (currPosition == i) {
                entries.get(i).setCheck(true);
            } else {
                entries.get(i).setCheck(false);
            }
        }
        adapter = new VideoLandSelectorPlayAdapter(context, entries);
        recyclerView.setAdapter(adapter);
        // Brings the current source into view when the popup opens.
        recyclerView.scrollToPosition(currPosition);
        view.findViewById(R.id.rl_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoSelectorPop.this.dismiss();
            }
        });

        adapter.setOnItemClickListener(new VideoLandSelectorPlayAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position) {
                // currPosition is fixed at construction, so tapping the original source does
                // nothing and keeps the popup open.
                if (currPosition == position){
                    return;
                }
                // The order is: dismiss, update the adapter's checked item, then broadcast the
                // index to RxBus subscribers.
                VideoSelectorPop.this.dismiss();
                adapter.updateSelection(entries,position);
                me.goldze.mvvmhabit.bus.RxBus.getDefault().post(new VideoSelectEvent(position));
            }
        });
        setContentView(view);//设置视图
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高
        setTouchable(true);//可触摸
        // Unlike the other popups here, a touch outside this one dismisses it.
        setOutsideTouchable(true);//可点击外部消失
        setFocusable(true);
        this.setAnimationStyle(R.style.pop_shop_anim);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.popupwindow_background));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Same height rule as the other popups: screen height minus the anchor bottom, plus
            // 100. 2000 and 300 give 1800.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom+100;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
