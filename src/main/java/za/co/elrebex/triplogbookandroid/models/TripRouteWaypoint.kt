/*
 * Holds one recorded point of a trip's route with its time, position, accuracy, speed and the
 * polyline leading to it, and can pass through an Android Parcel. The Parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel holds the values without their
 * names.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readNullableDouble
import app.parcel.writeNullableDouble
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteWaypointDataSource

/**
 * One waypoint of a trip's route, from whichever tables it was read (logged trip, trip in
 * progress, live track or temp), with the polyline from the previous waypoint to it.
 */
data class TripRouteWaypoint(
        val routeWaypointId: String,
        val locationDateTimeUTCLong: Long,
        val locationLogDateTimeUTCLong: Long,
        val locationLatitude: Double,
        val locationLongitude: Double,
        val locationHorizontalAccuracyMeters: Int?,
        val locationDistanceFromPreviousLocationInMeters: Double,
        val locationPolylineFromPreviousLocation: ArrayList<TripRouteWaypointPolyline>?,
        val logSequence: Int,
        val routeWaypointDataSource: EnumTripRouteWaypointDataSource,
        val theSpeedInMetersPerSecondOverGround: Double?,
        val theSpeedInMetersPerSecondOverGroundAccuracy: Double?
) : Parcelable {
    /**
     * 0 when there is no polyline, so callers need no null check.
     */
    val locationPolylineFromPreviousLocationNumberOfPoints: Int
        get() = locationPolylineFromPreviousLocation?.size ?: 0

    /**
     * Reads in exactly the order writeToParcel writes; the two reads with !! fail on a parcel
     * whose strings were null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readDouble(),
            parcel.createTypedArrayList(TripRouteWaypointPolyline.CREATOR),
            parcel.readInt(),
            EnumTripRouteWaypointDataSource.valueOf(parcel.readString()!!),
            parcel.readNullableDouble(),
            parcel.readNullableDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routeWaypointId)
        parcel.writeLong(locationDateTimeUTCLong)
        parcel.writeLong(locationLogDateTimeUTCLong)
        parcel.writeDouble(locationLatitude)
        parcel.writeDouble(locationLongitude)
        // writeValue records null as well as the number, which the cast when reading undoes.
        parcel.writeValue(locationHorizontalAccuracyMeters)
        parcel.writeDouble(locationDistanceFromPreviousLocationInMeters)
        // A null list is written so that createTypedArrayList reads back null.
        parcel.writeTypedList(locationPolylineFromPreviousLocation)
        parcel.writeInt(logSequence)
        // Stored by constant name, so renaming a constant makes valueOf throw on parcels written
        // before the rename.
        parcel.writeString(routeWaypointDataSource.name)
        parcel.writeNullableDouble(theSpeedInMetersPerSecondOverGround)
        parcel.writeNullableDouble(theSpeedInMetersPerSecondOverGroundAccuracy)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android looks up the Parcelable creator by that name.
     */
    companion object CREATOR : Parcelable.Creator<TripRouteWaypoint> {
        override fun createFromParcel(parcel: Parcel) = TripRouteWaypoint(parcel)
        override fun newArray(size: Int): Array<TripRouteWaypoint?> = arrayOfNulls(size)
    }
}
