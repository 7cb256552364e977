/*
 * Holds one fuel cost period: a start time as a long, an end time that may be null, and a fuel
 * cost per distance unit. equals and hashCode compare all three fields, with two null end times
 * counting as equal.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class TripCostFuelItem {
	public final Long fuelPeriodEndDateTimeUTCLong;
	public final double fuelCostPerDU;
	public final long fuelPeriodStartDateTimeUTCLong;

	/**
	 * The parameters come in the order start, end, cost, not in field declaration order.
	 */
	public TripCostFuelItem(long fuelPeriodStartDateTimeUTCLong, Long fuelPeriodEndDateTimeUTCLong, double fuelCostPerDU) {
		this.fuelPeriodEndDateTimeUTCLong = fuelPeriodEndDateTimeUTCLong;
		this.fuelPeriodStartDateTimeUTCLong = fuelPeriodStartDateTimeUTCLong;
		this.fuelCostPerDU = fuelCostPerDU;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TripCostFuelItem)) {
			return false;
		}
		TripCostFuelItem other = (TripCostFuelItem) obj;
		if (this.fuelPeriodStartDateTimeUTCLong != other.fuelPeriodStartDateTimeUTCLong) {
			return false;
		}
		// Null-safe; a null end time equals only another null.
		if (!Intrinsics.areEqual(this.fuelPeriodEndDateTimeUTCLong, other.fuelPeriodEndDateTimeUTCLong)) {
			return false;
		}
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
		return Double.compare(this.fuelCostPerDU, other.fuelCostPerDU) == 0;
	}

	public final double getFuelCostPerDU() {
		return this.fuelCostPerDU;
	}

	public final Long getFuelPeriodEndDateTimeUTCLong() {
		return this.fuelPeriodEndDateTimeUTCLong;
	}

	public final long getFuelPeriodStartDateTimeUTCLong() {
		return this.fuelPeriodStartDateTimeUTCLong;
	}

	@Override
	public final int hashCode() {
		int result = Long.hashCode(this.fuelPeriodStartDateTimeUTCLong) * 31;
		Long fuelPeriodEndDateTimeUTCLong = this.fuelPeriodEndDateTimeUTCLong;
		// A null end time adds 0 to the hash.
		return (result + (fuelPeriodEndDateTimeUTCLong == null ? 0 : fuelPeriodEndDateTimeUTCLong.hashCode())) * 31 + Double.hashCode(this.fuelCostPerDU);
	}

	@Override
	public final String toString() {
		return "TripCostFuelItem(fuelPeriodStartDateTimeUTCLong=" + this.fuelPeriodStartDateTimeUTCLong + ", fuelPeriodEndDateTimeUTCLong=" + this.fuelPeriodEndDateTimeUTCLong + ", fuelCostPerDU=" + this.fuelCostPerDU + ")";
	}
}
