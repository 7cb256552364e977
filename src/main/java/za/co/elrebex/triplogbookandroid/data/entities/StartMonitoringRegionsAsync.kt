/*
 * Turns a list of geofence models into the location library's models and asks the library helper
 * to monitor them, with triggers sent to GeoFenceTriggeredReceiver. Once the helper's deferred
 * result arrives, its log output goes to the local log and then to LocalGeoFence.logMessage. The
 * stored registration flag is then set through markRegistered on success or markNotRegistered on
 * failure. A thrown exception follows the same path of logging, marking not registered and
 * returning a failure. Database calls run in the passed scope, while the helper's work runs in the
 * calling coroutine's own scope.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import app.location.GeoFenceModel as LocationGeoFenceModel
import app.model2.GeoFenceModel
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.brivevo.librarylocation.geofences.LibraryLocationGeoFenceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.location.GeoFenceTriggeredReceiver
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import kotlin.coroutines.coroutineContext

/**
 * Returns success only for an empty list or a helper success. Each path, including the exception
 * path, waits for the registration flag to be written before it returns.
 */
internal suspend fun List<GeoFenceModel>.startMonitoringRegionsAsync(
    database: ProjectDatabase,
    scope: CoroutineScope,
    context: Context,
    logTag: String,
    logHeading: String
): InsertTripResult {
    val tag = logTag
    val heading = logHeading
    // Nothing to monitor: only mark the registration as done.
    if (this.isEmpty()) {
        LocalGeoFenceRegistration.markRegistered(database, scope).await()
        return InsertTripResult.InsertTripSuccess(true)
    }
    // Scope of the coroutine running this body; the helper's work is bound to it.
    val ownScope = CoroutineScope(coroutineContext)
    try {
        // The registration options (transitions, dwell delay, responsiveness) the helper registers
        // with.
        val location = LocalGeoFence.getGeoFenceRegistrationOptionsAsyncBody(database, scope)
        // Each item is copied field by field, and the radius is widened to a Double for the
        // library model, so 150 becomes 150.0.
        val list: ArrayList<LocationGeoFenceModel> = arrayListOf()
        for (geoFenceItem in this) {
            list.add(
                element = LocationGeoFenceModel(
                    geoFenceIdParam = geoFenceItem.geoFenceId,
                    geoFenceNameParam = geoFenceItem.geoFenceName,
                    geoFenceLatitudeParam = geoFenceItem.geoFenceLatitude,
                    geoFenceLongitudeParam = geoFenceItem.geoFenceLongitude,
                    geoFenceRadiusParam = geoFenceItem.geoFenceRadius.toDouble(),
                    geoFenceRegisterArrivalParam = geoFenceItem.geoFenceRegisterArrival,
                    geoFenceRegisterDepartureParam = geoFenceItem.geoFenceRegisterDeparture
                )
            )
        }
        val libraryLocationGeoFenceHelper = LibraryLocationGeoFenceHelper(context.applicationContext)
        val useExactAlarm = ProjectConstants.useExactAlarm()
        // The call takes the receiver class that handles triggers, the options, 4_000L, the own
        // scope and the exact-alarm flag. Await suspends until the helper finishes.
        val registerWithAsyncResponse = libraryLocationGeoFenceHelper.registerForGeoFenceMonitoringAsync(
            list,
            GeoFenceTriggeredReceiver::class.java,
            location,
            4_000L,
            ownScope,
            useExactAlarm
        ).await()
        // Null outputs fall back to fixed text, so the log entry and any failure exception always
        // carry a message.
        val logMessage = registerWithAsyncResponse.logOutput ?: "No output from geofence registration request."
        val userMessage = registerWithAsyncResponse.userOutput ?: "No information available."
        val mainJob = LocalLog.addLog(
            logTag = tag,
            logHeading = heading,
            logData = logMessage,
            isQueued = false,
            uploadToServer = false,
            database = database,
            scope = scope
        )
        // Joining waits for the log row to be written, so the log entry is stored before the flag
        // update and the return.
        mainJob.join()
        LocalGeoFence.logMessage(logMessage)
        // The user-facing text, not the log text, becomes the message of the failure's exception.
        return if (registerWithAsyncResponse.isSuccess) {
            LocalGeoFenceRegistration.markRegistered(database, scope).await()
            InsertTripResult.InsertTripSuccess(true)
        } else {
            LocalGeoFenceRegistration.markNotRegistered(database, scope).await()
            InsertTripResult.InsertTripFailure(Exception(userMessage))
        }
    } catch (e: Exception) {
        // When the exception has no localized message, toString is used so the log entry is never
        // blank.
        val errorMessage = e.localizedMessage ?: e.toString()
        LocalLog.addLog(
            logTag = tag,
            logHeading = heading,
            logData = "Register for Geofence Monitoring Error: $errorMessage",
            isQueued = false,
            uploadToServer = false,
            database = database,
            scope = scope
        ).join()
        LocalGeoFence.logMessage(errorMessage)
        // The exception path also marks the registration as not registered before returning the
        // original exception as the failure.
        LocalGeoFenceRegistration.markNotRegistered(database, scope).await()
        return InsertTripResult.InsertTripFailure(e)
    }
}
