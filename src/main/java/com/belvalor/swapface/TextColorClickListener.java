package com.belvalor.swapface;

import android.view.View;

class TextColorClickListener implements View.OnClickListener {

    final Text_Activity activity;


    TextColorClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog on each click, given the current textColor.
        yuku.ambilwarna.h dialog = new yuku.ambilwarna.h(activity, activity.textColor, new TextColorPickListener(this));
        dialog.d();
    }
}
