/*
 * Argument for the trip summary screen that names one vehicle: a required id and name, and an
 * optional Uri. The parcel carries them as id, name, then Uri. The Parcel constructor reads them
 * in the same order and throws NullPointerException if either string comes back null. equals and
 * hashCode compare all three values by content, so two instances built from the same data are
 * equal.
 */
package za.co.elrebex.triplogbookandroid.navigation;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class NavigateModelToTripSummary implements Parcelable {

    public final String vehicleId;
    public final String vehicleName;
    public final Uri vehicleMainUri;

    public NavigateModelToTripSummary(@NonNull String vehicleId, @NonNull String vehicleName, @Nullable Uri vehicleMainUri) {
        this.vehicleId = vehicleId;
        this.vehicleName = vehicleName;
        this.vehicleMainUri = vehicleMainUri;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Uri getVehicleMainUri() {
        return vehicleMainUri;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(vehicleId);
        dest.writeString(vehicleName);
        // The Uri may be null. writeParcelable stores a null marker, and readParcelable turns it
        // back into null.
        dest.writeParcelable(vehicleMainUri, flags);
    }

    public NavigateModelToTripSummary(@NonNull Parcel in) {
        this(
                Objects.requireNonNull(in.readString()),
                Objects.requireNonNull(in.readString()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? in.readParcelable(Uri.class.getClassLoader(), Uri.class) : in.readParcelable(Uri.class.getClassLoader())
        );
    }

    public static final Creator<NavigateModelToTripSummary> CREATOR = new Creator<NavigateModelToTripSummary>() {
        @NonNull
        @Override
        public NavigateModelToTripSummary createFromParcel(@NonNull Parcel source) {
            return new NavigateModelToTripSummary(source);
        }

        @NonNull
        @Override
        public NavigateModelToTripSummary[] newArray(int size) {
            return new NavigateModelToTripSummary[size];
        }
    };


    @Override
    public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateModelToTripSummary)) return false;
            NavigateModelToTripSummary o = (NavigateModelToTripSummary) other;

            // vehicleId and vehicleName are dereferenced directly, relying on the constructor's
            // non-null contract. The Uri goes through Objects.equals because it may be null.
            if (!vehicleId.equals(o.vehicleId)) return false;
            if (!vehicleName.equals(o.vehicleName)) return false;
            return Objects.equals(vehicleMainUri, o.vehicleMainUri);
    }

    @Override
    public int hashCode() {
        // Combines the three values with the usual multiplier of 31. A null Uri contributes 0,
        // which keeps the result consistent with equals.
        int result = vehicleId.hashCode();
        result = 31 * result + vehicleName.hashCode();
        result = 31 * result + (vehicleMainUri == null ? 0 : vehicleMainUri.hashCode());
        return result;
    }

    @NonNull
    public String toString() {
        return "NavigateModelToTripSummary(vehicleId=" + vehicleId + ", vehicleName=" + vehicleName + ", vehicleMainUri=" + vehicleMainUri + ")";
    }


}
