/*
 * Reads the login token from the shared config, or "" when none is saved.
 */
package com.ys.resemble.util;

public class UserUtil {

    /**
     * 登录凭证，未登录为空
     */
    public static String getToken() {
        return AdRewardUtil.getConfig().getString("token", "");
    }
}
