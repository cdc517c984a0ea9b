/*
 * Adapts the OSETFullVideo listener to RewardCommonAdVideoCallBack. load hands the listener field
 * to OSETFullVideo.show, and each listener method forwards to the callback only while one is set.
 * The expected order is construct, load, optionally setAdCallback, then release. release clears
 * the callback before calling destroy, so later events are dropped.
 */
package com.ys.resemble.util.adset;

import android.app.Activity;

import com.kc.openset.OSETFullVideo;
import com.kc.openset.OSETVideoListener;
import com.ys.resemble.util.adcsj.RewardCommonAdVideoCallBack;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * OSET全屏视频广告：load加载并展示，事件转给RewardCommonAdVideoCallBack；release之后不再转发
 */
public class ADSetFullVideoAd {

    /**
     * Held strongly until this object is dropped.
     */
    private Activity activity;
    private String posId;

    /**
     * Public and reassignable; every forward checks it for null, so events with no callback are
     * silently dropped.
     */
    public RewardCommonAdVideoCallBack callback;

    public ADSetFullVideoAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /**
     * 事件在之后的主线程消息中到达，所以load之后再setAdCallback也能收到
     */
    public void load() {
        // videoListener is a field initializer, so it is already set when the constructor returns
        // and is never null here.
        OSETFullVideo.getInstance().show(activity, posId, videoListener);
    }

    public void setAdCallback(RewardCommonAdVideoCallBack callback) {
        this.callback = callback;
    }

    public void release() {
        // Cleared before destroy, so any event fired during or after teardown is not forwarded.
        callback = null;
        OSETFullVideo.getInstance().destroy();
    }

    OSETVideoListener videoListener = new OSETVideoListener() {
        @Override
        public void onClick() {
            if (callback != null) {
                callback.onRewardClick();
            }
        }

        @Override
        public void onClose(String key) {
            if (callback != null) {
                callback.onRewardedAdClosed();
            }
        }

        @Override
        public void onError(String code, String message) {
            // Logged even when no callback is set. OSET's string code and message stop here, and
            // the callback only sees 0.
            KLog.e("AdDebug", "code:" + code + "----message:" + message);
            if (callback != null) {
                callback.onError(0);
            }
        }

        @Override
        public void onLoad() {
            if (callback != null) {
                // OSET's load event is reported as the video being cached.
                callback.onRewardVideoCached();
            }
        }

        @Override
        public void onReward(String key, int type) {
            if (callback != null) {
                // The reward key and type are not passed on.
                callback.onRewardVerify();
            }
        }

        // Server response codes produce no callback.
        @Override
        public void onServiceResponse(int code) {
        }

        @Override
        public void onShow(String key) {
            if (callback != null) {
                callback.onRewardedAdShow();
            }
        }

        @Override
        public void onVideoEnd(String key) {
            if (callback != null) {
                callback.onVideoComplete();
            }
        }

        // Video start produces no callback; onRewardedAdShow comes only from onShow.
        @Override
        public void onVideoStart() {
        }
    };
}
