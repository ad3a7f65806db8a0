package com.belvalor.swapface;

class TextColorPickListener implements yuku.ambilwarna.h.a_2 {

    final TextColorClickListener clickListener;


    TextColorPickListener(TextColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(yuku.ambilwarna.h dialog) {
    }

    @Override
    public void a(yuku.ambilwarna.h dialog, int color) {
        // Mode 2 here; OutlineColorPickListener passes 1 to the same call.
        clickListener.activity.applyColor(color, 2);
    }
}
