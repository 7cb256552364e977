/*
 * Holds the state of a trip that is under way: its id, start instant, user, vehicle and opening
 * odometer reading, the from and to locations each given in three forms, how the trip was started,
 * whether it is live tracked, its type, and a group of timestamps, coordinates and a flag for
 * long-running-trip handling. Every field is public and reassignable. Equals, hashCode and
 * toString read all nineteen fields, so any change to a field changes the instance's hash.
 */
package app.model2;

import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.models.DraraRexPlaceCoordsWithInfo;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import kotlin.jvm.internal.Intrinsics;

public final class TripInProgress {

    /**
     * This id, tripUserId, tripStartedBy and draraRexType are hashed without a null guard.
     * Assigning null to any of them after construction makes hashCode throw NullPointerException.
     */
    public String tripInProgressId;
    /**
     * A primitive long, so a trip always has a start value, and the constructor accepts any value,
     * including 0.
     */
    public long tripStartDateTimeUTCLong;
    public String tripUserId;
    /**
     * Nullable: unlike the id, user, started-by and type fields, the vehicle is not checked at
     * construction, and equals and hashCode guard it for null.
     */
    public Vehicle tripVehicle;
    /**
     * Boxed so the opening reading can be absent. Double.equals compares bit patterns, so readings
     * of 0.0 and -0.0 are unequal.
     */
    public Double tripODOOpen;
    /**
     * The from location is carried as three independent nullable values: a Place, a free-text
     * description and a coordinates object. Nothing here requires any one of them or keeps them
     * consistent, and equality needs all three to match.
     */
    public Place tripFromPlace;
    public String tripFromPlaceManualDescription;
    public DraraRexPlaceCoordsWithInfo tripFromPlaceCoordsWithInfo;
    /**
     * The to location has the same three forms as the from location and is compared and hashed the
     * same way.
     */
    public Place tripToPlace;
    public String tripToPlaceManualDescription;
    public DraraRexPlaceCoordsWithInfo tripToPlaceCoordsWithInfo;
    /**
     * Checked for non-null at construction and compared by identity in equals, like each enum
     * field in this class.
     */
    public ProjectConstants.EnumTripInProgressStartedBy tripStartedBy;
    public boolean tripIsLiveTracked;
    public ProjectConstants.EnumDraraRexType draraRexType;
    /**
     * Nullable, so null and any set value compare unequal; setting or clearing it changes both
     * equality and hash.
     */
    public Long lastNotifiedUserAboutLongRunningTripDateTimeUTCLong;
    /**
     * These three nullable values, a time, a latitude and a longitude, are stored, compared and
     * hashed independently. Nothing ties them together, so one can be set while the others stay
     * null.
     */
    public Long lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong;
    public Double lastEvalutedLongRunningTripCreatePlaceLatitude;
    public Double lastEvalutedLongRunningTripCreatePlaceLongitude;
    /**
     * A primitive flag, so it defaults to whatever the constructor is given and is never absent.
     */
    public boolean talkToUserAboutLongRunningTrip;

    public final String getTripInProgressId() {
        return this.tripInProgressId;
    }

    public final long getTripStartDateTimeUTCLong() {
        return this.tripStartDateTimeUTCLong;
    }

    public final String getTripUserId() {
        return this.tripUserId;
    }

    public final Vehicle getTripVehicle() {
        return this.tripVehicle;
    }

    public final Double getTripODOOpen() {
        return this.tripODOOpen;
    }

    public final Place getTripFromPlace() {
        return this.tripFromPlace;
    }

    public final String getTripFromPlaceManualDescription() {
        return this.tripFromPlaceManualDescription;
    }

    public final DraraRexPlaceCoordsWithInfo getTripFromPlaceCoordsWithInfo() {
        return this.tripFromPlaceCoordsWithInfo;
    }

    public final Place getTripToPlace() {
        return this.tripToPlace;
    }

    public final String getTripToPlaceManualDescription() {
        return this.tripToPlaceManualDescription;
    }

    public final DraraRexPlaceCoordsWithInfo getTripToPlaceCoordsWithInfo() {
        return this.tripToPlaceCoordsWithInfo;
    }

    public final ProjectConstants.EnumTripInProgressStartedBy getTripStartedBy() {
        return this.tripStartedBy;
    }

    public final boolean getTripIsLiveTracked() {
        return this.tripIsLiveTracked;
    }

    public final ProjectConstants.EnumDraraRexType getDraraRexType() {
        return this.draraRexType;
    }

    public final Long getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong() {
        return this.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong;
    }

    public final Long getLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong() {
        return this.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong;
    }

    public final Double getLastEvalutedLongRunningTripCreatePlaceLatitude() {
        return this.lastEvalutedLongRunningTripCreatePlaceLatitude;
    }

    public final Double getLastEvalutedLongRunningTripCreatePlaceLongitude() {
        return this.lastEvalutedLongRunningTripCreatePlaceLongitude;
    }

    public final boolean getTalkToUserAboutLongRunningTrip() {
        return this.talkToUserAboutLongRunningTrip;
    }

    /**
     * Takes all nineteen fields by position. Only four are checked; the rest are stored as given,
     * and the Place, Vehicle and coordinate objects are kept by reference rather than copied.
     */
    public TripInProgress(String tripInProgressId, long tripStartDateTimeUTCLong, String tripUserId, Vehicle tripVehicle, Double tripODOOpen, Place tripFromPlace, String tripFromPlaceManualDescription, DraraRexPlaceCoordsWithInfo tripFromPlaceCoordsWithInfo, Place tripToPlace, String tripToPlaceManualDescription, DraraRexPlaceCoordsWithInfo tripToPlaceCoordsWithInfo, ProjectConstants.EnumTripInProgressStartedBy tripStartedBy, boolean tripIsLiveTracked, ProjectConstants.EnumDraraRexType draraRexType, Long lastNotifiedUserAboutLongRunningTripDateTimeUTCLong, Long lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong, Double lastEvalutedLongRunningTripCreatePlaceLatitude, Double lastEvalutedLongRunningTripCreatePlaceLongitude, boolean talkToUserAboutLongRunningTrip) {
        super();
        // All four checks run before any assignment, so a rejected argument never produces a
        // partly filled instance. Each failing check throws naming the parameter.
        Intrinsics.checkNotNullParameter(tripInProgressId, "tripInProgressId");
        Intrinsics.checkNotNullParameter(tripUserId, "tripUserId");
        Intrinsics.checkNotNullParameter(tripStartedBy, "tripStartedBy");
        Intrinsics.checkNotNullParameter(draraRexType, "draraRexType");
        this.tripInProgressId = tripInProgressId;
        this.tripStartDateTimeUTCLong = tripStartDateTimeUTCLong;
        this.tripUserId = tripUserId;
        this.tripVehicle = tripVehicle;
        this.tripODOOpen = tripODOOpen;
        this.tripFromPlace = tripFromPlace;
        this.tripFromPlaceManualDescription = tripFromPlaceManualDescription;
        this.tripFromPlaceCoordsWithInfo = tripFromPlaceCoordsWithInfo;
        this.tripToPlace = tripToPlace;
        this.tripToPlaceManualDescription = tripToPlaceManualDescription;
        this.tripToPlaceCoordsWithInfo = tripToPlaceCoordsWithInfo;
        this.tripStartedBy = tripStartedBy;
        this.tripIsLiveTracked = tripIsLiveTracked;
        this.draraRexType = draraRexType;
        this.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong = lastNotifiedUserAboutLongRunningTripDateTimeUTCLong;
        this.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong;
        this.lastEvalutedLongRunningTripCreatePlaceLatitude = lastEvalutedLongRunningTripCreatePlaceLatitude;
        this.lastEvalutedLongRunningTripCreatePlaceLongitude = lastEvalutedLongRunningTripCreatePlaceLongitude;
        this.talkToUserAboutLongRunningTrip = talkToUserAboutLongRunningTrip;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TripInProgress)) {
            return false;
        } else {
            TripInProgress that = (TripInProgress) other;
            // Fields are compared in declaration order, stopping at the first difference. Strings,
            // boxed numbers and model objects use Intrinsics.areEqual, while primitives and enum
            // constants use == or !=.
            if (!Intrinsics.areEqual(this.tripInProgressId, that.tripInProgressId)) {
                return false;
            } else if (this.tripStartDateTimeUTCLong != that.tripStartDateTimeUTCLong) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripUserId, that.tripUserId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripVehicle, that.tripVehicle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripODOOpen, that.tripODOOpen)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripFromPlace, that.tripFromPlace)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripFromPlaceManualDescription, that.tripFromPlaceManualDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripFromPlaceCoordsWithInfo, that.tripFromPlaceCoordsWithInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripToPlace, that.tripToPlace)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripToPlaceManualDescription, that.tripToPlaceManualDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripToPlaceCoordsWithInfo, that.tripToPlaceCoordsWithInfo)) {
                return false;
            } else if (this.tripStartedBy != that.tripStartedBy) {
                return false;
            } else if (this.tripIsLiveTracked != that.tripIsLiveTracked) {
                return false;
            } else if (this.draraRexType != that.draraRexType) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong, that.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong, that.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastEvalutedLongRunningTripCreatePlaceLatitude, that.lastEvalutedLongRunningTripCreatePlaceLatitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastEvalutedLongRunningTripCreatePlaceLongitude, that.lastEvalutedLongRunningTripCreatePlaceLongitude)) {
                return false;
            } else {
                return this.talkToUserAboutLongRunningTrip == that.talkToUserAboutLongRunningTrip;
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from the id and folds in each field in declaration order with the 31 * h + field
        // pattern, adding 0 for each nullable field that is null.
        var result = this.tripInProgressId.hashCode();
        // Long.hashCode XORs the upper and lower 32 bits, so a start of 1L contributes 1.
        result = result * 31 + Long.hashCode(this.tripStartDateTimeUTCLong);
        result = result * 31 + this.tripUserId.hashCode();
        result = result * 31 + (this.tripVehicle == null ? 0 : this.tripVehicle.hashCode());
        result = result * 31 + (this.tripODOOpen == null ? 0 : this.tripODOOpen.hashCode());
        result = result * 31 + (this.tripFromPlace == null ? 0 : this.tripFromPlace.hashCode());
        result = result * 31 + (this.tripFromPlaceManualDescription == null ? 0 : this.tripFromPlaceManualDescription.hashCode());
        result = result * 31 + (this.tripFromPlaceCoordsWithInfo == null ? 0 : this.tripFromPlaceCoordsWithInfo.hashCode());
        result = result * 31 + (this.tripToPlace == null ? 0 : this.tripToPlace.hashCode());
        result = result * 31 + (this.tripToPlaceManualDescription == null ? 0 : this.tripToPlaceManualDescription.hashCode());
        result = result * 31 + (this.tripToPlaceCoordsWithInfo == null ? 0 : this.tripToPlaceCoordsWithInfo.hashCode());
        // Enum hashes come from object identity, so this hash is stable only within one process
        // and should not be stored or sent elsewhere.
        result = result * 31 + this.tripStartedBy.hashCode();
        // Live tracking adds 1231 when true and 1237 when false.
        result = result * 31 + Boolean.hashCode(this.tripIsLiveTracked);
        result = result * 31 + this.draraRexType.hashCode();
        result = result * 31 + (this.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong == null ? 0 : this.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong.hashCode());
        result = result * 31 + (this.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong == null ? 0 : this.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong.hashCode());
        result = result * 31 + (this.lastEvalutedLongRunningTripCreatePlaceLatitude == null ? 0 : this.lastEvalutedLongRunningTripCreatePlaceLatitude.hashCode());
        result = result * 31 + (this.lastEvalutedLongRunningTripCreatePlaceLongitude == null ? 0 : this.lastEvalutedLongRunningTripCreatePlaceLongitude.hashCode());
        // The final flag is folded in last, so two trips that differ only in this flag differ in
        // hash by 1231 - 1237 = -6.
        result = result * 31 + Boolean.hashCode(this.talkToUserAboutLongRunningTrip);
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field, including the user id, odometer and coordinates, so the string
        // carries the whole trip state wherever it is printed.
        return "TripInProgress(tripInProgressId=" + this.tripInProgressId + ", tripStartDateTimeUTCLong=" + this.tripStartDateTimeUTCLong + ", tripUserId=" + this.tripUserId + ", tripVehicle=" + this.tripVehicle + ", tripODOOpen=" + this.tripODOOpen + ", tripFromPlace=" + this.tripFromPlace + ", tripFromPlaceManualDescription=" + this.tripFromPlaceManualDescription + ", tripFromPlaceCoordsWithInfo=" + this.tripFromPlaceCoordsWithInfo + ", tripToPlace=" + this.tripToPlace + ", tripToPlaceManualDescription=" + this.tripToPlaceManualDescription + ", tripToPlaceCoordsWithInfo=" + this.tripToPlaceCoordsWithInfo + ", tripStartedBy=" + this.tripStartedBy + ", tripIsLiveTracked=" + this.tripIsLiveTracked + ", draraRexType=" + this.draraRexType + ", lastNotifiedUserAboutLongRunningTripDateTimeUTCLong=" + this.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong + ", lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong=" + this.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong + ", lastEvalutedLongRunningTripCreatePlaceLatitude=" + this.lastEvalutedLongRunningTripCreatePlaceLatitude + ", lastEvalutedLongRunningTripCreatePlaceLongitude=" + this.lastEvalutedLongRunningTripCreatePlaceLongitude + ", talkToUserAboutLongRunningTrip=" + this.talkToUserAboutLongRunningTrip + ")";
    }
}
