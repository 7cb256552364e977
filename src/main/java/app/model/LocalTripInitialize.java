/*
 * Captures the starting state of a trip: a timestamp, an optional origin place (description, id,
 * coordinates), an optional location-info string, who started it, the vehicle id and an optional
 * odometer reading. Only the starter and the vehicle id are required to be non-null; every other
 * reference field, including the boxed Double coordinates and odometer, may be null to mean
 * absent. All nine fields are public and mutable, and equals, hashCode and toString cover every
 * one of them. An instance changed while held in a hash set, or used as a map key, may therefore
 * no longer be found.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocalTripInitialize {

    /**
     * Single shared Companion instance, created at class load; Companion declares only
     * constructors.
     */
    public static final Companion companion = new Companion(null);
    public long initDateTimeUtcLong;
    public String initFromPlaceDescription;
    public String initFromPlaceId;
    /**
     * Boxed so that null can mark missing coordinates, which a primitive double could not.
     */
    public Double initFromPlaceLatitude;
    public Double initFromPlaceLongitude;
    public String initLocationInfoDataString;
    public String initStartedBy;
    public String initVehicleId;
    public Double initVehicleOdo;

    /**
     * Parameters follow the field declaration order. A null initStartedBy or initVehicleId fails
     * immediately, with an exception naming the argument.
     */
    public LocalTripInitialize(long initDateTimeUtcLong, String initFromPlaceDescription, String initFromPlaceId, Double initFromPlaceLatitude, Double initFromPlaceLongitude, String initLocationInfoDataString, String initStartedBy, String initVehicleId, Double initVehicleOdo) {
        Intrinsics.checkNotNullParameter(initStartedBy, "initStartedBy");
        Intrinsics.checkNotNullParameter(initVehicleId, "initVehicleId");
        this.initDateTimeUtcLong = initDateTimeUtcLong;
        this.initFromPlaceDescription = initFromPlaceDescription;
        this.initFromPlaceId = initFromPlaceId;
        this.initFromPlaceLatitude = initFromPlaceLatitude;
        this.initFromPlaceLongitude = initFromPlaceLongitude;
        this.initLocationInfoDataString = initLocationInfoDataString;
        this.initStartedBy = initStartedBy;
        this.initVehicleId = initVehicleId;
        this.initVehicleOdo = initVehicleOdo;
    }

    /**
     * Returns the same value as getInitDateTimeUtcLong; only the capitalisation differs.
     */
    public final long getInitDateTimeUTCLong() {
        return initDateTimeUtcLong;
    }

    public final long getInitDateTimeUtcLong() {
        return this.initDateTimeUtcLong;
    }

    public final String getInitFromPlaceDescription() {
        return this.initFromPlaceDescription;
    }

    public final String getInitFromPlaceId() {
        return this.initFromPlaceId;
    }

    public final Double getInitFromPlaceLatitude() {
        return this.initFromPlaceLatitude;
    }

    public final Double getInitFromPlaceLongitude() {
        return this.initFromPlaceLongitude;
    }

    /**
     * The Double fields compare through Double.equals, so NaN equals NaN while 0.0 and -0.0
     * differ, unlike the == operator on primitive doubles.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalTripInitialize)) {
            return false;
        }
        LocalTripInitialize localTripInitialize = (LocalTripInitialize) obj;
        if (this.initDateTimeUtcLong != localTripInitialize.initDateTimeUtcLong) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initFromPlaceDescription, localTripInitialize.initFromPlaceDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initFromPlaceId, localTripInitialize.initFromPlaceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initFromPlaceLatitude, localTripInitialize.initFromPlaceLatitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initFromPlaceLongitude, localTripInitialize.initFromPlaceLongitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initLocationInfoDataString, localTripInitialize.initLocationInfoDataString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initStartedBy, localTripInitialize.initStartedBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initVehicleId, localTripInitialize.initVehicleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initVehicleOdo, localTripInitialize.initVehicleOdo)) {
            return false;
        }
        return true;
    }

    public final String getInitLocationInfoDataString() {
        return this.initLocationInfoDataString;
    }

    public final String getInitStartedBy() {
        return this.initStartedBy;
    }

    public final String getInitVehicleId() {
        return this.initVehicleId;
    }

    public int hashCode() {
        int dateTimeHash = Long.hashCode(this.initDateTimeUtcLong);
        // partial already ends with the last multiply by 31, so adding the odometer hash completes
        // the same 31-based fold used for the other fields; each null optional contributes 0.
        int partial = ((((((((((((((dateTimeHash * 31) + (this.initFromPlaceDescription == null ? 0 : this.initFromPlaceDescription.hashCode())) * 31) + (this.initFromPlaceId == null ? 0 : this.initFromPlaceId.hashCode())) * 31) + (this.initFromPlaceLatitude == null ? 0 : this.initFromPlaceLatitude.hashCode())) * 31) + (this.initFromPlaceLongitude == null ? 0 : this.initFromPlaceLongitude.hashCode())) * 31) + (this.initLocationInfoDataString == null ? 0 : this.initLocationInfoDataString.hashCode())) * 31) + this.initStartedBy.hashCode()) * 31) + this.initVehicleId.hashCode()) * 31;
        return partial + (this.initVehicleOdo == null ? 0 : this.initVehicleOdo.hashCode());
    }

    public final Double getInitVehicleOdo() {
        return this.initVehicleOdo;
    }

    public String toString() {
        // Text form of all nine fields; null values print as null.
        return "LocalTripInitialize(initDateTimeUTCLong=" + this.initDateTimeUtcLong + ", initFromPlaceDescription=" + this.initFromPlaceDescription + ", initFromPlaceId=" + this.initFromPlaceId + ", initFromPlaceLatitude=" + this.initFromPlaceLatitude + ", initFromPlaceLongitude=" + this.initFromPlaceLongitude + ", initLocationInfoDataString=" + this.initLocationInfoDataString + ", initStartedBy=" + this.initStartedBy + ", initVehicleId=" + this.initVehicleId + ", initVehicleOdo=" + this.initVehicleOdo + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
