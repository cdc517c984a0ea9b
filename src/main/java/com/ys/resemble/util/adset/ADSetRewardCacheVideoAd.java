/*
 * Shows a reward video from the OSET reward-video cache and maps the SDK's listener events onto a
 * RewardCommonAdVideoCallBack. Construction only records the activity and may post an
 * AdRequestEvent. show attaches videoListener to the cache singleton and displays the ad in that
 * activity. Every forwarded event checks callback for null first, so release only has to clear it.
 */
package com.ys.resemble.util.adset;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.ys.resemble.event.AdRequestEvent;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.util.adcsj.RewardCommonAdVideoCallBack;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;

public class ADSetRewardCacheVideoAd {

    private Activity activity;

    public RewardCommonAdVideoCallBack callback;

    public ADSetRewardCacheVideoAd(Activity activity, String adId) {
        this.activity = activity;
        // Posted once per instance, with type 2 and the given id, and only when the network is
        // available and reward ad events are enabled.
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && MainActivity.rewardAdEventEnabled) {
            RxBus.getDefault().post(new AdRequestEvent(2, adId));
        }
    }

    public void release() {
        if (callback != null) {
            callback = null;
        }
    }

    public void setCallback(RewardCommonAdVideoCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Sets the listener on the shared singleton at every show, replacing any listener an earlier
     * instance installed.
     */
    public void show() {
        OSETRewardVideoCache.getInstance().
                setOSETVideoListener(videoListener).
                showAd(activity);
    }

    /**
     * Field initializers run before the constructor body, so the listener already exists when show
     * is called.
     */
    OSETVideoListener videoListener = new OSETVideoListener() {
        @Override
        public void onClick() {
            KLog.e("AdDebug", "onClick---");
            if (callback != null) {
                callback.onRewardClick();
            }
        }

        @Override
        public void onClose(String key) {
            KLog.e("AdDebug", "onClose---key:" + key);
            if (callback != null) {
                callback.onRewardedAdClosed();
            }
        }

        @Override
        public void onError(String code, String message) {
            KLog.e("AdDebug", "code:" + code + "----message:" + message);
            if (callback != null) {
                // The SDK code and message only go to the log; the callback always gets 0.
                callback.onError(0);
            }
        }

        @Override
        public void onLoad() {
            //广告加载成功
            KLog.e("AdDebug", "onLoad---");
            if (callback != null) {
                callback.onRewardVideoCached();
            }
        }

        // key and type are not passed on, so onRewardVerify fires for every reward event alike.
        @Override
        public void onReward(String key, int type) {
            KLog.e("AdDebug", "onReward---");
            if (callback != null) {
                callback.onRewardVerify();
            }
        }

        // Service responses and video start are logged at most and never forwarded.
        @Override
        public void onServiceResponse(int code) {
        }

        @Override
        public void onShow(String key) {
            KLog.e("AdDebug", "onShow---");
            if (callback != null) {
                callback.onRewardedAdShow();
            }
        }

        @Override
        public void onVideoEnd(String key) {
            KLog.e("AdDebug", "onVideoEnd---key:" + key);
            if (callback != null) {
                callback.onVideoComplete();
            }
        }

        @Override
        public void onVideoStart() {
            KLog.e("AdDebug", "onVideoStart---");
        }

    };
}
