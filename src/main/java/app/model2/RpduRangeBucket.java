/*
 * Holds one range bucket, made of its index, its total distance units and its rate. All three
 * fields are immutable, and equals and hashCode cover all three.
 */
package app.model2;

public final class RpduRangeBucket {
    public final int rangeBucketIndex;
    public final double rangeBucketTotalDUs;
    public final double rangeBucketRate;

    public RpduRangeBucket(int rangeBucketIndex, double rangeBucketTotalDUs, double rangeBucketRate) {
        this.rangeBucketIndex = rangeBucketIndex;
        this.rangeBucketTotalDUs = rangeBucketTotalDUs;
        this.rangeBucketRate = rangeBucketRate;
    }

    public final int getRangeBucketIndex() {
        return rangeBucketIndex;
    }

    public final double getRangeBucketRate() {
        return rangeBucketRate;
    }

    public final double getRangeBucketTotalDUs() {
        return rangeBucketTotalDUs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpduRangeBucket)) {
            return false;
        }
        var rpduRangeBucket = (RpduRangeBucket) obj;
        // The doubles are compared with Double.compare, so NaN matches NaN and 0.0 differs from
        // -0.0, in line with Double.hashCode.
        return rangeBucketIndex == rpduRangeBucket.rangeBucketIndex && Double.compare(rangeBucketTotalDUs, rpduRangeBucket.rangeBucketTotalDUs) == 0 && Double.compare(rangeBucketRate, rpduRangeBucket.rangeBucketRate) == 0;
    }

    public int hashCode() {
        var result = rangeBucketIndex;
        result = (result * 31) + Double.hashCode(rangeBucketTotalDUs);
        // Example: index 2 seeds the hash with 2, which becomes 62 plus the distance hash, and
        // that sum is then multiplied by 31 and the rate hash added.
        return (result * 31) + Double.hashCode(rangeBucketRate);
    }

    public String toString() {
        // Prints under the name RPDURangeBucket with the rate keyed
        // rangeBucketRateInLowestCurrencyDenominator, so logged lines carry these names rather
        // than the class and field names.
        return "RPDURangeBucket(rangeBucketIndex=" + rangeBucketIndex + ", rangeBucketTotalDUs=" + rangeBucketTotalDUs + ", rangeBucketRateInLowestCurrencyDenominator=" + rangeBucketRate + ")";
    }

    // The names the rate calculation reads: the range's index, its distance units and its rate
    public final int getOriginalIndex() {
        return rangeBucketIndex;
    }

    /**
     * Each alias returns the same field as the matching getter above, so both names always agree.
     */
    public final double getDistance() {
        return rangeBucketTotalDUs;
    }

    public final double getCostPerUnit() {
        return rangeBucketRate;
    }
}
