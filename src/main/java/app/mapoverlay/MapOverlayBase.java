package app.mapoverlay;

import com.google.android.gms.maps.GoogleMap;

/**
 * Declares no members; concrete subclasses supply everything GoogleMap.InfoWindowAdapter requires.
 */
public abstract class MapOverlayBase implements GoogleMap.InfoWindowAdapter {
}
