// Stand-in for the MVVM base library's logger (me.goldze.mvvmhabit.utils.OooOO0), written from the app's callers.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public class OooOO0 {
    /** Debug line. */
    public static void OooO0Oo(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Error line. */
    public static void OooO0OO(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
