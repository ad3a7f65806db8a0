/*
 * Runs on each global layout pass of the text screen and switches the selected tool according to
 * whether the soft keyboard is showing. While the keyboard is up it hides the keyboard bar and
 * selects the keyboard tool. Once the keyboard is down, it returns to the default tool only if
 * keyboardWasOpen is false. The listed errors from either branch are printed and swallowed, so
 * they do not end the layout pass.
 */
package com.belvalor.swapface;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;

class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Text_Activity activity;


    RootLayoutListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Switch tools depending on whether the soft keyboard is shown
        if (Text_Activity.isKeyboardOpen(activity, activity.canvasView.getRootView())) {
            try {
                activity.keyboardBar.setVisibility(View.INVISIBLE);
                activity.selectTool(R.id.ic_kb);
                // Cleared here so that a later pass with the keyboard hidden restores the default
                // tool.
                activity.keyboardWasOpen = false;
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!activity.keyboardWasOpen) {
            try {
                activity.selectTool(activity.defaultTool.getId());
                // Beyond marking the tool as selected, this also runs the default tool's own click
                // handler.
                activity.defaultTool.performClick();
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
