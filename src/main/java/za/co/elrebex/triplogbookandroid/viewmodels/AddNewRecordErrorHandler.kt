/*
 * Turns a failed save of a new place into user feedback: handle hides the view model's progress
 * indicator, reports the exception with a date-time stamp, then asks the view model to show an
 * error dialog that offers to send an email.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import app.device.DeviceHelper
import helpers.ErrorReporter
import app.model2.UserDialogInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Handles error reporting when saving a new place fails.
 * Shows an error dialog and reports the error.
 */
class AddNewRecordErrorHandler(
    private val viewModel: FragmentPlaceAddEditViewModel,
    private val result: Result2.Failure
) {

    fun handle() {
        viewModel.hideProgress()

        // Falls back to a fixed text when the exception has no localized message, so the report
        // and the dialog always get one.
        val errorMessage = result.exception.localizedMessage ?: "An error occurred"
        val errorTimestamp = "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()}"
        ErrorReporter.report(errorMessage, errorTimestamp, result.exception)

        viewModel.showUserDialog(
            UserDialogInfo(
                title = "Adding Place",
                message = errorMessage,
                userDialogType = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                sourceMethod = "FrPlAEVM:addNewRecord():$errorMessage"
            )
        )
    }
}
