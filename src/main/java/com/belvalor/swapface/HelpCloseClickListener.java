/*
 * A click handler that dismisses the given dialog and finishes the HelpActivity. HelpActivity sets
 * it on the cancelbtn view, and the dismiss also triggers HelpDismissListener.
 */
package com.belvalor.swapface;

import android.app.Dialog;
import android.view.View;

class HelpCloseClickListener implements View.OnClickListener {

    final HelpActivity activity;
    final Dialog dialog;

    HelpCloseClickListener(final HelpActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
