package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.RouteAttributes
import za.co.elrebex.triplogbookandroid.models.TripReason

/*
 * Trip-reason helpers under the names the trip-reason repository calls them by.
 */

/** With reuseExisting off a reason whose description is already stored comes back as a Duplicate error. */
fun LocalTripReason.Companion.insertAsync(reason: TripReason, reuseExisting: Boolean, db: ProjectDatabase, scope: CoroutineScope): Deferred<Result2<TripReason>> =
    insertTripReasonAsync(reason, reuseExisting, db, scope)

fun LocalTripReason.Companion.updateAsync(reason: TripReason, db: ProjectDatabase, scope: CoroutineScope): Deferred<Result2<Boolean>> =
    updateLocalTripReasonAsync(reason, db, scope)

fun LocalTripReason.Companion.delete(reasonId: String, db: ProjectDatabase, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.IO) { db.tripReasonDao().deleteLocalTripReason(reasonId) }

fun LocalRouteAttributes.Companion.getRouteAttributesUsingTripReasonAsDefaultAsync(
    db: ProjectDatabase, scope: CoroutineScope, reasonId: String
): Deferred<List<RouteAttributes>?> = getRouteAttributesWithReasonIdAsync(db, scope, reasonId)

/**
 * The stored trip in progress loses the reason being deleted. It runs on the calling thread, so
 * inside a transaction it commits or rolls back with the rest.
 */
fun LocalTripInProgress.Companion.clear(db: ProjectDatabase, scope: CoroutineScope, reasonId: String) =
    db.tripInProgressDao().clearTripReason(reasonId, "", "", "", 0L)
