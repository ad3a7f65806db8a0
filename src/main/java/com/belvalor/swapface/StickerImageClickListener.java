/*
 * Handles a tap on an item of the sticker preview adapter: the item becomes the activity's
 * selected sticker and its drawable is shown in the preview image. Unlike StickerClickListener, it
 * does not clear the current selection first.
 */
package com.belvalor.swapface;

import android.view.View;

class StickerImageClickListener implements View.OnClickListener {

    final Edit_Photo_Activity.StickerPreviewAdapter owner;
    final int position;


    StickerImageClickListener(Edit_Photo_Activity.StickerPreviewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectedSticker = owner.items.get(position);
        owner.activity.stickerPreview.setImageResource(owner.activity.selectedSticker.resId);
    }
}
