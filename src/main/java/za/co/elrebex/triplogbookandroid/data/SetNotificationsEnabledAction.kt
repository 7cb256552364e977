/*
 * Callable with no arguments that only sets the application's notifications-enabled flag to true
 * and never clears it.
 */
package za.co.elrebex.triplogbookandroid.data

import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

internal class SetNotificationsEnabledAction(private val application: DraraRexAndroidApplication) : ()->Unit {

    override operator fun invoke() {
        enableNotifications()
    }

    private fun enableNotifications() {
        application.setNotificationsEnabled(true)
    }
}
