/*
 * Pairs a numeric recovery rate with a non-null heading text as one immutable value. Nothing here
 * computes or limits the rate; equality and hashing cover both fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryRateResult {
    public final double recoveryRate;
    public final String recoveryRateHeading;

    public RecoveryRateResult(double recoveryRate, String recoveryRateHeading) {
        // The heading is checked here so that hashCode can call recoveryRateHeading.hashCode
        // directly.
        Intrinsics.checkNotNullParameter(recoveryRateHeading, "recoveryRateHeading");
        this.recoveryRate = recoveryRate;
        this.recoveryRateHeading = recoveryRateHeading;
    }

    public final double getRecoveryRate() {
        return this.recoveryRate;
    }

    public final String getRecoveryRateHeading() {
        return this.recoveryRateHeading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecoveryRateResult)) return false;
        RecoveryRateResult that = (RecoveryRateResult) other;
        // Double.compare makes NaN rates equal to each other and treats 0.0 and -0.0 as different
        // rates.
        if (Double.compare(this.recoveryRate, that.recoveryRate) != 0) return false;
        return Intrinsics.areEqual(this.recoveryRateHeading, that.recoveryRateHeading);
    }

    @Override
    public int hashCode() {
        // Worked example: a rate of 0.0 hashes to 0, so the whole result is then just
        // recoveryRateHeading.hashCode().
        int result = Double.hashCode(this.recoveryRate);
        result = 31 * result + this.recoveryRateHeading.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RecoveryRateResult(recoveryRate=" + this.recoveryRate + ", recoveryRateHeading=" + this.recoveryRateHeading + ")";
    }
}
