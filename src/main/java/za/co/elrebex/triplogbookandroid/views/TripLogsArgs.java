/*
 * Holds the trip-logs screen's five optional arguments: a vehicle id, two flags, a place id and a
 * time kept as a long. toBundle writes all five, and the factory's fromBundle reads them back,
 * filling any absent key with null, false or 0L. A bundle made by toBundle therefore parses to an
 * equal object, and an empty Bundle is valid input.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;

public final class TripLogsArgs {

    public final String goToVehicleId;
    public final boolean showTripInProgress;
    public final boolean showManualDraraRex;
    public final String showManualDraraRexToPlaceId;
    /**
     * Named as a UTC date-time and held as a plain long; in the bundle it travels under a key
     * spelled differently from this field.
     */
    public final long showManualDraraRexToDateTimeUtc;

    public TripLogsArgs(String goToVehicleId, boolean showTripInProgress, boolean showManualDraraRex, String showManualDraraRexToPlaceId, long showManualDraraRexToDateTimeUtc) {
        this.goToVehicleId = goToVehicleId;
        this.showTripInProgress = showTripInProgress;
        this.showManualDraraRex = showManualDraraRex;
        this.showManualDraraRexToPlaceId = showManualDraraRexToPlaceId;
        this.showManualDraraRexToDateTimeUtc = showManualDraraRexToDateTimeUtc;
    }

    public final String getGoToVehicleId() {
        return goToVehicleId;
    }

    public final boolean getShowTripInProgress() {
        return showTripInProgress;
    }

    public final boolean getShowManualDraraRex() {
        return showManualDraraRex;
    }

    public final String getShowManualDraraRexToPlaceId() {
        return showManualDraraRexToPlaceId;
    }

    public final long getShowManualDraraRexToDateTimeUtc() {
        return showManualDraraRexToDateTimeUtc;
    }

    public final Bundle toBundle() {
        // A fresh Bundle with every key written, nulls included, so a reader finds each key
        // present.
        Bundle result = new Bundle();
        result.putString("goToVehicleId", this.goToVehicleId);
        result.putBoolean("showTripInProgress", this.showTripInProgress);
        result.putBoolean("showManualDraraRex", this.showManualDraraRex);
        result.putString("showManualDraraRexToPlaceId", this.showManualDraraRexToPlaceId);
        // The key is "showManualDraraRexToDateTimUTCLong", not the field name. fromBundle reads the
        // same spelling, so renaming it on one side only makes the time read back as 0.
        result.putLong("showManualDraraRexToDateTimUTCLong", this.showManualDraraRexToDateTimeUtc);
        return result;
    }

    public static final MainTripLogsArgsFactory factory = new MainTripLogsArgsFactory();

    public static final class MainTripLogsArgsFactory {

        public MainTripLogsArgsFactory() {}

        /**
         * Never throws for missing keys: an empty Bundle gives (null, false, false, null, 0). Each
         * read is guarded by containsKey, so a present key keeps its stored value, including a
         * stored null for either string.
         */
        public final TripLogsArgs fromBundle(Bundle bundle) {
            bundle.setClassLoader(TripLogsArgs.class.getClassLoader());
            String tempGoToVehicleId = bundle.containsKey("goToVehicleId") ? bundle.getString("goToVehicleId") : null;
            boolean tempShowTripInProgress = bundle.containsKey("showTripInProgress") ? bundle.getBoolean("showTripInProgress") : false;
            boolean tempShowManualDraraRex = bundle.containsKey("showManualDraraRex") ? bundle.getBoolean("showManualDraraRex") : false;
            String tempShowManualDraraRexToPlaceId = bundle.containsKey("showManualDraraRexToPlaceId") ? bundle.getString("showManualDraraRexToPlaceId") : null;
            // An absent time and a stored 0 both come back as 0L, so callers cannot tell the two
            // apart.
            long tempShowManualDraraRexToDateTimeUtc = bundle.containsKey("showManualDraraRexToDateTimUTCLong") ? bundle.getLong("showManualDraraRexToDateTimUTCLong") : 0L;
            return new TripLogsArgs(tempGoToVehicleId, tempShowTripInProgress, tempShowManualDraraRex, tempShowManualDraraRexToPlaceId, tempShowManualDraraRexToDateTimeUtc);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TripLogsArgs)) return false;
        TripLogsArgs that = (TripLogsArgs) object;
        if (goToVehicleId != null ? !goToVehicleId.equals(that.goToVehicleId) : that.goToVehicleId != null)
            return false;
        if (showTripInProgress != that.showTripInProgress) return false;
        if (showManualDraraRex != that.showManualDraraRex) return false;
        if (showManualDraraRexToPlaceId != null ? !showManualDraraRexToPlaceId.equals(that.showManualDraraRexToPlaceId) : that.showManualDraraRexToPlaceId != null) return false;
        // Primitives compare with == and the strings null-safely, and all five fields take part.
        if (showManualDraraRexToDateTimeUtc != that.showManualDraraRexToDateTimeUtc) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (goToVehicleId != null ? goToVehicleId.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(showTripInProgress);
        result = 31 * result + Boolean.hashCode(showManualDraraRex);
        result = 31 * result + (showManualDraraRexToPlaceId != null ? showManualDraraRexToPlaceId.hashCode() : 0);
        // Long.hashCode folds the high 32 bits into the low ones as (int)(v ^ (v >>> 32)). For 5
        // that gives 5, and for 1L << 32 it gives 1.
        result = 31 * result + Long.hashCode(showManualDraraRexToDateTimeUtc);
        return result;
    }

    @Override
    public String toString() {
        // The time field is printed under its bundle key name.
        return "FragmentTripLogsArgs(goToVehicleId=" + goToVehicleId + ", showTripInProgress=" + showTripInProgress + ", showManualDraraRex=" + showManualDraraRex + ", showManualDraraRexToPlaceId=" + showManualDraraRexToPlaceId + ", showManualDraraRexToDateTimUTCLong=" + showManualDraraRexToDateTimeUtc + ")";
    }
}
