/*
 * Stores the GPS points of a trip in progress as rows of the "Line" table, each linked to a
 * waypoint row through RouteWaypointId. Deleting a waypoint deletes its points through the
 * cascading foreign key. The companion turns model polylines into entities with fresh UUIDs and
 * inserts them in one batch. It also reads all points or the points of one waypoint, and deletes
 * all points, each on IO in the given scope.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.TripInProgressPolyline
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute as LocalWaypoint

/**
 * The index on RouteWaypointId backs both the per-waypoint query and the cascade lookup when a
 * waypoint row is deleted. A point must name an existing waypoint Uid, or the insert fails the
 * foreign key.
 */
@Entity(tableName = "Line",
    foreignKeys = arrayOf(
        ForeignKey(entity = LocalWaypoint::class,
            parentColumns = arrayOf("Uid"),
            childColumns = arrayOf("RouteWaypointId"),
            onDelete = ForeignKey.CASCADE)
    ),
    indices = [Index("RouteWaypointId")]
)
/**
 * Uid is the primary key and is generated for each row on insert. Inserting the same model point
 * twice therefore makes two rows.
 */
data class LocalTripInProgressPolyline(@ColumnInfo(name = "DateTime") val logDateTimeUTCLong : Long,
                                  @ColumnInfo(name = "Latitude") val logLatitude: Double,
                                  @ColumnInfo(name = "Longitude") val logLongitude: Double,
                                  @ColumnInfo(name = "DistanceToPrevious") val logDistanceToPrevious: Double,
                                  @ColumnInfo(name = "AccuracyInMeters") val logAccuracyRadiusInMeters: Int?,
                                  @PrimaryKey @ColumnInfo(name = "Uid") val logPolylineId: String,
                                  @ColumnInfo(name = "RouteWaypointId") val routeWaypointId: String,
                                  @ColumnInfo(name = "SpeedOverGroundMetersPerSecond") val theSpeedInMetersPerSecondOverGround: Double?,
                                  @ColumnInfo(name = "SpeedOverGroundAccuracy") val theSpeedInMetersPerSecondOverGroundAccuracy: Double?)
{
    companion object
    {
        // Yields every stored point, for all waypoints, as one list.
        fun getLocalTripInProgressPolylinesAsync(db: ProjectDatabase, scope: CoroutineScope) = scope.async(Dispatchers.IO)
        {
            return@async db.localTripInProgressPolylineDao().getAll()
        }

        // Yields only the points whose RouteWaypointId matches forWaypointId.
        fun getLocalTripInProgressPolylinesForWaypointAsync(db: ProjectDatabase, scope: CoroutineScope, forWaypointId: String) = scope.async(Dispatchers.IO)
        {
            return@async db.localTripInProgressPolylineDao().getForWaypoint(forWaypointId)
        }

        // Spreads the list into the vararg insertAll, so the whole batch goes through one DAO
        // call.
        private fun insertLocalTripInProgressPolyLinesBatch(database: ProjectDatabase, scope: CoroutineScope, list: List<LocalTripInProgressPolyline>) = scope.launch(Dispatchers.IO)
        {
            database.localTripInProgressPolylineDao().insertAll(*list.toTypedArray())
        }

        fun deleteLocalTripInProgressPolylineAll(db: ProjectDatabase, scope: CoroutineScope) = scope.launch(Dispatchers.IO)
        {
            db.localTripInProgressPolylineDao().deleteAll()
        }

        // Copies each model field one to one into an entity, and only the id is new. Example: 3
        // model polylines give 3 entities with 3 new UUIDs in a single insertAll.
        fun insertTripInProgressPolyLinesBatch(db: ProjectDatabase, scope: CoroutineScope, thePolylines: List<TripInProgressPolyline>) = scope.launch(Dispatchers.IO)
        {
            val list = ArrayList<LocalTripInProgressPolyline>()

            for (polyline in thePolylines)
            {
                list.add(LocalTripInProgressPolyline(logDateTimeUTCLong = polyline.logDateTimeUTCLong,
                                                    logLatitude = polyline.logLatitude,
                                                    logLongitude = polyline.logLongitude,
                                                    logDistanceToPrevious = polyline.logDistanceToPrevious,
                                                    logAccuracyRadiusInMeters = polyline.logAccuracyRadiusInMeters,
                                                    logPolylineId = DeviceHelper.instance.randomUuid(),
                                                    routeWaypointId = polyline.routeWaypointId,
                                                    theSpeedInMetersPerSecondOverGround = polyline.logSpeedInMetersPerSecondOverGround,
                                                    theSpeedInMetersPerSecondOverGroundAccuracy = polyline.logSpeedInMetersPerSecondOverGroundAccuracy))
            }

            // The batch insert is launched on the outer scope, not as a child, and joined. This
            // Job therefore completes only after the rows are written.
            insertLocalTripInProgressPolyLinesBatch(db, scope, list).join()
        }

    }
}
