/*
 * Callable with no arguments that only sets the application's location-granted flag to true and
 * never clears it.
 */
package za.co.elrebex.triplogbookandroid.data

import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

internal class SetLocationGrantedAction(private val application: DraraRexAndroidApplication) : ()->Unit {

    override operator fun invoke() {
        enableLocationGranted()
    }

    private fun enableLocationGranted() {
        application.setLocationGranted(true)
    }
}
