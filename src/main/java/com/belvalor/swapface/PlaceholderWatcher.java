/*
 * Shows the placeholder view only while the watched text is empty, and hides it as soon as any
 * character is typed.
 */
package com.belvalor.swapface;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PlaceholderWatcher implements TextWatcher {

    final Text_Activity activity;


    PlaceholderWatcher(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
        activity.placeholderText.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
