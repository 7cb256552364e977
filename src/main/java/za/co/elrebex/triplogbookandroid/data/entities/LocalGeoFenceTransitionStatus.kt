/*
 * Keeps the last region transition recorded for each geo fence in a Room table keyed by fence id,
 * so each fence has at most one row. The companion functions run their database work on
 * Dispatchers.IO inside the caller's scope and return a Job or Deferred for the caller to join or
 * await. Writes insert first and fall back to update, a query reports whether a transition is
 * already stored, and cleanup drops rows whose fence no longer exists.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import app.model2.GeoFenceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The timestamp column holds UTC milliseconds from DeviceHelper at write time, and
 * transition_status holds the value() of an EnumRegionTransition.
 */
@Entity(tableName = "geo_fence_transition_status")
data class LocalGeoFenceTransitionStatus(@PrimaryKey @ColumnInfo(name = "geo_fence_id") val geoFenceId: String,
                                    @ColumnInfo(name = "transition_status") val geoFenceTransition: String,
                                    @ColumnInfo(name = "transition_status_dt_utc") val geoFenceTransitionDateTimeUTCLong: Long)
{
    companion object {

        /**
         * The orphan cleanup joins each Job this returns, so its deletions run one at a time.
         */
        private fun deleteLocalGeoFenceTransitionStatusForFenceId(geoFenceId: String, database: ProjectDatabase, scope: CoroutineScope):
                Job {
            return scope.launch(Dispatchers.IO) {
                database.transitionStatusDao().deleteByFenceId(geoFenceId)
            }
        }

        /**
         * Cleans up any fence transition status records whose geo
         * fence(s) may be deleted but transition status records remain
         */
        fun deleteLocalGeoFenceTransitionStatusForNonExistentGeoFences(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                // Both reads are awaited before any decision, so the comparison uses the fences
                // and status ids as loaded at this point.
                val geoFences = LocalGeoFence.getGeoFencesAsync(db, scope).await()
                val fenceIds = getLocalGeoFenceTransitionStatusFenceIdsAsync(db, scope).await()

                // With no geo fences at all, every status row is an orphan, so the whole table is
                // cleared instead of matching ids one by one.
                if (geoFences.isNullOrEmpty()) {
                    deleteLocalGeoFenceTransitionStatusesAll(db, scope).join()
                    return@launch
                }

                if (fenceIds.isNullOrEmpty())
                    return@launch

                var geoFence: GeoFenceModel?

                for (fenceId in fenceIds) {
                    // Matches on geoFenceId: with stored ids a and b and fences holding only a, b
                    // finds no match and its row is deleted.
                    geoFence = geoFences.firstOrNull() { geoFence -> geoFence.geoFenceId == fenceId }
                    if (geoFence == null) {
                        //the device transition status has a geo fence which does not exist
                        //so delete all records for the fence
                        deleteLocalGeoFenceTransitionStatusForFenceId(fenceId, db, scope).join()
                    }
                }
            }
        }

        fun deleteLocalGeoFenceTransitionStatusesAll(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.transitionStatusDao().deleteAll()
            }
        }

        fun getGeoFenceTransitionAlreadyUpdatedAsync(geoFenceId: String,
                                                     theNewTransition: ProjectConstants.EnumRegionTransition,
                                                     db: ProjectDatabase,
                                                     scope: CoroutineScope): Deferred<Boolean> {
            return scope.async(Dispatchers.IO) {
                // True when at least one row holds this fence id with this exact transition value,
                // and false when there is no row or the stored transition differs.
                db.transitionStatusDao().countGeoFenceTransitionAlreadyUpdated(geoFenceId, theNewTransition.value()) > 0
            }
        }

        private fun getLocalGeoFenceTransitionStatusFenceIdsAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<List<String>> {
            return scope.async(Dispatchers.IO) {
                database.transitionStatusDao().getFenceIds()
            }
        }

        fun updateGeoFenceTransitionStatusAsync(geoFenceId: String,
                                                transitionStatus: ProjectConstants.EnumRegionTransition,
                                                db: ProjectDatabase,
                                                scope: CoroutineScope): Deferred<Unit> {
            return scope.async(Dispatchers.IO) {
                val dao = db.transitionStatusDao()
                val status = LocalGeoFenceTransitionStatus(geoFenceId, transitionStatus.value(),
                    DeviceHelper.instance.utcNowMillis())
                // An insert result of -1 is treated as no row inserted, and the same status is
                // then written through update, so each fence keeps one current row.
                val success = dao.insert(status)
                if (success == -1L)
                    dao.update(status)
            }
        }
    }
}
