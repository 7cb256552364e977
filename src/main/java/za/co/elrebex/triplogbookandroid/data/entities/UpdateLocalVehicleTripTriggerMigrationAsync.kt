/*
 * Rewrites a vehicle's trip trigger state in a single entity update: the vehicle that was read is
 * changed in memory and then saved whole with update.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

fun LocalVehicle.Companion.updateLocalVehicleTripTriggerMigrationAsync(
    vehicleId: String,
    tripTrigger: EnumVehicleTripTrigger,
    countTripTriggerReceivedIn: Int,
    countTripTriggerReceivedOut: Int,
    database: ProjectDatabase,
    scope: CoroutineScope
): Job = scope.launch {
    // Without a stored vehicle nothing is written.
    val vehicle = getLocalVehicleAsync(database, this, vehicleId).await() ?: return@launch

    vehicle.tripTrigger = tripTrigger.value
    // Each timestamp comes from its own utcNowMillis call, so the stored values may differ by a
    // few milliseconds.
    vehicle.tripTriggerChosenDateTimeUTCLong = DeviceHelper.instance.utcNowMillis()
    vehicle.tripTriggerExplainDependencyDateUTCLong = DeviceHelper.instance.utcNowMillis()

    // Only a positive count replaces the stored count and date. A count of 0 keeps the existing
    // values, so arguments (0, 3) update only the Out fields.
    if (countTripTriggerReceivedIn > 0) {
        vehicle.tripTriggerReceivedInCount = countTripTriggerReceivedIn
        vehicle.tripTriggerReceivedInDateUTCLong = DeviceHelper.instance.utcNowMillis()
    }

    if (countTripTriggerReceivedOut > 0) {
        vehicle.tripTriggerReceivedOutCount = countTripTriggerReceivedOut
        vehicle.tripTriggerReceivedOutDateUTCLong = DeviceHelper.instance.utcNowMillis()
    }

    database.localVehicleDao().update(vehicle)
}
