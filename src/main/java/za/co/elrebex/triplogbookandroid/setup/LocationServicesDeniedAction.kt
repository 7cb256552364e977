/*
 * Runs when location services are denied: it clears the manager's busy state first, then stops and
 * resets the steps of the calling process. Unlike the location-permission handler, the reset is
 * called directly rather than launched in a coroutine.
 */
package za.co.elrebex.triplogbookandroid.setup

class LocationServicesDeniedAction(
    private val manager: SetupManager,
    private val process: SetupManager.EnumCallingProcess,
    private val callingMethod: String
) : () -> Unit {
    override fun invoke() {
        handleLocationServicesDenied()
    }

    /**
     * Handles the scenario where location services are denied.
     *
     * This method sets the busy state to false and resets the steps of the
     * calling process.
     */
    fun handleLocationServicesDenied() {
        manager.setBusy(false)

        // Three process kinds are reset here, and any other kind, including the
        // foreground-permission process, only has busy cleared.
        when (process) {
            SetupManager.EnumCallingProcess.ChangeTripTrigger -> {
                manager.changeTripTriggerStep(
                    SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset,
                    callingMethod,
                )
            }

            SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {
                manager.changeTrackingAccuracyStep(
                    SetupConstants.EnumChangeTrackingAccuracyProcessSteps.StopReset,
                    callingMethod,
                )
            }

            SetupManager.EnumCallingProcess.ChangeLocationPermissionGeneralBackground -> {
                // For the background-permission process, the trip-recorder listener, if set, is
                // told the trip is paused before the reset; with no listener, the call is skipped.
                manager.tripRecorderListener?.onTripPaused()
                manager.changeLocationPermissionBackgroundStep(
                    SetupConstants.EnumChangeLocationPermissionGeneralBackgroundProcessSteps.StopReset,
                    callingMethod,
                )
            }

            else -> {
            }
        }
    }
}
