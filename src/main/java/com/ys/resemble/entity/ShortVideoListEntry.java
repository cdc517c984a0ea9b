/*
 * Holder for one short video with getters only, so nothing in this class changes it once it is
 * filled.
 */
package com.ys.resemble.entity;

import java.io.Serializable;

/**
 * A short video of the feed or of one title (vod_id): pic_url is its own cover, vod_pic the title's.
 */
public class ShortVideoListEntry implements Serializable {
    private int id;
    /**
     * vod_id links the clip to its title, while id is the clip's own.
     */
    private int vod_id;
    private String describe;
    private String vod_name;
    private String vod_douban_score;
    /**
     * An int, so a count above 2147483647 cannot be held.
     */
    private int click_count;
    private String vod_pic;
    private String pic_url;
    private String play_url;

    public int getId() {
        return id;
    }

    public int getVod_id() {
        return vod_id;
    }

    public String getDescribe() {
        return describe;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_douban_score() {
        return vod_douban_score;
    }

    public int getClick_count() {
        return click_count;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPlay_url() {
        return play_url;
    }
}
