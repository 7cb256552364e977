/*
 * When receiving ends, this receiver builds a helper from the application context, blocks while
 * activity updates for the receiver class from getServiceClass() are removed, and reports the
 * outcome with an accumulated message; without a context it reports failure straight away.
 */
package za.co.brivevo.libraryactivityrecognition.intent

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.activity.ActivitiesReceiver
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionHelper

abstract class LibraryActivityRecognitionPendingIntentDetectedActivityStopWhenReceive : ActivitiesReceiver() {

    override fun onReceiveEnd(context: Context?) {
        // Text is appended to this message along the way, so a successful run reports "...called.
        // Removing Activity Updates." followed by the helper's output.
        var resultMessage = "libraryActivityRecognitionPendingIntentDoneProcessingReceivedActivities called."

        context?.let {
            val libraryActivityRecognitionHelper = LibraryActivityRecognitionHelper(context = it.applicationContext)

            // Remove the Activity Recognition updates
            runBlocking {
                resultMessage += " Removing Activity Updates."
                // Passing the runBlocking scope as cs keeps the async removal inside the blocked
                // scope, so this callback does not return before it finishes.
                val removeActivityUpdatesJob =
                    libraryActivityRecognitionHelper.removeActivityUpdatesAsync(
                        hostReceiver = getServiceClass(),
                        timeout = 5000L,
                        cs = this
                    )
                // The success flag given to report comes from the helper's result, not from this
                // class.
                val removeActivityResult = removeActivityUpdatesJob.await()
                resultMessage += " ${removeActivityResult.output}"
                report(
                    removeActivityResult.isSuccessful,
                    resultMessage,
                )
            }
        } ?: run {
            // A null context reaches this branch, so nothing is removed and the report is always
            // false.
            resultMessage += " No Context.  Cannot remove any Activity Recognition updates."
            report(false, resultMessage)
        }
    }
}
