package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance

/**
 * Helpers that keep trip rows and their related vehicle, place and route data in step after an
 * edit, stamping modified dates with the current UTC time in milliseconds.
 */
data class LocalDraraRex(
    val tripId: String,
    var tripDateTimeUTCLong: Long,
    var tripVehicleId: String,
    var tripTypeId: Int,
    var tripTypeDescription: String,
    var tripODOOpening: Double,
    var tripODOClosing: Double,
    var tripTravelFromPlaceId: String?,
    var tripTravelFromDescriptionManual: String?,
    var tripTravelFromPlaceCoordsWithInfoDataString: String?,
    var tripTravelToPlaceId: String?,
    var tripTravelToDescriptionManual: String?,
    var tripTravelToPlaceCoordsWithInfoDataString: String?,
    var tripReasonId: String?,
    var tripReasonOwnDescription: String?,
    var tripFuelAmount: Double?,
    var tripFuelQuantityMilliliters: Double?,
    var tripRepairMaintenanceAmount: Double?,
    var tripLastModifiedUTCLong: Long,
    var tripLastModifiedById: String,
    var tripLastModifiedByName: String,
    var tripUpdatedToCloud: Boolean,
    var tripConfirmed: Boolean,
    var tripRouteFromToDataString: String?,
    var tripConnectedToUserId: String,
    var tripIsLiveTracked: Boolean,
    var tripRouteNumberOfWaypoints: Int,
    var tripStartDateTimeUTCLong: Long?,
    var draraRexType: String,
    var tripRelatedTableModifiedUTCLong: Long
) {

    companion object {

        suspend fun updateLocalTripRelatedTableModifiedDateForPlaces(
            database: ProjectDatabase,
            placeId: String,
            placeName: String
        ) {
            coroutineScope {
                database.draraRexDao().updatePlacesRelatedTableModifiedDate(
                    DeviceHelper.instance.utcNowMillis(),
                    placeId,
                    placeName
                )
            }
        }

        suspend fun updateLocalTripRelatedTableModifiedDateForPriorTrip(
            database: ProjectDatabase,
            vehicleId: String, 
            odometer: Double
        ) {
            coroutineScope {
                // Looks up the trip for this vehicle that comes before the given odometer reading.
                val prevTrip: LocalDraraRex? = database.draraRexDao().getPriorDraraRex(vehicleId, odometer)
                // If there is no earlier trip, nothing is stamped.
                if (prevTrip != null) {
                    database.draraRexDao().updateTripRelatedTableModifiedDate(DeviceHelper.instance.utcNowMillis(), prevTrip.tripId)
                }
            }
        }

        suspend fun updateLocalTripRelatedTableModifiedDateForSubsequentTrip(
            database: ProjectDatabase,
            vehicleId: String, 
            odometer: Double
        ) {
            coroutineScope {
                val nextTrip: LocalDraraRex? = database.draraRexDao().getSubsequentDraraRex(vehicleId, odometer)
                // If there is no later trip, nothing is stamped.
                if (nextTrip != null) {
                    database.draraRexDao().updateTripRelatedTableModifiedDate(DeviceHelper.instance.utcNowMillis(), nextTrip.tripId)
                }
            }
        }

        suspend fun updateLocalTripRelatedTableModifiedDateForTripId(
            database: ProjectDatabase,
            tripId: String,
        ) {
            coroutineScope {
                database.draraRexDao().updateTripRelatedTableModifiedDate(DeviceHelper.instance.utcNowMillis(), tripId)
            }
        }

        suspend fun updateLocalTripsUsingPlaceIdToBeDeleted(
            placeName: String,
            placeAddress: String,
            latitude: Double,
            longitude: Double,
            isSystemCreated: Boolean,
            database: ProjectDatabase,
            placeId: String,
            placeTypeId: String,
            connectedToUserId: String,
            lastModifiedUtc: Long
        ) {
            coroutineScope {
                val newDescription = buildPlaceDescription(
                    placeName,
                    placeAddress,
                    latitude,
                    longitude,
                    isSystemCreated
                )
                // Both place updates commit together or neither does, so no trip is left with a
                // new description but old references.
                database.runInTransaction {
                    database.draraRexDao().updateTripsPlaceDescription(
                        placeId,
                        newDescription,
                        placeTypeId,
                        connectedToUserId,
                        lastModifiedUtc
                    )
                    database.draraRexDao().updateTripsPlaceIdReferences(
                        placeId,
                        newDescription,
                        placeTypeId,
                        connectedToUserId,
                        lastModifiedUtc
                    )
                }
            }
        }

        suspend fun updateLocalVehicleCurrentOdoToLatestTripClosingOdoIfNecessary(
            vehicleId: String, database: ProjectDatabase, scope: CoroutineScope,
        ) {
            coroutineScope {
                val prevTripODOClosingAndTripDateAsync =
                    getVehiclePreviousTripODOClosingAndTripDateAsync(
                        vehicleId,
                        DeviceHelper.instance.utcNowMillis(),
                        null,
                        database,
                        scope
                    )

                // The previous-trip lookup is awaited before the vehicle is loaded, so both values
                // are in hand before they are compared.
                val prevTripODOClosingAndTripDate = prevTripODOClosingAndTripDateAsync.await()
                val vehicle = LocalVehicle.getLocalVehicleAsync(database, scope, vehicleId).await()
                // align the vehicle's current odometer with the latest trip closing reading
                if (vehicle != null && prevTripODOClosingAndTripDate.closingODO != null &&
                    prevTripODOClosingAndTripDate.updatedByWhoId != null && prevTripODOClosingAndTripDate.updatedByWhoName != null
                ) {
                    // The vehicle is written only when its odometer differs from the latest
                    // closing reading. Nothing happens if the vehicle, the reading or either
                    // updater field is missing.
                    if (vehicle.currentOdometer != prevTripODOClosingAndTripDate.closingODO) {
                        LocalVehicle.updateLocalVehicleOdometerAsync(
                            vehicleId,
                            prevTripODOClosingAndTripDate.closingODO,
                            prevTripODOClosingAndTripDate.updatedByWhoId,
                            prevTripODOClosingAndTripDate.updatedByWhoName,
                            database,
                            scope
                        ).join()
                    }
                }
            }
        }

        suspend fun updateTripRelatedData(
            skipUpdates: Boolean,
            context: Context, distance: Double,
            routeChanged: Boolean,
            placeAId: String?,
            placeBId: String?,
            defaultTripTypeId: Int?,
            defaultTripReasonId: String,
            lastModifiedById: String,
            lastModifiedByName: String,
            lastModifiedUtc: Long,
            database: ProjectDatabase,
            scope: CoroutineScope,
            tripId: String
        ) {
            coroutineScope {

                // Returns before anything is written, so not even the trip's own modified date is
                // stamped.
                if (skipUpdates)
                {
                    return@coroutineScope
                }

                // The distance is converted to kilometres before it can reach the route
                // attributes. It is computed even when the route has not changed.
                val draraRexHelperDistance =
                    DraraRexHelperDistance(context.applicationContext).distanceInKilometers(
                        distance
                    )
                if (routeChanged) {
                    // Route attributes need both endpoints and a non-zero distance. A distance of
                    // 0.0 leaves the stored route as it was.
                    if (placeAId != null && placeBId != null && distance != 0.0) {
                        // A trip that starts and ends at the same place does not update a route.
                        if (placeAId != placeBId) {
                            LocalRouteAttributes.updateRouteAttributesAsync(
                                placeAId,
                                placeBId,
                                draraRexHelperDistance,
                                defaultTripTypeId,
                                defaultTripReasonId,
                                lastModifiedById,
                                lastModifiedByName,
                                lastModifiedUtc,
                                database,
                                scope
                            ).join()
                        }
                    }
                }

                // update places related data when either place is set
                if (placeAId != null || placeBId != null) {
                    // Runs when at least one place is set. The other may be null.
                    LocalPlace.updatePlacesRelatedDataAsync(
                        placeAId,
                        placeBId,
                        lastModifiedById,
                        lastModifiedByName,
                        lastModifiedUtc,
                        database,
                        scope
                    ).join()
                }

                // update trip modified log
                updateTripModifiedDataAsync(tripId, database, scope).join()
            }
        }
    }

}
