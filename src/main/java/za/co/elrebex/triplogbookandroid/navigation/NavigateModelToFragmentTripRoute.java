/*
 * Input for the trip-route fragment: a trip id, start and end places with names, a view source,
 * round-trip and navigating flags, a description and notes, a polyline string, and distance and
 * duration. The view source has to be present for the parcel to be read back. Other object fields
 * may be null. writeToParcel and the Parcel constructor move thirteen values in one fixed order,
 * which follows the constructor's parameters rather than the field declarations. CREATOR rebuilds
 * instances through that constructor.
 */
package za.co.elrebex.triplogbookandroid.navigation;

import app.parcel.ParcelableExtensionsKt;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteViewSource;

// Class that transports input data from the calling Fragment to the FragmentTripRoute
public final class NavigateModelToFragmentTripRoute implements Parcelable {

    public final Long tripId;               // Optional
    public final Place startPlace;          // Optional
    public final String startName;          // Optional
    public final Place endPlace;            // Optional
    public final String endName;            // Optional
    public final boolean roundTrip;
    public final EnumTripRouteViewSource viewSource;        // Mandatory
    public final boolean navigating;
    public final String routeDescription;   // Optional
    public final String routeNotes;         // Optional
    /**
     * polyline and distanceKm are left non-final, so holders of this object can reassign them
     * after construction. durationMinutes cannot be reassigned.
     */
    public String polyline;                 // Optional
    public double distanceKm;
    public final double durationMinutes;


    /**
     * Parameter order differs from field order: the view source comes right after endName and
     * before roundTrip. The parcel write and read both follow this parameter order.
     */
    public NavigateModelToFragmentTripRoute(Long tripId, Place startPlace, String startName, Place endPlace, String endName, EnumTripRouteViewSource andRouteViewSource, boolean roundTrip, boolean navigating, String routeDescription, String routeNotes, String polyline, double distanceKm, double durationMinutes) {
        this.tripId = tripId;
        this.startPlace = startPlace;
        this.startName = startName;
        this.endPlace = endPlace;
        this.endName = endName;
        this.viewSource = andRouteViewSource;
        this.roundTrip = roundTrip;
        this.navigating = navigating;
        this.routeDescription = routeDescription;
        this.routeNotes = routeNotes;
        this.polyline = polyline;
        this.distanceKm = distanceKm;
        this.durationMinutes = durationMinutes;
    }

    public EnumTripRouteViewSource getViewSource() {
        return viewSource;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public Place getStartPlace() {
        return startPlace;
    }

    public String getStartName() {
        return startName;
    }

    public Place getEndPlace() {
        return endPlace;
    }

    public String getEndName() {
        return endName;
    }

    public double getDistanceKm() {
        return distanceKm;
    }

    public Long getTripId() {
        return tripId;
    }

    public double getDurationMinutes() {
        return durationMinutes;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public String getRouteNotes() {
        return routeNotes;
    }

    public String getPolyline() {
        return polyline;
    }

    public boolean isRoundTrip() {
        return roundTrip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // A Long cannot be written as null here, so a missing tripId is sent as 0. The reader gets
        // back 0L, not null, so after a round trip a null id and an id of 0 look the same.
        dest.writeLong(tripId != null ? tripId : 0);
        dest.writeParcelable(startPlace, flags);
        dest.writeString(startName);
        dest.writeParcelable(endPlace, flags);
        dest.writeString(endName);
        // The reader takes this slot as a string and passes it to EnumTripRouteViewSource.valueOf
        // after a null check. writeEnum must therefore leave the constant's name here; a null
        // string throws NullPointerException on read.
        ParcelableExtensionsKt.writeEnum(dest, viewSource);
        ParcelableExtensionsKt.writeBoolean(dest, roundTrip);
        ParcelableExtensionsKt.writeBoolean(dest, navigating);
        dest.writeString(routeDescription);
        dest.writeString(routeNotes);
        dest.writeString(polyline);
        dest.writeDouble(distanceKm);
        dest.writeDouble(durationMinutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NavigateModelToFragmentTripRoute(Parcel in) {
        // Each argument is read in the order writeToParcel wrote it. The two Place reads use the
        // typed readParcelable on API 33 and later, and the untyped one below that. Inserting or
        // reordering a read would shift every value after it.
        this(
                in.readLong(),
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
                        in.readParcelable(Place.class.getClassLoader(), Place.class) : in.readParcelable(Place.class.getClassLoader()),
                in.readString(),
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
                        in.readParcelable(Place.class.getClassLoader(), Place.class) : in.readParcelable(Place.class.getClassLoader()),
                in.readString(),
                EnumTripRouteViewSource.valueOf(Objects.requireNonNull(in.readString())),
                ParcelableExtensionsKt.readBoolean(in),
                ParcelableExtensionsKt.readBoolean(in),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readDouble(),
                in.readDouble()
        );
    }

    public static final Creator<NavigateModelToFragmentTripRoute> CREATOR = new Creator<>() {
        @NonNull
        @Override
        public NavigateModelToFragmentTripRoute createFromParcel(@NonNull Parcel source) {
            return new NavigateModelToFragmentTripRoute(source);
        }

        @NonNull
        @Override
        public NavigateModelToFragmentTripRoute[] newArray(int size) {
            return new NavigateModelToFragmentTripRoute[size];
        }
    };
}
