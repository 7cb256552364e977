/*
 * Exposes three R.integer resource identifiers as constants. These are resource ids, not the
 * integer values themselves.
 */
package app.resource;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ViewIds {
    public static final int firstResId = R.integer.view_ids_first;
    public static final int secondResId = R.integer.view_ids_second;
    public static final int thirdResId = R.integer.view_ids_third;
}
