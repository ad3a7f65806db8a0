/*
 * Forwards a click to the editing activity, dropping any current selection before the picker is
 * opened.
 */
package com.belvalor.swapface;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final Edit_Photo_Activity activity;


    ActionClickListener(Edit_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSelection();
        activity.showPicker();
    }
}
