/*
 * Exposes the library_image_downloader_loading drawable resource id as a static constant.
 */
package app.binding;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ResourceIdHolderTwo {

    public static final int resourceId = R.drawable.library_image_downloader_loading;
}
