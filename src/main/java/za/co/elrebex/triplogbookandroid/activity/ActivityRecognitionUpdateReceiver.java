/*
 * Receives detected-activity updates through its library base class. onReceiveStart builds a
 * location repository helper from the application context. report later uses that helper to log
 * messages, and handleActivities uses it to store the received activities. Both methods do nothing
 * until onReceiveStart has built the helper from a non-null context.
 */
package za.co.elrebex.triplogbookandroid.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.device.DeviceHelper;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryactivityrecognition.intent.LibraryActivityRecognitionPendingIntentDetectedActivityStopWhenReceive;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLocationHelper;

public final class ActivityRecognitionUpdateReceiver extends LibraryActivityRecognitionPendingIntentDetectedActivityStopWhenReceive {
    /**
     * Returned by getServiceClass; it holds this receiver's own class unless reassigned, since the
     * field is public and not final.
     */
    public Class receiverClass = ActivityRecognitionUpdateReceiver.class;
    public RepositoryLocationHelper locationHelper;

    @Override
    public void report(boolean stopWorking, @NonNull String what) {
        Intrinsics.checkNotNullParameter(what, "what");
        if (this.getLocationHelper() != null) {
            RepositoryLocationHelper locationHelper = this.getLocationHelper();
            Intrinsics.checkNotNull(locationHelper);
            // The what text becomes the entry body under the "Activity Recognition" heading;
            // stopWorking is not used, so the entry is the same either way.
            locationHelper.logEntry("Activity Recognition", DeviceHelper.INSTANCE.errorTag(20), what, true, false);
        }
    }

    @Override
    public void onReceiveStart(@Nullable Context context) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // Uses the application context rather than the broadcast's context, so the database
            // and helper are not tied to the short-lived receiver context.
            ProjectDatabase database = ProjectDatabase.Companion.getDatabase(applicationContext);

            // Replaces any helper from an earlier call; a null context leaves the previous helper,
            // or null, in place.
            this.setLocationHelper(new RepositoryLocationHelper(database, applicationContext));
        }
    }

    @Override
    public Class getServiceClass() {
        return this.receiverClass;
    }

    @Override
    public void handleActivities(@Nullable Context context, @NonNull List activities) {
        Intrinsics.checkNotNullParameter(activities, "activities");
        if (this.getLocationHelper() != null) {
            RepositoryLocationHelper locationHelper = this.getLocationHelper();
            Intrinsics.checkNotNull(locationHelper);
            // The raw list is handed on unchanged; its element type is not checked here.
            locationHelper.insertMotionActivities(activities);
        }

    }

    private final RepositoryLocationHelper getLocationHelper() {
        return this.locationHelper;
    }

    private final void setLocationHelper(RepositoryLocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }
}
