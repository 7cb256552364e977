/*
 * Gathers four color resource IDs from the app's R class into static constants with ordinal names.
 */
package app.res;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ColorResIds {
    public static final int firstId = R.color.colorTextDark;
    public static final int secondId = R.color.colorCropperDebug;
    public static final int thirdId = R.color.colorCropperOverlay;
    public static final int fourthId = R.color.colorCropperFrame;
}
