/*
 * Pairs two optional per-distance-unit costs, a fuel cost as Double and a TCO figure as Float.
 * Either may be null, and equals, hashCode and toString handle both cases.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class TripCostInfo {
	public final Double fuelCostPerDU;
	public final Float tcoPerDU;

	public TripCostInfo(Double fuelCostPerDU, Float tcoPerDU) {
		this.fuelCostPerDU = fuelCostPerDU;
		this.tcoPerDU = tcoPerDU;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TripCostInfo)) {
			return false;
		}
		TripCostInfo other = (TripCostInfo) obj;
		// Boxed numbers are compared with equals(), through the Object overload.
		if (!Intrinsics.areEqual((Object) this.fuelCostPerDU, (Object) other.fuelCostPerDU)) {
			return false;
		}
		// Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
		return Intrinsics.areEqual((Object) this.tcoPerDU, (Object) other.tcoPerDU);
	}

	public final Double getFuelCostPerDU() {
		return this.fuelCostPerDU;
	}

	public final Float getTcoPerDU() {
		return this.tcoPerDU;
	}

	@Override
	public final int hashCode() {
		Double fuelCostPerDU = this.fuelCostPerDU;
		// A null field adds 0 to the hash.
		int result = (fuelCostPerDU == null ? 0 : fuelCostPerDU.hashCode()) * 31;
		Float tcoPerDU = this.tcoPerDU;
		return result + (tcoPerDU != null ? tcoPerDU.hashCode() : 0);
	}

	@Override
	public final String toString() {
		// The printed label is not the class name.
		return "TripCostForTripInfo(fuelCostPerDU=" + this.fuelCostPerDU + ", tcoPerDU=" + this.tcoPerDU + ")";
	}
}
