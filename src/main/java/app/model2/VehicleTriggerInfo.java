/*
 * Records a vehicle's trip trigger with the time it was chosen, in and out counts with their
 * dates, two more optional dates and an Android Auto flag, as one immutable value. Only the
 * trigger is checked for null. The chosen time and both counts are primitives and cannot be null,
 * while the four other dates are nullable Long values. Equality and hashing cover all nine fields
 * in declaration order, comparing the nullable dates null-safely.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class VehicleTriggerInfo {
    public final ProjectConstants.EnumVehicleTripTrigger vehicleTripTrigger;
    /**
     * A primitive long, so unlike the other dates it cannot be absent; a caller without a date
     * still has to pass some number.
     */
    public final long vehicleTripTriggerChosenDateTimeUTCLong;
    public final Long vehicleTripTriggerExplainDependencyDateUTCLong;
    /**
     * Both counts are plain ints stored as given. Nothing here keeps them non-negative or
     * consistent with the matching date fields.
     */
    public final int vehicleTripTriggerReceivedInCount;
    public final Long vehicleTripTriggerReceivedInDateUTCLong;
    public final int vehicleTripTriggerReceivedOutCount;
    public final Long vehicleTripTriggerReceivedOutDateUTCLong;
    /**
     * Null and any set date are unequal in equals, and null adds 0 to the hash.
     */
    public final Long vehicleTripTriggerWarnedNoInOutDateUTCLong;
    public final boolean vehicleHasAndroidAuto;

    public VehicleTriggerInfo(ProjectConstants.EnumVehicleTripTrigger vehicleTripTrigger, long vehicleTripTriggerChosenDateTimeUTCLong, Long vehicleTripTriggerExplainDependencyDateUTCLong, int vehicleTripTriggerReceivedInCount, Long vehicleTripTriggerReceivedInDateUTCLong, int vehicleTripTriggerReceivedOutCount, Long vehicleTripTriggerReceivedOutDateUTCLong, Long vehicleTripTriggerWarnedNoInOutDateUTCLong, boolean vehicleHasAndroidAuto) {
        // The trigger is checked first, so hashCode can call vehicleTripTrigger.hashCode without a
        // null test.
        Intrinsics.checkNotNullParameter(vehicleTripTrigger, "vehicleTripTrigger");
        this.vehicleTripTrigger = vehicleTripTrigger;
        this.vehicleTripTriggerChosenDateTimeUTCLong = vehicleTripTriggerChosenDateTimeUTCLong;
        this.vehicleTripTriggerExplainDependencyDateUTCLong = vehicleTripTriggerExplainDependencyDateUTCLong;
        this.vehicleTripTriggerReceivedInCount = vehicleTripTriggerReceivedInCount;
        this.vehicleTripTriggerReceivedInDateUTCLong = vehicleTripTriggerReceivedInDateUTCLong;
        this.vehicleTripTriggerReceivedOutCount = vehicleTripTriggerReceivedOutCount;
        this.vehicleTripTriggerReceivedOutDateUTCLong = vehicleTripTriggerReceivedOutDateUTCLong;
        this.vehicleTripTriggerWarnedNoInOutDateUTCLong = vehicleTripTriggerWarnedNoInOutDateUTCLong;
        this.vehicleHasAndroidAuto = vehicleHasAndroidAuto;
    }

    public final ProjectConstants.EnumVehicleTripTrigger getVehicleTripTrigger() {
        return this.vehicleTripTrigger;
    }

    public final long getVehicleTripTriggerChosenDateTimeUTCLong() {
        return this.vehicleTripTriggerChosenDateTimeUTCLong;
    }

    public final int getVehicleTripTriggerReceivedInCount() {
        return this.vehicleTripTriggerReceivedInCount;
    }

    public final Long getVehicleTripTriggerReceivedInDateUTCLong() {
        return this.vehicleTripTriggerReceivedInDateUTCLong;
    }

    public final int getVehicleTripTriggerReceivedOutCount() {
        return this.vehicleTripTriggerReceivedOutCount;
    }

    public final Long getVehicleTripTriggerReceivedOutDateUTCLong() {
        return this.vehicleTripTriggerReceivedOutDateUTCLong;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VehicleTriggerInfo)) return false;
        VehicleTriggerInfo that = (VehicleTriggerInfo) other;
        // The trigger is an enum, so a reference comparison is exact.
        if (this.vehicleTripTrigger != that.vehicleTripTrigger) return false;
        // The primitive long is compared with !=. The nullable Long fields below use areEqual
        // because == on Long objects compares references and can fail for equal values outside the
        // small cached range.
        if (this.vehicleTripTriggerChosenDateTimeUTCLong != that.vehicleTripTriggerChosenDateTimeUTCLong) return false;
        if (!Intrinsics.areEqual(this.vehicleTripTriggerExplainDependencyDateUTCLong, that.vehicleTripTriggerExplainDependencyDateUTCLong)) return false;
        if (this.vehicleTripTriggerReceivedInCount != that.vehicleTripTriggerReceivedInCount) return false;
        if (!Intrinsics.areEqual(this.vehicleTripTriggerReceivedInDateUTCLong, that.vehicleTripTriggerReceivedInDateUTCLong)) return false;
        if (this.vehicleTripTriggerReceivedOutCount != that.vehicleTripTriggerReceivedOutCount) return false;
        if (!Intrinsics.areEqual(this.vehicleTripTriggerReceivedOutDateUTCLong, that.vehicleTripTriggerReceivedOutDateUTCLong)) return false;
        if (!Intrinsics.areEqual(this.vehicleTripTriggerWarnedNoInOutDateUTCLong, that.vehicleTripTriggerWarnedNoInOutDateUTCLong)) return false;
        return this.vehicleHasAndroidAuto == that.vehicleHasAndroidAuto;
    }

    @Override
    public int hashCode() {
        // An enum's hashCode is its identity hash, so this method's result can differ between runs
        // of the process.
        int result = this.vehicleTripTrigger.hashCode();
        // Long.hashCode XORs the high and low 32 bits. Worked example: 1L and 4294967296L both
        // hash to 1.
        result = 31 * result + Long.hashCode(this.vehicleTripTriggerChosenDateTimeUTCLong);
        result = 31 * result + (this.vehicleTripTriggerExplainDependencyDateUTCLong == null ? 0 : this.vehicleTripTriggerExplainDependencyDateUTCLong.hashCode());
        result = 31 * result + Integer.hashCode(this.vehicleTripTriggerReceivedInCount);
        result = 31 * result + (this.vehicleTripTriggerReceivedInDateUTCLong == null ? 0 : this.vehicleTripTriggerReceivedInDateUTCLong.hashCode());
        result = 31 * result + Integer.hashCode(this.vehicleTripTriggerReceivedOutCount);
        result = 31 * result + (this.vehicleTripTriggerReceivedOutDateUTCLong == null ? 0 : this.vehicleTripTriggerReceivedOutDateUTCLong.hashCode());
        result = 31 * result + (this.vehicleTripTriggerWarnedNoInOutDateUTCLong == null ? 0 : this.vehicleTripTriggerWarnedNoInOutDateUTCLong.hashCode());
        // Boolean.hashCode adds 1231 for true and 1237 for false.
        result = 31 * result + Boolean.hashCode(this.vehicleHasAndroidAuto);
        return result;
    }

    @Override
    public String toString() {
        return "VehicleTriggerInfo(vehicleTripTrigger=" + this.vehicleTripTrigger + ", vehicleTripTriggerChosenDateTimeUTCLong=" + this.vehicleTripTriggerChosenDateTimeUTCLong + ", vehicleTripTriggerExplainDependencyDateUTCLong=" + this.vehicleTripTriggerExplainDependencyDateUTCLong + ", vehicleTripTriggerReceivedInCount=" + this.vehicleTripTriggerReceivedInCount + ", vehicleTripTriggerReceivedInDateUTCLong=" + this.vehicleTripTriggerReceivedInDateUTCLong + ", vehicleTripTriggerReceivedOutCount=" + this.vehicleTripTriggerReceivedOutCount + ", vehicleTripTriggerReceivedOutDateUTCLong=" + this.vehicleTripTriggerReceivedOutDateUTCLong + ", vehicleTripTriggerWarnedNoInOutDateUTCLong=" + this.vehicleTripTriggerWarnedNoInOutDateUTCLong + ", vehicleHasAndroidAuto=" + this.vehicleHasAndroidAuto + ")";
    }
}
