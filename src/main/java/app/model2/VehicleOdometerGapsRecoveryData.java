/*
 * Holds figures for recovering odometer distance gaps in one financial year. These are a
 * description, the total gap distance, a private-to-non-private percentage, a recovery rate, and a
 * heading. Values are stored as given, with no range checks. equals uses Double.compare and
 * Float.compare for the numbers and content equality for the two strings.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleOdometerGapsRecoveryData {

    public String financialYearDescription;

    public double totalDistanceGaps;

    /**
     * Stored as passed; nothing here limits its range or scale.
     */
    public float privateToNonPrivatePercentage;

    public float recoveryRate;

    public String recoveryHeading;

    public VehicleOdometerGapsRecoveryData(String financialYearDescription, double totalDistanceGaps, float privateToNonPrivatePercentage, float recoveryRate, String recoveryHeading) {
        // Both strings must be non-null; hashCode calls hashCode on each of them.
        Intrinsics.checkNotNullParameter(financialYearDescription, "financialYearDescription");
        Intrinsics.checkNotNullParameter(recoveryHeading, "recoveryHeading");
        this.financialYearDescription = financialYearDescription;
        this.totalDistanceGaps = totalDistanceGaps;
        this.privateToNonPrivatePercentage = privateToNonPrivatePercentage;
        this.recoveryRate = recoveryRate;
        this.recoveryHeading = recoveryHeading;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof VehicleOdometerGapsRecoveryData)) {
                return false;
            } else {
                VehicleOdometerGapsRecoveryData other = (VehicleOdometerGapsRecoveryData)obj;
                if (!Intrinsics.areEqual(this.financialYearDescription, other.financialYearDescription)) {
                    return false;
                } else if (Double.compare(this.totalDistanceGaps, other.totalDistanceGaps) != 0) {
                    return false;
                } else if (Float.compare(this.privateToNonPrivatePercentage, other.privateToNonPrivatePercentage) != 0) {
                    return false;
                } else if (Float.compare(this.recoveryRate, other.recoveryRate) != 0) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.recoveryHeading, other.recoveryHeading);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int descriptionHash = this.financialYearDescription.hashCode();
        // fieldHash is reused at the recoveryRate step, so each value is folded in before being
        // overwritten.
        int fieldHash = Double.hashCode(this.totalDistanceGaps);
        int result = (descriptionHash * 31 + fieldHash) * 31 + Float.hashCode(this.privateToNonPrivatePercentage);
        fieldHash = Float.hashCode(this.recoveryRate);
        // Adds the recovery rate and then the heading, keeping the fold in declaration order.
        return (result * 31 + fieldHash) * 31 + this.recoveryHeading.hashCode();
    }

    @Override
    public String toString() {
        return "VehicleWithOdometerGapsRecoveryData(financialYearDescription=" + this.financialYearDescription + ", totalDistanceGaps=" + this.totalDistanceGaps + ", privateToNonPrivatePercentage=" + this.privateToNonPrivatePercentage + ", recoveryRate=" + this.recoveryRate + ", recoveryHeading=" + this.recoveryHeading + ")";
    }
}
