/*
 * Starts the trip-trigger StopReset step, tagged with a guidance key, on the manager's coroutine
 * scope. It exposes this as a plain callback.
 */
package za.co.elrebex.triplogbookandroid.setup

import kotlinx.coroutines.launch

class BluetoothStateAction(private val manager: SetupManager) : () -> Unit {

    override fun invoke() {
        execute()
    }

    private fun execute() {

        getCoroutineScope(manager).launch {

            processTripTriggerStep(
                manager,
                SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset,
                "guidanceDependencyBluetoothState"
            )
        }

        // Runs straight after launch returns, so the alert flag clears before the step finishes.
        setShowingAlert(manager, false)
    }
}
