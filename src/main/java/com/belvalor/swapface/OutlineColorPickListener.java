package com.belvalor.swapface;

class OutlineColorPickListener implements yuku.ambilwarna.h.a_2 {

    final ColorPickerClickListener clickListener;


    OutlineColorPickListener(ColorPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(yuku.ambilwarna.h dialog) {
    }

    @Override
    public void a(yuku.ambilwarna.h dialog, int color) {
        // Mode 1 here; TextColorPickListener passes 2 to the same call.
        clickListener.activity.applyColor(color, 1);
    }
}
