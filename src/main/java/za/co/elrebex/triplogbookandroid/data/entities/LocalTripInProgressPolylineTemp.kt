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
 * The key is the log timestamp alone, so two points with the same logDateTimeUTCLong share one
 * key, even across different waypoints.
 */
@Entity
data class LocalTripInProgressPolylineTemp(
    @PrimaryKey @ColumnInfo val logDateTimeUTCLong: Long,
    @ColumnInfo val logLatitude: Double,
    @ColumnInfo val logLongitude: Double,
    @ColumnInfo val logDistanceToPrevious: Double,
    @ColumnInfo val logAccuracyRadiusInMeters: Int?,
    @ColumnInfo val logPolylineId: String,
    // used for knowing which waypoint the polyline belongs to
    @ColumnInfo val routeWaypointId: String,
    @ColumnInfo val theSpeedInMetersPerSecondOverGround: Double?,
    @ColumnInfo val theSpeedInMetersPerSecondOverGroundAccuracy: Double?
) {
    companion object {
        // get the trip in progress polylines from the in progress polylines temp table for the waypoint id uuid string
        fun getLocalTripInProgressPolylinesTempForWaypointIdAsync(db: ProjectDatabase, scope: CoroutineScope, waypointId: String): Deferred<List<LocalTripInProgressPolylineTemp>> = scope.async(Dispatchers.IO) {
            db.localTripInProgressPolylineTempDao().getByWaypointId(waypointId)
        }

        // get all trip in progress polylines from the in progress polylines temp table
        fun getLocalTripInProgressPolylinesTempAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalTripInProgressPolylineTemp>> = scope.async(Dispatchers.IO) {
            db.localTripInProgressPolylineTempDao().getAll()
        }

        // delete all rows on the trip in progress polyline temps
        fun deleteLocalTripInProgressPolylineTempAll(db: ProjectDatabase, scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) {
            db.localTripInProgressPolylineTempDao().deleteAll()
        }

        // insert local in-progress polylines into the in progress polylines temp table
        private fun insertBatchLocalTripInProgressPolylineTemp(database: ProjectDatabase, scope: CoroutineScope, list: List<LocalTripInProgressPolylineTemp>): Job = scope.launch(Dispatchers.IO) {
            database.localTripInProgressPolylineTempDao().insertAll(*list.toTypedArray())
        }

        // copy local in-progress polylines into the trip in progress polylines temp table
        fun insertLocalTripInProgressPolylineTempBatch(db: ProjectDatabase, scope: CoroutineScope, theNewTripInProgressPolylines: MutableList<LocalTripInProgressPolyline>): Job = scope.launch(Dispatchers.IO) {
            // Copies each point field by field in input order. An empty input list still reaches
            // insertAll, with no rows.
            val newTripInProgressPolylineTemps: MutableList<LocalTripInProgressPolylineTemp> = mutableListOf()
            // loop through the new trip in progress polyline items and insert
            theNewTripInProgressPolylines.forEach {
                newTripInProgressPolylineTemps.add(
                    LocalTripInProgressPolylineTemp(
                        it.logDateTimeUTCLong,
                        it.logLatitude,
                        it.logLongitude,
                        it.logDistanceToPrevious,
                        it.logAccuracyRadiusInMeters,
                        it.logPolylineId,
                        it.routeWaypointId,
                        it.theSpeedInMetersPerSecondOverGround,
                        it.theSpeedInMetersPerSecondOverGroundAccuracy
                    )
                )
            }
            // Waits for the inner insert job, so a caller joining the returned Job sees the rows
            // written. That inner job is launched on scope, not as a child of this coroutine, so
            // the returned Job would otherwise finish before the insert does.
            insertBatchLocalTripInProgressPolylineTemp(db, scope, newTripInProgressPolylineTemps).join()
        }
    }
}
