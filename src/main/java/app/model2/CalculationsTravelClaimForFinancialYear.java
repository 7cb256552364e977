/*
 * Holds a travel-claim calculation result for a financial year: a list of SectionCardView cards,
 * the highest amount and a rate per DU, all fixed at construction. Equality, hashing and the text
 * form cover the same three fields, and each field may be null.
 */
package app.model2;

import java.util.List;

import app.dordavik.ui.SectionCardView;

import kotlin.jvm.internal.Intrinsics;

public final class CalculationsTravelClaimForFinancialYear {
    public final List<SectionCardView> cards;
    public final Double highestAmount;
    public final Float ratePerDU;

    /**
     * Stores the three values as given, with no null check; the list reference itself is kept, so
     * later changes to that list show through cards.
     */
    public CalculationsTravelClaimForFinancialYear(List cards, Double highestAmount, Float ratePerDU) {
        this.cards = cards;
        this.highestAmount = highestAmount;
        this.ratePerDU = ratePerDU;
    }

    public final List<SectionCardView> getCards() {
        return this.cards;
    }

    public final Double getHighestAmount() {
        return this.highestAmount;
    }

    /** The highest amount, as the calculation page reads it to set the calculator's threshold. */
    public final Double getAmounts() {
        return this.highestAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculationsTravelClaimForFinancialYear other)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cards, other.cards)) {
            return false;
        }
        // areEqual compares the numbers with Double.equals and Float.equals, so NaN equals NaN
        // while 0.0 and -0.0 differ.
        return Intrinsics.areEqual(this.highestAmount, other.highestAmount) && Intrinsics.areEqual(this.ratePerDU, other.ratePerDU);
    }

    @Override
    public int hashCode() {
        List cards = this.cards;
        // Each null field adds 0 before the next multiply by 31, so with all three fields null the
        // result is 0.
        int partial = (cards == null ? 0 : cards.hashCode()) * 31;
        Double highestAmount = this.highestAmount;
        int combined = (partial + (highestAmount == null ? 0 : highestAmount.hashCode())) * 31;
        Float ratePerDU = this.ratePerDU;
        return combined + (ratePerDU != null ? ratePerDU.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CalculationsTravelClaimForFinancialYear(cards=" + this.cards + ", highestAmount=" + this.highestAmount + ", ratePerDU=" + this.ratePerDU + ')';
    }
}
