/*
 * Keeps a temporary copy of in-progress trip route points as a Room table keyed by log time.
 * Companion helpers run the DAO work on Dispatchers.IO inside a scope the caller supplies, and
 * return a Job or Deferred that the caller can join or await. Route rows come in as
 * LocalTripInProgressRoute, are copied field by field into temp rows and are inserted as one
 * batch. Reads return the raw rows, a Flow of them, or TripRouteWaypoint objects for given ids.
 * Deletes clear this table alone, or clear the polyline temp table first.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.Index
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.mapper.TripRouteWaypointMapper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint

/**
 * The log timestamp alone is the primary key, so two points with the same logDateTimeUTCLong
 * occupy one key. The index covers queries that filter on routeWaypointId.
 */
@Entity(tableName = "localTripInProgressRouteTemp", primaryKeys = ["logDateTimeUTCLong"], indices = [Index(value = ["routeWaypointId"])])
data class LocalTripInProgressRouteTemp(
        val logDateTimeUTCLong: Long,
        val locationDateTimeUTCLong: Long,
        val locationLatitude: Double,
        val locationLongitude: Double,
        val locationDistanceFromPreviousLocationInMeters: Double,
        val locationHorizontalAccuracyMeters: Int?,
        val routeWaypointId: String,
        val theSpeedInMetersPerSecondOverGround : Double?,
        val theSpeedInMetersPerSecondOverGroundAccuracy : Double?
) {
    // The names the mappers read.
    val locationLogDateTimeUTCLong get() = logDateTimeUTCLong

    companion object {
        fun deleteLocalTripInProgressRouteTempAll(
                db: ProjectDatabase,
                scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) { db.localTripInProgressRouteTempDao().deleteAll() }
        }

        fun deleteLocalTripInProgressRouteTempAndPolylineTemp(
                db: ProjectDatabase,
                scope: CoroutineScope
        ): Job {
            // Both deletions are launched as separate jobs in the same scope. Joining each one in
            // turn makes the route delete start only after the polyline delete has finished, and
            // the returned job ends only after both.
            return scope.launch(Dispatchers.IO) {
                // Polyline temp rows are cleared first, then the route temp rows
                LocalTripInProgressPolylineTemp.deleteLocalTripInProgressPolylineTempAll(db, scope).join()
                deleteLocalTripInProgressRouteTempAll(db, scope).join()
            }
        }

        fun getLocalLocalTripInProgressRouteTempAsync(
                db: ProjectDatabase,
                scope: CoroutineScope
        ): Deferred<List<LocalTripInProgressRouteTemp>?> {
            // The Deferred yields whatever getAll returns, which the declared type allows to be
            // null.
            return scope.async(Dispatchers.IO) { db.localTripInProgressRouteTempDao().getAll() }
        }

        fun getTripInProgressRouteTempWaypointsForIdsAsync(
                IDsList: List<String>,
                db: ProjectDatabase,
                scope: CoroutineScope
        ): Deferred<List<TripRouteWaypoint>?> {
            return scope.async(Dispatchers.IO) {
                // Because of the safe call, a null result from getByIds gives null rather than an
                // empty list. Each row is mapped with TempTables as its data source.
                db.localTripInProgressRouteTempDao().getByIds(IDsList)?.map { tempRoute -> TripRouteWaypointMapper.tempRouteToWaypoint(tempRoute, null, 0, ProjectConstants.EnumTripRouteWaypointDataSource.TempTables) }
            }
        }

        private fun insertBatchLocalTripInProgressRouteTempBatch(
                database: ProjectDatabase,
                scope: CoroutineScope,
                list: List<LocalTripInProgressRouteTemp>
        ): Job {
            return scope.launch(Dispatchers.IO) {
                // The list is spread into vararg arguments, so the whole batch goes through a
                // single insertAll call.
                database.localTripInProgressRouteTempDao().insertAll(*list.toTypedArray())
            }
        }

        fun insertLocalTripInProgressRouteTempBatch(
                db: ProjectDatabase,
                scope: CoroutineScope,
                theNewTripInProgressRoute: List<LocalTripInProgressRoute>
        ): Job {
            // For example, three route rows become three temp rows with identical field values.
            return scope.launch(Dispatchers.IO) {
                val tripTempRouteList = ArrayList<LocalTripInProgressRouteTemp>()

                for (route in theNewTripInProgressRoute) {
                    tripTempRouteList.add(
                            LocalTripInProgressRouteTemp(
                                    route.logDateTimeUTCLong,
                                    route.locationDateTimeUTCLong,
                                    route.locationLatitude,
                                    route.locationLongitude,
                                    route.locationDistanceFromPreviousLocationInMeters,
                                    route.locationHorizontalAccuracyMeters,
                                    route.routeWaypointId,
                                    route.theSpeedInMetersPerSecondOverGround,
                                    route.theSpeedInMetersPerSecondOverGroundAccuracy
                            )
                    )
                }
                // Joining here keeps the returned job running until the batch insert has finished.
                // Without it, callers could read the table before the rows are written.
                insertBatchLocalTripInProgressRouteTempBatch(db, scope, tripTempRouteList).join()
            }
        }

        fun getLocalTripInProgressRouteTempDao(
                db: ProjectDatabase
        ): Flow<List<LocalTripInProgressRouteTemp?>?> {
            // No coroutine is started here; the Flow runs its query only when it is collected.
            return db.localTripInProgressRouteTempDao().observeAll()
        }
    }
}
