/*
 * Carries the FAQ detail screen's arguments: a required item identifier and an optional title with
 * a fixed default. Companion.fromBundle reads the title first, then the identifier, failing on a
 * missing or null identifier. The constructor repeats the non-null check on the identifier, so any
 * built object holds one. The static fromBundle forwards to a fresh Companion, and the class has
 * no toBundle.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier;

public final class FAQDetailFragmentArgs {
    public static final Companion Companion = new Companion(null);
    public final EnumFAQItemIdentifier passedInFAQItemIdentifier;
    /**
     * Null only when the Bundle holds the key with a null value; an absent key gives the default
     * title instead.
     */
    public final String passedInTitle;

    public FAQDetailFragmentArgs(EnumFAQItemIdentifier passedInFAQItemIdentifier, String passedInTitle) {
        Intrinsics.checkNotNullParameter(passedInFAQItemIdentifier, "passedInFAQItemIdentifier");
        this.passedInFAQItemIdentifier = passedInFAQItemIdentifier;
        this.passedInTitle = passedInTitle;
    }

    public final EnumFAQItemIdentifier getPassedInFAQItemIdentifier() {
        return this.passedInFAQItemIdentifier;
    }

    public final String getPassedInTitle() {
        return this.passedInTitle;
    }

    /** The companion's fromBundle, as the screens call it on the class */
    public static FAQDetailFragmentArgs fromBundle(Bundle bundle) {
        return new Companion().fromBundle(bundle);
    }

    public static final class Companion {
        public Companion() {
        }

        public final FAQDetailFragmentArgs fromBundle(Bundle bundle) {
            String passedInTitle;
            EnumFAQItemIdentifier passedInFAQItemIdentifier;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(FAQDetailFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("passedInTitle")) {
                passedInTitle = bundle.getString("passedInTitle");
            } else {
                // The default applies only when the key is absent, not when the key maps to null.
                passedInTitle = "Frequently Asked Questions";
            }
            if (bundle.containsKey("passedInFAQItemIdentifier")) {
                // The test depends only on the identifier's class; the null check below is what
                // guards the value itself.
                if (Parcelable.class.isAssignableFrom(EnumFAQItemIdentifier.class) || Serializable.class.isAssignableFrom(EnumFAQItemIdentifier.class)) {
                    passedInFAQItemIdentifier = (EnumFAQItemIdentifier) bundle.get("passedInFAQItemIdentifier");
                    if (passedInFAQItemIdentifier == null) {
                        throw new IllegalArgumentException("Argument \"passedInFAQItemIdentifier\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(EnumFAQItemIdentifier.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"passedInFAQItemIdentifier\" is missing and does not have an android:defaultValue");
            }
            return new FAQDetailFragmentArgs(passedInFAQItemIdentifier, passedInTitle);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FAQDetailFragmentArgs)) {
            return false;
        }
        // Identifiers are compared by reference here, not through equals.
        if (this.passedInFAQItemIdentifier != ((FAQDetailFragmentArgs) obj).passedInFAQItemIdentifier) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInTitle, ((FAQDetailFragmentArgs) obj).passedInTitle)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Called without a guard because the identifier cannot be null after construction. The
        // title adds 0 when null.
        int result = this.passedInFAQItemIdentifier.hashCode();
        String title = this.passedInTitle;
        return (result * 31) + (title == null ? 0 : title.hashCode());
    }

    public String toString() {
        return "FragmentFAQDetailArgs(passedInFAQItemIdentifier=" + this.passedInFAQItemIdentifier + ", passedInTitle=" + this.passedInTitle + ")";
    }
}
