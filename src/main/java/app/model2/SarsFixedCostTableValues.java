/*
 * Holds three doubles from a fixed-cost table row: a fixed cost, a fuel cost and a maintenance
 * cost, the last two named as cents per kilometre. equals uses Double.compare on each field, which
 * keeps it consistent with the Double.hashCode values that hashCode combines.
 */
package app.model2;

public final class SarsFixedCostTableValues {
	public final double fixedCost;
	public final double fuelCostCentPerKM;
	public final double maintenanceCostCentPerKM;

	public SarsFixedCostTableValues(double fixedCost, double fuelCostCentPerKM, double maintenanceCostCentPerKM) {
		this.fixedCost = fixedCost;
		this.fuelCostCentPerKM = fuelCostCentPerKM;
		this.maintenanceCostCentPerKM = maintenanceCostCentPerKM;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SarsFixedCostTableValues)) {
			return false;
		}
		SarsFixedCostTableValues other = (SarsFixedCostTableValues) obj;
		// Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, unlike the == operator.
		if (Double.compare(this.fixedCost, other.fixedCost) != 0) {
			return false;
		}
		if (Double.compare(this.fuelCostCentPerKM, other.fuelCostCentPerKM) != 0) {
			return false;
		}
		if (Double.compare(this.maintenanceCostCentPerKM, other.maintenanceCostCentPerKM) != 0) {
			return false;
		}
		return true;
	}

	public final double getFixedCost() {
		return this.fixedCost;
	}

	public final double getFuelCostCentPerKM() {
		return this.fuelCostCentPerKM;
	}

	public final double getMaintenanceCostCentPerKM() {
		return this.maintenanceCostCentPerKM;
	}

	@Override
	public final int hashCode() {
		// Combines the three field hashes with the factor 31 in declaration order.
		return (((Double.hashCode(this.fixedCost) * 31) + Double.hashCode(this.fuelCostCentPerKM)) * 31) + Double.hashCode(this.maintenanceCostCentPerKM);
	}

	@Override
	public final String toString() {
		// The printed label is not the class name.
		return "CalculationsSARSFixedCostTableValues(fixedCost=" + this.fixedCost + ", fuelCostCentPerKM=" + this.fuelCostCentPerKM + ", maintenanceCostCentPerKM=" + this.maintenanceCostCentPerKM + ")";
	}
}
