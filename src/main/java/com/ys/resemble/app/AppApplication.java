/*
 * Sets up process-wide state at start-up. After the base class runs, it creates the shared OkHttp
 * client, starts the play server and records its port, then fetches the ad config in the
 * background into adInfo. The public static fields hold that state for the rest of the process.
 */
package com.ys.resemble.app;

import android.content.Context;

import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.AdInfoEntry;
import com.ys.resemble.stub.play.PlayServer;
import com.ys.resemble.util.OkHttp3Util;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.utils.KLog;

public class AppApplication extends BaseApplication {
    //广告配置，启动时从接口加载
    public static volatile AdInfoEntry adInfo = new AdInfoEntry();
    //本地播放服务端口，小于7000表示未启动
    public static int port;
    public static boolean interstitialFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        //get、getWithHeaders使用前必须先创建
        OkHttp3Util.getClient();
        startServer();
        loadAdConfig();
    }

    /**
     * 启动本地播放服务
     */
    public static void startServer() {
        // port is overwritten on every call with whatever PlayServer.start returns.
        port = PlayServer.start();
    }

    /**
     * 保存配置到SharedPreferences
     */
    public static void saveConfig(String file, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        getInstance().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private void loadAdConfig() {
        // Subscribed on io with no observeOn, so both callbacks run on an io thread, and adInfo
        // being volatile makes the new object visible to other threads. A failed call or an empty
        // result leaves the previous adInfo in place.
        AppRepository.getInstance().getAdConfig(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isOk() && response.getResult() != null) {
                        adInfo = response.getResult();
                    }
                }, e -> KLog.e("AppApplication", "广告配置加载失败：" + e.getMessage()));
    }
}
