/*
 * Exercises QrCodeUtils.createQrCode under Robolectric. A URL must become a bitmap of exactly the
 * asked width and height that holds only black and white pixels. A logo must be painted in the
 * centre while everything around it stays black or white. An empty or null URL must give null.
 */
package com.od.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {

    private static final String URL = "http://127.0.0.1:8080/share?vod_id=1";

    @Test
    public void urlGivesBlackAndWhiteBitmapOfTheAskedSize() {
        // Width and height differ, so swapped dimensions would fail the two size checks.
        Bitmap qr = QrCodeUtils.createQrCode(URL, 200, 160, null);

        assertEquals(200, qr.getWidth());
        assertEquals(160, qr.getHeight());
        int black = 0;
        int white = 0;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                int pixel = qr.getPixel(x, y);
                assertTrue("pixel " + x + "," + y, pixel == Color.BLACK || pixel == Color.WHITE);
                if (pixel == Color.BLACK) {
                    black++;
                } else {
                    white++;
                }
            }
        }
        // Both colours must occur; an all-black or all-white bitmap would pass the per-pixel check
        // but fail here.
        assertTrue(black > 0 && white > 0);
    }

    @Test
    public void logoStandsInTheCentreFifth() {
        // A 40x20 logo is already a fifth of 200: it is drawn as is from (80, 90) to (119, 109).
        Bitmap qr = QrCodeUtils.createQrCode(URL, 200, 200, solid(40, 20));
        assertEquals(Color.RED, qr.getPixel(80, 90));
        assertEquals(Color.RED, qr.getPixel(119, 109));
        assertOnlyModulesOutsideTheCentreBox(qr);
    }

    private static Bitmap solid(int w, int h) {
        Bitmap logo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Solid red is never a module colour, so reading red at a pixel proves that the logo was
        // drawn there.
        logo.eraseColor(Color.RED);
        return logo;
    }

    private static void assertOnlyModulesOutsideTheCentreBox(Bitmap qr) {
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // The box spans x 80 to 119 and y 90 to 109, where the logo lands in a 200x200
                // code; the bounds are fixed, so this helper fits only that size.
                if (x < 80 || x >= 120 || y < 90 || y >= 110) {
                    int pixel = qr.getPixel(x, y);
                    assertTrue("pixel " + x + "," + y, pixel == Color.BLACK || pixel == Color.WHITE);
                }
            }
        }
    }

    @Test
    public void emptyUrlGivesNull() {
        assertNull(QrCodeUtils.createQrCode("", 200, 200, null));
        assertNull(QrCodeUtils.createQrCode(null, 200, 200, null));
    }
}
