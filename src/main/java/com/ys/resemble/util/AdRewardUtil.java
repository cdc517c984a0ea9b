/*
 * Stores every app setting in one private SharedPreferences file, "app_config", and reads it back
 * with a fixed default for each key that has never been saved. getConfig is package-visible, so
 * AppInfoUtil, DeviceInfoUtil, PopupUtil and UserUtil read and write the same file. Setters use
 * apply, so a getter called right afterwards already sees the new value.
 */
package com.ys.resemble.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huoyan.hyspdy.R;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * 应用配置，保存在SharedPreferences中
 */
public class AdRewardUtil {
    /**
     * Every helper that goes through getConfig shares this file name, so renaming it loses all
     * saved values.
     */
    private static final String CONFIG_FILE = "app_config";

    /**
     * Takes no Context and resolves the file through the BaseApplication instance, so the
     * application must already be created.
     */
    static SharedPreferences getConfig() {
        return BaseApplication.getInstance().getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 播放上报间隔，单位秒
     */
    public static int getReportInterval() {
        return getConfig().getInt("report_interval", 60);
    }

    /**
     * 详情加载失败后的重试次数，由接口配置reload_count下发
     */
    public static void setReloadCount(int count) {
        getConfig().edit().putInt("reload_count", count).apply();
    }

    public static int getReloadCount() {
        // The default of 0 makes RetryWithDelay pass the first error straight on.
        return getConfig().getInt("reload_count", 0);
    }

    /**
     * 是否已选择性别，1为已选择
     */
    public static int getSexSelectedState() {
        return getConfig().getInt("sex_selected_state", 0);
    }

    public static void setSexSelectedState(int state) {
        getConfig().edit().putInt("sex_selected_state", state).apply();
    }

    /**
     * 登录状态，0为游客
     */
    public static int getLoginState() {
        return getConfig().getInt("login_state", 0);
    }

    /**
     * 反馈标签，逗号分隔；未保存时用应用资源中的默认标签
     */
    public static String getFeedbackTags() {
        return getConfig().getString("feedback_tags", BaseApplication.getInstance().getString(R.string.feedback_tags));
    }

    /**
     * 观看激励广告奖励的下载次数
     */
    public static int getRewardDownloadCount() {
        return getConfig().getInt("reward_download_count", 1);
    }
}
