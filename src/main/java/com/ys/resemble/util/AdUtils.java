/*
 * Picks an ad position for an interstitial list and hands its first entry to InterstitialADSetAd.
 */
package com.ys.resemble.util;

import android.app.Activity;

import com.ys.resemble.app.AppApplication;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.util.adset.InterstitialADSetAd;

import java.util.List;

/**
 * 页面内广告
 */
public class AdUtils {

    /**
     * 展示广告位配置的第一条插屏广告；广告位是这个列表在AppApplication.adInfo中所属的位置（22，否则20）。
     * 调用方先确认列表不为空。resetAppFlag交给InterstitialADSetAd：展示时是否清除AppApplication.interstitialFlag
     */
    public static void showAd(Activity activity, List<AdInfoDetailEntry> list, boolean resetAppFlag) {
        // Compares references, not contents: a list equal to ad_position_22 but held in a
        // different object gets 20.
        int position = list == AppApplication.adInfo.getAd_position_22() ? 22 : 20;
        // get(0) throws IndexOutOfBoundsException on an empty list.
        new InterstitialADSetAd(activity, resetAppFlag, position).load(list.get(0));
    }
}
