/*
 * Refreshes geofence monitoring from the places stored in the local database, and lets only one
 * such run proceed at a time by way of a "running" flag that is read and written through the
 * context. While the flag is set, the code loads the places. If there are any, it updates the
 * geofences from them, refreshes them and registers the latest ones. If there are none, it removes
 * existing registrations and marks the registration status as done. Any exception inside the try
 * is logged, the status is marked false and a failure result is returned. The flag is cleared
 * before returning on both paths.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun CoroutineScope.registerForGeoFenceMonitoringGetPlacesAsync(context: Context, className: String, methodName: String, db: ProjectDatabase, coroutineExceptionHandler: CoroutineScope): InsertTripResult {
    // A second call made while a run is in progress returns success at once and does no work, so
    // callers cannot tell a skipped run from a completed one.
    if (LocalGeoFence.isGetPlacesRegistrationRunning(context))//already running
        return InsertTripResult.InsertTripSuccess(true)
    else {
        LocalGeoFence.setGetPlacesRegistrationRunning(true, context)
        LocalGeoFence.logMessage(className, methodName, "Register for Geo Fence Monitoring Get Places", db, coroutineExceptionHandler)
    }

    // The try is used as an expression: its value is the awaited result of
    // registerLatestGeoFencesAsync, the awaited removal result, or the failure built in the catch.
    val insertTripResult: InsertTripResult = try {
        val localPlaceListDeferred = LocalPlace.getLocalPlacesAsync(db, coroutineExceptionHandler)
        val localPlaceList = localPlaceListDeferred.await()
        if (localPlaceList != null && localPlaceList.isNotEmpty()) {
            LocalGeoFence.updateGeoFencesFromPlacesAsync(localPlaceList, db, coroutineExceptionHandler).await()

            // This is run on the extension receiver scope rather than the
            // coroutineExceptionHandler parameter, and join makes the refresh finish before the
            // latest fences are registered.
            LocalGeoFence.refreshGeoFencesAsync(db, this@registerForGeoFenceMonitoringGetPlacesAsync).join()
            LocalGeoFence.logMessage(className, methodName, "Update of Geo Fence in local db Succeeded! Starting Registration of Latest...", db, coroutineExceptionHandler)
            val localGeoFenceDeferred = LocalGeoFence.registerLatestGeoFencesAsync(context, methodName, className, db, coroutineExceptionHandler)
            localGeoFenceDeferred.await()
        } else {
            //for some reason LocalPlace list is empty
            val localGeoFenceListDeferred = LocalGeoFence.removeGeoFenceRegistrationsAsync(context, methodName, className, true, db, coroutineExceptionHandler)
            val result = localGeoFenceListDeferred.await()
            // The status is marked true even when there are no places, since having nothing to
            // monitor counts as a finished registration.
            LocalGeoFence.updateRegistrationStatusAsync(true, coroutineExceptionHandler, context).join()

            result
        }
    } catch (e: Exception) {
        LocalGeoFence.logMessage(className, methodName, "Local Data - Error retrieving latest Places from local db: ${e.localizedMessage ?: e}", db, coroutineExceptionHandler)
        // The status is marked false so the failed registration is recorded before the failure
        // result is built.
        LocalGeoFence.updateRegistrationStatusAsync(false, coroutineExceptionHandler, context).join()
        InsertTripResult.InsertTripFailure(e)
    }

    // The flag is cleared on the success path and after a caught exception, so the next call can
    // run.
    LocalGeoFence.setGetPlacesRegistrationRunning(false, context)
    return insertTripResult
}
