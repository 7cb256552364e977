/*
 * Callback that clears the manager's processing flag when invoked, but only if it was built with
 * clearProcessingFlag set; otherwise it does nothing.
 */
package za.co.elrebex.triplogbookandroid.setup

class VehicleDefaultClearProcessingAction(
    private val clearProcessingFlag: Boolean,
    private val manager: SetupManager,
) : () -> Unit {
    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        if (clearProcessingFlag) manager.setProcessing(false)
    }
}
