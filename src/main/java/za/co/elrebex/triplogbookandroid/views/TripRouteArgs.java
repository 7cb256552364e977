/*
 * Carries one NavigateModelToFragmentTripRoute into a Bundle under the key navClassTripRoute and
 * back out again. toBundle stores it as Parcelable when its type implements Parcelable and as
 * Serializable otherwise, and fromBundle reads either form. Equality and hashing delegate to the
 * wrapped object.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripRoute;

public final class TripRouteArgs {
    public final NavigateModelToFragmentTripRoute tripRoute;

    public TripRouteArgs(NavigateModelToFragmentTripRoute tripRoute) {
        this.tripRoute = tripRoute;
    }

    public final NavigateModelToFragmentTripRoute getTripRoute() {
        return tripRoute;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // The type is tested rather than the value, so every call takes the same branch, and
        // Parcelable wins when the type implements both.
        if (Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class)) {
            result.putParcelable("navClassTripRoute", this.tripRoute);
        } else {
            if (!Serializable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class)) {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripRoute.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // The cast through Object compiles whatever interfaces
            // NavigateModelToFragmentTripRoute declares; the check above ensures it succeeds at
            // run time.
            result.putSerializable("navClassTripRoute", (Serializable) (Object) this.tripRoute);
        }

        return result;
    }

    public static final MainTripRouteArgsFactory factory = new TripRouteArgs.MainTripRouteArgsFactory();

    public static TripRouteArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    public static final class MainTripRouteArgsFactory {

        public MainTripRouteArgsFactory() {}

        /**
         * Requires the key but not a non-null value, so a stored null gives a TripRouteArgs whose
         * tripRoute is null, which equals and hashCode handle.
         */
        public final TripRouteArgs fromBundle(Bundle bundle) {
            bundle.setClassLoader(TripRouteArgs.class.getClassLoader());
            if (!bundle.containsKey("navClassTripRoute")) {
                throw new IllegalArgumentException("Required argument \"navClassTripRoute\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class) && !Serializable.class.isAssignableFrom(NavigateModelToFragmentTripRoute.class)) {
                throw new UnsupportedOperationException(NavigateModelToFragmentTripRoute.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // Bundle.get returns the value whether it was put as Parcelable or Serializable,
                // so one read covers both branches of toBundle.
                NavigateModelToFragmentTripRoute tempTripRoute = (NavigateModelToFragmentTripRoute)bundle.get("navClassTripRoute");
                return new TripRouteArgs(tempTripRoute);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TripRouteArgs)) return false;
        TripRouteArgs that = (TripRouteArgs) object;
        if (tripRoute != null ? !tripRoute.equals(that.tripRoute) : that.tripRoute != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return (tripRoute != null ? tripRoute.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FragmentTripRouteArgs(navClassTripRoute=" + tripRoute + ")";
    }
}
