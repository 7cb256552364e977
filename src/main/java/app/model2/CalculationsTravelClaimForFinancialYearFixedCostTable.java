/*
 * Carries a fixed-cost travel-claim result for a financial year: a card list, the fixed-cost claim
 * amount, an export flag and a rate per DU. The values are set once in the constructor and read
 * through getters. equals and hashCode compare all four fields in the same order, so results built
 * from equal arguments can stand in for each other as keys.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalculationsTravelClaimForFinancialYearFixedCostTable {
    public final List cards;
    public final Double fixedCostClaimAmount;
    public final boolean canExport;
    public final Float ratePerDU;

    /**
     * None of the reference arguments is checked for null; canExport is a primitive and always has
     * a value.
     */
    public CalculationsTravelClaimForFinancialYearFixedCostTable(List cards, Double fixedCostClaimAmount, boolean canExport, Float ratePerDU) {
        this.cards = cards;
        this.fixedCostClaimAmount = fixedCostClaimAmount;
        this.canExport = canExport;
        this.ratePerDU = ratePerDU;
    }

    public final boolean getCanExport() {
        return this.canExport;
    }

    public final List getCards() {
        return this.cards;
    }

    public final Double getFixedCostClaimAmount() {
        return this.fixedCostClaimAmount;
    }

    public final Float getRatePerDU() {
        return this.ratePerDU;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculationsTravelClaimForFinancialYearFixedCostTable other)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cards, other.cards)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fixedCostClaimAmount, other.fixedCostClaimAmount)) {
            return false;
        }
        // canExport is compared with ==, and the other fields go through areEqual, which is
        // null-safe.
        return this.canExport == other.canExport && Intrinsics.areEqual(this.ratePerDU, other.ratePerDU);
    }

    @Override
    public int hashCode() {
        List cards = this.cards;
        int partial = (cards == null ? 0 : cards.hashCode()) * 31;
        Double fixedCostClaimAmount = this.fixedCostClaimAmount;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping canExport alone
        // changes the hash.
        int combined = (((partial + (fixedCostClaimAmount == null ? 0 : fixedCostClaimAmount.hashCode())) * 31) + Boolean.hashCode(this.canExport)) * 31;
        Float ratePerDU = this.ratePerDU;
        return combined + (ratePerDU != null ? ratePerDU.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CalculationsTravelClaimForFinancialYearFixedCostTable(cards=" + this.cards + ", fixedCostClaimAmount=" + this.fixedCostClaimAmount + ", canExport=" + this.canExport + ", ratePerDU=" + this.ratePerDU + ')';
    }
}
