/*
 * Holds a trip id, a latitude and longitude pair and an orientation enum, and moves that value in
 * two forms. One form is JSON through Gson with DraraRexPlaceCoordsWithInfoAdapter registered for
 * the type. The other is an Android Parcel, through writeToParcel and the Parcel constructor,
 * which read the four fields in the same order they are written. toJson and the companion's
 * fromJson each build their own Gson with the same adapter, so the JSON shape is whatever that
 * adapter defines. Both constructors reject a null tripId or orientation, and equals, hashCode and
 * toString rely on that.
 */
package za.co.elrebex.triplogbookandroid.models;

import com.google.gson.GsonBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.adapters.DraraRexPlaceCoordsWithInfoAdapter;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class DraraRexPlaceCoordsWithInfo implements Parcelable {

    /**
     * Instance holding fromJson; the static fromJson at the end of the class forwards to it.
     */
    public static final DraraRexPlaceCoordsWithInfoCompanion Companion = new DraraRexPlaceCoordsWithInfoCompanion();

    /**
     * The framework uses this to rebuild instances from a Parcel; it hands the parcel straight to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<DraraRexPlaceCoordsWithInfo> CREATOR = new Parcelable.Creator<DraraRexPlaceCoordsWithInfo>() {
        @Override
        public DraraRexPlaceCoordsWithInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DraraRexPlaceCoordsWithInfo(parcel);
        }

        @Override
        public DraraRexPlaceCoordsWithInfo[] newArray(int size) {
            return new DraraRexPlaceCoordsWithInfo[size];
        }
    };

    /**
     * Final fields, set once by either constructor and never reassigned, so an instance's hash
     * stays the same for its lifetime.
     */
    public final String tripId;
    public final double latitude;
    public final double longitude;
    public final ProjectConstants.EnumDraraRexPlaceOrientation orientation;

    public DraraRexPlaceCoordsWithInfo(String tripId, double p_latitude, double p_longitude, ProjectConstants.EnumDraraRexPlaceOrientation orientation) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        this.tripId = tripId;
        this.latitude = p_latitude;
        this.longitude = p_longitude;
        this.orientation = orientation;
    }

    /**
     * Serializes through a Gson built on each call with the same adapter registration the
     * companion's fromJson uses, so the adapter alone decides the JSON field names.
     */
    public final String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DraraRexPlaceCoordsWithInfo.class, new DraraRexPlaceCoordsWithInfoAdapter());
        return builder.create().toJson(this);
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final ProjectConstants.EnumDraraRexPlaceOrientation getOrientation() {
        return this.orientation;
    }

    public final String getTripId() {
        return this.tripId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.tripId);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        // The orientation goes into the parcel as the string from getValue(), and the Parcel
        // constructor turns it back into the enum with Enum.valueOf.
        parcel.writeString(this.orientation.getValue());
    }

    /**
     * Reads tripId, latitude, longitude and the orientation string in write order. A null tripId
     * or orientation string throws before any field is set, and valueOf throws
     * IllegalArgumentException when the string names no constant.
     */
    public DraraRexPlaceCoordsWithInfo(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        double readDouble = parcel.readDouble();
        double readDouble2 = parcel.readDouble();
        String readString2 = parcel.readString();
        Intrinsics.checkNotNull(readString2);
        Intrinsics.checkNotNullParameter(readString, "tripId");
        ProjectConstants.EnumDraraRexPlaceOrientation valueOf = ProjectConstants.EnumDraraRexPlaceOrientation.valueOf(readString2);
        Intrinsics.checkNotNullParameter(valueOf, "orientation");
        this.tripId = readString;
        this.latitude = readDouble;
        this.longitude = readDouble2;
        this.orientation = valueOf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DraraRexPlaceCoordsWithInfo)) {
            return false;
        }
        DraraRexPlaceCoordsWithInfo that = (DraraRexPlaceCoordsWithInfo) other;
        if (!Intrinsics.areEqual(this.tripId, that.tripId)) {
            return false;
        }
        // Double.compare, unlike ==, makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Double.hashCode, so equal objects keep equal hashes.
        if (Double.compare(this.latitude, that.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, that.longitude) != 0) {
            return false;
        }
        return this.orientation == that.orientation;
    }

    @Override
    public int hashCode() {
        // tripId and orientation are non-null from either constructor, so they are hashed without
        // null checks; each field is folded in as result = 31 * result + fieldHash.
        int result = this.tripId.hashCode();
        result = 31 * result + Double.hashCode(this.latitude);
        result = 31 * result + Double.hashCode(this.longitude);
        result = 31 * result + this.orientation.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DraraRexPlaceCoordsWithInfo(tripId=" + this.tripId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", orientation=" + this.orientation + ")";
    }

    public static final class DraraRexPlaceCoordsWithInfoCompanion {
        public DraraRexPlaceCoordsWithInfoCompanion() {
        }

        /**
         * The cast holds because Gson is asked for exactly this class; Gson throws
         * JsonSyntaxException on malformed input.
         */
        public final DraraRexPlaceCoordsWithInfo fromJson(String theString) {
            Intrinsics.checkNotNullParameter(theString, "theString");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(DraraRexPlaceCoordsWithInfo.class, new DraraRexPlaceCoordsWithInfoAdapter());
            return (DraraRexPlaceCoordsWithInfo) builder.create().fromJson(theString, DraraRexPlaceCoordsWithInfo.class);
        }
    }

    /** The companion's parse, reachable as DraraRexPlaceCoordsWithInfo.fromJson from Kotlin. */
    public static DraraRexPlaceCoordsWithInfo fromJson(String theString) {
        return Companion.fromJson(theString);
    }
}
