/*
 * Counts a vehicle's trips on one date other than the excluded trip id, delegating entirely to a
 * single DAO query.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getNumberLocalTripsForVehicleMatchingDateExcludeTripIdAsync(
    database: ProjectDatabase,
    vehicleId: String,
    tripDate: Long,
    excludeTripId: String
): Int {
    return database.localDraraRexDao().countTripsForVehicleOnDateExcludingTrip(vehicleId, tripDate, excludeTripId)
}
