/*
 * Shows a horizontal interstitial through OSETInsertHorizontal and reports its lifecycle to
 * AdStatReporter with this instance's position. load stores the ad entry and posts an
 * AdRequestEvent with type 4 when the network is up and pause ad events are enabled. It then shows
 * the ad at once. Unlike the cache-based interstitial, a show always increases one single counter,
 * whatever the position.
 */
package com.ys.resemble.util.adset;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.ad.OSETInsertHorizontal;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.event.AdRequestEvent;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.util.AdStatReporter;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;

public class InterstitialPlayADSetAd {

    private Activity activity;
    private AdInfoDetailEntry adEntry;

    /**
     * Sent with every report; it has no effect on which counter onShow updates.
     */
    private int position;

    public InterstitialPlayADSetAd(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    /**
     * Every callback reads adEntry, so it must be set before this runs; load assigns it first.
     */
    private void showInterstitial() {

        OSETInsertHorizontal.getInstance().
                setOSETListener(new OSETListener() {
                    @Override
                    public void onClick() {

                        //上报 - 点击
                        AdStatReporter.report(3, adEntry.getAd_type(), adEntry.getAd_source_id(), position, adEntry.getAd_id(), 1, 0, 0);

                    }

                    @Override
                    public void onClose() {

                        KLog.e("AdDebug", "onInterstitialFullClosed ");

                        //上报 - 关闭
                        AdStatReporter.report(5, adEntry.getAd_type(), adEntry.getAd_source_id(), position, adEntry.getAd_id(), 1, 0, 0);

                    }

                    @Override
                    public void onError(String code, String message) {

                        KLog.e("AdDebug", "load interaction error :" + code);

                        //上报 - 广告位请求失败
                        AdStatReporter.report(1, adEntry.getAd_type(), adEntry.getAd_source_id(), position, 0, 0, 0, 0);

                    }

                    @Override
                    public void onShow() {

                        // Reads the count stored under key 193 and writes it back plus one, so a
                        // stored 2 becomes 3.
                        AdNumShowDao.getInstance().updateInterstitialPauseGoogle(AdNumShowDao.getInstance().getNum(193) + 1);

                        //上报 - 显示
                        AdStatReporter.report(2, adEntry.getAd_type(), adEntry.getAd_source_id(), position, adEntry.getAd_id(), 1, 0, 0);
                        KLog.e("AdDebug", "onInterstitialFullShow ");
                    }
                }).
                showAd(activity);
    }


    public void load(AdInfoDetailEntry adEntry) {

        this.adEntry = adEntry;

        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && MainActivity.pauseAdEventEnabled) {
            RxBus.getDefault().post(new AdRequestEvent(4, adEntry.getSdk_ad_id()));
        }

        showInterstitial();
    }
}
