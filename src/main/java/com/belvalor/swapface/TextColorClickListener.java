/*
 * Opens a color picker seeded with the text screen's current text color; TextColorPickListener
 * applies the result through this listener's activity field.
 */
package com.belvalor.swapface;

import android.view.View;

class TextColorClickListener implements View.OnClickListener {

    final Text_Activity activity;


    TextColorClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        yuku.ambilwarna.AmbilWarnaDialog dialog = new yuku.ambilwarna.AmbilWarnaDialog(activity, activity.textColor, new TextColorPickListener(this));
        dialog.show();
    }
}
