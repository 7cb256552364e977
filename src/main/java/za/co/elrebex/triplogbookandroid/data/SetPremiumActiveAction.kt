/*
 * Callable with no arguments that only sets the application's premium-active flag to true and
 * never clears it.
 */
package za.co.elrebex.triplogbookandroid.data

import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

internal class SetPremiumActiveAction(private val application: DraraRexAndroidApplication) : ()->Unit {

    override operator fun invoke() {
        enablePremiumActive()
    }

    private fun enablePremiumActive() {
        application.setPremiumActive(true)
    }
}
