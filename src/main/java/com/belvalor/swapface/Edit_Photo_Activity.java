/*
 * Lets the user lay stickers and text images over the face-swapped bitmap in
 * AppConstants.shareBitmap and then save the result. Every added item becomes a centred ImageView
 * child of drawingView, and its clicks and touches come back to this activity, which marks one
 * item as selected and moves items by drags. Stickers come from two places: a strip whose taps add
 * them at once, or a picker grid whose taps only set selectedSticker until onAddSticker runs. Text
 * images come back from Text_Activity through its static textBitmap. saveBitmap writes a JPEG
 * under savedFolder, and onSaved shows a loaded interstitial whose closing requests the next one.
 */
package com.belvalor.swapface;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalor.swapface.model.Sticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Editing screen: the swapped photo with stickers and text put on it, saved from the toolbar.
 */
public class Edit_Photo_Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Request code for Text_Activity; onActivityResult takes a text image back only for this code.
     */
    static final int ADD_TEXT = 1;

    FrameLayout drawingView;
    String savedPath;
    TextView titleView;
    StickerAdapter stickerAdapter;
    RecyclerView stickerList;
    Sticker selectedSticker;
    ImageView stickerPreview;
    View picker;
    // where a drag of an item started, less the item's translation then
    float dragX, dragY;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_photo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_edit);
        toolbar.setOnMenuItemClickListener(new SaveMenuListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        drawingView = findViewById(R.id.drawing);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(AppConstants.shareBitmap);
        titleView = findViewById(R.id.panel_title);
        stickerList = findViewById(R.id.sticker_list);
        stickerPreview = findViewById(R.id.sticker_preview);
        picker = findViewById(R.id.picker);
        findViewById(R.id.sparkle).setOnClickListener(new SparkleClickListener(this));
        findViewById(R.id.stickers).setOnClickListener(new ActionClickListener(this));

        // The interstitial is requested once here and again by continueAfterAd after each close,
        // so onSaved finds one only when a load has finished.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new EditPhotoAdReloadListener(this));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /** Puts a sticker on the drawing. */
    void setStickerImage(int resId) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(resId);
        addToDrawing(sticker);
    }

    /**
     * Items are added above the earlier children and centred by Gravity.CENTER, so a drag only
     * changes their translation from the centre; this activity handles their clicks and touches.
     */
    void addToDrawing(ImageView item) {
        item.setOnClickListener(this);
        item.setOnTouchListener(this);
        drawingView.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** A tap on an item of the drawing selects it and marks it. */
    @Override
    public void onClick(View v) {
        // Every mark is cleared first, so at most one item carries the mark, which is white at
        // 0x66/0xFF (about 40%) alpha.
        clearSelection();
        v.setBackgroundColor(0x66FFFFFF);
    }

    /** A touch selects an item of the drawing, as a tap does, and a drag moves it. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN calls performClick itself, because returning true below consumes the event
        // stream and the view's own onTouchEvent, which would fire the click listener, never runs.
        // Raw screen coordinates are used because view-relative ones shift as the item moves under
        // the finger. Storing the raw position less the current translation lets a move add only
        // the finger's travel: a down at raw x 10 on an item translated 0 gives dragX 10, and a
        // move to 110 sets translation 100.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.performClick();
            dragX = event.getRawX() - v.getTranslationX();
            dragY = event.getRawY() - v.getTranslationY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            v.setTranslationX(event.getRawX() - dragX);
            v.setTranslationY(event.getRawY() - dragY);
        }
        return true;
    }

    /** Removes the selection mark, so a saved image carries none. */
    void clearSelection() {
        // Starts at index 1 because child 0 is the photo the drawing begins with, which is never
        // an added item.
        for (int i = 1; i < drawingView.getChildCount(); i++) {
            drawingView.getChildAt(i).setBackground(null);
        }
    }

    void showPicker() {
        // The picker offers the stickers of the strip loaded last; before any strip is loaded it
        // opens empty.
        List<Sticker> stickers = stickerAdapter != null ? stickerAdapter.items : new ArrayList<Sticker>();
        RecyclerView pickerList = findViewById(R.id.picker_list);
        // A new four-column layout and adapter are set on each open, so the grid always shows the
        // current strip.
        pickerList.setLayoutManager(new GridLayoutManager(this, 4));
        pickerList.setAdapter(new StickerPreviewAdapter(stickers));
        picker.setVisibility(View.VISIBLE);
    }

    public void onAddSticker(View v) {
        if (selectedSticker != null) {
            // When nothing was chosen in the picker, closing it adds nothing.
            setStickerImage(selectedSticker.resId);
        }
        picker.setVisibility(View.GONE);
    }

    public void onText(View v) {
        // The mark is cleared before the text screen opens, so no item is still marked when the
        // text image arrives.
        clearSelection();
        startActivityForResult(new Intent(this, Text_Activity.class), ADD_TEXT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // textBitmap is filled by Text_Activity.onDone before it returns RESULT_OK; a cancelled
        // text screen adds nothing.
        if (requestCode == ADD_TEXT && resultCode == RESULT_OK && Text_Activity.textBitmap != null) {
            ImageView text = new ImageView(this);
            text.setImageBitmap(Text_Activity.textBitmap);
            addToDrawing(text);
        }
    }

    /** Shows the interstitial, when one has loaded, after a save. */
    void onSaved() {
        // When no ad has finished loading, the save goes on without one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /** Requests the next interstitial once one has closed. */
    void continueAfterAd() {
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /** The folder folderName under the app's pictures storage, where saved images go. */
    static File savedFolder(Context context, String folderName) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
    }

    /**
     * Writes the bitmap as a JPEG file in savedFolder and returns its absolute path.
     */
    static String saveBitmap(Context context, Bitmap bitmap, String folderName) {
        File folder = savedFolder(context, folderName);
        folder.mkdirs();
        // The name comes from the current time in milliseconds, so later saves sort after earlier
        // ones by name while the count keeps its number of digits; Gridview_Folder_Activity relies
        // on that order.
        File file = new File(folder, "Image-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality. The try-with-resources closes the stream even when
            // writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Shows one strip of stickers as 64dp square images. What a tap does comes from clickListener,
     * which StickerPreviewAdapter overrides, so the strip and the picker share the binding code.
     */
    class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final Edit_Photo_Activity activity = Edit_Photo_Activity.this;
        final List<Sticker> items;

        StickerAdapter(List<Sticker> items) {
            this.items = items;
        }

        /**
         * A strip tap uses StickerClickListener with this adapter and the tapped position;
         * EditorTest shows such a tap adding that sticker to the drawing.
         */
        View.OnClickListener clickListener(int position) {
            return new StickerClickListener(this, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(activity);
            // 64dp converted to pixels by the screen density, e.g. 128 px at density 2; the cast
            // truncates.
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and the rows
            // need no fields of their own.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageResource(items.get(position).resId);
            // A new listener on each bind captures the position being bound, so a recycled view
            // always answers for the item it now shows.
            holder.itemView.setOnClickListener(clickListener(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** The picker's stickers: a tap only chooses one and previews it. */
    class StickerPreviewAdapter extends StickerAdapter {

        StickerPreviewAdapter(List<Sticker> items) {
            super(items);
        }

        @Override
        View.OnClickListener clickListener(int position) {
            return new StickerImageClickListener(this, position);
        }
    }
}
