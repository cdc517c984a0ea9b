/*
 * A full-screen popup presenting one recommended video with its cover, name and actor line. The
 * close icon calls PopupUtil.onClosePopup and then dismisses. The submit button passes the video
 * entity to the registered ClickListener and leaves dismissal to it. showAsDropDown adjusts the
 * height the same way as the other popups in this package.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huoyan.hyspdy.R;
import com.od.image.LoadingImageLoader;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.util.PopupUtil;
import com.ys.resemble.widgets.cardbanner.view.RoundedImageView;

/**
 * 观看1部弹窗
 */
public class ShowOneVideoPop extends PopupWindow {

    private ImageView closeView;
    private TextView submitView;
    private RoundedImageView coverView;
    private TextView actorView;
    private TextView nameView;

    /**
     * Set through setClickListener. While it is null, the submit button does nothing.
     */
    public ClickListener clickListener;

    /**
     * video must be non-null: the name and actor lines below dereference it directly.
     */
    public ShowOneVideoPop(Context context, RecommandVideosEntity video) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_show_once_video, null);
        closeView = view.findViewById(R.id.iv_feedback_close);
        submitView = view.findViewById(R.id.tv_feedback_submit);

        coverView = view.findViewById(R.id.iv_image);
        nameView = view.findViewById(R.id.tv_name);
        actorView = view.findViewById(R.id.tv_actor);

        // The cover loads only for URLs beginning with "http". A value such as "/img/a.jpg" is
        // skipped, and the view keeps whatever the layout gives it.
        if (video != null && !me.goldze.mvvmhabit.utils.StringUtils.isEmpty(video.getVod_pic()) && video.getVod_pic().startsWith("http")) {
            LoadingImageLoader.loadImage(context, video.getVod_pic(), R.drawable.ic_video_default, R.drawable.ic_video_default, coverView, false);
        }
        // An empty name leaves the layout's default text in place.
        if (!me.goldze.mvvmhabit.utils.StringUtils.isEmpty(video.getVod_name())) {
            nameView.setText(video.getVod_name());
        }
        // Falls back to "主演：未知" when the actor string is null or empty.
        if (me.goldze.mvvmhabit.utils.StringUtils.isEmpty(video.getVod_actor())) {
            actorView.setText("主演：未知");
        } else {
            actorView.setText("主演：" + video.getVod_actor());
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClosePopup runs before dismiss and only from this icon, not from the submit
                // button or other dismissals.
                PopupUtil.onClosePopup();
                ShowOneVideoPop.this.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the same entity given to the constructor.
                    clickListener.click(video);
                }
            }
        });
        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        // Outside touches do not dismiss it.
        this.setOutsideTouchable(false);
        // 获取焦点
        this.setFocusable(false);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.popupwindow_background1));
    }

    public interface ClickListener {
        void click(RecommandVideosEntity video);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 2000 px tall display and an anchor bottom of 300 give 1800.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + 100;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
