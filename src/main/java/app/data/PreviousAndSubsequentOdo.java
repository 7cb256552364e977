/*
 * Immutable holder of four nullable values: a previous closing odometer reading with its trip
 * date, and a subsequent opening reading with its trip date. Any of the four may be null. equals
 * treats two nulls as equal, and hashCode counts a null as 0. The dates are held as Long values,
 * and nothing here interprets their unit.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class PreviousAndSubsequentOdo {
    public final Double previousClosingOdo;
    public final Long previousTripDateUTCLong;
    public final Long subsequentTripDateUTCLong;
    public final Double subsequentOpeningOdo;


    /**
     * The parameters interleave reading and date (previous odo, previous date, subsequent odo,
     * subsequent date), which differs from the order the fields are declared in.
     */
    public PreviousAndSubsequentOdo(Double previousClosingOdo, Long previousTripDateUTCLong, Double subsequentOpeningOdo, Long subsequentTripDateUTCLong) {
        this.previousClosingOdo = previousClosingOdo;
        this.previousTripDateUTCLong = previousTripDateUTCLong;
        this.subsequentOpeningOdo = subsequentOpeningOdo;
        this.subsequentTripDateUTCLong = subsequentTripDateUTCLong;
    }


    public final Double getPreviousClosingOdo() {
        return this.previousClosingOdo;
    }


    public final Long getPreviousTripDateUTCLong() {
        return this.previousTripDateUTCLong;
    }


    public final Double getSubsequentOpeningOdo() {
        return this.subsequentOpeningOdo;
    }


    public final Long getSubsequentTripDateUTCLong() {
        return this.subsequentTripDateUTCLong;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreviousAndSubsequentOdo otherOdo)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so objects missing the same fields still
        // compare equal. Double.equals also treats NaN as equal to NaN.
        if (!Intrinsics.areEqual(this.previousClosingOdo, otherOdo.previousClosingOdo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previousTripDateUTCLong, otherOdo.previousTripDateUTCLong)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subsequentOpeningOdo, otherOdo.subsequentOpeningOdo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subsequentTripDateUTCLong, otherOdo.subsequentTripDateUTCLong)) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        Double closingOdo = this.previousClosingOdo;
        // Stays 0 when the last field is null, so that field then adds nothing to the hash.
        int lastHash = 0;
        // Each step adds the next field's hash (0 for null) and multiplies by 31. With all four
        // fields null the result is 0; with only subsequentTripDateUTCLong set to 5 it is 5, since
        // Long.hashCode(5) is 5.
        int result = (closingOdo == null ? 0 : closingOdo.hashCode()) * 31;
        Long previousDate = this.previousTripDateUTCLong;
        int result2 = (result + (previousDate == null ? 0 : previousDate.hashCode())) * 31;
        Double openingOdo = this.subsequentOpeningOdo;
        int result3 = (result2 + (openingOdo == null ? 0 : openingOdo.hashCode())) * 31;
        Long subsequentDate = this.subsequentTripDateUTCLong;
        if (subsequentDate != null) {
            lastHash = subsequentDate.hashCode();
        }
        return result3 + lastHash;
    }


    public String toString() {
        return "DraraRexHelperVehiclePreviousAndSubsequentOdoAndDates(previousClosingOdo=" + this.previousClosingOdo + ", previousTripDateUTCLong=" + this.previousTripDateUTCLong + ", subsequentOpeningOdo=" + this.subsequentOpeningOdo + ", subsequentTripDateUTCLong=" + this.subsequentTripDateUTCLong + ")";
    }
}
