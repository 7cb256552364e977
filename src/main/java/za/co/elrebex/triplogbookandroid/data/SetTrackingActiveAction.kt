/*
 * Callable with no arguments that only sets the application's tracking-active flag to true and
 * never clears it.
 */
package za.co.elrebex.triplogbookandroid.data

import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

internal class SetTrackingActiveAction(private val application: DraraRexAndroidApplication) : ()->Unit {

    override operator fun invoke() {
        enableTrackingActive()
    }

    private fun enableTrackingActive() {
        application.setTrackingActive(true)
    }
}
