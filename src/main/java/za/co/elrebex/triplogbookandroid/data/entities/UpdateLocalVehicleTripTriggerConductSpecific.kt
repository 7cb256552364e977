/*
 * Applies a region IN or OUT event to a single vehicle, stamping the received time only when its
 * stored trip trigger equals the given one. Unlike the general variant, it never marks the
 * dependency explained.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransition
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

fun LocalVehicle.Companion.updateLocalVehicleTripTriggerConductSpecific(
    database: ProjectDatabase,
    scope: CoroutineScope,
    vehicleId: String,
    tripTrigger: EnumVehicleTripTrigger,
    regionTransition: EnumRegionTransition
): Job = scope.launch {
    // A missing (null) vehicle ends the coroutine with no write.
    val vehicle = getLocalVehicleAsync(database, this, vehicleId).await() ?: return@launch

    // A vehicle with a different trigger is left unchanged.
    if (vehicle.tripTrigger == tripTrigger.value) {
        // Other transition values write nothing.
        when (regionTransition) {
            EnumRegionTransition.IN -> database.localVehicleDao().updateTripTriggerReceivedIn(
                vehicle.vehicleId,
                DeviceHelper.instance.utcNowMillis()
            )
            EnumRegionTransition.OUT -> database.localVehicleDao().updateTripTriggerReceivedOut(
                vehicle.vehicleId,
                DeviceHelper.instance.utcNowMillis()
            )
            else -> {
            }
        }
    }
}
