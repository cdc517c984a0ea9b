/*
 * Renders a string as a w×h QR code bitmap with ZXing and can stamp a scaled-down logo in the
 * centre. The logo is merged over the module grid pixel by pixel, and its fully transparent pixels
 * let the code show through. Returns null for empty input or when encoding fails.
 */
package com.od.qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap createQrCode(String url, int w, int h, Bitmap logo) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int logoX = w / 2, logoY = h / 2;
        int logoWidth = 0, logoHeight = 0;
        Bitmap logoBitmap = null;
        if (logo != null) {
            Matrix matrix = new Matrix();
            // Scales the logo to fit within a fifth of each side while keeping its aspect ratio.
            // With w = h = 500 and a 200×100 logo, min(0.5, 1.0) = 0.5, giving 100×50.
            float scaleFactor = Math.min(w * 1.0f / 5 / logo.getWidth(), h * 1.0f / 5 / logo.getHeight());
            matrix.postScale(scaleFactor, scaleFactor);
            logoBitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);
        }
        if (logoBitmap != null) {
            logoWidth = logoBitmap.getWidth();
            logoHeight = logoBitmap.getHeight();
            // Centring offsets: in the example above, logoX = (500-100)/2 = 200 and logoY =
            // (500-50)/2 = 225. Without a logo the size stays 0, so the region test below never
            // matches.
            logoX = (w - logoWidth) / 2;
            logoY = (h - logoHeight) / 2;
        }
        Hashtable<EncodeHintType, Object> hints = new Hashtable< >();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is ZXing's strongest error correction and tolerates the most unreadable modules,
        // which leaves room for the covered centre. Margin 0 drops the quiet zone, so the modules
        // fill the full requested size.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, w, h, hints);
            // Row-major ARGB buffer in which pixel (x, y) sits at y*w + x, matching the stride w
            // passed to setPixels.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (x >= logoX && x < logoX + logoWidth && y >= logoY && y < logoY + logoHeight) {
                        // Logo coordinates are relative to its top-left corner, so a logo at
                        // offset (200, 225) reads its own pixel (0, 0) at image pixel (200, 225).
                        int pixel = logoBitmap.getPixel(x - logoX, y - logoY);
                        // transparent logo pixels show the QR module underneath
                        if (pixel == 0) {
                            if (bitMatrix.get(x, y)) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        pixels[y * w + x] = pixel;
                    } else {
                        // Set modules become opaque black and clear ones opaque white.
                        if (bitMatrix.get(x, y)) {
                            pixels[y * w + x] = 0xff000000;
                        } else {
                            pixels[y * w + x] = 0xffffffff;
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only printed, after which the method falls through to return
            // null.
            System.out.print(e);
        }
        return null;
    }
}
