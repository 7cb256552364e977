/*
 * Callable with no arguments that only sets the application's auth-pending flag to true and never
 * clears it.
 */
package za.co.elrebex.triplogbookandroid.data

import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

internal class SetAuthPendingAction(private val application: DraraRexAndroidApplication) : ()->Unit {

    override operator fun invoke() {
        enableAuthPending()
    }

    private fun enableAuthPending() {
        application.setAuthPending(true)
    }

}
