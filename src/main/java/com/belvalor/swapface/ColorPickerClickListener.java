/*
 * A click handler that opens an AmbilWarnaDialog starting from the activity's outlineColor and
 * passes an OutlineColorPickListener wrapping this listener as the dialog's callback.
 */
package com.belvalor.swapface;

import android.view.View;

class ColorPickerClickListener implements View.OnClickListener {

    final Text_Activity activity;

    ColorPickerClickListener(final Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        new yuku.ambilwarna.AmbilWarnaDialog(this.activity, this.activity.outlineColor, new OutlineColorPickListener(this)).show();
    }
}
