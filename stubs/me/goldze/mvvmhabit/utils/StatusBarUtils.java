// Stand-in for the MVVM base library's status bar helper (me.goldze.mvvmhabit.utils.StatusBarUtils), written from the
// app's callers (the splash screens).
package me.goldze.mvvmhabit.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {
    /** Colours the status bar with a colour resource; darkText asks for dark status bar icons. */
    public static void setStatusBarColor(Activity activity, boolean darkText, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
