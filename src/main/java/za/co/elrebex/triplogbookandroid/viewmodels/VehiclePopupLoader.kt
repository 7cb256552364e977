package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope
import results.Result2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

internal class VehiclePopupLoader(
    private val result: Result2<*>,
    private val model: FragmentDraraRexAddEditViewModel,
) {
    /**
     * Callers must pass a Success holding LocalVehicle items; any other result throws
     * ClassCastException.
     */
    suspend fun invokeTyped(coroutineScope: CoroutineScope) {
        // Create a list of Vehicle models based on list of local entities and
        // populate the vehicle list ... and assign the data state
        ProjectUtils.createMultipleModelsFromLocalEntities(
            (result as Result2.Success<*>).data as List<LocalVehicle>
        ) { localVehicle ->
            VehicleToUiMapper(model, coroutineScope).invokeTyped(localVehicle)
        }.let {
            // The list is set before the pending selection, so the selected vehicle is an instance
            // from this list.
            model.setVehicleList(it as ArrayList<Vehicle>)
            // An empty list shows NoItemsToShow instead of an empty Loaded popup.
            if (it.isNotEmpty()) {
                model.vehicleListPopupState
                    .postValue(LibraryDialogsListPopupDataState.Loaded)
            } else {
                // No data to show
                model.vehicleListPopupState
                    .postValue(LibraryDialogsListPopupDataState.NoItemsToShow)
            }
            // If a vehicle is waiting to be selected, select the loaded
            // vehicle with the same id
            model.vehicleToSelect?.let { pendingVehicle ->
                it.find {
                    it.vehicleId == pendingVehicle.vehicleId
                }?.let {
                    model.setSelectedVehicle(it)
                }
                // Clear the vehicle waiting to be selected
                model.vehicleToSelect = null
            }
        }
    }
}
