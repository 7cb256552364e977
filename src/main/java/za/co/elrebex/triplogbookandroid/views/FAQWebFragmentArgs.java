/*
 * Holds the FAQ web screen's URL string and title, read out of a navigation Bundle by the nested
 * Companion. The title falls back to a fixed text when its key is absent. The URL key must be
 * present but may hold null, since neither fromBundle nor the constructor checks its value.
 * Equality and hash cover both strings, with nulls allowed, and the static fromBundle forwards to
 * a fresh Companion.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FAQWebFragmentArgs {
    public final static Companion Companion = new Companion(null);
    public final String passedInTitle;
    /**
     * Its key is required, but its value may be null.
     */
    public final String passedInURLString;

    public FAQWebFragmentArgs(String passedInURLString, String passedInTitle) {
        this.passedInURLString = passedInURLString;
        this.passedInTitle = passedInTitle;
    }

    public final String getPassedInURLString() {
        return this.passedInURLString;
    }

    public final String getPassedInTitle() {
        return this.passedInTitle;
    }

    /** The companion's fromBundle, as the screens call it on the class */
    public static FAQWebFragmentArgs fromBundle(Bundle bundle) {
        return new Companion().fromBundle(bundle);
    }

    public static final class Companion {
        public Companion() {
        }

        public final FAQWebFragmentArgs fromBundle(Bundle bundle) {
            String passedInTitle;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(FAQWebFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("passedInTitle")) {
                passedInTitle = bundle.getString("passedInTitle");
            } else {
                passedInTitle = "Frequently Asked Questions";
            }
            String passedInURLString;
            if (bundle.containsKey("passedInURLString")) {
                // A key mapped to null passes through as null; only an absent key throws.
                passedInURLString = bundle.getString("passedInURLString");
            } else {
                throw new IllegalArgumentException("Required argument \"passedInURLString\" is missing and does not have an android:defaultValue");
            }
            return new FAQWebFragmentArgs(passedInURLString, passedInTitle);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FAQWebFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInURLString, ((FAQWebFragmentArgs) obj).passedInURLString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInTitle, ((FAQWebFragmentArgs) obj).passedInTitle)) {
            return false;
        }
        return true;
    }

    /**
     * Each null field contributes 0. With a null URL and title "x" (hash 120) the result is 0 * 31
     * + 120 = 120, and with both fields null it is 0.
     */
    public int hashCode() {
        String urlString = this.passedInURLString;
        int result = 0;
        int hashCode;
        if (urlString == null) {
            hashCode = 0;
        } else {
            hashCode = urlString.hashCode();
        }
        int i = hashCode * 31;
        String title = this.passedInTitle;
        if (title != null) {
            result = title.hashCode();
        }
        return i + result;
    }

    public String toString() {
        return "FragmentFAQWebArgs(passedInURLString=" + this.passedInURLString + ", passedInTitle=" + this.passedInTitle + ")";
    }
}
