/*
 * Holds two optional dates, a chosen date and a last-warned date, as one immutable value. Equality
 * and hashing handle nulls.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleTripTriggerDatesGeneral {
    public final Long dateChosen;
    public final Long dateLastWarned;

    public VehicleTripTriggerDatesGeneral(Long dateChosen, Long dateLastWarned) {
        this.dateChosen = dateChosen;
        this.dateLastWarned = dateLastWarned;
    }

    public final Long getDateChosen() {
        return this.dateChosen;
    }

    public final Long getDateLastWarned() {
        return this.dateLastWarned;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VehicleTripTriggerDatesGeneral)) return false;
        VehicleTripTriggerDatesGeneral that = (VehicleTripTriggerDatesGeneral) other;
        // areEqual compares the Long values by content, so two separately boxed equal dates match;
        // == would not guarantee that.
        if (!Intrinsics.areEqual(this.dateChosen, that.dateChosen)) return false;
        return Intrinsics.areEqual(this.dateLastWarned, that.dateLastWarned);
    }

    @Override
    public int hashCode() {
        // A null date adds 0, so an instance with both dates null hashes to 0.
        int result = this.dateChosen == null ? 0 : this.dateChosen.hashCode();
        result = 31 * result + (this.dateLastWarned == null ? 0 : this.dateLastWarned.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "VehicleTripTriggerDatesGeneral(dateChosen=" + this.dateChosen + ", dateLastWarned=" + this.dateLastWarned + ")";
    }
}
