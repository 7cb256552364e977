/*
 * Parses the search-filter screen's arguments, a TripLogsFiltered filter and a vehicle name, from
 * a navigation Bundle. Both must be present and non-null, or fromBundle throws
 * IllegalArgumentException. The result is an immutable pair with value equality, built by the
 * shared factory or by the static fromBundle that forwards to it.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered;

public final class TripLogsSearchFilterArgs {
    public final TripLogsFiltered filter;
    public final String vehicleName;

    public TripLogsSearchFilterArgs(TripLogsFiltered passedInFilter, String passedInVehicleName) {
        this.filter = passedInFilter;
        this.vehicleName = passedInVehicleName;
    }

    public final TripLogsFiltered getFilter() {
        return this.filter;
    }

    public final String getVehicleName() {
        return this.vehicleName;
    }

    public static final MainTripLogsSearchFilterArgsFactory factory = new MainTripLogsSearchFilterArgsFactory();

    /**
     * Forwards to the shared factory, so both entry points apply the same checks.
     */
    public static TripLogsSearchFilterArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    public static final class MainTripLogsSearchFilterArgsFactory {

        public MainTripLogsSearchFilterArgsFactory() {}
        /**
         * The checks run in a fixed order: filter key present, TripLogsFiltered storable as
         * Parcelable or Serializable, filter non-null, name key present, name non-null. The first
         * failure throws.
         */
        public final TripLogsSearchFilterArgs fromBundle(Bundle bundle) {
            bundle.setClassLoader(TripLogsSearchFilterArgs.class.getClassLoader());
            if (!bundle.containsKey("passedInFilter")) {
                throw new IllegalArgumentException("Required argument \"passedInFilter\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(TripLogsFiltered.class) && !Serializable.class.isAssignableFrom(TripLogsFiltered.class)) {
                throw new UnsupportedOperationException(TripLogsFiltered.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // The stored value is cast to TripLogsFiltered; a value of any other type stored
                // under this key throws ClassCastException here.
                TripLogsFiltered tempFilter = (TripLogsFiltered)  bundle.get("passedInFilter");


                if (tempFilter == null) {
                    throw new IllegalArgumentException("Argument \"passedInFilter\" is marked as non-null but was passed a null value.");
                } else if (!bundle.containsKey("passedInVehicleName")) {
                    throw new IllegalArgumentException("Required argument \"passedInVehicleName\" is missing and does not have an android:defaultValue");
                } else {
                    String tempVehicleName = bundle.getString("passedInVehicleName");
                    if (tempVehicleName == null) {
                        throw new IllegalArgumentException("Argument \"passedInVehicleName\" is marked as non-null but was passed a null value.");
                    } else {
                        return new TripLogsSearchFilterArgs(tempFilter, tempVehicleName);
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TripLogsSearchFilterArgs)) return false;
        TripLogsSearchFilterArgs that = (TripLogsSearchFilterArgs) object;
        if (filter != null ? !filter.equals(that.filter) : that.filter != null) return false;
        if (vehicleName != null ? !vehicleName.equals(that.vehicleName) : that.vehicleName != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly; objects built by fromBundle always have both
        // fields non-null.
        int result = filter.hashCode();
        result = 31 * result + vehicleName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FragmentTripLogsSearchFilterArgs(passedInFilter=" + filter + ", passedInVehicleName=" + vehicleName + ")";
    }
}
