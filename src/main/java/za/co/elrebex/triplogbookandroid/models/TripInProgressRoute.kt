/*
 * Records one logged waypoint of a trip in progress as a Parcelable that sorts by time. It holds
 * when the waypoint was logged and located, the position and its accuracy, the distance and
 * polyline from the previous waypoint, and ground speed with its accuracy. equals, hashCode and
 * compareTo all ignore routeWaypointId, and ordering and hashing rest on the two timestamps.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readNullableDouble
import app.parcel.writeNullableDouble

data class TripInProgressRoute(
        var routeWaypointId: String,
        var logDateTimeUTCLong: Long,
        var locationDateTimeUTCLong: Long,
        var locationLatitude: Double,
        var locationLongitude: Double,
        var locationHorizontalAccuracyMeters: Int?,
        var locationDistanceFromPreviousLocationInMeters: Double,
        var locationPolylineFromPreviousLocation: ArrayList<TripInProgressPolyline>?,
        var logSpeedInMetersPerSecondOverGround: Double?,
        var logSpeedInMetersPerSecondOverGroundAccuracy: Double?
) : Parcelable, Comparable<TripInProgressRoute> {
    /**
     * Reads in writeToParcel's order. A null polyline list written by writeTypedList comes back as
     * null from createTypedArrayList, and the two speeds use the paired nullable-double helpers.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readDouble(),
            parcel.createTypedArrayList(TripInProgressPolyline.CREATOR),
            parcel.readNullableDouble(),
            parcel.readNullableDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routeWaypointId)
        parcel.writeLong(logDateTimeUTCLong)
        parcel.writeLong(locationDateTimeUTCLong)
        parcel.writeDouble(locationLatitude)
        parcel.writeDouble(locationLongitude)
        parcel.writeValue(locationHorizontalAccuracyMeters)
        parcel.writeDouble(locationDistanceFromPreviousLocationInMeters)
        parcel.writeTypedList(locationPolylineFromPreviousLocation)
        parcel.writeNullableDouble(logSpeedInMetersPerSecondOverGround)
        parcel.writeNullableDouble(logSpeedInMetersPerSecondOverGroundAccuracy)
    }

    override fun describeContents(): Int = 0

    /**
     * Compares every field except routeWaypointId, so the same data logged under two ids counts as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        val areSame = TripInProgressRoute::class.java == other?.javaClass
        if (!areSame) {
            return false
        }
        val otherTripInProgressRoute = other as TripInProgressRoute
        return logDateTimeUTCLong == otherTripInProgressRoute.logDateTimeUTCLong &&
                locationDateTimeUTCLong == otherTripInProgressRoute.locationDateTimeUTCLong &&
                locationLatitude == otherTripInProgressRoute.locationLatitude &&
                locationLongitude == otherTripInProgressRoute.locationLongitude &&
                locationHorizontalAccuracyMeters == otherTripInProgressRoute.locationHorizontalAccuracyMeters &&
                locationDistanceFromPreviousLocationInMeters == otherTripInProgressRoute.locationDistanceFromPreviousLocationInMeters &&
                locationPolylineFromPreviousLocation == otherTripInProgressRoute.locationPolylineFromPreviousLocation &&
                logSpeedInMetersPerSecondOverGround == otherTripInProgressRoute.logSpeedInMetersPerSecondOverGround &&
                logSpeedInMetersPerSecondOverGroundAccuracy == otherTripInProgressRoute.logSpeedInMetersPerSecondOverGroundAccuracy
    }

    /**
     * Sorts by log time, then by location time. Two waypoints with both times equal compare as 0
     * even when equals is false, so a sorted set keeps only one of them.
     */
    override fun compareTo(other: TripInProgressRoute): Int =
            compareValuesBy(this, other, { it.logDateTimeUTCLong }, { it.locationDateTimeUTCLong })

    /**
     * Combines the two timestamps; for example, 1000 and 2000 give 1000 * 31 + 2000 = 33000. This
     * is consistent with equals, which also requires both times to match.
     */
    override fun hashCode(): Int = this.logDateTimeUTCLong.hashCode() * 31 + this.locationDateTimeUTCLong.hashCode()

    companion object CREATOR : Parcelable.Creator<TripInProgressRoute> {
        override fun createFromParcel(parcel: Parcel): TripInProgressRoute = TripInProgressRoute(parcel)

        override fun newArray(size: Int): Array<TripInProgressRoute?> = arrayOfNulls(size)
    }
}
