/*
 * Unpacks Play services activity-recognition and activity-transition results from a broadcast
 * intent and wraps each entry in a library model. Every model from one broadcast carries the same
 * timestamp. The lists go to the onActivities and onTransitions hooks, which subclasses override.
 * Calls run in a fixed order: onReceiveStart, then one report for recognition, then one report for
 * transitions, then onReceiveEnd. Each report carries a message that lists the entries it found or
 * gives the reason there were none.
 */
package app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants;
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity;
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionTransitionedActivity;

public abstract class ActivityRecognitionReceiver extends BroadcastReceiver {

    /**
     * Called first on every broadcast, before the intent is even checked for null.
     */
    public abstract void onReceiveStart(Context context);

    /**
     * A non-null intent always produces exactly two calls, one per result kind; a null intent
     * produces a single failure call.
     */
    public abstract void report(boolean success, String message);

    /**
     * Runs last, also after a null intent; it does nothing unless overridden.
     */
    public void onReceiveEnd(Context context) {
    }

    /**
     * The default only rejects a null list; subclasses override it to consume the wrapped
     * activities.
     */
    public void onActivities(Context context, List activities) {
        Intrinsics.checkNotNullParameter(activities, "activities");

    }

    /**
     * The default only rejects a null list; subclasses override it to consume the wrapped
     * transitions.
     */
    public void onTransitions(Context context, List transitions) {
        Intrinsics.checkNotNullParameter(transitions, "transitions");
    }

    public void onReceive(Context context, Intent intent) {

        // Read once, before onReceiveStart, so activities and transitions from the same broadcast
        // share one timestamp.
        long activityRecognitionTimestamp = LibraryActivityRecognitionConstants.INSTANCE.getCurrentTimestamp();

        onReceiveStart(context);

        String message;
        List<LibraryActivityRecognitionDetectedActivity> detectedActivities;
        List<LibraryActivityRecognitionTransitionedActivity> transitionedActivities;

        // With a null intent neither result kind is parsed and only one failure is reported.
        if (intent == null) {
            report(false, "LibraryActivityRecognitionPendingIntent onReceive called. Intent Null.");
        } else {
            // The two result kinds are checked independently: one intent can yield both lists, and
            // a missing kind gets its own failure report.
            if (ActivityRecognitionResult.hasResult(intent)) {


                message = "LibraryActivityRecognitionPendingIntent onReceive called. Intent has Activity Recognition result.";

                ActivityRecognitionResult activityRecognitionResult = ActivityRecognitionResult.extractResult(intent);

                // sets to null if Activity Recognition Result is null.
                List<DetectedActivity> probableActivities = activityRecognitionResult != null ? activityRecognitionResult.getProbableActivities() : null;
                // A null result and an empty list both count as zero activities, and onActivities
                // is not called in either case.
                if (probableActivities != null && !probableActivities.isEmpty()) {

                    int probableActivitiesReturnedCount = probableActivities.size();

                    message = message + " probableActivities returned " + probableActivitiesReturnedCount + " activities:";

                    detectedActivities = new ArrayList();
                    int i = 0;
                    for (DetectedActivity detectedActivity : probableActivities) {
                        int j = i;
                        i += 1;
                        // j is the index before the increment; it goes negative only if the count
                        // wraps past Integer.MAX_VALUE, and then this throws.
                        if (j < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }

                        // wrap the detected activity in a library model
                        LibraryActivityRecognitionDetectedActivity libraryActivityRecognitionDetectedActivity =
                                new LibraryActivityRecognitionDetectedActivity(
                                        activityRecognitionTimestamp,
                                        LibraryActivityRecognitionConstants.INSTANCE.toActivityType(detectedActivity.getType()),
                                        detectedActivity.getConfidence()
                                );

                        // Build up the report message.
                        if (j == 0) {
                            // A period follows every entry, so for display names A and B the
                            // message ends with ": A., B.".
                            message = message + " " + libraryActivityRecognitionDetectedActivity.getActivityType().getDisplayName();
                        } else {
                            message = message + ", " + libraryActivityRecognitionDetectedActivity.getActivityType().getDisplayName();
                        }
                        message = message + ".";

                        detectedActivities.add(libraryActivityRecognitionDetectedActivity);
                    }

                    // The success report is made before the list is handed to onActivities.
                    report(true, message);

                    onActivities(context, detectedActivities);

                } else {
                    // Here message still holds only the header, without any count.
                    report(false, message + " probableActivities returned zero activities.");
                }

            } else {
                report(false, "LibraryActivityRecognitionPendingIntent onReceive called. No Activity Recognition Result found in Intent.");
            }

            // Runs whether or not the recognition branch succeeded.
            if (ActivityTransitionResult.hasResult(intent)) {

                // Resetting message keeps the activity list out of the transition report.
                message = "LibraryActivityRecognitionPendingIntent onReceive called. Intent has Activity Transition result.";

                ActivityTransitionResult activityTransitionResult = ActivityTransitionResult.extractResult(intent);

                // sets to null if Activity Transition Result is null.
                List<ActivityTransitionEvent> transitionEvents = activityTransitionResult != null ? activityTransitionResult.getTransitionEvents() : null;
                // A null result or an empty list both count as no transitions, and onTransitions
                // is not called in either case.
                if (transitionEvents != null && !transitionEvents.isEmpty()) {

                    int transitionEventsReturnedCount = transitionEvents.size();

                    message = message + " transitionEvents returned " + transitionEventsReturnedCount + " transitions:";

                    transitionedActivities = new ArrayList();
                    int i = 0;
                    for (ActivityTransitionEvent transitionEvent : transitionEvents) {
                        int j = i;
                        i += 1;
                        if (j < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }

                        // wrap the transition event in a library model
                        LibraryActivityRecognitionTransitionedActivity libraryActivityRecognitionTransitionedActivity =
                                new LibraryActivityRecognitionTransitionedActivity(
                                        activityRecognitionTimestamp,
                                        LibraryActivityRecognitionConstants.INSTANCE.toTransitionActivityType(transitionEvent.getActivityType()),
                                        LibraryActivityRecognitionConstants.INSTANCE.toTransitionDirection(transitionEvent.getTransitionType())
                                );

                        // Build up the report message.
                        if (j == 0) {
                            // Each entry reads as the type name followed by the direction in
                            // parentheses and a period, for example ": A (D)., B (E).".
                            message = message + " " +
                                    libraryActivityRecognitionTransitionedActivity.getTransitionActivityType().getDisplayName() +
                                    " (" + libraryActivityRecognitionTransitionedActivity.getTransitionDirection().getDisplayName() + ")";
                        } else {
                            message = message + ", " +
                                    libraryActivityRecognitionTransitionedActivity.getTransitionActivityType().getDisplayName() +
                                    " (" + libraryActivityRecognitionTransitionedActivity.getTransitionDirection().getDisplayName() + ")";
                        }
                        message = message + ".";

                        transitionedActivities.add(libraryActivityRecognitionTransitionedActivity);
                    }

                    report(true, message);

                    // As above, the report comes before delivery to the hook.
                    onTransitions(context, transitionedActivities);

                } else {
                    report(false, message + " transitionEvents returned zero activities.");
                }

            } else {
                report(false, "LibraryActivityRecognitionPendingIntent onReceive called. No Activity Transition Result found in Intent.");
            }
        }

        // Not in a finally block, so an exception thrown by a hook or during parsing skips this
        // call.
        onReceiveEnd(context);
    }
}
