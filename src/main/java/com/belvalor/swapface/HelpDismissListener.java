/*
 * When the help dialog is dismissed, calls dismiss again on it and finishes the activity, so every
 * way of closing the dialog ends the HelpActivity.
 */
package com.belvalor.swapface;

import android.content.DialogInterface;

class HelpDismissListener implements DialogInterface.OnDismissListener {

    final HelpActivity activity;

    HelpDismissListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
