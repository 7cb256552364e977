/*
 * Fetches a local vehicle by ID from the DAO; the result is nullable.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalVehicleAsync(database: ProjectDatabase, vehicleId: String) : LocalVehicle? {
    return database.localVehicleDao().getById(vehicleId)
}
