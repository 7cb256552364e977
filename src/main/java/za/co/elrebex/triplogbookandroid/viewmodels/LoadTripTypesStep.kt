/*
 * Fills the trip-type popup's list from a successful load of stored trip-type entities. Each
 * entity is mapped through the model's tripTypeMapper. An "All ...s" placeholder is added first
 * and the mapped items follow. The model is then notified of the change, and the popup is marked
 * loaded.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import results.Result2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation

internal class LoadTripTypesStep(
    private val result: Result2<*>,
    private val model: FragmentReportExportViewModel,
    private val application: Application
) {

    suspend operator fun invoke() {
        // Precondition: the result is a Result2.Success that wraps LocalTripType entities; any
        // other result makes this cast throw.
        val localTripTypes = (this.result as Result2.Success).data as MutableList<LocalTripType>

        val tripTypes = ProjectUtils
            .createMultipleModelsFromLocalEntities(
                localEntities = localTripTypes
            ) { localTripType ->
                this.model.tripTypeMapper.localToUi(
                    localEntry = localTripType
                )
            }

        // Placeholder entry that stands for all trip types
        this.model.tripTypes.add(
            element = TripType.create(
                id = ProjectConstants.createTripTypeId(
                    message = "All " +
                            ProjectValidation
                                .getFieldDisplayName(
                                    fieldName = ProjectValidation.EnumValidationFieldNames.ExportTripType,
                                    context = this.application.applicationContext
                                ) +
                            "s"
                )
            )
        )

        // These are added after the placeholder, so the placeholder comes first; two stored types
        // give three new entries.
        this.model.tripTypes.addAll(
            elements = tripTypes
        )

        this.model.notifyTripTypesChanged()

        // postValue can be called from a background thread, and observers get Loaded later on the
        // main thread, even when no stored types were found.
        this.model.tripTypePopupState.postValue(
            LibraryDialogsListPopupDataState.Loaded
        )
    }

}
