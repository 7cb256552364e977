package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * This function will ensure that there is only one vehicle that is used for places logging set as default
 */
suspend fun CoroutineScope.updateLocalVehicleDefaultForPlacesLogging(
    database: ProjectDatabase,
    vehicleId: String
) {
    // Rows are written only when their flag differs from the target state, so the given vehicle
    // ends up as the sole default. With no vehicles, nothing changes.
    val vehicles = LocalVehicle.getVehiclesAsync(database, this).await()
    if (!vehicles.isNullOrEmpty()) {
        for (vehicle in vehicles) {
            //Just want to confirm
            if (vehicle.vehicleId == vehicleId) {
                if (!vehicle.isDefaultForNoConnectionLogging)
                    database.vehicleDao().setDefaultForPlacesLogging(vehicle.vehicleId)
            }
            else {
                if (vehicle.isDefaultForNoConnectionLogging)
                    database.vehicleDao().clearDefaultForPlacesLogging(vehicle.vehicleId)
            }
        }
    }
}
