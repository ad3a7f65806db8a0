/*
 * App-wide static values kept in one place: fixed text for the app name and share message, two
 * store page addresses and a font file name, plus mutable slots for a typeface, a share bitmap and
 * an image path.
 */
package com.belvalor.swapface;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class AppConstants {

    public static String appName = "Face Swap Photo Editor";
    public static String shareMessage = "Hey! Check Out Face Swap Photo Editor;" + "Face Swap applications allows you to face swap on your" +
            " photos in a few seconds and have " +
            "fun with face swap photos..";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.swapface";
    public static String developerPageUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String fontFileName = "font3.ttf";
    /**
     * Starts null, as do shareBitmap and imagePath, so any reader must allow for null.
     */
    public static Typeface fontTypeface = null;
    public static Bitmap shareBitmap = null;
    public static String imagePath = null;
}
