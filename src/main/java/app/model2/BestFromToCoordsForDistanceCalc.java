/*
 * Carries a non-null log string plus optional start and end latitude and longitude for a distance
 * calculation. Any of the four coordinates may be null. equals compares all five fields with
 * null-aware checks. hashCode folds them with multiplier 31 and uses 0 for each null coordinate.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class BestFromToCoordsForDistanceCalc {

    public final String logInfo;
    /**
     * Boxed Double so a missing coordinate can be null; callers must check before unboxing.
     */
    public final Double fromLat;
    public final Double fromLong;
    public final Double toLat;
    public final Double toLong;

    public BestFromToCoordsForDistanceCalc(String logInfo, Double fromLat, Double fromLong, Double toLat, Double toLong) {
        // Only logInfo is checked here; the coordinates are accepted as null.
        Intrinsics.checkNotNullParameter(logInfo, "logInfo");
        this.logInfo = logInfo;
        this.fromLat = fromLat;
        this.fromLong = fromLong;
        this.toLat = toLat;
        this.toLong = toLong;
    }

    public final Double getFromLat() {
        return this.fromLat;
    }

    public final Double getFromLong() {
        return this.fromLong;
    }

    public final String getLogInfo() {
        return this.logInfo;
    }

    public final Double getToLat() {
        return this.toLat;
    }

    public final Double getToLong() {
        return this.toLong;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof BestFromToCoordsForDistanceCalc)) {
                return false;
            } else {
                BestFromToCoordsForDistanceCalc other = (BestFromToCoordsForDistanceCalc)obj;
                // areEqual treats two nulls as equal and otherwise uses Double.equals. Under
                // Double.equals, NaN equals NaN and 0.0 differs from -0.0, which matches
                // Double.hashCode.
                if (!Intrinsics.areEqual(this.logInfo, other.logInfo)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.fromLat, other.fromLat)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.fromLong, other.fromLong)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.toLat, other.toLat)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.toLong, other.toLong);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // logInfo's hash is pre-multiplied by 31. When all four coordinates are null, the result
        // works out to logInfo.hashCode() times 31 to the fourth power.
        int logInfoPart = this.logInfo.hashCode() * 31;
        Double coordinate = this.fromLat;
        int toLongHash = 0;
        int fromLatHash;
        if (coordinate == null) {
            fromLatHash = 0;
        } else {
            fromLatHash = coordinate.hashCode();
        }

        coordinate = this.fromLong;
        int fromLongHash;
        if (coordinate == null) {
            fromLongHash = 0;
        } else {
            fromLongHash = coordinate.hashCode();
        }

        coordinate = this.toLat;
        int toLatHash;
        if (coordinate == null) {
            toLatHash = 0;
        } else {
            toLatHash = coordinate.hashCode();
        }

        coordinate = this.toLong;
        if (coordinate != null) {
            toLongHash = coordinate.hashCode();
        }

        // Folds the fields in declaration order, adding each coordinate hash before the next
        // multiplication by 31.
        return ((((logInfoPart + fromLatHash) * 31 + fromLongHash) * 31 + toLatHash) * 31) + toLongHash;
    }

    @Override
    public String toString() {
        return "BestFromToCoordsForDistanceCalc(logInfo=" + this.logInfo + ", fromLat=" + this.fromLat + ", fromLong=" + this.fromLong + ", toLat=" + this.toLat + ", toLong=" + this.toLong + ")";
    }
}
