/*
 * Picks one of two DAO queries for a vehicle and trip date, using the variant that skips a trip
 * when excludeTripId is given. The first row's closing ODO, trip date and last-modified details
 * are packed into a VehicleMaxClosingOdoForTripDateReturn.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.VehicleMaxClosingOdoForTripDateReturn
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun getVehicleMaxClosingODOForTripDateAsync(
    vehicleId: String,
    tripDateTimeUTCLong: Long,
    excludeTripId: String?,
    database: ProjectDatabase
): VehicleMaxClosingOdoForTripDateReturn {
    val list = if (excludeTripId != null) {
        database.draraRexDao().getLastTripBeforeDateExcludingTrip(vehicleId, tripDateTimeUTCLong, excludeTripId)
    } else {
        database.draraRexDao().getLastTripBeforeDate(vehicleId, tripDateTimeUTCLong)
    }

    if (list.isNotEmpty()) {
        // Only the first row is read and any further rows are ignored, so the DAO query's ordering
        // decides which trip is reported.
        val lastModifiedById = list[0].tripLastModifiedById
        val lastModifiedByName = list[0].tripLastModifiedByName
        val lastModifiedUTCLong = list[0].tripLastModifiedUTCLong

        return VehicleMaxClosingOdoForTripDateReturn(
            list[0].tripODOClosing,
            list[0].tripDateTimeUTCLong,
            lastModifiedById,
            lastModifiedByName,
            lastModifiedUTCLong
        )
    } else {
        // With no rows, every field is null, which callers can check through the closing ODO.
        return VehicleMaxClosingOdoForTripDateReturn(
            null,
            null,
            null,
            null,
            null
        )
    }
}
