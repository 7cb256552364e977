/*
 * Returns the DAO's fuel total for one vehicle over the given start and end range, which are
 * passed through unchanged.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getFuelTotalForVehicleAsync(
    projectDatabase: ProjectDatabase,
    vehicleId : String,
    startRange : Long,
    endRange : Long

): Double {
    return projectDatabase.tripDao().getFuelTotalForVehicle(vehicleId, startRange, endRange)
}
