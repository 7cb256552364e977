/*
 * Parcelable argument that gives the entitlement-subscribe fragment one flag, whether the user is
 * subscribed. Its whole parcel form is that boolean, written and read through the writeBoolean and
 * readBoolean helpers from app.parcel, so the two calls must stay a matching pair. CREATOR
 * rebuilds the object through the Parcel constructor.
 */
package za.co.elrebex.triplogbookandroid.navigation;

import app.parcel.ParcelableExtensionsKt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class NavigateModelToFragmentEntitlementSubscribe implements Parcelable {

    public final boolean subscribed;

    public NavigateModelToFragmentEntitlementSubscribe(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelableExtensionsKt.writeBoolean(dest, subscribed);
    }

    public NavigateModelToFragmentEntitlementSubscribe(@NonNull Parcel in) {
        // Reads back exactly what writeToParcel wrote. A new field has to be added at the same
        // position on both sides.
        this(ParcelableExtensionsKt.readBoolean(in));
    }

    public static final Creator<NavigateModelToFragmentEntitlementSubscribe> CREATOR = new Creator<NavigateModelToFragmentEntitlementSubscribe>() {
        @NonNull
        @Override
        public NavigateModelToFragmentEntitlementSubscribe createFromParcel(@NonNull Parcel source) {
            return new NavigateModelToFragmentEntitlementSubscribe(source);
        }

        @NonNull
        @Override
        public NavigateModelToFragmentEntitlementSubscribe[] newArray(int size) {
            return new NavigateModelToFragmentEntitlementSubscribe[size];
        }
    };

}
