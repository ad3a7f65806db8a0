/*
 * Holds one bitmap placed on a canvas and tracked by its center point, with its own rotation,
 * scale and selected flag. The constructor turns the top-left offset into that center, and drawOn
 * rotates and scales the canvas about the center before drawing the bitmap and, when selected, a
 * white outline. selectAt sets the flag through hitTest. moveBy shifts the center and clamps it to
 * the view size held in FaceSwapView's static fields.
 */
package com.belvalor.swapface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

public class FaceOverlay {
    Bitmap bitmap;
    Matrix matrix;
    float offsetX;
    float offsetY;
    float rotation;
    float scale = 1.0f;
    float centerX;
    float centerY;
    Paint paint;
    Paint borderPaint;
    boolean selected;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    FaceOverlay(Bitmap bitmap, float offsetX, float offsetY) {
        try {
            this.bitmap = bitmap;
            this.offsetX = offsetX;
            this.offsetY = offsetY;

            // The center is the offset plus half the bitmap size: offset (100, 50) with a 200x120
            // bitmap gives center (200, 110).
            centerX = offsetX + bitmap.getWidth() * 0.5f;
            centerY = offsetY + bitmap.getHeight() * 0.5f;

            matrix = new Matrix();

            this.borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setAntiAlias(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void drawOn(Canvas canvas) {
        try {
            // save and restore bracket the rotate and scale so they apply only to this overlay and
            // not to anything drawn later on the same canvas.
            canvas.save();
            canvas.rotate(rotation, centerX, centerY);
            canvas.scale(scale, scale, centerX, centerY);

            // Draws at the unscaled top-left, center minus half size, which is the original
            // offset; the canvas transform adds rotation and scale, so the outline below follows
            // both.
            canvas.drawBitmap(bitmap, (float) (centerX - bitmap.getWidth() * 0.5), (float) (centerY - bitmap.getHeight() * 0.5), paint);


            if (selected) {

                try {
                    canvas.drawRect((float) (centerX - bitmap.getWidth() * 0.5),
                            (float) (centerY - bitmap.getHeight() * 0.5),
                            (float) (centerX + bitmap.getWidth() * 0.5),
                            (float) (centerY + bitmap.getHeight() * 0.5),
                            borderPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelected(boolean selected) {
        try {
            this.selected = selected;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    boolean hitTest(float x, float y) {
        // A point counts as inside only when it lies strictly within the scaled box around the
        // center: with centerX 200, width 200 and scale 1.5, x must be between 50 and 350, edges
        // excluded.
        return !(x <= (centerX - bitmap.getWidth() * scale * 0.5)  ||
                x >= (centerX + bitmap.getWidth() * scale * 0.5) ||
                y <= (centerY - bitmap.getHeight() * scale * 0.5) ||
                y >= (centerY + bitmap.getHeight() * scale * 0.5));
    }

    public void setScale(float aScaleFactor) {
        this.scale = aScaleFactor;
        Log.d("FaceSwap", "scaleFactor " + aScaleFactor);
    }

    void selectAt(float aX, float aY) {
        try {
            selected = hitTest(aX, aY);
            Log.d("FaceSwap", "selected " + selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelected() {
        return selected;
    }

    void moveBy(float dx, float dy) {
        Log.d("FaceSwap", "dx " + dx + " dy " + dy);

        centerX += dx;
        centerY += dy;

        // Clamps each coordinate to the range 0 to the view size: with viewWidth 1080, centerX
        // 1070 moved by 30 becomes 1100 and is cut back to 1080.
        centerX = centerX < 0 ? 0 : centerX > FaceSwapView.viewWidth ? FaceSwapView.viewWidth : centerX;
        centerY = centerY < 0 ? 0 : centerY > FaceSwapView.viewHeight ? FaceSwapView.viewHeight : centerY;
    }
}
