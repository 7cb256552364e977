package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/* The names the alert repository reads the trip in progress by. */

/** The table holds only the trip that is running, so its row is the ongoing trip. */
fun LocalTripInProgress.Companion.getOngoingTripAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalTripInProgress?> =
    getLocalTripInProgressAsync(db, scope)

val LocalTripInProgress.isRunning: Boolean
    get() = tripStartDateTimeUTCLong > 0L

val LocalTripInProgress.startedAt: Long
    get() = tripStartDateTimeUTCLong

val LocalTripInProgress.id: String
    get() = tripInProgressId

/** The user was told about the long-running trip: the time is kept and the pending warning cleared. */
fun LocalTripInProgress.Companion.clearTripInProgressAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Unit> =
    scope.async { db.localTripInProgressDao().setTripFlag(app.device.DeviceHelper.utcNowMillis(), false) }

/** Where and when the trip was last checked for an auto-created place. */
fun LocalTripInProgress.Companion.updateLastEvalCreatePlaceInfo(lon: Double?, lat: Double?, db: ProjectDatabase, scope: CoroutineScope): kotlinx.coroutines.Job =
    scope.launch { db.localTripInProgressDao().setCoordinates(app.device.DeviceHelper.utcNowMillis(), lat ?: 0.0, lon ?: 0.0) }
