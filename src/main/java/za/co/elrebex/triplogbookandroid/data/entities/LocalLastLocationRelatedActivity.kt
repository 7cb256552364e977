/*
 * Defines the Room table for the last location-related activity, holding two UTC millisecond times
 * and a latitude and longitude. Companion helpers run its DAO calls on the IO dispatcher in the
 * caller's scope and return a Deferred to await.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Rows are keyed by the activity's UTC millisecond time. The Long columns use TEXT affinity and
 * the coordinates REAL.
 */
@Entity(tableName = "t_LastLocationRelatedActivity")
data class LocalLastLocationRelatedActivity(
    @PrimaryKey
    @ColumnInfo(name ="lastLocationRelatedActivityDateTimeUTCLong", typeAffinity = ColumnInfo.TEXT)
    var lastLocationRelatedActivityDateTimeUTCLong: Long,
    @ColumnInfo(name ="lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong", typeAffinity = ColumnInfo.TEXT)
    var lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong: Long,
    @ColumnInfo(name ="lastLocationRelatedActivityLatitude", typeAffinity = ColumnInfo.REAL)
    var lastLocationRelatedActivityLatitude: Double,
    @ColumnInfo(name ="lastLocationRelatedActivityLongitude", typeAffinity = ColumnInfo.REAL)
    var lastLocationRelatedActivityLongitude: Double
) {
    companion object {

        fun getLastLocationRelatedActivityAsync(db: ProjectDatabase, scope: CoroutineScope) =  scope.async(Dispatchers.IO) {
            db.lastLocationRelatedActivityDao().getLastLocationRelatedActivity()
        }

        /**
         * Clears the table before inserting, so the new activity replaces earlier rows rather than
         * being added to them. Both calls run in sequence in one coroutine.
         */
        fun insertLastLocationRelatedActivityAsync(activity: LocalLastLocationRelatedActivity, db: ProjectDatabase, scope: CoroutineScope) = scope.async(Dispatchers.IO) {
            db.lastLocationRelatedActivityDao().deleteAll()
            db.lastLocationRelatedActivityDao().insert(activity)
        }
    }
}
