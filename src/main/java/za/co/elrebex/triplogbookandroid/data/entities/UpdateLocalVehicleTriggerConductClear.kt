/*
 * Clears one vehicle's trip trigger conduct through the DAO in a coroutine on the given scope;
 * callers can join the returned Job.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalVehicle.Companion.updateLocalVehicleTriggerConductClear(
    vehicleId: String,
    database: ProjectDatabase,
    scope: CoroutineScope
): Job = scope.launch {
    database.localVehicleDao().clearTripTriggerConduct(vehicleId)
}
