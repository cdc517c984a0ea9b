/*
 * Converts dp to pixels using the screen density.
 */
package com.ys.resemble.util.adcsj;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转像素，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds: 10dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
