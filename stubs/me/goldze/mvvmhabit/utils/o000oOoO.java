// Stand-in for the MVVM base library's toast helper (me.goldze.mvvmhabit.utils.o000oOoO), written from the app's
// callers.
package me.goldze.mvvmhabit.utils;

import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

public class o000oOoO {
    /** Shows a short toast. */
    public static void OooO0OO(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
