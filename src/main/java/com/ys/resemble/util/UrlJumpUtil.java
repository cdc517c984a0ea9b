/*
 * Opens a link in whatever app handles ACTION_VIEW for it.
 */
package com.ys.resemble.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class UrlJumpUtil {

    /**
     * 用浏览器打开第三方链接
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context, such as the application, cannot start an activity without
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到可打开链接的应用");
        }
    }
}
