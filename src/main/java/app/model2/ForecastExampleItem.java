/*
 * Holds one row of a forecast example: a description, a numeric value and three flags about that
 * value, named currency, integer and total. equals and hashCode compare all five fields, and
 * toString prints them under a different label.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastExampleItem {
	public final String description;
	public final boolean valueIsCurrency;
	public final boolean valueIsInt;
	/**
	 * Unlike the other fields this one is not final, and since it takes part in equals and
	 * hashCode, changing it changes both results.
	 */
	public boolean valueIsTotal;
	public final double value;

	public ForecastExampleItem(String description, double value, boolean valueIsCurrency, boolean valueIsInt, boolean valueIsTotal) {
		this.description = description;
		this.value = value;
		this.valueIsCurrency = valueIsCurrency;
		this.valueIsInt = valueIsInt;
		this.valueIsTotal = valueIsTotal;
	}

	// Default-arguments constructor: bit 0x10 of the mask makes valueIsTotal false.
	public ForecastExampleItem(String description, double value, boolean valueIsCurrency, boolean valueIsInt, boolean valueIsTotal, int defaultsMask, DefaultConstructorMarker marker) {
		// Example: with mask 0x10 and valueIsTotal true, the item is built with false; with mask 0
		// the passed value is kept; other bits of the mask have no effect.
		this(description, value, valueIsCurrency, valueIsInt, (defaultsMask & 0x10) != 0 ? false : valueIsTotal);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ForecastExampleItem)) {
			return false;
		}
		ForecastExampleItem other = (ForecastExampleItem) obj;
		if (!Intrinsics.areEqual(this.description, other.description)) {
			return false;
		}
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
		// with Double.hashCode.
		if (Double.compare(this.value, other.value) != 0) {
			return false;
		}
		if (this.valueIsCurrency != other.valueIsCurrency) {
			return false;
		}
		if (this.valueIsInt != other.valueIsInt) {
			return false;
		}
		return this.valueIsTotal == other.valueIsTotal;
	}

	public final String getDescription() {
		return this.description;
	}

	public final double getValue() {
		return this.value;
	}

	@Override
	public final int hashCode() {
		// Needs a non-null description, although equals compares descriptions null-safely.
		return (((((((this.description.hashCode() * 31) + Double.hashCode(this.value)) * 31) + Boolean.hashCode(this.valueIsCurrency)) * 31) + Boolean.hashCode(this.valueIsInt)) * 31) + Boolean.hashCode(this.valueIsTotal);
	}

	public final boolean isValueIsCurrency() {
		return this.valueIsCurrency;
	}

	public final boolean isValueIsInt() {
		return this.valueIsInt;
	}

	public final boolean isValueIsTotal() {
		return this.valueIsTotal;
	}

	@Override
	public final String toString() {
		// The printed label is not the class name, so log lines show the label given here.
		return "LoggedFinancialPropertiesForecastResultExampleItem(description=" + this.description + ", value=" + this.value + ", valueIsCurrency=" + this.valueIsCurrency + ", valueIsInt=" + this.valueIsInt + ", valueIsTotal=" + this.valueIsTotal + ")";
	}
}
