/*
 * Carries an identifier, fuel and repair totals, and three distance totals as one immutable value.
 * Only the identifier is checked for null; the five doubles are stored as given, and nothing here
 * derives a sum or ratio from them. equals compares all six fields, the doubles through
 * Double.compare, and hashCode folds the same six in the same order.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class FinancialActuals {
    public final String financialActualIdentifier;
    public final double fuelTotal;
    public final double repairTotal;
    public final double totalDistance;
    /**
     * Stored separately from totalDistance and totalDistanceBusiness. The class does not check
     * that any one distance fits within another, so any of them may be the largest.
     */
    public final double totalDistanceFirstOpenLastClose;
    public final double totalDistanceBusiness;

    public FinancialActuals(String financialActualIdentifier, double fuelTotal, double repairTotal, double totalDistance, double totalDistanceFirstOpenLastClose, double totalDistanceBusiness) {
        // A null identifier fails here with an exception naming it. That is what lets hashCode
        // call financialActualIdentifier.hashCode without a null test.
        Intrinsics.checkNotNullParameter(financialActualIdentifier, "financialActualIdentifier");
        this.financialActualIdentifier = financialActualIdentifier;
        this.fuelTotal = fuelTotal;
        this.repairTotal = repairTotal;
        this.totalDistance = totalDistance;
        this.totalDistanceFirstOpenLastClose = totalDistanceFirstOpenLastClose;
        this.totalDistanceBusiness = totalDistanceBusiness;
    }

    public final String getFinancialActualIdentifier() {
        return this.financialActualIdentifier;
    }

    public final double getFuelTotal() {
        return this.fuelTotal;
    }

    public final double getRepairTotal() {
        return this.repairTotal;
    }

    public final double getTotalDistance() {
        return this.totalDistance;
    }

    public final double getTotalDistanceFirstOpenLastClose() {
        return this.totalDistanceFirstOpenLastClose;
    }

    public final double getTotalDistanceBusiness() {
        return this.totalDistanceBusiness;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinancialActuals)) return false;
        FinancialActuals that = (FinancialActuals) other;
        if (!Intrinsics.areEqual(this.financialActualIdentifier, that.financialActualIdentifier)) return false;
        // Double.compare treats -0.0 and 0.0 as different, so a total of -0.0 makes two otherwise
        // identical objects unequal. NaN totals, on the other hand, compare equal to each other.
        if (Double.compare(this.fuelTotal, that.fuelTotal) != 0) return false;
        if (Double.compare(this.repairTotal, that.repairTotal) != 0) return false;
        if (Double.compare(this.totalDistance, that.totalDistance) != 0) return false;
        if (Double.compare(this.totalDistanceFirstOpenLastClose, that.totalDistanceFirstOpenLastClose) != 0) return false;
        return Double.compare(this.totalDistanceBusiness, that.totalDistanceBusiness) == 0;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, each step taking result times 31 plus that
        // field's hash. Reordering these lines changes every hash value but not equality.
        int result = this.financialActualIdentifier.hashCode();
        result = 31 * result + Double.hashCode(this.fuelTotal);
        result = 31 * result + Double.hashCode(this.repairTotal);
        result = 31 * result + Double.hashCode(this.totalDistance);
        result = 31 * result + Double.hashCode(this.totalDistanceFirstOpenLastClose);
        result = 31 * result + Double.hashCode(this.totalDistanceBusiness);
        return result;
    }

    @Override
    public String toString() {
        return "FinancialActuals(financialActualIdentifier=" + this.financialActualIdentifier + ", fuelTotal=" + this.fuelTotal + ", repairTotal=" + this.repairTotal + ", totalDistance=" + this.totalDistance + ", totalDistanceFirstOpenLastClose=" + this.totalDistanceFirstOpenLastClose + ", totalDistanceBusiness=" + this.totalDistanceBusiness + ")";
    }
}
