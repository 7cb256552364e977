/*
 * Wraps one description string as a trip confirmation filter value and supplies it as a list label
 * through ItemLabelProvider. The nested factory, shared through FACTORY, creates the three known
 * values "All", "Confirmed" and "Unconfirmed", returning a new instance on every call. Because
 * equals compares only the description, instances made separately with the same text are equal.
 * fromConfirmedFlag and toConfirmedBoolean map between these values and a nullable Boolean.
 */
package app.model2;

import app.listpopup.ItemLabelProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TripConfirmationStatus implements ItemLabelProvider {
	/**
	 * Built through the marker constructor, which only delegates to the no-argument one.
	 */
	public static final TripConfirmationStatus.TripConfirmationStatusFactory FACTORY = new TripConfirmationStatus.TripConfirmationStatusFactory((DefaultConstructorMarker) null);
	/**
	 * Public and not final; reassigning it changes equals, hashCode and the label.
	 */
	public String confirmationStatusDescription;

	// The status a filter starts with: all trips, confirmed or not
	public static TripConfirmationStatus defaultValue() {
		return FACTORY.all();
	}

	public TripConfirmationStatus(String confirmationStatusDescription) {
		this.confirmationStatusDescription = confirmationStatusDescription;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return (obj instanceof TripConfirmationStatus) && Intrinsics.areEqual(this.confirmationStatusDescription, ((TripConfirmationStatus) obj).confirmationStatusDescription);
	}

	public final String getConfirmationStatusDescription() {
		return this.confirmationStatusDescription;
	}

	@Override
	public final String getLabel() {
		return this.confirmationStatusDescription;
	}

	@Override
	public final int hashCode() {
		// Needs a non-null description, although equals compares descriptions null-safely.
		return this.confirmationStatusDescription.hashCode();
	}

	@Override
	public final String toString() {
		return "TripConfirmationStatus(confirmationStatusDescription=" + this.confirmationStatusDescription + ")";
	}

	// TRUE for "Confirmed", FALSE for "Unconfirmed", null for anything else.
	public final Boolean toConfirmedBoolean() {
		String description = this.confirmationStatusDescription;
		// Matching is exact and case-sensitive, so "All" or "confirmed" give null. Round trip:
		// fromConfirmedFlag(TRUE) gives "Confirmed", which maps back to TRUE.
		return Intrinsics.areEqual(description, "Confirmed") ? Boolean.TRUE : Intrinsics.areEqual(description, "Unconfirmed") ? Boolean.FALSE : null;
	}

	public static final class TripConfirmationStatusFactory {
		public TripConfirmationStatusFactory() {
		}

		public final TripConfirmationStatus all() {
			return new TripConfirmationStatus("All");
		}

		public final TripConfirmationStatus confirmed() {
			return new TripConfirmationStatus("Confirmed");
		}

		public final TripConfirmationStatus fromConfirmedFlag(Boolean bool) {
			// TRUE gives Confirmed, FALSE gives Unconfirmed, and null gives All.
			return Intrinsics.areEqual(bool, Boolean.TRUE) ? confirmed() : Intrinsics.areEqual(bool, Boolean.FALSE) ? unconfirmed() : all();
		}

		public final TripConfirmationStatus unconfirmed() {
			return new TripConfirmationStatus("Unconfirmed");
		}

		public TripConfirmationStatusFactory(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
