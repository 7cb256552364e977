/*
 * Stops geofence monitoring for GeoFenceTriggeredReceiver through the location helper. When the
 * receiver Boolean is true, it first deletes the stored geofences. The helper's log output is
 * written to the local log and passed to LocalGeoFence.logMessage. The result is success, or a
 * failure that carries the user-facing text. Exceptions are logged the same way and returned as
 * failures, and this path updates no registration flag.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.brivevo.librarylocation.geofences.LibraryLocationGeoFenceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.location.GeoFenceTriggeredReceiver
import kotlin.coroutines.coroutineContext

internal suspend fun Boolean.stopMonitoringRegionsAsync(
    database: ProjectDatabase,
    scope: CoroutineScope,
    context: Context,
    logTag: String,
    logHeading: String
): InsertTripResult {
    val tag = logTag
    val heading = logHeading
    // Scope of the coroutine running this body; the helper's work is bound to it.
    val ownScope = CoroutineScope(coroutineContext)

    try {
        // Deletion is joined so it finishes before the helper is asked to unregister.
        if (this) {
            LocalGeoFence.deleteGeoFences(database, scope).join()
        }

        val libraryLocationGeoFenceHelper = LibraryLocationGeoFenceHelper(context.applicationContext)
        val registerWithAsyncResponse = libraryLocationGeoFenceHelper.unregisterForGeoFenceMonitoringAsync(
            GeoFenceTriggeredReceiver::class.java, 4_000L, ownScope
        ).await()
        // Null outputs fall back to fixed text, so the log and any failure message are never null.
        val logMessage = registerWithAsyncResponse.logOutput ?: "No output from geofence registration removal request."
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
        // The log row is written before the result is returned.
        mainJob.join()
        LocalGeoFence.logMessage(logMessage)
        return if (registerWithAsyncResponse.isSuccess) {
            InsertTripResult.InsertTripSuccess(true)
        } else {
            InsertTripResult.InsertTripFailure(Exception(userMessage))
        }
    } catch (e: Exception) {
        val logMessage = e.localizedMessage ?: e.toString()
        LocalLog.addLog(
            logTag = tag,
            logHeading = heading,
            logData = "Unregister for Geofence Monitoring Error: $logMessage",
            isQueued = false,
            uploadToServer = false,
            database = database,
            scope = scope
        ).join()
        LocalGeoFence.logMessage(logMessage)
        return InsertTripResult.InsertTripFailure(e)
    }

}
