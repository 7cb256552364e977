/*
 * Stores trip reasons in a local Room table and provides companion helpers that run DAO calls in
 * the caller's scope and return a Deferred or Job. Inserting first checks whether the description
 * already exists, then inserts the reason, reuses the stored one or returns an error. Updating
 * replaces the row by deleting it and inserting it again. Stored rows become TripReason models
 * through TransformTripReason, optionally with a route attribute id looked up in
 * LocalRouteAttributes.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformTripReason
import za.co.elrebex.triplogbookandroid.models.TripReason

/**
 * Each row is one reason. localRelatedTableModifiedUTCLong is stamped separately through
 * updateLocalTripReasonRelatedDataUpdated.
 */
@Entity(tableName = "LocalTripReasons")
data class LocalTripReason(
    // PK
    @PrimaryKey
    val tripReasonId: String,
    // Other fields
    var tripReasonDescription: String,
    // Change tracking fields:
    // lastModifiedById, lastModifiedByName, lastModifiedUTCLong, updatedToCloud
    var tripReasonLastModifiedById: String,
    var tripReasonLastModifiedByName: String,
    var tripReasonLastModifiedUTCLong: Long,
    var tripReasonUpdatedToCloud: Boolean,
    // Change tracking fields:
    // localRelatedTableModifiedUTCLong
    var localRelatedTableModifiedUTCLong: Long,
    // Foreign keys
    var tripReasonConnectedToUserId: String
) {
    companion object {
        /**
         * Outcomes: a new description is inserted and the input object is returned as Success, and
         * any insert exception becomes Failure. A duplicate with reuseExisting gives the stored
         * reason as Success. A duplicate without it gives Error.
         */
        fun insertTripReasonAsync(newReason: TripReason, reuseExisting: Boolean, db: ProjectDatabase, scope: CoroutineScope): Deferred<Result2<TripReason>> = scope.async(Dispatchers.IO) {
            // Check for duplicate trip reason
            val duplicate = isTripReasonDuplicateAsync(newReason, null,  db, scope).await()
            if (!duplicate) {
                // Not a duplicate
                try {
                    db.tripReasonDao().insertTripReason(TransformTripReason.fromTripReason(newReason))
                    return@async Result2.Success(newReason)
                } catch (ex: Exception) {
                    return@async Result2.Failure(ex)
                }
            } else {
                if (reuseExisting) {
                    // Get existing reason
                    val existingReason = getLocalTripReasonWithDescriptionAsync(db, scope, newReason.tripReasonDescription).await()
                    return@async if (existingReason != null) {
                        // The nested call runs in this coroutine's own scope, so it is a child of
                        // it. includeRouteId is false, so the returned reason has a null route id.
                        val tripReason = getTripReasonFromEntityAndRelatedDataAsync(existingReason, false, db, this).await()
                        Result2.Success(tripReason)
                    } else {
                        // Reached when the duplicate count found a match but the lookup by
                        // description returned null.
                        Result2.Error("Duplicate Reason", "Manual trip reason entered already exists.  Choose from your existing list.")
                    }
                } else {
                    return@async Result2.Error("Duplicate Reason", "A reason with the description ${newReason.tripReasonDescription} already exists.")
                }
            }
        }

        fun updateLocalTripReasonAsync(updatedTripReason: TripReason, db: ProjectDatabase, scope: CoroutineScope): Deferred<Result2<Boolean>> = scope.async(Dispatchers.IO) {
            try {
                // Delete and insert share one transaction, so if the insert throws, the delete is
                // rolled back and the old row remains. The exception still reaches the catch
                // below. No duplicate description check is made here.
                db.runInTransaction {
                    db.tripReasonDao().deleteLocalTripReason(updatedTripReason.tripReasonId)
                    db.tripReasonDao().insertTripReason(TransformTripReason.fromTripReason(updatedTripReason))
                }
                return@async Result2.Success(true)
            } catch (ex: Exception) {
                return@async Result2.Failure(ex)
            }
        }

        /**
         * This is fire-and-forget. It stamps the reason's related-table timestamp with
         * DeviceHelper's current UTC milliseconds.
         */
        fun updateLocalTripReasonRelatedDataUpdated(reasonId: String, db: ProjectDatabase, scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) {
            db.tripReasonDao().updateRelatedTableModifiedUtc(reasonId, DeviceHelper.utcNowMillis())
        }

        fun getLocalTripReasonsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalTripReason>> = scope.async(Dispatchers.IO) {
            return@async db.tripReasonDao().getTripReasons()
        }

        fun getLocalTripReasonForIdAsync(db: ProjectDatabase, scope: CoroutineScope, reasonId: String): Deferred<LocalTripReason?> = scope.async(Dispatchers.IO) {
            return@async db.tripReasonDao().getLocalTripReasonForId(reasonId)
        }

        private fun getLocalTripReasonWithDescriptionAsync(database: ProjectDatabase, scope: CoroutineScope, description: String): Deferred<LocalTripReason?> = scope.async(Dispatchers.IO) {
            return@async database.tripReasonDao().getLocalTripReasonWithDescription(description)
        }

        /**
         * There is no Dispatchers.IO here, so the count runs on the dispatcher of the given scope.
         */
        fun countLocalTripReasonsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> = scope.async {
            return@async db.tripReasonDao().countLocalTripReasons()
        }

        fun getTripReasonFromEntityAndRelatedDataAsync(entity: LocalTripReason, includeRouteId: Boolean, db: ProjectDatabase, scope: CoroutineScope): Deferred<TripReason> = scope.async(Dispatchers.IO) {
            // Route lookup is awaited only when asked for. Otherwise routeId stays null for the
            // transformer.
            val routeId = if (includeRouteId) {
                LocalRouteAttributes.getTripReasonRouteAttributeIdAsync(db, this, entity.tripReasonId).await()
            } else {
                null
            }
            return@async TransformTripReason.toTripReason(entity, routeId)
        }

        private fun isTripReasonDuplicateAsync(reason: TripReason, reasonId: String?, database: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> = scope.async(Dispatchers.IO) {
            // reasonId only chooses the branch. The excluded id is reason.tripReasonId, so editing
            // reason A with description "Fuel" ignores A's own row and counts only other rows
            // named "Fuel".
            return@async if (reasonId != null) {
                database.tripReasonDao().countTripReasonForDescriptionIgnoreReasonId(reason.tripReasonDescription, reason.tripReasonId) > 0
            } else {
                database.tripReasonDao().countTripReasonForDescription(reason.tripReasonDescription) > 0
            }
        }

        /**
         * Removes every local trip reason row and returns the launched Job.
         */
        fun deleteLocalTripReasonsAll(db: ProjectDatabase, scope: CoroutineScope) = scope.launch(Dispatchers.IO) {
            db.tripReasonDao().deleteAllLocalTripReasons()
        }
    }
}
