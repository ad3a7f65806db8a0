/*
 * Click handler that returns to Gridview_Folder_Activity with CLEAR_TOP, so an existing instance
 * is reused and the screens above it are dropped, then finishes the calling activity; any failure
 * is only printed.
 */
package com.belvalor.swapface;

import android.content.Intent;
import android.view.View;

class GridviewOpenListener implements View.OnClickListener {
    final PickMyImage activity;

    GridviewOpenListener(PickMyImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent(activity.getApplicationContext(), Gridview_Folder_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
