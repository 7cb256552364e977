package za.co.brivevo.libraryactivityrecognition

import android.content.Context
import com.google.android.gms.location.ActivityRecognition
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import za.co.brivevo.libraryactivityrecognition.model.ActivityRequest
import za.co.brivevo.libraryactivityrecognition.model.RecognitionResult
import za.co.brivevo.libraryactivityrecognition.model.TransitionRequest

/**
 * Builds one client from the application context when the helper is created; all four calls share
 * it.
 */
class LibraryActivityRecognitionHelper(private val context: Context) {

    //region | Local Variables |
    private val client = ActivityRecognition.getClient(context.applicationContext)
    //endregion

    /**
     * Suspend async function to request for activity updates, will stop the request if cancelled or
     * the helper will automatically cancel the resume request if the timeout passes.
     *
     * @param hostReceiver The class for the broadcast receiver to send the results to.
     * @param request The activity updates to request.
     * @param timeout The time limit for the request, in milliseconds.
     * @param cs The coroutine scope the request runs in.
     */
    suspend fun requestActivityUpdatesAsync(hostReceiver: Class<*>, request: ActivityRequest, timeout: Long, cs: CoroutineScope): Deferred<RecognitionResult> {
        // Starts in cs straight away. Every failure below is returned as a RecognitionResult whose
        // first value is false, not thrown from the block.
        return cs.async {
            try {
                // The timeout is in milliseconds. A timeout of zero or less fails at once with the
                // "Timeout Expired." result.
                withTimeout(timeout) {
                    ActivityRecognitionHelper
                        .requestActivityUpdates(
                            context.applicationContext,
                            client,
                            request,
                            hostReceiver
                        )
                }
            } catch (exception: TimeoutCancellationException) {
                // This catch must stay before the CancellationException one.
                // TimeoutCancellationException is a subclass, so swapping them would report
                // timeouts as cancellations.
                RecognitionResult(false, "Timeout Expired.", "Cannot process activity recognition request because the request timed out.")
            } catch (exception: CancellationException) {
                // Cancellation of cs ends here as a failed result rather than propagating out of
                // the block.
                RecognitionResult(false, "Coroutine Cancelled.", "Cannot process activity recognition request as the task was cancelled.")
            } catch (exception: Exception) {
                // localizedMessage can be null, so toString is used instead, which adds the
                // exception class name.
                RecognitionResult(false,"Exception: ${exception.localizedMessage ?: exception.toString()}", "Cannot process activity recognition request as an error occurred:  ${exception.localizedMessage ?: exception.toString()}")
            }
        }
    }

    /**
     * Stops the activity updates that the helper requested [requestActivityUpdatesAsync].
     */
    suspend fun removeActivityUpdatesAsync(hostReceiver: Class<*>, timeout: Long, cs: CoroutineScope): Deferred<RecognitionResult> {
        // Follows the same timeout and catch order as requestActivityUpdatesAsync, so the failure
        // results are identical.
        return cs.async {
            try {
                withTimeout(timeout) {
                    ActivityRecognitionHelper
                        .removeActivityUpdates(
                            client,
                            context.applicationContext,
                            hostReceiver
                        )
                }
            } catch (exception: TimeoutCancellationException) {
                RecognitionResult(false, "Timeout Expired.", "Cannot process activity recognition request because the request timed out.")
            } catch (exception: CancellationException) {
                RecognitionResult(false, "Coroutine Cancelled.", "Cannot process activity recognition request as the task was cancelled.")
            } catch (exception: Exception) {
                RecognitionResult(false,"Exception: ${exception.localizedMessage ?: exception.toString()}", "Cannot process activity recognition request as an error occurred:  ${exception.localizedMessage ?: exception.toString()}")
            }
        }
    }

    /**
     * Suspend async function to request for activity transition updates, will stop the request if cancelled or
     * the helper will automatically cancel the resume request if the timeout passes.
     *
     * @param hostReceiver The class for the broadcast receiver to send the results to.
     * @param request The activity transitions to request.
     * @param timeout The time limit for the request, in milliseconds.
     * @param cs The coroutine scope the request runs in.
     */
    suspend fun requestActivityTransitionUpdatesAsync(hostReceiver: Class<*>, request: TransitionRequest, timeout: Long, cs: CoroutineScope): Deferred<RecognitionResult> {
        return cs.async {
            try {
                // Only whether a match exists is used. An empty transitions list yields null for
                // both checks and passes validation.
                val hasUnknownActivityRequests = request.transitions.find { activity -> activity.activityType == LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType.Unknown }
                val hasUnknownDirectionRequests = request.transitions.find { activity -> activity.direction == LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection.Unknown }

                // Ensure they received transition request items that are not unknown.
                if(hasUnknownActivityRequests != null || hasUnknownDirectionRequests != null)
                    // This is caught by the generic Exception handler below, so it becomes a
                    // failed result with this message. It runs before withTimeout, so validation
                    // does not count toward the timeout.
                    throw Exception("Cannot request activity transition updates for 'Unknown' Direction or Type. These options are for internal use.")

                // The timeout covers only the registration call, not the validation above.
                withTimeout(timeout) {
                    ActivityRecognitionHelper
                        .requestTransitionUpdates(
                            context.applicationContext,
                            client,
                            request,
                            hostReceiver
                        )
                }
            } catch (exception: TimeoutCancellationException) {
                // Must precede the CancellationException catch because it is a subclass.
                RecognitionResult(false, "Timeout Expired.", "Cannot process activity recognition request because the request timed out.")
            } catch (exception: CancellationException) {
                RecognitionResult(false, "Coroutine Cancelled.", "Cannot process activity recognition request as the task was cancelled.")
            } catch (exception: Exception) {
                RecognitionResult(false,"Exception: ${exception.localizedMessage ?: exception.toString()}", "Cannot process activity recognition request as an error occurred:  ${exception.localizedMessage ?: exception.toString()}")
            }
        }
    }

    /**
     * Stops the transitions updates that the helper requested [requestActivityTransitionUpdatesAsync].
     */
    suspend fun removeActivityTransitionUpdatesAsync(hostReceiver: Class<*>, timeout: Long, cs: CoroutineScope): Deferred<RecognitionResult> {
        // Does not check the request's transitions, because removal takes only the receiver class.
        return cs.async {
            try {
                withTimeout(timeout) {
                    ActivityRecognitionHelper
                        .removeTransitionUpdates(
                            client,
                            context.applicationContext,
                            hostReceiver
                        )
                }
            } catch (exception: TimeoutCancellationException) {
                // Must precede the CancellationException catch because it is a subclass.
                RecognitionResult(false, "Timeout Expired.", "Cannot process activity recognition request because the request timed out.")
            } catch (exception: CancellationException) {
                RecognitionResult(false, "Coroutine Cancelled.", "Cannot process activity recognition request as the task was cancelled.")
            } catch (exception: Exception) {
                RecognitionResult(false,"Exception: ${exception.localizedMessage ?: exception.toString()}", "Cannot process activity recognition request as an error occurred:  ${exception.localizedMessage ?: exception.toString()}")
            }
        }
    }
}
