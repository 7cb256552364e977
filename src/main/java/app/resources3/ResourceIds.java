/*
 * Exposes one drawable resource id as a static constant set when the class initializes.
 */
package app.resources3;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ResourceIds {
    public static final int primaryResourceId;

    static {
        primaryResourceId = R.drawable.primary_resource;
    }
}
