/*
 * Feed-ad hooks an implementer must all supply; only the load failure carries a code.
 */
package com.ys.resemble.util.adcsj;

/**
 * 信息流广告事件回调
 */
public interface MyFeedAdCallback {
    void onAdLoaded();

    void onADClick();

    void onADClose();

    void onAdLoadedFail(int code);

    void onAdShow();
}
