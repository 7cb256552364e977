/*
 * Thin suspend wrappers for the background trip trigger read and write its local tables: trip in
 * progress, route waypoints, live track, geofence holds, alerts, places and connected vehicles.
 * Nearly every function goes through the private query helper, so a failure turns into a logged
 * database error plus a fallback value, and the caller keeps running. Several functions await a
 * Deferred from the entity companions with the repository's database and coroutine scope. The
 * others run a DAO call themselves on Dispatchers.IO. GetTripInProgressRouteLastInserted reuses
 * the waypoint count query, and updateTripInProgressFromPlace is the only blocking entry point,
 * for callers outside coroutines.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import app.mapper.TripInProgressRouteMapper
import app.model2.GeoFenceLastTriggered
import app.model2.GeoFenceModel
import app.model2.TripInProgress
import app.model2.VehicleBasicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFencesTriggeredTempHoldBeforeProcess
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom
import za.co.elrebex.triplogbookandroid.models.TripInProgressRoute
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/*
 * The queries RepositoryBackgroundTripTrigger makes for the trip trigger. Each one logs a database
 * error and answers its empty value (0, false, null) instead of throwing.
 */

private suspend fun <T> RepositoryBackgroundTripTrigger.query(empty: T, block: suspend () -> T): T =
    try {
        // Runs the read or write inside the caller's coroutine. Any Exception it throws, including
        // one from mapping the rows afterwards, lands in the catch below.
        block()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
        // The caller receives the fallback it passed in, so a failed read cannot be told apart
        // from a genuinely empty one.
        empty
    }

/**
 * Fallback is 0. GetTripInProgressRouteLastInserted therefore treats a failed count like "fewer
 * than two waypoints".
 */
internal suspend fun getNumberOfExistingTripInProgressWaypointEntries(repo: RepositoryBackgroundTripTrigger): Int =
    repo.query(0) { LocalTripInProgressRoute.countLocalTripInProgressRouteEntriesAsync(repo.database(), repo.coroutineScope()).await() }

/**
 * Answers Unit whether or not the delete succeeded; a failure shows only in the log.
 */
internal suspend fun deleteGeoFencesTriggeredTempHoldProcessUpdateWithDateOrOlder(timestamp: Long, repo: RepositoryBackgroundTripTrigger) =
    repo.query(Unit) { LocalGeoFencesTriggeredTempHoldBeforeProcess.deleteGeoFencesTriggeredTempHoldProcessUpdateWithTimestampAsync(timestamp, repo.database(), repo.coroutineScope()).await() }

/**
 * A failed read answers false, the same as "no trip in progress".
 */
internal suspend fun DoWeHaveATripInProgress(repo: RepositoryBackgroundTripTrigger): Boolean =
    repo.query(false) { LocalTripInProgress.doWeHaveATripInProgressAsync(repo.database(), repo.coroutineScope()).await() }

internal suspend fun getAutoLoggingErrorLastNotifiedUTC(repo: RepositoryBackgroundTripTrigger): Long? =
    repo.query(null) { LocalAutoLoggingError.getLocalAutoLoggingErrorLastNotified(repo.database(), repo.coroutineScope()).await() }

/** When an alert of the type was last inserted, or null when there is none. */
internal suspend fun getAutoLoggingErrorTypeLastInsterUTC(type: ProjectConstants.EnumAutoLoggingErrorType, repo: RepositoryBackgroundTripTrigger): Long? =
    repo.query(null) {
        // Loads every stored alert and filters in memory, matching the stored type string against
        // the enum constant's name. For example, rows of this type at 100 and 250 give 250. No
        // matching rows give null from maxOfOrNull.
        withContext(Dispatchers.IO) { repo.database().localAutoLoggingErrorDao().getAll() }
            .filter { it.autoLogType == type.name }.maxOfOrNull { it.autoLogErrorDateTimeUTCLong }
    }

internal suspend fun getGeoFenceFilteredNullOrIsDeleted(fenceId: String, repo: RepositoryBackgroundTripTrigger): GeoFenceModel? =
    repo.query(null) { LocalGeoFence.getGeoFenceAsync(fenceId, repo.database(), repo.coroutineScope()).await() }

/**
 * True when at least one status row exists for this fence and transition key. A count of 1 gives
 * true, 0 gives false.
 */
internal suspend fun doesGeoFenceAlreadyHaveToTransitionStatus(fenceId: String, transition: ProjectConstants.EnumRegionTransition, repo: RepositoryBackgroundTripTrigger): Boolean =
    repo.query(false) { withContext(Dispatchers.IO) { repo.database().localGeoFenceTransitionStatusDao().count(fenceId, transition.key) > 0 } }

/**
 * Each held row is mapped with valueOf on the stored transition string, which matches only an enum
 * constant name. A string that matches none throws, and query then makes the whole list null
 * rather than skipping that row.
 */
internal suspend fun getGeoFencesTriggeredTempHoldProcessUpdateWithRegisterSuccessFrom(timestamp: Long, repo: RepositoryBackgroundTripTrigger): List<GeoFenceLastTriggered>? =
    repo.query(null) {
        (LocalGeoFencesTriggeredTempHoldBeforeProcess.getGeoFencesTriggeredTempHoldForProcessUpdateWithTimestampAsync(timestamp, repo.database(), repo.coroutineScope()).await()
            as List<LocalGeoFencesTriggeredTempHoldBeforeProcess>?)?.map { GeoFenceLastTriggered(it.triggeredGeoFencePlaceId, ProjectConstants.EnumRegionTransition.valueOf(it.triggeredTransition), it.triggeredDateTimeUTCLong, false) }
    }

internal suspend fun getOrderedLastLocationLoggedDateTime(repo: RepositoryBackgroundTripTrigger): Long =
    repo.query(0L) { LocalLastLocationLog.getLocalLastLocationTimeInUTCMillsAsync(repo.database(), repo.coroutineScope()).await() }

internal suspend fun GetTripInProgress(repo: RepositoryBackgroundTripTrigger): TripInProgress? =
    repo.query(null) { LocalTripInProgress.getTripInProgressAsync(repo.database(), repo.coroutineScope()).await() }

/**
 * Loads all live-track points and keeps only those strictly after the given time. With after =
 * 1000, points at 1000 and 1001 leave only 1001.
 */
internal suspend fun GetTripInProgressSemiColonedLatLongLiveTrackingListAfter(after: Long, repo: RepositoryBackgroundTripTrigger): List<LocalTripInProgressLiveTrack>? =
    repo.query(null) { withContext(Dispatchers.IO) { repo.database().localTripInProgressLiveTrackDao().getAllLiveTracks().filter { it.logDateTimeUTCLong > after } } }

internal suspend fun GetTripInProgresLiveTrackingdLastInsterted(repo: RepositoryBackgroundTripTrigger): LocalTripInProgressLiveTrack? =
    repo.query(null) { withContext(Dispatchers.IO) { repo.database().localTripInProgressLiveTrackDao().getLiveTrack() } }

/**
 * No first waypoint, or a failed read, gives null; otherwise the row is mapped with a null second
 * argument.
 */
internal suspend fun GetTripInProgressRouteFirsInserted(repo: RepositoryBackgroundTripTrigger): TripInProgressRoute? =
    repo.query(null) {
        (LocalTripInProgressRoute.getLocalTripInProgressRouteFirstInsertedAsync(repo.database(), repo.coroutineScope()).await() as LocalTripInProgressRoute?)
            ?.let { TripInProgressRouteMapper.instance.toModel(it, null) }
    }

/** The last waypoint; with excludeFirst, none while the first is the only one. */
internal suspend fun GetTripInProgressRouteLastInserted(excludeFirst: Boolean, repo: RepositoryBackgroundTripTrigger): TripInProgressRoute? =
    repo.query(null) {
        // First reads the last waypoint. With excludeFirst, a second query then counts the
        // waypoints. One stored waypoint gives null, two give the mapped last one. A failed count
        // falls back to 0, so it also gives null.
        val last = LocalTripInProgressRoute.getLocalTripInProgressRouteLastInsertedAsync(repo.database(), repo.coroutineScope()).await() as LocalTripInProgressRoute?
        if (last == null || excludeFirst && getNumberOfExistingTripInProgressWaypointEntries(repo) < 2) null
        else TripInProgressRouteMapper.instance.toModel(last, null)
    }

/**
 * The explicit type argument lets the fallback Pair(null, null) be typed as Pair<String?, Long?>.
 */
internal suspend fun GetTripPossibleFrom(repo: RepositoryBackgroundTripTrigger): Pair<String?, Long?> =
    repo.query<Pair<String?, Long?>>(Pair(null, null)) {
        val possibleFrom = LocalTripPossibleFrom.getLocalTripPossibleFromAsync(repo.database(), repo.coroutineScope()).await()
        // Keeps only the place id of the first element, null when there is no place, and passes
        // the second value through unchanged.
        Pair(possibleFrom.first?.placeId, possibleFrom.second)
    }

internal suspend fun GetVehicleInfoConnectedDeviceWithAddress(address: String, repo: RepositoryBackgroundTripTrigger): VehicleBasicInfo? =
    repo.query(null) {
        // Builds a new Bluetooth repository on every call from this repository's database and
        // context. A failed cast to BaseDatabaseLogger throws, and query turns that into null.
        val bluetooth = RepositoryBluetoothConnectDisconnect(repo.database(), (repo as BaseDatabaseLogger).context)
        // No vehicle linked to the address gives null. A missing vehicle name becomes an empty
        // string, and the device name stays null when the vehicle has no connected device.
        bluetooth.getVehicleIdAssociatedWithBluetoothDeviceUniqueIdentifier(address)?.let { vehicleId ->
            VehicleBasicInfo(vehicleId, bluetooth.getVehicleName(vehicleId) ?: "", repo.getLocalVehicleConnectedDeviceForVehicle(vehicleId)?.deviceName)
        }
    }

/**
 * This one does not go through query, so the insert's own error handling decides what happens on
 * failure.
 */
internal suspend fun storeGeoFencesTriggeredForProcess(fences: ArrayList<GeoFenceLastTriggered>, repo: RepositoryBackgroundTripTrigger) =
    repo.insertGeoFencesTriggeredTempHoldForProcess(ArrayList(fences.map {
        // Stores the transition by its key, with false, null and 0L filling the remaining
        // constructor fields.
        LocalGeoFencesTriggeredTempHoldBeforeProcess(it.lastTriggeredDateTimeUtc, it.lastTriggeredGeoFencePlaceId, it.lastTriggeredTransition.key, false, null, 0L)
    }))

/** Marks the place a trip ended at as used by a trip at that time. */
fun RepositoryBackgroundTripTrigger.updateTripInProgressFromPlace(placeId: String, tripDateTimeUtc: Long) {
    // Blocks the calling thread until the place update below has finished.
    runBlocking {
        query(Unit) {
            // With no signed-in user, an empty user id is passed. The join makes the blocking wait
            // cover the whole update job.
            LocalPlace.updateLocalPlaceUsedCounters(placeId, null, DataApi.authInfo?.userId ?: "", "Automatic Logging", tripDateTimeUtc, database(), coroutineScope()).join()
        }
    }
}
