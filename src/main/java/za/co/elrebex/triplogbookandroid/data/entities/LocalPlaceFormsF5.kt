/*
 * Exposes place, trip-reason, route-attribute and possible-from lookups as companion extensions,
 * each passing its arguments on to another companion helper. Only the place count adds a step: it
 * awaits the helper inside a new async and turns a null count into 0.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/*
 * Place, trip-reason, route and possible-from helpers under the names the trip steps call them by.
 */

fun LocalPlace.Companion.countAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
    scope.async { countLocalPlacesAsync(db, scope).await() ?: 0 }

/**
 * Returns the helper's Deferred as is, so a null list passes through and is not turned into an
 * empty one.
 */
fun LocalPlace.Companion.getAllAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalPlace>?> =
    getLocalPlacesAsync(db, scope)

/**
 * The nullable placeId goes on untouched, so getLocalPlaceAsync decides what a null id returns.
 */
fun LocalPlace.Companion.getAsync(db: ProjectDatabase, scope: CoroutineScope, placeId: String?): Deferred<LocalPlace?> =
    getLocalPlaceAsync(db, scope, placeId)

/**
 * Unlike the place count, no null-to-zero step is added here: the helper's Deferred<Int> is
 * returned directly.
 */
fun LocalTripReason.Companion.countAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
    countLocalTripReasonsAsync(db, scope)

/**
 * Yields a single possible-from row or null, not a list.
 */
fun LocalTripPossibleFrom.Companion.getPossibleFrom(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalTripPossibleFrom?> =
    getAllAsync(db, scope)

/**
 * The two place ids are passed on in the same order, neither swapped nor checked.
 */
fun LocalRouteAttributes.Companion.findWithFromToPlaceAsync(
    fromPlaceId: String, toPlaceId: String, db: ProjectDatabase, scope: CoroutineScope
): Deferred<LocalRouteAttributes?> = getLocalRouteAttributesWithFromToPlaceAsync(fromPlaceId, toPlaceId, db, scope)

/**
 * Same lookup as findWithFromToPlaceAsync under another name, so both give the same result for the
 * same pair of places.
 */
fun LocalRouteAttributes.Companion.getForPlacesAsync(
    fromPlaceId: String, toPlaceId: String, db: ProjectDatabase, scope: CoroutineScope
): Deferred<LocalRouteAttributes?> = getLocalRouteAttributesWithFromToPlaceAsync(fromPlaceId, toPlaceId, db, scope)
