/*
 * Marks one vehicle as the last selected by running the DAO's setLastSelected call in a coroutine
 * launched on the caller's scope.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalVehicle.Companion.updateLocalVehicleLastSelected(
    vehicleId: String,
    database: ProjectDatabase,
    scope: CoroutineScope
): Job = scope.launch {
    database.localVehicleDao().setLastSelected(vehicleId)
}
