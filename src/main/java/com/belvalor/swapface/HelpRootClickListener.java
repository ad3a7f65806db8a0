/*
 * A click handler with an empty onClick, so a tap on the view it is set on does nothing.
 */
package com.belvalor.swapface;

import android.view.View;

class HelpRootClickListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpRootClickListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
    }
}
