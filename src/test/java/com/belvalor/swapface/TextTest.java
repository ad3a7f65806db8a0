/*
 * Exercises Text_Activity, the text tool: the placeholder, the colour pickers, textures and the
 * result drawn back into Edit_Photo_Activity. start builds the activity and runs posted work, and
 * pickColor drives an ambilwarna colour dialog through its real views. The tests read the
 * activity's fields and the static textBitmap directly, so each one checks the state it leaves
 * rather than only what is drawn.
 */
package com.belvalor.swapface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    static Text_Activity start() {
        Text_Activity text = Robolectric.buildActivity(Text_Activity.class).setup().get();
        // Runs work posted during setup, so the tool bar and the texture grid are ready before a
        // test uses them.
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    /** Opens a tool's colour picker, touches the top right of its colour square and presses OK. */
    static void pickColor(Text_Activity text, int toolId) {
        text.findViewById(toolId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Touching x = width, y = 0 picks full saturation and brightness. With the picker's
        // starting hue this gives pure red in the tests below.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the OK handling, which may be posted, before the caller checks the colours.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placeholderShowsOnlyWhileTheTextIsEmpty() {
        Text_Activity text = start();
        text.textField.setText("Hi");
        assertEquals(View.GONE, text.placeholderText.getVisibility());
        text.textField.setText("");
        assertEquals(View.VISIBLE, text.placeholderText.getVisibility());
    }

    @Test
    public void pickersColourTheTextAndItsOutline() {
        Text_Activity text = start();
        pickColor(text, R.id.tool_text_color);
        assertEquals(Color.RED, text.textColor);
        assertEquals(Color.RED, text.textField.getCurrentTextColor());
        // The outline colour starts at 0 and is changed only by its own picker.
        assertEquals(0, text.outlineColor);
        pickColor(text, R.id.tool_outline);
        assertEquals(Color.RED, text.outlineColor);
        // The outline is drawn as the text field's shadow, so the shadow colour follows the picked
        // colour.
        assertEquals(Color.RED, text.textField.getShadowColor());
    }

    @Test
    public void textureAndBackgroundColourReplaceEachOther() {
        Text_Activity text = start();
        GridView textures = text.findViewById(R.id.textures);
        textures.performItemClick(textures.getChildAt(2), 2, 2);
        // Grid position 2 selects texture "btxt2", which clears any background colour and gives
        // the preview an image.
        assertEquals("btxt2", text.textureName);
        assertEquals(0, text.backgroundColor);
        assertNotNull(text.previewImage.getDrawable());
        pickColor(text, R.id.tool_background);
        // Picking a background colour resets the texture name to "0" and clears the preview
        // bitmap, so texture and background colour never apply together.
        assertEquals("0", text.textureName);
        assertEquals(Color.RED, text.backgroundColor);
        assertNull(((BitmapDrawable) text.previewImage.getDrawable()).getBitmap());
        assertEquals(Color.RED, ((ColorDrawable) text.previewImage.getBackground()).getColor());
    }

    @Test
    public void textureToolIsSelectedWhileTheKeyboardIsClosed() {
        Text_Activity text = start();
        assertTrue(text.defaultTool.isSelected());
        assertFalse(text.findViewById(R.id.ic_kb).isSelected());
        // The keyboard bar stays visible even though the texture tool, not the keyboard tool, is
        // selected.
        assertEquals(View.VISIBLE, text.keyboardBar.getVisibility());
    }

    @Test
    public void doneDrawsTheTextOntoTheEditorsPhoto() {
        // Edit_Photo_Activity reads its photo from this static, so it must be set before the
        // editor is built.
        AppConstants.shareBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Edit_Photo_Activity editor = Robolectric.buildActivity(Edit_Photo_Activity.class).setup().get();
        editor.findViewById(R.id.text).performClick();
        // The editor starts the text tool for a result, and this same intent is used below to
        // return the result.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        Text_Activity text = Robolectric.buildActivity(Text_Activity.class, intent).setup().get();
        text.textField.setText("Hi");
        GridView textures = text.findViewById(R.id.textures);
        textures.performItemClick(textures.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        text.findViewById(R.id.text_done).performClick();
        assertTrue(text.isFinishing());
        // the text with its texture only
        assertEquals(text.canvasView.getWidth(), Text_Activity.textBitmap.getWidth());
        // The saved bitmap is cut to the text view's width and the field's height, not the whole
        // screen.
        assertTrue(Text_Activity.textBitmap.getWidth() < text.findViewById(R.id.text_root).getWidth());
        assertEquals(text.textField.getHeight(), Text_Activity.textBitmap.getHeight());
        // On RESULT_OK the editor adds one ImageView after its photo that holds the very same
        // static bitmap, not a copy.
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(2, editor.drawingView.getChildCount());
        assertSame(Text_Activity.textBitmap, ((BitmapDrawable) ((ImageView) editor.drawingView.getChildAt(1)).getDrawable()).getBitmap());
    }
}
