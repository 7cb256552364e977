package za.co.elrebex.triplogbookandroid.data.entities

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/*
 * Trip-in-progress, live-track, route and polyline helpers under the names the background tracker
 * and the trip steps call them by.
 */

fun LocalTripInProgress.Companion.existsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    doWeHaveATripInProgressAsync(db, scope)

fun LocalTripInProgress.Companion.getInProgress(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalTripInProgress?> =
    getLocalTripInProgressAsync(db, scope)

fun LocalTripInProgressLiveTrack.Companion.getLastInsertedAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalTripInProgressLiveTrack?> =
    getLocalTripInProgressLiveTrackLastInsertedAsync(db, scope)

fun LocalTripInProgressLiveTrack.Companion.save(
    db: ProjectDatabase, scope: CoroutineScope, coord: LatLng, accuracyRadiusInMeters: Int?, dateTimeUtc: Long,
    distanceToPrevious: Double, speed: Double?, speedAccuracy: Double?
): Job = insertLocalTripInProgressLiveTrack(db, scope, coord, accuracyRadiusInMeters, dateTimeUtc, distanceToPrevious, speed, speedAccuracy)

fun LocalTripInProgressRoute.Companion.getLastInsertedAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalTripInProgressRoute?> =
    getLocalTripInProgressRouteLastInsertedAsync(db, scope)

fun LocalTripInProgressPolyline.Companion.getPolylinesAsync(db: ProjectDatabase, scope: CoroutineScope, routeWaypointId: String): Deferred<List<LocalTripInProgressPolyline>> =
    getLocalTripInProgressPolylinesForWaypointAsync(db, scope, routeWaypointId)
