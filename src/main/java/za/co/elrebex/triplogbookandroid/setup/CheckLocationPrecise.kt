/*
 * Feeds the outcome of a precise-location check back into the setup process that asked for it.
 * When precise location is on, the calling process resumes at its LocationPrecise step. When it is
 * off, the FAQ listener is notified and a GEN deed is logged. The caller-specific UI or recording
 * state is then restored, and the process is sent to its StopReset step. Calling processes other
 * than the four handled ones get no step call in either branch.
 */
package za.co.elrebex.triplogbookandroid.setup

import app.model2.SetupChangeTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

// Continues the calling process when precise location is on, otherwise logs the failure and stops/resets it.
internal suspend fun SetupManager.checkLocationPrecise(
    isEnabled: Boolean,
    callingProcess: SetupManager.EnumCallingProcess,
    setupChangeTripTrigger: SetupChangeTripTrigger?,
    oldTrackingAccuracy: String?
) {
    // Each handled process is re-entered through its own step function, so the process itself
    // decides what follows the LocationPrecise step.
    if (isEnabled) {
        when (callingProcess) {
            SetupManager.EnumCallingProcess.ChangeTripTrigger -> {
                changeTripTriggerProcess(SetupConstants.EnumChangeTripTriggerProcessSteps.LocationPrecise)
            }

            SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {
                changeTrackingAccuracyProcess(SetupConstants.EnumChangeTrackingAccuracyProcessSteps.LocationPrecise)
            }

            SetupManager.EnumCallingProcess.ChangeLocationPermissionGeneralForeground -> {
                changeLocationPermissionGeneralForegroundProcess(SetupConstants.EnumChangeLocationPermissionGeneralForegroundProcessSteps.LocationPrecise)
            }

            SetupManager.EnumCallingProcess.ChangeLocationPermissionGeneralBackground -> {
                changeLocationPermissionGeneralBackgroundProcess(SetupConstants.EnumChangeLocationPermissionGeneralBackgroundProcessSteps.LocationPrecise)
            }

            else -> {}
        }
    } else {
        // This runs before the when below, so the FAQ listener is notified even for calling
        // processes that the when ignores.
        faqListener?.onFaqOpened()

        // With logPrefix "P", the trip-trigger case logs "P Dependency evaluation for <trigger
        // name>: Precise Location OFF".
        val evaluationPrefix = "$logPrefix Dependency evaluation for"

        when (callingProcess) {
            SetupManager.EnumCallingProcess.ChangeTripTrigger -> {
                // A null setupChangeTripTrigger or a null newTrigger both fall back to "Unknown".
                val sourceScreen = setupChangeTripTrigger?.newTrigger?.displayName() ?: "Unknown"
                repositoryDEEDS.addDeed(
                    ProjectConstants.EnumDEED.GEN,
                    "$evaluationPrefix $sourceScreen: Precise Location OFF",
                )

                // The failure is only reported when a trigger object was supplied, but the
                // StopReset step below runs either way.
                setupChangeTripTrigger?.let {
                    notifyProcessFailed(
                        true,
                        it.relatedVehicle,
                        it.callingSource,
                        callingProcess,
                    )
                }
                changeTripTriggerProcess(SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset)
            }

            SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {
                // A null oldTrackingAccuracy is logged as "Unknown".
                val source = "$evaluationPrefix ${oldTrackingAccuracy ?: "Unknown"}: Precise Location OFF"
                repositoryDEEDS.addDeed(
                    ProjectConstants.EnumDEED.GEN,
                    source,
                )
                // Vehicle setup is switched back on before the tracking-accuracy process is
                // stopped and reset.
                vehicleSetupListener?.setSetupEnabled(true)
                changeTrackingAccuracyProcess(SetupConstants.EnumChangeTrackingAccuracyProcessSteps.StopReset)
            }

            SetupManager.EnumCallingProcess.ChangeLocationPermissionGeneralForeground -> {
                val source = "$evaluationPrefix General Foreground: Precise Location OFF"
                repositoryDEEDS.addDeed(
                    ProjectConstants.EnumDEED.GEN,
                    source,
                )
                // Location is resumed on the listener before the foreground-permission process is
                // stopped and reset.
                locationListener?.onLocationResumed()
                changeLocationPermissionGeneralForegroundProcess(SetupConstants.EnumChangeLocationPermissionGeneralForegroundProcessSteps.StopReset)
            }

            SetupManager.EnumCallingProcess.ChangeLocationPermissionGeneralBackground -> {
                val source = "$evaluationPrefix General Background: Precise Location OFF"
                repositoryDEEDS.addDeed(
                    ProjectConstants.EnumDEED.GEN,
                    source,
                )
                // Recording is set back on before the background-permission process is stopped and
                // reset.
                tripRecorderListener?.setRecording(true)
                changeLocationPermissionGeneralBackgroundProcess(SetupConstants.EnumChangeLocationPermissionGeneralBackgroundProcessSteps.StopReset)
            }

            else -> {}
        }
    }
}
