/*
 * Passes a color picked in the dialog to applyColor with selector 2, the text-color counterpart of
 * OutlineColorPickListener's 1; cancelling changes nothing.
 */
package com.belvalor.swapface;

class TextColorPickListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {

    final TextColorClickListener clickListener;


    TextColorPickListener(TextColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
        clickListener.activity.applyColor(color, 2);
    }
}
