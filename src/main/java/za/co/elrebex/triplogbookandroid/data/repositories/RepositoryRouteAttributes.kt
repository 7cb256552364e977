package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.util.Log
import app.device.DeviceHelper
import results.InsertTripResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.models.RouteAttributes
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.data.entities.updateAsync
import za.co.elrebex.triplogbookandroid.data.entities.toRouteAttributesAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertAllAsync
import za.co.elrebex.triplogbookandroid.data.entities.getSettingsFlow
import za.co.elrebex.triplogbookandroid.data.entities.getByRouteIdAsync
import za.co.elrebex.triplogbookandroid.data.entities.getAsync
import za.co.elrebex.triplogbookandroid.data.entities.getAllFlow
import za.co.elrebex.triplogbookandroid.data.entities.countAsync

/**
 * A repository that is the primary connection between the UI/ViewModels and the Local abd Cloud databases.
 */
class RepositoryRouteAttributes(db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {
    private val database = db

    /** Add, edit and delete need the server's entitlement with full access. */
    fun hasFullAccess() = getDataApi().isFullyEntitled()

    /**
     * Return a flow for a Repository class' UL and Local layer.
     */
    val routeAttributesWithDistanceMetricFlow: Flow<List<RouteAttributes>> =
        distanceMetricSettingFlow().combine(localRouteAttributesFlow()) { localDistanceSettings, localRouteAttributeList ->
            val distanceMetric = localDistanceSettings.firstOrNull()?.settingValue ?: "KM"

            // Convert each local entry one after the other, then drop empty results and sort
            val routeAttributeList = localRouteAttributeList.map {
                // Each conversion is awaited before the next one starts. A null from the
                // conversion is kept here and removed below.
                LocalRouteAttributes.toRouteAttributesAsync(database,
                    scope,
                    it,
                    distanceMetric).await()
            }

            // This drops both null entries from the DAO list and entries whose conversion returned
            // null, so the sort only sees real objects.
            routeAttributeList.filterNotNull().sortedWith(RouteAttributes.comparator())

        }.flowOn(Dispatchers.Default)

    /**
     * Baseline function to initiate saving an RouteAttribute classes in the cloud.
     */
    private fun updateCloudRouteAttributes(scope: CoroutineScope) : Job {
        return scope.launch {

        }
    }

    /**
     * Baseline function to update an RouteAttribute object
     */
    fun updateRouteAttributesAsync(scope: CoroutineScope, updatedAttributes: RouteAttributes) : Deferred<InsertTripResult> {
        return scope.async {
            try {
                // Try to update the local database first
                LocalRouteAttributes.updateAsync(database, this, updatedAttributes)
                    .join()

                // The cloud job is launched in the caller's scope and not awaited, so success is
                // reported once the local update finishes.
                updateCloudRouteAttributes(scope)

                InsertTripResult.InsertTripSuccess(true )
            } catch (updateException : Exception) {
                logDbError(DeviceHelper.errorTag(20), updateException)
                // The caught exception is wrapped in a new Exception, so the original becomes its
                // cause.
                InsertTripResult.InsertTripFailure(Exception(updateException))
            }
        }
    }

    fun countLocalRouteAttributes() : Int {
        var theCount = 0

        // This blocks the calling thread until the count query finishes.
        runBlocking {
            try {
                theCount = (LocalRouteAttributes.countAsync(database, scope).await())
            } catch (e: java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }

        // This stays 0 if the query failed, so a failure looks the same as an empty table.
        return theCount
    }

    /**
     * Delete the given route attributes in the local database.
     */
    private fun deleteLocalRouteAttributes(routeAttributesId: String, scope: CoroutineScope ) : Deferred<Result2<*>> {
        return scope.async(Dispatchers.Default) {
            try {
                database.routeAttributesDao()
                    .deleteRouteAttributes(routeAttributesId)
                Result2.Success(true)
            } catch (deleteException: Exception) {
                logDbError(DeviceHelper.errorTag(20), deleteException)
                // Errors come back as Result.Failure instead of being thrown, so the caller's
                // await() does not throw for them.
                Result2.Failure(deleteException)
            }
        }
    }

    /**
     * This function will set off the deletion of an LocalRouteAttributes object, along with
     * deletion in the respective assistant classes such as LocalRoutePlace.
     */
    fun deleteRouteAttributesAsync(routeAttributesId: String, scope: CoroutineScope) : Deferred<Result2<*>?> {
        return scope.async (Dispatchers.Default) {

            // If sync enabled, try to delete in the cloud
            if (this@RepositoryRouteAttributes.isSyncEnabled()) {
                // Get the deletion result
                val cloudResult = deleteCloudRouteAttributes(routeAttributesId)

                // Any result other than Success from the cloud step returns at once, so the local
                // row is kept whenever cloud deletion does not succeed.
                when(cloudResult){
                    is Result2.Success -> {
                        // Do nothing keep going
                    }
                    else -> {
                        // Return the result immediately
                        return@async cloudResult
                    }
                }
            }

            // Passing this makes the local delete a child of this async.
            val deleteResult = deleteLocalRouteAttributes(routeAttributesId, this).await()

            var finalResult = deleteResult

            when(finalResult) {
                is Result2.Success -> {
                    // TODO: Log OK!
                }
                is Result2.Failure -> {
                    // Build the error result
                    finalResult = ProjectGeneralHelper.buildErrorResult(finalResult, "Deleting Route",
                        "deleting this route")
                }
                is Result2.Loading -> {
                    // Passed on unchanged
                }

                else -> {
                    // Result subtypes not listed above are reported as a plain success.
                    finalResult = Result2.Success(true)
                }
            }

            finalResult
        }
    }

    /**
     * This function will attempt to delete the cloud route attributes with the given ID
     */
    private fun deleteCloudRouteAttributes(routeAttributesId: String) : Result2<*> {
        // TODO: Implement cloud
        Log.i(tag, "Delete cloud route attributes called with $routeAttributesId")
        // This returns Success for every ID, so the early return in deleteRouteAttributesAsync is
        // not taken.
        return Result2.Success(true)
    }

    /**
     * A Local function to return all the Local Route Attributes in the local database
     */
    fun getLocalRouteAttributesAsync(scope: CoroutineScope): Deferred<LocalRouteAttributes?> {
        return scope.async(Dispatchers.Default) {
            LocalRouteAttributes.getAsync(database, scope).await()
        }
    }


    /**
     * A function to return the Route Attributes object with a given Route ID
     */
    fun getRouteAttributeAsync(routeId: String?, distanceMetric: String, scope: CoroutineScope): Deferred<RouteAttributes?> {
        return scope.async(Dispatchers.Default) {
            // A null route ID gives null without querying the database.
            if (routeId == null) return@async null

            // A missing row also gives null, so callers cannot tell it apart from a null ID.
            val matchingLocalAttribute = LocalRouteAttributes.getByRouteIdAsync(database, this, routeId).await() ?: return@async null

            LocalRouteAttributes.toRouteAttributesAsync(
                database,
                this,
                matchingLocalAttribute,
                distanceMetric
            ).await()
        }
    }

    /**
     * Insert the given RouteAttributes into the database.
     */
    fun insertRouteAttributesAsync(scope: CoroutineScope, newAttributes: RouteAttributes): Deferred<InsertTripResult> {
        return scope.async {
            // Check if a duplicate exists
            val routeIdMatchExists = isRouteAttributesDuplicateAsync(scope, newAttributes.routeId).await()

            // Duplicates are detected by routeId only, but the message names the two place
            // descriptions.
            if (routeIdMatchExists) {
                return@async InsertTripResult.InsertTripFailure(Exception("A route between ${newAttributes.routePlaceADescription} and ${newAttributes.routePlaceBDescription} already exists."))
            }

            // Insert local records
            return@async try {
                LocalRouteAttributes.insertAsync(database, this, newAttributes)
                    .join()

                // Launched after the local insert finishes and not awaited.
                updateCloudRouteAttributes(scope)

                InsertTripResult.InsertTripSuccess(newAttributes)
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
                InsertTripResult.InsertTripFailure(e)
            }
        }
    }

    fun saveRouteAttributes(
        scope: CoroutineScope,
        theAttributes: List<RouteAttributes>,
    ) : Job {
        // Unlike insertRouteAttributesAsync, this performs no duplicate routeId check before
        // inserting.
        return LocalRouteAttributes.insertAllAsync(database, scope, theAttributes)
    }

    /**
     * Helper function to check if the given routeId already exists in the system.
     */
    private fun isRouteAttributesDuplicateAsync(scope: CoroutineScope, routeId: String) : Deferred<Boolean> {
        return scope.async {
            LocalRouteAttributes.getByRouteIdAsync(database, scope, routeId).await() != null
        }
    }

    /**
     * An abstracted function to fetch a flow of route attributes from the local database.
     */
    internal fun localRouteAttributesFlow() : Flow<List<LocalRouteAttributes?>> =
        try {
            // The try only catches exceptions thrown while building the flow. Errors raised later,
            // during collection, are not caught here.
            LocalRouteAttributes.getAllFlow(database)
        } catch (fetchException: Exception){
            logDbError(DeviceHelper.errorTag(20), fetchException)
            // On failure the combined flow still gets a flow, which emits one empty list.
            flowOf(emptyList())
        }

    // ToDo: Update
    private fun distanceMetricSettingFlow() = try {
                LocalSetting.getSettingsFlow(database, listOf("settingsKeyDistanceMeasuringMetric"))
            } catch (fetchException: Exception) {
                logDbError(DeviceHelper.errorTag(20), fetchException)
        flowOf(emptyList())
        }

    // The names the Route Attributes list uses
    fun allRouteAttributes() = routeAttributesWithDistanceMetricFlow

    fun count() = countLocalRouteAttributes()

    fun deleteAsync(routeAttributesId: String, scope: CoroutineScope) = deleteRouteAttributesAsync(routeAttributesId, scope)
}
