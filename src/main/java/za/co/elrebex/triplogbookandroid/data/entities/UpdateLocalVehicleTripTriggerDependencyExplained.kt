/*
 * Stamps the current UTC time as the moment the trip trigger dependency was explained for one
 * vehicle. The general conduct path and the trigger-change path both join this Job.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalVehicle.Companion.updateLocalVehicleTripTriggerDependencyExplained(
    vehicleId: String,
    database: ProjectDatabase,
    scope: CoroutineScope
): Job = scope.launch {
    database.localVehicleDao().updateTripTriggerDependencyExplained(vehicleId, DeviceHelper.instance.utcNowMillis())
}
