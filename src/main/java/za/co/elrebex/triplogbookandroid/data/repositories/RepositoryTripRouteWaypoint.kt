package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context

import app.logging.BaseDatabaseLogger

import app.mapper.TripRouteWaypointMapper

import app.map.PolylineCandidate
import app.map.PolylineObjectRaw

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import com.google.android.gms.maps.model.LatLng

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolylineTemp
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRouteTemp
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypointPolyline
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteWaypointDataSource
import za.co.elrebex.triplogbookandroid.data.entities.getWaypointsByIdsAsync
import za.co.elrebex.triplogbookandroid.data.entities.getStartPointAsync
import za.co.elrebex.triplogbookandroid.data.entities.getPolylinePointsAsync
import za.co.elrebex.triplogbookandroid.data.entities.getLatestLiveTrackPointAsync
import za.co.elrebex.triplogbookandroid.data.entities.getAllLiveTrackPointsAsync
import za.co.elrebex.triplogbookandroid.data.entities.latitude
import za.co.elrebex.triplogbookandroid.data.entities.longitude

/**
 * Builds map polylines from route waypoints held in several stores, each store selected by a
 * candidate's polylineSource. All work runs on Dispatchers.IO inside the caller's scope.
 */
class RepositoryTripRouteWaypoint(private val db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {

    init { tag =
        RepositoryTripRouteWaypoint::class.java.simpleName }

    /**
     * Returns full-detail polylines: the start waypoint, then the stored interior points, then the
     * end waypoint. Results are grouped by source in a fixed order (DraraRex, Temp, InProgress,
     * LiveTrack), not in the order of info. For example, info [Temp A, DraraRex B] yields [B, A].
     * Candidates with any other source are ignored.
     */
    fun getTripRouteWaypointPolylineRawAsync(info: List<PolylineCandidate>, scope: CoroutineScope): Deferred<List<PolylineObjectRaw>?> = scope.async(Dispatchers.IO) {
        val localList = mutableListOf<PolylineObjectRaw>()
        //get data
        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.DraraRexRouteTables }.also {
            if (it.isNotEmpty()){
                // All start ids and then all end ids go into one lookup per source, rather than
                // one per polyline. Chained polylines repeat ids: A(1→2) and B(2→3) give [1, 2, 2,
                // 3].
                val idsList = it.map { polyline -> polyline.startRouteWaypointId } + it.map { polyline -> polyline.endRouteWaypointId }
                val remoteWaypointDatabase = LocalDraraRexRouteWaypoint.getWaypointsByIdsAsync(
                    idsList, db, this).await()

                //loop through id to determine the start and end data points for eaxch polyline...
                it.forEach { poly->
                    val startWaypoint = remoteWaypointDatabase?.firstOrNull { dbItem -> dbItem.routeWaypointId== poly.startRouteWaypointId }
                    // A start or end waypoint that is not found is simply left out. The polyline
                    // is still built from whatever points remain.
                    val endWaypoint = remoteWaypointDatabase?.firstOrNull { dbItem -> dbItem.routeWaypointId== poly.endRouteWaypointId }
                    val finalPolylineOutputList = mutableListOf<LatLng>()


                    startWaypoint?.let { startPoint ->
                        finalPolylineOutputList.add(LatLng(startPoint.locationLatitude, startPoint.locationLongitude))
                    }

                    // Interior points are fetched with one query per polyline, awaited in
                    // sequence.
                    val remoteDatabaseWaypoints = LocalDraraRexRouteWaypointPolyline.getPolylinePointsAsync(poly.polylineId, db, this).await()
                    remoteDatabaseWaypoints?.let { waypoints ->
                        if (waypoints.isNotEmpty()) {
                            finalPolylineOutputList.addAll(waypoints.map { waypoint -> LatLng(waypoint.latitude, waypoint.longitude) })
                        }
                    }

                    endWaypoint?.let { endPoint ->
                        finalPolylineOutputList.add(LatLng(endPoint.locationLatitude, endPoint.locationLongitude))
                    }

                    // A polyline is dropped only when no start, interior or end point was found at
                    // all.
                    if (finalPolylineOutputList.isNotEmpty()) {
                        localList.add(PolylineObjectRaw(poly.polylineId, finalPolylineOutputList, poly.polylineSource))
                    }
                }
            }
        }


        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.TempTables }.also {
            if (it.isNotEmpty()){
                // Same steps as the DraraRex block, but reading the temp route and temp polyline
                // tables. Interior points use logLatitude and logLongitude.
                val idsList = it.map { polyline -> polyline.startRouteWaypointId } + it.map { polyline -> polyline.endRouteWaypointId }
                val remoteWaypointDatabase = LocalTripInProgressRouteTemp.getWaypointsByIdsAsync(
                    idsList, db, this).await()

                //loop through id to determine the start and end data points for eaxch polyline...
                it.forEach { poly->
                    val startWaypoint = remoteWaypointDatabase?.firstOrNull { dbItem -> dbItem.routeWaypointId== poly.startRouteWaypointId }
                    val endWaypoint = remoteWaypointDatabase?.firstOrNull { dbItem -> dbItem.routeWaypointId== poly.endRouteWaypointId }
                    val finalPolylineOutputList = mutableListOf<LatLng>()


                    startWaypoint?.let { startPoint ->
                        finalPolylineOutputList.add(LatLng(startPoint.locationLatitude, startPoint.locationLongitude))
                    }

                    val remoteDatabaseWaypoints = LocalTripInProgressPolylineTemp.getPolylinePointsAsync(
                        db, this, poly.polylineId).await()
                    remoteDatabaseWaypoints?.let { waypoints ->
                        if (waypoints.isNotEmpty()) {
                            finalPolylineOutputList.addAll(waypoints.map { waypoint -> LatLng(waypoint.logLatitude, waypoint.logLongitude) })
                        }
                    }

                    endWaypoint?.let { endPoint ->
                        finalPolylineOutputList.add(LatLng(endPoint.locationLatitude, endPoint.locationLongitude))
                    }

                    if (finalPolylineOutputList.isNotEmpty()) {
                        localList.add(PolylineObjectRaw(poly.polylineId, finalPolylineOutputList, poly.polylineSource))
                    }
                }
            }
        }

        //loop through on TripRouteInProgress and TripLiveTrackInProgres waypoints...
        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.TripInProgressTables }.also {
            if (it.isNotEmpty()){
                // Same steps again, reading the in-progress route and polyline tables.
                val idsList = it.map { polyline -> polyline.startRouteWaypointId } + it.map { polyline -> polyline.endRouteWaypointId }
                val remoteWaypointDatabase = LocalTripInProgressRoute.getWaypointsByIdsAsync(
                    idsList, db, this).await()

                //loop through id to determine the start and end data points for eaxch polyline...
                it.forEach { poly->
                    val startWaypoint = remoteWaypointDatabase?.firstOrNull { dbItem -> dbItem.routeWaypointId== poly.startRouteWaypointId }
                    val endWaypoint = remoteWaypointDatabase?.firstOrNull { dbItem -> dbItem.routeWaypointId== poly.endRouteWaypointId }
                    val finalPolylineOutputList = mutableListOf<LatLng>()


                    startWaypoint?.let { startPoint ->
                        finalPolylineOutputList.add(LatLng(startPoint.locationLatitude, startPoint.locationLongitude))
                    }

                    val remoteDatabaseWaypoints = LocalTripInProgressPolyline.getPolylinePointsAsync(db, this, poly.polylineId).await()
                    remoteDatabaseWaypoints?.let { waypoints ->
                        if (waypoints.isNotEmpty()) {
                            finalPolylineOutputList.addAll(waypoints.map { waypoint -> LatLng(waypoint.logLatitude, waypoint.logLongitude) })
                        }
                    }

                    endWaypoint?.let { endPoint ->
                        finalPolylineOutputList.add(LatLng(endPoint.locationLatitude, endPoint.locationLongitude))
                    }

                    if (finalPolylineOutputList.isNotEmpty()) {
                        localList.add(PolylineObjectRaw(poly.polylineId, finalPolylineOutputList, poly.polylineSource))
                    }
                }
            }
        }

        //handle the If its the live track on the map screen...
        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.LiveTrackTables }.also {waypointPolylineDisplayList->
            if (waypointPolylineDisplayList.isNotEmpty()){
                //no matter how many times we have this, we only add a single list item
                val singleLiveTrackPolylineObject = waypointPolylineDisplayList.first()
                val finalPolylineOutputList = mutableListOf<LatLng>()

                // The in-progress route's start point comes first, so the track is drawn from the
                // trip start to the live points.
                val liveTrackInProgressDefaultStartPoint = LocalTripInProgressRoute.getStartPointAsync(db, this).await()
                liveTrackInProgressDefaultStartPoint?.let {
                    finalPolylineOutputList.add(LatLng(it.locationLatitude, it.locationLongitude))
                }

                val logWaypointList = (LocalTripInProgressLiveTrack.getAllLiveTrackPointsAsync(db, this).await())
                logWaypointList?.let { list ->
                    if (list.isNotEmpty()){
                        finalPolylineOutputList.addAll(list.map { lst -> LatLng(lst.logLatitude, lst.logLongitude) })
                        val lastPointInList = list.last()
                        finalPolylineOutputList.add(LatLng(lastPointInList.logLatitude, lastPointInList.logLongitude))
                    }
                }
                if (finalPolylineOutputList.isNotEmpty()) {
                    localList.add(PolylineObjectRaw(singleLiveTrackPolylineObject.polylineId, finalPolylineOutputList, singleLiveTrackPolylineObject.polylineSource))
                }
            }
        }
        // Returns null rather than an empty list when no polyline got any point.
        return@async if (localList.isNotEmpty()){
            localList
        } else {
            null
        }
    }

    /**
     * Returns two-point straight lines between each polyline's start and end waypoints. Unlike the
     * full-detail variant, the output follows the order of info. Waypoints from all non-live
     * sources are first collected, grouped by source, and matched afterwards.
     */
    fun getTripRouteWaypointPolylineRawStraightLineAsync(info: List<PolylineCandidate>, scope: CoroutineScope): Deferred<List<PolylineObjectRaw>?> = scope.async(Dispatchers.IO) {
        //get the waypoint data from the database so we can take the start and end point for each target kind of waypoint source...
        val completeWaypointsList = mutableListOf<TripRouteWaypoint>()
        val waypointsBySource = mutableMapOf<EnumTripRouteWaypointDataSource, List<TripRouteWaypoint>>()
        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.DraraRexRouteTables }.also {
            if (it.isNotEmpty()){
                val idsList = it.map { polyline -> polyline.startRouteWaypointId } + it.map { polyline -> polyline.endRouteWaypointId }
                if (idsList.isNotEmpty()) {
                    val remoteWaypointDatabase = LocalDraraRexRouteWaypoint.getWaypointsByIdsAsync(idsList, db, this).await()
                    remoteWaypointDatabase?.let {
                        completeWaypointsList.addAll(it)
                        waypointsBySource[EnumTripRouteWaypointDataSource.DraraRexRouteTables] = it
                    }
                }
            }
        }

        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.TempTables }.also {
            if (it.isNotEmpty()){
                val idsList = it.map { polyline -> polyline.startRouteWaypointId } + it.map { polyline -> polyline.endRouteWaypointId }
                if (idsList.isNotEmpty()) {
                    val remoteWaypointDatabase = LocalTripInProgressRouteTemp.getWaypointsByIdsAsync(idsList, db, this).await()
                    remoteWaypointDatabase?.let {
                        completeWaypointsList.addAll(it)
                        waypointsBySource[EnumTripRouteWaypointDataSource.TempTables] = it
                    }
                }
            }
        }

        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.TripInProgressTables }.also {
            if (it.isNotEmpty()){
                val idsList = it.map { polyline -> polyline.startRouteWaypointId } + it.map { polyline -> polyline.endRouteWaypointId }
                if (idsList.isNotEmpty()) {
                    val remoteWaypointDatabase = LocalTripInProgressRoute.getWaypointsByIdsAsync(
                        idsList, db, this).await()
                    remoteWaypointDatabase?.let {
                        completeWaypointsList.addAll(it)
                        waypointsBySource[EnumTripRouteWaypointDataSource.TripInProgressTables] = it
                    }
                }
            }
        }

        // These are captured and assigned inside lambdas. That prevents smart casts, so they are
        // read with !! after the null check further down.
        var startRouteWaypointOnly: TripRouteWaypoint? = null
        var liveTrackCurrentPositionWaypointOnly: TripRouteWaypoint? = null
        //handle the If its the live track fake transformed item....
        info.filter { it.polylineSource == EnumTripRouteWaypointDataSource.LiveTrackTables }.also {waypointPolylineDisplayList->
            if (waypointPolylineDisplayList.isNotEmpty()){
                //the live track goes from [raw start point, to the current track position...

                val liveTrackInProgressDefaultStartPoint = LocalTripInProgressRoute.getStartPointAsync(db, this).await()
                liveTrackInProgressDefaultStartPoint?.let {
                    // The live-track line starts at the in-progress route's start point. This is
                    // the same start the full-detail variant uses.
                    startRouteWaypointOnly = TripRouteWaypointMapper.routeToWaypoint(
                        it,
                        null,
                        0,
                        EnumTripRouteWaypointDataSource.TripInProgressTables
                    )
                }

                // Only the latest live-track point is used, which gives the current position.
                val liveTrackEndPoint = LocalTripInProgressLiveTrack.getLatestLiveTrackPointAsync(db, this).await()
                liveTrackEndPoint?.let {
                    liveTrackCurrentPositionWaypointOnly = TripRouteWaypointMapper.liveTrackToWaypoint(
                        it,
                        null,
                        0,
                        EnumTripRouteWaypointDataSource.LiveTrackTables,
                        null
                    )
                }
            }
        }


        return@async if (completeWaypointsList.isNotEmpty() || ((startRouteWaypointOnly != null) && (liveTrackCurrentPositionWaypointOnly != null))){
            //we continue with the process of compiling the final list...
            val returnableList = mutableListOf<PolylineObjectRaw>()
            // Only the first LiveTrack candidate in info may add a line. Later ones would repeat
            // the same start and current position.
            var eligibleForAddlivetrackItem = true
            //now rework the data....
            info.forEach{ targetItem ->
                if (targetItem.polylineSource != EnumTripRouteWaypointDataSource.LiveTrackTables) {

                    // The lookup uses only the waypoints collected from the candidate's own
                    // source.
                    val startWaypoint = waypointsBySource[targetItem.polylineSource]?.firstOrNull { dbItem -> dbItem.routeWaypointId== targetItem.startRouteWaypointId }
                    val endWaypoint = waypointsBySource[targetItem.polylineSource]?.firstOrNull { dbItem -> dbItem.routeWaypointId== targetItem.endRouteWaypointId }

                    // A straight line needs both ends. If either is missing, the polyline is
                    // skipped entirely rather than drawn from a single point.
                    if ((startWaypoint != null) && (endWaypoint != null)){
                        //only if there is both values do we proceed in adding this item to the return list...
                        returnableList.add(
                            PolylineObjectRaw(
                                targetItem.polylineId,
                                arrayListOf(
                                    LatLng(startWaypoint.locationLatitude, startWaypoint.locationLongitude),
                                    LatLng(endWaypoint.locationLatitude, endWaypoint.locationLongitude),
                                ),
                                targetItem.polylineSource
                            )
                        )
                    }
                } else {
                    //because we are dealing with the live track position, now we just manually get the start and end points and add them as independent items so the path can display properly......
                    if (eligibleForAddlivetrackItem){
                        //turn it off for the next time, only the first live track item is added...
                        eligibleForAddlivetrackItem = false

                        // The flag has already been cleared here. If either end is missing, no
                        // live-track line is added, and later LiveTrack candidates do not retry.
                        if ((startRouteWaypointOnly != null) && (liveTrackCurrentPositionWaypointOnly != null)){
                            //only if there is both values do we proceed in adding this item to the return list...
                            returnableList.add(
                                PolylineObjectRaw(
                                    targetItem.polylineId,
                                    arrayListOf(
                                        LatLng(startRouteWaypointOnly!!.locationLatitude, startRouteWaypointOnly!!.locationLongitude),
                                        LatLng(liveTrackCurrentPositionWaypointOnly!!.locationLatitude, liveTrackCurrentPositionWaypointOnly!!.locationLongitude),
                                    ),
                                    targetItem.polylineSource
                                )
                            )
                        }
                    }

                }
            }
            returnableList

        } else {
            null
        }
    }

}
