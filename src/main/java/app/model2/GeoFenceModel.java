/*
 * Describes one geofence: its id and name, centre latitude and longitude, radius, and whether
 * arrival and departure are registered. It also stores a distance from the user's last location.
 * All fields are public and mutable. equals and hashCode cover all eight fields, distance
 * included.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class GeoFenceModel {

    public String geoFenceId;

    public String geoFenceName;

    public double geoFenceLatitude;

    public double geoFenceLongitude;

    /**
     * Plain int with no range check; the constructor accepts zero or negative values unchanged.
     */
    public int geoFenceRadius;

    public boolean geoFenceRegisterArrival;

    public boolean geoFenceRegisterDeparture;

    /**
     * Part of equality, so two fences that are identical except for this distance are unequal and
     * usually hash differently.
     */
    public long geoFenceDistanceFromUserLastLocation;

    public GeoFenceModel(String geoFenceId, String geoFenceName, double geoFenceLatitude, double geoFenceLongitude, int geoFenceRadius, boolean geoFenceRegisterArrival, boolean geoFenceRegisterDeparture, long geoFenceDistanceFromUserLastLocation) {
        // Only the two strings are checked; hashCode relies on both being non-null.
        Intrinsics.checkNotNullParameter(geoFenceId, "geoFenceId");
        Intrinsics.checkNotNullParameter(geoFenceName, "geoFenceName");
        this.geoFenceId = geoFenceId;
        this.geoFenceName = geoFenceName;
        this.geoFenceLatitude = geoFenceLatitude;
        this.geoFenceLongitude = geoFenceLongitude;
        this.geoFenceRadius = geoFenceRadius;
        this.geoFenceRegisterArrival = geoFenceRegisterArrival;
        this.geoFenceRegisterDeparture = geoFenceRegisterDeparture;
        this.geoFenceDistanceFromUserLastLocation = geoFenceDistanceFromUserLastLocation;
    }

    public final long getGeoFenceDistanceFromUserLastLocation() {
        return this.geoFenceDistanceFromUserLastLocation;
    }

    public final String getGeoFenceId() {
        return this.geoFenceId;
    }

    public final double getGeoFenceLatitude() {
        return this.geoFenceLatitude;
    }

    public final double getGeoFenceLongitude() {
        return this.geoFenceLongitude;
    }

    public final String getGeoFenceName() {
        return this.geoFenceName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof GeoFenceModel)) {
                return false;
            } else {
                GeoFenceModel other = (GeoFenceModel)obj;
                if (!Intrinsics.areEqual(this.geoFenceId, other.geoFenceId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.geoFenceName, other.geoFenceName)) {
                    return false;
                } else if (Double.compare(this.geoFenceLatitude, other.geoFenceLatitude) != 0) {
                    return false;
                } else if (Double.compare(this.geoFenceLongitude, other.geoFenceLongitude) != 0) {
                    return false;
                } else if (this.geoFenceRadius != other.geoFenceRadius) {
                    return false;
                } else if (this.geoFenceRegisterArrival != other.geoFenceRegisterArrival) {
                    return false;
                } else if (this.geoFenceRegisterDeparture != other.geoFenceRegisterDeparture) {
                    return false;
                } else {
                    // Compared last, after every cheaper field check has already passed.
                    return this.geoFenceDistanceFromUserLastLocation == other.geoFenceDistanceFromUserLastLocation;
                }
            }
        }
    }

    public final int getGeoFenceRadius() {
        return this.geoFenceRadius;
    }

    public final boolean getGeoFenceRegisterArrival() {
        return this.geoFenceRegisterArrival;
    }

    public final boolean getGeoFenceRegisterDeparture() {
        return this.geoFenceRegisterDeparture;
    }

    @Override
    public int hashCode() {
        // Each field's hash is computed up front, then combined in declaration order on the return
        // line.
        int idHash = this.geoFenceId.hashCode();
        int nameHash = this.geoFenceName.hashCode();
        int latitudeHash = Double.hashCode(this.geoFenceLatitude);
        int longitudeHash = Double.hashCode(this.geoFenceLongitude);
        int radiusHash = Integer.hashCode(this.geoFenceRadius);
        int arrivalHash = Boolean.hashCode(this.geoFenceRegisterArrival);
        int departureHash = Boolean.hashCode(this.geoFenceRegisterDeparture);
        int distanceHash = Long.hashCode(this.geoFenceDistanceFromUserLastLocation);
        // Starts from 31 times the id hash. Each later field is added after another multiplication
        // by 31, so swapping two fields' values changes the result.
        return ((((((31 * idHash + nameHash) * 31 + latitudeHash) * 31 + longitudeHash) * 31 + radiusHash) * 31 + arrivalHash) * 31 + departureHash) * 31 + distanceHash;
    }

    @Override
    public String toString() {
        return "GeoFenceModel(geoFenceId=" + this.geoFenceId + ", geoFenceName=" + this.geoFenceName + ", geoFenceLatitude=" + this.geoFenceLatitude + ", geoFenceLongitude=" + this.geoFenceLongitude + ", geoFenceRadius=" + this.geoFenceRadius + ", geoFenceRegisterArrival=" + this.geoFenceRegisterArrival + ", geoFenceRegisterDeparture=" + this.geoFenceRegisterDeparture + ", geoFenceDistanceFromUserLastLocation=" + this.geoFenceDistanceFromUserLastLocation + ")";
    }
}
