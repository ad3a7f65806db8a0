/*
 * Two bitmap conversions. One reshapes a bitmap into the format face detection accepts; the other
 * softens a face bitmap's edges with a linear alpha fade before it is drawn over another image.
 * Both return new bitmaps and only read their input.
 */
package com.belvalor.swapface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Bitmap helpers for face detection and blending.
 */
class ImageUtils {

    /**
     * android.media.FaceDetector takes only RGB_565 bitmaps of even width: the copy drops an odd
     * last column.
     */
    static Bitmap toDetectionFormat(Bitmap bitmap) {
        // width & ~1 clears the lowest bit, so 301 becomes 300 and 300 stays 300; drawing at 0,0
        // clips the extra column.
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth() & ~1, bitmap.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(copy).drawBitmap(bitmap, 0, 0, null);
        return copy;
    }

    /**
     * Returns an ARGB_8888 copy whose alpha fades to nothing over the outer quarter toward each
     * border, so a pasted face blends into the photo.
     */
    static Bitmap prepareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The fade width is a quarter of the shorter side and at least 1: a 100x80 face fades over
        // 20 px.
        float fade = Math.max(1f, Math.min(width, height) / 4f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // border is the distance in pixels to the nearest edge, and alpha scales with it.
                // In that face, x 5 in a middle row keeps 5/20 of its alpha (255 becomes 63), edge
                // pixels drop to 0, and pixels 20 or more inside are left as they are.
                float border = Math.min(Math.min(x, width - 1 - x), Math.min(y, height - 1 - y));
                if (border < fade) {
                    int pixel = pixels[y * width + x];
                    int alpha = (int) (Color.alpha(pixel) * border / fade);
                    // The RGB bits are kept and only the alpha byte is replaced.
                    pixels[y * width + x] = (pixel & 0x00FFFFFF) | (alpha << 24);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
