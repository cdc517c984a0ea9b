/*
 * Shows a cached interstitial through the OSET insert cache and records its lifecycle. load stores
 * the ad entry, may post an AdRequestEvent, then shows the ad right away, so there is no separate
 * show call. The listener reports click, close, error and show to AdStatReporter with this
 * instance's position. On show it also raises a per-position counter kept by AdNumShowDao and,
 * when asked to, clears AppApplication.interstitialFlag.
 */
package com.ys.resemble.util.adset;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.ad.OSETInsertCache;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.event.AdRequestEvent;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.util.AdStatReporter;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;

public class InterstitialADSetAd {

    private Activity activity;
    private AdInfoDetailEntry adEntry;
    /**
     * When true, a successful show sets AppApplication.interstitialFlag to false; failures and
     * closes leave it as it is.
     */
    private boolean resetAppFlag;

    /**
     * Placement number sent with every report and used to choose which show counter to increase.
     */
    private int position;

    public InterstitialADSetAd(Activity activity, boolean resetAppFlag, int position) {
        this.activity = activity;
        this.resetAppFlag = resetAppFlag;
        this.position = position;
    }


    /**
     * Every callback reads adEntry, so it must be set before this runs; load makes sure of this by
     * assigning it first.
     */
    private void showInterstitial() {

        OSETInsertCache.getInstance().
                setOSETListener(new OSETListener() {
                    @Override
                    public void onClick() {

                        //上报 - 点击
                        AdStatReporter.report(3, adEntry.getAd_type(), adEntry.getAd_source_id(), position, adEntry.getAd_id(), 1, 0, 0);

                    }

                    @Override
                    public void onClose() {

                        KLog.e("AdDebug", "onInterstitialFullClosed ");
                        // Called before reporting on close and on error; show and click do not
                        // call it.
                        dismiss();

                        //上报 - 关闭
                        AdStatReporter.report(5, adEntry.getAd_type(), adEntry.getAd_source_id(), position, adEntry.getAd_id(), 1, 0, 0);

                    }

                    @Override
                    public void onError(String code, String message) {

                        KLog.e("AdDebug", "load interaction error :" + code);
                        dismiss();

                        //上报 - 广告位请求失败
                        AdStatReporter.report(1, adEntry.getAd_type(), adEntry.getAd_source_id(), position, 0, 0, 0, 0);

                    }

                    @Override
                    public void onShow() {

                        if (resetAppFlag) {
                            AppApplication.interstitialFlag = false;
                        }

                        //按广告位累加展示次数
                        if(position == 9){
                            AdNumShowDao.getInstance().updateInterstitialHomeGoogle(AdNumShowDao.getInstance().getNum(107) + 1);
                        }else if(position == 18){
                            AdNumShowDao.getInstance().updateInterstitialRankGoogle(AdNumShowDao.getInstance().getNum(153) + 1);
                        }else if(position == 17){
                            AdNumShowDao.getInstance().updateInterstitialChannelGoogle(AdNumShowDao.getInstance().getNum(163) + 1);
                        }else if(position == 16){
                            AdNumShowDao.getInstance().updateInterstitialMineGoogle(AdNumShowDao.getInstance().getNum(173) + 1);
                        }else if(position == 15){
                            AdNumShowDao.getInstance().updateInterstitialSearchGoogle(AdNumShowDao.getInstance().getNum(183) + 1);
                        }else if(position == 20){
                            AdNumShowDao.getInstance().updateInterstitialShortVideoGoogle(AdNumShowDao.getInstance().getNum(203) + 1);
                        }else if(position == 22){
                            AdNumShowDao.getInstance().updateInterstitialDetailShortVideoGoogle(AdNumShowDao.getInstance().getNum(223) + 1);
                        }

                        //上报 - 显示
                        AdStatReporter.report(2, adEntry.getAd_type(), adEntry.getAd_source_id(), position, adEntry.getAd_id(), 1, 0, 0);
                        KLog.e("AdDebug", "onInterstitialFullShow ");
                    }
                }).
                showAd(activity);
    }

    public void dismiss() {
    }


    public void load(AdInfoDetailEntry adEntry) {

        this.adEntry = adEntry;

        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && MainActivity.interstitialAdEventEnabled) {
            RxBus.getDefault().post(new AdRequestEvent(3, adEntry.getSdk_ad_id()));
        }

        // The show follows at once, so the request event, when posted, comes before the SDK call.
        showInterstitial();
    }
}
