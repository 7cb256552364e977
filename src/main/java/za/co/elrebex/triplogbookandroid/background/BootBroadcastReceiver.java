/*
 * Reacts to the boot-completed broadcast by logging the event. If background location permission
 * is held, it starts the boot foreground service, and if that start throws, it falls back to a
 * one-time WorkManager request for BackgroundTriggerBootListenableWorker. A ServiceCallback
 * created for each broadcast sends status text to the database logger and logcat, and sends errors
 * to Crashlytics and logcat. Any other action, or a null context or intent, only writes a debug
 * line. Exceptions not handled by the inner fallback are caught at the end and recorded, so
 * onReceive returns normally.
 */
package za.co.elrebex.triplogbookandroid.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import background.ForegroundServiceStarter;

import callbacks.ServiceCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.DeviceHelper;

import kotlin.jvm.internal.Intrinsics;

import app.logging.GeneralLogger;

import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;

public final class BootBroadcastReceiver extends BroadcastReceiver {
    /**
     * Tag for all logcat output here; the boot foreground service uses the same string.
     */
    public final String logTag = "BootBroadcastReceiver";

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        // The literal is the value of Intent.ACTION_BOOT_COMPLETED, so only boot broadcasts with
        // both a context and an intent get past this check; everything else goes to the debug line
        // in the else branch.
        if (intent != null && context != null && action != null && Intrinsics.areEqual(action, "android.intent.action.BOOT_COMPLETED")) {
            Context appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            ProjectDatabase database = ProjectDatabase.Companion.getDatabase(appContext);
            appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            // Declared final so the anonymous callback below can log through it.
            final GeneralLogger logger = new GeneralLogger(database, appContext);
            Log.d(this.logTag, "onReceive() fired.");
            logger.logEntry("BootBroadcastReceiver", "BootBroadcastReceiver", "BootBroadcastReceiver Triggering", true, false);

            ProjectUtils utils = ProjectUtils.instance;
            appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            // Without the permission nothing is started; the reason is written both to logcat and
            // to the database log.
            if (!utils.hasBackgroundLocationPermission(appContext)) {
                Log.d(this.logTag, "onReceive() fired. Not registering on BOOT. The user has not given location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.");
                logger.logEntry("BootBroadcastReceiver", "BootBroadcastReceiver", "Not registering on BOOT. The user has not given location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.", true, false);
            } else {

                // Created once per broadcast; it is passed to ForegroundServiceStarter and also
                // called directly on the fallback path below.
                ServiceCallback libraryCallback = new ServiceCallback() {
                    @Override
                    public void onError(Exception theException) {
                        Intrinsics.checkNotNullParameter(theException, "theException");
                        FirebaseCrashlytics.getInstance().recordException(theException);
                        String tag = BootBroadcastReceiver.this.logTag;
                        String message = theException.getLocalizedMessage();
                        // getLocalizedMessage can return null, so toString is used instead to keep
                        // the logged text non-null.
                        if (message == null) {
                            message = theException.toString();
                        }

                        Log.e(tag, message, theException);
                    }

                    @Override
                    public void onStatus(String fromWhere, String what) {
                        Intrinsics.checkNotNullParameter(fromWhere, "fromWhere");
                        Intrinsics.checkNotNullParameter(what, "what");
                        // Each status is written as "fromWhere - what":
                        // onStatus("LibraryBackgroundWorkHelper", "Work Enqueued") logs
                        // "LibraryBackgroundWorkHelper - Work Enqueued".
                        logger.logEntry("BootBroadcastReceiver", "BootBroadcastReceiver", fromWhere +" - "+ what, true, false);
                        Log.d(BootBroadcastReceiver.this.logTag, fromWhere +" - "+ what);
                    }
                };

                try {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // Permission is read again here; if it reads as missing, a Crashlytics
                    // exception carrying DeviceHelper's message is recorded and nothing is
                    // started.
                    if (!utils.hasBackgroundLocationPermission(applicationContext)) {
                        FirebaseCrashlytics.getInstance().recordException(new Exception(
                                DeviceHelper.INSTANCE.getMessage("BootBroadcastReceiver:onReceive")
                        ));
                    } else {
                        // The flow value is fixed, so the switch below always takes its
                        // WorkManager fallback case.
                        LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow startIfForegroundServiceFailsFlow = LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow.ForegroundServiceThenWorkManagerWorker;
                        Class workerTriggerForegroundServiceClass = BackgroundTriggerBootForegroundService.class;
                        Class workerTriggerClass = BackgroundTriggerBootListenableWorker.class;
                        // Unique-work name: under APPEND_OR_REPLACE, a new request is chained
                        // after pending work with this name, or starts a new chain if the earlier
                        // work failed or was cancelled.
                        String workRequestName = "DraraRex-Boot-Work";

                        ForegroundServiceStarter serviceStarter = ForegroundServiceStarter.INSTANCE;
                        Context context1 = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(context1, "getApplicationContext(...)");

                        try {
                            // Only an exception thrown by this call leads to the fallback; errors
                            // that the starter reports through the callback do not.
                            serviceStarter.startService(context1, workerTriggerForegroundServiceClass, null, libraryCallback);
                        } catch (Exception theForegroundException) {
                            String message = theForegroundException.getLocalizedMessage();
                            if (message == null) {
                                message = theForegroundException.toString();
                            }

                            // Each failure is reported twice: once as status text for the database
                            // log and logcat, and once as an error for Crashlytics.
                            libraryCallback.onStatus("startForegroundService", "Failed to Start Foreground Service: " + message + ".  Will look at plan B.");
                            libraryCallback.onError(theForegroundException);
                            // Fall back to a unique WorkManager request when the foreground service could not start
                            switch (startIfForegroundServiceFailsFlow) {
                                case ForegroundServiceThenWorkManagerWorker:
                                    try {
                                        // Constraints.Builder's defaults put no condition on when
                                        // the fallback work may run.
                                        Constraints constraints = (new Constraints.Builder()).build();
                                        OneTimeWorkRequest workRequest = (new OneTimeWorkRequest.Builder(workerTriggerClass)).setConstraints(constraints).build();
                                        // Reached only when startService threw; the request runs
                                        // BackgroundTriggerBootListenableWorker with no
                                        // constraints.
                                        WorkManager.getInstance(context1.getApplicationContext()).enqueueUniqueWork(workRequestName, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
                                        libraryCallback.onStatus("LibraryBackgroundWorkHelper", "Work Enqueued");
                                    } catch (Exception enqueueWorkRequestException) {
                                        message = enqueueWorkRequestException.getLocalizedMessage();
                                        if (message == null) {
                                            message = enqueueWorkRequestException.toString();
                                        }

                                        // A failed enqueue is only reported; nothing else is tried
                                        // after this.
                                        libraryCallback.onStatus("startForegroundServiceOrAlternate", "Failed to Enqueue Work Request: " + message);
                                        libraryCallback.onError(enqueueWorkRequestException);
                                    }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches failures outside the inner start and enqueue handlers, for example
                    // an exception thrown by the callback itself, so onReceive returns normally.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(this.logTag, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(), e);
                }
            }
        } else {
            Log.d(this.logTag, "onReceive() fired without any Context and/or Intent NULL and/or Action is null or NOT ACTION_BOOT_COMPLETED");
        }
    }
}
