/*
 * Message with a single index, which the receiver maps back to its own list.
 */
package com.ys.resemble.event;

/**
 * 选集弹窗中选中的位置
 */
public class VideoSelectEvent {
    public int position;

    public VideoSelectEvent(int position) {
        this.position = position;
    }
}
