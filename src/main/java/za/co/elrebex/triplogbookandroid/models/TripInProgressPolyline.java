/*
 * Holds one logged point: route waypoint and polyline ids, a long timestamp, latitude, longitude
 * and logDistanceToPrevious, plus an optional accuracy radius, speed and speed accuracy. Instances
 * move through a Parcel by writeToParcel and the Parcel constructor, which share one fixed
 * nine-field order, and they compare by value through equals and hashCode. Both constructors check
 * the two ids for null. The three optional values are boxed types that may be null, and they are
 * parcelled with encodings that carry null.
 */
package za.co.elrebex.triplogbookandroid.models;

import app.parcel.ParcelableExtensionsKt;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TripInProgressPolyline implements Parcelable {

    /**
     * Named CREATOR so the Android framework can find it when unparcelling.
     */
    public static final TripInProgressPolylineCreator CREATOR = new TripInProgressPolylineCreator();

    /**
     * Both ids are checked non-null by each constructor, and hashCode calls hashCode on them
     * directly.
     */
    public String routeWaypointId;
    public String logPolylineId;
    public long logDateTimeUTCLong;
    public double logLatitude;
    public double logLongitude;
    public double logDistanceToPrevious;
    /**
     * Nullable; writeValue tags the value's type, so null stays null through the parcel.
     */
    public Integer logAccuracyRadiusInMeters;
    /**
     * Nullable, and parcelled with the writeNullableDouble and readNullableDouble helper pair from
     * app.parcel rather than writeValue.
     */
    public Double logSpeedInMetersPerSecondOverGround;
    public Double logSpeedInMetersPerSecondOverGroundAccuracy;

    public TripInProgressPolyline(String routeWaypointId, String logPolylineId, long logDateTimeUTCLong, double logLatitude, double logLongitude, double logDistanceToPrevious, Integer logAccuracyRadiusInMeters, Double logSpeedInMetersPerSecondOverGround, Double logSpeedInMetersPerSecondOverGroundAccuracy) {
        Intrinsics.checkNotNullParameter(routeWaypointId, "routeWaypointId");
        Intrinsics.checkNotNullParameter(logPolylineId, "logPolylineId");
        this.routeWaypointId = routeWaypointId;
        this.logPolylineId = logPolylineId;
        this.logDateTimeUTCLong = logDateTimeUTCLong;
        this.logLatitude = logLatitude;
        this.logLongitude = logLongitude;
        this.logDistanceToPrevious = logDistanceToPrevious;
        this.logAccuracyRadiusInMeters = logAccuracyRadiusInMeters;
        this.logSpeedInMetersPerSecondOverGround = logSpeedInMetersPerSecondOverGround;
        this.logSpeedInMetersPerSecondOverGroundAccuracy = logSpeedInMetersPerSecondOverGroundAccuracy;
    }

    public final Integer getLogAccuracyRadiusInMeters() {
        return logAccuracyRadiusInMeters;
    }

    public final long getLogDateTimeUTCLong() {
        return logDateTimeUTCLong;
    }

    public final double getLogDistanceToPrevious() {
        return logDistanceToPrevious;
    }

    public final double getLogLatitude() {
        return logLatitude;
    }

    public final double getLogLongitude() {
        return logLongitude;
    }

    public final Double getLogSpeedInMetersPerSecondOverGround() {
        return logSpeedInMetersPerSecondOverGround;
    }

    public final Double getLogSpeedInMetersPerSecondOverGroundAccuracy() {
        return logSpeedInMetersPerSecondOverGroundAccuracy;
    }

    public final String getRouteWaypointId() {
        return routeWaypointId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(routeWaypointId);
        parcel.writeString(logPolylineId);
        parcel.writeLong(logDateTimeUTCLong);
        parcel.writeDouble(logLatitude);
        parcel.writeDouble(logLongitude);
        parcel.writeDouble(logDistanceToPrevious);
        // Integer already boxed (nullable)
        parcel.writeValue(logAccuracyRadiusInMeters);
        // The reader must call readNullableDouble at the matching position, once for each of these
        // two writes.
        ParcelableExtensionsKt.writeNullableDouble(parcel, logSpeedInMetersPerSecondOverGround);
        ParcelableExtensionsKt.writeNullableDouble(parcel, logSpeedInMetersPerSecondOverGroundAccuracy);
    }

    public TripInProgressPolyline(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Both ids are read and checked first; a null in the parcel throws before any field is
        // assigned.
        String routeId = parcel.readString();
        Intrinsics.checkNotNull(routeId);
        String polylineId = parcel.readString();
        Intrinsics.checkNotNull(polylineId);
        Intrinsics.checkNotNullParameter(routeId, "routeWaypointId");
        Intrinsics.checkNotNullParameter(polylineId, "logPolylineId");
        this.routeWaypointId = routeId;
        this.logPolylineId = polylineId;
        this.logDateTimeUTCLong = parcel.readLong();
        this.logLatitude = parcel.readDouble();
        this.logLongitude = parcel.readDouble();
        this.logDistanceToPrevious = parcel.readDouble();
        // Integer.TYPE.getClassLoader() is null, the boot loader, which is enough for
        // java.lang.Integer; a null or non-Integer value leaves the field null.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.logAccuracyRadiusInMeters = readValue instanceof Integer ? (Integer) readValue : null;
        this.logSpeedInMetersPerSecondOverGround = ParcelableExtensionsKt.readNullableDouble(parcel);
        this.logSpeedInMetersPerSecondOverGroundAccuracy = ParcelableExtensionsKt.readNullableDouble(parcel);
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
        if (!(other instanceof TripInProgressPolyline)) {
            return false;
        }
        TripInProgressPolyline that = (TripInProgressPolyline) other;
        if (!Intrinsics.areEqual(this.routeWaypointId, that.routeWaypointId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logPolylineId, that.logPolylineId)) {
            return false;
        }
        if (this.logDateTimeUTCLong != that.logDateTimeUTCLong) {
            return false;
        }
        if (Double.compare(this.logLatitude, that.logLatitude) != 0) {
            return false;
        }
        if (Double.compare(this.logLongitude, that.logLongitude) != 0) {
            return false;
        }
        if (Double.compare(this.logDistanceToPrevious, that.logDistanceToPrevious) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logAccuracyRadiusInMeters, that.logAccuracyRadiusInMeters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logSpeedInMetersPerSecondOverGround, that.logSpeedInMetersPerSecondOverGround)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logSpeedInMetersPerSecondOverGroundAccuracy,
                that.logSpeedInMetersPerSecondOverGroundAccuracy)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result = 31 * result + h, with null boxed values as 0.
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a timestamp of 5 contributes 5.
        int result = this.routeWaypointId.hashCode();
        result = 31 * result + this.logPolylineId.hashCode();
        result = 31 * result + Long.hashCode(this.logDateTimeUTCLong);
        result = 31 * result + Double.hashCode(this.logLatitude);
        result = 31 * result + Double.hashCode(this.logLongitude);
        result = 31 * result + Double.hashCode(this.logDistanceToPrevious);
        result = 31 * result + (this.logAccuracyRadiusInMeters == null ? 0 : this.logAccuracyRadiusInMeters.hashCode());
        result = 31 * result + (this.logSpeedInMetersPerSecondOverGround == null ? 0
                : this.logSpeedInMetersPerSecondOverGround.hashCode());
        result = 31 * result + (this.logSpeedInMetersPerSecondOverGroundAccuracy == null ? 0
                : this.logSpeedInMetersPerSecondOverGroundAccuracy.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists all nine fields, including logPolylineId, which has no getter of its own.
        return "TripInProgressPolyline(routeWaypointId=" + this.routeWaypointId + ", logPolylineId=" + this.logPolylineId + ", logDateTimeUTCLong=" + this.logDateTimeUTCLong + ", logLatitude=" + this.logLatitude + ", logLongitude=" + this.logLongitude + ", logDistanceToPrevious=" + this.logDistanceToPrevious + ", logAccuracyRadiusInMeters=" + this.logAccuracyRadiusInMeters + ", logSpeedInMetersPerSecondOverGround=" + this.logSpeedInMetersPerSecondOverGround + ", logSpeedInMetersPerSecondOverGroundAccuracy=" + this.logSpeedInMetersPerSecondOverGroundAccuracy + ")";
    }

    /**
     * Reached by the framework through CREATOR; createFromParcel hands the parcel to the Parcel
     * constructor.
     */
    public static final class TripInProgressPolylineCreator implements Parcelable.Creator<TripInProgressPolyline> {
        @Override
        public TripInProgressPolyline createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TripInProgressPolyline(parcel);
        }

        @Override
        public TripInProgressPolyline[] newArray(int size) {
            return new TripInProgressPolyline[size];
        }
    }
}
