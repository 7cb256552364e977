/*
 * Turns a batch of activity-recognition transitions into background work. The batch is serialized,
 * logged, and, when a context is given and background location permission is granted, packed with
 * a trigger key into work arguments. The code first tries to start a foreground service with those
 * arguments, and if that start throws it enqueues a one-time WorkManager job carrying the same
 * data. Status and errors go through an ActivityTransitionListener, which logs back through
 * accessLogActivityRecognition and reports exceptions to Crashlytics.
 */
package app.activity2;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import background.ForegroundServiceStarter;

import workdata.WorkArg;
import workdata.WorkDataBuilder;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.DeviceHelper;


import app.mapper.ActivityTransitionMapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants;
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerActivityTransitionListenableWorker;
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerAllForegroundService;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLocationHelper;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;

/**
 * Holds no state of its own, and callers use the shared INSTANCE.
 */
public final class ActivityTransitionHelper {
    public static final ActivityTransitionHelper INSTANCE = new ActivityTransitionHelper();

    /**
     * Writes one entry with the message prefixed by the function name. For example, functionName
     * "onLibraryBackgroundWorkHelperOutput" with message "X - Y" gives
     * "onLibraryBackgroundWorkHelperOutput: X - Y". A null repository makes the call a no-op.
     */
    public final void logActivityRecognition(RepositoryLocationHelper repository, String functionName, String message) {
        if (repository != null) {
            DeviceHelper dateTimeHelper = DeviceHelper.INSTANCE;
            // The heading names the calling method.
            repository.log("Activity Recognition", dateTimeHelper.errorTag(20), functionName + ": " + message, true, false);
        }
    }

    /**
     * transitions and loggingTag must be non-null, while context and repository may be null. A
     * null context still logs what arrived but schedules nothing. The batch is serialized once for
     * the work arguments and described separately for the log.
     */
    public final void processActivityTransitions(Context mContext, List transitions, RepositoryLocationHelper repository, String loggingTag) {
        Intrinsics.checkNotNullParameter(transitions, "transitions");
        Intrinsics.checkNotNullParameter(loggingTag, "loggingTag");
        ActivityTransitionMapper activityTransitionsMapper = ActivityTransitionMapper.INSTANCE;
        String activityTransitionsArrayString = activityTransitionsMapper.toTransitionString(transitions);
        logActivityRecognition(repository, loggingTag, "Activity Transitions Received: " + activityTransitionsMapper.toDetailString(transitions) + ".");
        if (mContext != null) {
            ProjectUtils projectUtils = ProjectUtils.INSTANCE;
            // Without background location permission a location-type foreground service cannot be
            // started, so the batch is dropped after logging and nothing is enqueued.
            if (!projectUtils.hasBackgroundLocationPermission(mContext)) {
                if (repository != null) {
                    repository.log("Automatic Logging", "ActivityTransitionReceiverEvent:processActivityTransitionEvents",
                            "Not processing received activity. The user has not given location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.",
                            true, false);
                }
                return;
            }
            // The same builder feeds the service start and, through toData, the worker fallback,
            // so both paths receive identical string arguments.
            WorkDataBuilder workArgsBuilder = new WorkDataBuilder();
            LibraryBackgroundWorkConstants.EnumArgType argType = LibraryBackgroundWorkConstants.EnumArgType.String;
            workArgsBuilder.add(new WorkArg("keyTriggerRelatesTo", "valActTransUpdate", argType));
            workArgsBuilder.add(new WorkArg("keyATArrayTransitions", activityTransitionsArrayString, argType));
            ActivityTransitionListener activityTransitionListener = new ActivityTransitionListener(repository);
            try {
                // If permission is missing at this point, the case goes to Crashlytics instead of
                // the repository log, and nothing is started.
                if (!projectUtils.hasBackgroundLocationPermission(mContext)) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(DeviceHelper.INSTANCE.getMessage("ActivityTransitionReceiverEvent:processActivityTransitionEvents")));
                    return;
                }
                ForegroundServiceStarter foregroundServiceStarter = ForegroundServiceStarter.INSTANCE;
                Context applicationContext = mContext.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The flow is fixed here, so the switch in the catch below always breaks out and
                // continues to the WorkManager path. Any other flow value would end the method
                // after reporting the error.
                LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow flow = LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow.ForegroundServiceThenWorkManagerWorker;
                try {
                    // A successful start returns at once, so the fallback runs only when
                    // startService throws.
                    foregroundServiceStarter.startService(applicationContext, BackgroundTriggerAllForegroundService.class, workArgsBuilder, activityTransitionListener);
                    return;
                } catch (Exception foregroundServiceException) {
                    String localizedMessage = foregroundServiceException.getLocalizedMessage();
                    activityTransitionListener.onStatus("startForegroundService", "Failed to Start Foreground Service: " + (localizedMessage != null ? localizedMessage : foregroundServiceException.toString()) + ".  Will look at plan B.");
                    activityTransitionListener.onError(foregroundServiceException);
                    switch (flow) {
                        case ForegroundServiceThenWorkManagerWorker:
                            break;
                        default:
                            return;
                    }
                }
                // The foreground service could not be started, so the work is handed to WorkManager instead.
                try {
                    OneTimeWorkRequest enqueueRequest = new OneTimeWorkRequest.Builder(BackgroundTriggerActivityTransitionListenableWorker.class).setInputData(workArgsBuilder.toData()).build();
                    WorkManager workManager = WorkManager.getInstance(applicationContext.getApplicationContext());
                    ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
                    // With one fixed unique name and APPEND_OR_REPLACE, a new request is chained
                    // behind any unfinished work of that name, so batches run one after another.
                    // If the existing chain has failed or been cancelled, a fresh chain is started
                    // instead.
                    workManager.enqueueUniqueWork("DraraRex-Activity-Transition-Triggered-Event", existingWorkPolicy, enqueueRequest);
                    activityTransitionListener.onStatus("LibraryBackgroundWorkHelper", "Work Enqueued");
                } catch (Exception e) {
                    try {
                        throw e;
                    } catch (Exception workRequestException) {
                        String workRequestMessage = workRequestException.getLocalizedMessage();
                        // Enqueue failures are reported and not rethrown, so the method returns
                        // normally even when neither path scheduled work.
                        activityTransitionListener.onStatus("startForegroundServiceOrAlternate", "Failed to Enqueue Work Request: " + (workRequestMessage != null ? workRequestMessage : workRequestException.toString()));
                        activityTransitionListener.onError(workRequestException);
                    }
                }
            } catch (Exception serviceException) {
                // Catches anything thrown outside the inner handlers, such as the
                // application-context null check, and sends it to Crashlytics and to logcat under
                // the "Service" tag.
                FirebaseCrashlytics.getInstance().recordException(serviceException);
                String serviceMessage = serviceException.getLocalizedMessage();
                Log.e("Service", serviceMessage != null ? serviceMessage : serviceException.toString(), serviceException);
            }
        }
    }

    /**
     * Static bridge to logActivityRecognition on the given instance.
     * ActivityTransitionListener.onStatus calls it with INSTANCE.
     */
    public static final void accessLogActivityRecognition(ActivityTransitionHelper target, RepositoryLocationHelper repository, String functionName, String message) {
        target.logActivityRecognition(repository, functionName, message);
    }
}
