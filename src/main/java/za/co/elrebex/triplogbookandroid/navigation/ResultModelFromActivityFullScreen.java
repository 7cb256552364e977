/*
 * Result ActivityFullScreen hands back: which fragment was showing, whether finishing the trip in
 * progress was requested, and whether a profile reload is needed. The parcel holds the fragment
 * string, then the two booleans through the app.parcel helpers. The Parcel constructor reads them
 * back in that order and rejects a null fragment string with NullPointerException. equals and
 * hashCode cover all three fields.
 */
package za.co.elrebex.triplogbookandroid.navigation;

import app.parcel.ParcelableExtensionsKt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

// Class that holds information when the ActivityFullScreen returns information
public final class ResultModelFromActivityFullScreen implements Parcelable {

    public final String closedFragment;
    public final boolean finishTripInProgressRequested;
    public final boolean profileReloadRequired;

    /**
     * The long parameter name is stored as closedFragment. equals and hashCode call methods on it,
     * so a null value passed here makes them throw NullPointerException.
     */
    public ResultModelFromActivityFullScreen(String fragmentThatWasShowingThatIsNowClosed, boolean finishTripInProgressRequested, boolean profileReloadRequired) {
        this.closedFragment = fragmentThatWasShowingThatIsNowClosed;
        this.finishTripInProgressRequested = finishTripInProgressRequested;
        this.profileReloadRequired = profileReloadRequired;
    }

    public boolean isProfileReloadRequired() {
        return profileReloadRequired;
    }

    public String getClosedFragment() {
        return closedFragment;
    }

    public boolean isFinishTripInProgressRequested() {
        return finishTripInProgressRequested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(closedFragment);
        ParcelableExtensionsKt.writeBoolean(dest, finishTripInProgressRequested);
        // The two booleans are read back in this same order. Swapping them here without also
        // swapping the reader would exchange the finish flag and the reload flag.
        ParcelableExtensionsKt.writeBoolean(dest, profileReloadRequired);
    }

    public ResultModelFromActivityFullScreen(@NonNull Parcel in) {
        this(
                Objects.requireNonNull(in.readString()),
                ParcelableExtensionsKt.readBoolean(in),
                ParcelableExtensionsKt.readBoolean(in)
        );
    }

    public static final Creator<ResultModelFromActivityFullScreen> CREATOR = new Creator<ResultModelFromActivityFullScreen>() {
        @NonNull
        @Override
        public ResultModelFromActivityFullScreen createFromParcel(@NonNull Parcel source) {
            return new ResultModelFromActivityFullScreen(source);
        }

        @NonNull
        @Override
        public ResultModelFromActivityFullScreen[] newArray(int size) {
            return new ResultModelFromActivityFullScreen[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResultModelFromActivityFullScreen)) return false;
        ResultModelFromActivityFullScreen o = (ResultModelFromActivityFullScreen) other;

        if (!closedFragment.equals(o.closedFragment)) return false;
        if (finishTripInProgressRequested != o.finishTripInProgressRequested) return false;
        return profileReloadRequired == o.profileReloadRequired;
    }

    @Override
    public int hashCode() {
        int result = closedFragment.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false. With h as the string's hash,
        // the result is (h * 31 + 1231 or 1237) * 31 + 1231 or 1237.
        result = 31 * result + Boolean.hashCode(finishTripInProgressRequested);
        result = 31 * result + Boolean.hashCode(profileReloadRequired);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // The labels use the constructor's parameter names, not the field names; for example,
        // closedFragment prints as fragmentThatWasShowingThatIsNowClosed.
        return "ResultModelFromActivityFullScreen(fragmentThatWasShowingThatIsNowClosed=" + closedFragment + ", fragmentTripInProgressUserWantsToFinishTheTripInProgress=" + finishTripInProgressRequested + ", fragmentEntitlementSubscribeChangesRequiresProfileReload=" + profileReloadRequired + ")";
    }

}
