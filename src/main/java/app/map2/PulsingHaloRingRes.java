/*
 * Holds one dimension resource id under a halo-ring name.
 */
package app.map2;

import za.co.elrebex.triplogbookandroid.R;

public abstract class PulsingHaloRingRes {
    public static final int haloRingRes = R.dimen.marker_halo_ring_size;
}
