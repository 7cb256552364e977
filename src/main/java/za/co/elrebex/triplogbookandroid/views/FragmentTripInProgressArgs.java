/*
 * Carries one trip-in-progress navigation model to its fragment and converts it to and from a
 * Bundle under the key navClassTripInProgress. toBundle stores it as Parcelable or Serializable,
 * depending on what the model class implements, and fromBundle reads it back from the same key.
 * Unlike the report arguments, a null model is allowed throughout: toBundle stores the null,
 * fromBundle requires only the key, and hashCode maps null to 0. The static fromBundle delegates
 * to the shared Companion.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripInProgress;

/**
 * FragmentTripInProgressArgs
 * -
 *   Description: Navigation Argument parsing class
 */
public final class FragmentTripInProgressArgs {

    public static final Companion Companion = new Companion();

    /**
     * Shortcut so callers can write FragmentTripInProgressArgs.fromBundle instead of going through
     * Companion.
     */
    public static FragmentTripInProgressArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final NavigateModelToFragmentTripInProgress navClassTripInProgress;

    public FragmentTripInProgressArgs(NavigateModelToFragmentTripInProgress navClassTripInProgress) {
        this.navClassTripInProgress = navClassTripInProgress;
    }

    /*********************************************************************************************/
    /* FUNCTIONS                                                                                 */
    /*********************************************************************************************/

    /***
     * getNavClassTripInProgress
     * -
     *   Description: getter for navClassTripInProgress
     */
    public final NavigateModelToFragmentTripInProgress getNavClassTripInProgress() {
        return navClassTripInProgress;
    }

    /**
     * Produces the bundle fromBundle expects: one entry under the field's name.
     */
    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // Checks the declared class rather than the value, so every call takes the same branch and
        // a null value is stored as a null mapping.
        if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)) {
            result.putParcelable("navClassTripInProgress", (Parcelable) this.navClassTripInProgress);
        } else {
            if (!Serializable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)) {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripInProgress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // The cast through Object compiles for any model type; the Serializable check above
            // makes it valid at run time.
            result.putSerializable("navClassTripInProgress", (Serializable) (Object) this.navClassTripInProgress);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FragmentTripInProgressArgs)) {
            return false;
        }
        FragmentTripInProgressArgs other = (FragmentTripInProgressArgs) o;
        if (!Objects.equals(navClassTripInProgress, other.navClassTripInProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Maps null to 0 so the allowed null model does not throw here.
        return navClassTripInProgress == null ? 0 : navClassTripInProgress.hashCode();
    }

    @Override
    public String toString() {
        return "FragmentTripInProgressArgs(navClassTripInProgress=" + navClassTripInProgress + ")";
    }

    public static final class Companion {

        public Companion() {
        }

        public final FragmentTripInProgressArgs fromBundle(Bundle bundle) {
            // Lets the bundle load the app's model class when unparcelling or deserializing it.
            bundle.setClassLoader(FragmentTripInProgressArgs.class.getClassLoader());
            // Only an absent key fails; a key stored with null is accepted and produces an
            // instance with a null model.
            if (!bundle.containsKey("navClassTripInProgress")) {
                throw new IllegalArgumentException("Required argument \"navClassTripInProgress\" is missing and does not have an android:defaultValue");
            }

            NavigateModelToFragmentTripInProgress navClassTripInProgress;
            if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)
                || Serializable.class.isAssignableFrom(NavigateModelToFragmentTripInProgress.class)) {
                // bundle.get returns the stored object; a value of another type makes the cast
                // throw ClassCastException.
                navClassTripInProgress = (NavigateModelToFragmentTripInProgress) bundle.get("navClassTripInProgress");
            } else {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripInProgress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new FragmentTripInProgressArgs(
                navClassTripInProgress);
        }
    }
}
