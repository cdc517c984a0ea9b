/*
 * Groups ad entries by position number. A list that was never filled reads as null, so callers
 * check it before iterating.
 */
package com.ys.resemble.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The ad configuration: the ads of each ad position.
 */
public class AdInfoEntry implements Serializable {
    private List<AdInfoDetailEntry> ad_position_20;
    private List<AdInfoDetailEntry> ad_position_22;

    public List<AdInfoDetailEntry> getAd_position_20() {
        return ad_position_20;
    }

    public List<AdInfoDetailEntry> getAd_position_22() {
        return ad_position_22;
    }
}
