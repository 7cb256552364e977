/*
 * When invoked, clears the manager's processing flag, then asks the manager to request
 * notification permission.
 */
package za.co.elrebex.triplogbookandroid.setup

class NotificationPermissionRunAction(
    private val manager: SetupManager,
) : () -> Unit {
    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        manager.setProcessing(false)
        manager.requestNotificationPermission()
    }
}
