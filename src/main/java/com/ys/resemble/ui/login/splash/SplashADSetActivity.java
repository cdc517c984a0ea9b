/*
 * Shows a splash ad from the OSETSplash SDK inside the splash container. It then opens
 * MainActivity or SelectorSexActivity, depending on AdRewardUtil.getSexSelectedState(), or only
 * finishes when the intent's "flag" extra is true. initData reads the ad details from the intent
 * and asks for any missing permissions before the ad is shown. It also starts a 4.5 s timeout. SDK
 * callbacks report error, show and click events through AdStatReporter. After a close, leaving
 * waits until both adDismissed and isResumed are true, and a showing network-change dialog holds
 * back every navigation path.
 */
package com.ys.resemble.ui.login.splash;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETSplash;
import com.ys.resemble.app.BaseActivity;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.databinding.ActivitySplashAdSetBinding;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.ui.login.SelectorSexActivity;
import com.ys.resemble.util.AdStatReporter;
import com.ys.resemble.util.AdRewardUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.StatusBarUtils;

public class SplashADSetActivity extends BaseActivity<ActivitySplashAdSetBinding, SplashADSetViewModel> {
    private static final String[] requiredPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Set by onClick and onClose and cleared in goToNextScreen; tryProceed needs it together with
     * isResumed.
     */
    private boolean adDismissed = false;
    private AdInfoDetailEntry adInfo = new AdInfoDetailEntry();
    /**
     * Set only in onShow; once true, the timeout no longer navigates, so leaving is left to the ad
     * callbacks.
     */
    private boolean adShown = false;
    private int adId;
    /**
     * Read from the "flag" extra. When true, every exit path calls finish() instead of opening the
     * next screen.
     */
    private boolean finishWhenFailed;
    /**
     * Runs the timeout; onDestroy clears its pending callbacks and nulls it so the timeout cannot
     * fire on a destroyed activity.
     */
    private Handler handler = new Handler();
    private boolean isResumed = false;
    private List<String> missingPermissions = new ArrayList<>();
    private String sdkAdId;
    private FrameLayout splashContainer;


    @Override
    public SplashADSetViewModel initViewModel() {
        return new SplashADSetViewModel(BaseApplication.getInstance(), AppViewModelFactory.provideRepository());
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
        // The SDK splash is torn down before the base class finishes its own destroy work.
        OSETSplash.getInstance().destroy();
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * Navigates only when the screen is in front and the ad is done, and it is called from both
     * onResume and onClose, so whichever event comes second triggers it. For example, a click
     * opens another app and sets adDismissed; on return, onResume finds both flags true and moves
     * on.
     */
    private void tryProceed() {
        if (this.isResumed && this.adDismissed) {
            if (isNetChangeDialogShow()) {
                return;
            }
            // Clearing isResumed first keeps a later onResume from navigating a second time.
            this.isResumed = false;
            if (!this.finishWhenFailed) {
                goToNextScreen();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A close arriving while paused therefore waits for the next onResume instead of
        // navigating in the background.
        this.isResumed = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        this.isResumed = true;
        tryProceed();
    }

    private void showSplashAd() {
        OSETSplash.getInstance().show(this, splashContainer, this.sdkAdId, new OSETListener() {
            @Override
            public void onClick() {
                Log.d("SplashActivity", "onAdClicked");

                // A click counts as dismissal, so returning to this screen moves on through
                // onResume.
                adDismissed = true;
                AdStatReporter.report(3, adInfo.getAd_type(), adInfo.getAd_source_id(), 1, adId, 1, 0, 0);
            }

            @Override
            public void onClose() {

                Log.e("aaaaaaa", "onclose");
                Log.d("SplashActivity", "开屏广告倒计时结束");

                adDismissed = true;
                tryProceed();

            }

            @Override
            public void onError(String code, String message) {
                Log.d("SplashActivity", "onError:" + code + "--" + message);
                // Unlike a close, an error leaves at once without waiting for the resumed state.
                if (!finishWhenFailed) {
                    goToNextScreen();
                } else {
                    finish();
                }

                // The first argument differs per callback: 1 on error, 2 on show, 3 on click. Only
                // show and click pass adId; error passes zeros.
                AdStatReporter.report(1, adInfo.getAd_type(), adInfo.getAd_source_id(), 1, 0, 0, 0, 0);
            }

            @Override
            public void onShow() {

                Log.d("SplashActivity", "opensetonShow");
                adShown = true;
                // Hides the loading indicator once the ad is visible.
                viewModel.showLoading.set(Boolean.FALSE);
                // Reads the stored count with getNum(100) and writes it back plus one, so 4
                // becomes 5.
                AdNumShowDao.getInstance().updateSplashGoogleNum(AdNumShowDao.getInstance().getNum(100) + 1);

                AdStatReporter.report(2, adInfo.getAd_type(), adInfo.getAd_source_id(), 1, adId, 1, 0, 0);
            }
        });


    }

    private void goToNextScreen() {
        if (isNetChangeDialogShow()) {
            return;
        }
        adDismissed = false;
        // A state of 1 opens MainActivity; any other value opens SelectorSexActivity. The splash
        // finishes in both cases.
        if (AdRewardUtil.getSexSelectedState() == 1) {
            startActivity(MainActivity.class);
            finish();
            return;
        }
        startActivity(SelectorSexActivity.class);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request in initData. The ad is shown whatever the grant
        // results are.
        if (requestCode == 1) {
            showSplashAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK and HOME are consumed so the user stays on the splash while the ad runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_splash_ad_set;
    }

    // Leaves the splash screen if the ad has not been shown in time.
    public void startTimeoutTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adShown) {
                    if (isNetChangeDialogShow()) {
                        return;
                    }
                    if (!finishWhenFailed) {
                        goToNextScreen();
                    } else {
                        finish();
                    }
                }
            }
        }, 4500L);
    }


    @Override
    public void exitNetChangeDialog() {
        super.exitNetChangeDialog();
        // Leaving the network dialog closes every activity tracked by AppManager, not only this
        // one.
        AppManager.getAppManager().finishAllActivity();
    }


    @Override
    public void initData() {
        super.initData();
        for (String permission : requiredPermissions) {
            // Only permissions not yet granted are requested.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        splashContainer = findViewById(R.id.splash_container);
        // Defaults to false when the extra is absent.
        this.finishWhenFailed = getIntent().getBooleanExtra("flag", false);
        // When no ad details are passed, the result is null and the screen moves on without
        // showing an ad.
        this.adInfo = (AdInfoDetailEntry) getIntent().getSerializableExtra("adInfoDetailEntry");
        if (this.adInfo != null) {
            this.sdkAdId = this.adInfo.getSdk_ad_id();


            this.adId = this.adInfo.getAd_id();
            if (!this.missingPermissions.isEmpty()) {
                // The ad is shown later, in onRequestPermissionsResult, once the user answers.
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
            } else {
                showSplashAd();
            }
        } else if (!this.finishWhenFailed) {
            goToNextScreen();
        } else {
            finish();
        }
        // The timeout starts in every branch, including the one that already left because no ad
        // details were passed.
        startTimeoutTimer();
    }


    @Override
    public void netChangeListener() {
        super.netChangeListener();
        // Only the instance in the foreground shows the dialog.
        if (AppManager.getAppManager().currentActivity() == this) {
            showNetChangeDialog();
        }

    }
}
