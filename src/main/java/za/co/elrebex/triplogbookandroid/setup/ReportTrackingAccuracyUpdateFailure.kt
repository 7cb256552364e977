/*
 * Handles a failed tracking-accuracy save: it logs the failure, hides any FAQ progress indicator,
 * reports the error to the vehicle setup listener if one is set, and finally runs the StopReset
 * step.
 */
package za.co.elrebex.triplogbookandroid.setup

import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

suspend fun updateSettingTrackingAccuracyFailure(
    setupManager: SetupManager,
    accuracy: String,
    result: InsertTripResult,
) {
    val repository = setupManager.getRepository()
    // The result is read as an InsertTripFailure in both messages, and a missing localized message
    // becomes an empty string in each.
    repository.logDeed(
        ProjectConstants.EnumDEED.GEN,
        "${setupManager.getLogPrefix()} Update tracking accuracy to $accuracy failed: ${(result as InsertTripResult.InsertTripFailure).exception.localizedMessage ?: ""}"
    )
    val faqListener = setupManager.getFaqListener()
    faqListener?.hideProgress()

    setupManager.getVehicleSetupListener()?.onSetupSaved(
        "Error in updateSettingTrackingAccuracy: ${(result as InsertTripResult.InsertTripFailure).exception.localizedMessage ?: ""}",
        setupManager.getErrorTitle(),
        setupManager.getErrorDescription()
    )
    setupManager.runSetupStepAndReset(SetupConstants.EnumChangeTrackingAccuracyProcessSteps.StopReset)
}
