/*
 * Builds request-signing inputs. getSignSource joins the device id, channel code, the caller's
 * time string and the login token in a fixed order, and digest turns any string into an MD5 hex
 * string. Changing a key name or the field order changes every digest. The device id falls back to
 * a saved random value, so it stays the same across launches even when ANDROID_ID is missing.
 */
package com.ys.resemble.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import me.goldze.mvvmhabit.base.BaseApplication;

public class AppInfoUtil {

    /**
     * 设备标识：ANDROID_ID，取不到时生成一个并保存
     */
    public static String getDeviceId(Context context) {
        // Settings.Secure.getString can return null; isEmpty treats null and "" alike.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback id lives in the shared app_config file, so clearing app data makes a new
        // one.
        SharedPreferences config = AdRewardUtil.getConfig();
        id = config.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            // A UUID is 36 characters including 4 dashes, so this leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            config.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * 渠道编码：清单中的CHANNEL_CODE，未配置时为official
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData values are untyped; String.valueOf turns a numeric manifest value such as
            // 100 into "100".
            if (info.metaData != null && info.metaData.get("CHANNEL_CODE") != null) {
                return String.valueOf(info.metaData.get("CHANNEL_CODE"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            //使用默认渠道
        }
        // Reached both when the package lookup fails and when the key is absent.
        return "official";
    }

    /**
     * 签名原文：设备标识、渠道、请求时间和凭证
     */
    public static String getSignSource(String curTime) {
        Context context = BaseApplication.getInstance();
        // getToken returns "" when no token is saved, so a logged-out source ends with "&token=".
        return "device_id=" + getDeviceId(context)
                + "&channel_code=" + getChannelCode(context)
                + "&cur_time=" + curTime
                + "&token=" + UserUtil.getToken();
    }

    /**
     * MD5摘要，小写十六进制
     */
    public static String digest(String source) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives an int from 0 to 255, and %02x pads it to two digits: 10 gives
                // "0a" and -1 gives "ff". The 16 MD5 bytes become 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
