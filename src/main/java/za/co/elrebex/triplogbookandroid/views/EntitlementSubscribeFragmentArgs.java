/*
 * Wraps the single navigation model the subscription screen receives, converting it between a
 * Bundle and a typed value. fromBundle requires the key but passes a null value under it straight
 * through. toBundle writes the value as Parcelable or Serializable, depending on what the model
 * type implements, and throws if it is neither. The static fromBundle builds a fresh Companion for
 * each call; Companion holds no fields, so this behaves like using the shared instance.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe;

public final class EntitlementSubscribeFragmentArgs {
    public static final Companion Companion = new Companion(null);
    /**
     * Nullable: the constructor does no null check, and fromBundle keeps a stored null.
     */
    public final NavigateModelToFragmentEntitlementSubscribe navClassEntitlementSubscribe;

    public EntitlementSubscribeFragmentArgs(NavigateModelToFragmentEntitlementSubscribe navClassEntitlementSubscribe) {
        this.navClassEntitlementSubscribe = navClassEntitlementSubscribe;
    }

    public final NavigateModelToFragmentEntitlementSubscribe getNavClassEntitlementSubscribe() {
        return this.navClassEntitlementSubscribe;
    }

    /** The companion's fromBundle, as the screens call it on the class */
    public static EntitlementSubscribeFragmentArgs fromBundle(Bundle bundle) {
        return new Companion().fromBundle(bundle);
    }

    public static final class Companion {
        public Companion() {
        }

        public final EntitlementSubscribeFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(EntitlementSubscribeFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("navClassEntitlementSubscribe")) {
                NavigateModelToFragmentEntitlementSubscribe navClassEntitlementSubscribe;
                // The test looks at the class, not the value, so it gives the same answer on every
                // call; if it fails once, every read of this key fails the same way.
                if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class) || Serializable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class)) {
                    // get returns the raw object, so a value of another type under this key makes
                    // the cast throw ClassCastException.
                    navClassEntitlementSubscribe = (NavigateModelToFragmentEntitlementSubscribe) bundle.get("navClassEntitlementSubscribe");
                } else {
                    throw new UnsupportedOperationException(NavigateModelToFragmentEntitlementSubscribe.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                return new EntitlementSubscribeFragmentArgs(navClassEntitlementSubscribe);
            }
            throw new IllegalArgumentException("Required argument \"navClassEntitlementSubscribe\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // Parcelable is tested first, so a model type implementing both interfaces is written with
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class)) {
            result.putParcelable("navClassEntitlementSubscribe", this.navClassEntitlementSubscribe);
        } else if (Serializable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class)) {
            // The cast through Object lets the conversion compile whatever the declared type
            // implements. At run time it succeeds only because this branch has confirmed
            // Serializable.
            result.putSerializable("navClassEntitlementSubscribe", (Serializable) (Object) this.navClassEntitlementSubscribe);
        } else {
            throw new UnsupportedOperationException(NavigateModelToFragmentEntitlementSubscribe.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntitlementSubscribeFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navClassEntitlementSubscribe, ((EntitlementSubscribeFragmentArgs) obj).navClassEntitlementSubscribe)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        NavigateModelToFragmentEntitlementSubscribe navigateModelToFragmentEntitlementSubscribe = this.navClassEntitlementSubscribe;
        // A null model hashes to 0, consistent with equals, where Intrinsics.areEqual treats two
        // null models as equal.
        return navigateModelToFragmentEntitlementSubscribe == null ? 0 : navigateModelToFragmentEntitlementSubscribe.hashCode();
    }

    public String toString() {
        return "FragmentEntitlementSubscribeArgs(navClassEntitlementSubscribe=" + this.navClassEntitlementSubscribe + ")";
    }
}
