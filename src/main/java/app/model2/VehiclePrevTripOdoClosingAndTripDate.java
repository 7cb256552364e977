/*
 * Bundles a closing odometer reading with a trip date and the id, name and time of the last
 * update, all five nullable, as one immutable value. No field is checked, and equality and hashing
 * cover all five fields null-safely in declaration order.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class VehiclePrevTripOdoClosingAndTripDate {
    public final Double closingODO;
    public final Long tripDateUTCLong;
    public final String updatedByWhoId;
    public final String updatedByWhoName;
    /**
     * This class has no getter for this field, so callers read the public field. It still counts
     * in equals and hashCode.
     */
    public final Long updatedWhen;

    /**
     * All arguments are stored unchecked, so a record with no closing reading can be built with
     * null values.
     */
    public VehiclePrevTripOdoClosingAndTripDate(Double closingODO, Long tripDateUTCLong, String updatedByWhoId, String updatedByWhoName, Long updatedWhen) {
        this.closingODO = closingODO;
        this.tripDateUTCLong = tripDateUTCLong;
        this.updatedByWhoId = updatedByWhoId;
        this.updatedByWhoName = updatedByWhoName;
        this.updatedWhen = updatedWhen;
    }

    public final Double getClosingODO() {
        return closingODO;
    }

    public final Long getTripDateUTCLong() {
        return tripDateUTCLong;
    }

    public final String getUpdatedByWhoId() {
        return updatedByWhoId;
    }

    public final String getUpdatedByWhoName() {
        return updatedByWhoName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VehiclePrevTripOdoClosingAndTripDate)) return false;
        VehiclePrevTripOdoClosingAndTripDate that = (VehiclePrevTripOdoClosingAndTripDate) other;
        // areEqual compares the boxed values by content. Two separately created Double or Long
        // objects with the same value therefore match, which == would not guarantee.
        if (!Intrinsics.areEqual(this.closingODO, that.closingODO)) return false;
        if (!Intrinsics.areEqual(this.tripDateUTCLong, that.tripDateUTCLong)) return false;
        if (!Intrinsics.areEqual(this.updatedByWhoId, that.updatedByWhoId)) return false;
        if (!Intrinsics.areEqual(this.updatedByWhoName, that.updatedByWhoName)) return false;
        return Intrinsics.areEqual(this.updatedWhen, that.updatedWhen);
    }

    @Override
    public int hashCode() {
        // Worked example: with only closingODO set, every later step multiplies by 31 and adds 0.
        // The result is closingODO.hashCode() times 31 to the fourth power, kept within int
        // overflow.
        int result = closingODO == null ? 0 : closingODO.hashCode();
        result = 31 * result + (tripDateUTCLong == null ? 0 : tripDateUTCLong.hashCode());
        result = 31 * result + (updatedByWhoId == null ? 0 : updatedByWhoId.hashCode());
        result = 31 * result + (updatedByWhoName == null ? 0 : updatedByWhoName.hashCode());
        result = 31 * result + (updatedWhen == null ? 0 : updatedWhen.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "VehiclePrevTripOdoClosingAndTripDate(closingODO=" + closingODO + ", tripDateUTCLong=" + tripDateUTCLong + ", updatedByWhoId=" + updatedByWhoId + ", updatedByWhoName=" + updatedByWhoName + ", updatedWhen=" + updatedWhen + ")";
    }
}
