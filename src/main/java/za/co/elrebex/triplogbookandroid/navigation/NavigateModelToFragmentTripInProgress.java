/*
 * Argument bundle for the trip-in-progress fragment: whether finishing the trip has been
 * requested, and the vehicle involved. The parcel holds the flag first, through the app.parcel
 * boolean helper, and then the vehicle as a nested Parcelable. The Parcel constructor reads them
 * back in that same order, and CREATOR hands out the result.
 */
package za.co.elrebex.triplogbookandroid.navigation;

import app.parcel.ParcelableExtensionsKt;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import za.co.elrebex.triplogbookandroid.models.Vehicle;

public final class NavigateModelToFragmentTripInProgress implements Parcelable {

    public final boolean finishRequested;
    public final Vehicle vehicle;

    public NavigateModelToFragmentTripInProgress(boolean finishRequested, Vehicle vehicle) {
        this.finishRequested = finishRequested;
        this.vehicle = vehicle;
    }

    public boolean isFinishRequested() {
        return finishRequested;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelableExtensionsKt.writeBoolean(dest, finishRequested);
        // A null vehicle is allowed here. writeParcelable records a null marker, and
        // readParcelable turns it back into null on the other side.
        dest.writeParcelable(vehicle, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NavigateModelToFragmentTripInProgress(@NonNull Parcel in) {
        // Uses the class-typed readParcelable on API 33 and later, and the deprecated untyped
        // overload below that.
        this(
                ParcelableExtensionsKt.readBoolean(in),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? in.readParcelable(Vehicle.class.getClassLoader(), Vehicle.class) : in.readParcelable(Vehicle.class.getClassLoader())
        );
    }

    public static final Creator<NavigateModelToFragmentTripInProgress> CREATOR = new Creator<NavigateModelToFragmentTripInProgress>() {
        @NonNull
        @Override
        public NavigateModelToFragmentTripInProgress createFromParcel(@NonNull Parcel source) {
            return new NavigateModelToFragmentTripInProgress(source);
        }

        @NonNull
        @Override
        public NavigateModelToFragmentTripInProgress[] newArray(int size) {
            return new NavigateModelToFragmentTripInProgress[size];
        }
    };

}
