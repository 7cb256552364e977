/*
 * Fetches the DAO's next-trip entity for a vehicle after a trip date, using the variant that skips
 * one trip when excludeTripId is set. It returns that trip's opening ODO and trip date as a Pair.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getVehicleSubsequentTripODOOpeningAndTripDateAsync(
    vehicleId: String,
    tripDateTimeUTCLong: Long,
    excludeTripId: String?,
    database: ProjectDatabase
): Pair<Double?, Long?> {

    val subsequentTripEntity = if (excludeTripId != null) {
        database.draraRexDao().getNextTripAfterDateExcludingTrip(vehicleId, tripDateTimeUTCLong, excludeTripId)
    } else {
        database.draraRexDao().getNextTripAfterDate(vehicleId, tripDateTimeUTCLong)
    }

    if (subsequentTripEntity != null) {
        return Pair(
            first = subsequentTripEntity.tripODOOpening,
            second = subsequentTripEntity.tripDateTimeUTCLong
        )
    } else {
        // Both halves are null when no trip matches.
        return Pair(
            first = null,
            second = null
        )
    }

}
