/*
 * Groups gaps, mileage per trip type and a total-mileage value named for the first open and last
 * close. gaps must be non-null, while the other two may be null. hashCode relies on that split: it
 * calls gaps.hashCode() directly but guards the other two. Both lists are untyped ArrayLists, so
 * nothing here constrains what they hold.
 */
package app.model2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DraraRexGapsWithTotalMileageByType {

    public final ArrayList gaps;
    public final ArrayList mileagePerTripType;
    public final Double totalMileageFirstOpenLastClose;

    /**
     * DraraRexGapsWithTotalMileageByType
     *
     * @param gaps                       gaps
     * @param mileagePerTripType         mileagePerTripType
     * @param totalMileageFirstOpenLastClose totalMileageFirstOpenLastClose
     */
    public DraraRexGapsWithTotalMileageByType(
            ArrayList gaps,
            ArrayList mileagePerTripType,
            Double totalMileageFirstOpenLastClose) {
        // A null gaps fails here, before any field is assigned, which is what lets hashCode call
        // gaps.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(gaps, "gaps");
        this.gaps = gaps;
        this.mileagePerTripType = mileagePerTripType;
        this.totalMileageFirstOpenLastClose = totalMileageFirstOpenLastClose;
    }

    public final ArrayList getGaps() {
        return this.gaps;
    }

    public final ArrayList getMileagePerTripType() {
        return this.mileagePerTripType;
    }

    public final Double getTotalMileageFirstOpenLastClose() {
        return this.totalMileageFirstOpenLastClose;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof DraraRexGapsWithTotalMileageByType other))
            return false;

        if (!Intrinsics.areEqual(this.gaps, other.gaps)) return false;

        if (!Intrinsics.areEqual(this.mileagePerTripType, other.mileagePerTripType))
            return false;

        return Intrinsics.areEqual(this.totalMileageFirstOpenLastClose, other.totalMileageFirstOpenLastClose);
    }

    @Override
    public int hashCode() {
        // Mixes the fields with 31 in the order gaps, mileagePerTripType, total; a null in either
        // of the last two adds 0.
        return (((gaps.hashCode() * 31) + (mileagePerTripType == null ? 0 : mileagePerTripType.hashCode())) * 31) + (totalMileageFirstOpenLastClose != null ? totalMileageFirstOpenLastClose.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DraraRexGapsWithTotalMileageByType(gaps=" + gaps + ", mileagePerTripType=" + mileagePerTripType + ", totalMileageFirstOpenLastClose=" + totalMileageFirstOpenLastClose + ")";
    }
}
