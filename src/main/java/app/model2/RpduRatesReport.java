/*
 * Holds a rates report: a list of report cells, a total rate and an effective rate. equals and
 * hashCode cover all three fields, comparing the doubles with Double.compare.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RpduRatesReport {
	public final double effectiveRate;
	/**
	 * Must be non-null, because hashCode calls hashCode on it directly.
	 */
	public final List reportCells;
	public final double totalRate;

	/**
	 * The parameters come in the order cells, total, effective, not in field declaration order.
	 */
	public RpduRatesReport(List reportCells, double totalRate, double effectiveRate) {
		this.reportCells = reportCells;
		this.totalRate = totalRate;
		this.effectiveRate = effectiveRate;
	}

	public final double getEffectiveRate() {
		return this.effectiveRate;
	}

	public final List getReportCells() {
		return this.reportCells;
	}

	public final double getTotalRate() {
		return this.totalRate;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RpduRatesReport)) {
			return false;
		}
		RpduRatesReport other = (RpduRatesReport) obj;
		if (!Intrinsics.areEqual(this.reportCells, other.reportCells)) {
			return false;
		}
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
		if (Double.compare(this.totalRate, other.totalRate) != 0) {
			return false;
		}
		return Double.compare(this.effectiveRate, other.effectiveRate) == 0;
	}

	@Override
	public final int hashCode() {
		return (((this.reportCells.hashCode() * 31) + Double.hashCode(this.totalRate)) * 31) + Double.hashCode(this.effectiveRate);
	}

	@Override
	public final String toString() {
		// The printed label is not the class name.
		return "CalculationsRPDURatesForDistanceUnitTotalsReturnReportItemCellsAndTotal(reportCells=" + this.reportCells + ", totalRate=" + this.totalRate + ", effectiveRate=" + this.effectiveRate + ")";
	}
}
