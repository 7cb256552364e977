/*
 * Wraps the callback-based Google Play Services activity recognition client in suspend functions
 * that each return a RecognitionResult, and picks one likely activity from a scored list. Each of
 * the four request and remove functions first checks its preconditions: Play Services availability
 * on the two request paths, and the activity recognition permission on all four. If a check fails,
 * it resumes at once with a failure result; otherwise it calls the client with a broadcast
 * PendingIntent built from the target class. A private listener then receives the Task outcome and
 * resumes the suspended caller with a success flag, an accumulated trace message and, on failure,
 * a user-facing reason. Because the PendingIntent is rebuilt from the same class with the same
 * request code each time, a later remove call refers to the registration an earlier request
 * created.
 */
package za.co.brivevo.libraryactivityrecognition

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import za.co.brivevo.libraryactivityrecognition.model.ActivityRequest
import za.co.brivevo.libraryactivityrecognition.model.RecognitionResult
import za.co.brivevo.libraryactivityrecognition.model.TransitionRequest
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity

/**
 * Holds no instance state; every member lives in the companion and is called as
 * ActivityRecognitionHelper.name, with the internal ones reachable only from within this module.
 */
abstract class ActivityRecognitionHelper {

    /**
     * Groups the client wrappers with their private helpers and listeners; nesting the listeners
     * here lets them call the private formatErrorMessage.
     */
    companion object {

        /**
         * Requests activity updates at the interval held in [detectionIntervalMillis].
         * @return the result of the request.
         */
        internal suspend fun requestActivityUpdates(
            context: Context,
            activityRecognitionClient: ActivityRecognitionClient,
            detectionIntervalMillis: ActivityRequest,
            className: Class<*>
        ): RecognitionResult = suspendCancellableCoroutine {
            // Only the constants object is bound here; it supplies the permission name checked
            // below.
            val loggingTag = LibraryActivityRecognitionConstants
            // Grows as each step runs, so the returned message traces the path taken, e.g. the
            // class text followed by "  Task Success." when the listener reports success.
            var resultMessage = "Request Activity Updates called for class: $className."
            var success = false

            // Play Services is checked before the permission, so a device without it reports that
            // reason even when permission is also missing.
            if (!checkPlayServices(context)) {
                resultMessage += " Cannot process activity recognition request as Google Play Services is either not installed, disabled, not supported on your device or needs to be updated."

                // The block given to suspendCancellableCoroutine runs immediately, so resuming
                // here hands back the result without waiting on the client; isActive skips the
                // resume if the caller was already cancelled.
                if (it.isActive) {
                    it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request as Google Play Services is either not installed, disabled, not supported on your device or needs to be updated."
                        )
                    )
                }
            } else if (ContextCompat.checkSelfPermission(context.applicationContext, loggingTag.activityRecognitionPermission()) != PackageManager.PERMISSION_GRANTED) {
                // Any permission state other than PERMISSION_GRANTED ends the call here without
                // touching the client.
                resultMessage += " Cannot process activity recognition request due to insufficient Permissions."

                if (it.isActive) {
                    it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request due to insufficient Permissions."
                        )
                    )
                }
            } else {
                // The try covers only the synchronous part: exceptions thrown while building the
                // PendingIntent or issuing the request land in the catches below, while failures
                // of the Task itself arrive later through AddUpdatesListener.
                try {
                    // The interval comes from the ActivityRequest; the listener, not this block,
                    // resumes the caller once the Task completes, so the coroutine stays suspended
                    // until then or until it is cancelled.
                    activityRecognitionClient
                        .requestActivityUpdates(
                            detectionIntervalMillis.intervalMillis,
                            buildPendingIntent(context, className)
                        )
                        .addOnCompleteListener(AddUpdatesListener(
                            resultMessage, success, it
                        ))
                } catch (e: TimeoutCancellationException) {
                    // TimeoutCancellationException extends CancellationException, so this catch
                    // must stay ahead of the next one or a timeout would be reported as a plain
                    // cancellation.
                    resultMessage += "  Timeout Expired."
                    it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request because the request timed out."
                        )
                    )
                } catch (e: CancellationException) {
                    // Any other cancellation raised while issuing the request is reported as a
                    // cancelled task.
                    resultMessage += "  Coroutine Cancelled."
                    it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request as the task was cancelled."
                        )
                    )
                } catch (e: Exception) {
                    // Any other exception thrown directly by the call is folded into both
                    // messages; e.g. a localized message "boom" appends "  Exception occurred:
                    // Cannot process activity recognition request: boom."
                    val message = formatErrorMessage(e)
                    resultMessage += "  Exception occurred: $message."
                    // Resumes only if the caller is still active, so a coroutine cancelled in the
                    // meantime is not resumed.
                    if (it.isActive) it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request as an error occurred:  $message"
                        )
                    )
                }
            }

        }

        /**
         * Removes activity updates associated with the intent for [className].
         *
         * @return the result of the removal.
         */
        internal suspend fun removeActivityUpdates(
            activityRecognitionClient: ActivityRecognitionClient,
            context: Context,
            className: Class<*>
        ): RecognitionResult = suspendCancellableCoroutine {
            var resultMessage = "Remove Activity Updates called for class: $className"
            var success = false

            // Removal checks only the permission, not Play Services availability, and the check
            // itself also sits inside the try.
            try {
                // Checks against the passed context directly, whereas the request paths check
                // against its applicationContext.
                if (ContextCompat.checkSelfPermission(
                        context,
                        LibraryActivityRecognitionConstants.activityRecognitionPermission()
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    resultMessage += " Do not have permission ACTIVITY_RECOGNITION - cannot remove without permission."

                    if (it.isActive) it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request due to insufficient Permissions."
                        )
                    )
                } else {
                    // buildPendingIntent returns a PendingIntent equal to the one used when
                    // updates were requested for the same class, which is what lets the client
                    // find and drop that registration.
                    activityRecognitionClient
                        .removeActivityUpdates(
                            buildPendingIntent(
                                context,
                                className
                            )
                        )
                        .addOnCompleteListener(
                            RemoveUpdatesListener(resultMessage, success, it)
                        )
                }
            } catch (e: TimeoutCancellationException) {
                // Kept ahead of the CancellationException catch because
                // TimeoutCancellationException is its subclass.
                resultMessage += "  Timeout Expired."
                if (it.isActive) it.resume(
                    RecognitionResult(
                        false,
                        resultMessage,
                        "Cannot process activity recognition request because the request timed out."
                    )
                )
            } catch (e: CancellationException) {
                resultMessage += "  Coroutine Cancelled."
                if (it.isActive) it.resume(
                    RecognitionResult(
                        false,
                        resultMessage,
                        "Cannot process activity recognition request as the task was cancelled."
                    )
                )
            } catch (e: Exception) {
                // Exceptions thrown synchronously by the removal call become an error result; Task
                // failures arrive through RemoveUpdatesListener instead.
                val message = formatErrorMessage(e)
                resultMessage += "  Exception occurred: $message."
                if (it.isActive) it.resume(
                    RecognitionResult(
                        false,
                        resultMessage,
                        "Cannot process activity recognition request as an error occurred:  $message"
                    )
                )
            }


        }

        /**
         * Requests transition updates.
         * @return the result of the request.
         */
        internal suspend fun requestTransitionUpdates(
            context: Context,
            activityRecognitionClient: ActivityRecognitionClient,
            activityTransitions: TransitionRequest,
            className: Class<*>
        ): RecognitionResult = suspendCancellableCoroutine {
            val loggingTag = LibraryActivityRecognitionConstants

            var resultMessage = "Request Activity Updates called for class: $className."
            var success = false

            // Same precondition order as requestActivityUpdates: Play Services first, then the
            // permission.
            if (!checkPlayServices(context)) {
                resultMessage += " Cannot process activity recognition request as Google Play Services is either not installed, disabled, not supported on your device or needs to be updated."

                if (it.isActive) it.resume(
                    RecognitionResult(
                        false,
                        resultMessage,
                        "Cannot process activity recognition request as Google Play Services is either not installed, disabled, not supported on your device or needs to be updated."
                    )
                )
            } else if (ContextCompat.checkSelfPermission(
                    context.applicationContext,
                    loggingTag.activityRecognitionPermission()
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                resultMessage += " Cannot process activity recognition request due to insufficient Permissions."

                if (it.isActive) {
                    it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request due to insufficient Permissions."
                        )
                    )
                }
            } else {
                // As in requestActivityUpdates, only synchronous errors are caught here; the
                // Task's own outcome is handled by AddTransitionsListener.
                try {


                    // Building the list inside the try means an exception from mapping a
                    // transition is returned as an error result instead of escaping the coroutine.
                    val activityTransitionList = buildTransitionList(activityTransitions)

                    // The request carries every mapped transition in config order and targets the
                    // same PendingIntent that requestActivityUpdates would build for this class.
                    activityRecognitionClient
                        .requestActivityTransitionUpdates(
                            ActivityTransitionRequest(activityTransitionList),
                            buildPendingIntent(context, className)
                        )
                        .addOnCompleteListener(AddTransitionsListener(resultMessage, success, it))

                } catch (e: TimeoutCancellationException) {
                    // Must precede the CancellationException catch, since
                    // TimeoutCancellationException extends it.
                    resultMessage += "  Timeout Expired."
                    it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request because the request timed out."
                        )
                    )
                } catch (e: CancellationException) {
                    resultMessage += "  Coroutine Cancelled."
                    it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request as the task was cancelled."
                        )
                    )
                } catch (e: Exception) {
                    // Wraps any other synchronous exception with formatErrorMessage, so the
                    // failure text repeats the "Cannot process activity recognition request"
                    // phrase twice.
                    val message = formatErrorMessage(e)
                    resultMessage += "  Exception occurred: $message."
                    if (it.isActive) it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request as an error occurred:  $message"
                        )
                    )
                }

            }
        }

        /**
         * Removes activity transition info associated with intent contained in [className].
         *
         * @return the result of the removal.
         */
        internal suspend fun removeTransitionUpdates(
            activityRecognitionClient: ActivityRecognitionClient,
            context: Context,
            className: Class<*>
        ): RecognitionResult = suspendCancellableCoroutine {
            // Mirrors removeActivityUpdates: permission only, no Play Services check.
            var resultMessage = "Remove Activity Transition Updates called for class: $className"
            var success = false

            try {
                if (ContextCompat.checkSelfPermission(
                        context,
                        LibraryActivityRecognitionConstants.activityRecognitionPermission()
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    resultMessage += " Do not have permission ACTIVITY_RECOGNITION - cannot remove without permission."

                    if (it.isActive) it.resume(
                        RecognitionResult(
                            false,
                            resultMessage,
                            "Cannot process activity recognition request due to insufficient Permissions."
                        )
                    )
                } else {
                    // Must target the same class as the matching requestTransitionUpdates call so
                    // the rebuilt PendingIntent matches that registration.
                    activityRecognitionClient
                        .removeActivityTransitionUpdates(
                            buildPendingIntent(
                                context,
                                className
                            )
                        )
                        .addOnCompleteListener(
                            RemoveTransitionsListener(resultMessage, success, it)
                        )
                }
            } catch (e: TimeoutCancellationException) {
                // Ordered before the general cancellation catch because a timeout is a kind of
                // cancellation.
                resultMessage += "  Timeout Expired."
                if (it.isActive) it.resume(
                    RecognitionResult(
                        false,
                        resultMessage,
                        "Cannot process activity recognition request because the request timed out."
                    )
                )
            } catch (e: CancellationException) {
                resultMessage += "  Coroutine Cancelled."
                if (it.isActive) it.resume(
                    RecognitionResult(
                        false,
                        resultMessage,
                        "Cannot process activity recognition request as the task was cancelled."
                    )
                )
            } catch (e: Exception) {
                val message = formatErrorMessage(e)
                resultMessage += "  Exception occurred: $message."
                if (it.isActive) it.resume(
                    RecognitionResult(
                        false,
                        resultMessage,
                        "Cannot process activity recognition request as an error occurred:  $message"
                    )
                )
            }
        }


        /**
         * Compiles list of activity transitions to be requested from the [ActivityTransitionsConfig].
         */
        private fun buildTransitionList(ActivityTransitionsConfig: TransitionRequest): ArrayList<ActivityTransition> {
            // Holds one ActivityTransition per configured entry, in the config's order; an empty
            // config gives an empty list.
            val returnList = ArrayList<ActivityTransition>()

            ActivityTransitionsConfig.transitions.forEach {

                val transactionBuilder = ActivityTransition.Builder()

                // Activity type and direction are translated by the mapping functions on
                // LibraryActivityRecognitionConstants; a fresh builder per entry keeps values from
                // carrying over between transitions.
                val activityTransition = transactionBuilder
                    .setActivityType(with(LibraryActivityRecognitionConstants){ mapActivityType(it.activityType) })
                    .setActivityTransition(with(LibraryActivityRecognitionConstants){ mapTransitionType(it.direction) })
                    .build()

                returnList.add(activityTransition)
            }

            return returnList

        }

        /**
         * Checks whether GooglePlay Services are available. Returns true if they are and the request
         * can be processed.
         */
        private fun checkPlayServices(context: Context): Boolean =
            GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(context.applicationContext) == ConnectionResult.SUCCESS

        /**
         * Prefers the exception's localized message and falls back to toString when that is null,
         * so an exception with no message renders as its class name.
         */
        private fun formatErrorMessage(e: Exception): String {
            return "Cannot process activity recognition request: ${e.localizedMessage ?: e.toString()}"
        }

        /**
         * Builds the PendingIntent object to be passed to the method used to set up activity
         * updates.
         * @return The PendingIntent to call when activity updates are sent from Google Play services
         */
        private fun buildPendingIntent(context: Context, className: Class<*>): PendingIntent {
            // An explicit intent aimed at className through the application context, so the
            // broadcast reaches that receiver class and the PendingIntent holds no short-lived
            // context.
            val intent = Intent(context.applicationContext, className)

            // From Android 12 (API 31) a PendingIntent must declare its mutability; FLAG_MUTABLE
            // lets Play Services fill in the result extras when it fires the intent.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 0 with FLAG_UPDATE_CURRENT means each call for the same class
                // yields the same PendingIntent, with its extras updated rather than a new one
                // created; the remove functions rely on this equality.
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                // Below API 31 no mutability flag is required, and PendingIntents are mutable by
                // default.
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        /**
         * Picks the most confident activity at or above [minimumConfidenceThreshold], then at or
         * above [secondaryConfidenceThreshold], and, if [returnHighestOfNoMatch] is set, the most
         * confident one overall. Returns a description of the steps taken and the chosen activity.
         */
        fun singleOutActivity(
            fromList: List<LibraryActivityRecognitionDetectedActivity>,
            minimumConfidenceThreshold: Int,
            secondaryConfidenceThreshold: Int?,
            returnHighestOfNoMatch: Boolean
        ): Pair<String, LibraryActivityRecognitionDetectedActivity?> {
            // The trace first lists every input with its confidence, e.g. for two entries " X (80)
            // ,Y (40)", where X and Y stand for their display names.
            var resultMessage = "singleOutActivity called. Assessing activities: "

            fromList.forEachIndexed { index, activity ->
                resultMessage += if (index == 0) " ${activity.activityType.displayName} (${activity.confidence})"
                else " ,${activity.activityType.displayName} (${activity.confidence})"

            }

            // Thresholds are inclusive: a confidence equal to minimumConfidenceThreshold counts as
            // a match.
            val highConfidenceActivities =
                fromList.filter { it.confidence >= minimumConfidenceThreshold }

            // E.g. confidences 80, 40 and 20 with a minimum of 70 match only the 80 entry, which
            // is returned without the secondary threshold being consulted.
            if (highConfidenceActivities.isNotEmpty()) {

                resultMessage += ". ${highConfidenceActivities.size} activities with a confidence of $minimumConfidenceThreshold or higher."

                // The filtered list is non-empty here, so maxByOrNull cannot return null; on ties
                // it keeps the first entry in fromList order.
                val returnActivity = highConfidenceActivities.maxByOrNull { it.confidence }!!

                resultMessage += " Singling out ${returnActivity.activityType.displayName}."

                return Pair(resultMessage, returnActivity)

            } else {
                // From here on the minimum found nothing, and the message records each fallback
                // step taken.
                resultMessage += ". No activities found with a confidence above $minimumConfidenceThreshold."

                // The secondary threshold is consulted only when nothing met the minimum; with a
                // minimum of 90 and a secondary of 35, the 80 and 40 entries qualify and the 80
                // one is returned.
                if (secondaryConfidenceThreshold != null) {
                    resultMessage += " Secondary confidence of $secondaryConfidenceThreshold provided."

                    val secondaryConfidenceActivities =
                        fromList.filter { it.confidence >= secondaryConfidenceThreshold }

                    if (secondaryConfidenceActivities.isNotEmpty()) {
                        // Non-empty at this point, so the !! cannot fail, and ties again resolve
                        // to the earliest entry.
                        val secondaryConfidenceActivity =
                            secondaryConfidenceActivities.maxByOrNull { it.confidence }!!
                        resultMessage += " Singling out ${secondaryConfidenceActivity.activityType.displayName}."

                        return Pair(resultMessage, secondaryConfidenceActivity)
                    } else {
                        resultMessage += " No activities found with a confidence above $secondaryConfidenceThreshold."
                    }
                } else {
                    resultMessage += " No secondary confidence value provided."
                }

                // Reached only when neither threshold matched; with the fallback on, the top entry
                // is returned even far below both thresholds, e.g. the 80 entry for a minimum of
                // 90 and a secondary of 85.
                if (returnHighestOfNoMatch) {
                    resultMessage += " No activities matching requested confidence."

                    // An empty fromList also reaches this point, and then maxByOrNull gives null
                    // and the !! throws NullPointerException.
                    val bestAttempt = fromList.maxByOrNull { it.confidence }!!

                    resultMessage += " Returning ${bestAttempt.activityType.displayName} with the highest confidence (${bestAttempt.confidence})."

                    return Pair(resultMessage, bestAttempt)

                } else {
                    // Without the fallback the pair carries null, so callers must handle a missing
                    // activity.
                    resultMessage += " Return Highest of No Match is false."
                    resultMessage += " Returning nothing."

                    return Pair(resultMessage, null)
                }

            }
        }

        /**
         * Listens for removal of transitions as initiated in [removeTransitionUpdates]. Passes
         * results on to the channel that requested the removal of the transition.
         */
        private class RemoveTransitionsListener(
            private val resultMessage: String,
            private val success: Boolean,
            private val channel: CancellableContinuation<RecognitionResult>
        ) : OnCompleteListener<Void> {

            /**
             * Runs when the removal Task completes and maps its state to one RecognitionResult.
             */
            override fun onComplete(removeTask: Task<Void>) {
                // Works on a local copy, so the stored message stays unchanged and the suffix is
                // added only to this result.
                var resultMessage = this.resultMessage
                val failureMessage: String?
                val success: Boolean

                when {
                    // Cancellation is tested first so a cancelled Task gets its own message
                    // instead of falling into the failure branch.
                    removeTask.isCanceled -> {
                        resultMessage = "$resultMessage  Task Cancelled."
                        failureMessage =
                            "Cannot process activity recognition request as the task was cancelled."
                        success = false
                    }
                    removeTask.isSuccessful -> {
                        resultMessage = "$resultMessage  Task Success."
                        failureMessage = null
                        success = true
                    }
                    else -> {
                        // A failed Task may carry no exception; a placeholder keeps
                        // formatErrorMessage from receiving null and still produces a readable
                        // reason.
                        val exception = removeTask.exception ?: Exception(
                            "Exception has no information (is null)"
                        )
                        val message = formatErrorMessage(exception)
                        resultMessage = "$resultMessage  Task Failed: $message."
                        failureMessage =
                            "Cannot process activity recognition request as an error occurred:  $message"
                        success = false
                    }
                }

                // Skips the resume if the caller's coroutine was cancelled while the Task was
                // pending, since no one is waiting for the result.
                if (channel.isActive) {
                    channel.resume(
                        RecognitionResult(success, resultMessage, failureMessage)
                    )
                }
            }
        }

        /**
         * Listens for removal of activity updates as initiated in [removeActivityUpdates]. Passes
         * results on to the channel that requested the removal of the updates.
         */
        private class RemoveUpdatesListener(
            private val resultMessage: String,
            private val success: Boolean,
            private val channel: CancellableContinuation<RecognitionResult>
        ) : OnCompleteListener<Void> {

            /**
             * Same state mapping as RemoveTransitionsListener, but it resumes the
             * removeActivityUpdates caller.
             */
            override fun onComplete(removeTask: Task<Void>) {
                var resultMessage = this.resultMessage
                val failureMessage: String?
                val success: Boolean

                when {
                    removeTask.isCanceled -> {
                        resultMessage = "$resultMessage  Task Cancelled."
                        failureMessage =
                            "Cannot process activity recognition request as the task was cancelled."
                        success = false
                    }
                    removeTask.isSuccessful -> {
                        resultMessage = "$resultMessage  Task Success."
                        failureMessage = null
                        success = true
                    }
                    else -> {
                        // Substitutes a placeholder when the failed Task reports no exception, so
                        // the failure text is never built from null.
                        val exception = removeTask.exception ?: Exception(
                            "Exception has no information (is null)"
                        )
                        val message = formatErrorMessage(exception)
                        resultMessage = "$resultMessage  Task Failed: $message."
                        failureMessage =
                            "Cannot process activity recognition request as an error occurred:  $message"
                        success = false
                    }
                }

                // The continuation is inactive once cancelled, so the result is dropped rather
                // than delivered to a cancelled caller.
                if (channel.isActive) {
                    channel.resume(
                        RecognitionResult(success, resultMessage, failureMessage)
                    )
                }
            }
        }

        /**
         * Listens for adding of activity updates. Passes results on to the channel that requested
         * the addition of the updates.
         */
        private class AddUpdatesListener(
            private val resultMessage: String,
            private val success: Boolean,
            private val channel: CancellableContinuation<RecognitionResult>
        ) : OnCompleteListener<Void> {

            /**
             * Resumes the requestActivityUpdates caller; success is true only for a Task that
             * completed successfully and was not cancelled.
             */
            override fun onComplete(addTask: Task<Void>) {
                var resultMessage = this.resultMessage
                val failureMessage: String?
                val success: Boolean

                when {
                    addTask.isCanceled -> {
                        resultMessage += "  Task Cancelled."
                        failureMessage =
                            "Cannot process activity recognition request as the task was cancelled."
                        success = false
                    }
                    addTask.isSuccessful -> {
                        resultMessage += "  Task Success."
                        failureMessage = null
                        success = true
                    }
                    else -> {
                        // A null exception on a failed Task becomes a placeholder, so the result
                        // still names a cause.
                        val exception = addTask.exception ?: Exception(
                            "Exception has no information (is null)"
                        )
                        val message = formatErrorMessage(exception)
                        resultMessage += "  Task Failed: $message."
                        failureMessage =
                            "Cannot process activity recognition request as an error occurred:  $message"
                        success = false
                    }
                }

                if (channel.isActive) {
                    channel.resume(
                        RecognitionResult(success, resultMessage, failureMessage)
                    )
                }

            }
        }

        /**
         * Listens for adding of transition updates. Passes results on to the channel that requested
         * the addition of the transition updates.
         */
        private class AddTransitionsListener(
            private val resultMessage: String,
            private val success: Boolean,
            private val channel: CancellableContinuation<RecognitionResult>
        ) : OnCompleteListener<Void> {

            /**
             * Resumes the requestTransitionUpdates caller; e.g. a failed Task whose exception
             * message is "x" yields success false and failure text ending in "request: x".
             */
            override fun onComplete(addTask: Task<Void>) {
                var resultMessage = this.resultMessage
                val failureMessage: String?
                val success: Boolean

                when {
                    addTask.isCanceled -> {
                        resultMessage += "  Task Cancelled."
                        failureMessage =
                            "Cannot process activity recognition request as the task was cancelled."
                        success = false
                    }
                    addTask.isSuccessful -> {
                        resultMessage += "  Task Success."
                        failureMessage = null
                        success = true
                    }
                    else -> {
                        val exception = addTask.exception ?: Exception(
                            "Exception has no information (is null)"
                        )
                        val message = formatErrorMessage(exception)
                        resultMessage += "  Task Failed: $message."
                        failureMessage =
                            "Cannot process activity recognition request as an error occurred:  $message"
                        success = false
                    }
                }

                // Delivers the result only while the caller is still waiting; after cancellation
                // it is discarded.
                if (channel.isActive) {
                    channel.resume(
                        RecognitionResult(success, resultMessage, failureMessage)
                    )
                }

            }
        }
    }
}
