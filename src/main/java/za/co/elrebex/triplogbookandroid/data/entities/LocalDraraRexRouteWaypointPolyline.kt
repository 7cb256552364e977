/*
 * Stores GPS polyline points in a Room table, each tied to a route waypoint and a trip, with an
 * order time, a position and an optional speed with its accuracy. Companion helpers run each DAO
 * call on Dispatchers.IO inside a scope the caller supplies. Deletes and inserts return a Job, and
 * reads return a Deferred the caller awaits. The two trip-in-progress insert helpers convert their
 * source rows into this entity, set the trip id they were given, and join the private batch
 * insert, so their Job completes only after the rows are written.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * tripPolylineId is the primary key, so a trip and a waypoint can each own many rows, one per
 * recorded point.
 */
@Entity(tableName = "trip_log_route_waypoint_polyline_table")
data class LocalDraraRexRouteWaypointPolyline (
    @PrimaryKey
    @ColumnInfo(name = "tripPolylineId")
    var tripPolylineId: String,

    @ColumnInfo(name = "tripRouteWaypointId")
    val tripRouteWaypointId : String,

    @ColumnInfo(name = "tripId")
    val tripId : String,

    @ColumnInfo(name = "locationOrderDateUTCLong")
    val locationOrderDateUTCLong: Long,

    @ColumnInfo(name = "locationLatitude")
    val locationLatitude : Double,

    @ColumnInfo(name = "locationLongitude")
    val locationLongitude : Double,

    @ColumnInfo(name = "theSpeedInMetersPerSecondOverGround")
    val theSpeedInMetersPerSecondOverGround : Double?,

    @ColumnInfo(name = "theSpeedInMetersPerSecondOverGroundAccuracy")
    val theSpeedInMetersPerSecondOverGroundAccuracy : Double?
    )
{
    // The names the mappers read.
    val tripRouteWaypointPolylineId get() = tripPolylineId
    /**
     * Read-only aliases, so code that reads these names gets the stored key and order time without
     * a second column.
     */
    val locationLogDateTimeUTCLong get() = locationOrderDateUTCLong


    /**
     * Each helper only wraps a DAO call; none of them waits unless the caller joins or awaits the
     * returned Job or Deferred.
     */
    companion object{
        fun deleteLocalDraraRexRouteWaypointPolylineAll(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            // Runs on the IO dispatcher because Room queries may not run on the main thread; the
            // caller joins this Job if later work must see an empty table.
            return scope.launch(Dispatchers.IO) {
                return@launch db.localDraraRexRouteWaypointPolylineDao().deleteAll()
            }
        }

        fun deleteLocalDraraRexRouteWaypointPolylineForTripId(
            db: ProjectDatabase,
            scope: CoroutineScope,
            tripId: String
        ): Job{
            // Removes the rows for one trip id only; rows for other trips remain.
            return scope.launch(Dispatchers.IO) {
                return@launch db.localDraraRexRouteWaypointPolylineDao().deleteForTripId(
                    tripId
                )
            }
        }

        fun deleteLocalDraraRexRouteWaypointPolylineForTripIdsIn(
            db: ProjectDatabase,
            scope: CoroutineScope,
            tripIds: List<String>
        ): Job{
            // The whole list is passed to a single DAO call rather than one delete per trip id.
            return scope.launch(Dispatchers.IO) {
                return@launch db.localDraraRexRouteWaypointPolylineDao().deleteForTripIdsIn(
                    tripIds
                )
            }
        }

        fun getLocalDraraRexRouteWaypointPolylineForWaypointAndTripIdAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            forWaypointId: String,
            andTriId: String
        ): Deferred<List<LocalDraraRexRouteWaypointPolyline>?> {
            // The Deferred holds the DAO's result as is, including its nullable list type, so
            // callers must handle null as well as an empty list.
            return scope.async(Dispatchers.IO) {
                return@async db.localDraraRexRouteWaypointPolylineDao().getForWaypointAndTripId(
                    forWaypointId,
                    andTriId
                )
            }
        }

        /**
         * The parameter order differs from the sibling helpers, with the waypoint id placed before
         * db and scope, so callers must not pass these by position out of habit.
         */
        fun getLocalDraraRexRouteWaypointPolylineForWaypointAsync(
            forWaypointId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<LocalDraraRexRouteWaypointPolyline>?> {
            return scope.async(Dispatchers.IO) {
                return@async db.localDraraRexRouteWaypointPolylineDao().getForWaypoint(forWaypointId)
            }
        }

        private fun insertLocalDraraRexRouteWaypointPolylinesBatch(
            database: ProjectDatabase,
            scope: CoroutineScope,
            list: List<LocalDraraRexRouteWaypointPolyline>
        ): Job {
            // Private, so the only callers are the two mapping helpers below, which join it.
            return scope.launch(Dispatchers.IO) {
                // The spread operator turns the list into the DAO's vararg parameter, so every row
                // goes to one insertAll call.
                database.localDraraRexRouteWaypointPolylineDao().insertAll(*(list.toTypedArray()))
            }
        }

        fun insertLocalDraraRexRouteWaypointPolylinesBatchForTripIdFromTIP(
            db: ProjectDatabase,
            scope: CoroutineScope,
            forTripId: String,
            theNewTripInProgressPolylines: List<LocalTripInProgressPolyline>
        ): Job {
            return scope.launch(Dispatchers.IO) {
                // map keeps the source order and size, so 3 source points give 3 entities in the
                // same order.
                val newTripInProgressPolylines = theNewTripInProgressPolylines.map{
                    // The trip id comes from forTripId and not from the source row, and the source
                    // logPolylineId becomes this table's primary key.
                    LocalDraraRexRouteWaypointPolyline(
                        tripPolylineId = it.logPolylineId,
                        tripRouteWaypointId = it.routeWaypointId,
                        tripId = forTripId,
                        locationOrderDateUTCLong = it.logDateTimeUTCLong,
                        locationLatitude = it.logLatitude,
                        locationLongitude = it.logLongitude,
                        theSpeedInMetersPerSecondOverGround = it.theSpeedInMetersPerSecondOverGround,
                        theSpeedInMetersPerSecondOverGroundAccuracy = it.theSpeedInMetersPerSecondOverGroundAccuracy
                    )
                }

                // Wait for the batch insert to finish before completing
                insertLocalDraraRexRouteWaypointPolylinesBatch(
                    db,
                    scope,
                    newTripInProgressPolylines
                ).join()
            }
        }

        fun insertLocalDraraRexRouteWaypointPolylinesBatchForTripIdFromTemp(
            db: ProjectDatabase,
            scope: CoroutineScope,
            forTripId: String,
            theNewTripInProgressPolylinesTemp: List<LocalTripInProgressPolylineTemp>
        ): Job {
            return scope.launch(Dispatchers.IO) {
                // Same mapping as the helper above, taking the temporary trip-in-progress rows as
                // its source.
                val newTripInProgressPolylines = theNewTripInProgressPolylinesTemp.map{
                    LocalDraraRexRouteWaypointPolyline(
                        tripPolylineId = it.logPolylineId,
                        tripRouteWaypointId = it.routeWaypointId,
                        tripId = forTripId,
                        locationOrderDateUTCLong = it.logDateTimeUTCLong,
                        locationLatitude = it.logLatitude,
                        locationLongitude = it.logLongitude,
                        theSpeedInMetersPerSecondOverGround = it.theSpeedInMetersPerSecondOverGround,
                        theSpeedInMetersPerSecondOverGroundAccuracy = it.theSpeedInMetersPerSecondOverGroundAccuracy
                    )
                }

                // Wait for the batch insert to finish before completing
                insertLocalDraraRexRouteWaypointPolylinesBatch(
                    db,
                    scope,
                    newTripInProgressPolylines
                ).join()
            }
        }
    }

}
