/*
 * Bundles a closing odometer reading with a trip date and the id, name and time of the last
 * update, all five nullable, as one immutable value. No field is checked, so any mix of nulls can
 * be built. Equality and hashing cover all five fields with null-safe comparison.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleMaxClosingOdoForTripDateReturn {
    public final Double closingOdo;
    /**
     * This class has no getter for this field, so callers read the public field directly. It still
     * takes part in equals and hashCode.
     */
    public final Long tripDateUTCLong;
    public final String updatedByWhoId;
    public final String updatedByWhoName;
    public final Long updatedWhen;

    /**
     * No null checks are made. An instance with every field null hashes to 0 and equals any other
     * all-null instance.
     */
    public VehicleMaxClosingOdoForTripDateReturn(Double closingOdo, Long tripDateUTCLong, String updatedByWhoId, String updatedByWhoName, Long updatedWhen) {
        this.closingOdo = closingOdo;
        this.tripDateUTCLong = tripDateUTCLong;
        this.updatedByWhoId = updatedByWhoId;
        this.updatedByWhoName = updatedByWhoName;
        this.updatedWhen = updatedWhen;
    }

    public final Double getClosingOdo() {
        return this.closingOdo;
    }

    public final String getUpdatedByWhoId() {
        return this.updatedByWhoId;
    }

    public final String getUpdatedByWhoName() {
        return this.updatedByWhoName;
    }

    public final Long getUpdatedWhen() {
        return this.updatedWhen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VehicleMaxClosingOdoForTripDateReturn)) return false;
        VehicleMaxClosingOdoForTripDateReturn that = (VehicleMaxClosingOdoForTripDateReturn) other;
        // areEqual on Double goes through Double.equals, so NaN matches NaN and 0.0 differs from
        // -0.0.
        if (!Intrinsics.areEqual(this.closingOdo, that.closingOdo)) return false;
        if (!Intrinsics.areEqual(this.tripDateUTCLong, that.tripDateUTCLong)) return false;
        if (!Intrinsics.areEqual(this.updatedByWhoId, that.updatedByWhoId)) return false;
        if (!Intrinsics.areEqual(this.updatedByWhoName, that.updatedByWhoName)) return false;
        return Intrinsics.areEqual(this.updatedWhen, that.updatedWhen);
    }

    @Override
    public int hashCode() {
        // Each null field adds 0 before the next multiply by 31. Worked example: with only
        // updatedWhen set, the result is exactly updatedWhen.hashCode().
        int result = this.closingOdo == null ? 0 : this.closingOdo.hashCode();
        result = 31 * result + (this.tripDateUTCLong == null ? 0 : this.tripDateUTCLong.hashCode());
        result = 31 * result + (this.updatedByWhoId == null ? 0 : this.updatedByWhoId.hashCode());
        result = 31 * result + (this.updatedByWhoName == null ? 0 : this.updatedByWhoName.hashCode());
        result = 31 * result + (this.updatedWhen == null ? 0 : this.updatedWhen.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "VehicleMaxClosingOdoForTripDateReturn(closingOdo=" + this.closingOdo + ", tripDateUTCLong=" + this.tripDateUTCLong + ", updatedByWhoId=" + this.updatedByWhoId + ", updatedByWhoName=" + this.updatedByWhoName + ", updatedWhen=" + this.updatedWhen + ")";
    }
}
