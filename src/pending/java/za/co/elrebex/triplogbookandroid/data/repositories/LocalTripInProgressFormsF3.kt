package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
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
