/*
 * Carries the four navigation arguments for the full-screen activity and converts them to and from
 * a Bundle. toBundle writes fragmentToShow as a string and each of the three model objects as
 * Parcelable or Serializable, choosing by the model's declared class. fromBundle reads the same
 * keys back. It throws IllegalArgumentException when any key is missing or when fragmentToShow is
 * null. The bundle keys are the field names, so both directions must keep them identical. The
 * static fromBundle delegates to a fresh Companion, which holds no state.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe;
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripInProgress;
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripRoute;

public final class ActivityFullScreenArgs {

    public static final Companion Companion = new Companion();

    /**
     * fromBundle never yields null here; the constructor itself accepts any value.
     */
    public final String fragmentToShow;
    /**
     * These three may be null: fromBundle requires their keys but accepts a null value under them.
     */
    public final NavigateModelToFragmentTripRoute navClassTripRoute;
    public final NavigateModelToFragmentTripInProgress navClassTripInProgress;
    public final NavigateModelToFragmentEntitlementSubscribe navClassEntitlementSubscribe;

    public ActivityFullScreenArgs(String fragmentToShow,
            NavigateModelToFragmentTripRoute navClassTripRoute,
            NavigateModelToFragmentTripInProgress navClassTripInProgress,
            NavigateModelToFragmentEntitlementSubscribe navClassEntitlementSubscribe) {
        this.fragmentToShow = fragmentToShow;
        this.navClassTripRoute = navClassTripRoute;
        this.navClassTripInProgress = navClassTripInProgress;
        this.navClassEntitlementSubscribe = navClassEntitlementSubscribe;
    }

    public final String getFragmentToShow() {
        return fragmentToShow;
    }

    public final NavigateModelToFragmentTripRoute getNavClassTripRoute() {
        return navClassTripRoute;
    }

    public final NavigateModelToFragmentTripInProgress getNavClassTripInProgress() {
        return navClassTripInProgress;
    }

    public final NavigateModelToFragmentEntitlementSubscribe getNavClassEntitlementSubscribe() {
        return navClassEntitlementSubscribe;
    }

    /**
     * Writes all four arguments under their field names, in the form fromBundle expects to read.
     */
    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("fragmentToShow", this.fragmentToShow);
        // The test is on the declared class, not on the value, so every call takes the same
        // branch. A null field is stored as a null mapping, which fromBundle later accepts because
        // the key is present.
        if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class)) {
            result.putParcelable("navClassTripRoute", (Parcelable) this.navClassTripRoute);
        } else {
            if (!Serializable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class)) {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripRoute.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // The cast through Object compiles whatever interfaces the model type declares; the
            // check just above makes it succeed at run time.
            result.putSerializable("navClassTripRoute", (Serializable) (Object) this.navClassTripRoute);
        }

        if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)) {
            result.putParcelable("navClassTripInProgress", (Parcelable) this.navClassTripInProgress);
        } else {
            if (!Serializable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)) {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripInProgress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            result.putSerializable("navClassTripInProgress", (Serializable) (Object) this.navClassTripInProgress);
        }

        if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class)) {
            result.putParcelable("navClassEntitlementSubscribe", (Parcelable) this.navClassEntitlementSubscribe);
        } else {
            if (!Serializable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class)) {
                throw new UnsupportedOperationException(NavigateModelToFragmentEntitlementSubscribe.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            result.putSerializable("navClassEntitlementSubscribe", (Serializable) (Object) this.navClassEntitlementSubscribe);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActivityFullScreenArgs)) {
            return false;
        }
        ActivityFullScreenArgs other = (ActivityFullScreenArgs) o;
        if (!Objects.equals(fragmentToShow, other.fragmentToShow)) {
            return false;
        }
        if (!Objects.equals(navClassTripRoute, other.navClassTripRoute)) {
            return false;
        }
        if (!Objects.equals(navClassTripInProgress, other.navClassTripInProgress)) {
            return false;
        }
        if (!Objects.equals(navClassEntitlementSubscribe, other.navClassEntitlementSubscribe)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // fragmentToShow is hashed directly, while the three model fields map null to 0; each step
        // multiplies by 31.
        int result = fragmentToShow.hashCode() * 31;
        result = (result + (navClassTripRoute == null ? 0 : navClassTripRoute.hashCode())) * 31;
        result = (result + (navClassTripInProgress == null ? 0 : navClassTripInProgress.hashCode())) * 31;
        return result + (navClassEntitlementSubscribe != null ? navClassEntitlementSubscribe.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ActivityFullScreenArgs(fragmentToShow=" + fragmentToShow + ", navClassTripRoute=" + navClassTripRoute + ", navClassTripInProgress="
                + navClassTripInProgress + ", navClassEntitlementSubscribe=" + navClassEntitlementSubscribe + ")";
    }

    /** The companion's fromBundle, as the screens call it on the class */
    public static ActivityFullScreenArgs fromBundle(Bundle bundle) {
        return new Companion().fromBundle(bundle);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Validates keys in a fixed order: fragmentToShow, then the trip route, the trip in
         * progress and the entitlement model. The first problem found throws, so a bundle with
         * several faults reports only the earliest one.
         */
        public final ActivityFullScreenArgs fromBundle(Bundle bundle) {
            // Lets the bundle load the app's own model classes when it unparcels or deserializes
            // them; without it those classes may fail to load.
            bundle.setClassLoader(ActivityFullScreenArgs.class.getClassLoader());
            // containsKey tells an absent key apart from a key stored with a null value; only the
            // absent case fails here.
            if (!bundle.containsKey("fragmentToShow")) {
                throw new IllegalArgumentException("Required argument \"fragmentToShow\" is missing and does not have an android:defaultValue");
            }

            String fragmentToShow;
            fragmentToShow = bundle.getString("fragmentToShow");
            // getString gives null both for a stored null and for a value of another type, so
            // either case ends here.
            if (fragmentToShow == null) {
                throw new IllegalArgumentException("Argument \"fragmentToShow\" is marked as non-null but was passed a null value.");
            }

            if (!bundle.containsKey("navClassTripRoute")) {
                throw new IllegalArgumentException("Required argument \"navClassTripRoute\" is missing and does not have an android:defaultValue");
            }

            NavigateModelToFragmentTripRoute navClassTripRoute;
            // Decided by the model class alone, so the else branch throws only if the type
            // implements neither interface.
            if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class)
                    || Serializable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class)) {
                // bundle.get returns the stored object as is. A null value passes through, while a
                // value of another type makes the cast throw ClassCastException.
                navClassTripRoute = (NavigateModelToFragmentTripRoute) bundle.get("navClassTripRoute");
            } else {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripRoute.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            if (!bundle.containsKey("navClassTripInProgress")) {
                throw new IllegalArgumentException("Required argument \"navClassTripInProgress\" is missing and does not have an android:defaultValue");
            }

            NavigateModelToFragmentTripInProgress navClassTripInProgress;
            if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)
                    || Serializable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)) {
                navClassTripInProgress = (NavigateModelToFragmentTripInProgress) bundle.get("navClassTripInProgress");
            } else {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripInProgress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            if (!bundle.containsKey("navClassEntitlementSubscribe")) {
                throw new IllegalArgumentException("Required argument \"navClassEntitlementSubscribe\" is missing and does not have an android:defaultValue");
            }

            NavigateModelToFragmentEntitlementSubscribe navClassEntitlementSubscribe;
            if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class)
                    || Serializable.class.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe.class)) {
                navClassEntitlementSubscribe = (NavigateModelToFragmentEntitlementSubscribe) bundle.get("navClassEntitlementSubscribe");
            } else {
                throw new UnsupportedOperationException(NavigateModelToFragmentEntitlementSubscribe.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            return new ActivityFullScreenArgs(fragmentToShow, navClassTripRoute, navClassTripInProgress, navClassEntitlementSubscribe);
        }
    }
}
