/*
 * Robolectric tests of the editing screen, run with native graphics on a large screen. They cover
 * the sticker strip and picker, dragging and selection, saving, and the hand-off to the share
 * screen. Each test sets AppConstants.shareBitmap first, since the activity shows it in onCreate.
 * Placed stickers are checked by comparing one pixel of the drawn bitmap with the same pixel of
 * the decoded drawable.
 */
package com.belvalor.swapface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h1600dp")
public class EditorTest {

    /**
     * shareBitmap must exist before setup runs onCreate.
     */
    static Edit_Photo_Activity start(int width, int height) {
        AppConstants.shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(Edit_Photo_Activity.class).setup().get();
    }

    static View item(RecyclerView list, int position) {
        // Idling the main looper lets the RecyclerView lay out its rows;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int drawn(Edit_Photo_Activity editor, int index) {
        // Pixel 32,32 serves as a fingerprint, so the bitmap must be at least 33 px each way.
        return ((BitmapDrawable) ((ImageView) editor.drawingView.getChildAt(index)).getDrawable()).getBitmap().getPixel(32, 32);
    }

    @Test
    public void sparkleFillsTheStripAndATapPutsTheStickerOnTheDrawing() {
        Edit_Photo_Activity editor = start(300, 200);
        editor.findViewById(R.id.sparkle).performClick();
        assertEquals("Sparkle", editor.titleView.getText().toString());
        // The Sparkle strip holds sparkle_00001 to sparkle_00085, with position i showing number
        // i+1.
        assertEquals(85, editor.stickerAdapter.getItemCount());
        assertEquals(R.drawable.sparkle_00001, editor.stickerAdapter.items.get(0).resId);
        assertEquals(R.drawable.sparkle_00085, editor.stickerAdapter.items.get(84).resId);
        // Two strip taps add two items above the photo. Position 2 is sparkle_00003, which lands
        // at child 1.
        item(editor.stickerList, 2).performClick();
        item(editor.stickerList, 4).performClick();
        assertEquals(3, editor.drawingView.getChildCount());
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sparkle_00003).getPixel(32, 32), drawn(editor, 1));
        // a touch selects the second sticker and a drag moves it, the first stays
        View first = editor.drawingView.getChildAt(1), sticker = editor.drawingView.getChildAt(2);
        // Down at 10,10 and a move to 110,60 give a translation of 100 and 50. Both stickers start
        // centred, so their positions differ by exactly that.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 60, 0));
        assertNotNull(sticker.getBackground());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, sticker.getX() - first.getX(), 0);
        assertEquals(50, sticker.getY() - first.getY(), 0);
        editor.clearSelection();
        assertNull(sticker.getBackground());
    }

    @Test
    public void pickerChoiceGoesOnTheDrawing() {
        Edit_Photo_Activity editor = start(300, 200);
        editor.findViewById(R.id.sparkle).performClick();
        editor.findViewById(R.id.stickers).performClick();
        assertEquals(View.VISIBLE, editor.picker.getVisibility());
        // A picker tap at position 5 only chooses sparkle_00006; the drawing keeps just its photo
        // until add_sticker is tapped.
        item(editor.findViewById(R.id.picker_list), 5).performClick();
        assertEquals(R.drawable.sparkle_00006, editor.selectedSticker.resId);
        assertEquals(1, editor.drawingView.getChildCount());
        editor.findViewById(R.id.add_sticker).performClick();
        assertEquals(View.GONE, editor.picker.getVisibility());
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sparkle_00006).getPixel(32, 32), drawn(editor, 1));
    }

    static Bitmap save(int width, int height) {
        Edit_Photo_Activity editor = start(width, height);
        // Erased to white so the checks can tell photo pixels from anything else.
        AppConstants.shareBitmap.eraseColor(Color.WHITE);
        editor.drawingView.getChildAt(0).performClick();
        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(Save_Activity.class.getName(), saved.getComponent().getClassName());
        return BitmapFactory.decodeFile(saved.getStringExtra("ImagePath"));
    }

    @Test
    public void saveScalesTheDrawingUpToAThousandWide() {
        // 600x800 comes back as 750x1000, both sides scaled by 1000/800 = 1.25, while 1200x900
        // keeps its size.
        Bitmap small = save(600, 800);
        assertEquals(750, small.getWidth());
        assertEquals(1000, small.getHeight());
        Bitmap large = save(1200, 900);
        assertEquals(1200, large.getWidth());
        assertEquals(900, large.getHeight());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aPhotoScaledToFitIsSavedWithoutBars() {
        // On this small screen, the saved image must still be 3:4, and at row 500 its first and
        // last columns must be white photo pixels rather than bars.
        Bitmap saved = save(720, 960);
        assertEquals(0.75, saved.getWidth() / (double) saved.getHeight(), 0.01);
        assertEquals(Color.WHITE, saved.getPixel(0, 500));
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() - 1, 500));
    }

    @Test
    public void savedImageGoesOnToTheShareScreen() {
        // The folder name is passed in directly; the bitmap is the 10x10 one that start set.
        String path = Edit_Photo_Activity.saveBitmap(start(10, 10), AppConstants.shareBitmap, "Face Swap Photo Editor");
        Save_Activity save = Robolectric.buildActivity(Save_Activity.class, new Intent().putExtra("ImagePath", path)).setup().get();
        save.findViewById(R.id.share).performClick();
        // Share passes the path through the static field and then starts Fullview_Activity.
        assertEquals(path, AppConstants.imagePath);
        assertEquals(Fullview_Activity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }
}
