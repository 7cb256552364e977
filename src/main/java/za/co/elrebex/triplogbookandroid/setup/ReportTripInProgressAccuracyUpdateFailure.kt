/*
 * Handles a failed update of the in-progress trip's accuracy: it logs the failure, hides the FAQ
 * progress, notifies the vehicle setup listener with a fixed title and description, then runs
 * StopReset.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

suspend fun updateTripInProgressWithNewAccuracySettingIfNecessaryFailure(
    setupManager: SetupManager,
    accuracySetting: String,
    e: Exception,
) {
    val repository = setupManager.getRepository()
    repository.logDeed(
        ProjectConstants.EnumDEED.GEN,
        "${setupManager.getLogPrefix()} Update trip in progress tracking accuracy to $accuracySetting failed: ${e.localizedMessage ?: ""}"
    )
    val faqListener = setupManager.getFaqListener()
    faqListener?.hideProgress()

    // Unlike the log line, this message falls back to the exception's toString when there is no
    // localized message.
    setupManager.getVehicleSetupListener()?.onSetupSaved(
        "Error in updateTripInProgressWithNewAccuracySettingIfNecessary: ${e.localizedMessage ?: e.toString()}",
        "Update Trip In Progress Tracking Accuracy",
        "Something went wrong while updating the tracking accuracy on your current trip in progress."
    )
    setupManager.runSetupStepAndReset(SetupConstants.EnumChangeTrackingAccuracyProcessSteps.StopReset)
}
