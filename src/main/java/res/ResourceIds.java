package res;

import za.co.elrebex.triplogbookandroid.R;

/**
 * Holds a raw resource id.
 */
public abstract class ResourceIds {

    /**
     * A compile-time constant, so it is copied into callers; changing it requires recompiling
     * them.
     */
    public static final int resourceId = R.id.resource_id;
}
