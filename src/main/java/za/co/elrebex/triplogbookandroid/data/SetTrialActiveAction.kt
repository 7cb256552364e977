/*
 * Callable with no arguments that only sets the application's trial-active flag to true and never
 * clears it.
 */
package za.co.elrebex.triplogbookandroid.data

import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

internal class SetTrialActiveAction(private val application: DraraRexAndroidApplication) : ()->Unit {

    override operator fun invoke() {
        enableTrialActive()
    }

    private fun enableTrialActive() {
        application.setTrialActive(true)
    }
}
