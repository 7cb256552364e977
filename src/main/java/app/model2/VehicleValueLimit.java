/*
 * Holds a vehicle cost limit and a wear-and-tear period in years, with equals and hashCode over
 * both fields.
 */
package app.model2;

public final class VehicleValueLimit {
	public final double costLimit;
	public final int wearAndTearOverYearsPeriod;

	public VehicleValueLimit(double costLimit, int wearAndTearOverYearsPeriod) {
		this.costLimit = costLimit;
		this.wearAndTearOverYearsPeriod = wearAndTearOverYearsPeriod;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof VehicleValueLimit)) {
			return false;
		}
		VehicleValueLimit other = (VehicleValueLimit) obj;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
		if (Double.compare(this.costLimit, other.costLimit) != 0) {
			return false;
		}
		if (this.wearAndTearOverYearsPeriod != other.wearAndTearOverYearsPeriod) {
			return false;
		}
		return true;
	}

	public final double getCostLimit() {
		return this.costLimit;
	}

	public final int getWearAndTearOverYearsPeriod() {
		return this.wearAndTearOverYearsPeriod;
	}

	@Override
	public final int hashCode() {
		// Integer.hashCode returns the period itself, so a period of 5 adds 5 to 31 times the hash
		// of the cost.
		return (Double.hashCode(this.costLimit) * 31) + Integer.hashCode(this.wearAndTearOverYearsPeriod);
	}

	@Override
	public final String toString() {
		// The printed label is not the class name.
		return "CalculationsSARSFixedCostTableVehicleValueLimit(costLimit=" + this.costLimit + ", wearAndTearOverYearsPeriod=" + this.wearAndTearOverYearsPeriod + ")";
	}
}
