/*
 * Loads a full-screen video ad through ADSetFullVideoAd for the ad passed in the intent, then
 * opens MainActivity or SelectorSexActivity according to AdRewardUtil.getSexSelectedState().
 * loadRewardVideo starts the load and a 6 s timeout, and registers the callback. Error and close
 * lead to proceedToNext, and the error, cached and show callbacks set adResponded, which stops the
 * timeout from navigating. proceedToNext navigates at most once, guarded by pendingNavigation, and
 * releases the video ad; onDestroy releases it when still held.
 */
package com.ys.resemble.ui.login.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;
import com.ys.resemble.app.BaseActivity;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.databinding.ActivitySplashAdSetFullBinding;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.ui.login.SelectorSexActivity;
import com.ys.resemble.util.AdStatReporter;
import com.ys.resemble.util.adcsj.RewardCommonAdVideoCallBack;
import com.ys.resemble.util.adset.ADSetFullVideoAd;
import com.ys.resemble.util.AdRewardUtil;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.StatusBarUtils;

public class SplashADSetFullActivity extends BaseActivity<ActivitySplashAdSetFullBinding, SplashAdSetFullViewModel> {
    private AdInfoDetailEntry adInfo = new AdInfoDetailEntry();
    private int adId;
    private Handler handler = new Handler();
    /**
     * Stays true until the first successful proceedToNext; after that, later calls from the
     * timeout, the close callback or the error callback do nothing.
     */
    private boolean pendingNavigation = true;
    private String sdkAdId;
    /**
     * Set by the error, cached and show callbacks; the timeout navigates only while it is false.
     */
    private boolean adResponded = false;

    /**
     * Created in loadRewardVideo and released then nulled by proceedToNext or onDestroy, whichever
     * runs first. The null checks keep it from being released twice.
     */
    private ADSetFullVideoAd videoAd = null;
    private void loadRewardVideo() {
        videoAd = new ADSetFullVideoAd(this, sdkAdId);
        videoAd.load();
        // The 6 s are counted from the load request, not from when the video is shown.
        startTimeout();

        videoAd.setAdCallback(new RewardCommonAdVideoCallBack() {


            @Override
            public void onError(int code) {
                // Marks a response and leaves at once; pendingNavigation stops the timeout from
                // navigating again.
                adResponded = true;
                proceedToNext();

                // Event codes in this file: 1 error, 2 show, 3 click, 4 cached, 5 closed. Only the
                // error call passes zeros in place of adId.
                AdStatReporter.report(1, adInfo.getAd_type(), adInfo.getAd_source_id(), 11, 0, 0, 0, 0);

            }


            @Override
            public void onRewardClick() {
                AdStatReporter.report(3, adInfo.getAd_type(), adInfo.getAd_source_id(), 11, adId, 1, 0, 0);

            }


            @Override
            public void onRewardVideoCached() {
                // A cached video counts as a response, so the timeout will not leave; leaving then
                // waits for close or error.
                adResponded = true;
                AdStatReporter.report(4, adInfo.getAd_type(), adInfo.getAd_source_id(), 11, adId, 1, 0, 0);

            }


            @Override
            public void onRewardedAdClosed() {
                // Closing the video is the normal way out after it plays.
                proceedToNext();
                AdStatReporter.report(5, adInfo.getAd_type(), adInfo.getAd_source_id(), 11, adId, 1, 0, 0);

            }


            @Override
            public void onRewardedAdShow() {
                adResponded = true;

                AdStatReporter.report(2, adInfo.getAd_type(), adInfo.getAd_source_id(), 11, adId, 1, 0, 0);
            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });

    }

    private void proceedToNext() {
        // Returns without touching pendingNavigation, so a later call can still navigate once the
        // dialog is gone.
        if (isNetChangeDialogShow()) {
            return;
        }
        if (pendingNavigation) {
            pendingNavigation = false;
            if (videoAd != null) {
                videoAd.release();
                videoAd = null;
            }
            // A state of 1 opens MainActivity; any other value opens SelectorSexActivity.
            if (AdRewardUtil.getSexSelectedState() == 1) {
                startActivity(MainActivity.class);
                finish();
                return;
            }
            startActivity(SelectorSexActivity.class);
            finish();
        }
    }

    @Override
    public SplashAdSetFullViewModel initViewModel() {
        return new SplashAdSetFullViewModel(BaseApplication.getInstance(), AppViewModelFactory.provideRepository());
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setStatusBarColor(this, false, R.color.black);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Left without proceedToNext, e.g. through the network dialog: the video ad is released here.
        if (videoAd != null) {
            videoAd.release();
            videoAd = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK and HOME are consumed so the video cannot be left early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_splash_ad_set_full;
    }

    @Override
    public void initData() {
        super.initData();
        // With no ad details, proceedToNext runs at once and no timeout is started.
        this.adInfo = (AdInfoDetailEntry) getIntent().getSerializableExtra("adInfoDetailEntry");
        if (adInfo != null) {
            sdkAdId = adInfo.getSdk_ad_id();
            adId = adInfo.getAd_id();
            loadRewardVideo();
        } else {
            proceedToNext();
        }
    }


    @Override
    public void netChangeListener() {
        super.netChangeListener();
        // Only the instance in the foreground shows the dialog.
        if (AppManager.getAppManager().currentActivity() == this) {
            showNetChangeDialog();
        }

    }

    @Override
    public void exitNetChangeDialog() {
        super.exitNetChangeDialog();
        // Leaving the network dialog closes every activity tracked by AppManager.
        AppManager.getAppManager().finishAllActivity();
    }

    // Leaves the splash screen if the video has not responded in time.
    public void startTimeout() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Leaves after 6 s only if no callback has set adResponded.
                if (!adResponded) {
                    proceedToNext();
                }
            }
        }, 6000L);
    }
}
