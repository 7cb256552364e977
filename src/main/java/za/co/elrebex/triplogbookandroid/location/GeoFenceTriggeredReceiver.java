/*
 * Handles a geofence transition event by packing the triggered fence ids, the transition name and
 * any attached location into string work arguments. It hands these to the shared foreground
 * service or, if that service fails to start, to a unique WorkManager job. prepare must run with a
 * non-null context first, because logging and geofence removal both go through the registrations
 * field it creates. Status lines from the start attempt come back through a ServiceCallback and
 * are written by reportResult, while exceptions go to Crashlytics and Logcat. Without background
 * location permission nothing is scheduled.
 */
package za.co.elrebex.triplogbookandroid.location;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;

import background.ForegroundServiceStarter;

import callbacks.ServiceCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.DeviceHelper;

import java.util.ArrayList;

import com.google.gson.GsonBuilder;

import app.logging.BaseDatabaseLogger;


import location.receivers.GeofenceEventReceiver;

import workdata.WorkArg;
import workdata.WorkDataBuilder;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants;
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants;
import za.co.brivevo.librarylocation.LibraryLocationConstants;
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerAllForegroundService;
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerGeoFenceListenableWorker;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRegistrations;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;

public final class GeoFenceTriggeredReceiver extends GeofenceEventReceiver {
   /**
    * Null until prepare receives a non-null context. Until then, removeAllGeofences and logging skip their
    * work without error.
    */
   public RepositoryRegistrations registrations;

   @Override
   public void removeAllGeofences() {
      // Reads the field once into a local, so the null check and the call use the same reference.
      RepositoryRegistrations repository = this.registrations;
      if (repository != null) {
         repository.deleteLocalGeoFenceTransitionStatusAll();
      }
   }

   @Override
   public void reportResult(boolean wasSuccessful, String what) {
      // RepositoryRegistrations is used here as a BaseDatabaseLogger, so the object that clears
      // geofence state also writes this entry under the "Geo Fences" category.
      BaseDatabaseLogger logger = this.registrations;
      if (logger != null) {
         logger.log("Geo Fences", DeviceHelper.INSTANCE.errorTag(20), what, true, false);
      }
   }

   @Override
   public void prepare(Context theContext) {
      // A null context leaves registrations unchanged, so a receiver that has never been prepared
      // keeps skipping its database work.
      if (theContext != null) {
         ProjectDatabase.Companion databaseCompanion = ProjectDatabase.Companion;
         // The database singleton is looked up, and the repository built, with the application
         // context rather than the context passed in.
         Context applicationContext = theContext.getApplicationContext();
         ProjectDatabase database = databaseCompanion.getInstance(applicationContext);
         Context repositoryContext = theContext.getApplicationContext();
         this.registrations = new RepositoryRegistrations(database, repositoryContext);
      }
   }

   @Override
   public void onGeofenceTriggered(
      Context theContext,
      ArrayList fenceIds,
      long triggerTime,
      LibraryLocationConstants.EnumLibraryLocationFenceTransition forTransition,
      LibraryLocationExtractedLocationInfo info
   ) {
      // fenceIds and forTransition are used here before any check, so both must be non-null; with
      // three fence ids the message begins "3 geo fences triggered for transition".
      this.reportResult(true, fenceIds.size() + " geo fences triggered for transition " + forTransition.getTransitionName() + " - triggering.");
      ProjectUtils projectUtils = ProjectUtils.INSTANCE;
      // Without background location permission the event is logged and dropped, and nothing is
      // queued for later.
      if (!projectUtils.hasBackgroundLocationPermission(theContext)) {
         this.reportResult(false, "GeoFenceTriggeredReceiver:libraryLocationGeoFencePendingIntentProcessTriggeredFences - Not processing geo fence. The user has not given location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.");
         return;
      }
      WorkDataBuilder workData = new WorkDataBuilder();
      LibraryBackgroundWorkConstants.EnumArgType argType = LibraryBackgroundWorkConstants.EnumArgType.String;
      // Every argument is stored as a String: the fence id list becomes a JSON array through Gson,
      // and the location info uses its own toJson.
      workData.add(new WorkArg("keyTriggerRelatesTo", "valGFTriggers", argType));
      String fenceIdsJson = new GsonBuilder().create().toJson(fenceIds).toString();
      workData.add(new WorkArg("keyGFArrayFenceIds", fenceIdsJson, argType));
      workData.add(new WorkArg("keyGFTransition", forTransition.getTransitionName(), argType));
      // keyGFAttachedLocationInfo is added only when info is non-null, so the work data may lack
      // that key.
      if (info != null) {
         workData.add(new WorkArg("keyGFAttachedLocationInfo", info.toJson(), argType));
      }

      // Routes status lines into reportResult as "fromWhere - what", and exceptions to Crashlytics
      // and Logcat, using toString when the exception has no localized message.
      ServiceCallback callback = new ServiceCallback() {
         @Override
         public void onError(Exception theException) {
            FirebaseCrashlytics.getInstance().recordException(theException);
            String localizedMessage = theException.getLocalizedMessage();
            Log.e("Service", localizedMessage == null ? theException.toString() : localizedMessage, theException);
         }

         @Override
         public void onStatus(String fromWhere, String what) {
            GeoFenceTriggeredReceiver.this.reportResult(true, fromWhere + " - " + what);
         }
      };

      Context applicationContext;
      try {
         // The permission is checked again inside the try; if it is missing here, the event is
         // recorded to Crashlytics instead of the database log, then dropped.
         if (!projectUtils.hasBackgroundLocationPermission(theContext)) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(DeviceHelper.INSTANCE.getMessage("GeoFenceTriggeredReceiver:libraryLocationGeoFencePendingIntentProcessTriggeredFences")));
            return;
         }
         ForegroundServiceStarter serviceStarter = ForegroundServiceStarter.INSTANCE;
         applicationContext = theContext.getApplicationContext();
         // flow is fixed to ForegroundServiceThenWorkManagerWorker, so the switch below always
         // breaks and control reaches the WorkManager fallback; any other value would return after
         // reporting the failure.
         LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow flow = LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow.ForegroundServiceThenWorkManagerWorker;

         try {
            serviceStarter.startService(applicationContext, BackgroundTriggerAllForegroundService.class, workData, callback);
            // A successful start returns here, so the WorkManager job is built only when
            // startService throws.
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
         // Failures outside the start call end here and return without trying the fallback,
         // including an exception thrown by the callback inside the inner catch.
         FirebaseCrashlytics.getInstance().recordException(exception);
         String localizedMessage = exception.getLocalizedMessage();
         Log.e("Service", localizedMessage == null ? exception.toString() : localizedMessage, exception);
         return;
      }

      // Fall back to a unique WorkManager job when the foreground service could not be started.
      try {
         // The worker gets the same arguments the service would have received, converted by
         // toData.
         OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BackgroundTriggerGeoFenceListenableWorker.class).setInputData(workData.toData()).build();
         // One fixed unique name with APPEND_OR_REPLACE chains each new trigger behind any pending
         // job of that name, or replaces the chain if the earlier work failed or was cancelled, so
         // triggers run one at a time.
         WorkManager.getInstance(applicationContext.getApplicationContext())
               .enqueueUniqueWork("DraraRex-Geo-Fence_Triggered-Event", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
         callback.onStatus("LibraryBackgroundWorkHelper", "Work Enqueued");
      } catch (Exception enqueueException) {
         try {
            String localizedMessage = enqueueException.getLocalizedMessage();
            callback.onStatus("startForegroundServiceOrAlternate", "Failed to Enqueue Work Request: " + (localizedMessage == null ? enqueueException.toString() : localizedMessage));
            callback.onError(enqueueException);
         } catch (Exception callbackException) {
            // An exception from the callback while it reports an enqueue failure is recorded and
            // logged here, so this step does not throw to the caller.
            FirebaseCrashlytics.getInstance().recordException(callbackException);
            String localizedMessage = callbackException.getLocalizedMessage();
            Log.e("Service", localizedMessage == null ? callbackException.toString() : localizedMessage, callbackException);
         }
      }
   }
}
