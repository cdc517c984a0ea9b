/*
 * Plain data holder for one ad entry with getters only. Nothing in this class writes its fields,
 * so they keep whatever values were set when the object was filled.
 */
package com.ys.resemble.entity;

import java.io.Serializable;

/**
 * One ad of an ad position: sdk_ad_id is the position id the ad SDK loads; ad_id, ad_type and
 * ad_source_id go into the ad statistics. title, content, btn_content, is_allow_close, jump_type and
 * jump_url fill the notice popup.
 */
public class AdInfoDetailEntry implements Serializable {
    private int ad_id;
    private int ad_type;
    private int ad_source_id;
    /**
     * sdk_ad_id is a String while ad_id is an int, so the two ids cannot be used in place of each
     * other.
     */
    private String sdk_ad_id;
    private String title;
    private String content;
    private String btn_content;
    /**
     * These flags are ints rather than booleans, and an unset value reads as 0.
     */
    private int is_allow_close;
    private int jump_type;
    private String jump_url;

    public int getAd_id() {
        return ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public int getAd_source_id() {
        return ad_source_id;
    }

    public String getSdk_ad_id() {
        return sdk_ad_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBtn_content() {
        return btn_content;
    }

    public int getIs_allow_close() {
        return is_allow_close;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }
}
