/*
 * Holds four drawable resource IDs: a rotate icon and a zoom icon for the image cropper, each
 * followed by its selected variant.
 */
package app.res;

import za.co.elrebex.triplogbookandroid.R;

public abstract class DrawableResIds {
    public static final int firstId = R.drawable.ic_cropper_rotate;
    public static final int secondId = R.drawable.ic_cropper_rotate_selected;
    public static final int thirdId = R.drawable.ic_cropper_zoom;
    public static final int fourthId = R.drawable.ic_cropper_zoom_selected;
}
