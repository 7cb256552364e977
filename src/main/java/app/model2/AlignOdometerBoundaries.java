/*
 * Holds two nullable odometer readings, a running distance and a tolerance flag as one immutable
 * value. Equality and hashing cover all four fields in declaration order. A null reading is kept
 * apart from 0.0, so a caller can mark a bound as unknown instead of zero.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class AlignOdometerBoundaries {
    public final Double currentTIPOdo;
    /**
     * Null is a value of its own here: equals matches it only against another null, and hashCode
     * counts it as 0.
     */
    public final Double minimumOdo;
    public final double distanceThusFar;
    public final boolean toleranceIncluded;

    public AlignOdometerBoundaries(Double currentTIPOdo, Double minimumOdo, double distanceThusFar, boolean toleranceIncluded) {
        this.currentTIPOdo = currentTIPOdo;
        this.minimumOdo = minimumOdo;
        this.distanceThusFar = distanceThusFar;
        this.toleranceIncluded = toleranceIncluded;
    }

    public final Double getCurrentTIPOdo() {
        return currentTIPOdo;
    }

    public final Double getMinimumOdo() {
        return minimumOdo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlignOdometerBoundaries)) return false;
        AlignOdometerBoundaries that = (AlignOdometerBoundaries) other;
        if (!Intrinsics.areEqual(this.currentTIPOdo, that.currentTIPOdo)) return false;
        if (!Intrinsics.areEqual(this.minimumOdo, that.minimumOdo)) return false;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, in
        // step with Double.hashCode below.
        if (Double.compare(this.distanceThusFar, that.distanceThusFar) != 0) return false;
        return this.toleranceIncluded == that.toleranceIncluded;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 before adding the next field, so swapping two values changes
        // the hash. Worked example: null, null, 0.0, false gives 0, then 0, then 0, then 1237 from
        // Boolean.hashCode(false).
        int result = currentTIPOdo == null ? 0 : currentTIPOdo.hashCode();
        result = 31 * result + (minimumOdo == null ? 0 : minimumOdo.hashCode());
        result = 31 * result + Double.hashCode(distanceThusFar);
        result = 31 * result + Boolean.hashCode(toleranceIncluded);
        return result;
    }

    @Override
    public String toString() {
        return "AlignOdometerBoundaries(currentTIPOdo=" + currentTIPOdo + ", minimumOdo=" + minimumOdo + ", distanceThusFar=" + distanceThusFar + ", toleranceIncluded=" + toleranceIncluded + ")";
    }
}
