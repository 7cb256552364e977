/*
 * Holds one location fix as an immutable value: coordinates, fix time, optional accuracy, speed
 * and bearing readings each paired with a has-flag, a provider name and two Date stamps.
 * Companion.fromLocation builds an instance from an Android Location and reads the accuracy fields
 * only on API 26 and later. toJson and Companion.fromJson go through Gson with
 * LibraryLocationInfoJsonAdapter registered. The parcel constructor reads values in exactly the
 * order writeToParcel writes them, and equals and hashCode cover all seventeen fields.
 */
package za.co.brivevo.librarylocation.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.location.json.LibraryLocationInfoJsonAdapter;

import za.co.brivevo.librarylocation.LibraryLocationConstants;

public final class LibraryLocationExtractedLocationInfo implements Parcelable {

    /**
     * Static holder for the factory and date helpers, created through its marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    public final double latitude;
    public final double longitude;
    /**
     * Fix time in milliseconds since the epoch as given by Location.getTime. fromLocation,
     * fromJson and the parcel path all derive both Date stamps from this value.
     */
    public final long locationTimeLong;

    public final boolean hasAccuracyInMeterRadius;
    /**
     * Whole metres. fromLocation truncates the float accuracy with an int cast, so 12.9 m is
     * stored as 12. The value is null when the location had no accuracy.
     */
    public final Integer theAccuracyInMeterRadius;

    public final boolean hasSpeedInMetersPerSecondOverGround;
    public final Float theSpeedInMetersPerSecondOverGround;
    public final boolean hasSpeedInMetersPerSecondOvergroundAccuracy;
    /**
     * Filled only on API 26 and later. On older levels fromLocation leaves the flag false and the
     * value null.
     */
    public final Float theSpeedInMetersPerSecondOvergroundAccuracy;

    public final boolean hasBearing;
    /**
     * Compass-point display name derived from the bearing degrees; theBearingCourseInDegrees below
     * keeps the raw degrees. Both are null when the location had no bearing.
     */
    public final String theBearing;
    public final Float theBearingCourseInDegrees;
    public final boolean hasBearingCourseInDegreesAccuracy;
    public final Float theBearingCourseInDegreesAccuracy;

    /**
     * Provider name passed in by the caller of fromLocation, not read from the Location itself.
     */
    public final String generatedUsingPreferredProvider;
    public final Date timeStampUTC;
    public final Date timeStampLocal;

    /**
     * Only the two Date stamps are checked for null and throw if missing. Every other reference
     * field may be null, and the has-flags are stored as given, not derived from those values.
     */
    public LibraryLocationExtractedLocationInfo(double latitude, double longitude, long locationTimeLong, boolean hasAccuracyInMeterRadius, Integer theAccuracyInMeterRadius, boolean hasSpeedInMetersPerSecondOverGround, Float theSpeedInMetersPerSecondOverGround, boolean hasSpeedInMetersPerSecondOvergroundAccuracy, Float theSpeedInMetersPerSecondOvergroundAccuracy, boolean hasBearing, String theBearing, Float theBearingCourseInDegrees, boolean hasBearingCourseInDegreesAccuracy, Float theBearingCourseInDegreesAccuracy, String generatedUsingPreferredProvider, Date timeStampUTC, Date timeStampLocal) {
        Intrinsics.checkNotNullParameter(timeStampUTC, "timeStampUTC");
        Intrinsics.checkNotNullParameter(timeStampLocal, "timeStampLocal");
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationTimeLong = locationTimeLong;
        this.hasAccuracyInMeterRadius = hasAccuracyInMeterRadius;
        this.theAccuracyInMeterRadius = theAccuracyInMeterRadius;
        this.hasSpeedInMetersPerSecondOverGround = hasSpeedInMetersPerSecondOverGround;
        this.theSpeedInMetersPerSecondOverGround = theSpeedInMetersPerSecondOverGround;
        this.hasSpeedInMetersPerSecondOvergroundAccuracy = hasSpeedInMetersPerSecondOvergroundAccuracy;
        this.theSpeedInMetersPerSecondOvergroundAccuracy = theSpeedInMetersPerSecondOvergroundAccuracy;
        this.hasBearing = hasBearing;
        this.theBearing = theBearing;
        this.theBearingCourseInDegrees = theBearingCourseInDegrees;
        this.hasBearingCourseInDegreesAccuracy = hasBearingCourseInDegreesAccuracy;
        this.theBearingCourseInDegreesAccuracy = theBearingCourseInDegreesAccuracy;
        this.generatedUsingPreferredProvider = generatedUsingPreferredProvider;
        this.timeStampUTC = timeStampUTC;
        this.timeStampLocal = timeStampLocal;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final long getLocationTimeLong() {
        return this.locationTimeLong;
    }

    public final boolean getHasAccuracyInMeterRadius() {
        return this.hasAccuracyInMeterRadius;
    }

    public final Integer getTheAccuracyInMeterRadius() {
        return this.theAccuracyInMeterRadius;
    }


    public final boolean getHasSpeedInMetersPerSecondOverGround() {
        return this.hasSpeedInMetersPerSecondOverGround;
    }

    public final Float getTheSpeedInMetersPerSecondOverGround() {
        return this.theSpeedInMetersPerSecondOverGround;
    }

    public final boolean getHasSpeedInMetersPerSecondOvergroundAccuracy() {
        return this.hasSpeedInMetersPerSecondOvergroundAccuracy;
    }

    public final Float getTheSpeedInMetersPerSecondOvergroundAccuracy() {
        return this.theSpeedInMetersPerSecondOvergroundAccuracy;
    }


    public final boolean getHasBearing() {
        return this.hasBearing;
    }

    public final String getTheBearing() {
        return this.theBearing;
    }

    public final Float getTheBearingCourseInDegrees() {
        return this.theBearingCourseInDegrees;
    }

    public final boolean getHasBearingCourseInDegreesAccuracy() {
        return this.hasBearingCourseInDegreesAccuracy;
    }

    public final Float getTheBearingCourseInDegreesAccuracy() {
        return this.theBearingCourseInDegreesAccuracy;
    }

    public final String getGeneratedUsingPreferredProvider() {
        return this.generatedUsingPreferredProvider;
    }

    public final Date getTimeStampUTC() {
        return this.timeStampUTC;
    }

    public final Date getTimeStampLocal() {
        return this.timeStampLocal;
    }

    /**
     * Reads back in writeToParcel's order. Each flag is a byte, where any non-zero value means
     * true. Each boxed number comes through readValue, which preserves a written null; the
     * instanceof check also turns a value of an unexpected type into null.
     */
    public LibraryLocationExtractedLocationInfo(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        double latitude = parcel.readDouble();
        double longitude = parcel.readDouble();
        long locationTimeLong = parcel.readLong();
        boolean hasAccuracy = parcel.readByte() != 0;
        Object value = parcel.readValue(Integer.class.getClassLoader());
        Integer accuracy = value instanceof Integer ? (Integer)value : null;
        boolean hasSpeed = parcel.readByte() != 0;
        value = parcel.readValue(Float.class.getClassLoader());
        Float speed = value instanceof Float ? (Float)value : null;
        boolean hasSpeedAccuracy = parcel.readByte() != 0;
        value = parcel.readValue(Float.class.getClassLoader());
        Float speedAccuracy = value instanceof Float ? (Float)value : null;
        boolean hasBearing = parcel.readByte() != 0;
        // readString returns null when a null string was written, so a missing bearing survives
        // the round trip.
        String bearing = parcel.readString();
        value = parcel.readValue(Float.class.getClassLoader());
        Float bearingDegrees = value instanceof Float ? (Float)value : null;
        boolean hasBearingAccuracy = parcel.readByte() != 0;
        value = parcel.readValue(Float.class.getClassLoader());
        Float bearingAccuracy = value instanceof Float ? (Float)value : null;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationTimeLong = locationTimeLong;
        this.hasAccuracyInMeterRadius = hasAccuracy;
        this.theAccuracyInMeterRadius = accuracy;
        this.hasSpeedInMetersPerSecondOverGround = hasSpeed;
        this.theSpeedInMetersPerSecondOverGround = speed;
        this.hasSpeedInMetersPerSecondOvergroundAccuracy = hasSpeedAccuracy;
        this.theSpeedInMetersPerSecondOvergroundAccuracy = speedAccuracy;
        this.hasBearing = hasBearing;
        this.theBearing = bearing;
        this.theBearingCourseInDegrees = bearingDegrees;
        this.hasBearingCourseInDegreesAccuracy = hasBearingAccuracy;
        this.theBearingCourseInDegreesAccuracy = bearingAccuracy;
        this.generatedUsingPreferredProvider = parcel.readString();
        // The first trailing long becomes timeStampUTC through millisToDateLocal and the second
        // becomes timeStampLocal through millisToDate. Both helpers give a Date holding the same
        // milliseconds they receive.
        this.timeStampUTC = Companion.millisToDateLocal(parcel.readLong());
        this.timeStampLocal = Companion.millisToDate(parcel.readLong());
    }

    /**
     * Builds a new Gson with the adapter on every call. The JSON field names and layout are
     * decided by LibraryLocationInfoJsonAdapter.
     */
    public final String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(LibraryLocationExtractedLocationInfo.class, new LibraryLocationInfoJsonAdapter());
        return  builder.create().toJson(this).toString();
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; the Dates appear in their own toString form,
        // which is rendered in the default time zone.
        return "LibraryLocationExtractedLocationInfo(latitude=" + this.latitude + ", longitude=" + this.longitude + ", locationTimeLong=" + this.locationTimeLong + ", hasAccuracyInMeterRadius=" + this.hasAccuracyInMeterRadius + ", theAccuracyInMeterRadius=" + this.theAccuracyInMeterRadius + ", hasSpeedInMetersPerSecondOverGround=" + this.hasSpeedInMetersPerSecondOverGround + ", theSpeedInMetersPerSecondOverGround=" + this.theSpeedInMetersPerSecondOverGround + ", hasSpeedInMetersPerSecondOvergroundAccuracy=" + this.hasSpeedInMetersPerSecondOvergroundAccuracy + ", theSpeedInMetersPerSecondOvergroundAccuracy=" + this.theSpeedInMetersPerSecondOvergroundAccuracy + ", hasBearing=" + this.hasBearing + ", theBearing=" + this.theBearing + ", theBearingCourseInDegrees=" + this.theBearingCourseInDegrees + ", hasBearingCourseInDegreesAccuracy=" + this.hasBearingCourseInDegreesAccuracy + ", theBearingCourseInDegreesAccuracy=" + this.theBearingCourseInDegreesAccuracy + ", generatedUsingPreferredProvider=" + this.generatedUsingPreferredProvider + ", timeStampUTC=" + this.timeStampUTC + ", timeStampLocal=" + this.timeStampLocal + ")";
    }

    @Override
    public int hashCode() {
        // Folds every field in declaration order with the 31 multiplier, counting a null reference
        // as 0. Double.hashCode works on the bit pattern, which matches the Double.compare test in
        // equals.
        int result = Double.hashCode(this.latitude);
        result = 31 * result + Double.hashCode(this.longitude);
        result = 31 * result + Long.hashCode(this.locationTimeLong);
        result = 31 * result + Boolean.hashCode(this.hasAccuracyInMeterRadius);
        result = 31 * result + (this.theAccuracyInMeterRadius == null ? 0 : this.theAccuracyInMeterRadius.hashCode());
        result = 31 * result + Boolean.hashCode(this.hasSpeedInMetersPerSecondOverGround);
        result = 31 * result + (this.theSpeedInMetersPerSecondOverGround == null ? 0 : this.theSpeedInMetersPerSecondOverGround.hashCode());
        result = 31 * result + Boolean.hashCode(this.hasSpeedInMetersPerSecondOvergroundAccuracy);
        result = 31 * result + (this.theSpeedInMetersPerSecondOvergroundAccuracy == null ? 0 : this.theSpeedInMetersPerSecondOvergroundAccuracy.hashCode());
        result = 31 * result + Boolean.hashCode(this.hasBearing);
        result = 31 * result + (this.theBearing == null ? 0 : this.theBearing.hashCode());
        result = 31 * result + (this.theBearingCourseInDegrees == null ? 0 : this.theBearingCourseInDegrees.hashCode());
        result = 31 * result + Boolean.hashCode(this.hasBearingCourseInDegreesAccuracy);
        result = 31 * result + (this.theBearingCourseInDegreesAccuracy == null ? 0 : this.theBearingCourseInDegreesAccuracy.hashCode());
        result = 31 * result + (this.generatedUsingPreferredProvider == null ? 0 : this.generatedUsingPreferredProvider.hashCode());
        result = 31 * result + this.timeStampUTC.hashCode();
        result = 31 * result + this.timeStampLocal.hashCode();
        return result;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once and a non-instance is unequal. Otherwise fields
            // are compared in order, and the first mismatch returns false.
            if (this != other) {
                if (other instanceof LibraryLocationExtractedLocationInfo) {
                    LibraryLocationExtractedLocationInfo that = (LibraryLocationExtractedLocationInfo)other;

                    // Double.compare treats 0.0 and -0.0 as different and NaN as equal to NaN,
                    // unlike ==, which keeps equals consistent with hashCode.
                    if (Double.compare(this.latitude, that.latitude) != 0) {
                        return false;
                    }

                    if (Double.compare(this.longitude, that.longitude) != 0) {
                        return false;
                    }

                    if (this.locationTimeLong != that.locationTimeLong) {
                        return false;
                    }

                    if (this.hasAccuracyInMeterRadius != that.hasAccuracyInMeterRadius) {
                        return false;
                    }

                    // areEqual is null-safe: two nulls count as equal, and null against a value
                    // does not.
                    if (!Intrinsics.areEqual(this.theAccuracyInMeterRadius, that.theAccuracyInMeterRadius)) {
                        return false;
                    }

                    if (this.hasSpeedInMetersPerSecondOverGround != that.hasSpeedInMetersPerSecondOverGround) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.theSpeedInMetersPerSecondOverGround, that.theSpeedInMetersPerSecondOverGround)) {
                        return false;
                    }

                    if (this.hasSpeedInMetersPerSecondOvergroundAccuracy != that.hasSpeedInMetersPerSecondOvergroundAccuracy) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.theSpeedInMetersPerSecondOvergroundAccuracy, that.theSpeedInMetersPerSecondOvergroundAccuracy)) {
                        return false;
                    }

                    if (this.hasBearing != that.hasBearing) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.theBearing, that.theBearing)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.theBearingCourseInDegrees, that.theBearingCourseInDegrees)) {
                        return false;
                    }

                    if (this.hasBearingCourseInDegreesAccuracy != that.hasBearingCourseInDegreesAccuracy) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.theBearingCourseInDegreesAccuracy, that.theBearingCourseInDegreesAccuracy)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.generatedUsingPreferredProvider, that.generatedUsingPreferredProvider)) {
                        return false;
                    }

                    // Date equality compares the millisecond values only.
                    if (!Intrinsics.areEqual(this.timeStampUTC, that.timeStampUTC)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.timeStampLocal, that.timeStampLocal)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are written.
            return 0;
        }

        /**
         * The field order here is the contract the parcel constructor reads by. Flags go out as a
         * 1 or 0 byte, and boxed numbers go through writeValue, which writes a type tag and so
         * lets a null value round-trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeDouble(this.latitude);
            dest.writeDouble(this.longitude);
            dest.writeLong(this.locationTimeLong);
            dest.writeByte((byte)(this.hasAccuracyInMeterRadius ? 1 : 0));
            dest.writeValue(this.theAccuracyInMeterRadius);
            dest.writeByte((byte)(this.hasSpeedInMetersPerSecondOverGround ? 1 : 0));
            dest.writeValue(this.theSpeedInMetersPerSecondOverGround);
            dest.writeByte((byte)(this.hasSpeedInMetersPerSecondOvergroundAccuracy ? 1 : 0));
            dest.writeValue(this.theSpeedInMetersPerSecondOvergroundAccuracy);
            dest.writeByte((byte)(this.hasBearing ? 1 : 0));
            dest.writeString(this.theBearing);
            dest.writeValue(this.theBearingCourseInDegrees);
            dest.writeByte((byte)(this.hasBearingCourseInDegreesAccuracy ? 1 : 0));
            dest.writeValue(this.theBearingCourseInDegreesAccuracy);
            dest.writeString(this.generatedUsingPreferredProvider);
            // Both trailing longs are taken from locationTimeLong; the reading constructor turns
            // them into the two Date stamps.
            dest.writeLong(this.locationTimeLong);
            dest.writeLong(this.locationTimeLong);
        }

        public static final class Companion {
            public Companion() {
            }

            /**
             * The Calendar's zone affects only its field views, so getTime returns a Date with
             * exactly theTimeInMillis. For example, 0 gives the epoch instant in any zone.
             */
            public final Date millisToDate(long theTimeInMillis) {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                calendar.setTimeInMillis(theTimeInMillis);
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                return time;
            }

            /**
             * Calendar.getInstance also uses the default zone and locale, so this yields the same
             * Date as millisToDate for any input.
             */
            public final Date millisToDateLocal(long theTimeInMillis) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(theTimeInMillis);
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                return time;
            }

            /**
             * Parses through Gson and the adapter, then builds a new instance that copies every
             * field except the two Dates, which are rebuilt from locationTimeLong. Any timestamps
             * the adapter produced are replaced. If Gson returns null, for example for an empty
             * string, the getter calls below throw a NullPointerException.
             */
            public final LibraryLocationExtractedLocationInfo fromJson(String theString) {
                Intrinsics.checkNotNullParameter(theString, "theString");
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(LibraryLocationExtractedLocationInfo.class, new LibraryLocationInfoJsonAdapter());
                Gson gson = gsonBuilder.create();
                LibraryLocationExtractedLocationInfo libraryLocationExtractedLocationInfo = gson.fromJson(theString, LibraryLocationExtractedLocationInfo.class);
                return new LibraryLocationExtractedLocationInfo(
                        libraryLocationExtractedLocationInfo.getLatitude(),
                        libraryLocationExtractedLocationInfo.getLongitude(),
                        libraryLocationExtractedLocationInfo.getLocationTimeLong(),
                        libraryLocationExtractedLocationInfo.getHasAccuracyInMeterRadius(),
                        libraryLocationExtractedLocationInfo.getTheAccuracyInMeterRadius(),
                        libraryLocationExtractedLocationInfo.getHasSpeedInMetersPerSecondOverGround(),
                        libraryLocationExtractedLocationInfo.getTheSpeedInMetersPerSecondOverGround(),
                        libraryLocationExtractedLocationInfo.getHasSpeedInMetersPerSecondOvergroundAccuracy(),
                        libraryLocationExtractedLocationInfo.getTheSpeedInMetersPerSecondOvergroundAccuracy(),
                        libraryLocationExtractedLocationInfo.getHasBearing(),
                        libraryLocationExtractedLocationInfo.getTheBearing(),
                        libraryLocationExtractedLocationInfo.getTheBearingCourseInDegrees(),
                        libraryLocationExtractedLocationInfo.getHasBearingCourseInDegreesAccuracy(),
                        libraryLocationExtractedLocationInfo.getTheBearingCourseInDegreesAccuracy(),
                        libraryLocationExtractedLocationInfo.getGeneratedUsingPreferredProvider(),
                        this.millisToDateLocal(libraryLocationExtractedLocationInfo.getLocationTimeLong()),
                        this.millisToDate(libraryLocationExtractedLocationInfo.getLocationTimeLong()));
            }

            /**
             * Copies coordinates and time from the Location. Each optional reading is filled only
             * when the matching has-check is true and is otherwise null. Both Dates come from the
             * same getTime value, and the caller's provider name is stored unchanged.
             */
            public final LibraryLocationExtractedLocationInfo fromLocation(Location theLocation, String withProvider) {
                Intrinsics.checkNotNullParameter(theLocation, "theLocation");
                Intrinsics.checkNotNullParameter(withProvider, "withProvider");
                double latitude = theLocation.getLatitude();
                double longitude = theLocation.getLongitude();
                long time = theLocation.getTime();
                boolean hasAccuracy = theLocation.hasAccuracy();
                // The int cast truncates toward zero: an accuracy of 7.8 m becomes 7.
                Integer accuracy = theLocation.hasAccuracy() ? Integer.valueOf((int) theLocation.getAccuracy()) : null;
                boolean hasSpeed = theLocation.hasSpeed();
                Float speed = theLocation.hasSpeed() ? theLocation.getSpeed() : null;
                int sdkInt = Build.VERSION.SDK_INT;
                boolean hasBearingAccuracy = false;
                boolean hasSpeedAccuracy = false;
                // hasSpeedAccuracy and hasBearingAccuracy exist only from API 26, so below that
                // both flags stay false and both accuracy values stay null.
                if (sdkInt >= 26) {
                    hasSpeedAccuracy = theLocation.hasSpeedAccuracy();
                }

                Float speedAccuracy;
                if (sdkInt >= 26 && theLocation.hasSpeedAccuracy()) {
                    speedAccuracy = theLocation.getSpeedAccuracyMetersPerSecond();
                } else {
                    speedAccuracy = null;
                }

                boolean hasBearing = theLocation.hasBearing();
                String bearing;
                if (theLocation.hasBearing()) {
                    // The bearing degrees are mapped to a compass point by
                    // LibraryLocationConstants, and only its display name is kept here.
                    bearing = LibraryLocationConstants.Companion.compassPointFromDegrees(theLocation.getBearing()).getDisplayName();
                } else {
                    bearing = null;
                }

                Float bearingDegrees;
                if (theLocation.hasBearing()) {
                    bearingDegrees = theLocation.getBearing();
                } else {
                    bearingDegrees = null;
                }

                if (sdkInt >= 26) {
                    hasBearingAccuracy = theLocation.hasBearingAccuracy();
                }

                Float bearingAccuracy = null;
                if (sdkInt >= 26 && theLocation.hasBearingAccuracy()) {
                    bearingAccuracy= theLocation.getBearingAccuracyDegrees();
                }

                // Both stamps are built from the same getTime value, so they hold the same
                // instant.
                Date timeStampUTC = this.millisToDateLocal(theLocation.getTime());
                Date timeStampLocal = this.millisToDate(theLocation.getTime());
                return new LibraryLocationExtractedLocationInfo(
                        latitude,
                        longitude,
                        time,
                        hasAccuracy,
                        accuracy,
                        hasSpeed,
                        speed,
                        hasSpeedAccuracy,
                        speedAccuracy,
                        hasBearing,
                        bearing,
                        bearingDegrees,
                        hasBearingAccuracy,
                        bearingAccuracy,
                        withProvider,
                        timeStampUTC,
                        timeStampLocal);
            }

            /**
             * Delegates to the no-argument constructor; the marker parameter is ignored.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    /**
     * Android reads this static field to rebuild instances from a parcel. newArray supplies arrays
     * of the requested size for typed-array unparcelling.
     */
    public static final Creator<LibraryLocationExtractedLocationInfo> CREATOR = new Creator<LibraryLocationExtractedLocationInfo>() {

        @Override
        public LibraryLocationExtractedLocationInfo createFromParcel(Parcel source) {
            return new LibraryLocationExtractedLocationInfo(source);
        }
        @Override
        public LibraryLocationExtractedLocationInfo[] newArray(int size) {
            return new LibraryLocationExtractedLocationInfo[size];
        }
    };


    /**
     * The companion's fromLocation as a static member, the form Kotlin callers reach it by.
     */
    public static LibraryLocationExtractedLocationInfo fromLocation(Location theLocation, String withProvider) {
        return Companion.fromLocation(theLocation, withProvider);
    }
}
