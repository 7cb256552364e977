/*
 * Keeps the local trip reasons and turns them into models for a searchable list. The text in the
 * query flow picks which DAO stream feeds the list: an empty query observes every reason, anything
 * else observes the matches. That stream becomes LiveData, and each emission is converted to
 * models on a coroutine before observedReasons publishes it and loadingState moves on. Updates
 * refuse a description that another reason already has. A delete clears the reason from route
 * attributes and trips in progress in one database transaction, and a signed-in delete first
 * passes through a cloud step.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import results.Result2
import app.device.DeviceHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import app.logging.BaseDatabaseLogger
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.data.transformers.TransformRouteAttributes
import za.co.elrebex.triplogbookandroid.data.transformers.TransformTripReason
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.data.entities.insertAsync
import za.co.elrebex.triplogbookandroid.data.entities.updateAsync
import za.co.elrebex.triplogbookandroid.data.entities.delete
import za.co.elrebex.triplogbookandroid.data.entities.getRouteAttributesUsingTripReasonAsDefaultAsync
import za.co.elrebex.triplogbookandroid.data.entities.clear

class RepositoryTripReasons(db: ProjectDatabase, context: Context) :
    BaseDatabaseLogger(db, context) {

    /**
     * Returned by getTag, the tag that the Log calls in this class use.
     */
    private var tag : String = RepositoryTripReasons::class.java.simpleName
    override fun getTag(): String {
        return tag
    }

    private val database: ProjectDatabase = db

    /** Add, edit and delete need the server's entitlement with full access. */
    fun hasFullAccess() = getDataApi().isFullyEntitled()

    /**
     * Starts as Loading and changes only in the reasonsLiveData callback below: NoItemsToShow for
     * a null list, Loaded once a conversion has posted its models.
     */
    private val loadingStateData =
        MutableLiveData<LibraryDialogsListPopupDataState>(LibraryDialogsListPopupDataState.Loading)
    val loadingState: LiveData<LibraryDialogsListPopupDataState> = loadingStateData

    /**
     * An empty string selects observeAll. Setting the value through getReasonQueryFlow switches
     * the DAO query that the list follows.
     */
    private val reasonQueryFlow = MutableStateFlow("")

    fun getReasonQueryFlow() = reasonQueryFlow

    /**
     * flatMapLatest drops the stream of the previous query when a new one arrives. For example,
     * typing "Wo" and then "Work" stops the "Wo" results from reaching the list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val reasonsFlow =
        reasonQueryFlow.flatMapLatest { query ->
            if (query.isEmpty())
                database.tripReasonDao().observeAll()
            else
                database.tripReasonDao().observeByQuery(query)
        }

    /**
     * Written with postValue from the conversion coroutine and forwarded by the mediator, so every
     * list goes through model conversion first.
     */
    private val reasonsData = MutableLiveData<List<TripReason>>()

    /**
     * asLiveData collects only while it has an active observer. The DAO is therefore queried only
     * while observedReasons is being observed.
     */
    private val reasonsLiveData = reasonsFlow.asLiveData()


    // Converts the observed entities to models and publishes them along with the loading state
    val observedReasons: LiveData<List<TripReason>> = MediatorLiveData<List<TripReason>>().apply {
        // Keeps the running conversion so that a newer emission can cancel it. This stops an older
        // list from being posted after a newer one.
        var conversionJob: Job? = null
        addSource(reasonsLiveData) { theLocalList ->
            conversionJob?.cancel()
            if (theLocalList == null) {
                reasonsData.value = arrayListOf()
                loadingStateData.value = LibraryDialogsListPopupDataState.NoItemsToShow
            } else {
                // Runs in a coroutine because the conversion suspends and, with true, reads route
                // attributes and places for each reason. postValue is used because the coroutine
                // may not be on the main thread.
                conversionJob = scope.launch {
                    reasonsData.postValue(
                        theLocalList.map { r -> getTripReasonFromEntityAndRelatedData(r, true) })
                    loadingStateData.postValue(LibraryDialogsListPopupDataState.Loaded)
                }


            }


        }


        // Each list converted from reasonsLiveData becomes the value of the mediator.
        addSource(reasonsData) {

            value = it

        }

    }


    /**
     * Returns the result of insertAsync, or Failure holding any exception thrown while inserting
     * or awaiting.
     */
    suspend fun insertTripReason(theReason: TripReason, excludeFromClearAndSync: Boolean, scope: CoroutineScope): Result2<*> =
        try {
            LocalTripReason.insertAsync(theReason, excludeFromClearAndSync, database, scope).await()
        } catch (e: Exception) {
            Result2.Failure(e)
        }


    /**
     * Inserts every entity in one DAO call on the IO dispatcher. The returned Job lets the caller
     * wait for the insert to finish.
     */
    fun insertTripReasonsBatch(scope: CoroutineScope, theTripReasons: List<LocalTripReason>): Job {

        return scope.launch(Dispatchers.IO) {

            database.tripReasonDao().insertAll(*theTripReasons.toTypedArray())
        }

    }

    /**
     * Calls the DAO synchronously, so the caller must be off the main thread; updateTripReason
     * uses Dispatchers.IO for this. A query error is logged and counted as no duplicate.
     */
    private fun reasonExists(theNewReason: TripReason, theOldId: String?): Boolean {

        return try {
            val count = if (theOldId != null)
                // When theOldId is not null, the count is made with theNewReason's own description
                // and id.
                database.tripReasonDao().countByDescriptionAndId(theNewReason.description, theNewReason.id)
            else
                database.tripReasonDao().countByDescription(theNewReason.description)

            count > 0
        }
        catch (e: Exception) {

            logDbError(DeviceHelper.errorTag(20), e)
            false

        }
    }

    /**
     * Collects the place names at both ends of every route attribute that uses this reason, drops
     * repeats, sorts them and joins them with ", ". For example, routes Home→Office and
     * Office→Client give "Client, Home, Office". Returns null when there are no such attributes or
     * when a query fails.
     */
    private suspend fun getUsedInPlacesStringForTripReasonAsync(theTripReasonId: String): String? =
        withContext(Dispatchers.IO) {
            try {

                val attributes =
                    database.routeAttributesDao().getByTripReason(theTripReasonId)?.map {
                        // Two place lookups are made for each attribute, so the cost grows with
                        // the number of routes that use the reason.
                        val pa = database.placeDao().getPlace(it.routePlaceAId)
                        val pb = database.placeDao().getPlace(it.routePlaceBId)
                        TransformRouteAttributes.transform(it, pa, pb, null, null)
                    }

                if (attributes.isNullOrEmpty())
                    return@withContext null
                else {

                    val descriptions = arrayListOf<String>()
                    for (ra in attributes) {

                        if (!descriptions.contains(ra.routePlaceADescription))
                            descriptions.add(ra.routePlaceADescription)

                        if (!descriptions.contains(ra.routePlaceBDescription))
                            descriptions.add(ra.routePlaceBDescription)

                    }

                    // Plain String ordering, so upper-case names sort before lower-case ones.
                    descriptions.sort()

                    var result = ""

                    for (s in descriptions) {
                        if (result.isEmpty())
                            result = s
                        else

                            result = "$result, $s"
                    }

                    // Only an empty name list can leave the text empty, for example when every
                    // place description is itself empty.
                    if (result.isEmpty())
                        return@withContext null
                    else
                        return@withContext result
                }
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                null
            }

        }

    /**
     * Removes only the reason row, using the repository's scope. Exceptions thrown before that
     * call returns are logged, and route attributes and trips in progress are left as they are.
     */
    fun deleteLocalTripReason(reasonId: String) {

        try {

            LocalTripReason.delete(reasonId, database, scope)

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)

        }
    }

    private fun getLocalTripReasonAsync(scope: CoroutineScope, theId: String): Deferred<LocalTripReason?> =
        scope.async(Dispatchers.IO) {
            database.tripReasonDao().getById(theId)
        }


    fun getLocalTripReasonsAsync(scope: CoroutineScope): Deferred<List<LocalTripReason>?> =
        scope.async(Dispatchers.IO) {

            database.tripReasonDao().getAll()
        }

    /**
     * The duplicate check runs first on IO. If the description clashes, an Error with a title and
     * message is returned and nothing is written. Exceptions from the update are not caught here.
     */
    suspend fun updateTripReason(whichReason: TripReason, scope: CoroutineScope) =
        if (withContext(Dispatchers.IO) { reasonExists(whichReason, whichReason.id) })
            Result2.Error("Duplicate Reason", "A different reason with the name ${whichReason.description} already exists.")
        else {

            // The await makes Success(true) mean that the update has completed.
            LocalTripReason.updateAsync(whichReason, database, scope).await()
            Result2.Success(true)

        }

    /**
     * Blocks the calling thread until the attributes are loaded. Gives their count, for example 3
     * for three routes, and 0 when the list is null or the read fails.
     */
    fun getRouteAttributesUsingTripReasonAsDefault(theReasonId: String) : Int {

        var result = 0

        runBlocking {

            try {
                val ras = LocalRouteAttributes.getRouteAttributesUsingTripReasonAsDefaultAsync(database, scope, theReasonId).await()
                result = ras?.size ?: 0

            } catch (e: Exception) {

                logDbError(DeviceHelper.errorTag(20), e)


            }

        }

        return result
    }

    /**
     * A null id returns null without touching the database. Otherwise the calling thread blocks
     * until the reason is read.
     */
    fun getTripReason(theReasonId: String?, excludeUsedInPlaces: Boolean): TripReason? {

        theReasonId ?: return null
        var reason: TripReason? = null

        runBlocking {

            try {

                // Leaving runBlocking here keeps reason null when no row has this id.
                val localReason = getLocalTripReasonAsync(scope, theReasonId).await()
                    ?: return@runBlocking

                reason = getTripReasonFromEntityAndRelatedData(localReason, excludeUsedInPlaces)

            } catch (e: Exception) {

                logDbError(DeviceHelper.errorTag(20), e)
            }

        }

        return reason

    }

    /**
     * When the flag is true, the used-in-places text is looked up. When it is false, null is
     * passed to the transform.
     */
    private suspend fun getTripReasonFromEntityAndRelatedData(localReason: LocalTripReason, excludeUsedInPlaces: Boolean): TripReason {

        var usedInPlaces: String? = null

        if (excludeUsedInPlaces) {

            usedInPlaces = getUsedInPlacesStringForTripReasonAsync(localReason.tripReasonId)

        }

        return TransformTripReason.fromEntity(localReason, usedInPlaces)

    }

    /**
     * Only logs the request and returns Success(true), so the cloud branch of
     * deleteTripReasonAsync always goes on to the local delete.
     */
    private fun deleteCloudTripReasonAsync(
        scope: CoroutineScope,
        theReasonId: String,
        theDeletedTimeStamp: Long,
        theUserId: String
    ): Deferred<Result2<*>> =
        scope.async(Dispatchers.IO) {

            Log.i(getTag(), "Delete Cloud trip reason called with $theReasonId, time stamp: $theDeletedTimeStamp and user: $theUserId")
            Result2.Success(true)

        }


    private fun deleteLocalTripReasonAndRelatedTablesAsync(
        scope: CoroutineScope,
        suppressErrorIfAnyOccur: Boolean,
        whichReason: TripReason,
        updateUserIdToUse: String,
        updateUserNameToUse: String,
        deleteDateToUse: Long,
        isForFullClear: Boolean
    ): Deferred<Result2<*>> = scope.async(Dispatchers.IO) {

         try {

             // runInTransaction applies the clears and the delete together or rolls them all back.
             // References to the reason are cleared before its row is deleted.
             database.runInTransaction {

                 // With isForFullClear set, route attributes and trips in progress keep the
                 // reason; the temporary trip storage is still cleared and the row is still
                 // deleted.
                 if (!isForFullClear) {

                     // Clear all attributes where this was the default reason
                     database.routeAttributesDao().clearTripReason(whichReason.id, updateUserIdToUse, updateUserNameToUse, deleteDateToUse)

                     // Clear any trips which haven't been completed which have been set with this reason
                     database.tripInProgressDao().clearTripReason(whichReason.id, whichReason.description, updateUserIdToUse, updateUserNameToUse, deleteDateToUse)

                 }

                 // Clear any temp storage trips which haven't been completed which have been set with this reason
                 LocalTripInProgress.clear(database, this, whichReason.id)

                 // now finally delete the reason
                 database.tripReasonDao().delete(TransformTripReason.toEntity(whichReason))


             }

             Result2.Success(true)

         } catch (e: Exception) {

             logDbError(DeviceHelper.errorTag(20), e)
             // The error is always logged. With suppression on, the caller still sees Success.
             if (suppressErrorIfAnyOccur) Result2.Success(true) else Result2.Failure(e)

         }

    }

    /**
     * The caller receives the Deferred at once and the work runs on IO. On the local path errors
     * are suppressed. On the account path a cloud result other than Success is returned unchanged,
     * and a Success leads to the local delete without suppression.
     */
    fun deleteTripReasonAsync(
        scope: CoroutineScope,
        usingFirestoreAccount: Boolean,
        whichReason: TripReason,
        deletionTimeStamp: Long,
        updateUserIdToUse: String,
        updateUserNameToUse: String
    ): Deferred<Result2<*>> =
        scope.async(Dispatchers.IO) {

            val result = if (! usingFirestoreAccount)
                deleteLocalTripReasonAndRelatedTablesAsync(
                    scope,
                    true,
                    whichReason,
                    updateUserIdToUse,
                    updateUserNameToUse,
                    deletionTimeStamp,
                    false
                ).await()

            else {

                val cloudResult = deleteCloudTripReasonAsync(scope, whichReason.id, deletionTimeStamp, updateUserIdToUse).await()
                if (cloudResult is Result2.Success) {

                    deleteLocalTripReasonAndRelatedTablesAsync(
                        scope,
                        false,
                        whichReason,
                        updateUserIdToUse,
                        updateUserNameToUse,
                        deletionTimeStamp,
                        false)

                        .await()
                }
                else return@async cloudResult

            }

            // A Failure becomes an error result titled "Deleting Reason". An Error passes through
            // unchanged, and any other result type is reported as Success(true).
            when (result) {

                is Result2.Success -> result

                is Result2.Failure -> ProjectGeneralHelper.buildErrorResult(
                    result,
                    "Deleting Reason",
                    "deleting your reason"
                )

                is Result2.Error -> result

                else -> Result2.Success(true)
            }

        }

    /** True when no account is signed in, so a delete stays on this device. */
    fun isOnLocal() = DataApi.getAuthInfo() == null

    /**
     * Blocks the calling thread, like getRouteAttributesUsingTripReasonAsDefault.
     */
    fun countRoutesUsingReason(theReasonId: String) = getRouteAttributesUsingTripReasonAsDefault(theReasonId)

    /**
     * The trip reasons list's form of deleteTripReasonAsync: the signed-in user (the token only
     * shows there is one) deletes the reason now.
     */
    fun deleteTripReasonAsync(ioScope: CoroutineScope, trip: TripReason, isOnLocal: Boolean, nowMillis: Long, token: String, userId: String): Deferred<Result2<*>> =
        deleteTripReasonAsync(ioScope, !isOnLocal, trip, nowMillis, userId, DataApi.getAuthInfo()?.firstName ?: "")
}
