/*
 * Builds an untitled, centered Dialog whose width is the screen width minus 20dp on each side; the
 * caller shows it.
 */
package com.ys.resemble.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 简单弹窗：居中显示内容视图，左右各留 20dp
 */
public class SimpleDialog {

    public static Dialog createDialogMargin20(Activity activity, View contentView, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        // A transparent window background lets the content view's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // At density 3 the margin is 60px, so a 1080px-wide screen gives a width of 960.
        int margin = (int) (20 * activity.getResources().getDisplayMetrics().density);
        params.width = activity.getResources().getDisplayMetrics().widthPixels - 2 * margin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to the params object take effect only once written back here.
        window.setAttributes(params);
        return dialog;
    }
}
