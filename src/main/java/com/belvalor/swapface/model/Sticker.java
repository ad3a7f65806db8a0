/*
 * A sticker, held as the drawable resource id that the editing screen's strip and picker show and
 * place.
 */
package com.belvalor.swapface.model;

import com.belvalor.swapface.AppConstants;

/**
 * One sticker of a strip, named by its drawable.
 */
public class Sticker {

    /** The asset font of the sticker panel's title. */
    public static String fontPath = AppConstants.fontFileName;

    public int resId;

    public Sticker(int resId) {
        this.resId = resId;
    }
}
