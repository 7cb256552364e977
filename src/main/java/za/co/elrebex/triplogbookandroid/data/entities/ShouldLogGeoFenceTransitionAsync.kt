/*
 * Decides whether a geofence transition should be logged as a live-track event, and returns that
 * decision. An OUT transition always returns true without reading the database. For any other
 * transition, the code reads whether auto-triggered vehicles exist and whether background location
 * tracking is enabled. It then returns true for DWELL only when vehicles exist and tracking is on.
 * For IN with vehicles, it returns true only when tracking is off; for IN without vehicles, it
 * returns true. Any other transition also returns true. A message explaining the decision is built
 * up along the way, saved to the local log and printed to the console before returning.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationFenceTransition
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun CoroutineScope.shouldLogGeoFenceTransitionAsync(geoFenceTransition: EnumLibraryLocationFenceTransition, db: ProjectDatabase, coroutineExceptionHandler: CoroutineScope): Boolean {
    var logLiveTrackEvent = false
    var logMsg = "shouldLogGeoFenceTransitionAsync called."

    if (geoFenceTransition == EnumLibraryLocationFenceTransition.OUT) {

        logMsg += " Transition is OUT. Must Log."
        logLiveTrackEvent = true
    } else {
        // The vehicle query runs on the receiver scope, while the setting query uses the
        // coroutineExceptionHandler parameter.
        val hasAutoTriggeredVehiclesDeferred = LocalVehicle.hasAutoTriggeredVehiclesAsync(db, this)
        val hasAutoTriggeredVehicles = hasAutoTriggeredVehiclesDeferred.await()

        val isBackgroundLocationTrackingEnabledOnServerDeferred = LocalSetting.isBackgroundLocationTrackingEnabledAsync(db, coroutineExceptionHandler)
        val isBackgroundLocationTrackingEnabledOnServer = isBackgroundLocationTrackingEnabledOnServerDeferred.await()

        when (geoFenceTransition)
        {
            EnumLibraryLocationFenceTransition.DWELL -> {
                    logMsg += " Transition is DWELL."

                    if (hasAutoTriggeredVehicles) {
                        // With vehicles present, a DWELL is logged exactly when tracking is
                        // enabled. For example, tracking on gives true and tracking off gives
                        // false.
                        logLiveTrackEvent = isBackgroundLocationTrackingEnabledOnServer
                        logMsg += " Has vehicles with Auto Trip Triggers. Live tracking is $isBackgroundLocationTrackingEnabledOnServer. ${if (!isBackgroundLocationTrackingEnabledOnServer) "Must Log." else "Ignore transition."}"
                    } else
                        logMsg += " No vehicles with Auto trip triggers. Ignore Transition."
                }
            EnumLibraryLocationFenceTransition.IN -> {
                    logMsg += " Transition is IN."

                    if (hasAutoTriggeredVehicles) {
                        // IN is the reverse of DWELL. With vehicles present, tracking on gives
                        // false and tracking off gives true.
                        logLiveTrackEvent = !isBackgroundLocationTrackingEnabledOnServer
                        logMsg += " Has vehicles with Auto Trip Triggers. Live tracking is $isBackgroundLocationTrackingEnabledOnServer. ${if (logLiveTrackEvent) "Must Log." else "Ignore transition."}"
                    } else {
                        logMsg += " No vehicles with Auto trip triggers. Will process this in any event."
                        logLiveTrackEvent = true
                    }
                }
            else -> {
                    logMsg += " Transition is not IN or DWELL. This shouldn't happen."
                    // Transitions other than OUT, IN and DWELL fall back to logging, so nothing
                    // unexpected is silently dropped.
                    logLiveTrackEvent = true
                }
        }
    }

    var saveLocalLogDeferred = LocalLog.saveLogAsync("Geo Fence & Location Triggers", "LocalGeoFence", logMsg, false, false, db, coroutineExceptionHandler)
    // This waits for the log entry to be saved so the record exists before the decision is
    // returned.
    saveLocalLogDeferred.join()
    LocalGeoFence.logToConsole(logMsg)

    return logLiveTrackEvent
}
