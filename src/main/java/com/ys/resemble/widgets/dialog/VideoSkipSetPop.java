/*
 * Inflates the skip-settings layout into a full-height, content-width popup with a translucent
 * background; callers choose where to show it.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huoyan.hyspdy.R;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;

/**
 * 横屏跳过片头片尾设置面板
 */
public class VideoSkipSetPop extends PopupWindow {

    public VideoSkipSetPop(VideoPlayDetailActivity activity, Context context, int vodId) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_layout_video_skip_set, null);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        // Outside touches reach the popup and dismiss it.
        setOutsideTouchable(true);
        // Not focusable, so the activity underneath keeps focus and key input, including back.
        setFocusable(false);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.translucent));
    }
}
