/*
 * Formats a position or duration given in milliseconds as a clock string.
 */
package com.od.util;

import java.util.Locale;

public class TimeFormatUtils {

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on: 65000 gives "01:05", 3725000 "1:02:05". */
    public static String stringForTime(int timeMs) {
        // Negative input is clamped to 0, giving 00:00, and the division truncates, so 59999 shows
        // 00:59.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours never wrap: 360000000 ms shows 100:00:00.
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
