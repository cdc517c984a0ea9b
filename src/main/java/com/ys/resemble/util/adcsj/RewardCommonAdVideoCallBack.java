/*
 * Hooks a full-screen or reward video ad calls on its events. ADSetFullVideoAd maps OSET events
 * onto them and always passes 0 to onError.
 */
package com.ys.resemble.util.adcsj;

/**
 * 激励视频/全屏视频广告事件回调
 */
public interface RewardCommonAdVideoCallBack {
    void onError(int code);

    void onRewardClick();

    /**
     * 视频加载完成（已缓存）
     */
    void onRewardVideoCached();

    void onRewardedAdClosed();

    void onRewardedAdShow();

    /**
     * 获得奖励
     */
    void onRewardVerify();

    void onVideoComplete();

    void onSkippedVideo();
}
