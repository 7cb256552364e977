/*
 * Casts an object to Geocoder.GeocodeListener, throwing ClassCastException for any other type.
 */
package app.location2;

import android.location.Geocoder;

public abstract class GeocoderCompat {
    public static Geocoder.GeocodeListener cast(Object obj) {
        return (Geocoder.GeocodeListener) obj;
    }
}
