/*
 * Holds one speed value for the preferred distance metric in several forms: a Double with
 * fraction, a Long without fraction, and three strings that differ in whether the metric and the
 * fraction appear. The two numbers may be null, while all three strings are required. The instance
 * is immutable and compares by all five values, so two instances holding the same five values are
 * equal and hash the same.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class MetersPerSecondForPreferredMetric {

    /**
     * May be null, unlike the three string forms.
     */
    public final Double metricPerHourWithFraction;
    public final Long metricPerHourWithoutFraction;
    /**
     * Required, like the two strings after it; the constructor checks all three.
     */
    public final String metricPerHourString;
    /**
     * Has no getter, so callers read this public field directly.
     */
    public final String metricPerHourStringWithoutMetricWithFraction;
    public final String metricPerHourStringWithoutMetricWithoutFraction;

    /**
     * MetersPerSecondForPreferredMetric
     *
     * @param metricPerHourWithFraction                     Double
     * @param metricPerHourWithoutFraction                  Long
     * @param metricPerHourString                           String
     * @param metricPerHourStringWithoutMetricWithFraction  String
     * @param metricPerHourStringWithoutMetricWithoutFraction String
     */
    public MetersPerSecondForPreferredMetric(Double metricPerHourWithFraction,
                                             Long metricPerHourWithoutFraction,
                                             String metricPerHourString,
                                             String metricPerHourStringWithoutMetricWithFraction,
                                             String metricPerHourStringWithoutMetricWithoutFraction) {
        // The three checks run before any assignment, so a null string throws before any field is
        // set.
        Intrinsics.checkNotNullParameter(metricPerHourString, "metricPerHourString");
        Intrinsics.checkNotNullParameter(metricPerHourStringWithoutMetricWithFraction, "metricPerHourStringWithoutMetricWithFraction");
        Intrinsics.checkNotNullParameter(metricPerHourStringWithoutMetricWithoutFraction, "metricPerHourStringWithoutMetricWithoutFraction");

        this.metricPerHourWithFraction = metricPerHourWithFraction;
        this.metricPerHourWithoutFraction = metricPerHourWithoutFraction;
        this.metricPerHourString = metricPerHourString;
        this.metricPerHourStringWithoutMetricWithFraction = metricPerHourStringWithoutMetricWithFraction;
        this.metricPerHourStringWithoutMetricWithoutFraction = metricPerHourStringWithoutMetricWithoutFraction;
    }

    public final String getMetricPerHourString() {
        return this.metricPerHourString;
    }

    public final String getMetricPerHourStringWithoutMetricWithoutFraction() {
        return this.metricPerHourStringWithoutMetricWithoutFraction;
    }

    public final Double getMetricPerHourWithFraction() {
        return this.metricPerHourWithFraction;
    }

    public final Long getMetricPerHourWithoutFraction() {
        return this.metricPerHourWithoutFraction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof MetersPerSecondForPreferredMetric other)) return false;

        // The numbers are compared first through areEqual, which is null-safe and uses
        // Double.equals and Long.equals, so a NaN value equals another NaN.
        if (!Intrinsics.areEqual(this.metricPerHourWithFraction, other.metricPerHourWithFraction)) return false;

        if (!Intrinsics.areEqual(this.metricPerHourWithoutFraction, other.metricPerHourWithoutFraction)) return false;

        if (!Intrinsics.areEqual(this.metricPerHourString, other.metricPerHourString)) return false;

        if (!Intrinsics.areEqual(this.metricPerHourStringWithoutMetricWithFraction, other.metricPerHourStringWithoutMetricWithFraction)) return false;

        return Intrinsics.areEqual(this.metricPerHourStringWithoutMetricWithoutFraction, other.metricPerHourStringWithoutMetricWithoutFraction);
    }

    @Override
    public int hashCode() {
        // The strings' hashCode is called without a null guard, which the constructor checks
        // allow, and each null number adds 0. Example: with metricPerHourWithFraction null and
        // metricPerHourWithoutFraction 5L, the running value is (0*31+5)*31 = 155 before the
        // string hashes are added.
        return ((((((((metricPerHourWithFraction == null ? 0 : metricPerHourWithFraction.hashCode()) * 31) + (metricPerHourWithoutFraction == null ? 0 : metricPerHourWithoutFraction.hashCode())) * 31) + metricPerHourString.hashCode()) * 31) + metricPerHourStringWithoutMetricWithFraction.hashCode()) * 31) + metricPerHourStringWithoutMetricWithoutFraction.hashCode();
    }

    @Override
    public String toString() {
        return "MetersPerSecondForPreferredMetric(metricPerHourWithFraction=" + metricPerHourWithFraction + ", metricPerHourWithoutFraction=" + metricPerHourWithoutFraction + ", metricPerHourString=" + metricPerHourString + ", metricPerHourStringWithoutMetricWithFraction=" + metricPerHourStringWithoutMetricWithFraction + ", metricPerHourStringWithoutMetricWithoutFraction=" + metricPerHourStringWithoutMetricWithoutFraction + ")";
    }
}
