/*
 * Gives the LocalAutoLoggingError companion helpers the names and parameter forms that the alert
 * repositories call them by. Most functions pass their arguments straight through and hand back
 * the helper's Job or Deferred, so callers must join or await it to see the change. toModel maps
 * through the shared mapper. getHeaderNotificationNotSeen runs in its own IO scope and keeps a
 * single alert. updateLongRunningTripDuration uses the database singleton rather than a passed-in
 * database, and the userId parameters are not used.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.*

import app.mapper.AutoLoggingErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLongRunningTripSource

/* The names the alert repositories call the stored-alert helpers by. */

fun LocalAutoLoggingError.toModel(): AutoLoggingError = AutoLoggingErrorMapper.instance.toModel(this)

/** Alerts older than 30 days. */
fun LocalAutoLoggingError.Companion.deleteExpiredAutoLoggingErrors(db: ProjectDatabase, scope: CoroutineScope): Job =
    deleteLocalAutoLoggingErrorsOlderThanDays(db, scope)

/**
 * Returns the delete Job without waiting; callers that need the row gone must join it.
 */
fun LocalAutoLoggingError.Companion.deleteAutoLoggingErrorById(errorId: String, db: ProjectDatabase, scope: CoroutineScope): Job =
    deleteLocalAutoLoggingError(errorId, db, scope)

/**
 * Passes straight through to the helper that deletes all stored alerts.
 */
fun LocalAutoLoggingError.Companion.deleteAllAutoLoggingErrors(db: ProjectDatabase, scope: CoroutineScope): Job =
    deleteLocalAutoLoggingErrorsAll(db, scope)

/**
 * Delegates to the helper that marks the alert with this id as seen only when it is not already
 * seen.
 */
fun LocalAutoLoggingError.Companion.updateAutoLoggingAsSeenIfNotSeenById(errorId: String, db: ProjectDatabase, scope: CoroutineScope): Job =
    updateLocalAutoLoggingErrorSeenIfNotAlreadySeen(errorId, db, scope)

/**
 * Marking an alert type as seen maps onto the helper that updates its header notification seen
 * state.
 */
fun LocalAutoLoggingError.Companion.updateAutoLoggingAsSeenIfNotSeenByType(type: EnumAutoLoggingErrorType, db: ProjectDatabase, scope: CoroutineScope): Job =
    updateLocalAutoLoggingErrorHeaderNotificationSeen(type, db, scope)

/** The stored alert of this type whose header notification was not seen yet, or null. */
fun LocalAutoLoggingError.Companion.getHeaderNotificationNotSeen(type: EnumAutoLoggingErrorType, db: ProjectDatabase, userId: String?): Deferred<LocalAutoLoggingError?> =
    CoroutineScope(Dispatchers.IO).async {
        // Runs in a fresh IO scope rather than a caller's scope, so cancelling the caller does not
        // cancel it. Several unseen alerts give the first in the helper's order, and a null list
        // gives null.
        getLocalAutoLoggingErrorHeaderNotificationNotSeen(type, db, this).await()?.firstOrNull()
    }

/** Sets the running time of the long-running-trip alert of this trip in progress. */
fun LocalAutoLoggingError.Companion.updateLongRunningTripDuration(tripInProgressId: String, duration: Long, userId: String?, scope: CoroutineScope): Job =
    updateLocalAutoLoggingErrorLongRunningTripWithRelatedTripInProgressId(tripInProgressId, duration, ProjectDatabase.getInstance(), scope)

/**
 * Returns the insert Job unawaited; ordering against later reads depends on the caller joining it.
 */
fun LocalAutoLoggingError.Companion.insertAsync(theError: AutoLoggingError, db: ProjectDatabase, scope: CoroutineScope): Job =
    insertAutoLoggingError(theError, db, scope)

fun LocalAutoLoggingError.Companion.upsertForLongRunningTripAsync(
    theError: AutoLoggingError,
    longRunningTripSource: EnumLongRunningTripSource,
    db: ProjectDatabase,
    scope: CoroutineScope
): Deferred<Any> = upsertLocalAutoLoggingErrorLongRunningTripWithRelatedTripInProgressId(theError, longRunningTripSource, db, scope)
