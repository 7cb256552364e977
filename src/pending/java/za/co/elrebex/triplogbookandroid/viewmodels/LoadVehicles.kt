/*
 * Turns a successful query result of LocalVehicle rows into Vehicle UI models and publishes them
 * to the vehicles LiveData. When the selected vehicle is in that list and has a display name, it
 * then shows the trip trigger prompt.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import results.Result2
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

internal suspend fun FragmentLoggingDependenciesViewModel.loadVehicles(
    scope: CoroutineScope,
    result: Result2<*>,
    vehicles: MutableLiveData<MutableList<Vehicle>>,
) {
    // The caller must pass a Success holding a list of LocalVehicle; any other shape throws.
    val localVehicles: List<LocalVehicle> =
        (result as Result2.Success).data as List<LocalVehicle>
    val multipleVehicles = ProjectUtils.createMultipleModelsFromLocalEntities(localVehicles) { localVehicle ->
        localToUiItem(localVehicle, scope)
    }
    val existingVehicles: MutableList<Vehicle> =
        ArrayList<Vehicle>()
    existingVehicles.addAll(multipleVehicles)
    // setValue, unlike postValue, must run on the main thread.
    vehicles.setValue(existingVehicles)

    // if the selected vehicle is in the list and has a display name, display the trip trigger help
    val selectedVehicle = multipleVehicles.firstOrNull {
        it.vehicleId == selectedVehicleId
    }
    selectedVehicle?.let { vehicle ->
        vehicle.displayName?.let {
            showTripTriggerPrompt()
        }
    }
}
