/*
 * Bundles the inputs for a long-running-trip recommendation: whether to talk to the user, the trip
 * duration, its type and source, the trip-in-progress id, and the three simulatePlaceIn values.
 * The first three fields are fixed at construction and the rest can be reassigned later. Equality,
 * hashing and toString cover all eight fields, so two parameter sets are interchangeable only when
 * every field matches.
 */
package app.model2;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import kotlin.jvm.internal.Intrinsics;

public final class LongRunningTripRecommendationParams {

    public final boolean talkToUser;
    public final Long tripDurationMillis;
    /**
     * Has no getter, so callers read the public field directly.
     */
    public final ProjectConstants.EnumDraraRexType draraRexType;
    /**
     * From here down the fields are not final. Because equals and hashCode read them, reassigning
     * one while the object is held in a hash-based set or map leaves it filed under a stale hash,
     * and lookups then miss it.
     */
    public String tripInProgressId;
    public ProjectConstants.EnumLongRunningTripSource longRunningTripSource;
    public boolean simulatePlaceIn;
    public String simulatePlaceInPlaceId;
    public boolean simulatePlaceInIsExistingPlace;

    public final boolean getTalkToUser() {
        return this.talkToUser;
    }

    public final Long getTripDurationMillis() {
        return this.tripDurationMillis;
    }

    public final String getTripInProgressId() {
        return this.tripInProgressId;
    }

    public final ProjectConstants.EnumLongRunningTripSource getLongRunningTripSource() {
        return this.longRunningTripSource;
    }

    public final boolean getSimulatePlaceIn() {
        return this.simulatePlaceIn;
    }

    public final String getSimulatePlaceInPlaceId() {
        return this.simulatePlaceInPlaceId;
    }

    public final boolean getSimulatePlaceInIsExistingPlace() {
        return this.simulatePlaceInIsExistingPlace;
    }

    /**
     * Stores every argument as given with no null checks, so any reference field, including both
     * enums and both ids, may be null. Equals and hashCode tolerate null in each of them.
     */
    public LongRunningTripRecommendationParams(boolean talkToUser, Long tripDurationMillis, ProjectConstants.EnumDraraRexType draraRexType, String tripInProgressId, ProjectConstants.EnumLongRunningTripSource longRunningTripSource, boolean simulatePlaceIn, String simulatePlaceInPlaceId, boolean simulatePlaceInIsExistingPlace) {
        super();
        this.talkToUser = talkToUser;
        this.tripDurationMillis = tripDurationMillis;
        this.draraRexType = draraRexType;
        this.tripInProgressId = tripInProgressId;
        this.longRunningTripSource = longRunningTripSource;
        this.simulatePlaceIn = simulatePlaceIn;
        this.simulatePlaceInPlaceId = simulatePlaceInPlaceId;
        this.simulatePlaceInIsExistingPlace = simulatePlaceInIsExistingPlace;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LongRunningTripRecommendationParams)) {
            return false;
        } else {
            LongRunningTripRecommendationParams that = (LongRunningTripRecommendationParams) other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            // Booleans and enum constants use == because each enum constant is a single instance.
            // Nullable objects go through Intrinsics.areEqual, which treats two nulls as equal and
            // otherwise calls equals on the first.
            if (this.talkToUser != that.talkToUser) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripDurationMillis, that.tripDurationMillis)) {
                return false;
            } else if (this.draraRexType != that.draraRexType) {
                return false;
            } else if (!Intrinsics.areEqual(this.tripInProgressId, that.tripInProgressId)) {
                return false;
            } else if (this.longRunningTripSource != that.longRunningTripSource) {
                return false;
            } else if (this.simulatePlaceIn != that.simulatePlaceIn) {
                return false;
            } else if (!Intrinsics.areEqual(this.simulatePlaceInPlaceId, that.simulatePlaceInPlaceId)) {
                return false;
            } else {
                return this.simulatePlaceInIsExistingPlace == that.simulatePlaceInIsExistingPlace;
            }
        }
    }

    @Override
    public int hashCode() {
        // This gives the same result as the usual 31 * h + field chain. For example, false with a
        // null duration gives 1237 * 31 = 38347 before draraRexType is mixed in.
        var result = Boolean.hashCode(this.talkToUser) * 31;
        result = result + (this.tripDurationMillis == null ? 0 : this.tripDurationMillis.hashCode());
        // A null enum contributes 0. A non-null constant contributes its identity-based hash,
        // which stays stable within one process but can differ between runs, so this hash must not
        // be persisted or compared across processes.
        result = result * 31 + (this.draraRexType == null ? 0 : this.draraRexType.hashCode());
        result = result * 31 + (this.tripInProgressId == null ? 0 : this.tripInProgressId.hashCode());
        result = result * 31 + (this.longRunningTripSource == null ? 0 : this.longRunningTripSource.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a flag never contributes 0,
        // even when false.
        result = result * 31 + Boolean.hashCode(this.simulatePlaceIn);
        result = result * 31 + (this.simulatePlaceInPlaceId == null ? 0 : this.simulatePlaceInPlaceId.hashCode());
        // The last flag is folded in like the others, so two objects that differ only in
        // simulatePlaceInIsExistingPlace differ in hash by 1231 - 1237 = -6.
        result = result * 31 + Boolean.hashCode(this.simulatePlaceInIsExistingPlace);
        return result;
    }

    @Override
    public String toString() {
        return "LongRunningTripInfoForRecommendationParams(talkToUser=" + this.talkToUser + ", tripDurationMillis=" + this.tripDurationMillis + ", draraRexType=" + this.draraRexType + ", tripInProgressId=" + this.tripInProgressId + ", longRunningTripSource=" + this.longRunningTripSource + ", simulatePlaceIn=" + this.simulatePlaceIn + ", simulatePlaceInPlaceId=" + this.simulatePlaceInPlaceId + ", simulatePlaceInIsExistingPlace=" + this.simulatePlaceInIsExistingPlace + ")";
    }
}
