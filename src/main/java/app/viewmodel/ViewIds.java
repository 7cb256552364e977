/*
 * Exposes the R.id.view_id resource id as a static constant, set when the class initializes.
 */
package app.viewmodel;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ViewIds {
    public static final int viewId;

    static {
        viewId = R.id.view_id;
    }
}
