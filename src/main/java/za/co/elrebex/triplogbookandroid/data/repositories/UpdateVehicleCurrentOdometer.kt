/*
 * Writes a new current odometer, running total distance and destination to a local vehicle, then
 * reads that vehicle back and returns it. The write is joined before the read, so the returned
 * vehicle reflects it; both run in the calling scope. An exception from either step is logged and
 * gives null.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.data.entities.updateCurrentOdometerAsync

internal suspend fun CoroutineScope.updateVehicleCurrentOdometerReturnVehicle(vehicleId: String, calculatedCurrentOdometer: Double, runningTotalDistance: String, destination: String, progress: RepositoryTripInProgress): Vehicle? {
    try {
        // Update the odometer in the vehicle.
        LocalVehicle.updateCurrentOdometerAsync(vehicleId, calculatedCurrentOdometer, runningTotalDistance, destination, RepositoryTripInProgress.databaseOf(progress), this).join()

        // Get the updated Vehicle
        return LocalVehicle.getVehicleAsync(RepositoryTripInProgress.databaseOf(progress), this, vehicleId).await()
    } catch (ex: Exception) {
        progress.logDbError(
            DeviceHelper.errorTag(20),
            ex
        )
        // If only the read threw, the odometer update has already been written even though null
        // comes back.
        return null
    }
}
