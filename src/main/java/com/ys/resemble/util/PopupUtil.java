/*
 * Saves the wall-clock time of the latest popup close in the shared config, replacing the previous
 * value.
 */
package com.ys.resemble.util;

public class PopupUtil {

    /**
     * 用户关闭弹窗，记录关闭时间
     */
    public static void onClosePopup() {
        AdRewardUtil.getConfig().edit().putLong("popup_close_time", System.currentTimeMillis()).apply();
    }
}
