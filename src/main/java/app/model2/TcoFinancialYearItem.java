/*
 * Describes one financial year for TCO figures: an identifier, a start and end instant stored as
 * UTC longs, and an optional tcoPerDU value. All fields are final. The constructor rejects a null
 * identifier, which lets hashCode hash the identifier without a null guard.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class TcoFinancialYearItem {

    /**
     * Has no getter, so it is read through the public field.
     */
    public final String tcoFinancialYearIdentifier;
    public final long tcoFinancialYearDateStartUTCLong;
    public final long tcoFinancialYearDateEndUTCLong;
    public final Float tcoPerDU;

    public final long getTcoFinancialYearDateStartUTCLong() {
        return this.tcoFinancialYearDateStartUTCLong;
    }

    public final long getTcoFinancialYearDateEndUTCLong() {
        return this.tcoFinancialYearDateEndUTCLong;
    }

    public final Float getTcoPerDU() {
        return this.tcoPerDU;
    }

    /**
     * Start and end are stored as given, and nothing checks that start comes before end.
     */
    public TcoFinancialYearItem(String tcoFinancialYearIdentifier, long startUTC, long endUTC, Float tcoPerDU) {
        super();
        // Throws before any field is assigned if the identifier is null, naming the parameter in
        // the message.
        Intrinsics.checkNotNullParameter(tcoFinancialYearIdentifier, "tcoFinancialYearIdentifier");
        this.tcoFinancialYearIdentifier = tcoFinancialYearIdentifier;
        this.tcoFinancialYearDateStartUTCLong = startUTC;
        this.tcoFinancialYearDateEndUTCLong = endUTC;
        this.tcoPerDU = tcoPerDU;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TcoFinancialYearItem)) {
            return false;
        } else {
            TcoFinancialYearItem that = (TcoFinancialYearItem) other;
            if (!Intrinsics.areEqual(this.tcoFinancialYearIdentifier, that.tcoFinancialYearIdentifier)) {
                return false;
            } else if (this.tcoFinancialYearDateStartUTCLong != that.tcoFinancialYearDateStartUTCLong) {
                return false;
            } else {
                // Both bounds must match exactly, and the rate is compared null-safely by bit
                // pattern, so a null rate only equals another null rate.
                return this.tcoFinancialYearDateEndUTCLong == that.tcoFinancialYearDateEndUTCLong && Intrinsics.areEqual(this.tcoPerDU, that.tcoPerDU);
            }
        }
    }

    @Override
    public int hashCode() {
        var result = this.tcoFinancialYearIdentifier.hashCode();
        // Long.hashCode folds the 64-bit value into 32 bits by XORing its halves, so different
        // instants can hash alike, but equals still tells them apart.
        result = result * 31 + Long.hashCode(this.tcoFinancialYearDateStartUTCLong);
        result = result * 31 + Long.hashCode(this.tcoFinancialYearDateEndUTCLong);
        result = result * 31 + (this.tcoPerDU == null ? 0 : this.tcoPerDU.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TripCostsTCOFinancialYearItem(tcoFinancialYearIdentifier=" + this.tcoFinancialYearIdentifier + ", tcoFinancialYearDateStartUTCLong=" + this.tcoFinancialYearDateStartUTCLong + ", tcoFinancialYearDateEndUTCLong=" + this.tcoFinancialYearDateEndUTCLong + ", tcoPerDU=" + this.tcoPerDU + ")";
    }
}
