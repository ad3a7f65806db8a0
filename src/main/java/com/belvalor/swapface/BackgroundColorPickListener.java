/*
 * Applies a background color chosen in the picker dialog to the text screen and replaces any
 * texture; cancelling leaves everything unchanged.
 */
package com.belvalor.swapface;

import android.view.View;

class BackgroundColorPickListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {

    final BackgroundColorClickListener clickListener;


    BackgroundColorPickListener(BackgroundColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
        // Setting the texture name to "0" pairs with TextItemClickListener, which zeroes
        // backgroundColor when a texture is chosen.
        clickListener.activity.textureName = "0";
        clickListener.activity.backgroundColor = color;
        // The bitmap is cleared so the solid color, not an earlier texture, shows.
        clickListener.activity.previewImage.setImageBitmap(null);
        clickListener.activity.previewImage.setBackgroundColor(clickListener.activity.backgroundColor);
        clickListener.activity.previewImage.setVisibility(View.VISIBLE);
    }
}
