package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * The last-selected check must run before the delete, because the id is compared against the
 * vehicle being removed.
 */
internal fun deleteLocalVehicleUpdateLastSelectedAndDefaultsIfNecessary(
    vehicleId: String,
    database: ProjectDatabase,
    scope: CoroutineScope
): Job = scope.launch {
    // Check whether the vehicle is the last selected one, before deleting it
    val lastSelected =
        LocalVehicle.getLocalVehicleLastSelectedIdAsync(database, this).await() == vehicleId

    // Delete the vehicle
    database.localVehicleDao().deleteById(vehicleId)

    // The places-logging default is updated afterwards whether or not this branch runs.
    if (lastSelected) {
        // The deleted vehicle was the last selected vehicle. Select another one.

        // Update last selected vehicle
        LocalVehicle.updateLocalVehicleLastSelectedRandom(database, this).join()
    }

    // Update default vehicle for places used with logging for when CRUD'ing.
    LocalVehicle.updateLocalVehicleDefaultForPlacesLoggingAfterCRUD(database, this).join()
}
