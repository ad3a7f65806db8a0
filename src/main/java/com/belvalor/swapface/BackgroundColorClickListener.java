/*
 * Opens a color picker dialog seeded with the text screen's current background color;
 * BackgroundColorPickListener applies the chosen color, reaching the activity through this
 * listener's field.
 */
package com.belvalor.swapface;

import android.view.View;

class BackgroundColorClickListener implements View.OnClickListener {

    final Text_Activity activity;


    BackgroundColorClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        yuku.ambilwarna.AmbilWarnaDialog dialog = new yuku.ambilwarna.AmbilWarnaDialog(activity, activity.backgroundColor, new BackgroundColorPickListener(this));
        dialog.show();
    }
}
