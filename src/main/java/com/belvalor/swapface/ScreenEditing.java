/*
 * Hosts a FaceSwapView built in code, loads the picked photo from the intent's URI, fits it to the
 * screen and hands it to the view once the view is laid out. The buttons call into the view. Swap
 * and blend crop the faces plainly or masked, the seek bar rotates the selected face, and next
 * flattens the view into a bitmap that goes to Edit_Photo_Activity through
 * AppConstants.shareBitmap. The static screen size must be set before the view is created, because
 * FaceSwapView.onMeasure reads it.
 */
package com.belvalor.swapface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.io.InputStream;

/**
 * Face swap screen: the picked photo with two face regions, and the swap, blend, rotation, help
 * and next controls below.
 */
public class ScreenEditing extends Activity implements SeekBar.OnSeekBarChangeListener {

    // screen size in pixels, read by FaceSwapView.onMeasure
    static int screenWidth, screenHeight;
    FaceSwapView faceSwapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Set before setContentView and the view's creation, so the first measure sees the current
        // display.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        setContentView(R.layout.screen_editing);
        faceSwapView = new FaceSwapView(this);
        ((FrameLayout) findViewById(R.id.container)).addView(faceSwapView);
        ((SeekBar) findViewById(R.id.rotation)).setOnSeekBarChangeListener(this);
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap photo = BitmapFactory.decodeStream(in);
            in.close();
            // The view draws the photo unscaled, so it is fitted to the view's size first.
            float fit = Math.min(screenWidth / (float) photo.getWidth(), screenHeight * 0.8f / photo.getHeight());
            // On a 1080x1920 screen, a 4000x3000 photo gets fit = min(1080/4000, 1536/3000) = 0.27
            // and becomes 1080x810. A smaller photo is scaled up the same way, so one side always
            // meets the 1080 wide or 1536 high bound.
            Bitmap fitted = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * fit),
                    Math.round(photo.getHeight() * fit), true);
            // setImage reads the view's size, so it runs once the view has been measured.
            faceSwapView.post(() -> faceSwapView.setImage(fitted));
        } catch (Exception e) {
            // A missing URI, an unreadable stream, or an image that decodeStream can't decode (it
            // returns null, so getWidth then throws) ends up here and leaves the view without a
            // photo.
            e.printStackTrace();
        }
    }

    public void onSwap(View v) {
        faceSwapView.cropFaces();
    }

    public void onBlend(View v) {
        try {
            faceSwapView.cropFacesMasked();
        } catch (Exception e) {
            // as in cropFaces, a failed first crop keeps the rectangles and drops a partial face
            e.printStackTrace();
            faceSwapView.faces.clear();
        }
    }

    public void onHelp(View v) {
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("option", 1);
        startActivity(intent);
    }

    public void onNext(View v) {
        faceSwapView.resetFaces();
        // The snapshot is sized to baseBitmap rather than to the view, and the view's own draw
        // paints into it.
        Bitmap result = Bitmap.createBitmap(FaceSwapView.baseBitmap.getWidth(), FaceSwapView.baseBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        faceSwapView.draw(new Canvas(result));
        AppConstants.shareBitmap = result;
        startActivity(new Intent(this, Edit_Photo_Activity.class));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, from the user or from code, passes the raw progress to rotateSelectedFace.
        faceSwapView.rotateSelectedFace(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
