/*
 * Checks three static DeviceInfoUtil helpers under Robolectric: phone-number validation,
 * fast-click throttling driven by the shadow system clock, and score formatting with a
 * RelativeSizeSpan. The click test depends on a clock shared by the whole run, so it first jumps
 * far ahead.
 */
package com.ys.resemble.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilTest {

    @Test
    public void isMobileAcceptsOnlyElevenDigitNumbersStartingWith13To19() {
        assertTrue(DeviceInfoUtil.isMobile("13812345678"));
        // A second digit of 2 is outside 3 to 9, so this number is rejected. null must give false,
        // not throw.
        assertFalse(DeviceInfoUtil.isMobile("12812345678"));
        assertFalse(DeviceInfoUtil.isMobile(null));
    }

    @Test
    public void isFastClickBlocksClicksWithinTheMinimumInterval() {
        // Move past any click another test made on the shared clock.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertFalse(DeviceInfoUtil.isFastClick());
        // 499 ms after the accepted click is still blocked, and 500 ms passes, so the minimum
        // interval is 500 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        assertTrue(DeviceInfoUtil.isFastClick());
        // The interval counts from the last accepted click, not from the blocked one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(DeviceInfoUtil.isFastClick());
    }

    @Test
    public void formatScoreAppendsUnitAndShrinksDecimalsAndUnit() {
        SpannableString score = DeviceInfoUtil.formatScore("8.5");
        assertEquals("8.5分", score.toString());
        RelativeSizeSpan[] spans = score.getSpans(0, score.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        // For "8.5" the one span covers ".5" and the unit, from index 1 to 4, so only the integer
        // digit keeps full size.
        assertEquals(1, score.getSpanStart(spans[0]));
        assertEquals(4, score.getSpanEnd(spans[0]));

        SpannableString whole = DeviceInfoUtil.formatScore("9");
        assertEquals("9分", whole.toString());
        RelativeSizeSpan unit = whole.getSpans(0, whole.length(), RelativeSizeSpan.class)[0];
        // With no decimals the span starts at the unit, index 1, right after the single digit.
        assertEquals(1, whole.getSpanStart(unit));
    }
}
