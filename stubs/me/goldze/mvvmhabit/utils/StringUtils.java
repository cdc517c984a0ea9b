// Stand-in for the MVVM base library's string helper (me.goldze.mvvmhabit.utils.StringUtils), written from the app's
// callers.
package me.goldze.mvvmhabit.utils;

public class StringUtils {
    /** True when the text is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
