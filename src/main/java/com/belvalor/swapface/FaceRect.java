/*
 * Holds one face rectangle in view coordinates and draws it as a white 3 px outline. Handle
 * bitmaps from FaceSwapView are drawn on the middle of its right and bottom edges. A gesture calls
 * hitTest on the down point to choose dragMode, then moveBy for each step of movement, then
 * endDrag; moveBy changes nothing while dragMode is NONE. getWidth and getHeight truncate the box
 * to whole pixels.
 */
package com.belvalor.swapface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A face region before the faces are cropped. Its right and bottom edges carry resize handles; a
 * drag started on a handle moves that edge, one started inside moves the whole rectangle.
 */
public class FaceRect {

    static final int NONE = 0, MOVE = 1, RIGHT = 2, BOTTOM = 3;

    float left, top, right, bottom;
    int dragMode = NONE;
    Paint paint;

    public FaceRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    public float getX() {
        return left;
    }

    public float getY() {
        return top;
    }

    public int getWidth() {
        return (int) (right - left);
    }

    public int getHeight() {
        return (int) (bottom - top);
    }

    void drawOn(Canvas canvas) {
        canvas.drawRect(left, top, right, bottom, paint);
        // Each handle is centred on its edge: the horizontal bitmap straddles the right edge at
        // mid-height, and the vertical one straddles the bottom edge at mid-width. Both static
        // bitmaps must be loaded before drawOn or hitTest runs.
        canvas.drawBitmap(FaceSwapView.horizontalScrollBitmap, right - FaceSwapView.horizontalScrollBitmap.getWidth() / 2f,
                (top + bottom - FaceSwapView.horizontalScrollBitmap.getHeight()) / 2f, null);
        canvas.drawBitmap(FaceSwapView.verticalScrollBitmap, (left + right - FaceSwapView.verticalScrollBitmap.getWidth()) / 2f,
                bottom - FaceSwapView.verticalScrollBitmap.getHeight() / 2f, null);
    }

    /**
     * Starts a drag when the point is on a handle or inside.
     */
    void hitTest(float x, float y) {
        float handleW = FaceSwapView.horizontalScrollBitmap.getWidth() / 2f;
        float handleH = FaceSwapView.horizontalScrollBitmap.getHeight() / 2f;
        float middleY = (top + bottom) / 2f;
        float middleX = (left + right) / 2f;
        // The order is right handle, then bottom handle, then interior, so a point inside both
        // handle zones of a small rectangle picks RIGHT. With a 40x20 horizontal handle, the right
        // zone reaches 20 px either side of the right edge and 10 px above and below the middle.
        if (Math.abs(x - right) <= handleW && Math.abs(y - middleY) <= handleH) {
            dragMode = RIGHT;
        } else if (Math.abs(x - middleX) <= FaceSwapView.verticalScrollBitmap.getWidth() / 2f
                && Math.abs(y - bottom) <= FaceSwapView.verticalScrollBitmap.getHeight() / 2f) {
            dragMode = BOTTOM;
        } else if (x > left && x < right && y > top && y < bottom) {
            dragMode = MOVE;
        } else {
            dragMode = NONE;
        }
    }

    void moveBy(float dx, float dy) {
        if (dragMode == MOVE) {
            left += dx;
            right += dx;
            top += dy;
            bottom += dy;
        } else if (dragMode == RIGHT) {
            // A resize keeps the size at least 1 and never moves left or top: with left 10 and
            // right 50, a drag of dx -60 gives max(11, -10) = 11.
            right = Math.max(left + 1, right + dx);
        } else if (dragMode == BOTTOM) {
            bottom = Math.max(top + 1, bottom + dy);
        }
    }

    void endDrag() {
        dragMode = NONE;
    }
}
