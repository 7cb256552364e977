/*
 * Handles a local log upload that ended in a Result2.Failure. It builds a message from the
 * exception, passes it with the caller's tag to ErrorReporter, records a deed, shows an alert and
 * clears uploadInProgress.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.UserDialogInfo
import helpers.ErrorReporter
import results.Result2
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType

internal fun FragmentLoggingDependenciesViewModel.handleLocalLogUploadFailure(
    result: Result2<*>,
    TAG: String,
    logName: String) {
    hideProgress()
    // Uses toString when localizedMessage is null, so an exception without a message still gives
    // readable text.
    val message =
        "Could not upload your log: " + ((result as Result2.Failure).exception.localizedMessage
            ?: result.exception.toString()) + "."
    ErrorReporter.report(message, TAG, result.exception)

    deedsRepository.logDEED(
        EnumDEED.UTO, "Local Log Upload. Error: $message", true, true)
    showUserDialog(
        UserDialogInfo(
            heading = "Upload Failed",
            message = message,
            type = EnumUserDialogType.Alert,
            additionalInfo = "$logName:$message",
            image = R.drawable.error))
    uploadInProgress = false
}
