/*
 * Holds what a rate-per-distance-unit calculation yields: a list of section cards, the highest
 * amount and the rate per distance unit. All three fields may be null, and equals and hashCode
 * handle null in each. getHighestAmount and getAmounts return the same field.
 */
package app.model2;

import java.util.List;

import app.dordavik.ui.SectionCardView;

import kotlin.jvm.internal.Intrinsics;

public final class RatePerDistanceUnit {
	/**
	 * Filled from a raw List in the constructor, so its element type is not checked when it is
	 * assigned.
	 */
	public final List<SectionCardView> cards;
	public final Double highestAmount;
	public final Float ratePerDU;

	/**
	 * Takes a raw List, so a list of any element type is accepted without a compile-time check.
	 */
	public RatePerDistanceUnit(List cards, Double highestAmount, Float ratePerDU) {
		this.cards = cards;
		this.highestAmount = highestAmount;
		this.ratePerDU = ratePerDU;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RatePerDistanceUnit)) {
			return false;
		}
		RatePerDistanceUnit ratePerDistanceUnit = (RatePerDistanceUnit) obj;
		if (!Intrinsics.areEqual(this.cards, ratePerDistanceUnit.cards)) {
			return false;
		}
		// Boxed numbers are compared with equals(), through the Object overload.
		if (!Intrinsics.areEqual((Object) this.highestAmount, (Object) ratePerDistanceUnit.highestAmount)) {
			return false;
		}
		// Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
		return Intrinsics.areEqual((Object) this.ratePerDU, (Object) ratePerDistanceUnit.ratePerDU);
	}

	public final List<SectionCardView> getCards() {
		return this.cards;
	}

	public final Double getHighestAmount() {
		return this.highestAmount;
	}

	/** The highest amount, as the calculation page reads it to set the calculator's threshold. */
	public final Double getAmounts() {
		return this.highestAmount;
	}

	public final Float getRatePerDU() {
		return this.ratePerDU;
	}

	@Override
	public final int hashCode() {
		List cards = this.cards;
		// Each null field adds 0 before the next multiplication by 31.
		int result = (cards == null ? 0 : cards.hashCode()) * 31;
		Double highestAmount = this.highestAmount;
		result = (result + (highestAmount == null ? 0 : highestAmount.hashCode())) * 31;
		Float ratePerDU = this.ratePerDU;
		return result + (ratePerDU != null ? ratePerDU.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "CalculationsRatePerDistanceUnit(cards=" + this.cards + ", highestAmount=" + this.highestAmount + ", ratePerDU=" + this.ratePerDU + ")";
	}
}
