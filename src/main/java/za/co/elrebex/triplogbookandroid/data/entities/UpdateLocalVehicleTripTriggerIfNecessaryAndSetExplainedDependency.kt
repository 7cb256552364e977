package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/**
 * vehicle is read before any write, so the comparison below sees the trigger as it was before this call.
 */
fun LocalVehicle.Companion.updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependency(
    vehicleId: String,
    database: ProjectDatabase,
    scope: CoroutineScope,
    updatedTrigger: EnumVehicleTripTrigger
): Job = scope.launch {
    //Check if there is actually any change
    val vehicle = getLocalVehicleAsync(database, this, vehicleId).await() ?: return@launch

    //Mark explained with current datetime
    updateLocalVehicleTripTriggerDependencyExplained(vehicleId, database, this).join()

    //Compare if differ then update
    if (vehicle.tripTrigger != updatedTrigger.value) {
        // This runs only when the trigger actually changes. Passing the same trigger still sets
        // the explained time but leaves the warned fields alone.
        database.localVehicleDao().updateTripTriggerWarned(
            vehicleId,
            updatedTrigger.value,
            DeviceHelper.instance.utcNowMillis()
        )
    }
}
