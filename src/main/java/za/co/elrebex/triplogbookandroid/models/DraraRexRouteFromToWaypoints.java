/*
 * Holds two pairs of a nullable Double distance and nullable LibraryMapsPolylineCoords, one pair
 * for the fromToFirstRouteWaypoint leg and one for the lastRouteWaypointToTo leg. It converts to
 * JSON through Gson with DraraRexRouteFromToWaypointsAdapter registered, and the companion's
 * fromJson reads it back the same way. For a Parcel, writeToParcel and the Parcel constructor use
 * the fixed order distance, coords, distance, coords, and CREATOR links that constructor to the
 * framework. The fields are public and mutable, and equals and hashCode handle null in every
 * field.
 */
package za.co.elrebex.triplogbookandroid.models;

import app.json.adapters.DraraRexRouteFromToWaypointsAdapter;

import com.google.gson.GsonBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarymaps.polyline.LibraryMapsPolylineCoords;

public final class DraraRexRouteFromToWaypoints implements Parcelable {

    /**
     * Instance holding fromJson; the static fromJson at the end of the class forwards to it.
     */
    public static final DraraRexRouteFromToWaypointsCompanion Companion = new DraraRexRouteFromToWaypointsCompanion();

    /**
     * The framework uses this to rebuild instances from a Parcel; it hands the parcel straight to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<DraraRexRouteFromToWaypoints> CREATOR = new Parcelable.Creator<DraraRexRouteFromToWaypoints>() {
        @Override
        public DraraRexRouteFromToWaypoints createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DraraRexRouteFromToWaypoints(parcel);
        }

        @Override
        public DraraRexRouteFromToWaypoints[] newArray(int size) {
            return new DraraRexRouteFromToWaypoints[size];
        }
    };

    /**
     * Boxed rather than primitive so that a missing distance can be null, and that null survives
     * the parcel round trip and equals.
     */
    public Double fromToFirstRouteWaypointDistance;
    public LibraryMapsPolylineCoords fromToFirstRouteWaypointPolylineCoords;
    public Double lastRouteWaypointToToDistance;
    public LibraryMapsPolylineCoords lastRouteWaypointToTPolylineCoords;

    /**
     * Performs no null checks, so any of the four arguments may be null.
     */
    public DraraRexRouteFromToWaypoints(Double p_fromToFirstRouteWaypointDistance, LibraryMapsPolylineCoords p_fromToFirstRouteWaypointPolylineCoords, Double p_lastRouteWaypointToToDistance, LibraryMapsPolylineCoords p_lastRouteWaypointToTPolylineCoords) {
        this.fromToFirstRouteWaypointDistance = p_fromToFirstRouteWaypointDistance;
        this.fromToFirstRouteWaypointPolylineCoords = p_fromToFirstRouteWaypointPolylineCoords;
        this.lastRouteWaypointToToDistance = p_lastRouteWaypointToToDistance;
        this.lastRouteWaypointToTPolylineCoords = p_lastRouteWaypointToTPolylineCoords;
    }

    /**
     * Builds a Gson on each call with the custom adapter registered, the same registration
     * fromJson uses.
     */
    public final String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DraraRexRouteFromToWaypoints.class, new DraraRexRouteFromToWaypointsAdapter());
        return builder.create().toJson(this);
    }

    public final Double getFromToFirstRouteWaypointDistance() {
        return this.fromToFirstRouteWaypointDistance;
    }

    public final LibraryMapsPolylineCoords getFromToFirstRouteWaypointPolylineCoords() {
        return this.fromToFirstRouteWaypointPolylineCoords;
    }

    public final LibraryMapsPolylineCoords getLastRouteWaypointToTPolylineCoords() {
        return this.lastRouteWaypointToTPolylineCoords;
    }

    public final Double getLastRouteWaypointToToDistance() {
        return this.lastRouteWaypointToToDistance;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeValue records a type tag before the value, which lets a null Double be written and
        // read back as null. writeParcelable also accepts null for the coords.
        parcel.writeValue(this.fromToFirstRouteWaypointDistance);
        parcel.writeParcelable(this.fromToFirstRouteWaypointPolylineCoords, flags);
        parcel.writeValue(this.lastRouteWaypointToToDistance);
        parcel.writeParcelable(this.lastRouteWaypointToTPolylineCoords, flags);
    }

    public DraraRexRouteFromToWaypoints(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Double.TYPE is the primitive double class, whose getClassLoader() returns null, meaning
        // the boot loader; that is enough to resolve java.lang.Double. A null or non-Double value
        // leaves the field null.
        Object readValue = parcel.readValue(Double.TYPE.getClassLoader());
        this.fromToFirstRouteWaypointDistance = readValue instanceof Double ? (Double) readValue : null;
        // The coords are written with writeParcelable, so they are read back the same way
        Parcelable readCoords = parcel.readParcelable(LibraryMapsPolylineCoords.class.getClassLoader());
        // readParcelable returns null where writeParcelable wrote null; the instanceof check turns
        // that, or any other type, into null instead of a failed cast.
        this.fromToFirstRouteWaypointPolylineCoords = readCoords instanceof LibraryMapsPolylineCoords
                ? (LibraryMapsPolylineCoords) readCoords : null;
        Object readValue2 = parcel.readValue(Double.TYPE.getClassLoader());
        this.lastRouteWaypointToToDistance = readValue2 instanceof Double ? (Double) readValue2 : null;
        Parcelable readCoords2 = parcel.readParcelable(LibraryMapsPolylineCoords.class.getClassLoader());
        this.lastRouteWaypointToTPolylineCoords = readCoords2 instanceof LibraryMapsPolylineCoords
                ? (LibraryMapsPolylineCoords) readCoords2 : null;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DraraRexRouteFromToWaypoints)) {
            return false;
        }
        DraraRexRouteFromToWaypoints that = (DraraRexRouteFromToWaypoints) other;
        if (!Intrinsics.areEqual(this.fromToFirstRouteWaypointDistance, that.fromToFirstRouteWaypointDistance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromToFirstRouteWaypointPolylineCoords, that.fromToFirstRouteWaypointPolylineCoords)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastRouteWaypointToToDistance, that.lastRouteWaypointToToDistance)) {
            return false;
        }
        return Intrinsics.areEqual(this.lastRouteWaypointToTPolylineCoords, that.lastRouteWaypointToTPolylineCoords);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0. For example, with all four fields null every step computes 31
        // * 0 + 0, so the hash is 0.
        int result = this.fromToFirstRouteWaypointDistance == null ? 0 : this.fromToFirstRouteWaypointDistance.hashCode();
        result = 31 * result + (this.fromToFirstRouteWaypointPolylineCoords == null ? 0 : this.fromToFirstRouteWaypointPolylineCoords.hashCode());
        result = 31 * result + (this.lastRouteWaypointToToDistance == null ? 0 : this.lastRouteWaypointToToDistance.hashCode());
        result = 31 * result + (this.lastRouteWaypointToTPolylineCoords == null ? 0 : this.lastRouteWaypointToTPolylineCoords.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nested coords print through LibraryMapsPolylineCoords' own toString, and null fields
        // print as null.
        return "DraraRexRouteFromToWaypoints(fromToFirstRouteWaypointDistance=" + this.fromToFirstRouteWaypointDistance + ", fromToFirstRouteWaypointPolylineCoords=" + this.fromToFirstRouteWaypointPolylineCoords + ", lastRouteWaypointToToDistance=" + this.lastRouteWaypointToToDistance + ", lastRouteWaypointToTPolylineCoords=" + this.lastRouteWaypointToTPolylineCoords + ")";
    }

    public static final class DraraRexRouteFromToWaypointsCompanion {
        public DraraRexRouteFromToWaypointsCompanion() {
        }

        /**
         * Parses with a Gson built exactly as toJson builds one; Gson throws JsonSyntaxException
         * for malformed JSON.
         */
        public final DraraRexRouteFromToWaypoints fromJson(String theString) {
            Intrinsics.checkNotNullParameter(theString, "theString");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(DraraRexRouteFromToWaypoints.class, new DraraRexRouteFromToWaypointsAdapter());
            return (DraraRexRouteFromToWaypoints) builder.create().fromJson(theString, DraraRexRouteFromToWaypoints.class);
        }
    }

    /** The companion's parse, reachable as DraraRexRouteFromToWaypoints.fromJson from Kotlin. */
    public static DraraRexRouteFromToWaypoints fromJson(String theString) {
        return Companion.fromJson(theString);
    }
}
