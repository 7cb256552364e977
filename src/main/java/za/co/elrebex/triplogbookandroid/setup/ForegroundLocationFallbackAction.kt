/*
 * Callback that, when invoked, clears the setup manager's processing flag and then resumes setup
 * with the process and trigger captured at construction.
 */
package za.co.elrebex.triplogbookandroid.setup

import app.model2.SetupChangeTripTrigger

class ForegroundLocationFallbackAction(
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
