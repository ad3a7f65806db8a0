/*
 * Builds a text image. The user types into textField and picks text, outline and background
 * colours or a texture; onDone then renders canvasView into a bitmap. That bitmap goes into the
 * static textBitmap, and the activity finishes with RESULT_OK, which is how Edit_Photo_Activity
 * receives text. Tool clicks go to small listener classes that are given this activity, and
 * selectTool marks only the given tool. A global layout listener watches the root, and
 * isKeyboardOpen judges from the visible frame whether the soft keyboard is up.
 */
package com.belvalor.swapface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Composes a text over a texture or a background colour and hands its image back to
 * Edit_Photo_Activity.
 */
public class Text_Activity extends Activity {

    /**
     * The five tool views whose selected state selectTool keeps in step.
     */
    static final int[] TOOLS = {R.id.ic_kb, R.id.tool_text_color, R.id.tool_outline, R.id.tool_background, R.id.tool_texture};
    /**
     * Texture drawables in grid order: grid position i shows TEXTURES[i].
     */
    static final int[] TEXTURES = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5};
    // the finished text image, read by Edit_Photo_Activity
    static Bitmap textBitmap;

    int backgroundColor;
    /**
     * Opaque black until a text colour is applied.
     */
    int textColor = 0xFF000000;
    int outlineColor;
    String textureName = "0";
    ImageView previewImage;
    EditText textField;
    View placeholderText;
    View canvasView;
    View keyboardBar;
    View defaultTool;
    boolean keyboardWasOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_activity);
        previewImage = findViewById(R.id.preview);
        textField = findViewById(R.id.text_field);
        placeholderText = findViewById(R.id.placeholder);
        canvasView = findViewById(R.id.canvas);
        keyboardBar = findViewById(R.id.keyboard_bar);
        defaultTool = findViewById(R.id.tool_texture);
        textField.addTextChangedListener(new PlaceholderWatcher(this));
        findViewById(R.id.tool_text_color).setOnClickListener(new TextColorClickListener(this));
        findViewById(R.id.tool_outline).setOnClickListener(new ColorPickerClickListener(this));
        findViewById(R.id.tool_background).setOnClickListener(new BackgroundColorClickListener(this));

        List<Map<String, Integer>> textures = new ArrayList<>();
        for (int resId : TEXTURES) {
            // The key "image" matches the from-array below, so SimpleAdapter puts each drawable id
            // into R.id.texture_image.
            textures.add(Collections.singletonMap("image", resId));
        }
        GridView grid = findViewById(R.id.textures);
        grid.setAdapter(new SimpleAdapter(this, textures, R.layout.texture_item, new String[]{"image"}, new int[]{R.id.texture_image}));
        grid.setOnItemClickListener(new TextItemClickListener(this));
        findViewById(R.id.text_root).getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
    }

    /** The soft keyboard is taken as open when it covers more than 15% of the root view. */
    static boolean isKeyboardOpen(Activity activity, View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        // Example: a root 2000 px high with a visible bottom of 1400 is covered by 600 px, which
        // is more than 300, so the keyboard counts as open. Smaller gaps count as closed.
        return height - visible.bottom > height * 0.15;
    }

    /** Marks that tool selected and the others not; the texture tool's panel shows only with it. */
    void selectTool(int viewId) {
        for (int id : TOOLS) {
            findViewById(id).setSelected(id == viewId);
        }
        // With any other tool the bar is INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        keyboardBar.setVisibility(viewId == defaultTool.getId() ? View.VISIBLE : View.INVISIBLE);
    }

    /** Mode 1 sets the outline colour, mode 2 the text colour. */
    void applyColor(int color, int mode) {
        if (mode == 1) {
            outlineColor = color;
            // A shadow with radius 6 and no offset draws a halo around the glyphs, which acts as
            // the outline. Modes other than 1 and 2 change nothing.
            textField.setShadowLayer(6, 0, 0, color);
        } else if (mode == 2) {
            textColor = color;
            textField.setTextColor(color);
        }
    }

    /** Decodes a drawable scaled down by a power of two toward width x height; whole while they are 0. */
    Bitmap loadBitmap(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        // The bounds-only pass above reads the size without decoding pixels. The sample doubles
        // while the next halving still covers the target: 1000x800 toward 200x200 goes 1, 2, 4 and
        // stops before 8, decoding at 250x200.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public void onKeyboardTool(View v) {
        textField.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
        keyboardWasOpen = true;
    }

    public void onTextureTool(View v) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        selectTool(v.getId());
    }

    /** Draws the text over its background and hands the image back. */
    public void onDone(View v) {
        // Focus is cleared and the placeholder hidden before rendering, so neither the cursor nor
        // the hint ends up in the image.
        textField.clearFocus();
        placeholderText.setVisibility(View.INVISIBLE);
        // The bitmap takes canvasView's laid-out size, and ARGB_8888 keeps transparency wherever
        // nothing is drawn.
        textBitmap = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        canvasView.draw(new Canvas(textBitmap));
        setResult(RESULT_OK);
        finish();
    }
}
