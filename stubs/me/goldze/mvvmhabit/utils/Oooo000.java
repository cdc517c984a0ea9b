// Stand-in for the MVVM base library's string helper (me.goldze.mvvmhabit.utils.Oooo000), written from the app's
// callers.
package me.goldze.mvvmhabit.utils;

public class Oooo000 {
    /** True when the text is null or empty. */
    public static boolean OooO00o(String text) {
        return text == null || text.length() == 0;
    }
}
