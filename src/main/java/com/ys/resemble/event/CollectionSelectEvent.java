/*
 * Carries two separate indexes, because a position in one list need not equal the position in the
 * other.
 */
package com.ys.resemble.event;

/**
 * 切换选集：position 为播放列表中的位置，current 为选集列表中的位置
 */
public class CollectionSelectEvent {
    public int position;
    public int current;

    public CollectionSelectEvent(int position, int current) {
        this.position = position;
        this.current = current;
    }
}
