/*
 * Stores auto-logging error rows in Room and gives callers coroutine helpers that run the DAO
 * calls on the given scope, returning a Job to join or a Deferred to await. Model objects go
 * through AutoLoggingErrorMapper on the way in (toEntity) and on the way out (toModel), so callers
 * mostly handle AutoLoggingError rather than this entity. Most helpers switch to Dispatchers.IO;
 * the unseen count runs on the scope's own dispatcher. The long-running-trip helpers scan every
 * row for the error tied to a trip in progress, then either rewrite that row or insert a new one.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import app.mapper.AutoLoggingErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLongRunningTripSource

/**
 * The primary key is not generated, so each row's autoLogErrorId must come from the caller.
 * autoLogSeenDateUTCLong holds 0 when no seen time is known, as the upsert below writes it.
 */
@Entity(tableName = "autoLoggingErrors")
data class LocalAutoLoggingError (
    @PrimaryKey(autoGenerate = false) val autoLogErrorId: String,
    var autoLogErrorDateTimeUTCLong: Long,
    var autoLogErrorDescription: String,
    var autoLogCategory: String,
    var autoLogHeading: String,
    var autoLogType: String,
    var autoLogSeenDateUTCLong: Long,
    var autoLogParameterJson: String?,
    var autoLogButtons: String?,
    var autoLogHeaderNotificationNecessary: Boolean,
    var autoLogHeaderNotificationSeen: Boolean,
){
    // The names the DAO implementation reads.
    val errorId get() = autoLogErrorId
    /**
     * Each alias is a getter that reads its var on every call, so it shows later changes, such as
     * the in-place edits made by the upsert.
     */
    val dateTimeUtcMillis get() = autoLogErrorDateTimeUTCLong
    val description get() = autoLogErrorDescription
    val category get() = autoLogCategory
    val heading get() = autoLogHeading
    val type get() = autoLogType
    val seenDateUtcMillis get() = autoLogSeenDateUTCLong
    val parameterJson get() = autoLogParameterJson
    val buttons get() = autoLogButtons
    val isHeaderNotificationNecessary get() = autoLogHeaderNotificationNecessary
    val isHeaderNotificationSeen get() = autoLogHeaderNotificationSeen

    companion object {
        /**
         * Converts the model to an entity with the mapper before inserting it; join the Job to be
         * sure the row exists.
         */
        fun insertAutoLoggingError(theError: AutoLoggingError, db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.locationRelatedActivityDao().insert(AutoLoggingErrorMapper.instance.toEntity(theError))
            }
        }

        /**
         * Yields only the timestamp of the row the DAO picks, or null when the DAO returns no row.
         */
        fun getLocalAutoLoggingErrorLastNotified(db: ProjectDatabase, scope: CoroutineScope): Deferred<Long?> {
            return scope.async(Dispatchers.IO) {
                return@async db.locationRelatedActivityDao().getLastNotified()?.autoLogErrorDateTimeUTCLong
            }
        }

        /**
         * Runs the same DAO query as getLocalAutoLoggingErrorLastForType but keeps only its
         * timestamp; the type is matched by its string value.
         */
        fun getLocalAutoLoggingErrorLastNotifiedForType(
            theType: EnumAutoLoggingErrorType,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Long?> {
            return scope.async(Dispatchers.IO) {
                return@async db.locationRelatedActivityDao().getLastForType(theType.value)?.autoLogErrorDateTimeUTCLong
            }
        }

        fun getLocalAutoLoggingErrorLastForType(
            theType: EnumAutoLoggingErrorType,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<LocalAutoLoggingError?> {
            return scope.async(Dispatchers.IO) {
                return@async db.locationRelatedActivityDao().getLastForType(theType.value)
            }
        }

        /**
         * Which rows of this type get marked is decided by the DAO query; this only passes the
         * type's value.
         */
        fun updateLocalAutoLoggingErrorHeaderNotificationSeen(
            theType: EnumAutoLoggingErrorType,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                db.locationRelatedActivityDao().updateHeaderNotificationSeen(theType.value)
            }
        }

        /**
         * The DAO returns at most one entity here, and listOfNotNull turns it into an empty list
         * when it is null or a one-element list otherwise, so the result is never actually null.
         */
        fun getLocalAutoLoggingErrorHeaderNotificationNotSeen(
            theType: EnumAutoLoggingErrorType,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<LocalAutoLoggingError>?> {
            return scope.async(Dispatchers.IO) {
                return@async listOfNotNull(db.locationRelatedActivityDao().getHeaderNotificationNotSeen(theType.value))
            }
        }

        /**
         * Loads every row; used only by the long-running-trip helpers, which search the whole list
         * in memory.
         */
        private fun getLocalAutoLoggingErrorsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalAutoLoggingError>?> {
            return scope.async(Dispatchers.IO) {
                return@async db.locationRelatedActivityDao().getAll()
            }
        }

        /**
         * A null id returns null without touching the database, which is how the upsert falls
         * through to an insert when no matching row was found.
         */
        private fun getLocalAutoLoggingErrorWithIdAsync(errorId: String?, db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalAutoLoggingError?> {
            return scope.async(Dispatchers.IO) {
                if (errorId == null)
                    return@async null
                return@async db.locationRelatedActivityDao().getWithId(errorId)
            }
        }

        /**
         * No dispatcher is given, so the DAO call runs on whatever dispatcher the caller's scope
         * uses.
         */
        fun countNumberOfNewAutoLoggingErrorsNotSeen(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> {
            return scope.async {
                return@async db.locationRelatedActivityDao().countNewUnseen()
            }
        }

        fun deleteLocalAutoLoggingErrorsAll(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.locationRelatedActivityDao().deleteAll()
            }
        }

        /**
         * The cutoff is fixed at 30 days before now, as worked out by DeviceHelper, and takes no
         * argument; the DAO removes rows relative to that millisecond value.
         */
        fun deleteLocalAutoLoggingErrorsOlderThanDays(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                val millisDaysAgo = DeviceHelper.instance.millisDaysAgo(30)
                db.locationRelatedActivityDao().deleteOlderThanDays(millisDaysAgo)
            }
        }

        fun deleteLocalAutoLoggingError(errorId: String, db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.locationRelatedActivityDao().deleteById(errorId)
            }
        }

        fun deleteLocalAutoLoggingErrorWithType(theType: EnumAutoLoggingErrorType, db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.locationRelatedActivityDao().deleteByType(theType.value)
            }
        }

        /**
         * Passes the current UTC time as the seen time; the "not already seen" check is left to
         * the DAO query.
         */
        fun updateLocalAutoLoggingErrorSeenIfNotAlreadySeen(
            autoLoggingErrorId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                db.locationRelatedActivityDao().updateSeenIfNotAlreadySeen(autoLoggingErrorId, DeviceHelper.instance.utcNowMillis())
            }
        }

        /**
         * Writes every column of the mapped entity back under the model's errorId.
         */
        private fun updateAutoLoggingError(theError: AutoLoggingError, db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.locationRelatedActivityDao().update(AutoLoggingErrorMapper.instance.toEntity(theError))
            }
        }

        /**
         * Sets relatedDuration to l on the long-running-trip error for this trip in progress and
         * saves it. If no such error exists, nothing is written.
         */
        fun updateLocalAutoLoggingErrorLongRunningTripWithRelatedTripInProgressId(
            tripInProgressId: String,
            l: Long,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                // Rows are mapped to models so the type and parsed parameters can be compared.
                val allErrors = getLocalAutoLoggingErrorsAsync(db, this).await()?.map { AutoLoggingErrorMapper.instance.toModel(it) }

                // find takes only the first match. If that match has null parameters, the duration
                // is not set, but the unchanged model is still written back.
                allErrors?.find { (it.type == EnumAutoLoggingErrorType.LongRunningTrips && it.parameters?.relatedTripInProgressId == tripInProgressId)}?.let {
                    it.parameters?.relatedDuration = l
                    // Joining keeps the outer Job running until the update finishes, so callers
                    // who join it see the new duration.
                    updateAutoLoggingError(it, db, this).join()
                }
            }
        }

        /**
         * Keeps at most one long-running-trip row per trip in progress, as long as this helper is
         * the only writer. Await the result to know the write is done.
         */
        fun upsertLocalAutoLoggingErrorLongRunningTripWithRelatedTripInProgressId(
            theError: AutoLoggingError,
            longRunningTripSource: EnumLongRunningTripSource,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Any> {
            return scope.async (Dispatchers.IO){

                // Reuse an existing long-running-trip error for the same trip in progress, if there is one
                var relatedTripInProgressErrorId: String? = null
                // Without a trip id the search is skipped, the id stays null, and the lookup below
                // returns null, so theError is inserted as a new row.
                val relatedTripInProgressId = theError.parameters?.relatedTripInProgressId
                if (relatedTripInProgressId != null) {
                    // These lookups run on the outer scope rather than this coroutine's own scope,
                    // so they are not its children, but they are still awaited here.
                    val allErrors = getLocalAutoLoggingErrorsAsync(db, scope).await()?.map { AutoLoggingErrorMapper.instance.toModel(it) }
                    relatedTripInProgressErrorId = allErrors?.find { (it.type == EnumAutoLoggingErrorType.LongRunningTrips && it.parameters?.relatedTripInProgressId == relatedTripInProgressId)}?.errorId
                }

                // Re-reading the row by id lets it be edited in place, so it keeps its primary key
                // and the errorId of theError is not used.
                val currentError = getLocalAutoLoggingErrorWithIdAsync(relatedTripInProgressErrorId, db, scope).await()
                if (currentError != null) {
                    // Every column except the key is overwritten from theError. The header flags
                    // are reset to necessary and unseen, so the header notification is raised
                    // again for this trip.
                    currentError.apply {
                        this.autoLogCategory = theError.category.value
                        this.autoLogErrorDateTimeUTCLong = theError.dateTimeUtc
                        this.autoLogErrorDescription = theError.serializeItems()
                        this.autoLogHeading = theError.heading
                        // A null seen time is stored as 0, the entity's "not seen" value.
                        this.autoLogSeenDateUTCLong = theError.seenDateUtc ?: 0L
                        this.autoLogType = theError.type.value
                        this.autoLogParameterJson = theError.parameters?.toJson()
                        this.autoLogButtons = theError.serializeButtons()
                        this.autoLogHeaderNotificationNecessary = true
                        this.autoLogHeaderNotificationSeen = false
                    }

                    db.locationRelatedActivityDao().update(currentError)
                }else {
                    // The conduct counter only goes up when a new row is inserted, not when an
                    // existing one is updated. Places and Manual each have their own counter, and
                    // any other source counts nothing.
                    when (longRunningTripSource) {
                        EnumLongRunningTripSource.Places -> {
                            LocalConduct.incrementConduct(db, scope, "longRunningTripPlaces")
                        }
                        EnumLongRunningTripSource.Manual -> {
                            LocalConduct.incrementConduct(db, scope, "longRunningTripManual")
                        }
                        else -> {  }
                    }
                    // A new row keeps the errorId that theError already carries.
                    db.locationRelatedActivityDao().insert(AutoLoggingErrorMapper.instance.toEntity(theError))
                }
            }
        }
    }
}
