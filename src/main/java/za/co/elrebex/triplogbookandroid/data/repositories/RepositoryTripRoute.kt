/*
 * Supplies a route screen with lists of waypoints read from whichever set of tables a filter
 * selects. The filter lives in a MutableLiveData that is turned into a flow. Each new filter value
 * cancels the running query and starts the one that observeRouteFromSourceFlow picks for that
 * source and trip id. Every waypoint row is paired with its polylines, fetched by awaiting an
 * async query on scope, and then mapped to TripRouteWaypoint. getPlaces instead reads places
 * synchronously, and the accessor methods at the end expose the same flow, filter and places under
 * other names.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.device.DeviceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.mapper.TripRouteWaypointMapper
import app.model2.TripRouteFilter
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolylineTemp
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRouteTemp
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypointPolyline
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.data.entities.getLocalPlacesAsync
import za.co.elrebex.triplogbookandroid.data.entities.getByWaypointAsync
import za.co.elrebex.triplogbookandroid.data.entities.getByRouteWaypointAsync
import za.co.elrebex.triplogbookandroid.data.entities.observeAll
import za.co.elrebex.triplogbookandroid.data.entities.observeByTripId
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint

class RepositoryTripRoute(

    private val db: ProjectDatabase,
    context: Context

) : BaseDatabaseLogger(db,context) {

    /**
     * Sets tag to the class's simple name before any method here can log.
     */
    init { tag = RepositoryTripRoute::class.java.simpleName }

    //region //Variables
    var filterSource = MutableLiveData(TripRouteFilter(ProjectConstants.EnumTripRouteViewSource.None, null))

    /**
     * The filter starts as None with no trip id, so collectors first receive one empty list.
     * flatMapLatest drops the previous source's flow on each filter change, and flowOn moves the
     * upstream queries and awaits onto Dispatchers.IO.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val routeFlow =
        filterSource.asFlow()
            .flatMapLatest { filter ->
                observeRouteFromSourceFlow(filter.viewSource, filter.tripId)
            }
            .flowOn(Dispatchers.IO)

    //endregion

    fun getPlaces():List<Place>? {
        // Stays null if the query throws, so callers get null instead of an exception.
        var result:List<Place>? = null
        // Blocks the calling thread until the awaited query finishes.
        runBlocking {
            try {

                result = LocalPlace.getPlacesAsync(
                    db,
                    scope
                ).await()
            }
            catch (ex: Exception) {
                // The error is logged through logDbError and then swallowed.
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }

        return result
    }

    fun observeRouteFromSourceFlow(
        source: ProjectConstants.EnumTripRouteViewSource,
        tripId: String?
    ): Flow<List<TripRouteWaypoint>> {
        return when (source) {
            // Both of these sources emit a single empty list and then complete.
            ProjectConstants.EnumTripRouteViewSource.None,
            ProjectConstants.EnumTripRouteViewSource.TripInProgressTables  -> {
                return flow {
                    emit(emptyList())
                }
            }
            ProjectConstants.EnumTripRouteViewSource.DraraRexRouteTables -> {
                // With no trip id there is nothing to query, so an empty list is emitted instead.
                if (tripId != null) {

                    // Each emission of the waypoint list runs one polyline query per waypoint,
                    // awaited one after another. A list of n waypoints therefore costs n extra
                    // queries every time it changes.
                    LocalDraraRexRouteWaypoint
                        .getDraraRexRouteWaypointsForTripId(
                            db,
                            tripId
                        )
                        .map { waypoints ->

                            waypoints.map { localDraraRexRouteWaypoint ->
                                val draraRexRouteWaypointPolylines =
                                    LocalDraraRexRouteWaypointPolyline.getLocalDraraRexRouteWaypointPolylineForWaypointAndTripIdAsync(
                                        db,
                                        scope,
                                        localDraraRexRouteWaypoint.tripRouteWaypointId,
                                        localDraraRexRouteWaypoint.tripId
                                    ).await()

                                // A null polyline result counts as zero.
                                val polylineCount = draraRexRouteWaypointPolylines?.size ?: 0

                                // Large routes keep only the polyline count, not the polylines
                                val polylinesToReturn = if (waypoints.size > 100) {
                                    null
                                } else {
                                    draraRexRouteWaypointPolylines
                                }

                                // The count is passed separately so it survives even when the
                                // polyline list is dropped.
                                TripRouteWaypointMapper.logWaypointToWaypoint(
                                    localDraraRexRouteWaypoint,
                                    polylinesToReturn,
                                    polylineCount,
                                    ProjectConstants.EnumTripRouteWaypointDataSource.DraraRexRouteTables
                                )

                            }
                        }
                } else {
                    return flow {
                        emit(emptyList())
                    }
                }
            }

            ProjectConstants.EnumTripRouteViewSource.TempTables-> {
                // orEmpty turns a null list into an empty one, and filterNotNull removes null rows
                // before mapping.
                return LocalTripInProgressRouteTemp
                    .getLocalTripInProgressRouteTempDao(db).map { it.orEmpty().filterNotNull() }
                    .map { routeWaypoints ->

                        routeWaypoints.map { routeWaypoint ->
                            val tripInProgressPolylines =
                                LocalTripInProgressPolylineTemp.getLocalTripInProgressPolylinesTempForWaypointIdAsync(
                                    db,
                                    scope,
                                    routeWaypoint.routeWaypointId
                                ).await()
                            // As above, a null result counts as zero polylines.
                            val polylineCount = tripInProgressPolylines?.size ?:0

                            // Large routes keep only the polyline count, not the polylines
                            val polylinesToReturn = if (routeWaypoints.size > 100) {
                                null
                            } else {
                                tripInProgressPolylines
                            }

                            TripRouteWaypointMapper.tempRouteToWaypoint(
                                routeWaypoint,
                                polylinesToReturn,
                                polylineCount,
                                ProjectConstants.EnumTripRouteWaypointDataSource.TempTables
                            )
                        }
                    }

            }
        }
    }
    // The route screen's view model reads the route, its filter and the places under these names.
    fun routePointsFlow() = routeFlow

    /**
     * Returns the same LiveData instance, so setting its value switches what routeFlow emits.
     */
    fun routeFilter() = filterSource

    /**
     * Blocks like getPlaces and can return null on failure.
     */
    fun tripRoutePoints() = getPlaces()
}
