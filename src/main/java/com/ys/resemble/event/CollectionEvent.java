/*
 * Result message for one episode load. Receivers must check video for null before reading it.
 */
package com.ys.resemble.event;

import com.ys.resemble.entity.VideoBean;

/**
 * 合集视频加载结果，video 为 null 表示加载失败，reason 为请求时的上报类型
 */
public class CollectionEvent {
    public VideoBean video;
    public int reason;

    public CollectionEvent(VideoBean video, int reason) {
        this.video = video;
        this.reason = reason;
    }
}
