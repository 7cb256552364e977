/*
 * Holds a heading and an optional duration in milliseconds as an immutable pair with value-based
 * equality. Two instances are equal when both fields match, with null matching null, and hashCode
 * and toString are built from the same two fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class LongRunningTripAlertInfo {

    public final String heading;
    public final Long durationMillis;

    public final Long getDurationMillis() {
        return this.durationMillis;
    }

    public final String getHeading() {
        return this.heading;
    }

    public LongRunningTripAlertInfo(String heading, Long durationMillis) {
        super();
        this.heading = heading;
        this.durationMillis = durationMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LongRunningTripAlertInfo)) {
            return false;
        } else {
            LongRunningTripAlertInfo that = (LongRunningTripAlertInfo) other;
            if (!Intrinsics.areEqual(this.heading, that.heading)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.durationMillis, that.durationMillis);
            }
        }
    }

    @Override
    public int hashCode() {
        var result = this.heading == null ? 0 : this.heading.hashCode();
        // A null field contributes 0, so a null heading with a null duration hashes to 0. A Long
        // hashes as its high and low 32 bits XORed, so 5000L contributes 5000.
        result = result * 31 + (this.durationMillis == null ? 0 : this.durationMillis.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LongRunningTripAlertInfo(heading=" + this.heading + ", durationMillis=" + this.durationMillis + ")";
    }
}
