/*
 * Stores one GPS route waypoint per row, keyed by waypoint id and grouped by trip id, with
 * companion helpers that run the matching DAO calls on the IO dispatcher inside a scope the caller
 * supplies. Deletes and inserts return a Job the caller can join, and single reads return a
 * Deferred. The route summary reads the first and last waypoints, loads each one's polyline and
 * then adds the totals for the trip. The two batch inserts copy trip-in-progress rows into this
 * table under a given trip id, then hand off to the private batch insert and wait for it.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.mapper.TripRouteWaypointMapper
import app.model2.TripRouteSummary
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

@Entity
data class LocalDraraRexRouteWaypoint(
    @PrimaryKey var tripRouteWaypointId: String,
    var tripId: String,
    var locationLogDateTimeUTCLong: Long,
    var locationDateTimeUTCLong: Long,
    var locationLatitude: Double,
    var locationLongitude: Double,
    var locationHorizontalAccuracyMeters: Int?,
    var locationDistanceFromPreviousLocationInMeters: Double,
    var theSpeedInMetersPerSecondOverGround: Double?,
    var theSpeedInMetersPerSecondOverGroundAccuracy: Double?
) {
    companion object {
        /**
         * The DAO call runs on the IO dispatcher, so callers on the main thread must join the
         * returned Job before they rely on the table being empty.
         */
        fun deleteLocalDraraRexRouteWaypointAll(db: ProjectDatabase, scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) {
            db.localDraraRexRouteWaypointDao().deleteAll()
        }

        fun deleteLocalDraraRexRouteWaypointForTripId(db: ProjectDatabase, scope: CoroutineScope, tripId: String): Job = scope.launch(Dispatchers.IO) {
            db.localDraraRexRouteWaypointDao().deleteForTripId(tripId)
        }

        fun deleteLocalDraraRexRouteWaypointForTripIdsIn(db: ProjectDatabase, scope: CoroutineScope, tripIds: List<String>): Job = scope.launch(Dispatchers.IO) {
            db.localDraraRexRouteWaypointDao().deleteForTripIdsIn(tripIds)
        }

        /**
         * Either end waypoint is null when the DAO finds no row for the trip. The polyline is
         * loaded with this coroutine's own scope, so it runs as a child of the returned Deferred
         * and is cancelled with it.
         */
        fun getDraraRexRouteSummaryAsync(db: ProjectDatabase, scope: CoroutineScope, forTripId: String): Deferred<TripRouteSummary> = scope.async(Dispatchers.IO) {
            val firstWaypoint = db.localDraraRexRouteWaypointDao().getFirstRouteWaypoint(forTripId)?.let { firstEntry ->
                val firstWaypointPolyLineData = LocalDraraRexRouteWaypointPolyline.getDraraRexRouteWaypointPolylineAsync(db, this, firstEntry.tripRouteWaypointId, forTripId).await()
                // The point count passed to the mapper falls back to 0 when no polyline is found,
                // so a waypoint with no polyline rows maps with a count of 0 instead of failing.
                TripRouteWaypointMapper.logWaypointToWaypoint(
                    firstEntry,
                    firstWaypointPolyLineData,
                    firstWaypointPolyLineData?.size ?: 0,
                    ProjectConstants.EnumTripRouteWaypointDataSource.DraraRexRouteTables
                )
            }
            // This goes through the same steps as the first waypoint but uses the DAO's
            // last-waypoint query. Both lookups run one after the other in this coroutine, not in
            // parallel.
            val lastWaypoint = db.localDraraRexRouteWaypointDao().getLastRouteWaypoint(forTripId)?.let { lastEntry ->
                val lastWaypointPolyLineData = LocalDraraRexRouteWaypointPolyline.getDraraRexRouteWaypointPolylineAsync(db, this, lastEntry.tripRouteWaypointId, forTripId).await()
                TripRouteWaypointMapper.logWaypointToWaypoint(
                    lastEntry,
                    lastWaypointPolyLineData,
                    lastWaypointPolyLineData?.size ?: 0,
                    ProjectConstants.EnumTripRouteWaypointDataSource.DraraRexRouteTables
                )
            }
            // The distance and waypoint count come from one DAO totals query. The count is
            // converted to Int because TripRouteSummary takes it in that form.
            val routeSummaryTotals = db.localDraraRexRouteWaypointDao().getRouteSummaryTotals(forTripId)
            return@async TripRouteSummary(firstWaypoint, lastWaypoint, routeSummaryTotals.totalDistance, routeSummaryTotals.numberOfWaypoints.toInt())
        }

        /**
         * A null result from the DAO passes through as null. Each row is mapped with no polyline
         * and a count of 0, so these waypoints carry only position data.
         */
        fun getDraraRexRouteWaypointsForIdsAsync(ids: List<String>, db: ProjectDatabase, scope: CoroutineScope): Deferred<List<TripRouteWaypoint>?> = scope.async(Dispatchers.IO) {
            db.localDraraRexRouteWaypointDao().getRouteWaypointsForIds(ids)?.map { oldRouteWaypoint ->
                TripRouteWaypointMapper.logWaypointToWaypoint(
                    oldRouteWaypoint,
                    null,
                    0,
                    ProjectConstants.EnumTripRouteWaypointDataSource.DraraRexRouteTables
                )
            }
        }

        /**
         * The list is spread into the DAO's vararg insert, so an empty list calls insertAll with
         * no arguments.
         */
        private fun insertLocalDraraRexRouteWaypointBatch(db: ProjectDatabase, scope: CoroutineScope, waypoints: List<LocalDraraRexRouteWaypoint>): Job = scope.launch(Dispatchers.IO) {
            db.localDraraRexRouteWaypointDao().insertAll(*waypoints.toTypedArray())
        }

        /**
         * Each trip-in-progress row keeps its own waypoint id and measurements. Only the trip id
         * is replaced with forTripId.
         */
        fun insertLocalDraraRexRouteWaypointBatchForTripIdFromTIP(db: ProjectDatabase, scope: CoroutineScope, forTripId: String, theNewTripInProgressRoute: List<LocalTripInProgressRoute>): Job = scope.launch(Dispatchers.IO) {
            val waypoints = theNewTripInProgressRoute.map { wp ->
                LocalDraraRexRouteWaypoint(
                    wp.routeWaypointId,
                    forTripId,
                    wp.logDateTimeUTCLong,
                    wp.locationDateTimeUTCLong,
                    wp.locationLatitude,
                    wp.locationLongitude,
                    wp.locationHorizontalAccuracyMeters,
                    wp.locationDistanceFromPreviousLocationInMeters,
                    wp.theSpeedInMetersPerSecondOverGround,
                    wp.theSpeedInMetersPerSecondOverGroundAccuracy
                )
            }

            // The insert is launched in the caller's scope rather than as a child of this
            // coroutine, so the join is what holds this Job open until the rows are written.
            // Cancelling this Job does not cancel that insert.
            insertLocalDraraRexRouteWaypointBatch(db, scope, waypoints).join()
        }

        /**
         * This copies rows from the temporary trip-in-progress table field for field, in the same
         * way as the method above.
         */
        fun insertLocalDraraRexRouteWaypointBatchForTripIdFromTemp(db: ProjectDatabase, scope: CoroutineScope, forTripId: String, theNewTripInProgressRouteTemp: List<LocalTripInProgressRouteTemp>): Job = scope.launch(Dispatchers.IO) {
            val waypoints = theNewTripInProgressRouteTemp.map { wp ->
                LocalDraraRexRouteWaypoint(
                    wp.routeWaypointId,
                    forTripId,
                    wp.logDateTimeUTCLong,
                    wp.locationDateTimeUTCLong,
                    wp.locationLatitude,
                    wp.locationLongitude,
                    wp.locationHorizontalAccuracyMeters,
                    wp.locationDistanceFromPreviousLocationInMeters,
                    wp.theSpeedInMetersPerSecondOverGround,
                    wp.theSpeedInMetersPerSecondOverGroundAccuracy
                )
            }

            insertLocalDraraRexRouteWaypointBatch(db, scope, waypoints).join()
        }
        /**
         * This returns the DAO's Flow directly without a scope or dispatcher. The query runs where
         * and when the caller collects it.
         */
        fun getDraraRexRouteWaypointsForTripId(db: ProjectDatabase, tripId: String): Flow<List<LocalDraraRexRouteWaypoint>> {
            return db.localDraraRexRouteWaypointDao().observeDraraRexRouteWaypointsForTripId(tripId)
        }
    }
}
