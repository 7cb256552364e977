/*
 * Carries the outcome of a financial forecast: an updated data set, four flags for whether total
 * distance, business distance, fuel and repairs were forecast, the number of days elapsed and
 * remaining, and an optional example list. equals, hashCode and toString cover all eight fields in
 * the constructor's parameter order. Getters exist only for some fields; the rest are read through
 * the public final fields.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedFinancialPropertiesForecastResult {
	/**
	 * May be null; equals and hashCode both handle a null example.
	 */
	public final List example;
	public final int daysRemaining;
	public final int daysTranspired;
	public final boolean distanceBusinessWasForecasted;
	public final boolean distanceTotalWasForecasted;
	public final boolean fuelWasForecasted;
	public final boolean repairsWasForecasted;
	/**
	 * Must be non-null, because hashCode calls hashCode on it directly.
	 */
	public final List updatedDataSet;

	/**
	 * The parameter order differs from the field declaration order; positional callers must pass
	 * the data set, the flags for total distance, business distance, fuel and repairs, then days
	 * elapsed, days remaining and the example.
	 */
	public LoggedFinancialPropertiesForecastResult(List updatedDataSet, boolean distanceTotalWasForecasted, boolean distanceBusinessWasForecasted, boolean fuelWasForecasted, boolean repairsWasForecasted, int daysTranspired, int daysRemaining, List example) {
		this.example = example;
		this.updatedDataSet = updatedDataSet;
		this.distanceTotalWasForecasted = distanceTotalWasForecasted;
		this.distanceBusinessWasForecasted = distanceBusinessWasForecasted;
		this.fuelWasForecasted = fuelWasForecasted;
		this.repairsWasForecasted = repairsWasForecasted;
		this.daysTranspired = daysTranspired;
		this.daysRemaining = daysRemaining;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LoggedFinancialPropertiesForecastResult)) {
			return false;
		}
		LoggedFinancialPropertiesForecastResult loggedFinancialPropertiesForecastResult = (LoggedFinancialPropertiesForecastResult) obj;
		// Compares the list contents through the list's own equals, so two different lists with
		// equal elements in the same order match.
		if (!Intrinsics.areEqual(this.updatedDataSet, loggedFinancialPropertiesForecastResult.updatedDataSet)) {
			return false;
		}
		if (this.distanceTotalWasForecasted != loggedFinancialPropertiesForecastResult.distanceTotalWasForecasted) {
			return false;
		}
		if (this.distanceBusinessWasForecasted != loggedFinancialPropertiesForecastResult.distanceBusinessWasForecasted) {
			return false;
		}
		if (this.fuelWasForecasted != loggedFinancialPropertiesForecastResult.fuelWasForecasted) {
			return false;
		}
		if (this.repairsWasForecasted != loggedFinancialPropertiesForecastResult.repairsWasForecasted) {
			return false;
		}
		if (this.daysTranspired != loggedFinancialPropertiesForecastResult.daysTranspired) {
			return false;
		}
		if (this.daysRemaining != loggedFinancialPropertiesForecastResult.daysRemaining) {
			return false;
		}
		// Checked last and null-safe; two null examples are equal.
		return Intrinsics.areEqual(this.example, loggedFinancialPropertiesForecastResult.example);
	}

	/**
	 * There is no getter for the business-distance flag or the two day counts; callers read those
	 * public fields directly.
	 */
	public final boolean getDistanceTotalWasForecasted() {
		return this.distanceTotalWasForecasted;
	}

	public final List getExample() {
		return this.example;
	}

	public final boolean getFuelWasForecasted() {
		return this.fuelWasForecasted;
	}

	public final boolean getRepairsWasForecasted() {
		return this.repairsWasForecasted;
	}

	public final List getUpdatedDataSet() {
		return this.updatedDataSet;
	}

	@Override
	public final int hashCode() {
		// Folds each field in with the factor 31 in parameter order; Boolean.hashCode gives 1231
		// for true and 1237 for false, and Integer.hashCode gives the int itself.
		int result = ((((((this.updatedDataSet.hashCode() * 31 + Boolean.hashCode(this.distanceTotalWasForecasted)) * 31 + Boolean.hashCode(this.distanceBusinessWasForecasted)) * 31 + Boolean.hashCode(this.fuelWasForecasted))
				* 31 + Boolean.hashCode(this.repairsWasForecasted)) * 31 + Integer.hashCode(this.daysTranspired)) * 31 + Integer.hashCode(this.daysRemaining)) * 31;
		List example = this.example;
		// A null example adds 0.
		return result + (example == null ? 0 : example.hashCode());
	}

	@Override
	public final String toString() {
		return "LoggedFinancialPropertiesForecastResult(updatedDataSet=" + this.updatedDataSet + ", distanceTotalWasForecasted=" + this.distanceTotalWasForecasted + ", distanceBusinessWasForecasted=" + this.distanceBusinessWasForecasted + ", fuelWasForecasted=" + this.fuelWasForecasted + ", repairsWasForecasted=" + this.repairsWasForecasted + ", daysTranspired=" + this.daysTranspired + ", daysRemaining=" + this.daysRemaining + ", example=" + this.example + ")";
	}
}
