/*
 * Carries one ad request. Both fields are public and non-final, so any receiver can change them.
 */
package com.ys.resemble.event;

/**
 * 广告请求事件：type 为广告类型（1 信息流，2 激励视频，3 插屏，4 播放插屏），adId 为广告位id
 */
public class AdRequestEvent {
    public int type;
    public String adId;

    public AdRequestEvent(int type, String adId) {
        this.type = type;
        this.adId = adId;
    }
}
