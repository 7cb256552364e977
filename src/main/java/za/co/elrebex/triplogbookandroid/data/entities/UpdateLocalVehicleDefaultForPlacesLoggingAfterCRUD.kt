package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * This function will confirm that the default vehicle for places trip logging is set
 */
suspend fun CoroutineScope.updateLocalVehicleDefaultForPlacesLoggingAfterCRUD(
    database: ProjectDatabase,
) {
    //We need to clear all the vehicles where the trip trigger is not places
    val vehicles = LocalVehicle.getLocalVehiclesWithTripTriggerIsNotAsync(database, this, ProjectConstants.EnumVehicleTripTrigger.Places).await()
    // First strip the default from every vehicle not triggered by Places, so the lookup below can
    // only find a Places vehicle.
    if (!vehicles.isNullOrEmpty()) {
        for (vehicle in vehicles) {
            if (vehicle.isDefaultForNoConnectionLogging)
                database.vehicleDao().clearDefaultForPlacesLogging(vehicle.vehicleId)
        }
    }

    var vehicleDefaultOnNoConnection = LocalVehicle.getLocalVehicleDefaultForPlacesLoggingAsync(database, this).await()
    // An existing default is kept as it is and is never reassigned.
    if (vehicleDefaultOnNoConnection != null)
        return

    val vehicle = LocalVehicle.getLocalVehicleWithTripTriggerFirst(database, this, ProjectConstants.EnumVehicleTripTrigger.Places).await()
    // With no Places vehicles at all, no default exists after this call.
    if (vehicle == null)
        return

    //Now we assume that there is no default vehicle for places trip logging yet
    //Just make sure that there are no other vehicles rather set to default
    val vehiclesNotFirst = LocalVehicle.getLocalVehiclesWithTripTriggerAsync(database, this, ProjectConstants.EnumVehicleTripTrigger.Places).await()
    // Clear stray flags on every other Places vehicle before the first one is made default,
    // leaving exactly one.
    if (!vehiclesNotFirst.isNullOrEmpty()) {
        for (vehicleNotFirst in vehiclesNotFirst) {
            //Just want to confirm
            if (vehicleNotFirst.vehicleId != vehicle.vehicleId) {
                if (vehicleNotFirst.isDefaultForNoConnectionLogging)
                    database.vehicleDao().clearDefaultForPlacesLogging(vehicleNotFirst.vehicleId)
            }
        }
    }

    //Update the vehicle as default for places logging
    val updateLocalVehicleDefaultForPlacesLoggingJob =
        LocalVehicle.updateLocalVehicleDefaultForPlacesLogging(vehicle.vehicleId, database, this)
    updateLocalVehicleDefaultForPlacesLoggingJob.join()
}
