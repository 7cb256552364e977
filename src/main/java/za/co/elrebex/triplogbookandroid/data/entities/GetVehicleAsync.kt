/*
 * Loads one vehicle by id as a full model by awaiting the local entity first and then expanding it
 * with its related data; an unknown id returns null.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Vehicle

internal suspend fun getVehicleAsync(
    database: ProjectDatabase,
    coroutineScope: CoroutineScope,
    vehicleId: String
): Vehicle? {
    val vehicle = LocalVehicle.getLocalVehicleAsync(database, coroutineScope, vehicleId).await()

    vehicle ?: return null

    return LocalVehicle.getVehicleFromEntityAndRelatedDataAsync(vehicle, database, coroutineScope).await()
}
