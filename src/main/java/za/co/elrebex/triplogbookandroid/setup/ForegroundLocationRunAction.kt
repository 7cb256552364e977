/*
 * Invoked as a no-argument function: it clears the manager's processing flag, then continues the
 * setup process with the stored process and trigger.
 */
package za.co.elrebex.triplogbookandroid.setup

import app.model2.SetupChangeTripTrigger

class ForegroundLocationRunAction(
    private val manager: SetupManager,
    private val process: SetupManager.EnumCallingProcess,
    private val trigger: SetupChangeTripTrigger,
) : () -> Unit {
    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        manager.setProcessing(false)
        manager.continueSetupProcess(process, trigger)
    }
}
