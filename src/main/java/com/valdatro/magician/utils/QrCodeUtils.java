/*
 * Builds QR code bitmaps with ZXing and can overlay a logo on one. createQRImage encodes text into
 * a black-and-white ARGB bitmap of the requested size. addLogo draws a copy of a source bitmap
 * with the logo scaled to one fifth of the source width and centred.
 */
package com.valdatro.magician.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * Returns null for a null or zero-sized source, or when drawing fails. Returns the source
     * unchanged when the logo is null or zero-sized.
     */
    public static Bitmap addLogo(Bitmap source, Bitmap logo) {
        if (source == null) {
            return null;
        }
        if (logo == null) {
            return source;
        }
        int srcHeight = source.getHeight();
        int srcWidth = source.getWidth();
        if (srcHeight == 0 || srcWidth == 0) {
            return null;
        }
        int logoHeight = logo.getHeight();
        int logoWidth = logo.getWidth();
        if (logoHeight == 0 || logoWidth == 0) {
            return source;
        }
        // A 500-wide source and a 200-wide logo give (500 / 5) / 200 = 0.5, so the logo is drawn
        // 100 pixels wide.
        float scaleFactor = ((((float) srcWidth) * 1.0f) / 5.0f) / ((float) logoWidth);
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(source, 0.0f, 0.0f, null);
            // Scaling about the source centre keeps a centred logo centred. A 200x200 logo drawn
            // at (150,150) on a 500x500 source ends up covering (200,200) to (300,300).
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    public static Bitmap createQRImage(String strUrl, int QR_WIDTH, int QR_HEIGHT) {
        try {
            if (strUrl == null || "".equals(strUrl)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest QR error correction level, so the code tolerates the most
            // covered or damaged modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(strUrl, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[(QR_WIDTH * QR_HEIGHT)];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        // The pixel array is row-major: with width 200, module (3,2) lands at
                        // index 403. Set modules become opaque black and the rest become -1, which
                        // is opaque white.
                        pixels[(y * QR_WIDTH) + x] = ViewCompat.MEASURED_STATE_MASK;
                    } else {
                        pixels[(y * QR_WIDTH) + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
