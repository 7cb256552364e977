/*
 * Carries the actual-cost figures for a travel claim: a list of cards, the claim amount, a
 * ratePerDU value and two flags. Every field is final but none is checked for null. Equality,
 * hashing and toString use all five fields.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SarsTravelClaimActualCosts {

    /**
     * A raw List, so element types are not checked at compile time. The list is held as passed, so
     * changes made to it elsewhere change this object's equality and hash.
     */
    public final List cards;
    public final Double actualCostClaimAmount;
    public final boolean canExport;
    /**
     * Has no getter, so callers read the public field directly.
     */
    public final boolean didNotCaptureAnyCosts;
    public final Float ratePerDU;

    public final List getCards() {
        return this.cards;
    }

    public final Double getActualCostClaimAmount() {
        return this.actualCostClaimAmount;
    }

    public final boolean getCanExport() {
        return this.canExport;
    }

    public final Float getRatePerDU() {
        return this.ratePerDU;
    }

    public SarsTravelClaimActualCosts(List cards, Double actualCostClaimAmount, boolean canExport, boolean didNotCaptureAnyCosts, Float ratePerDU) {
        super();
        this.cards = cards;
        this.actualCostClaimAmount = actualCostClaimAmount;
        this.canExport = canExport;
        this.didNotCaptureAnyCosts = didNotCaptureAnyCosts;
        this.ratePerDU = ratePerDU;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SarsTravelClaimActualCosts)) {
            return false;
        } else {
            SarsTravelClaimActualCosts that = (SarsTravelClaimActualCosts) other;
            // Boxed Double and Float compare by their bit patterns, so 0.0 and -0.0 are unequal
            // here while two NaN values are equal. The list is compared through its own equals.
            return Intrinsics.areEqual(this.cards, that.cards) && Intrinsics.areEqual(this.actualCostClaimAmount, that.actualCostClaimAmount) && this.canExport == that.canExport && this.didNotCaptureAnyCosts == that.didNotCaptureAnyCosts && Intrinsics.areEqual(this.ratePerDU, that.ratePerDU);
        }
    }

    @Override
    public int hashCode() {
        var result = this.cards == null ? 0 : this.cards.hashCode();
        result = result * 31 + (this.actualCostClaimAmount == null ? 0 : this.actualCostClaimAmount.hashCode());
        result = result * 31 + Boolean.hashCode(this.canExport);
        result = result * 31 + Boolean.hashCode(this.didNotCaptureAnyCosts);
        // A null rate contributes 0, the same as a rate whose Float hash happens to be 0, such as
        // 0.0f.
        result = result * 31 + (this.ratePerDU == null ? 0 : this.ratePerDU.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CalculationsSARSTravelClaimForFinancialYearActualCosts(cards=" + this.cards + ", actualCostClaimAmount=" + this.actualCostClaimAmount + ", canExport=" + this.canExport + ", didNotCaptureAnyCosts=" + this.didNotCaptureAnyCosts + ", ratePerDU=" + this.ratePerDU + ")";
    }
}
