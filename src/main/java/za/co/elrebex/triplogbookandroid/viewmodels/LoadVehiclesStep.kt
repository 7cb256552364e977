/*
 * Fills the vehicle popup's list from a successful load of stored vehicle entities. Each entity is
 * converted with LocalVehicle.toVehicleAsync, using the model's exportCriteria and the caller's
 * scope, and the result is awaited inside the mapping lambda. An "All ...s" placeholder vehicle is
 * added first, then the converted vehicles. Last, the popup state is posted as Loaded or
 * NoItemsToShow.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import results.Result2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation

internal class LoadVehiclesStep(
    private val result: Result2<*>,
    private val model: FragmentReportExportViewModel,
    private val application: Application
) {

    /**
     * scope is used only to pass on to LocalVehicle.toVehicleAsync for each entity.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // Precondition: the result is a Result2.Success that wraps LocalVehicle entities; any
        // other result makes this cast throw.
        val localVehicleList = (this.result as Result2.Success).data as MutableList<LocalVehicle>

        val vehicleList = ProjectUtils
            .createMultipleModelsFromLocalEntities(
                localEntities = localVehicleList
            ) { localVehicle ->
                LocalVehicle.toVehicleAsync(
                    localVehicle = localVehicle,
                    exportCriteria = this.model.exportCriteria,
                    scope = scope
                ).await()
            }

        // Placeholder entry that stands for all vehicles
        this.model.vehicles.add(
            element = Vehicle(
                vehicleId = "allVehiclesVehicleId",
                vehicleMake = "All",
                vehicleModel = ProjectValidation
                    .getFieldDisplayName(
                        fieldName = ProjectValidation.EnumValidationFieldNames.ExportVehicle,
                        context = this.application.applicationContext
                    ) +
                        "s",
                vehicleRegistration = "N/A",
                currentOdometer = 0.0,
                0L,
                "",
                "",
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                0L,
                "",
                false,
                null,
                null,
                null,
                ProjectConstants.EnumVehicleTripTrigger.None,
                false
            )
        )

        // These are added after the placeholder, so the placeholder stays first; three stored
        // vehicles give four new entries.
        this.model.vehicles.addAll(vehicleList)

        // The check uses the converted list, not vehicles, so the placeholder alone does not
        // count: zero stored vehicles posts NoItemsToShow even though vehicles still gained the
        // placeholder.
        if (vehicleList.isNotEmpty()) {
            this.model.vehiclePopupState.postValue(
                LibraryDialogsListPopupDataState.Loaded
            )
        }

        else {
            this.model.vehiclePopupState.postValue(
                LibraryDialogsListPopupDataState.NoItemsToShow
            )
        }
    }

}
