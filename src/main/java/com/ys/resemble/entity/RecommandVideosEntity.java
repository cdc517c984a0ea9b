/*
 * Holder for one title's details and its episode list. Every field has a getter only, so once the
 * object is filled, nothing in this class changes it. Unset ints read as 0 and unset references as
 * null, vod_collection included.
 */
package com.ys.resemble.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A title with its episodes (vod_collection). vid 1 asks for a check at check_page_url, vid 2 marks it
 * blocked; server_time is the server clock in seconds.
 */
public class RecommandVideosEntity implements Serializable {
    private int id;
    private int vid;
    private String check_page_url;
    private String vod_name;
    private String vod_pic;
    private int type_pid;
    private int type_id;
    private int icon_type;
    private int is_selected;
    private String vod_director;
    private String vod_actor;
    private String vod_area;
    /**
     * Year and score are Strings, so any numeric use needs parsing plus a check for null or
     * non-numeric text.
     */
    private String vod_year;
    private String vod_douban_score;
    /**
     * vod_isend, vod_total and vod_serial are raw ints with no range check here.
     */
    private int vod_isend;
    private int vod_total;
    private int vod_serial;
    private String collection_new_title;
    /**
     * In seconds, so multiply by 1000 before comparing with a millisecond clock: 90 becomes 90000.
     */
    private long server_time;
    /**
     * Each item is a VideoBean, which also carries the screens' per-item list state.
     */
    private List<VideoBean> vod_collection;

    public int getId() {
        return id;
    }

    public int getVid() {
        return vid;
    }

    public String getCheck_page_url() {
        return check_page_url;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public int getType_pid() {
        return type_pid;
    }

    public int getType_id() {
        return type_id;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public String getVod_director() {
        return vod_director;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public String getVod_area() {
        return vod_area;
    }

    public String getVod_year() {
        return vod_year;
    }

    public String getVod_douban_score() {
        return vod_douban_score;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public int getVod_total() {
        return vod_total;
    }

    public int getVod_serial() {
        return vod_serial;
    }

    public String getCollection_new_title() {
        return collection_new_title;
    }

    public long getServer_time() {
        return server_time;
    }

    public List<VideoBean> getVod_collection() {
        return vod_collection;
    }
}
