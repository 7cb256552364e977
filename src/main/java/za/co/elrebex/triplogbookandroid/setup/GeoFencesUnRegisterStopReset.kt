/*
 * Sends the calling setup process to its StopReset step. This is the geofence-unregistration
 * counterpart of the registration routing.
 */
package za.co.elrebex.triplogbookandroid.setup

/**
 * Handles the stop/reset step for geofence unregistration.
 */

suspend fun geoFencesUnRegisterStopReset(
    process: SetupManager.EnumCallingProcess,
    manager: SetupManager
) {

    // Processes other than the two handled here reach the empty else branch and take no step.
    when (process) {

        SetupManager.EnumCallingProcess.ChangeTripTrigger -> {

            SetupManager.runChangeTripTriggerStep(
                manager,
                SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset
            )
        }

        SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {

            SetupManager.runChangeTrackingAccuracyStep(
                manager,
                SetupConstants.EnumChangeTrackingAccuracyProcessSteps.StopReset
            )
        }

        else -> {}
    }
}
