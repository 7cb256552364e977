/*
 * Holds one recorded location point of the trip in progress, plus a companion of helpers that run
 * this table's queries on the IO dispatcher inside a scope the caller passes in. The read helpers
 * return Deferred values that the caller must await. The insert and delete-all helpers return a
 * Job. The summary and distance helpers combine this table with the in-progress trip and polyline
 * helpers, awaiting them inside the same coroutine. Reads and writes share only the given
 * database, so a read started alongside an insert is not ordered after it unless the caller joins
 * the insert's Job first.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.mapper.TripRouteWaypointMapper
import app.model2.TripRouteSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Each row stores a point's log and fix times as UTC Long values, its coordinates, the metres
 * covered since the previous point, and optional accuracy and speed readings. routeWaypointId is
 * the key used to fetch the point's polylines.
 */
data class LocalTripInProgressRoute (

    val logDateTimeUTCLong:Long,
    val locationDateTimeUTCLong:Long,
    val locationLatitude: Double,
    val locationLongitude: Double,
    val locationDistanceFromPreviousLocationInMeters: Double,
    val locationHorizontalAccuracyMeters: Int?,
    val routeWaypointId: String,
    val theSpeedInMetersPerSecondOverGround: Double?,
    val theSpeedInMetersPerSecondOverGroundAccuracy: Double?


    ) {
    // The names the mappers read.
    val locationLogDateTimeUTCLong get() = logDateTimeUTCLong


    /**
     * Every helper takes the database and scope as arguments instead of holding them, so the
     * caller's scope decides when this work is cancelled.
     */
    companion object {

        // Local Trip In Progress Distance
        fun getLocalTripInProgressRouteDistanceAsync(db: ProjectDatabase, scope: CoroutineScope, includeCurrentTripInProgress: Boolean) =
            scope.async(Dispatchers.IO) {
                val entries = db.tripInProgressRouteDao().getAll()
                // The sum starts at 0.0, so an empty table yields 0.0. For example, steps of 12.5
                // and 7.5 metres give 20.0.
                var theDistance = 0.0
                for (item in entries) {
                    theDistance += item.locationDistanceFromPreviousLocationInMeters
                }

                // The trip distance is awaited inside this coroutine, so the Deferred only
                // completes once both parts are added.
                if (includeCurrentTripInProgress) {
                    // Also add the distance of the current trip in progress
                    val theTripInProgressDistance =
                        LocalTripInProgress.getTripInProgressDistanceAsync(
                            db,
                            scope
                        ).await()

                    theDistance += theTripInProgressDistance
                }
                return@async theDistance

            }

        // Local Trip In Progress Routes
        fun getLocalTripInProgressRoutesAsync(db: ProjectDatabase, scope: CoroutineScope) =
            scope.async(Dispatchers.IO) {
                return@async db.tripInProgressRouteDao().getAll()
            }


        fun getLocalTripInProgressRouteFirstInsertedAsync(db: ProjectDatabase, scope: CoroutineScope) =
            scope.async(Dispatchers.IO) {
                return@async db.tripInProgressRouteDao().getFirstInserted()
            }

        fun getLocalTripInProgressRouteLastInsertedAsync(db: ProjectDatabase, scope: CoroutineScope) =
            scope.async(Dispatchers.IO) {
                return@async db.tripInProgressRouteDao().getLastInserted()
            }

        // Local Trip In Progress Route waypoints for the given ids
        fun getTripInProgressRouteWaypointsForIdsAsync(ids: List<String>, db: ProjectDatabase, scope: CoroutineScope) =
            scope.async(Dispatchers.IO) {

                // If getByIds returns null, the safe call makes the whole result null rather than
                // an empty list.
                val list = db.tripInProgressRouteDao().getByIds(ids)

                list?.map {
                    // No polylines and a count of 0 are passed, so these waypoints carry no
                    // polyline data, unlike the ones built for the summary.
                    TripRouteWaypointMapper.routeToWaypoint(
                        it,
                        null,
                        0,
                        ProjectConstants.EnumTripRouteWaypointDataSource.TripInProgressTables
                    )
                }

            }




        // Get Trip Route Summary
        fun getTripInProgressRouteSummaryAsync(db: ProjectDatabase, scope: CoroutineScope) =
            scope.async(Dispatchers.IO) {

                val firstRouteAsync = db.tripInProgressRouteDao().getFirstInserted()
                val firstWaypoint: TripRouteWaypoint? = if (firstRouteAsync == null) {
                    null
                } else {
                    // Passing this block's own scope makes the polyline query a child of the
                    // summary coroutine, so cancelling the summary also cancels the query.
                    val polylines =
                        LocalTripInProgressPolyline.getLocalTripInProgressPolylinesAsync(
                            db,
                            this,
                            firstRouteAsync.routeWaypointId
                        ).await()
                    // The polyline count is the list size, or 0 when the polyline helper returns
                    // null.
                    TripRouteWaypointMapper.routeToWaypoint(
                        firstRouteAsync,
                        polylines,
                        polylines?.size ?: 0,
                        ProjectConstants.EnumTripRouteWaypointDataSource.TripInProgressTables
                    )
                }

                val lastRouteAsync = db.tripInProgressRouteDao().getLastInserted()
                val lastWaypoint: TripRouteWaypoint? = if (lastRouteAsync == null) {
                    null
                } else {
                    val polylines =
                        LocalTripInProgressPolyline.getLocalTripInProgressPolylinesAsync(
                            db,
                            this,
                            lastRouteAsync.routeWaypointId
                        ).await()
                    TripRouteWaypointMapper.routeToWaypoint(
                        lastRouteAsync,
                        polylines,
                        polylines?.size ?: 0,
                        ProjectConstants.EnumTripRouteWaypointDataSource.TripInProgressTables
                    )
                }

                // Distance and waypoint count come from a separate aggregate query, not from the
                // two waypoints above. The count is converted with toInt for the summary.
                val totals =db.tripInProgressRouteDao().getTotals()

                return@async TripRouteSummary(
                    firstWaypoint,
                    lastWaypoint,
                    totals.totalDistance, totals.numberOfWaypoints.toInt()
                )
            }


        /**
         * This returns a Job rather than a Deferred. A caller that reads right after must join it,
         * or the read may still see the old rows.
         */
        fun deleteLocalTripInProgressRouteAllAsync(db: ProjectDatabase, scope: CoroutineScope) =
            scope.launch(Dispatchers.IO) {
                db.tripInProgressRouteDao().deleteAll()
            }

        /**
         * This is fire-and-forget on the given scope. Join the returned Job before relying on the
         * row being present.
         */
        fun insertLocalTripInProgressRoute(db: ProjectDatabase, scope: CoroutineScope, localTripInProgressRoute:LocalTripInProgressRoute) =
            scope.launch(Dispatchers.IO) {
                db.tripInProgressRouteDao().insert(localTripInProgressRoute)
            }

        fun countLocalTripInProgressRouteEntriesAsync(db: ProjectDatabase, scope: CoroutineScope) =
            scope.async(Dispatchers.IO) {
                return@async db.tripInProgressRouteDao().countEntries()
            }

        /**
         * This returns the DAO's observeAll stream directly, with no scope or dispatcher applied
         * here, rather than the DAO itself.
         */
        fun getLocalTripInProgressRouteDao(db: ProjectDatabase) = db.tripInProgressRouteDao().observeAll()


    }


}
