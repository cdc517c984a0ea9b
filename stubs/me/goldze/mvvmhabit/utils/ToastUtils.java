// Stand-in for the MVVM base library's toast helper (me.goldze.mvvmhabit.utils.ToastUtils), written from the app's
// callers.
package me.goldze.mvvmhabit.utils;

import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

public class ToastUtils {
    /** Shows a short toast. */
    public static void showShort(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
