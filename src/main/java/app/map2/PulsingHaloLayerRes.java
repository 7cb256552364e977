/*
 * Gives three layout view ids halo-layer names; the abstract class holds only these constants.
 */
package app.map2;

import za.co.elrebex.triplogbookandroid.R;

public abstract class PulsingHaloLayerRes {
    public static final int haloStartRes = R.id.markerNumberText;
    public static final int haloMidRes = R.id.markerIconImage;
    public static final int haloEndRes = R.id.markerWaypointText;
}
