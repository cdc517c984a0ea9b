/*
 * Loads one feed ad through the OSET information-cache SDK and places its rendered view into a
 * FrameLayout supplied by the caller. show records the container and ad entry, may post an
 * AdRequestEvent, then calls loadAd with the container's width and a height of either 0 or a fixed
 * value. The listener inside loadAd swaps the new views into the container and forwards load,
 * show, click, close and error events to the optional MyFeedAdCallback. release drops that
 * callback and empties the container.
 */
package com.ys.resemble.util.adset;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.ad.OSETInformationCache;
import com.kc.openset.listener.OSETNativeAd;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.event.AdRequestEvent;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.util.adcsj.DensityUtil;
import com.ys.resemble.util.adcsj.MyFeedAdCallback;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;

public class ADSetFeedAd {
    /**
     * Optional listener; every SDK event checks it for null before forwarding, so it can be set or
     * cleared at any time.
     */
    public MyFeedAdCallback callback;
    /**
     * Assigned by show; the listener in loadAd reads this field only when a callback fires, so a
     * later show also redirects the results of an earlier pending load.
     */
    public FrameLayout container;
    private Activity activity;
    private Context context;
    /**
     * When true, ads are requested 180 dp tall; when false, a height of 0 is passed to the SDK.
     */
    private boolean fixedHeight;
    private AdInfoDetailEntry adEntry;
    /**
     * The views of the latest successful load; each loadSuccess replaces them in the container.
     */
    private List<View> loadedViews = new ArrayList<>();
    public ADSetFeedAd(Context context, Activity activity,boolean fixedHeight) {
        this.context = context;
        this.activity = activity;
        this.fixedHeight = fixedHeight;
    }

    /**
     * Configures the shared cache singleton and starts a load bound to activity; adEntry must
     * already be set, because its sdk_ad_id is read here.
     */
    private void loadAd(int width, int height, int num) {
        OSETInformationCache.getInstance().
                setWidth(width).
                setHeight(height).
                setPosId(adEntry.getSdk_ad_id()).
                setOSETVideoListener(new OSETInformationListener() {
                        @Override
                        public void loadSuccess(OSETNativeAd ad) {
                            if (callback != null) {
                                callback.onAdLoaded();
                            }
                            List<View> views = new ArrayList<View>();
                            // Only template ads yield a view; a non-template ad leaves views
                            // empty, so the steps below still clear the container but add nothing.
                            if(ad.isTemplate()){
                                views.add(ad.getExpressView());
                            }
                            loadedViews.clear();
                            loadedViews.addAll(views);
                            // Clearing first means only the newest ad stays in the container when
                            // show is called more than once.
                            container.removeAllViews();
                            for (View adView: loadedViews) {
                                ViewGroup parent = (ViewGroup) adView.getParent();
                                // A View can have only one parent, and addView throws if it
                                // already has one, so the view is detached from any previous
                                // container first.
                                if (parent != null) {
                                    parent.removeView(adView);
                                }
                                container.addView(adView);
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            Log.i("AdDebug","onAdClick");
                            if(callback!=null){
                                callback.onADClick();
                            }
                        }

                        @Override
                        public void onClose(View view) {
                            if(callback!=null){
                                callback.onADClose();
                            }
                        }

                        @Override
                        public void onError(String errorCode, String msg) {
                            Log.i("AdDebug","onError:"+errorCode+"----"+msg);
                            if(callback!=null){
                                // The SDK error code and message are only logged; the callback
                                // always receives 0.
                                callback.onAdLoadedFail(0);
                            }
                        }

                        @Override
                        public void onRenderFail(View view) {
                            Log.i("AdDebug","onRenderFail");
                            // A view that fails to render is removed from the container, which
                            // leaves the slot empty without notifying the callback.
                            container.removeView(view);

                        }

                        @Override
                        public void onRenderSuccess(View view) {
                            Log.i("AdDebug","onRenderSuccess");
                        }

                        @Override
                        public void onShow(View view) {
                            Log.i("AdDebug","onAdShow");
                            if(callback!=null){
                                callback.onAdShow();
                            }
                        }

                        @Override
                        public void onVideoPlayError(View view, String code, String message) {
                            // Same cleanup as a render failure, triggered when the ad video cannot
                            // play.
                            container.removeView(view);
                        }
                    }
                ).loadAd(activity);
    }

    /**
     * Both fields are stored before loading because the SDK listener reads them later.
     */
    public void show(FrameLayout container, AdInfoDetailEntry adEntry) {
        this.container=container;
        this.adEntry=adEntry;
        // The request event is posted only when the network is up and feed ad events are enabled
        // in MainActivity; the load itself runs either way.
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && MainActivity.feedAdEventEnabled) {
            RxBus.getDefault().post(new AdRequestEvent(1, adEntry.getSdk_ad_id()));
        }
        int height = 0;
        if (fixedHeight) {
            height = DensityUtil.dp2px(context, 180.0F);
        }
        // getWidth() returns 0 until the container has been laid out.
        loadAd(container.getWidth(), height, 1);
    }


    /**
     * Clearing the callback stops further forwarding of SDK events, and emptying the container
     * removes the ad on screen; a later show can load again.
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void setCallback(MyFeedAdCallback callback) {
        this.callback = callback;
    }
}
