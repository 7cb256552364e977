/*
 * Returns the Int result of the DAO's deleteAndCount call for the given vehicle key.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getNumberLocalTripsForVehicleAsync(database: ProjectDatabase, vehicleKey: String): Int {
    return database.localDraraRexDao().deleteAndCount(vehicleKey)
}
