/*
 * Carries one recorded point of a route's polyline (time, position, distance to the previous
 * point, and optional accuracy and speed readings) and lets Android pass it between components as
 * a Parcelable. The secondary constructor and writeToParcel must handle the fields in the same
 * order, and CREATOR is the entry point Android uses to rebuild instances.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readNullableDouble
import app.parcel.writeNullableDouble

/**
 * One point of the polyline that leads from the previous waypoint of a route to this one.
 */
data class TripRouteWaypointPolyline(
        val tripRouteWaypointId: String,
        val tripRouteWaypointPolylineId: String,
        val logDateTimeUTCLong: Long,
        val logLatitude: Double,
        val logLongitude: Double,
        val logDistanceToPrevious: Double,
        val logAccuracyRadiusInMeters: Int?,
        val theSpeedInMetersPerSecondOverGround: Double?,
        val theSpeedInMetersPerSecondOverGroundAccuracy: Double?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the `!!` makes a parcel with
     * a missing id throw instead of building a point without one.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readNullableDouble(),
            parcel.readNullableDouble()
    )

    /**
     * The field order here is the contract with the parcel constructor; moving or adding a write
     * without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tripRouteWaypointId)
        parcel.writeString(tripRouteWaypointPolylineId)
        parcel.writeLong(logDateTimeUTCLong)
        parcel.writeDouble(logLatitude)
        parcel.writeDouble(logLongitude)
        parcel.writeDouble(logDistanceToPrevious)
        // writeValue stores a type tag with the value, so a null radius comes back as null through
        // readValue in the constructor.
        parcel.writeValue(logAccuracyRadiusInMeters)
        parcel.writeNullableDouble(theSpeedInMetersPerSecondOverGround)
        parcel.writeNullableDouble(theSpeedInMetersPerSecondOverGroundAccuracy)
    }

    /**
     * Zero because the point carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TripRouteWaypointPolyline> {
        override fun createFromParcel(parcel: Parcel) = TripRouteWaypointPolyline(parcel)
        override fun newArray(size: Int): Array<TripRouteWaypointPolyline?> = arrayOfNulls(size)
    }
}
