/*
 * Handles a tap on one sticker in the sticker strip. It drops the current selection, records the
 * tapped sticker on the activity, and passes that sticker's drawable id to setStickerImage. The
 * position is fixed when the listener is built, so it must still match the adapter's items when
 * tapped.
 */
package com.belvalor.swapface;

import android.view.View;

import com.bumptech.glide.Glide;

class StickerClickListener implements View.OnClickListener {

    final Edit_Photo_Activity.StickerAdapter adapter;
    final int position;


    StickerClickListener(Edit_Photo_Activity.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.clearSelection();
        adapter.activity.selectedSticker = adapter.items.get(position);
        Glide.with(adapter.activity).load(Integer.valueOf(adapter.activity.selectedSticker.resId));
        adapter.activity.setStickerImage(adapter.activity.selectedSticker.resId);
    }
}
