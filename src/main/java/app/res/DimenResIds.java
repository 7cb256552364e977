/*
 * Holds one dimension resource ID, the image cropper toolbar elevation, as a static constant.
 */
package app.res;

import za.co.elrebex.triplogbookandroid.R;

public abstract class DimenResIds {
    public static final int dimenId = R.dimen.library_image_cropper_toolbar_elevation;
}
