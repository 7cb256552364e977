/*
 * Defines the Room table that holds triggered geofences before they are processed, with companion
 * helpers that run its DAO calls on the IO dispatcher inside the caller's scope. The helpers built
 * with async return a Deferred that the caller must await to get the result. The delete-all helper
 * uses launch and returns only a Job.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Each row is keyed by its trigger time in UTC milliseconds. The two Long time columns are
 * declared with TEXT affinity and the Boolean with INTEGER affinity.
 */
@Entity(tableName = "t_GeoFencesTriggeredTempHoldBeforeProcess")
data class LocalGeoFencesTriggeredTempHoldBeforeProcess(
    @PrimaryKey
    @ColumnInfo(name ="triggeredDateTimeUTCLong", typeAffinity = ColumnInfo.TEXT)
    var triggeredDateTimeUTCLong: Long,
    @ColumnInfo(name = "triggeredGeoFencePlaceId")
    var triggeredGeoFencePlaceId: String,
    @ColumnInfo(name = "triggeredTransition")
    var triggeredTransition: String,
    @ColumnInfo(name ="triggeredHasLocationObject", typeAffinity = ColumnInfo.INTEGER)
    var triggeredHasLocationObject: Boolean,
    @ColumnInfo(name = "triggeredLocationObject")
    var triggeredLocationObject: String?,
    @ColumnInfo(name ="processingBatchTime", typeAffinity = ColumnInfo.TEXT)
    var processingBatchTime: Long
) {
    companion object{

        fun deleteGeoFencesTriggeredTempHoldProcessUpdateWithTimestampAsync(timeStamp: Long, db: ProjectDatabase, scope: CoroutineScope) =  scope.async(Dispatchers.IO) {

            db.geoFencesTriggeredTempHoldBeforeProcessDao().deleteWithTimestamp(timeStamp)
        }

        fun deleteLocalGeoFencesTriggeredTempHoldBeforeProcessAll(db: ProjectDatabase, scope: CoroutineScope) =  scope.launch(Dispatchers.IO) {
            db.geoFencesTriggeredTempHoldBeforeProcessDao().deleteAll()
        }

        /**
         * Runs updateWithTimestamp before getWithTimestamp in the same coroutine, so the rows read
         * back for timeStamp already reflect that update.
         */
        fun getGeoFencesTriggeredTempHoldForProcessUpdateWithTimestampAsync(timeStamp: Long, db: ProjectDatabase, scope: CoroutineScope) =  scope.async(Dispatchers.IO) {

            db.geoFencesTriggeredTempHoldBeforeProcessDao().updateWithTimestamp(timeStamp)
            db.geoFencesTriggeredTempHoldBeforeProcessDao().getWithTimestamp(timeStamp)
        }

        /**
         * Inserts with one DAO call per row. If an insert throws, the rows already inserted stay,
         * and the failure surfaces when the Deferred is awaited.
         */
        fun insertGeoFencesTriggeredTempHoldForProcessAsync(theFences: ArrayList<LocalGeoFencesTriggeredTempHoldBeforeProcess>, db: ProjectDatabase, scope: CoroutineScope) = scope.async(Dispatchers.IO) {
            theFences.forEach {
                db.geoFencesTriggeredTempHoldBeforeProcessDao().insert(it)
            }
        }
    }
}
