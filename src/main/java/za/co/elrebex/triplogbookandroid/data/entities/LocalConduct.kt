/*
 * Keeps one running tally per conduct key in Room: how many times it occurred, and the UTC time in
 * milliseconds when it last occurred. The companion helpers launch their database work on the
 * caller's scope and return a Job or Deferred for the caller to wait on. Both writers follow the
 * same pattern: they await an existence check and then either update the row or insert a new one.
 * Reads map the stored rows into Conduct models.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import app.model2.Conduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * conductKey is the primary key, so each key has at most one row, and repeated occurrences change
 * that row in place.
 */
@Entity(tableName = "conduct")
data class LocalConduct(
    @ColumnInfo(name = "conduct_count")
    var conductCount: Int,
    @PrimaryKey
    @ColumnInfo(name = "conduct_key")
    var conductKey: String,
    @ColumnInfo(name = "conduct_last_date_utc_long")
    var conductLastDateUTCLong: Long) {

    companion object {
        /**
         * The returned Job lets callers join it before relying on an empty table.
         */
        fun deleteLocalConductAll(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.localConductDao().deleteAll()
            }
        }

        private fun existsLocalConductAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            conductKey: String
        ): Deferred<Boolean> {
            // This has no dispatcher argument, so it runs on the scope's own context rather than
            // Dispatchers.IO.
            return scope.async {
                db.localConductDao().countByKey(conductKey) > 0
            }
        }

        fun getConductAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<Conduct>?> {
            return scope.async(Dispatchers.IO) {
                val conducts = db.localConductDao().getAll()
                // A null result and an empty table both yield null, so callers never receive an
                // empty list.
                if (!conducts.isNullOrEmpty()) {
                    conducts.map { it ->
                        Conduct(
                            it.conductKey,
                            it.conductCount,
                            it.conductLastDateUTCLong
                        )
                    }
                } else null
            }
        }

        fun updateConductAllFields(
            db: ProjectDatabase,
            scope: CoroutineScope,
            conductKey: String, conductCount: Int, conductLastDateUTCLong: Long
        ): Job {
            return scope.launch(Dispatchers.IO) {
                // The await suspends this IO coroutine until the count is known; for example, a
                // count of 0 leads to an insert with the given values.
                val dbExists = existsLocalConductAsync(db,scope, conductKey).await()
                if (dbExists) {
                    db.localConductDao().updateConductFields(conductKey, conductCount, conductLastDateUTCLong)
                } else {
                    db.localConductDao().insert(LocalConduct(conductCount, conductKey, conductLastDateUTCLong))
                }
            }
        }

        // The name the vehicle logger records a conduct under.
        fun applyConduct(db: ProjectDatabase, scope: CoroutineScope, conductKey: String): Job =
            updateConductCount(db, scope, conductKey)

        /**
         * For a key seen for the first time the row ends as count 1, and each later call raises
         * the count by one. Both branches stamp the time from DeviceHelper.utcNowMillis().
         */
        fun updateConductCount(
            db: ProjectDatabase,
            scope: CoroutineScope,
            conductKey: String
        ): Job {
            return scope.launch(Dispatchers.IO) {
                val dbExists = existsLocalConductAsync(db, scope, conductKey).await()
                if (dbExists) {
                    // An existing row's count goes up by one and its last date moves to now.
                    db.localConductDao().incrementCount(conductKey, DeviceHelper.utcNowMillis())
                } else {
                    // First occurrence of this key starts with a count of one
                    db.localConductDao().insert(LocalConduct(1, conductKey, DeviceHelper.utcNowMillis()))
                }
            }
        }
    }
}
