/*
 * Passes a color picked in the dialog to the activity's applyColor with selector 1;
 * TextColorPickListener makes the same call with 2. Cancelling does nothing.
 */
package com.belvalor.swapface;

class OutlineColorPickListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {

    final ColorPickerClickListener clickListener;


    OutlineColorPickListener(ColorPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
        clickListener.activity.applyColor(color, 1);
    }
}
