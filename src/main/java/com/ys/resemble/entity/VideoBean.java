/*
 * Holder for one episode. Most server fields are read through getters only, but the play address,
 * ck and orginal_url have setters so they can be replaced after the object is built. The four
 * state fields are changed by the screens. Because the class is Serializable, those state fields
 * are written along with the server data.
 */
package com.ys.resemble.entity;

import java.io.Serializable;

/**
 * One episode of a title (an item of vod_collection) and the answer of the collection request:
 * vod_url is the play address, ck the play token the server issued for it. view, loadDraw, check and
 * adPosition are list state kept by the screens, not sent by the server.
 */
public class VideoBean implements Serializable {
    private int id;
    private int collection;
    private String title;
    private String title_desc;
    private String vod_url;
    /**
     * ck is the token for vod_url, so when one of them is replaced the other should be replaced
     * too, or an address ends up paired with another address's token.
     */
    private String ck;
    private String orginal_url;
    private String vod_token;
    /**
     * cur_time is a String, unlike the long server_time of RecommandVideosEntity.
     */
    private String cur_time;
    private int vid;
    private String check_page_url;
    /**
     * The boolean flags are false on a new instance.
     */
    private boolean view;
    private boolean loadDraw;
    private boolean check;
    /**
     * adPosition starts at 0 and changes only through setAdPosition.
     */
    private int adPosition;

    public int getId() {
        return id;
    }

    public int getCollection() {
        return collection;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_desc() {
        return title_desc;
    }

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public String getCk() {
        return ck;
    }

    public void setCk(String ck) {
        this.ck = ck;
    }

    public String getOrginal_url() {
        return orginal_url;
    }

    public void setOrginal_url(String orginal_url) {
        this.orginal_url = orginal_url;
    }

    public String getVod_token() {
        return vod_token;
    }

    public String getCur_time() {
        return cur_time;
    }

    public int getVid() {
        return vid;
    }

    public String getCheck_page_url() {
        return check_page_url;
    }

    public boolean isView() {
        return view;
    }

    public void setView(boolean view) {
        this.view = view;
    }

    public boolean isLoadDraw() {
        return loadDraw;
    }

    public void setLoadDraw(boolean loadDraw) {
        this.loadDraw = loadDraw;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }
}
