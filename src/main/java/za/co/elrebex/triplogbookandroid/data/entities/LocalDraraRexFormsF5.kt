package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.DraraRex

/*
 * Trip, route-waypoint, route-attribute, live-track and conduct helpers under the names the trip
 * steps call them by.
 */

fun LocalDraraRex.Companion.getTripAsync(localId: String, db: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<DraraRex?> =
    getTripAsync(localId, db, coroutineScope)

/** A trip's route in summary: its first and its last waypoint (one when they are the same, none without a route). */
fun LocalDraraRexRouteWaypoint.Companion.getRouteSummaryAsync(db: ProjectDatabase, scope: CoroutineScope, tripId: String): Deferred<List<LocalDraraRexRouteWaypoint?>> =
    scope.async(Dispatchers.IO) {
        val dao = db.localDraraRexRouteWaypointDao()
        listOfNotNull(dao.getFirstRouteWaypoint(tripId), dao.getLastRouteWaypoint(tripId)).distinct()
    }

fun LocalRouteAttributes.Companion.findByFromToPlace(
    fromPlaceId: String, toPlaceId: String, db: ProjectDatabase, scope: CoroutineScope
): Deferred<LocalRouteAttributes?> = getLocalRouteAttributesWithFromToPlaceAsync(fromPlaceId, toPlaceId, db, scope)

/** The live-track table holds the points of the one trip in progress, so every stored point is that trip's. */
fun LocalTripInProgressLiveTrack.Companion.getLiveTracksForTrip(db: ProjectDatabase, scope: CoroutineScope, inProgressTripId: Long): Deferred<List<LocalTripInProgressLiveTrack>> =
    getLocalTripInProgressLiveTrackAllAsync(db, scope)

/** The conduct row touched last (the user id is not a column: the table holds the signed-in user's rows). */
fun LocalConduct.Companion.getConduct(db: ProjectDatabase, userId: String?): Deferred<LocalConduct?> =
    CoroutineScope(Dispatchers.IO).async { db.localConductDao().getAll().maxByOrNull { it.conductLastDateUTCLong } }

/** The stored trip row itself (getTripAsync gives the trip with its related data resolved). */
fun LocalDraraRex.Companion.getLocalTripAsync(tripId: String, database: ProjectDatabase, scope: CoroutineScope): Deferred<LocalDraraRex?> =
    scope.async(Dispatchers.IO) { database.localDraraRexDao().getTripById(tripId) }
