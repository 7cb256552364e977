/*
 * Carries a self-employed-expenses travel-claim result for a financial year: a card list, the
 * total expenses amount, an export flag and a rate per DU. Values are fixed in the constructor,
 * and ratePerDU is read through its public field because it has no getter here. Equality, hash and
 * text form cover all four fields.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalculationsTravelClaimForFinancialYearSelfEmployedExpenses {
    public final List cards;
    public final Double expensesTotalAmount;
    public final boolean canExport;
    public final Float ratePerDU;

    /**
     * The nullable fields are stored without checks.
     */
    public CalculationsTravelClaimForFinancialYearSelfEmployedExpenses(List cards, Double expensesTotalAmount, boolean canExport, Float ratePerDU) {
        this.cards = cards;
        this.expensesTotalAmount = expensesTotalAmount;
        this.canExport = canExport;
        this.ratePerDU = ratePerDU;
    }

    public final boolean getCanExport() {
        return this.canExport;
    }

    public final List getCards() {
        return this.cards;
    }

    public final Double getExpensesTotalAmount() {
        return this.expensesTotalAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculationsTravelClaimForFinancialYearSelfEmployedExpenses other)) {
            return false;
        }
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.cards, other.cards)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expensesTotalAmount, other.expensesTotalAmount)) {
            return false;
        }
        return this.canExport == other.canExport && Intrinsics.areEqual(this.ratePerDU, other.ratePerDU);
    }

    @Override
    public int hashCode() {
        List cards = this.cards;
        int partial = (cards == null ? 0 : cards.hashCode()) * 31;
        Double expensesTotalAmount = this.expensesTotalAmount;
        // Example: with cards and expensesTotalAmount null and canExport true, combined is
        // ((0*31+0)*31+1231)*31 = 38161, and a null ratePerDU leaves the hash at 38161.
        int combined = (((partial + (expensesTotalAmount == null ? 0 : expensesTotalAmount.hashCode())) * 31) + Boolean.hashCode(this.canExport)) * 31;
        Float ratePerDU = this.ratePerDU;
        return combined + (ratePerDU != null ? ratePerDU.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CalculationsTravelClaimForFinancialYearSelfEmployedExpenses(cards=" + this.cards + ", expensesTotalAmount=" + this.expensesTotalAmount + ", canExport=" + this.canExport + ", ratePerDU=" + this.ratePerDU + ')';
    }
}
