/*
 * Pairs two raw lists of trip costs, one of TCO costs per financial year and one of fuel costs,
 * with equals, hashCode and toString over both.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TripCosts {
	public final List tripCostsFuel;
	public final List tripCostsTCOPerFinancialYear;

	/**
	 * The TCO list comes first and the fuel list second, the reverse of the field declaration
	 * order.
	 */
	public TripCosts(List tripCostsTCOPerFinancialYear, List tripCostsFuel) {
		this.tripCostsTCOPerFinancialYear = tripCostsTCOPerFinancialYear;
		this.tripCostsFuel = tripCostsFuel;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TripCosts)) {
			return false;
		}
		TripCosts other = (TripCosts) obj;
		// Both lists are compared through their own equals, element by element.
		if (!Intrinsics.areEqual(this.tripCostsTCOPerFinancialYear, other.tripCostsTCOPerFinancialYear)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.tripCostsFuel, other.tripCostsFuel)) {
			return false;
		}
		return true;
	}

	public final List getTripCostsFuel() {
		return this.tripCostsFuel;
	}

	public final List getTripCostsTCOPerFinancialYear() {
		return this.tripCostsTCOPerFinancialYear;
	}

	@Override
	public final int hashCode() {
		// Both lists must be non-null here, although equals compares them null-safely.
		return this.tripCostsTCOPerFinancialYear.hashCode() * 31 + this.tripCostsFuel.hashCode();
	}

	@Override
	public final String toString() {
		return "TripCosts(tripCostsTCOPerFinancialYear=" + this.tripCostsTCOPerFinancialYear + ", tripCostsFuel=" + this.tripCostsFuel + ")";
	}
}
