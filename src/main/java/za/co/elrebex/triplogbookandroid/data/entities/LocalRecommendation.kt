/*
 * Stores one recommendation row per recommendation type key, with its creation time in UTC
 * milliseconds, a validity flag, optional parameter JSON and an optional vehicle id. The companion
 * functions each launch their database work on the IO dispatcher of the caller's scope and return
 * at once with a Job or Deferred. Callers must join or await the result if later code depends on
 * the write or read having finished. Reads turn rows into internal recommendation models, looking
 * up each vehicle's make and model along the way.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.Index
import app.device.DeviceHelper
import app.mapper.RecommendationMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The type key is both the primary key and a unique index, so a second row with the same key
 * cannot exist.
 */
@Entity(
    tableName = "recommendation",
    primaryKeys = ["recommendationTypeKey"],
    indices = [Index(value = ["recommendationTypeKey"], unique = true)])
data class LocalRecommendation(val recommendationTypeKey: String, val recommendationDateTimeUTCLong: Long, val recommendationIsStillValid: Boolean, val recommendationParameterJson: String?, val recommendationVehicleId: String?) {
    companion object {
        /**
         * The timestamp is taken when the coroutine runs, not when this function is called. A new
         * row is always marked valid.
         */
        fun insertLocalRecommendation(db: ProjectDatabase, scope: CoroutineScope, theType: ProjectConstants.EnumRecommendationType, parameterJson: String?, vehicleId: String?): Job {
            return scope.launch(Dispatchers.IO) {
                val theRec = LocalRecommendation(theType.typeKey(), DeviceHelper.instance.utcNowMillis(), true,parameterJson, vehicleId)
                db.recommendationDao().insert(theRec)
            }
        }

        fun updateLocalRecommendationInValid(db: ProjectDatabase, scope: CoroutineScope, theType: ProjectConstants.EnumRecommendationType): Job {
            return scope.launch(Dispatchers.IO) {
                db.recommendationDao().updateIsStillValid(theType.typeKey(), false)
            }
        }

        /**
         * Only the vehicle id and type key are passed to the DAO. That query decides which rows
         * change and how.
         */
        fun updateLocalRecommendationInValidForVehicle(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope, theType: ProjectConstants.EnumRecommendationType): Job {
            return scope.launch(Dispatchers.IO) {
                db.recommendationDao().updateIsStillValidForVehicle(vehicleId, theType.typeKey())
            }
        }

        fun updateLocalRecommendationValidNewDate(db: ProjectDatabase, scope: CoroutineScope, theType: ProjectConstants.EnumRecommendationType, parameterJson: String?, vehicleId: String?): Job {
            return scope.launch(Dispatchers.IO) {
                val recDao = db.recommendationDao()
                val tmpRec = LocalRecommendation(theType.typeKey(), DeviceHelper.instance.utcNowMillis(), true, parameterJson, vehicleId)
                // Insert returning -1 is taken to mean a row with this type key already exists.
                // Updating it instead gives an upsert that resets the date, validity and
                // parameters.
                if (recDao.insert(tmpRec) == -1L) {
                    // dao has record with same typeKey as the one we're trying to insert, update instead
                    recDao.update(tmpRec)
                }
            }
        }

        /**
         * Yields null when the DAO returns null. Otherwise the list has one mapped entry per row,
         * in DAO order.
         */
        fun getLocalRecommendationsInternalAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<ArrayList<Any>?> {
            return scope.async(Dispatchers.IO) {
                val all = db.recommendationDao().all
                if (all != null) {
                    // Map list of LocalRecommendation to list of internal Recommendation.
                    val recList = ArrayList<Any>(all.size)
                    for (rec in all) {
                        // Each lookup runs as a child of this async and is awaited before the next
                        // row. Rows without a vehicle get a null vehicle in the model.
                        val itsVehicle = if (rec.recommendationVehicleId == null) null else LocalVehicle.getMakeAndModelAsync(db, this, rec.recommendationVehicleId).await()
                        val tmpRecommendation = RecommendationMapper.instance.toModel(rec, itsVehicle)
                        recList.add(tmpRecommendation)
                    }
                    return@async recList
                }
                return@async null
            }
        }

        /**
         * The caller must await the Deferred to get the row for this key, or null.
         */
        fun getLocalRecommendationWithTypeKeyAsync(db: ProjectDatabase, scope: CoroutineScope, typeKey: String): Deferred<LocalRecommendation?> {
            return scope.async(Dispatchers.IO) {
               return@async db.recommendationDao().getByTypeKey(typeKey)
            }
        }

        fun deleteLocalRecommendationInvalidAndOlderThanDays(db: ProjectDatabase, scope: CoroutineScope, days: Int): Job {
            return scope.launch(Dispatchers.IO) {
                // The cutoff is worked out from the given number of days at run time. Only rows
                // the DAO treats as invalid and older than it are deleted.
                val localDate = DeviceHelper.instance.millisDaysAgo(days)
                db.recommendationDao().deleteInvalidOlderThan(localDate)
            }
        }

        fun deleteLocalRecommendationAll(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.recommendationDao().deleteAll()
            }
        }

        fun deleteLocalRecommendationForVehicleId(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Job {
            return scope.launch(Dispatchers.IO) {
                db.recommendationDao().deleteForVehicleId(vehicleId)
            }
        }
    }
}
