/*
 * Loads all vehicles as full models by awaiting the entity list and then expanding each entity
 * with its related data in turn, so each await finishes before the next one starts.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Vehicle

internal suspend fun getVehiclesAsync(
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
): List<Vehicle>? {
    // A null entity list returns null at once, before any related data is read.
    val vehicleResults =
        LocalVehicle.getLocalVehiclesAsync(database, coroutineScope).await()
            ?: return null

    val vehicles =
        vehicleResults
            .map { vehicleResult: LocalVehicle ->
                LocalVehicle.getVehicleFromEntityAndRelatedDataAsync(vehicleResult, database, coroutineScope).await()
            }

    return vehicles
}
