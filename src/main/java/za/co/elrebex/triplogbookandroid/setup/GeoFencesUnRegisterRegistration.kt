/*
 * After geofences are unregistered, moves the calling setup process on to its
 * RegistrationGeoFences step. Only trip-trigger and tracking-accuracy changes have such a step.
 */
package za.co.elrebex.triplogbookandroid.setup

/**
 * Handles the registration step for geofence unregistration.
 */

suspend fun geoFencesUnRegisterRegistration(
    process: SetupManager.EnumCallingProcess,
    manager: SetupManager
) {
    // Any other calling process falls to the empty else branch, so nothing runs and the process
    // does not advance.
    when (process) {

        SetupManager.EnumCallingProcess.ChangeTripTrigger -> {

            SetupManager.runChangeTripTriggerStep(
                manager,
                SetupConstants.EnumChangeTripTriggerProcessSteps.RegistrationGeoFences
            )
        }

        SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {

            SetupManager.runChangeTrackingAccuracyStep(
                manager,
                SetupConstants.EnumChangeTrackingAccuracyProcessSteps.RegistrationGeoFences
            )
        }

        else -> {}
    }
}
