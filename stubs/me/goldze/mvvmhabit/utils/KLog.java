// Stand-in for the MVVM base library's logger (me.goldze.mvvmhabit.utils.KLog), written from the app's callers.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public class KLog {
    /** Debug line. */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Error line. */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
