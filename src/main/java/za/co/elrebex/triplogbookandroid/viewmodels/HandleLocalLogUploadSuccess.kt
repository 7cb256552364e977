/*
 * Finishes a successful local log upload: hides progress, shows a short message, records a deed
 * and clears uploadInProgress.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED

internal fun FragmentLoggingDependenciesViewModel.handleLocalLogUploadSuccess() {
    hideProgress()
    showMessage("Log Uploaded")
    deedsRepository.logDEED(
        EnumDEED.UTO,
        "Local Log Upload success.", true, true)
    uploadInProgress = false
}
