/*
 * Shows a base image and swaps two face regions on it, in two modes switched by facesConfirmed.
 * setImage runs face detection and appends FaceRect markers, which touches drag while
 * facesConfirmed is false. cropFaces or cropFacesMasked then cuts each marked region through a
 * mask and adds it as a FaceOverlay at the other marker's position, which turns facesConfirmed on.
 * From then on a touch selects and moves a face, a pinch scales it and rotateSelectedFace turns
 * it. baseBitmap, viewWidth and viewHeight are static, so all instances share them, and setImage
 * needs onMeasure to have run first.
 */
package com.belvalor.swapface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.FaceDetector;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public class FaceSwapView extends View {

    // represents base image on which face options is applied
    static Bitmap baseBitmap;
    Context context;
    int logoResId;
    // selectedFace represent index of selected Face
    int selectedFaceIndex;
    int activeRectIndex;
    // rectangles mark the face regions until the faces are cropped
    ArrayList<FaceRect> rectangles;
    // Faces are list of Faces to be show on screen
    ArrayList<FaceOverlay> faces;
    // set once the faces have been cropped from the rectangles
    boolean facesConfirmed;
    /**
     * Touch point of the previous event; MOVE subtracts it from the current point to get the step.
     */
    float lastTouchX;
    float lastTouchY;
    // current scale of the selected face, kept between 0.5 and 2
    float zoomScale;
    /**
     * Gets every touch event before the action switch, so a pinch is seen alongside drags.
     */
    ScaleGestureDetector scaleDetector;
    static Bitmap verticalScrollBitmap, horizontalScrollBitmap, backupBitmap;
    /**
     * Set by onMeasure; setImage uses their ratio to choose the crop height.
     */
    static float viewWidth, viewHeight;

    /**
     * The -1 values mean no selection. initialize decodes the logo into the static baseBitmap, so
     * creating any instance replaces the shared base image.
     */
    public FaceSwapView(final Context context) {
        super(context);
        this.zoomScale = 1f;
        this.logoResId = R.mipmap.logo_faceswap;
        this.activeRectIndex = -1;
        this.selectedFaceIndex = -1;
        this.faces = new ArrayList<FaceOverlay>();
        this.rectangles = new ArrayList<FaceRect>();
        this.initialize(context);
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of bm that shows bm only where the facemask drawable
     * has alpha; pixels outside the mask come out transparent.
     */
    Bitmap applyFaceMask(Bitmap bm) {
        Bitmap imageMask = BitmapFactory.decodeResource(getResources(), R.drawable.facemask);
        Bitmap bmOverlay = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);

        // Stretching the mask to bm's size lets one drawable fit crops of any size.
        imageMask = Bitmap.createScaledBitmap(imageMask, bm.getWidth(), bm.getHeight(), true);

        canvas.drawBitmap(imageMask, 0, 0, null);
        Paint paint = new Paint();
        // SRC_IN keeps the source (bm) only where the destination (the mask drawn first) is
        // opaque, weighted by the mask's alpha, so the mask must be drawn before bm.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, 0, 0, paint);
        return bmOverlay;
    }

    /**
     * Acts only in face mode with a face selected; an index not valid in faces is caught and
     * printed, and the view is left unchanged.
     */
    void rotateSelectedFace(float rotation) {
        if (facesConfirmed && selectedFaceIndex != -1) {
            try {
                this.faces.get(selectedFaceIndex).setRotation(rotation);
                this.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The static bitmaps are reset for every instance that is created. A failure is printed, and
     * the fields after the failing step keep their old values.
     */
    void initialize(Context ctx) {
        try {
            this.context = ctx;
            baseBitmap = BitmapFactory.decodeResource(ctx.getResources(),
                    this.logoResId);
            backupBitmap = BitmapFactory.decodeResource(ctx.getResources(),
                    logoResId);
            verticalScrollBitmap = BitmapFactory.decodeResource(ctx.getResources(),
                    R.drawable.vertical_scroll);
            horizontalScrollBitmap = BitmapFactory.decodeResource(ctx.getResources(),
                    R.drawable.horizontal_scroll);
            this.scaleDetector = new ScaleGestureDetector(ctx,
                    new ScaleListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isFacesConfirmed() {
        return facesConfirmed;
    }

    /**
     * The first call, in rectangle mode, needs at least two rectangles and crops them. Each later
     * call needs two faces and exchanges their bitmaps, each scaled to the other's current size.
     */
    void cropFaces() {
        // Captured before the try so that the catch knows which branch failed.
        boolean confirmed = this.facesConfirmed;
        try {
            if (confirmed) {
                // swap the bitmaps of the two faces, each scaled to the size of the other
                Bitmap firstFaceBitmap = faces.get(0).getBitmap();
                faces.get(0)
                        .setBitmap(
                                Bitmap.createScaledBitmap(
                                        faces.get(1).getBitmap(),
                                        firstFaceBitmap.getWidth(),
                                        firstFaceBitmap.getHeight(), true));
                faces.get(1).setBitmap(
                        Bitmap.createScaledBitmap(firstFaceBitmap, faces.get(1)
                                .getBitmap().getWidth(), faces.get(1).getBitmap()
                                .getHeight(), true));
            } else {
                // each rectangle is cropped (clipped to the image) and placed at the other one

                // second rectangle, placed at the first one
                int cropX2 = (int) rectangles.get(1).getX() > 0 ? (int) rectangles.get(1).getX() : 0;
                int cropY2 = (int) rectangles.get(1).getY() > 0 ? (int) rectangles.get(1).getY() : 0;
                int cropWidth2 = rectangles.get(1).getWidth() + (int) rectangles.get(1).getX() <= baseBitmap
                        .getWidth() ? rectangles.get(1).getWidth()
                        : baseBitmap.getWidth()
                        - (int) rectangles.get(1).getX();
                int cropHeight2 = rectangles.get(1).getHeight() + (int) rectangles.get(1).getY() <= baseBitmap
                        .getHeight() ? rectangles.get(1).getHeight()
                        : baseBitmap.getHeight()
                        - (int) rectangles.get(1).getY();
                // The second rectangle's masked region is placed at the first rectangle's
                // unclamped position, so faces[0] holds the second face.
                FaceOverlay faceOverlay2 = new FaceOverlay(
                        applyFaceMask(Bitmap.createBitmap(baseBitmap, cropX2,
                                cropY2, cropWidth2,
                                cropHeight2)), rectangles.get(0).getX(),
                        rectangles.get(0).getY());
                faces.add(faceOverlay2);

                // first rectangle, placed at the second one
                int cropX1 = (int) rectangles.get(0).getX() > 0 ? (int) rectangles.get(0).getX() : 0;
                int cropY1 = (int) rectangles.get(0).getY() > 0 ? (int) rectangles.get(0).getY() : 0;
                int cropWidth1 = rectangles.get(0).getWidth() + (int) rectangles.get(0).getX() <= baseBitmap
                        .getWidth() ? rectangles.get(0).getWidth()
                        : baseBitmap.getWidth()
                        - (int) rectangles.get(0).getX();
                int cropHeight1 = rectangles.get(0).getHeight() + (int) rectangles.get(0).getY() <= baseBitmap
                        .getHeight() ? rectangles.get(0).getHeight()
                        : baseBitmap.getHeight()
                        - (int) rectangles.get(0).getY();
                // The mirror of the step above: the first rectangle's region goes to the second
                // rectangle's position as faces[1].
                FaceOverlay faceOverlay = new FaceOverlay(
                        applyFaceMask(Bitmap.createBitmap(baseBitmap, cropX1,
                                cropY1, cropWidth1,
                                cropHeight1)), rectangles.get(1).getX(),
                        rectangles.get(1).getY());
                faces.add(faceOverlay);
                rectangles.clear();
            }
            // Reached only when no exception was thrown, so a failed crop stays in rectangle mode.
            this.facesConfirmed = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed first crop, e.g. of a rectangle outside the image, keeps the rectangles and
            // drops a face cropped before it.
            if (!confirmed) {
                faces.clear();
            }
        }
        // Runs after both success and failure, so the view redraws in whichever mode it ended up
        // in.
        this.invalidate();
    }

    /**
     * Uses the same crop and placement as cropFaces, with each masked crop also passed through
     * ImageUtils.prepareBitmap, but it has no try block. With fewer than two rectangles, or with a
     * crop outside the image, it throws to the caller, possibly after one face was added and
     * before facesConfirmed is set. In face mode it instead reprocesses the selected face's
     * bitmap, or shows a toast when no face is selected.
     */
    void cropFacesMasked() {
        if (!facesConfirmed) {
            // each rectangle is cropped (clipped to the image) and placed at the other one

            // second rectangle, placed at the first one
            int cropX2 = (int) rectangles.get(1).getX() > 0 ? (int) rectangles.get(1).getX() : 0;
            int cropY2 = (int) rectangles.get(1).getY() > 0 ? (int) rectangles.get(1).getY() : 0;
            int cropWidth2 = rectangles.get(1).getWidth() + (int) rectangles.get(1).getX() <= baseBitmap
                    .getWidth() ? rectangles.get(1).getWidth() : baseBitmap
                    .getWidth()
                    - (int) rectangles.get(1).getX();
            int cropHeight2 = rectangles.get(1).getHeight() + (int) rectangles.get(1).getY() <= baseBitmap
                    .getHeight() ? rectangles.get(1).getHeight() : baseBitmap
                    .getHeight()
                    - (int) rectangles.get(1).getY();

            FaceOverlay faceOverlay2 = new FaceOverlay(
                    ImageUtils.prepareBitmap(applyFaceMask(Bitmap.createBitmap(
                            baseBitmap, cropX2, cropY2,
                            cropWidth2, cropHeight2))),
                    rectangles.get(0).getX(), rectangles.get(0).getY());
            faces.add(faceOverlay2);

            // first rectangle, placed at the second one
            int cropX1 = (int) rectangles.get(0).getX() > 0 ? (int) rectangles.get(0).getX() : 0;
            int cropY1 = (int) rectangles.get(0).getY() > 0 ? (int) rectangles.get(0).getY() : 0;
            int cropWidth1 = rectangles.get(0).getWidth() + (int) rectangles.get(0).getX() <= baseBitmap
                    .getWidth() ? rectangles.get(0).getWidth() : baseBitmap
                    .getWidth()
                    - (int) rectangles.get(0).getX();
            int cropHeight1 = rectangles.get(0).getHeight() + (int) rectangles.get(0).getY() <= baseBitmap
                    .getHeight() ? rectangles.get(0).getHeight() : baseBitmap
                    .getHeight()
                    - (int) rectangles.get(0).getY();

            FaceOverlay faceOverlay = new FaceOverlay(
                    ImageUtils.prepareBitmap(applyFaceMask(Bitmap.createBitmap(
                            baseBitmap, cropX1, cropY1,
                            cropWidth1, cropHeight1))),
                    rectangles.get(1).getX(), rectangles.get(1).getY());
            faces.add(faceOverlay);
            rectangles.clear();
        } else {
            if (selectedFaceIndex != -1) {
                faces.get(selectedFaceIndex).setBitmap(
                        ImageUtils.prepareBitmap(faces.get(selectedFaceIndex)
                                .getBitmap()));
            } else {
                Toast.makeText(context, "Please select face by touching it",
                        Toast.LENGTH_SHORT).show();
            }

        }
        // Also set in face mode, even when only the toast was shown.
        this.facesConfirmed = true;
        this.invalidate();
    }

    /**
     * Deselects every face and clears rectangles, but keeps facesConfirmed, faces and
     * selectedFaceIndex, so rotateSelectedFace can still act on the last selected index.
     */
    void resetFaces() {
        for (int i = 0; i < faces.size(); i++) {
            try {
                faces.get(i).setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rectangles.clear();
        this.invalidate();
    }

    /**
     * Stays -1 until a face is hit in face mode, and goes back to -1 after a touch that misses
     * every face.
     */
    int getSelectedFace() {
        return this.selectedFaceIndex;
    }

    @Override
    @SuppressLint("WrongCall")
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // When baseBitmap is null, only the faces or rectangles are drawn.
            if (baseBitmap != null) {
                try {
                    canvas.drawBitmap(baseBitmap, 0, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.facesConfirmed) {
                try {
                    for (int i = 0; i < faces.size(); i++) {
                        faces.get(i).drawOn(canvas);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // also reached when drawing the faces failed
            for (int i = 0; i < rectangles.size(); i++) {
                try {
                    rectangles.get(i).drawOn(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            Log.d("check", "InstaView onMeasure() " + widthMeasureSpec + ","
                    + heightMeasureSpec);
            setMeasuredDimension(
                    ScreenEditing.screenWidth,
                    (int) (ScreenEditing.screenHeight * 0.8));
            viewWidth = ScreenEditing.screenWidth;
            viewHeight = (float) (ScreenEditing.screenHeight * 0.8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pinch handling runs first on every event; ScaleListener rescales the selected face while
        // the code below moves it.
        scaleDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                try {
                    if (facesConfirmed) {
                        for (int i = 0; i < faces.size(); i++) {
                            // Faces are tested in list order and the first one that reports
                            // selected wins. All the others are then deselected, including those
                            // after it that were never tested.
                            faces.get(i).selectAt(lastTouchX, lastTouchY);
                            if (faces.get(i).isSelected()) {
                                selectedFaceIndex = i;
                                for (int j = 0; j < faces
                                        .size(); j++) {
                                    if (j != selectedFaceIndex) {
                                        faces.get(j).setSelected(
                                                false);
                                    }
                                }

                                return true;
                            }
                        }
                        // No face was hit, so rotateSelectedFace does nothing and cropFacesMasked
                        // shows its toast.
                        selectedFaceIndex = -1;
                        Log.d("faceswap", "selected face " + selectedFaceIndex);
                    } else {
                        for (int i = 0; i < rectangles.size(); i++) {
                            // Every rectangle is given the touch point, not only the first one
                            // that is hit.
                            this.rectangles.get(i).hitTest(lastTouchX, lastTouchY);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true from DOWN keeps this gesture's later events coming here; DOWN
                // never reaches the invalidate at the end.
                return true;
            case MotionEvent.ACTION_MOVE:
                try {
                    if (facesConfirmed) {
                        for (int i = 0; i < faces.size(); i++) {
                            if (faces.get(i).isSelected()) {
                                Log.d("FaceSwap", "selected " + i);
                                // Moves by the distance since the previous event, not since DOWN.
                                // For example, x positions 100, 112 and 120 move the face by 12
                                // and then by 8.
                                faces.get(i).moveBy(event.getX() - lastTouchX,
                                        event.getY() - lastTouchY);
                            }
                        }
                    } else {
                        // draging it
                        for (int i = 0; i < rectangles.size(); i++) {
                            // The step is passed to every rectangle, not only one chosen at DOWN.
                            this.rectangles.get(i).moveBy(
                                    event.getX() - this.lastTouchX,
                                    event.getY() - this.lastTouchY);
                        }
                        if (activeRectIndex != -1) {
                            try {
                                rectangles.get(activeRectIndex).moveBy(
                                        event.getX() - lastTouchX,
                                        event.getY() - lastTouchY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                // endDrag is sent only in rectangle mode; a face keeps its selection after the
                // finger lifts.
                if (!facesConfirmed) {
                    try {
                        for (int i = 0; i < rectangles.size(); i++) {
                            this.rectangles.get(i).endDrag();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;
            // Other actions, such as cancel and multi-touch pointer events whose code carries a
            // pointer index, go to the superclass without updating the last touch point or
            // redrawing.
            default:
                return super.onTouchEvent(event);
        }
        // Storing the current point makes the next MOVE step incremental.
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * Makes baseMap the base image, runs android.media.FaceDetector on
     * ImageUtils.toDetectionFormat's result, and appends two markers whose placement depends on
     * how many faces were found. Markers are appended, not replaced, and the crop methods read
     * only the first two. Errors during placement are printed and keep the markers added so far.
     */
    void setImage(Bitmap baseMap) {
        System.gc();
        FaceDetector.Face[] fullResults = new FaceDetector.Face[2];
        baseBitmap = baseMap;
        Bitmap detectionBitmap = ImageUtils.toDetectionFormat(baseMap);
        FaceDetector fd = new FaceDetector(detectionBitmap.getWidth(),
                detectionBitmap.getHeight(), fullResults.length);
        // findFaces fills fullResults from index 0 and returns the count found, which is at most
        // the array length of 2.
        int facesDetected = fd.findFaces(detectionBitmap, fullResults);
        System.gc();
        Log.d("FaceSwap", "No. of facedetected " + facesDetected);
        try {
            if (facesDetected >= 2) {
                FaceDetector.Face approximateFaceForLeft = fullResults[0];
                PointF eyesMidPointLeft = new PointF();
                float eyeDistanceLeft;
                approximateFaceForLeft.getMidPoint(eyesMidPointLeft);
                eyeDistanceLeft = approximateFaceForLeft
                        .eyesDistance();

                Log.d("FaceSwap", "eye distance " + eyeDistanceLeft);
                Log.d("FaceSwap", "face confidence  "
                        + approximateFaceForLeft.confidence());
                float leftMidPointX = eyesMidPointLeft.x;
                float leftMidPointY = eyesMidPointLeft.y;
                FaceDetector.Face approximateFaceForRight = fullResults[1];
                PointF eyesMidPointRight = new PointF();
                float eyeDistanceRight;
                approximateFaceForRight.getMidPoint(eyesMidPointRight);
                eyeDistanceRight = approximateFaceForRight
                        .eyesDistance();

                Log.d("FaceSwap", "eye distance " + eyeDistanceRight);
                Log.d("FaceSwap", "face confidence  "
                        + approximateFaceForRight.confidence());
                float rightMidPointX = eyesMidPointRight.x;
                float rightMidPointY = eyesMidPointRight.y;
                //region left is the portion of original image which is to be cropped
                float regionLeft = (leftMidPointX < rightMidPointX) ? leftMidPointX - 2 * eyeDistanceLeft : rightMidPointX - 2 * eyeDistanceRight;
                regionLeft = regionLeft > 0 ? regionLeft : 0;
                //regionTop is the portion from top of original image which is to be cropped
                float regionTop = (leftMidPointY < rightMidPointY) ? leftMidPointY - 2 * eyeDistanceLeft : rightMidPointY - 2 * eyeDistanceRight;
                regionTop = regionTop > 0 ? regionTop : 0;
                //region right is the portion from left of original image which is to be cropped
                float regionRight = (leftMidPointX > rightMidPointX) ? leftMidPointX + 2 * eyeDistanceLeft : rightMidPointX + 2 * eyeDistanceRight;
                regionRight = regionRight > baseBitmap.getWidth() ? baseBitmap.getWidth() : regionRight;
                float width = regionRight - regionLeft;
                // The height follows the view's aspect ratio and is then cut at the image bottom.
                // In the example, a 1080x1536 view gives 1536*480/1080≈683, and 683+300 ≥ 800, so
                // the height becomes 500.
                float height = viewHeight * width / viewWidth;
                if (height + regionTop >= baseBitmap.getHeight()) {
                    height = baseBitmap.getHeight() - regionTop;
                }
                //scaling updated after crop
                float scale = baseBitmap.getWidth() / width;
                Matrix m = new Matrix();
                m.setScale(scale, scale);
                Log.d("FaceSwap", "original image old W " + baseMap.getWidth() + " H " + baseMap.getHeight());
                Log.d("FaceSwap", "original image new X " + regionLeft + " Y " + regionTop + " W " + width + " H " + height);
                baseBitmap = Bitmap.createBitmap(baseBitmap,
                        (int) regionLeft, (int) regionTop,
                        (int) width, (int) height, m, true);
                // Each marker spans one eye distance either side of the midpoint and 1.7 eye
                // distances above and below it, shifted into crop coordinates and scaled. In the
                // example, the first face's marker runs from about (104,31) to (312,385).
                rectangles.add(new FaceRect((leftMidPointX - regionLeft - eyeDistanceLeft) * scale, (leftMidPointY - regionTop - 1.7f * eyeDistanceLeft) * scale, (leftMidPointX - regionLeft + eyeDistanceLeft) * scale, (leftMidPointY - regionTop + 1.7f * eyeDistanceLeft) * scale));
                rectangles.add(new FaceRect((rightMidPointX - regionLeft - eyeDistanceRight) * scale, (rightMidPointY - regionTop - 1.7f * eyeDistanceRight) * scale, (rightMidPointX - regionLeft + eyeDistanceRight) * scale, (rightMidPointY - regionTop + 1.7f * eyeDistanceRight) * scale));
                invalidate();
            } else if (facesDetected == 1) {
                FaceDetector.Face approximateFace = fullResults[0];
                PointF eyesMidPoint = new PointF();
                float eyeDistance;
                approximateFace.getMidPoint(eyesMidPoint);
                eyeDistance = approximateFace.eyesDistance();

                Log.d("FaceSwap", "eye distance " + eyeDistance);
                Log.d("FaceSwap", "face confidence  " + approximateFace.confidence());
                float leftMidPoint = eyesMidPoint.x;
                float topMidPoint = eyesMidPoint.y;
                rectangles.add(new FaceRect(leftMidPoint - eyeDistance, (float) (topMidPoint - 1.7 * eyeDistance), leftMidPoint + eyeDistance, (float) (topMidPoint + 1.7 * eyeDistance)));
                Log.d("faceswap", "view W " + viewWidth + " H " + viewHeight);
                float left = baseBitmap.getWidth() * 0.1f;
                float top = baseBitmap.getHeight() * 0.45f;
                float right = viewHeight * 0.7f;
                Log.d("faceswap", "rectangle " + (viewWidth * 0.1f) + " " + left + " " + top + " " + right);
                rectangles.add(new FaceRect(baseBitmap.getWidth() * 0.1f, baseBitmap.getHeight() * 0.10f, baseBitmap.getWidth() * 0.45f, baseBitmap.getHeight() * 0.7f));
                invalidate();
            } else {
                //if theres is no face detected than we will consider
                // two rectangles in the left and right portion of imageview for default face placement
                rectangles.add(new FaceRect(baseBitmap.getWidth() * 0.1f, baseBitmap.getHeight() * 0.10f, baseBitmap.getWidth() * 0.45f, baseBitmap.getHeight() * 0.7f));
                rectangles.add(new FaceRect(baseBitmap.getWidth() * 0.6f, baseBitmap.getHeight() * 0.10f, baseBitmap.getWidth() * 0.9f, baseBitmap.getHeight() * 0.7f));
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies the single shared zoomScale by each pinch step and clamps it (for example,
     * 1.8*1.25=2.25 becomes 2), then applies it to the first selected face. zoomScale changes even
     * when no face is selected, so the next face to be pinched starts from that value.
     */
    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            zoomScale *= scaleGestureDetector.getScaleFactor();
            zoomScale = Math.max(.5f, Math.min(zoomScale, 2f));
            if (facesConfirmed) {
                try {
                    for (int i = 0; i < faces.size(); i++) {
                        if (faces.get(i).isSelected()) {
                            faces.get(i).setScale(zoomScale);
                            invalidate();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            // Returning true makes the detector measure the next factor from this event, so the
            // steps compound.
            return true;
        }
    }
}
