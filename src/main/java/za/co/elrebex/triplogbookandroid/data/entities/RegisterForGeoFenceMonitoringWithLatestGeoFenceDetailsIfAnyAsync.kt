/*
 * Re-registers geofences from the latest geofence details stored locally, and guards itself with
 * its own "running" flag kept through the context. It reads the user's last location and a pair
 * from the database: a flag saying whether all details are accurate, plus the geofence list. The
 * distance threshold is computed only when the flag is true, the list is non-empty and a location
 * exists, and it is only logged. An empty or null list removes all registrations, marks the status
 * as done and returns success. Otherwise the code removes old registrations, registers the list,
 * and on success records the registration time and status. The finally block clears the flag on
 * every exit, including exceptions.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import app.model2.GeoFenceModel
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun CoroutineScope.registerForGeoFenceMonitoringWithLatestGeoFenceDetailsIfAnyAsync(context: Context, className: String, methodName: String, db: ProjectDatabase, coroutineExceptionHandler: CoroutineScope): InsertTripResult {
    if (LocalGeoFence.isLatestDetailsRegistrationRunning(context))//already running
        return InsertTripResult.InsertTripSuccess(true)
    else {
        LocalGeoFence.setLatestDetailsRegistrationRunning(true, context)
        LocalGeoFence.logMessage(className, methodName, "Re-registering Geofences With Latest Geofence Details based on user last location - Local only.", db, coroutineExceptionHandler)
    }

    try {
    var geoFenceModelList: MutableList<GeoFenceModel>?

    //-------------------------
    //Get last user position
    val lastUserLocationDeferred = LocalGeoFence.getLastUserLocationAsync(db, coroutineExceptionHandler)
    val lastUserLocation: LatLng? = lastUserLocationDeferred.await()

    //-------------------------
    //Get latest Geofence details from db if any have been previously registered
    var allAccurate = false

    // In the pair, first is the all-accurate flag and second is the geofence list, which may be
    // null.
    val geoGetDetailsDeferred: Deferred<Pair<Boolean, MutableList<GeoFenceModel>?>> = LocalGeoFence.getLatestGeoFenceDetailsAsync(db, coroutineExceptionHandler)
    val newGeoFenceModelList: Pair<Boolean, MutableList<GeoFenceModel>?> = geoGetDetailsDeferred.await()
    allAccurate = newGeoFenceModelList.first
    geoFenceModelList = newGeoFenceModelList.second

    //-------------------------
    //If all accurate and still have user position then get the distance threshold
    if (allAccurate && !geoFenceModelList.isNullOrEmpty() && lastUserLocation != null) {
        // The distance is written to the log and used nowhere else in this function.
        val distanceDeferred: Deferred<Double> = LocalGeoFenceRegistration.getDistanceThresholdAsync(lastUserLocation, geoFenceModelList, db, coroutineExceptionHandler)
        val distanceToClosestGeoFence = distanceDeferred.await()
        LocalGeoFence.logMessage(className, methodName, "Geo Fence distance threshold for new registration is $distanceToClosestGeoFence", db, coroutineExceptionHandler)
    }

    //if no data in local db then will skip registration
    if (geoFenceModelList.isNullOrEmpty()) {
        // This passes true, as the no-places path in registerForGeoFenceMonitoringGetPlacesAsync
        // does; the re-registration path below passes false.
        LocalGeoFence.removeGeoFenceRegistrationsAsync(context, methodName, className, true, db, coroutineExceptionHandler).await()
        LocalGeoFence.logMessage(className, methodName, "No Geo fences need monitoring.", db, coroutineExceptionHandler)
        LocalGeoFence.updateRegistrationStatusAsync(true, coroutineExceptionHandler, context).join()
        LocalGeoFence.setLatestDetailsRegistrationRunning(false, context)
        return InsertTripResult.InsertTripSuccess(true)
    }

    //-------------------------------
    LocalGeoFence.logMessage(className, methodName, "Force new geofence registration was requested.  Removing all old registrations and registering new if any.", db, coroutineExceptionHandler)
    LocalGeoFence.removeGeoFenceRegistrationsAsync(context, methodName, className, false, db, coroutineExceptionHandler).await()

    // This joins the entries into one string for the log. For example, entries named Home with id
    // 1 and Work with id 2 give "Home (1), Work (2)". The first entry is detected by the
    // accumulator still being the empty start value.
    val registeredFencesStr = geoFenceModelList.fold("") { acc, geoFenceModel ->
        if (acc == "") "${geoFenceModel.geoFenceName} (${geoFenceModel.geoFenceId})"
        else "$acc, ${geoFenceModel.geoFenceName} (${geoFenceModel.geoFenceId})"
    }

    val msg = "The following geofences will be registered for monitoring if not already one so: $registeredFencesStr"
    LocalGeoFence.logMessage(className, methodName, msg, db, coroutineExceptionHandler)

    // The list is smart-cast to non-null here, because the isNullOrEmpty check above has already
    // returned on null.
    val insertTripResultDeferred = LocalGeoFence.registerGeoFencesAsync(context, geoFenceModelList, methodName, className, db, coroutineExceptionHandler)

    val insertTripResult: InsertTripResult = insertTripResultDeferred.await()

    if (insertTripResult is InsertTripResult.InsertTripSuccess) {
        var statusMsg = "Geofence Registration succeeded for fences: $registeredFencesStr"
        LocalGeoFence.logMessage(className, methodName, statusMsg, db, coroutineExceptionHandler)
        // The last-registration record and the status are updated only on success; the failure
        // branch only logs.
        LocalGeoFenceLastTriggered.updateLastRegistrationAsync(db, coroutineExceptionHandler).await()
        LocalGeoFence.updateRegistrationStatusAsync(true, coroutineExceptionHandler, context).join()
        LocalGeoFence.setLatestDetailsRegistrationRunning(false, context)
    } else {
        var statusMsg = "Error Registering for Geofence Monitoring"

        if (insertTripResult is InsertTripResult.InsertTripFailure)
            // This uses the exception's toString when it has no localized message. A result that
            // is neither Success nor Failure keeps the generic message.
            statusMsg = insertTripResult.exception.localizedMessage ?: insertTripResult.exception.toString()

        LocalGeoFence.logMessage(className, methodName, statusMsg, db, coroutineExceptionHandler)
        LocalGeoFence.setLatestDetailsRegistrationRunning(false, context)
    }

    return insertTripResult
    } finally {
        // This runs after every return and after any exception, so the flag can never stay set.
        LocalGeoFence.setLatestDetailsRegistrationRunning(false, context)
    }
}
