/*
 * Exposes the colorResourceHolder color resource id through one static constant.
 */
package app.binding;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ResourceIdHolderOne {

    public static final int resourceId = R.color.colorResourceHolder;
}
