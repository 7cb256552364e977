/*
 * Wraps the single navigation model the trip summary screen is opened with. Companion.fromBundle
 * insists that the key is present and non-null, and the constructor checks again, so each instance
 * holds a model. The static fromBundle near the top forwards to the shared Companion, which exists
 * once the class is initialized, before any static call runs. The class has no toBundle.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToTripSummary;

public final class TripSummaryFragmentArgs {
    public static final Companion Companion = new Companion(null);

    public static TripSummaryFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }
    public final NavigateModelToTripSummary navigateModelToTripSummary;

    public TripSummaryFragmentArgs(NavigateModelToTripSummary navigateModelToTripSummary) {
        Intrinsics.checkNotNullParameter(navigateModelToTripSummary, "navigateModelToTripSummary");
        this.navigateModelToTripSummary = navigateModelToTripSummary;
    }

    public final NavigateModelToTripSummary getNavigateModelToTripSummary() {
        return this.navigateModelToTripSummary;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripSummaryFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigateModelToTripSummary, ((TripSummaryFragmentArgs) obj).navigateModelToTripSummary)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // No null guard is needed because the model is never null after construction.
        return this.navigateModelToTripSummary.hashCode();
    }

    public String toString() {
        return "FragmentTripSummaryArgs(navigateModelToTripSummary=" + this.navigateModelToTripSummary + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final TripSummaryFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(TripSummaryFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("navigateModelToTripSummary")) {
                NavigateModelToTripSummary navigateModelToTripSummary;
                if (Parcelable.class.isAssignableFrom(NavigateModelToTripSummary.class) || Serializable.class.isAssignableFrom(NavigateModelToTripSummary.class)) {
                    // get returns the raw object, so a value of a different type under this key
                    // throws ClassCastException at the cast, not IllegalArgumentException.
                    navigateModelToTripSummary = (NavigateModelToTripSummary) bundle.get("navigateModelToTripSummary");
                    // Null arrives here when the key was stored with a null value; an absent key
                    // is handled by the final throw instead.
                    if (navigateModelToTripSummary == null) {
                        throw new IllegalArgumentException("Argument \"navigateModelToTripSummary\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(NavigateModelToTripSummary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                return new TripSummaryFragmentArgs(navigateModelToTripSummary);
            }
            throw new IllegalArgumentException("Required argument \"navigateModelToTripSummary\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
