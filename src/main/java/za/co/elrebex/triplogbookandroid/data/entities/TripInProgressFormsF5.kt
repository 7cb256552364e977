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

/** The route collector names the scope it passes "application". */
fun LocalTripInProgressPolyline.Companion.getPolylinesAsync(database: ProjectDatabase, application: CoroutineScope, tripInProgressRouteWaypointId: String): Deferred<List<LocalTripInProgressPolyline>> =
    getLocalTripInProgressPolylinesForWaypointAsync(database, application, tripInProgressRouteWaypointId)

/** Starts live tracking of the trip in progress; the flag tells whether the app's foreground asks (else a background service). */
fun LocalTripInProgressLiveTrack.Companion.triggerLiveTrack(calledFromForeground: Boolean, context: android.content.Context, db: ProjectDatabase, scope: CoroutineScope) =
    tripInProgressPolylineRouteStartTracking(calledFromForeground, context, db, scope)

/** Whether a trip in progress is already stored locally. */
fun LocalSetting.Companion.getFlagAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    LocalTripInProgress.doWeHaveATripInProgressAsync(db, scope)

/**
 * Clears the stored trip in progress and its related rows before a new one is stored. Live
 * tracking is stopped only when a trip was stored (createUnvalidated is false): a fresh start has
 * none running.
 */
fun LocalTripInProgress.Companion.clearAsync(
    application: android.content.Context, database: ProjectDatabase, coroutineScope: CoroutineScope, createUnvalidated: Boolean
): Job = deleteLocalTripInProgressAll(application, database, coroutineScope, !createUnvalidated)

fun LocalTripInProgress.Companion.insertAsync(
    database: ProjectDatabase, coroutineScope: CoroutineScope, tripInProgressWithVehicle: domain.TripInProgressWithVehicle
): Deferred<Boolean> = insertLocalTripInProgressAsync(database, coroutineScope, tripInProgressWithVehicle)

/** The vehicle a trip starts with becomes the last selected one. */
fun LocalVehicle.Companion.updateForTripAsync(vehicleId: String, database: ProjectDatabase, coroutineScope: CoroutineScope) =
    updateLocalVehicleLastSelected(vehicleId, database, coroutineScope)
