/*
 * Takes the first vehicle from the stored list and marks it last selected, reusing
 * updateLocalVehicleLastSelected.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalVehicle.Companion.updateLocalVehicleLastSelectedRandom(
    database: ProjectDatabase,
    scope: CoroutineScope
): Job = scope.launch {
    // A null list ends the coroutine without any write.
    val vehicles = getLocalVehiclesAsync(database, scope).await() ?: return@launch

    // An empty list also leaves the selection unchanged.
    vehicles.firstOrNull()?.let {
        updateLocalVehicleLastSelected(it.vehicleId, database, this).join()
    }
}
