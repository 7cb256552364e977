/*
 * Records one maintenance entry: a long timestamp, the amount, the closingOdo reading and two
 * texts for the reason and the travel-to description. Every field is final, so an entry never
 * changes after construction. Equality and hashing use all five fields in declaration order, and
 * two entries with the same values are interchangeable in sets and maps.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceLog {

    public final long maintenanceDateTimeUTCLong;
    public final double maintenanceAmount;
    public final double closingOdo;
    public final String maintenanceReason;
    public final String maintenanceTravelToDescription;


    /**
     * MaintenanceLog
     *
     * @param maintenanceDateTimeUTCLong      long
     * @param maintenanceAmount               double
     * @param closingOdo                      double
     * @param maintenanceReason               String
     * @param maintenanceTravelToDescription String
     */
    public MaintenanceLog(long maintenanceDateTimeUTCLong, double maintenanceAmount, double closingOdo, String maintenanceReason, String maintenanceTravelToDescription) {
        // Neither string is checked, so both may be null; the three numbers are primitives and
        // always hold a value.
        this.maintenanceDateTimeUTCLong = maintenanceDateTimeUTCLong;
        this.maintenanceAmount = maintenanceAmount;
        this.closingOdo = closingOdo;
        this.maintenanceReason = maintenanceReason;
        this.maintenanceTravelToDescription = maintenanceTravelToDescription;
    }

    public final double getClosingOdo() {
        return this.closingOdo;
    }

    public final double getMaintenanceAmount() {
        return this.maintenanceAmount;
    }

    public final long getMaintenanceDateTimeUTCLong() {
        return this.maintenanceDateTimeUTCLong;
    }

    public final String getMaintenanceReason() {
        return this.maintenanceReason;
    }

    public final String getMaintenanceTravelToDescription() {
        return this.maintenanceTravelToDescription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof MaintenanceLog other)) return false;

        // The cheaper comparisons run first: the long, then the two doubles through Double.compare
        // (NaN equals NaN, and 0.0 differs from -0.0), then the strings through the null-safe
        // areEqual.
        if (this.maintenanceDateTimeUTCLong != other.maintenanceDateTimeUTCLong) return false;

        if (Double.compare(maintenanceAmount, other.maintenanceAmount) != 0) return false;

        if (Double.compare(closingOdo, other.closingOdo) != 0) return false;

        if (!Intrinsics.areEqual(this.maintenanceReason, other.maintenanceReason)) return false;

        return Intrinsics.areEqual(this.maintenanceTravelToDescription, other.maintenanceTravelToDescription);
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the two 32-bit halves of the value, so a value of 1 hashes to 1. The
        // fields are then mixed with 31 in declaration order, and a null string adds 0.
        return (((((((Long.hashCode(maintenanceDateTimeUTCLong) * 31) + Double.hashCode(maintenanceAmount)) * 31) + Double.hashCode(closingOdo)) * 31) + (maintenanceReason == null ? 0 : maintenanceReason.hashCode())) * 31) + (maintenanceTravelToDescription != null ? maintenanceTravelToDescription.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MaintenanceLog(maintenanceDateTimeUTCLong=" + maintenanceDateTimeUTCLong + ", maintenanceAmount=" + maintenanceAmount + ", closingOdo=" + closingOdo + ", maintenanceReason=" + maintenanceReason + ", maintenanceTravelToDescription=" + maintenanceTravelToDescription + ")";
    }
}
