/*
 * A Room entity records, for each pair of geofence id and transition string, when that fence last
 * fired and whether the firing was a false alarm. The companion helpers run the DAO work on
 * Dispatchers.IO inside a scope the caller passes in, and return a Job or Deferred that the caller
 * can wait on. Cleanup loads the geofences and the last-triggered rows, then deletes any row whose
 * fence id matches no geofence. An update runs its two DAO writes inside one database transaction.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.mapper.GeoFenceLastTriggeredMapper
import app.model2.GeoFenceLastTriggered
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * The composite key allows one row per fence for each distinct transition string, so a single
 * fence can have several rows.
 */
@Entity(tableName = "last_triggered", primaryKeys = ["last_triggered_geo_fence_id", "last_triggered_transition"])
class LocalGeoFenceLastTriggered(@ColumnInfo(name = "last_triggered_datetime_unix")
                                 var lastTriggeredDateTimeUTCLong: Long,

                                 @ColumnInfo(name = "last_triggered_geo_fence_id")
                                 var lastTriggeredGeoFencePlaceId: String,

                                 @ColumnInfo(name = "last_triggered_transition")
                                 var lastTriggeredTransition: String,

                                 @ColumnInfo(name = "last_triggered_was_false_alarm")
                                 var lastTriggeredWasFalseAlarm: Boolean)
{
    /**
     * Equality covers all four fields, not just the key. Two rows with the same fence and
     * transition but different timestamps are therefore unequal.
     */
    override fun equals(other: Any?): Boolean
    {
        // self check
        if(this === other)
            return true

        // type check
        if(other !is LocalGeoFenceLastTriggered)
            return false

        // property checks
        if(lastTriggeredDateTimeUTCLong != other.lastTriggeredDateTimeUTCLong)
            return false

        if(lastTriggeredGeoFencePlaceId != other.lastTriggeredGeoFencePlaceId)
            return false

        if(lastTriggeredTransition != other.lastTriggeredTransition)
            return false

        return lastTriggeredWasFalseAlarm == other.lastTriggeredWasFalseAlarm
    }

    override fun hashCode(): Int
    {
        // The hash combines the same four fields that equals checks, using a 31 multiplier. Any
        // field added to equals must also be added here.
        var result = lastTriggeredDateTimeUTCLong.hashCode()
        result = 31 * result + lastTriggeredGeoFencePlaceId.hashCode()
        result = 31 * result + lastTriggeredTransition.hashCode()
        result = 31 * result + lastTriggeredWasFalseAlarm.hashCode()

        return result
    }

    override fun toString(): String
    {
        return "LocalGeoFenceLastTriggered(lastTriggeredDateTimeUTCLong=$lastTriggeredDateTimeUTCLong, " +
                "lastTriggeredGeoFencePlaceId=$lastTriggeredGeoFencePlaceId, " +
                "lastTriggeredTransition=$lastTriggeredTransition, " +
                "lastTriggeredWasFalseAlarm=$lastTriggeredWasFalseAlarm)"
    }

    companion object
    {
        // The returned Job lets callers join and wait until the delete has finished.
        fun deleteLocalGeoFenceLastTriggeredAll(db: ProjectDatabase, scope: CoroutineScope) =
            scope.launch(Dispatchers.IO) { db.localGeoFenceLastTriggeredDao().deleteAll() }

        private fun deleteLocalGeoFenceLastTriggeredForFenceId(geoFenceId: String, database: ProjectDatabase, scope: CoroutineScope) =
            scope.launch(Dispatchers.IO) { database.localGeoFenceLastTriggeredDao().deleteForFenceId(geoFenceId) }

        fun deleteLocalGeoFencesLastTriggeredForNonExistentGeoFencesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Unit> =
            scope.async(context = Dispatchers.IO) {

                // The two loads run one after the other, each awaited, on the caller's scope.
                // Cancelling that scope also cancels them.
                val geoFences = LocalGeoFence.getLocalGeoFencesAsync(db, scope).await()
                val lastTriggeredList = getLocalGeoFencesLastTriggeredAsync(db, scope).await()

                // if there are no existing geofences, delete all last triggered
                if (geoFences.isNullOrEmpty())
                {
                    // With no geofences, every last-triggered row is removed, even when rows
                    // exist. The join makes the delete finish before the Deferred completes.
                    deleteLocalGeoFenceLastTriggeredAll(db, scope).join()
                    return@async
                }

                // if we find a last triggered value for any geofence that doesn't exist, delete it
                if (lastTriggeredList.isNullOrEmpty()) return@async

                // This nested scan costs rows × fences comparisons. For example, with rows for
                // fences A and B but only fence A present, only B's id is passed to the delete.
                val iter = lastTriggeredList.iterator()
                while (iter.hasNext())
                {
                    val lastTriggered = iter.next()

                    var exists = false
                    val iterator = geoFences.iterator()

                    while (iterator.hasNext())
                    {
                        val geoFence = iterator.next()

                        if (geoFence.geoFenceId == lastTriggered.lastTriggeredGeoFencePlaceId)
                        {
                            exists = true
                            break
                        }
                    }

                    if (!exists)
                        // The delete is called once for each orphaned row, so a missing fence with
                        // two transition rows triggers two calls with the same id. Each call is
                        // joined so the deletes run one at a time.
                        deleteLocalGeoFenceLastTriggeredForFenceId(lastTriggered.lastTriggeredGeoFencePlaceId, db, scope).join()

                }
            }

        private fun getLocalGeoFencesLastTriggeredAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<List<GeoFenceLastTriggered>?> =
            scope.async(context = Dispatchers.IO) {

                val result = database.localGeoFenceLastTriggeredDao().getAll()

                // A null result from the DAO stays null instead of becoming an empty list. Callers
                // such as the cleanup above treat null and empty the same way.
                return@async result?.map { GeoFenceLastTriggeredMapper.instance.toModel(it) }
            }

        fun updateGeoFenceTriggeredForTransitionAsync(theFence: GeoFenceLastTriggered, db: ProjectDatabase, scope: CoroutineScope): Deferred<Unit> =
            scope.async(context = Dispatchers.IO) {

                // Both writes run inside one transaction, so other database readers see either
                // neither change or both.
                db.runInTransaction {

                    // The transition is converted with toStorageString before it is passed. The
                    // insert that follows maps the whole model through the mapper.
                    db.localGeoFenceLastTriggeredDao().updateTransition(
                        theFence.lastTriggeredGeoFencePlaceId,
                        theFence.lastTriggeredTransition.toStorageString())

                    db.localGeoFenceLastTriggeredDao().insert(
                        GeoFenceLastTriggeredMapper.instance.toEntity(theFence))
                }
            }
    }
}
