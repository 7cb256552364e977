/*
 * Applies a region IN or OUT event to each stored vehicle whose trip trigger matches, stamping the
 * received time. It then marks the dependency explained for any vehicle that has received both
 * directions. Vehicles are handled one at a time, and the explanation write is joined before the
 * next vehicle starts.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransition
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

fun LocalVehicle.Companion.updateLocalVehicleTripTriggerConductGeneral(
    database: ProjectDatabase,
    scope: CoroutineScope,
    tripTrigger: EnumVehicleTripTrigger,
    regionTransition: EnumRegionTransition
): Job = scope.launch {
    // A null result stops the coroutine before any write.
    val specificVehicles =
        getLocalVehiclesWithTripTriggerAsync(database, this, tripTrigger).await() ?: return@launch

    if (specificVehicles.isEmpty()) {
        return@launch
    }

    specificVehicles.forEach { v ->
        if (v.tripTrigger == tripTrigger.value) {
            // Any transition other than IN or OUT writes no timestamp, but the count check below
            // still runs for that vehicle.
            when (regionTransition) {
                EnumRegionTransition.IN -> database.localVehicleDao().updateTripTriggerReceivedIn(
                    v.vehicleId,
                    DeviceHelper.instance.utcNowMillis()
                )
                EnumRegionTransition.OUT -> database.localVehicleDao().updateTripTriggerReceivedOut(
                    v.vehicleId,
                    DeviceHelper.instance.utcNowMillis()
                )
                else -> {
                }
            }
        }

        // The vehicle is read again after this event's IN/OUT write, so these counts include
        // that write. The snapshot v is used only when the vehicle is no longer returned.
        val current = getLocalVehiclesWithTripTriggerAsync(database, this, tripTrigger).await()
            ?.firstOrNull { it.vehicleId == v.vehicleId } ?: v
        // Example: counts In=2, Out=0 leave the vehicle unexplained, while In=2, Out=1 lead to the
        // explained write.
        if (current.tripTriggerReceivedInCount > 0 && current.tripTriggerReceivedOutCount > 0) {
            updateLocalVehicleTripTriggerDependencyExplained(v.vehicleId, database, this).join()
        }
    }
}
