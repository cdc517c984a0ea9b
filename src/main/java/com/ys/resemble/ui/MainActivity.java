/*
 * Home screen. It registers itself with AppManager for its lifetime, shows activity_main and puts
 * a SmallVideoLookFragment into fl_main_content on the first create only. The four static flags
 * are public switches that start out true.
 */
package com.ys.resemble.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.huoyan.hyspdy.R;
import com.ys.resemble.ui.smalllook.SmallVideoLookFragment;
import com.ys.resemble.widgets.tab.ITabFragment;

import me.goldze.mvvmhabit.base.AppManager;

/**
 * 首页：开屏之后进入，承载短视频标签页
 */
public class MainActivity extends AppCompatActivity {
    //各类广告请求时是否发出AdRequestEvent（信息流、激励视频、插屏、暂停插屏）
    public static boolean feedAdEventEnabled = true;
    public static boolean rewardAdEventEnabled = true;
    public static boolean interstitialAdEventEnabled = true;
    public static boolean pauseAdEventEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so that AppManager holds this activity only
        // while it exists.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        //重建时标签页由FragmentManager恢复
        if (savedInstanceState == null) {
            ITabFragment tab = new SmallVideoLookFragment();
            // The tab is handed over through ITabFragment.getFragment(); commit() schedules the
            // transaction rather than running it at once.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, tab.getFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
