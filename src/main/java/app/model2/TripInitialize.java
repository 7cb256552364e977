/*
 * Collects what is known when a trip is being set up: a time, a starting location given as a
 * description, a Place, a latitude and longitude and an extracted location-info object, how the
 * trip is being started, the vehicle and its odometer reading. The fields are public and
 * reassignable. The constructor only checks the started-by value and the vehicle for null.
 * Equality, hashing and toString use all nine fields.
 */
package app.model2;

import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;
import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import kotlin.jvm.internal.Intrinsics;

public final class TripInitialize {

    /**
     * Has no getter, so it is read through the public field. As a primitive long it can never be
     * absent, unlike the coordinates and odometer.
     */
    public long initDateTimeUTCLong;
    public String initFromPlaceDescription;
    public Place initFromPlace;
    /**
     * Latitude and longitude are separate nullable values, and nothing requires both to be set
     * together or to match the Place.
     */
    public Double initFromPlaceLatitude;
    public Double initFromPlaceLongitude;
    /**
     * Nullable and held by reference. Its own equals and hashCode decide how it affects this
     * object's equality.
     */
    public LibraryLocationExtractedLocationInfo initLocationInfo;
    /**
     * initStartedBy and initVehicle are checked for non-null at construction but stay
     * reassignable. hashCode calls hashCode on both without a null guard, so setting either to
     * null afterwards makes hashCode throw NullPointerException.
     */
    public ProjectConstants.EnumTripInProgressStartedBy initStartedBy;
    public Vehicle initVehicle;
    public Double initVehicleOdo;

    public final Place getInitFromPlace() {
        return this.initFromPlace;
    }

    public final String getInitFromPlaceDescription() {
        return this.initFromPlaceDescription;
    }

    public final Double getInitFromPlaceLatitude() {
        return this.initFromPlaceLatitude;
    }

    public final Double getInitFromPlaceLongitude() {
        return this.initFromPlaceLongitude;
    }

    public final LibraryLocationExtractedLocationInfo getInitLocationInfo() {
        return this.initLocationInfo;
    }

    public final ProjectConstants.EnumTripInProgressStartedBy getInitStartedBy() {
        return this.initStartedBy;
    }

    public final Vehicle getInitVehicle() {
        return this.initVehicle;
    }

    public final Double getInitVehicleOdo() {
        return this.initVehicleOdo;
    }

    /**
     * All nine values are stored as given, with no copying and no check that the description,
     * Place or coordinates describe the same spot.
     */
    public TripInitialize(long initDateTimeUTCLong, String initFromPlaceDescription, Place initFromPlace, Double initFromPlaceLatitude, Double initFromPlaceLongitude, LibraryLocationExtractedLocationInfo initLocationInfo, ProjectConstants.EnumTripInProgressStartedBy initStartedBy, Vehicle initVehicle, Double initVehicleOdo) {
        super();
        // Both checks run before any field is set, and each throws naming its parameter.
        Intrinsics.checkNotNullParameter(initStartedBy, "initStartedBy");
        Intrinsics.checkNotNullParameter(initVehicle, "initVehicle");
        this.initDateTimeUTCLong = initDateTimeUTCLong;
        this.initFromPlaceDescription = initFromPlaceDescription;
        this.initFromPlace = initFromPlace;
        this.initFromPlaceLatitude = initFromPlaceLatitude;
        this.initFromPlaceLongitude = initFromPlaceLongitude;
        this.initLocationInfo = initLocationInfo;
        this.initStartedBy = initStartedBy;
        this.initVehicle = initVehicle;
        this.initVehicleOdo = initVehicleOdo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TripInitialize)) {
            return false;
        } else {
            TripInitialize that = (TripInitialize) other;
            // Compares the primitive time first, then the remaining fields in declaration order,
            // using Intrinsics.areEqual for objects and identity for the enum, and stopping at the
            // first mismatch.
            if (this.initDateTimeUTCLong != that.initDateTimeUTCLong) {
                return false;
            } else if (!Intrinsics.areEqual(this.initFromPlaceDescription, that.initFromPlaceDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.initFromPlace, that.initFromPlace)) {
                return false;
            } else if (!Intrinsics.areEqual(this.initFromPlaceLatitude, that.initFromPlaceLatitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.initFromPlaceLongitude, that.initFromPlaceLongitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.initLocationInfo, that.initLocationInfo)) {
                return false;
            } else if (this.initStartedBy != that.initStartedBy) {
                return false;
            } else if (!Intrinsics.areEqual(this.initVehicle, that.initVehicle)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.initVehicleOdo, that.initVehicleOdo);
            }
        }
    }

    @Override
    public int hashCode() {
        // Seeds the hash from the time: Long.hashCode XORs its halves, so 1000L seeds 1000. Each
        // later field is then added as 31 * h + its hash, or 0 when the field is null.
        var result = Long.hashCode(this.initDateTimeUTCLong);
        result = result * 31 + (this.initFromPlaceDescription == null ? 0 : this.initFromPlaceDescription.hashCode());
        result = result * 31 + (this.initFromPlace == null ? 0 : this.initFromPlace.hashCode());
        result = result * 31 + (this.initFromPlaceLatitude == null ? 0 : this.initFromPlaceLatitude.hashCode());
        result = result * 31 + (this.initFromPlaceLongitude == null ? 0 : this.initFromPlaceLongitude.hashCode());
        result = result * 31 + (this.initLocationInfo == null ? 0 : this.initLocationInfo.hashCode());
        // The enum's hash is identity-based, so the combined result holds only within one process.
        result = result * 31 + this.initStartedBy.hashCode();
        result = result * 31 + this.initVehicle.hashCode();
        result = result * 31 + (this.initVehicleOdo == null ? 0 : this.initVehicleOdo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all nine fields, including the coordinates and vehicle, by calling each object's
        // own toString.
        return "TripInitialize(initDateTimeUTCLong=" + this.initDateTimeUTCLong + ", initFromPlaceDescription=" + this.initFromPlaceDescription + ", initFromPlace=" + this.initFromPlace + ", initFromPlaceLatitude=" + this.initFromPlaceLatitude + ", initFromPlaceLongitude=" + this.initFromPlaceLongitude + ", initLocationInfo=" + this.initLocationInfo + ", initStartedBy=" + this.initStartedBy + ", initVehicle=" + this.initVehicle + ", initVehicleOdo=" + this.initVehicleOdo + ")";
    }
}
