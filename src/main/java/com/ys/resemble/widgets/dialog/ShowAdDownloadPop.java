/*
 * A full-screen popup that offers to play a reward ad in exchange for extra downloads. The close
 * icon releases each ad object that was passed in and is non-null, then dismisses the popup. The
 * submit button hands the show layout, the loading layout and the context to ClickListener, so the
 * caller can switch between the two views. The share button opens ExtensionShareActivity.
 * showAsDropDown sizes the window to reach from the anchor down past the screen bottom.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huoyan.hyspdy.R;
import com.moqi.sdk.manager.MQRewardVideoLoader;
import com.ys.resemble.ui.mine.share.ExtensionShareActivity;
import com.ys.resemble.util.AdRewardUtil;
import com.ys.resemble.util.adcsj.CsjAdListener;
import com.ys.resemble.util.adgdt.GdtAdListener;
import com.ys.resemble.util.adset.ADSetRewardCacheVideoAd;

public class ShowAdDownloadPop extends PopupWindow {

    private Context context;

    private ImageView closeView;
    private TextView submitView,shareView;
   
    private RelativeLayout showLayout;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;

    /**
     * Public, so callers can start and stop the loading spinner. The cast requires the
     * loadingImageView background in the layout to be an AnimationDrawable, otherwise the
     * constructor throws ClassCastException.
     */
    public AnimationDrawable loadingAnimation;

    /**
     * Until this is set, the submit button does nothing.
     */
    public ClickListener clickListener;
    
    public interface ClickListener{
        /**
         * isFirst is passed as true by the only call in this class.
         */
        void click(boolean isFirst, RelativeLayout showLayout, LinearLayout loadingLayout, Context context);
    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ShowAdDownloadPop(Context context, CsjAdListener csjListener, GdtAdListener gdtListener, MQRewardVideoLoader rewardVideoLoader,ADSetRewardCacheVideoAd adSetRewardCacheVideoAd) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_show_ad_download, null);
        closeView = view.findViewById(R.id.iv_feedback_close);
        submitView = view.findViewById(R.id.tv_feedback_submit);
        shareView = view.findViewById(R.id.tv_extension_share);
        showLayout = view.findViewById(R.id.rl_show);
        loadingLayout = view.findViewById(R.id.ll_loading);
        loadingImage = (ImageView) view.findViewById(R.id.loadingImageView);
        loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
        // The reward count is read once, at construction. The label does not change if the count
        // changes while the popup is showing.
        submitView.setText("观看广告奖励下载次数"+ AdRewardUtil.getRewardDownloadCount()+"次");

        // Releases the CSJ and GDT listeners, the reward loader and the cached reward ad before
        // dismissing. Releasing happens only on this icon, not when the popup is dismissed some
        // other way.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (csjListener != null){
                    csjListener.destroy();
                }
                if (gdtListener != null){
                    gdtListener.destroy();
                }
                if (rewardVideoLoader != null){
                    rewardVideoLoader.onDestroy();
                }
                if (adSetRewardCacheVideoAd != null){
                    adSetRewardCacheVideoAd.release();
                }
                ShowAdDownloadPop.this.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // The popup is not dismissed here. The callback decides what to do with the
                    // two layouts.
                    clickListener.click(true,showLayout,loadingLayout,context);
                }
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExtensionShareActivity.class);
                // The popup stays shown while the share screen opens.
                context.startActivity(intent);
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
        // Outside touches do not dismiss it. Because the popup is focusable, it also takes key
        // input such as the back key.
        this.setOutsideTouchable(false);
        // 获取焦点
        this.setFocusable(true);
        // Setting a background drawable lets PopupWindow handle the outside-touch setting.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.popupwindow_background1));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height runs from the anchor's visible bottom to the screen bottom, plus 100
            // pixels. For example, a 2000 px tall display and an anchor bottom of 300 give 1800.
            // Below API 24 the MATCH_PARENT height set in the constructor is kept.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom+100;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
