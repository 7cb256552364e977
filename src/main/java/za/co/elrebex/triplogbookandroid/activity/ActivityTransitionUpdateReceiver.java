/*
 * Handles activity-transition broadcasts. onReceiveStart builds three database-backed helpers from
 * the application context. handleTransitions walks each transition: it logs vehicle entry or exit
 * through the vehicle logger, records a general deed describing the transition, and finally hands
 * the whole list to ActivityTransitionHelper. Each helper use is skipped while its field is null,
 * so nothing is logged until onReceiveStart has run with a non-null context. An exception in the
 * loop is sent to Crashlytics and ends the loop, but the final processing call still runs.
 */
package za.co.elrebex.triplogbookandroid.activity;

import app.activity.TransitionsReceiver;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.DeviceHelper;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.logging.VehicleLogger;

import app.activity2.ActivityTransitionHelper;

import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants;
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionTransitionedActivity;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLocationHelper;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class ActivityTransitionUpdateReceiver extends TransitionsReceiver {

    /**
     * Set in onReceiveStart; used by report and passed on, possibly still null, to the transition
     * processing.
     */
    public RepositoryLocationHelper locationHelper;

    /**
     * Deed and vehicle loggers, both built in onReceiveStart from the same database instance.
     */
    public RepositoryDEEDS deedsRepository;
    public VehicleLogger vehicleEventHelper;

    public ActivityTransitionUpdateReceiver() {
    }

    @Override
    public void report(boolean stopWorking, @NonNull String what) {
        Intrinsics.checkNotNullParameter(what, "what");
        if (this.locationHelper != null) {
            RepositoryLocationHelper helper = this.locationHelper;
            Intrinsics.checkNotNull(helper);
            // The message is logged under the "Activity Recognition" heading; stopWorking plays no
            // part in what is written.
            helper.logEntry("Activity Recognition", DeviceHelper.INSTANCE.errorTag(20), what, true, false);
        }

    }

    @Override
    public void onReceiveStart(@Nullable Context context) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // One database instance is shared by all three helpers built below.
            ProjectDatabase database = ProjectDatabase.Companion.getDatabase(applicationContext);
            applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            this.locationHelper = new RepositoryLocationHelper(database, applicationContext);
            applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            this.deedsRepository = new RepositoryDEEDS(database, applicationContext);
            applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            this.vehicleEventHelper = new VehicleLogger(database, applicationContext);
        }

    }

    @Override
    public void handleTransitions(@Nullable Context context, @NonNull List transitions) {
        Intrinsics.checkNotNullParameter(transitions, "transitions");

        try {
            Iterator iterator = transitions.iterator();

            while(iterator.hasNext()) {
                LibraryActivityRecognitionTransitionedActivity pk = (LibraryActivityRecognitionTransitionedActivity)iterator.next();

                // Starting text: vehicle transitions append a suffix to it, while other activity
                // types replace it with their type and direction descriptions.
                String shortDeedDescription = "Broadcast Receiver: Activity Transition";
                // For example, InVehicle with Enter logs the conduct "activitytransitionvehiclein"
                // and gives "Broadcast Receiver: Activity Transition Vehicle Enter". InVehicle
                // with a direction other than Enter or Exit keeps the starting text unchanged.
                if (pk.getTransitionActivityType() == LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType.InVehicle) {
                    if (pk.getTransitionDirection() == LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection.Enter) {
                        if (this.vehicleEventHelper != null) {
                            VehicleLogger vehicleLogger = this.vehicleEventHelper;
                            Intrinsics.checkNotNull(vehicleLogger);
                            vehicleLogger.logConduct("activitytransitionvehiclein");
                        }

                        shortDeedDescription = shortDeedDescription + " Vehicle Enter";
                    } else if (pk.getTransitionDirection() == LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection.Exit) {
                        if (this.vehicleEventHelper != null) {
                            VehicleLogger vehicleLogger = this.vehicleEventHelper;
                            Intrinsics.checkNotNull(vehicleLogger);
                            vehicleLogger.logConduct("activitytransitionvehicleout");
                        }

                        shortDeedDescription = shortDeedDescription + " Vehicle Exit";
                    }
                } else {
                    // For a non-vehicle type the text is built from the getDescription values of
                    // the type and direction enums, separated by single spaces.
                    shortDeedDescription = "Broadcast Receiver: Activity Transition " + pk.getTransitionActivityType().getDescription() + " " + pk.getTransitionDirection().getDescription();
                }

                if (this.deedsRepository != null) {
                    RepositoryDEEDS deeds = this.deedsRepository;
                    Intrinsics.checkNotNull(deeds);
                    // Each transition produces one GEN deed, whether or not vehicle conduct was
                    // logged for it.
                    deeds.logDEED(ProjectConstants.EnumDEED.GEN, shortDeedDescription, false, false, false);
                }
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException from an element of another type, ends
            // the loop here, so later transitions get no deed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Runs after the try block, so the full list is processed even if deed logging stopped
        // part-way; locationHelper may still be null at this point.
        ActivityTransitionHelper.INSTANCE.processActivityTransitions(context, transitions, this.locationHelper, "ActivityTransitionUpdateReceiver,ProcessReceivedTransitions");

    }
}
