/*
 * Sends the tracking-accuracy or trip-trigger process to its StopReset step. Any other calling
 * process is ignored without effect.
 */
package za.co.elrebex.triplogbookandroid.setup

internal suspend fun SetupManager.stopResetGeoFences(callingProcess: SetupManager.EnumCallingProcess) {
    when (callingProcess) {
        SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {
            changeTrackingAccuracyProcess(SetupConstants.EnumChangeTrackingAccuracyProcessSteps.StopReset)
        }

        SetupManager.EnumCallingProcess.ChangeTripTrigger -> {
            changeTripTriggerProcess(SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset)
        }

        else -> {}
    }
}
