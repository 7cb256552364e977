/*
 * Holds the image cropper activity's layout resource ID as a static constant.
 */
package app.res;

import za.co.elrebex.triplogbookandroid.R;

public abstract class LayoutResIds {
    public static final int layoutId = R.layout.activity_image_cropper;
}
