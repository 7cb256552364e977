/*
 * Rebuilds a place from the view model's current edit fields, saves it through the view model's
 * repository and routes the outcome back to the view model. Call run only after the description,
 * place type, location, address text and thumbnail path are set, because each is read with a
 * non-null assertion and a null throws. On success the saved place goes to afterPlaceSaved, on
 * failure the error is reported and a dialog shown, and a loading result goes to handleLoading.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import helpers.ErrorReporter
import app.device.DeviceHelper
import app.model2.UserDialogInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Handles editing (updating) an existing place record.
 */
class EditExistingRecordTask(
    private val place: Place,
    private val viewModel: FragmentPlaceAddEditViewModel
) {

    suspend fun run(scope: CoroutineScope) {
        // Trims the description so leading or trailing spaces are not stored.
        val description = viewModel.descriptionLive.value!!.trim()
        val latLng = viewModel.latLng!!
        val placeType = viewModel.placeTypeLive.value!!

        // Keeps the id, trip-log usage and user link of the original place so the same record is
        // updated, and stamps lastModified with the current UTC time.
        val modifiedPlace = Place(
            placeId = place.placeId,
            description = description,
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            radiusInMeters = viewModel.radiusInMeters,
            placeTypeId = placeType.placeTypeId,
            placeTypeDescription = placeType.placeTypeDescription,
            lastModified = DeviceHelper.utcNowMillis(),
            addressText = viewModel.addressText!!,
            imageThumbPath = viewModel.imageThumbPath!!,
            usedInTripLogs = place.usedInTripLogs,
            connectedToUserId = place.connectedToUserId,
            modifiedByInfo = viewModel.modifiedByText
        )

        // Suspends until the repository's save completes.
        val result = viewModel.repository.savePlace(modifiedPlace, scope).await()
        when (result) {
            is Result2.Success -> {
                viewModel.afterPlaceSaved(modifiedPlace)
            }
            is Result2.Failure -> {
                // Failure handling starts a new coroutine in the view model's scope, so run
                // returns without waiting for the report or dialog.
                viewModel.scope.launch {
                    viewModel.hideProgress()
                    val errorMessage = result.exception.localizedMessage ?: "An error occurred"
                    val errorTimestamp = "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()}"
                    ErrorReporter.report(errorMessage, errorTimestamp, result.exception)

                    viewModel.showUserDialog(
                        UserDialogInfo(
                            title = "Editing Place",
                            message = errorMessage,
                            userDialogType = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            sourceMethod = "FrPlAEVM:editExistingRecord():$errorMessage"
                        )
                    )
                }
            }
            is Result2.Loading -> {
                viewModel.handleLoading(result)
            }
            else -> {}
        }
    }
}
