/*
 * Callback that starts a coroutine in the manager's scope to run the CheckForPlacesMore step of
 * the change-trip-trigger process.
 */
package za.co.elrebex.triplogbookandroid.setup

import kotlinx.coroutines.launch

class CheckForPlacesMoreAction(
    private val manager: SetupManager
) : () -> Unit {

    override fun invoke() {
        checkForPlacesMore()
    }

    private fun checkForPlacesMore() {
        // launch returns at once, so invoke does not wait for the step to finish.
        manager.getCoroutineScope().launch {
            manager.processChangeTripTriggerStep(
                setupStep = SetupConstants.EnumChangeTripTriggerProcessSteps.CheckForPlacesMore
            )
        }
    }
}
