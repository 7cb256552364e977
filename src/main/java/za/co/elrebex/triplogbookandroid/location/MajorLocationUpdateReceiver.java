/*
 * Handles each location delivered to onLocation by serialising it into string work arguments and
 * starting the shared foreground service. A unique WorkManager job is the fallback when the
 * service cannot start. prepare must run with a non-null context to create locationRepository;
 * until then every database log call is skipped. Status messages reach reportResult through a
 * ServiceCallback, and exceptions go to Crashlytics. Without background location permission the
 * update is logged and dropped.
 */
package za.co.elrebex.triplogbookandroid.location;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;

import background.ForegroundServiceStarter;

import callbacks.ServiceCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.DeviceHelper;

import app.logging.BaseDatabaseLogger;
import logging.RepositoryGeneralLog;


import location.receivers.FusedLocationReceiver;

import workdata.WorkArg;
import workdata.WorkDataBuilder;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants;
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants;
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerAllForegroundService;
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerMajorLocationListenableWorker;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;

public final class MajorLocationUpdateReceiver extends FusedLocationReceiver {
   /**
    * Null until prepare receives a non-null context; reportResult and the permission-denied log in
    * onLocation both skip writing while it is null.
    */
   public RepositoryGeneralLog locationRepository;

   @Override
   public void reportResult(boolean wasSuccessful, String what) {
      // RepositoryGeneralLog is used through the BaseDatabaseLogger type, and entries are filed
      // under the "Major Location Updates" category.
      BaseDatabaseLogger logger = this.locationRepository;
      if (logger != null) {
         logger.log("Major Location Updates", DeviceHelper.INSTANCE.errorTag(20), what, true, false);
      }
   }

   @Override
   public void onError(Exception exception) {
      // Records to Crashlytics only; unlike the callback's onError below, it writes nothing to
      // Logcat.
      FirebaseCrashlytics.getInstance().recordException(exception);
   }

   @Override
   public void prepare(Context theContext) {
      // A null context leaves locationRepository unchanged.
      if (theContext != null) {
         ProjectDatabase.Companion databaseCompanion = ProjectDatabase.Companion;
         Context applicationContext = theContext.getApplicationContext();
         ProjectDatabase database = databaseCompanion.getInstance(applicationContext);
         Context repositoryContext = theContext.getApplicationContext();
         this.locationRepository = new RepositoryGeneralLog(database, repositoryContext);
      }
   }

   @Override
   public void onLocation(Context theContext, LibraryLocationExtractedLocationInfo location) {
      this.reportResult(true, "Major Location Received - triggering.");
      ProjectUtils projectUtils = ProjectUtils.INSTANCE;
      if (!projectUtils.hasBackgroundLocationPermission(theContext)) {
         // The permission-denied case is logged directly under "Automatic Logging", with the
         // receiver and method name as the tag, rather than through reportResult.
         BaseDatabaseLogger logger = this.locationRepository;
         if (logger != null) {
            logger.log("Automatic Logging",
                  "MajorLocationUpdateReceiver:libraryLocationMajorPendingIntentProcessReceivedLocation",
                  "Not processing Major Location event. The user has not given location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.",
                  true, false);
         }
         return;
      }
      WorkDataBuilder workData = new WorkDataBuilder();
      LibraryBackgroundWorkConstants.EnumArgType argType = LibraryBackgroundWorkConstants.EnumArgType.String;
      workData.add(new WorkArg("keyTriggerRelatesTo", "valMLUpdate", argType));
      // location is used without a check, so it must be non-null; its JSON is the only payload
      // besides keyTriggerRelatesTo.
      String locationJson = location.toJson();
      workData.add(new WorkArg("keyMLLocationInfo", locationJson, argType));
      // Routes status lines into reportResult as "fromWhere - what"; exceptions go to Crashlytics
      // and Logcat, with toString used when there is no localized message.
      ServiceCallback callback = new ServiceCallback() {
         @Override
         public void onError(Exception theException) {
            FirebaseCrashlytics.getInstance().recordException(theException);
            String localizedMessage = theException.getLocalizedMessage();
            Log.e("Service", localizedMessage == null ? theException.toString() : localizedMessage, theException);
         }

         @Override
         public void onStatus(String fromWhere, String what) {
            MajorLocationUpdateReceiver.this.reportResult(true, fromWhere + " - " + what);
         }
      };

      Context applicationContext;
      try {
         // A second permission check inside the try; if it fails here, the event is recorded to
         // Crashlytics rather than the database log, then dropped.
         if (!projectUtils.hasBackgroundLocationPermission(theContext)) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(DeviceHelper.INSTANCE.getMessage("MajorLocationUpdateReceiver:libraryLocationMajorPendingIntentProcessReceivedLocation")));
            return;
         }

         ForegroundServiceStarter serviceStarter = ForegroundServiceStarter.INSTANCE;
         applicationContext = theContext.getApplicationContext();
         // flow is fixed to ForegroundServiceThenWorkManagerWorker, so the switch below always
         // breaks and control continues to the WorkManager fallback.
         LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow flow = LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow.ForegroundServiceThenWorkManagerWorker;

         try {
            serviceStarter.startService(applicationContext, BackgroundTriggerAllForegroundService.class, workData, callback);
            // A successful start returns here; the fallback runs only when startService throws.
            return;
         } catch (Exception startException) {
            String localizedMessage = startException.getLocalizedMessage();
            callback.onStatus("startForegroundService", "Failed to Start Foreground Service: " + (localizedMessage == null ? startException.toString() : localizedMessage) + ".  Will look at plan B.");
            callback.onError(startException);
            switch (flow) {
               case ForegroundServiceThenWorkManagerWorker:
                  break;
               default:
                  return;
            }
         }
      } catch (Exception exception) {
         // Any other failure, including one thrown by the callback in the inner catch, is only
         // recorded to Crashlytics and ends the method without the fallback.
         FirebaseCrashlytics.getInstance().recordException(exception);
         return;
      }

      // Fall back to a unique WorkManager job when the foreground service could not be started.
      try {
         OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BackgroundTriggerMajorLocationListenableWorker.class).setInputData(workData.toData()).build();
         // Its unique name differs from the geofence receiver's, so location jobs chain only
         // behind each other under APPEND_OR_REPLACE, never behind geofence work.
         WorkManager.getInstance(applicationContext.getApplicationContext())
               .enqueueUniqueWork("DraraRex-Major-Location-Update-Event", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
         callback.onStatus("LibraryBackgroundWorkHelper", "Work Enqueued");
      } catch (Exception enqueueException) {
         try {
            String localizedMessage = enqueueException.getLocalizedMessage();
            callback.onStatus("startForegroundServiceOrAlternate", "Failed to Enqueue Work Request: " + (localizedMessage == null ? enqueueException.toString() : localizedMessage));
            callback.onError(enqueueException);
         } catch (Exception callbackException) {
            // A callback failure while reporting an enqueue error is recorded to Crashlytics only,
            // so the method still returns normally.
            FirebaseCrashlytics.getInstance().recordException(callbackException);
         }
      }
   }
}
