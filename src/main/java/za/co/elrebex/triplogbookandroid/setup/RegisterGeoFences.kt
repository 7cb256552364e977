/*
 * Resumes the tracking-accuracy or trip-trigger process at its geofence registration step. Any
 * other calling process is ignored without effect.
 */
package za.co.elrebex.triplogbookandroid.setup

internal suspend fun SetupManager.registerGeoFences(callingProcess: SetupManager.EnumCallingProcess) {
    when (callingProcess) {
        SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {
            changeTrackingAccuracyProcess(SetupConstants.EnumChangeTrackingAccuracyProcessSteps.RegistrationGeoFences)
        }

        SetupManager.EnumCallingProcess.ChangeTripTrigger -> {
            changeTripTriggerProcess(SetupConstants.EnumChangeTripTriggerProcessSteps.RegistrationGeoFences)
        }

        else -> {}
    }
}
