/*
 * Stores a place as a Room row in the local_place table, and its companion runs every read, write
 * and delete for these rows on Dispatchers.IO inside a coroutine scope the caller supplies. Reads
 * return raw LocalPlace rows, Place objects built through convertToPlace, or geo fence models.
 * Single-place inserts, deletes and, by default, updates then run
 * cleanAllTablesBasedOnLatestPlaces, which rebuilds geo fences and then clears transition
 * statuses. Each function returns a Job or Deferred, so callers must join or await it before they
 * can rely on the result.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import app.mapper.GeoFenceMapper
import app.model2.GeoFenceModel as PlaceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import results.InsertTripResult
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformPlace
import za.co.elrebex.triplogbookandroid.models.Place

@Entity(
    tableName = "local_place"
)
/**
 * Both columns marked with ColumnInfo defaultValue "0" read as false when a SQL insert leaves them
 * out. A new instance gets a random UUID as placeId unless one is passed in.
 */
data class LocalPlace(
    @PrimaryKey @NonNull val placeId: String = DeviceHelper.randomUuid(),
    @NonNull var placeDescription: String,
    @NonNull var placeLastModifiedById: String,
    @NonNull var placeLastModifiedByName: String,
    @NonNull var placeLastUpdatedTimeLongUTC: Long,
    @NonNull var placeLatitude: Double,
    @NonNull var placeLongitude: Double,
    @NonNull var placeRadiusMeters: Int,
    @NonNull var placeType: String,
    @NonNull var placeTypeId: Int,
    @ColumnInfo(defaultValue = "0")
    @NonNull var placeUpdatedToCloud: Boolean = false,
    @NonNull var placeUsedInTripLogs: Int,
    var placeImageThumbLocalUriAbsolutePath: String?,//Relevant to this installation's mobile device only
    var placeImageThumbLocalUriFileName: String?,//Relevant to this installation's mobile device only
    var placeImageThumbCloudURL: String?,
    @NonNull var placeConnectedToUserId: String,
    var placeAddress: String?,
    @ColumnInfo(defaultValue = "0")
    @NonNull var placeIsSystemCreated: Boolean = false,
    @NonNull var placeRelatedTableModifiedUTCLong: Long = 0L
) {
    // The names the DAO implementation reads.
    val isPlaceUpdatedToCloud get() = placeUpdatedToCloud
    val isPlaceIsSystemCreated get() = placeIsSystemCreated

    companion object {

        /**
         * The steps run in a fixed order: geo fences are rebuilt and joined first, and only then
         * are transition statuses deleted. The returned Job completes only after both steps have
         * finished.
         */
        private fun cleanAllTablesBasedOnLatestPlaces(context: Context, database: ProjectDatabase, scope: CoroutineScope): Job {
            //Rebuilds the geo fences from the current places and clears the geo fence transition statuses
            return scope.launch(Dispatchers.IO) {
                LocalGeoFence.cleanAllGeoFences(context, LocalPlace::class.simpleName!!, "Geo Fences", database, scope).join()
                LocalGeoFenceTransitionStatus.deleteAllTransitions(database, scope).join()
            }
        }

        /**
         * The DAO count is passed through unchanged, so the result can be null.
         */
        fun countLocalPlacesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int?> {
            return scope.async(Dispatchers.IO) {
                return@async db.localPlaceDao().countAll()
            }
        }

        fun countLocalPlacesAutoCreatedAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int?> {
            return scope.async(Dispatchers.IO) {
                return@async db.localPlaceDao().countAutoCreated()
            }
        }

        /**
         * Only logs the place and always reports success with true. It does not touch the
         * database.
         */
        fun deleteCloudPlace(thePlaceToDelete: Place): InsertTripResult {
            Log.i(
                LocalPlace::class.simpleName,
                "Delete Cloud Place called with $thePlaceToDelete"
            )

            val deleteResult = true
            return InsertTripResult.InsertTripSuccess(deleteResult)
        }

        /**
         * Every step is joined before the next one starts. If any step throws, the Deferred fails
         * with that exception and the later steps never run, so the trips, trip in progress and
         * geo fences may still refer to a place that no longer exists.
         */
        fun deleteLocalPlaceAndRelatedTablesAsync(context: Context, thePlaceToDelete: Place, deletedByUserId: String, deletedByUserName: String, deletedAtUtc: Long, db: ProjectDatabase, scope: CoroutineScope): Deferred<InsertTripResult> {
            return scope.async(Dispatchers.IO) {

                // Both deletes commit together or not at all, so related rows are never left
                // behind without their place, or the other way round.
                db.runInTransaction { //Delete this place and its related rows in one transaction
                    db.localPlaceDao().delete(TransformPlace.toLocalPlace(thePlaceToDelete))
                    db.placeRelatedDao().deleteByPlaceId(thePlaceToDelete.placeId)
                }
                // The trips receive the place's description, address, coordinates and
                // system-created flag, along with who deleted it and when. The place row is
                // already gone at this point, so these values can only come from thePlaceToDelete.
                LocalDraraRex.updateLocalTripsUsingPlaceIdToBeDeleted(thePlaceToDelete.placeId, thePlaceToDelete.placeDescription, thePlaceToDelete.placeAddress, thePlaceToDelete.placeLongitude, thePlaceToDelete.placeLatitude, thePlaceToDelete.placeIsSystemCreated, deletedByUserId, deletedByUserName, deletedAtUtc, db, scope).join()
                LocalTripInProgress.deleteForPlace(db, scope, thePlaceToDelete.placeId).join()//Delete the trip in progress that relates to the deleted place

                cleanAllTablesBasedOnLatestPlaces(context, db, scope).join()//This also removes all geo fences
                return@async InsertTripResult.InsertTripSuccess(true)
            }
        }

        fun deleteLocalPlacesAll(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.localPlaceDao().deleteAll()
            }
        }

        /**
         * A null id returns null at once and never queries the database.
         */
        fun getLocalPlaceAsync(db: ProjectDatabase, scope: CoroutineScope, placeId: String?): Deferred<LocalPlace?> {
            return scope.async(Dispatchers.IO) {
                if (placeId == null) {
                    return@async null
                } else {
                    return@async db.localPlaceDao().getByPlaceId(placeId)
                }
            }
        }

        fun getLocalPlacesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalPlace>?> {
            return scope.async(Dispatchers.IO) {
                return@async db.localPlaceDao().getAll()
            }
        }

        /**
         * Each row is mapped through GeoFenceMapper. A null list from the DAO stays null, and an
         * empty list gives an empty list.
         */
        fun getLocalPlacesForGeoFenceRegistrationAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<PlaceModel>?> {
            return scope.async(Dispatchers.IO) {
                val localPlaces = db.localPlaceDao().getAll()

                if (localPlaces == null) {
                    return@async null
                } else {
                    return@async localPlaces.map {
                        GeoFenceMapper.instance.toPlaceModel(it)
                    }
                }
            }
        }

        /**
         * The lookup is a second async in the same scope and is awaited here. A missing row gives
         * null instead of a Place.
         */
        fun getPlaceAsync(db: ProjectDatabase, scope: CoroutineScope, forPlaceId: String): Deferred<Place?> {
            return scope.async(Dispatchers.IO) {
                val localPlace = getLocalPlaceAsync(db, scope, forPlaceId).await() ?: return@async null
                return@async convertToPlace(localPlace)
            }
        }

        /**
         * The thumbnail Uri comes only from the absolute path. For example, a null path gives a
         * null Uri, while a non-null path is turned into a Uri by LibraryFileHelper.
         * TransformPlace then builds the Place from the entity and that Uri.
         */
        fun convertToPlace(entity: LocalPlace): Place {
            val placeImageThumbNailLocalUri: Uri? = if (entity.placeImageThumbLocalUriAbsolutePath == null) null else {
                LibraryFileHelper.getUriFromPath(entity.placeImageThumbLocalUriAbsolutePath!!)
            }
            return TransformPlace.toPlace(entity, placeImageThumbNailLocalUri)
        }

        fun getPlacesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<Place>?> {
            return scope.async(Dispatchers.IO) {
                val localPlaces = db.localPlaceDao().getAll()

                if (localPlaces == null) {
                    return@async null
                } else {
                    return@async localPlaces.map {
                        convertToPlace(it)
                    }
                }
            }
        }

        /**
         * Ids that have no row simply do not appear in the result, so the list can be shorter than
         * placeIds. Its order is whatever the DAO returns.
         */
        fun getPlacesWithPlaceIdsAsync(placeIds: List<String>, db: ProjectDatabase, scope: CoroutineScope): Deferred<List<Place>?> {
            return scope.async(Dispatchers.IO) {
                val localPlaces = db.localPlaceDao().getByPlaceIds(placeIds)

                if (localPlaces == null) {
                    return@async null
                } else {
                    return@async localPlaces.map {
                        convertToPlace(it)
                    }
                }
            }
        }

        /**
         * Runs the same steps as insertPlaceAsync and differs only in returning true instead of an
         * InsertTripResult. The cleanup gets the application context, not the context that was
         * passed in.
         */
        fun insertPlace(context: Context, newPlace: Place, db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async(Dispatchers.IO) {
                db.localPlaceDao().insert(TransformPlace.toLocalPlace(newPlace))
                cleanAllTablesBasedOnLatestPlaces(context.applicationContext, db, scope).join()
                return@async true
            }
        }

        fun insertPlaceAsync(context: Context, newPlace: Place, db: ProjectDatabase, scope: CoroutineScope): Deferred<InsertTripResult> {
            return scope.async(Dispatchers.IO) {
                db.localPlaceDao().insert(TransformPlace.toLocalPlace(newPlace))
                cleanAllTablesBasedOnLatestPlaces(context.applicationContext, db, scope).join()
                return@async InsertTripResult.InsertTripSuccess(true)
            }
        }

        /**
         * The list is spread into the DAO's vararg insertAll. No geo fence cleanup runs here, so
         * after a batch the geo fences stay as they were until some other call rebuilds them.
         */
        fun insertPlacesBatch(db: ProjectDatabase, scope: CoroutineScope, thePlaces: List<LocalPlace>): Job {
            return scope.launch(Dispatchers.IO) {
                db.localPlaceDao().insertAll(*thePlaces.toTypedArray())
            }
        }

        /**
         * The row is replaced by deleting it and inserting it again inside one transaction, not
         * updated in place. Then this place's geo fences are updated, and after that the full
         * cleanup runs. For example, with cleanUpLocalPlaces false and updateGeoFences true, only
         * this place's fences change and the transition statuses are kept.
         */
        fun updateLocalPlaceAsync(context: Context, thePlaceToUpdate: Place, db: ProjectDatabase, scope: CoroutineScope, cleanUpLocalPlaces: Boolean = true, updateGeoFences: Boolean = true): Deferred<InsertTripResult> {
            return scope.async(Dispatchers.IO) {
                db.runInTransaction { //Replace the stored place with the updated one
                    db.localPlaceDao().deleteByPlaceId(thePlaceToUpdate.placeId)
                    db.localPlaceDao().insert(TransformPlace.toLocalPlace(thePlaceToUpdate))
                }
                if (updateGeoFences) LocalGeoFence.updateGeoFencesForPlace(context, thePlaceToUpdate, db, scope).await() //Update all geo fences that use this Place
                if (cleanUpLocalPlaces) cleanAllTablesBasedOnLatestPlaces(context, db, scope).join()
                return@async InsertTripResult.InsertTripSuccess(true)
            }
        }

        /**
         * Updates the used counter and last-modified data of one place, and is used only by
         * updateLocalPlaceUsedCounters.
         */
        private fun updateLocalPlaceUsedCounter(placeId: String, updatedById: String, updatedByName: String, updatedAtUtc: Long, database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                database.localPlaceDao().updateUsedCounter(placeId, updatedById, updatedByName, updatedAtUtc)
            }
        }

        /**
         * The first place is updated and joined before the second one starts. If both ids are the
         * same, say "p1" and "p1", the counter update runs twice for that place.
         */
        fun updateLocalPlaceUsedCounters(firstPlaceId: String?, secondPlaceId: String?, updatedById: String, updatedByName: String, updatedAtUtc: Long, db: ProjectDatabase, scope: CoroutineScope): Job { //Updates the used counters of up to two places
            return scope.launch(Dispatchers.IO) {
                if (firstPlaceId == null && secondPlaceId == null) return@launch
                firstPlaceId?.let {
                    updateLocalPlaceUsedCounter(it, updatedById, updatedByName, updatedAtUtc, db, scope).join()
                }
                secondPlaceId?.let {
                    updateLocalPlaceUsedCounter(it, updatedById, updatedByName, updatedAtUtc, db, scope).join()
                }
            }
        }

        /** Each given place has been used by one more trip, changed by the given user at the given time. */
        fun updatePlacesRelatedDataAsync(placeAId: String?, placeBId: String?, modifiedById: String, modifiedByName: String, modifiedUtc: Long, db: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) {
                // listOfNotNull drops null ids, so two nulls do nothing. Unlike
                // updateLocalPlaceUsedCounters, the DAO calls run inline in this one coroutine and
                // are not launched as child jobs, and a repeated id is updated twice.
                listOfNotNull(placeAId, placeBId).forEach { db.localPlaceDao().updatePlaceTimed(it, modifiedById, modifiedByName, modifiedUtc) }
            }
    }
}
