/*
 * Reads and writes trips in the local ProjectDatabase, along with their places, routes, reasons,
 * trip types, vehicles and log entries, and offers blocking entry points over suspend entity
 * helpers. Most public readers wrap one lookup in runBlocking. They return null or false when
 * nothing is found and log failures through logDbError instead of throwing. insertTrip and
 * updateTrip follow the same order: first a free-text trip reason may be saved as a TripReason and
 * linked to the trip, then the trip is written, then the modified dates of the vehicle's
 * neighbouring trips are touched. All database work runs on the class-level scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.mapper.TripTypeMapper
import results.InsertTripResult
import app.data.ElreBexPreferences
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.RouteAttributes
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.data.entities.upsertTripReasonAsync
import za.co.elrebex.triplogbookandroid.data.entities.updateTripReasonAsync
import za.co.elrebex.triplogbookandroid.data.entities.toPlace
import za.co.elrebex.triplogbookandroid.data.entities.insertLog
import za.co.elrebex.triplogbookandroid.data.entities.getTripTypeAsync
import za.co.elrebex.triplogbookandroid.data.entities.updateLocalTripRelatedTableModifiedDateForPlaces
import app.device.RandomUuid
import app.device.nowForSql

class RepositoryDraraRexHelperTrip internal constructor(
    private val db: ProjectDatabase,
    private val context: Context
) : BaseDatabaseLogger(db, context) {

    /**
     * Label returned by getTag, which the BaseDatabaseLogger override uses to identify this class.
     */
    private var tag = RepositoryDraraRexHelperTrip::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    /**
     * Resolves to true when a route-attributes row exists for exactly this from/to place pair, and
     * false when the lookup yields null. The lookup runs on the IO dispatcher.
     */
    private suspend fun doWeHaveLocalRouteAttributesWithFromToPlaceAsync(
        fromPlaceId: String
        , toPlaceId: String
        , scope: CoroutineScope
    ): Deferred<Boolean> {
        // The outer async only turns the nullable lookup result into a Boolean; the inner Deferred
        // is awaited inside it.
        return scope.async(Dispatchers.IO) {
            LocalRouteAttributes.getLocalRouteAttributesWithFromToPlaceAsync(
                fromPlaceId
                , toPlaceId
                , db
                , scope
            ).await() != null
        }
    }

    /**
     * Blocks the calling thread. Looks up the reason by id; defaultForRoute also loads the route it
     * is the default for. Returns null when not found or on an exception.
     */
    private fun getTripReason(reasonId: String, defaultForRoute: Boolean): TripReason? {
        // Stays null unless both the lookup and the update complete, so a missing id and an
        // exception give the same result.
        var tripReason: TripReason? = null
        runBlocking {
            try {
                val localTripReason =
                    LocalTripReason.getLocalTripReasonForIdAsync(db, scope, reasonId)
                        .await() ?: return@runBlocking
                // The update is given the runBlocking scope (this) rather than the class scope
                // used for the lookup, so it completes before runBlocking returns.
                tripReason = LocalTripReason.updateTripReasonAsync(
                    localTripReason
                    , defaultForRoute
                    , db
                    , this
                    ).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return tripReason
    }

    /**
     * Always returns the same DraraRex object it was given, mutated in place, so the caller's
     * instance also changes.
     */
    private suspend fun upsertTripReasonForRouteAttributesModifyTripIfNecessaryAsync(
        draraRex: DraraRex
        , scope: CoroutineScope
    ): Deferred<DraraRex> {
        // Runs on the IO dispatcher; every path below ends by returning the same draraRex
        // reference.
        return scope.async(Dispatchers.IO) {
            val travelFromPlaceId = draraRex.travelFromPlaceId
            val travelToPlaceId = draraRex.travelToPlaceId
            val reasonId = draraRex.reasonId
            val ownDescription = draraRex.reasonOwnDescription

            // Only a trip with both place ids, no chosen reasonId and a real typed description
            // gets a new reason. For example, a trip with reasonId set, or with the description
            // "Unknown", is returned untouched.
            if (travelFromPlaceId == null || travelToPlaceId == null
                || reasonId != null || ownDescription == null
                || ownDescription == "Unknown"
            ) {
                return@async draraRex
            }

            val routeAttrsWithTripInfoExist =
                doWeHaveLocalRouteAttributesWithFromToPlaceAsync(
                    travelFromPlaceId
                    , travelToPlaceId
                    , scope
                ).await()

            // If the route between these places already has attributes, no reason is created from
            // the free text.
            if (routeAttrsWithTripInfoExist) {
                return@async draraRex
            }

            // A blank description skips this block and falls through to the final return
            // unchanged.
            if (ownDescription.isNotBlank()) {
                return@async if (ownDescription.length <= 0) {
                    draraRex
                } else {
                    // The editor's id fills both the creator and the last-modifier slots of the
                    // new reason.
                    val modelExists = draraRex.lastModifiedById
                    val modelExistsLbl = draraRex.lastModifiedByName
                    // The new reason gets a fresh random id, the trimmed text, and the current SQL
                    // timestamp for both its created and modified fields.
                    val newTripReason = TripReason(
                        DeviceHelper.RandomUuid()
                        , ownDescription.trim()
                        , DeviceHelper.nowForSql()
                        , modelExists
                        , modelExistsLbl
                        , false
                        , null
                        , DeviceHelper.nowForSql()
                        , modelExists
                    )

                    val tripReasonUpsertResult =
                        LocalTripReason.upsertTripReasonAsync(
                            newTripReason
                            , true
                            , db
                            , scope
                        ).await()

                    // The trip is changed only when the upsert succeeds and returns data.
                    // Otherwise the trip keeps its own description and no reasonId, and is still
                    // returned.
                    if (tripReasonUpsertResult is Result2.Success) {
                        val upsertedTripReason = tripReasonUpsertResult.data
                        if (upsertedTripReason != null) {
                            // Linking the stored reason and clearing reasonOwnDescription stops a
                            // later save of this same trip from creating the reason again.
                            draraRex.reasonId = upsertedTripReason.id
                            draraRex.reasonDescription = upsertedTripReason.description
                            draraRex.reasonOwnDescription = null
                            // Touches the modified date of records tied to this from/to pair; it
                            // is awaited so the update finishes before the trip is returned.
                            LocalDraraRex
                                .updateLocalTripRelatedTableModifiedDateForPlaces(
                                    travelFromPlaceId
                                    , travelToPlaceId
                                    , db
                                    , this@RepositoryDraraRexHelperTrip.scope
                                ).await()

                        }
                    }
                    draraRex
                }
            }

            draraRex
        }
    }

    /**
     * Returns the place converted from its entity, or null when no row matches or the lookup
     * throws.
     */
    fun getPlace(placeId: String): Place? {
        var place: Place? = null
        runBlocking {
            try {
                val localPlace =
                    LocalPlace.getLocalPlaceAsync(db, scope, placeId).await() ?: return@runBlocking
                place = LocalPlace.toPlace(localPlace)
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return place
    }

    /**
     * Loads the entity first, then builds the model together with its related data; null if either
     * step finds nothing or throws.
     */
    fun getRouteAttributeWithId(routeId: String): RouteAttributes? {
        var routeAttribute: RouteAttributes? = null
        runBlocking {

            try {
                val localRouteAttribute = LocalRouteAttributes.getLocalRouteAttributesWithIdAsync(
                    db
                    , scope
                    , routeId
                ).await() ?: return@runBlocking

                routeAttribute = LocalRouteAttributes
                    .getRouteAttributeFromEntityAndRelatedDataAsync(
                        db
                        , scope
                        , localRouteAttribute
                    ).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return routeAttribute
    }

    /**
     * The route id is derived from the two place ids. A missing route, or a route with no default
     * reason, gives null.
     */
    fun getTripReasonBetweenPlaces(thePlaceAId: String, thePlaceBId: String): TripReason? {
        val routeId = ProjectConstants.routeIdFor(thePlaceAId, thePlaceBId)
        val routeAttribute = getRouteAttributeWithId(routeId.toId())
        val attributeTripReason = routeAttribute?.routeDefaultTripReasonId ?: return null
        // The route's default reason is looked up by its id, without the route it is the default for.
        return getTripReason(attributeTripReason, false)
    }

    /**
     * Follows the same route lookup as getTripReasonBetweenPlaces, but reads the route's default
     * trip type id, which is an Int.
     */
    fun getTripTypeBetweenPlaces(thePlaceAId: String, thePlaceBId: String): TripType? {
        val routeId = ProjectConstants.routeIdFor(thePlaceAId, thePlaceBId)
        val routeAttribute = getRouteAttributeWithId(routeId.toId())
        val attributeTripTypeId = routeAttribute?.routeDefaultTripTypeId ?: return null
        return getTripType(attributeTripTypeId)
    }


    /**
     * Maps the stored trip type through TripTypeMapper; null when absent or on an exception.
     */
    fun getTripType(tripTypeId: Int): TripType? {
        var tripType: TripType? = null

        runBlocking {
            try {
                val localTripType = LocalTripType.getTripTypeAsync(db, scope, tripTypeId).await()
                if (localTripType != null) {
                    tripType = TripTypeMapper.toTripType(localTripType)
                }
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return tripType
    }

    /**
     * The vehicle model is built asynchronously from the entity and the database, so it can
     * include data from other tables.
     */
    fun getVehicle(vehicleId: String): Vehicle? {
        var vehicle: Vehicle? = null
        runBlocking {
            try {
                val localVehicle = LocalVehicle.getLocalVehicleAsync(
                    db
                    , scope
                    , vehicleId
                ).await() ?: return@runBlocking

                vehicle = LocalVehicle.toVehicleAsync(
                    localVehicle
                    , db
                    , scope
                ).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return vehicle
    }

    /**
     * Returns null only if the insert helper itself yields null. Any exception, including one
     * thrown after the row was written, turns the result into InsertTripFailure.
     */
    fun insertTrip(
        newTrip: DraraRex,
        tripRouteSource: ProjectConstants.EnumTripRouteInsertSource,
        includeRoute: Boolean
    ): InsertTripResult? {
        var insertTrip: InsertTripResult? = null

        runBlocking {

            try {
                // Runs before the insert so that a reason created from free text is already linked
                // when the trip row is written.
                val modifiedTrip = upsertTripReasonForRouteAttributesModifyTripIfNecessaryAsync(
                    newTrip
                    , scope
                ).await()

                insertTrip = LocalDraraRex.insertLocalTripAsync(
                    db
                    , scope
                    , context.applicationContext
                    , modifiedTrip
                    , tripRouteSource
                    , includeRoute
                ).await()

                //Increment new trips counter
                ElreBexPreferences.instance.incrementNewTripsLogged(context.applicationContext)
                // The vehicle's later and earlier trips are found by the new trip's closing
                // odometer. newTrip and modifiedTrip are the same object, so these values match
                // what was inserted. Both jobs are joined, so they finish before runBlocking
                // returns.
                LocalDraraRex.updateLocalTripRelatedTableModifiedDateForSubsequentTrip(
                    newTrip.tripVehicleId
                    , newTrip.odoClosing
                    , db
                    , scope
                ).join()
                LocalDraraRex.updateLocalTripRelatedTableModifiedDateForPriorTrip(
                    newTrip.tripVehicleId
                    , newTrip.odoClosing
                    , db
                    , scope
                ).join()

            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                insertTrip = InsertTripResult.InsertTripFailure(e)
            }
        }
        return insertTrip
    }

    /**
     * Fire-and-forget: the log write is launched on the class scope, and this method returns
     * before the write happens. No result or error comes back to the caller.
     */
    fun insertDraraRexLogItem(
        theComponent: String
        , theHeading: String
        , theInfo: String
        , isImportant: Boolean
        , isDebug: Boolean
    ) {

        scope.launch {
            LocalLog.insertLog(
                theComponent
                , theHeading
                , theInfo
                , isImportant
                , isDebug
                , db
                , this
            )
        }

    }

    /**
     * A trip counts as a duplicate when another trip for the same vehicle has the same UTC
     * date-time, with theExistingTripId excluded so a trip being edited does not match itself. For
     * example, a count of 1 gives true. On an exception the answer is false.
     */
    fun isTripForVehicleDuplicate(
        theVehicleId: String
        , theExistingTripId: String
        , tripDateTimeUtcLong: Long
    ): Boolean {
        var duplicate = false
        runBlocking {
            try {
                val foundDuplicates =
                    LocalDraraRex.getNumberLocalTripsForVehicleMatchingDateExcludeTripIdAsync(
                        db
                        , scope
                        , theVehicleId
                        , tripDateTimeUtcLong
                        , theExistingTripId
                    ).await()
                duplicate = foundDuplicates > 0
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return duplicate
    }

    /**
     * Follows the insertTrip sequence, but calls the update helper, which takes flags that choose
     * whether the route and related records are also updated.
     */
    fun updateTrip(
        updatedTrip: DraraRex
        , updateRoute: Boolean
        , updateRelated: Boolean
    ): InsertTripResult {
        // On an exception the log records it, and InsertTripFailure is returned.
        var updateResult: InsertTripResult = InsertTripResult.InsertTripSuccess(true)
        runBlocking {
            try {
                val modifiedTrip = upsertTripReasonForRouteAttributesModifyTripIfNecessaryAsync(
                        updatedTrip
                        , scope
                ).await()

                // This local name shadows the context field for the rest of the block and holds
                // the application context.
                val context = context.applicationContext
                updateResult = LocalDraraRex.updateLocalTripAsync(
                    modifiedTrip
                    , updateRoute
                    , updateRelated
                    , db
                    , scope
                    , context!!
                ).await()

                // Same neighbour-trip touch as in insertTrip, keyed by the vehicle and closing
                // odometer of the updated trip, and joined before the result is returned.
                LocalDraraRex.updateLocalTripRelatedTableModifiedDateForSubsequentTrip(
                    updatedTrip.tripVehicleId
                    , updatedTrip.odoClosing
                    , db
                    , scope
                ).join()
                LocalDraraRex.updateLocalTripRelatedTableModifiedDateForPriorTrip(
                    updatedTrip.tripVehicleId
                    , updatedTrip.odoClosing
                    , db
                    , scope
                ).join()

            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                updateResult = InsertTripResult.InsertTripFailure(e)
            }
        }
        return updateResult
    }

}
