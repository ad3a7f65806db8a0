/*
 * Drives the face swap screen end to end under Robolectric with native graphics. openPhoto writes
 * a two-colour PNG, picks it through the home screen's chooser and starts ScreenEditing with the
 * intent that comes back. Each test then touches FaceSwapView or clicks the screen's buttons and
 * checks the rectangles, the cropped FaceOverlay bitmaps or the photo handed to the editor. The
 * left half of the photo is red and the right half blue, so a face's colour shows which rectangle
 * it was cut from. FaceDetectorShadow stands in for face detection only in tests that configure
 * it, and those tests must fill its static array first.
 */
package com.belvalor.swapface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapTest {

    /** Picks a 400x300 photo, red on the left half and blue on the right, from the home screen. */
    static ScreenEditing openPhoto() throws Exception {
        // The screen fits this photo into a 320x240 base bitmap, so the red half ends at x 160 in
        // view coordinates, and every position the tests touch is in those coordinates.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        // The clip limits drawColor to the left half, so the blue fill stays on the right.
        canvas.clipRect(0, 0, 200, 300);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickMyImage home = Robolectric.buildActivity(PickMyImage.class).setup().get();
        home.findViewById(R.id.pick).performClick();
        // The pick button must start a chooser for a result, and its wrapped intent must ask for
        // images.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The file Uri fed back as the result is what PickMyImage passes on in the editing intent
        // read next.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent edit = shadowOf(home).getNextStartedActivity();
        ScreenEditing screen = Robolectric.buildActivity(ScreenEditing.class, edit).setup().get();
        // Runs work posted to the main looper during setup, so the view holds its bitmap and
        // rectangles before any test checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void touch(FaceSwapView view, int action, float x, float y) {
        // Calls onTouchEvent directly, so the view alone handles the event, with no dispatch
        // through its parents.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void pickedPhotoOpensWithTwoRectanglesThatDragAndResize() throws Exception {
        FaceSwapView view = openPhoto().faceSwapView;
        assertEquals(320, FaceSwapView.baseBitmap.getWidth());
        assertEquals(2, view.rectangles.size());
        FaceRect rect = view.rectangles.get(0);
        assertEquals(32f, rect.getX(), 0.01);
        // The press lands in the first rectangle, which starts at x 32, y 24 and is 112 by 144.
        // The 10,10 move shifts it to 42,34, and the second rectangle stays at 192.
        touch(view, MotionEvent.ACTION_DOWN, 88, 96);
        touch(view, MotionEvent.ACTION_MOVE, 98, 106);
        touch(view, MotionEvent.ACTION_UP, 98, 106);
        assertEquals(42f, rect.getX(), 0.01);
        assertEquals(34f, rect.getY(), 0.01);
        assertEquals(192f, view.rectangles.get(1).getX(), 0.01);
        // the right edge's handle widens it, the left edge stays
        touch(view, MotionEvent.ACTION_DOWN, 154, 106);
        // The handle sits mid right edge, at 42+112 = 154 and 34+72 = 106. A 20,20 drag widens 112
        // to 132, ignores the vertical part and leaves the height at 144.
        touch(view, MotionEvent.ACTION_MOVE, 174, 126);
        touch(view, MotionEvent.ACTION_UP, 174, 126);
        assertEquals(42f, rect.getX(), 0.01);
        assertEquals(132, rect.getWidth());
        assertEquals(144, rect.getHeight());
        // a move without a drag changes nothing
        touch(view, MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(42f, rect.getX(), 0.01);
    }

    @Test
    public void swapPlacesEachFaceAtTheOtherThenExchanges() throws Exception {
        FaceSwapView view = openPhoto().faceSwapView;
        // The first crop cuts each face from the other's rectangle: face 0 sits at 32 but holds
        // blue from the right, and face 1 sits at 192 but holds red.
        view.cropFaces();
        FaceOverlay first = view.faces.get(0);
        FaceOverlay second = view.faces.get(1);
        assertEquals(32f, first.offsetX, 0.01);
        assertEquals(96, first.getBitmap().getWidth());
        assertEquals(Color.BLUE, first.getBitmap().getPixel(48, 72));
        assertEquals(192f, second.offsetX, 0.01);
        assertEquals(112, second.getBitmap().getWidth());
        assertEquals(Color.RED, second.getBitmap().getPixel(56, 72));
        // The corner pixel is fully transparent, so the crop is masked and not a plain rectangle.
        assertEquals(0, first.getBitmap().getPixel(0, 0));
        // A second crop exchanges the contents again while keeping each face's size, so repeated
        // swaps alternate.
        view.cropFaces();
        assertEquals(96, first.getBitmap().getWidth());
        assertEquals(Color.RED, first.getBitmap().getPixel(48, 72));
        assertEquals(Color.BLUE, second.getBitmap().getPixel(56, 72));
    }

    @Test
    public void aBoxDraggedOffThePhotoIsNeitherSwappedNorBlended() throws Exception {
        ScreenEditing screen = openPhoto();
        FaceSwapView view = screen.faceSwapView;
        touch(view, MotionEvent.ACTION_DOWN, 88, 96);
        // There is no ACTION_UP, and the 300 px move leaves the first rectangle starting at x 332,
        // past the 320 wide photo.
        touch(view, MotionEvent.ACTION_MOVE, 388, 96);
        screen.findViewById(R.id.blend).performClick();
        screen.findViewById(R.id.swap).performClick();
        // Neither button produced faces or confirmed them, and the rectangles were kept for
        // another try.
        assertTrue(!view.isFacesConfirmed() && view.faces.isEmpty());
        assertEquals(2, view.rectangles.size());
    }

    @Test
    public void blendFadesTheEdgesAndNeedsASelectionAfterwards() throws Exception {
        FaceSwapView view = openPhoto().faceSwapView;
        view.cropFacesMasked();
        Bitmap face = view.faces.get(0).getBitmap();
        // After the masked crop, the face's centre is opaque, x 12 near its side is only partly
        // transparent, and y 5 near its top fades further.
        assertEquals(255, Color.alpha(face.getPixel(48, 72)));
        int edge = Color.alpha(face.getPixel(12, 72));
        assertTrue(edge > 0 && edge < 255);
        assertTrue(Color.alpha(face.getPixel(48, 5)) < edge);
        // Once faces exist, a second blend needs a selected face and only shows a toast.
        view.cropFacesMasked();
        assertEquals("Please select face by touching it", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchSelectsAFaceThatMovesAndRotates() throws Exception {
        ScreenEditing screen = openPhoto();
        FaceSwapView view = screen.faceSwapView;
        screen.findViewById(R.id.swap).performClick();
        FaceOverlay face = view.faces.get(1);
        // x 240 lies inside face 1, which was placed at the rectangle from x 192, so that face
        // becomes selected and face 0 is cleared.
        touch(view, MotionEvent.ACTION_DOWN, 240, 96);
        assertEquals(1, view.getSelectedFace());
        assertTrue(face.isSelected() && !view.faces.get(0).isSelected());
        touch(view, MotionEvent.ACTION_MOVE, 250, 90);
        // The face centre starts at the rectangle centre, 192+56 = 248 and 24+72 = 96, and follows
        // the finger's 10,-6 delta to 258,90.
        assertEquals(258f, face.centerX, 0.01);
        assertEquals(90f, face.centerY, 0.01);
        ((SeekBar) screen.findViewById(R.id.rotation)).setProgress(30);
        // The rotation bar's progress goes straight to the selected face's rotation in degrees.
        assertEquals(30f, face.rotation, 0.01);
        // A press at 5,230 hits no face, which clears the selection to -1.
        touch(view, MotionEvent.ACTION_DOWN, 5, 230);
        assertEquals(-1, view.getSelectedFace());
    }

    @Test
    public void nextHandsTheSwappedPhotoToTheEditor() throws Exception {
        ScreenEditing screen = openPhoto();
        screen.findViewById(R.id.swap).performClick();
        // Selects face 0, so that Next can proceed.
        touch(screen.faceSwapView, MotionEvent.ACTION_DOWN, 88, 96);
        screen.findViewById(R.id.next).performClick();
        assertEquals(Edit_Photo_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Bitmap result = AppConstants.shareBitmap;
        assertEquals(320, result.getWidth());
        assertEquals(240, result.getHeight());
        // The output keeps the 320x240 base size. Blue now shows where the left face was and red
        // where the right face was, while 5,230, outside both faces, keeps the photo's own red.
        assertEquals(Color.BLUE, result.getPixel(88, 96));
        assertEquals(Color.RED, result.getPixel(240, 96));
        assertEquals(Color.RED, result.getPixel(5, 230));
    }

    @Test
    public void helpOpensAndItsCloseButtonEndsIt() throws Exception {
        ScreenEditing screen = openPhoto();
        screen.findViewById(R.id.help).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The editing screen tells HelpActivity which help to show through the "option" extra,
        // here 1.
        assertEquals(1, intent.getIntExtra("option", 0));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !help.isFinishing());
        // The dialog's close button finishes the whole activity, which is seen only after the main
        // looper runs.
        dialog.findViewById(R.id.cancelbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.isFinishing());
    }

    /** Gives FaceDetector the faces of {@link #faces}: x, y of the eyes' midpoint and eye distance. */
    @Implements(FaceDetector.class)
    public static class FaceDetectorShadow {
        /**
         * A static field, because Robolectric makes one shadow per detector. Tests must set it
         * before detection, and the caller's array must hold at least this many entries.
         */
        static float[][] faces;
        @RealObject FaceDetector detector;

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found) {
            for (int i = 0; i < faces.length; i++) {
                // Face is an inner class of FaceDetector, so it is built from the real detector,
                // and its coordinates are written by reflection because Face offers no setters.
                found[i] = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                        ReflectionHelpers.ClassParameter.from(FaceDetector.class, detector));
                ReflectionHelpers.setField(found[i], "mMidPointX", faces[i][0]);
                ReflectionHelpers.setField(found[i], "mMidPointY", faces[i][1]);
                ReflectionHelpers.setField(found[i], "mEyesDist", faces[i][2]);
            }
            return faces.length;
        }
    }

    /**
     * Checks left, top, right and bottom within 0.1. The right edge is taken as x plus the
     * rectangle's width, and the bottom is read straight from the field.
     */
    static void assertRect(FaceRect rect, float left, float top, float right, float bottom) {
        assertEquals(left, rect.getX(), 0.1);
        assertEquals(top, rect.getY(), 0.1);
        assertEquals(right, rect.getX() + rect.right - rect.left, 0.1);
        assertEquals(bottom, rect.bottom, 0.1);
    }

    @Test
    @Config(shadows = FaceDetectorShadow.class)
    public void detectedFacesPlaceTheRectangles() {
        // One face with its eye midpoint at 100,100 and eye distance 20.
        FaceDetectorShadow.faces = new float[][]{{100, 100, 20}};
        FaceSwapView view = new FaceSwapView(RuntimeEnvironment.getApplication());
        view.setImage(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // The detected face is centred on its midpoint, with half width 20 and half height 34,
        // giving 80..120 and 66..134. The second rectangle, for which nothing was found, keeps the
        // default 32,24 to 144,168.
        assertRect(view.rectangles.get(0), 80, 66, 120, 134);
        assertRect(view.rectangles.get(1), 32, 24, 144, 168);
    }

    @Test
    @Config(shadows = FaceDetectorShadow.class)
    public void twoDetectedFacesCropThePickedPhotoAndSwap() throws Exception {
        FaceDetectorShadow.faces = new float[][]{{100, 100, 20}, {260, 110, 20}};
        // Clears the static view size that earlier tests may have left, so the crop is computed
        // afresh for this photo.
        FaceSwapView.viewWidth = FaceSwapView.viewHeight = 0;
        ScreenEditing screen = openPhoto();
        FaceSwapView view = screen.faceSwapView;
        // the crop spans x 60 to 300 of the fitted 320x240 photo, red left of 160
        assertEquals(320, FaceSwapView.baseBitmap.getWidth());
        assertEquals(240, FaceSwapView.baseBitmap.getHeight());
        // The crop is scaled by 320/240. So x 140 maps back to 60 + 140*0.75 = 165, which is past
        // the red edge at 160 and therefore blue.
        assertEquals(Color.BLUE, FaceSwapView.baseBitmap.getPixel(140, 0));
        // Midpoint x 100 maps to (100-60)*4/3 = 53.3, the centre of 26.7..80, and the half width
        // is 20*4/3 = 26.7. The second face's x 260 likewise maps to 266.7.
        assertRect(view.rectangles.get(0), 26.7f, 8, 80, 98.7f);
        assertRect(view.rectangles.get(1), 240, 21.3f, 293.3f, 112);
        screen.findViewById(R.id.swap).performClick();
        // After the swap, face 0 holds the blue it was cut from on the right, and face 1 holds
        // red.
        assertEquals(Color.BLUE, view.faces.get(0).getBitmap().getPixel(26, 45));
        assertEquals(Color.RED, view.faces.get(1).getBitmap().getPixel(26, 45));
    }
}
