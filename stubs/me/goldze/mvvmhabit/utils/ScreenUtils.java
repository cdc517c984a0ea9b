// Stand-in for the MVVM base library's window helper (me.goldze.mvvmhabit.utils.ScreenUtils), written from the app's
// callers: both full-screen players call it in onCreate.
package me.goldze.mvvmhabit.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils {
    /** Keeps the screen on while the player screen is shown. */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
