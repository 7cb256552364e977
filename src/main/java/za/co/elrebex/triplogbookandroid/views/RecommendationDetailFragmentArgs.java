/*
 * Carries one required Recommendation model to the recommendation detail screen.
 * Companion.fromBundle fails with IllegalArgumentException on a missing key or a null value, and
 * the constructor checks again, so any instance holds a non-null model. The static fromBundle at
 * the end forwards to the shared Companion instance, which keeps no state. Equality and hash defer
 * to the model's own.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.models.Recommendation;

public final class RecommendationDetailFragmentArgs {
    public static final Companion Companion = new Companion(null);
    public final Recommendation passedInRecommendation;

    public RecommendationDetailFragmentArgs(Recommendation passedInRecommendation) {
        Intrinsics.checkNotNullParameter(passedInRecommendation, "passedInRecommendation");
        this.passedInRecommendation = passedInRecommendation;
    }

    public final Recommendation getPassedInRecommendation() {
        return this.passedInRecommendation;
    }

    public static final class Companion {
        public Companion() {
        }

        public final RecommendationDetailFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(RecommendationDetailFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("passedInRecommendation")) {
                Recommendation passedInRecommendation;
                // The answer depends only on the class, not the data. If Recommendation implements
                // neither interface, every read throws UnsupportedOperationException before the
                // value is looked at.
                if (Parcelable.class.isAssignableFrom(Recommendation.class) || Serializable.class.isAssignableFrom(Recommendation.class)) {
                    // A value of another type under this key makes this cast throw
                    // ClassCastException rather than IllegalArgumentException.
                    passedInRecommendation = (Recommendation) bundle.get("passedInRecommendation");
                    if (passedInRecommendation == null) {
                        throw new IllegalArgumentException("Argument \"passedInRecommendation\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(Recommendation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                return new RecommendationDetailFragmentArgs(passedInRecommendation);
            }
            throw new IllegalArgumentException("Required argument \"passedInRecommendation\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendationDetailFragmentArgs)) {
            return false;
        }
        // Whether two argument sets match is decided entirely by Recommendation's own equals.
        return Intrinsics.areEqual(this.passedInRecommendation, ((RecommendationDetailFragmentArgs) obj).passedInRecommendation);
    }

    public int hashCode() {
        // No null guard is needed because the model is never null after construction.
        return this.passedInRecommendation.hashCode();
    }

    public String toString() {
        return "FragmentRecommendationDetailArgs(passedInRecommendation=" + this.passedInRecommendation + ")";
    }

    // The static form Kotlin callers use (the factory lives on Companion)
    public static RecommendationDetailFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }
}
