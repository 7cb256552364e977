/*
 * Stores one route between two places (distance in metres, default trip type and reason, who last
 * changed it and when, and a cloud-sync flag) and runs the route DAO calls on a CoroutineScope the
 * caller supplies. Most helpers run on Dispatchers.IO and return a Job or Deferred that the caller
 * joins or awaits. Reads return raw entities or, through TransformRouteAttributes, RouteAttributes
 * models filled in with the place, trip type and trip reason rows they refer to. Route ids and
 * place order come from ProjectConstants.createNewIdPlaceAIdPlaceBId, which may return the two
 * place ids in a different order than given. The only shared state is the database passed to each
 * call, and order between steps is kept only where an inner job is joined or awaited.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.PrimaryKey
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformRouteAttributes
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.RouteAttributes
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * routeId is the primary key. When a model is built, the trip type id is looked up by index and
 * the trip reason id by reason lookup, and each lookup is skipped when its id is null.
 * routeRelatedTableModifiedUTCLong is 0 when a caller leaves it out.
 */
data class LocalRouteAttributes(
    @PrimaryKey
    val routeId: String,
    var routePlaceAId: String,
    var routePlaceBId: String,
    var routeDistanceInMeters: Double,
    var routeDefaultTripTypeId: Int?,
    var routeDefaultTripReasonId: String?,
    var routeLastModifiedUTCLong: Long,
    var routeLastModifiedById: String,
    var routeLastModifiedByName: String,
    var routeUpdatedToCloud: Boolean,
    var routeConnectedToUserId : String,
    var routeRelatedTableModifiedUTCLong: Long = 0L
)
{
    // The names the DAO implementation reads.
    val distanceInMeters get() = routeDistanceInMeters
    val defaultTripTypeId get() = routeDefaultTripTypeId
    val defaultTripReasonId get() = routeDefaultTripReasonId
    val lastModifiedUtc get() = routeLastModifiedUTCLong
    val lastModifiedById get() = routeLastModifiedById
    val lastModifiedByName get() = routeLastModifiedByName
    val updatedToCloud get() = routeUpdatedToCloud
    val connectedToUserId get() = routeConnectedToUserId
    val relatedTableModifiedUtc get() = routeRelatedTableModifiedUTCLong

    companion object {
        /**
         * Launched with no dispatcher, so it runs in the given scope's own context. Within this
         * class only updateRouteAttributes calls it, and it joins this Job before reinserting.
         */
        private fun deleteLocalRouteAttributesWithId(theDatabase: ProjectDatabase, theScope: CoroutineScope, theId: String) : Job =
            theScope.launch {
                theDatabase.routeAttributesDao().deleteById(theId)
            }

        /**
         * Unlike most helpers here, this async names no dispatcher, so the DAO count runs in the
         * scope's own context.
         */
        fun countLocalRouteAttributesAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Int> =
            scope.async { db.routeAttributesDao().count() }

        /**
         * Removes every route row. Join the Job before relying on an empty table.
         */
        fun deleteLocalRouteAttributesAll(db: ProjectDatabase, scope: CoroutineScope) : Job =
            scope.launch(Dispatchers.IO) {
                db.routeAttributesDao().deleteAll()
            }

        fun getLocalRouteAttributesAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ) : Deferred<List<LocalRouteAttributes>?> =
            scope.async(Dispatchers.IO) {
                db.routeAttributesDao().getAll()
            }

        fun getLocalRouteAttributesWithFromToPlaceAsync(
            fromPlaceId: String,
            toPlaceId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ) : Deferred<LocalRouteAttributes?> =
            scope.async (Dispatchers.IO) {

                // The id is built from the from/to pair the same way the insert paths build it, so
                // this finds rows created by updateLocalRouteAttributesButOnlyIfItDoesNOtExist and
                // by the insert branch of updateRouteAttributesAsync.
                val theId = ProjectConstants.createNewIdPlaceAIdPlaceBId(fromPlaceId, toPlaceId).newId
                // Awaited here so the outer Deferred resolves to the row, or to null when no row
                // has that id.
                getLocalRouteAttributesWithIdAsync(db, scope, theId).await()
            }

        fun getLocalRouteAttributesWithIdAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            routeId: String
        ) : Deferred<LocalRouteAttributes?> =
            scope.async (Dispatchers.IO) {
                db.routeAttributesDao().getById(routeId)
            }

        /**
         * Builds a sorted, comma-separated list of the distinct place descriptions at either end
         * of each route whose default reason is theReasonId. Example: routes Home→Office and
         * Office→Depot collect Home, Office, Depot, which sort to "Depot, Home, Office". Returns
         * null when no routes match.
         */
        fun getPlacesStringForTripReasonAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            theReasonId: String
        ): Deferred<String?> =
            scope.async(Dispatchers.IO) {
                try {
                    val theListOfAttributes = getRouteAttributesWithReasonIdAsync(db, scope, theReasonId).await()
                    return@async if (theListOfAttributes.isNullOrEmpty()) null
                    else {
                        val theStringsToReturn = ArrayList<String>()
                        var theFormattedPlacesString = ""
                        for (i in theListOfAttributes) {
                            // The contains checks keep each description once, even when several
                            // routes share a place.
                            if (!theStringsToReturn.contains(i.routePlaceADescription))
                                theStringsToReturn.add(i.routePlaceADescription)
                            if (!theStringsToReturn.contains(i.routePlaceBDescription)) theStringsToReturn.add(i.routePlaceBDescription)
                        }
                        theStringsToReturn.sort()
                        for (theString in theStringsToReturn) {
                            // The first string starts the text, and each later one is appended
                            // after a comma and a space.
                            theFormattedPlacesString = if (theFormattedPlacesString == "") theString
                            else "$theFormattedPlacesString, $theString"
                        }
                        if (theFormattedPlacesString == "") null else theFormattedPlacesString
                    }
                }
                catch (_ : Exception) {
                    // Any exception while loading or building is swallowed and returned as null,
                    // the same result as no matching routes.
                    return@async null
                }
            }

        /**
         * Fetches place A and place B by id, the trip type by index and the trip reason by id,
         * skipping the last two when the entity has none. It passes them, with the optional places
         * string, to TransformRouteAttributes. The lookups run one after another in this IO
         * coroutine.
         */
        fun getRouteAttributeFromEntityAndRelatedDataAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            entity: LocalRouteAttributes,
            thePlacesString: String? = null
        ) : Deferred<RouteAttributes> =
            scope.async (Dispatchers.IO) {
                TransformRouteAttributes.toRouteAttributes(entity,
                    db.localPlaceDao().getById(entity.routePlaceAId),
                    db.localPlaceDao().getById(entity.routePlaceBId),
                    entity.routeDefaultTripTypeId?.let { db.tripTypeDao().getByIndex(it) },
                    entity.routeDefaultTripReasonId?.let { db.tripReasonDao().findReason(it) },
                    thePlacesString)
            }

        fun getRouteAttributesWithReasonIdAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            reasonId: String
        ) : Deferred<List<RouteAttributes>?> =
            scope.async (Dispatchers.IO) {
                // A null list from the DAO returns null, while an empty list gives an empty
                // result.
                val theEntities = db.routeAttributesDao().getByReasonId(reasonId) ?: return@async null
                // Entities are converted one at a time, each awaited before the next, so the
                // results keep the DAO's order.
                val theResults = ArrayList<RouteAttributes>(theEntities.size)
                // Related data is loaded within this coroutine's own scope
                for (i in theEntities) theResults.add(getRouteAttributeFromEntityAndRelatedDataAsync(db, this, i, null).await())
                return@async theResults
            }

        /**
         * The model is converted back to an entity first. What happens when the id already exists
         * depends on the DAO's insert.
         */
        fun insertRouteAttributes(db: ProjectDatabase, scope: CoroutineScope, theRouteAttributes: RouteAttributes) : Job =
            scope.launch(Dispatchers.IO) {
                db.routeAttributesDao().insert(TransformRouteAttributes.toEntity(theRouteAttributes))
            }

        fun insertRouteAttributesBatch(db: ProjectDatabase, scope: CoroutineScope, theAttributes: List<LocalRouteAttributes>): Job =
            scope.launch (Dispatchers.IO) {
                // The list is spread into the DAO's vararg insert as a single call.
                db.routeAttributesDao().insertAll(*theAttributes.toTypedArray())
            }

        /**
         * Not a coroutine. It returns the DAO's Flow directly, and the caller collects it to
         * receive the rows as the DAO emits them.
         */
        fun getRouteAttributesDao(db: ProjectDatabase): Flow<List<LocalRouteAttributes>?> =
            db.routeAttributesDao().observeAll()

        /**
         * Despite the name, this only inserts. When a row already has the id built from the two
         * place ids, it returns without changing that row.
         */
        fun updateLocalRouteAttributesButOnlyIfItDoesNOtExist(
            fromPlaceId: String,
            toPlaceId: String,
            distanceInMetres: Double,
            defaultTripTypeId: Int?,
            defaultTripReasonId: String?,
            updateById: String,
            updateByName: String,
            lastModifiedDateUTCLong: Long,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job =
            scope.launch (Dispatchers.IO) {
                val theEntity = getLocalRouteAttributesWithFromToPlaceAsync(fromPlaceId, toPlaceId, db, scope).await()

                if (theEntity != null) return@launch

                // If not we create one...
                val theIdAndPlaceIds = ProjectConstants.createNewIdPlaceAIdPlaceBId(fromPlaceId, toPlaceId)
                val theFromPlace: Place?
                val theFromPlaceId: String
                val theToPlace: Place?
                val theToPlaceId: String

                // When ProjectConstants puts the places in the other order, the from and to roles
                // are swapped so the stored from place is placeAId. Example: from X to Y, with
                // placeAId Y, loads Y as the from place and X as the to place.
                if (theIdAndPlaceIds.placeAId != fromPlaceId) {
                    theFromPlace = LocalPlace.getPlaceAsync(db, scope, toPlaceId).await()
                    theFromPlaceId = toPlaceId
                    theToPlace = LocalPlace.getPlaceAsync(db, scope, fromPlaceId).await()
                    theToPlaceId = fromPlaceId
                } else {
                    theFromPlace = LocalPlace.getPlaceAsync(db, scope, fromPlaceId).await()
                    theFromPlaceId = fromPlaceId
                    theToPlace = LocalPlace.getPlaceAsync(db, scope, toPlaceId).await()
                    theToPlaceId = toPlaceId
                }

                // A missing place still yields a route, with the description "Unknown" and a null
                // address. A place counts as third-party created only when isSystemCreated is
                // true. The updater also becomes the connected user, and the row is marked as not
                // yet updated to the cloud.
                val theRouteAttributes = RouteAttributes.createRoute(
                    theRouteId = theIdAndPlaceIds.newId,

                    theFromPlaceId = theFromPlaceId,
                    theFromPlaceDescription = theFromPlace?.description ?: "Unknown",
                    theFromPlaceAddress = theFromPlace?.address,
                    theFromPlaceIsThirdPartyCreated = theFromPlace?.isSystemCreated == true,
                    theToPlaceId = theToPlaceId,
                    theToPlaceDescription = theToPlace?.description ?: "Unknown",
                    theToPlaceAddress = theToPlace?.address,
                    theToPlaceIsThirdPartyCreated = theToPlace?.isSystemCreated == true,
                    theDistanceInMetres = distanceInMetres,
                    theDefaultTripTypeId = defaultTripTypeId,
                    theDefaultTripReasonId = defaultTripReasonId,
                    theLastModifiedUTCLong = lastModifiedDateUTCLong,

                    theLastModifiedById = updateById,
                    theLastModifiedByName = updateByName,
                    theConnectUserId = updateById,

                    theUpdatedToCloud = false
                )


                // Joined so this Job completes only after the insert has finished.
                insertRouteAttributes(db, scope, theRouteAttributes).join()
            }

        fun updateLocalRouteAttributesRelatedTableModifiedDate(
            thePlaceId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job =
            scope.launch (Dispatchers.IO) {
                // Stamps the current UTC milliseconds from DeviceHelper. Which rows the place id
                // selects is up to the DAO query.
                db.routeAttributesDao().updateRelatedTableModifiedUtc(thePlaceId, DeviceHelper.utcNowMillis())
            }

        fun updateRouteAttributes(
            db: ProjectDatabase,
            scope: CoroutineScope,
            theRouteAttributes: RouteAttributes
        ): Job =
            scope.launch (Dispatchers.IO) {
                // Replaces the row by deleting its id and then inserting the model. Each step is
                // joined, so the insert never starts before the delete ends.
                deleteLocalRouteAttributesWithId(db, this, theRouteAttributes.routeId).join()

                insertRouteAttributes(db, scope, theRouteAttributes).join()
            }

        /**
         * Records the distance of the route between two places (in either direction), in metres from
         * the given kilometres. A new route takes the given default trip type and reason; an
         * existing one keeps its own.
         */
        fun updateRouteAttributesAsync(placeAId: String, placeBId: String, distanceInKilometers: Double, defaultTripTypeId: Int?, defaultTripReasonId: String?, modifiedById: String, modifiedByName: String, modifiedUtc: Long, db: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) {
                val dao = db.routeAttributesDao()
                // Every row is loaded and scanned in memory. A match in either direction counts,
                // and the first match wins.
                val existing = dao.loadAllRoutes().firstOrNull {
                    (it.routePlaceAId == placeAId && it.routePlaceBId == placeBId) || (it.routePlaceAId == placeBId && it.routePlaceBId == placeAId)
                }
                if (existing != null) {
                    // Only the distance, the modifier fields, the cloud flag and the related-table
                    // time change, while the default trip type, reason and place order stay as
                    // they were. Example: 12.5 km is stored as 12500.0 metres. routeUpdatedToCloud
                    // goes back to false, so the row reads as not yet sent.
                    dao.update(existing.copy(routeDistanceInMeters = distanceInKilometers * 1000, routeLastModifiedById = modifiedById, routeLastModifiedByName = modifiedByName, routeLastModifiedUTCLong = modifiedUtc, routeUpdatedToCloud = false, routeRelatedTableModifiedUTCLong = modifiedUtc))
                } else {
                    // A new row takes its id and place order from ProjectConstants, matching the
                    // id the other helpers look up.
                    val theIdAndPlaceIds = ProjectConstants.createNewIdPlaceAIdPlaceBId(placeAId, placeBId)
                    // Arguments follow the constructor order. The modifier also becomes the
                    // connected user, and modifiedUtc fills both the last-modified time and the
                    // related-table time.
                    dao.insert(LocalRouteAttributes(theIdAndPlaceIds.newId, theIdAndPlaceIds.placeAId, theIdAndPlaceIds.placeBId, distanceInKilometers * 1000, defaultTripTypeId, defaultTripReasonId, modifiedUtc, modifiedById, modifiedByName, false, modifiedById, modifiedUtc))
                }
            }

        /** The id of a route that has the reason as its default, or null. */
        fun getTripReasonRouteAttributeIdAsync(db: ProjectDatabase, scope: CoroutineScope, tripReasonId: String): Deferred<String?> =
            scope.async(Dispatchers.IO) { db.routeAttributesDao().getByReasonId(tripReasonId).firstOrNull()?.routeId }
    }
}
