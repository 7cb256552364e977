/*
 * Handles a local log upload that came back as a Success carrying a BooleanWithString error text
 * rather than as a Failure. It hides progress, records a deed, shows an alert with the heading and
 * message, and clears uploadInProgress.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.BooleanWithString
import app.model2.UserDialogInfo
import results.Result2
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType

internal fun FragmentLoggingDependenciesViewModel.handleLocalLogUploadError(
    result: Result2<*>,
    logName: String,
) {
    hideProgress()
    // The caller must pass a Success holding BooleanWithString data, or the cast throws; the
    // fallback text is used when theStringResult is null.
    val message = ((result as Result2.Success).data as BooleanWithString).theStringResult ?: "Please try again."
    deedsRepository.logDEED(EnumDEED.UTO, "Local Log Upload. Error: $message", true, true)
    val heading = (result.data as BooleanWithString).theStringResultHeading ?: "Upload Failed"
    showUserDialog(
        UserDialogInfo(
            heading = heading,
            message = message,
            type = EnumUserDialogType.Alert,
            additionalInfo = "$logName:$message",
            image = R.drawable.error)
    )
    uploadInProgress = false
}
