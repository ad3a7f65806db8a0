/*
 * Routes a click on its view to the editing activity's back handling, so the button acts like the
 * system back key.
 */
package com.belvalor.swapface;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final Edit_Photo_Activity activity;


    BackClickListener(Edit_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
