/*
 * Static helpers with no shared flow between them: a click debounce, mainland mobile-number
 * validation, an app restart, URLs for the local play service with a ck parameter, reads of two
 * detail-request settings from the shared config, score text with a smaller tail, and a share
 * sheet. lastClickTime is the only mutable state, and it is shared by every caller in the process.
 */
package com.ys.resemble.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.ys.resemble.app.AppApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.AppManager;

public class DeviceInfoUtil {
    //两次点击的最小间隔，毫秒
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starting at -500 means the first call always passes, because elapsedRealtime is never
     * negative.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;
    //中国大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 距上一次有效点击不足MIN_CLICK_INTERVAL为快速点击
     */
    public static boolean isFastClick() {
        // elapsedRealtime counts from boot and does not move when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // Measured from the last accepted click: accepted at 1000, a call at 1300 is fast and
        // leaves lastClickTime at 1000, and a call at 1500 passes. Because the field is static, a
        // click on one screen can block a click on another.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isMobile(String phone) {
        // matches() needs the whole string to fit, so "+8613800000000" or a number with spaces
        // fails.
        return phone != null && MOBILE_PATTERN.matcher(phone).matches();
    }

    /**
     * 重新启动应用
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Runs even when no launch intent exists, in which case the app is left with no
        // activities.
        AppManager.getAppManager().finishAllActivity();
        if (intent != null) {
            // CLEAR_TASK only works together with NEW_TASK, and NEW_TASK also lets a non-Activity
            // context start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 经本地播放服务播放url的地址，调用方在末尾拼接ck
     */
    public static String buildPlayUrl(String url) {
        try {
            // Encoding keeps the inner url's own ? and & from splitting the local query string.
            // The result ends with "&ck=" and relies on AppApplication.port already being set.
            return "http://127.0.0.1:" + AppApplication.port + "/play?url=" + URLEncoder.encode(url, "UTF-8") + "&ck=";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 在url上附加ck参数
     */
    public static String buildUrlWithCk(String url, String ck) {
        // "a?x=1" with ck "k" gives "a?x=1&ck=k", and "a" gives "a?ck=k". ck is appended without
        // encoding.
        return url + (url.contains("?") ? "&" : "?") + "ck=" + ck;
    }

    /**
     * 详情请求方式，为12时请求附带vi参数
     */
    public static int getRequestMode() {
        return AdRewardUtil.getConfig().getInt("request_mode", 0);
    }

    public static String getViParam() {
        return AdRewardUtil.getConfig().getString("vi", "");
    }

    /**
     * 评分文字：分数加“分”，小数部分和“分”字缩小显示，如 8.5 显示为 8.5分
     */
    public static SpannableString formatScore(String score) {
        SpannableString text = new SpannableString(score + "分");
        int dot = score.indexOf('.');
        // For "8.5", dot is 1, and the span covers ".5分" (indices 1 to 4). For "9", start is 1,
        // and only "分" shrinks.
        int start = dot >= 0 ? dot : score.length();
        text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 短视频播放结束页的按钮：分享应用
     */
    public static void handleActionClick(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is only the app's label.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
