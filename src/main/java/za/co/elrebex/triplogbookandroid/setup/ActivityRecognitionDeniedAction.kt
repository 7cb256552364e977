package za.co.elrebex.triplogbookandroid.setup

import kotlinx.coroutines.launch

class ActivityRecognitionDeniedAction(private val manager: SetupManager) : () -> Unit {
    override fun invoke() {
        launchDeniedHandling()
    }

    /**
     * Handles the scenario where activity recognition permission is denied.
     * It updates the trip trigger step to reset the process and sets the busy state to false.
     */
    fun launchDeniedHandling() {
        manager.scope.launch {
            manager.changeTripTriggerStep(
                SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset,
                "requestPermissionActivityRecognitionDenied",
            )
        }

        // launch does not wait, so busy is cleared without waiting for the StopReset step change
        // to finish.
        manager.setBusy(false)
    }
}
