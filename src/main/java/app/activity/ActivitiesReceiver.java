/*
 * Passes the detected-activity lists built by the base receiver to the abstract handleActivities
 * hook, after rejecting a null list. Subclasses must also supply getServiceClass.
 */
package app.activity;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivitiesReceiver extends ActivityRecognitionReceiver {
    @Override
    public void onActivities(Context context, List activities) {
        Intrinsics.checkNotNullParameter(activities, "activities");
        handleActivities(context, activities);
    }

    public abstract void handleActivities(Context context, List activities);

    public abstract Class getServiceClass();

}
