/*
 * Gives the background trip tracker its database access for the trip in progress: a presence
 * check, the last stored live-track point, the last stored route with optional polylines, and
 * saving a new live-track point. Every read runs inside runBlocking and awaits an async query, so
 * callers get a plain value on their own thread. Any exception is logged via logDbError with the
 * same error tag and turned into false or null, so callers cannot tell a failure from missing
 * data.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import app.device.DeviceHelper
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.mapper.TripInProgressRouteMapper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.TripInProgressRoute
import za.co.elrebex.triplogbookandroid.data.entities.existsAsync
import za.co.elrebex.triplogbookandroid.data.entities.getLastInsertedAsync
import za.co.elrebex.triplogbookandroid.data.entities.getPolylinesAsync
import za.co.elrebex.triplogbookandroid.data.entities.save

class RepositoryBackgroundTripTracker(private val database: ProjectDatabase, private val context: Context) : BaseDatabaseLogger(database, context) {

    init { tag = RepositoryBackgroundTripTracker::class.java.simpleName }

    // The lookups below block the calling thread until the database query has finished.
    fun doWeHaveATripInProgress(): Boolean {
        return runBlocking {
            try {
                return@runBlocking LocalTripInProgress.existsAsync(database, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                // A failed query is reported as no trip in progress rather than rethrown.
                return@runBlocking false
            }
        }
    }

    fun getTripInProgressLiveTrackLastInserted(): LocalTripInProgressLiveTrack? {
        return runBlocking {
            try {
                return@runBlocking LocalTripInProgressLiveTrack.getLastInsertedAsync(database, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                return@runBlocking null
            }
        }
    }

    fun getTripInProgressRouteLastInserted(then_get_polylines: Boolean): TripInProgressRoute? {
        return runBlocking {
            try {
                val last_inserted = LocalTripInProgressRoute.getLastInsertedAsync(database, scope).await()
                // With no stored route, null is returned before any polyline query is made.
                if (last_inserted == null) { return@runBlocking null }
                var local_polylines: ArrayList<LocalTripInProgressPolyline>? = null
                if (then_get_polylines) {
                    // Polylines are looked up by the route's routeWaypointId, and only when the
                    // caller asked for them.
                    val arrays = LocalTripInProgressPolyline.getPolylinesAsync(database, scope, last_inserted.routeWaypointId).await()
                    // A null or empty result leaves local_polylines null, so the mapper gets null
                    // both when polylines were not requested and when none exist; a result of
                    // three rows is copied into a new list of three.
                    if (!arrays.isNullOrEmpty()) {
                        local_polylines = ArrayList()
                        local_polylines.addAll(arrays)
                    }
                }
                return@runBlocking TripInProgressRouteMapper.instance.toModel(last_inserted, local_polylines)
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                return@runBlocking null
            }
        }
    }

    fun saveLiveTrackPoint(coord: LatLng, accuracy_radius_in_meters: Int?, date_time_utc: Long, distance_to_previous: Double, speed: Double?, speed_accuracy: Double?) {
        try {
            // The save is called directly, not inside runBlocking, and only exceptions it throws
            // here are caught, logged and swallowed; the caller gets no result either way.
            LocalTripInProgressLiveTrack.save(database, scope, coord, accuracy_radius_in_meters, date_time_utc, distance_to_previous, speed, speed_accuracy)
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }
}
