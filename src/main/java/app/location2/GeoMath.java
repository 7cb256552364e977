/*
 * Angle helpers working in degrees, plus a spherical destination-point calculation that returns a
 * LatLng.
 */
package app.location2;

import com.google.android.gms.maps.model.LatLng;

public final class GeoMath {
    public static final GeoMath INSTANCE = new GeoMath();

    /**
     * Maps any angle into [0, 360): Java's % keeps the sign, so -90 stays -90 and then becomes
     * 270, and 725 gives 5.
     */
    public final double normalizeDegrees(double degrees) {
        double d = degrees % 360;
        return d < 0.0 ? d + 360.0 : d;
    }

    public final double toRadians(double degrees) {
        return (degrees * 3.141592653589793d) / 180.0d;
    }

    /**
     * Signed turn from one angle to another within [-180, 180]: from 350 to 10 gives -340 + 360 =
     * 20, and from 10 to 350 gives -20.
     */
    public final double shortestDelta(double fromDegrees, double toDegrees) {
        double d = (toDegrees - fromDegrees) % 360;
        return d < -180.0d ? d + 360.0d : d > 180.0d ? d - 360.0d : d;
    }

    public final double angleBetween(double headingDegrees, double bearingFromNorthDegrees) {
        return shortestDelta(normalizeDegrees(headingDegrees), normalizeDegrees(bearingFromNorthDegrees));
    }

    // The bearing is used as given, in radians; the distance is divided by the earth radius in meters
    public final LatLng destinationPoint(double bearingRadians, double distanceMeters, double originLatitude, double originLongitude) {
        double d = distanceMeters / 6372797.6d;
        double radians = toRadians(originLatitude);
        // d is the angular distance in radians; from (0, 0) with bearing 0 and d equal to one
        // degree, asin returns d, so the latitude is 1 and the longitude term is atan2(0, cos d) =
        // 0.
        double asin = Math.asin((Math.cos(d) * Math.sin(radians)) + (Math.sin(d) * Math.cos(radians) * Math.cos(bearingRadians)));
        return new LatLng((asin * 180.0d) / 3.141592653589793d, ((toRadians(originLongitude) + Math.atan2(Math.sin(bearingRadians) * Math.sin(d) * Math.cos(radians), Math.cos(d) - (Math.sin(radians) * Math.sin(asin)))) * 180.0d) / 3.141592653589793d);
    }
}
