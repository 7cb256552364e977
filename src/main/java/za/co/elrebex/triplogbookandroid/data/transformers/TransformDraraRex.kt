/*
 * Builds a DraraRex model from a LocalDraraRex row plus the looked-up vehicle name, places,
 * reason, units and gap, and writes a model back to a row holding only the stored columns. The
 * trip distance is not stored: it is derived on each read as closing minus opening odometer. The
 * stored trip-kind number is matched against the EnumDraraRexType entries, and a number that
 * matches none becomes Unknown. The maintenance export reads the row alone and takes the looked-up
 * description first, then the manual text, then an empty string.
 */
package za.co.elrebex.triplogbookandroid.data.transformers

import app.model2.MaintenanceLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexGap
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Converts trips between the LocalDraraRex row and the DraraRex model. The model carries the display
 * units it is given; left empty, its formatting falls back to the user's defaults.
 */
object TransformDraraRex {
    /**
     * Returns the object itself, so code that asks for an instance and code that names
     * TransformDraraRex directly reach the same single object.
     */
    val instance get() = this

    /** A model from the row alone: no vehicle name, place texts, reason text or display units. */
    fun toDraraRex(entity: LocalDraraRex): DraraRex =
        transform(entity, "", null, null, null, "", "", null)

    /** A model from the row and what it points at, shown in the given distance metric and fuel unit. */
    fun transform(
        entity: LocalDraraRex,
        vehicleName: String,
        travelFromPlace: LocalPlace?,
        travelToPlace: LocalPlace?,
        tripReason: LocalTripReason?,
        distanceMetricToUse: String,
        fuelUnitToUse: String,
        gap: DraraRexGap?
    ): DraraRex = DraraRex(
        tripId = entity.tripId,
        tripDateTimeUTCLong = entity.tripDateTimeUTCLong,
        tripVehicleId = entity.tripVehicleId,
        tripVehicleName = vehicleName,
        tripTypeId = entity.tripTypeId,
        tripTypeDescription = entity.tripTypeDescription,
        tripODOOpening = entity.tripODOOpening,
        tripODOClosing = entity.tripODOClosing,
        tripDistance = entity.tripODOClosing - entity.tripODOOpening,
        tripTravelFromPlaceId = entity.tripTravelFromPlaceId,
        tripTravelFromPlaceDescription = travelFromPlace?.placeDescription,
        tripTravelFromPlaceAddress = travelFromPlace?.placeAddress,
        tripTravelFromDescriptionManual = entity.tripTravelFromDescriptionManual,
        tripTravelFromIsSystemCreated = travelFromPlace?.placeIsSystemCreated ?: false,
        _tripTravelFromPlaceCoordsWithInfoDataString = entity.tripTravelFromPlaceCoordsWithInfoDataString,
        tripTravelToPlaceId = entity.tripTravelToPlaceId,
        tripTravelToPlaceDescription = travelToPlace?.placeDescription,
        tripTravelToPlaceAddress = travelToPlace?.placeAddress,
        tripTravelToDescriptionManual = entity.tripTravelToDescriptionManual,
        tripTravelToIsSystemCreated = travelToPlace?.placeIsSystemCreated ?: false,
        _tripTravelToPlaceCoordsWithInfoDataString = entity.tripTravelToPlaceCoordsWithInfoDataString,
        tripReasonId = entity.tripReasonId,
        tripReasonDescription = tripReason?.tripReasonDescription,
        tripReasonOwnDescription = entity.tripReasonOwnDescription,
        tripFuelAmount = entity.tripFuelAmount,
        tripFuelQuantityMilliliters = entity.tripFuelQuantityMilliliters,
        tripRepairMaintenanceAmount = entity.tripRepairMaintenanceAmount,
        tripLastModifiedUTCLong = entity.tripLastModifiedUTCLong,
        tripLastModifiedById = entity.tripLastModifiedById,
        tripLastModifiedByName = entity.tripLastModifiedByName,
        tripUpdatedToCloud = entity.tripUpdatedToCloud,
        tripConfirmed = entity.tripConfirmed,
        tripRouteNumberOfWaypoints = entity.tripRouteNumberOfWaypoints,
        _tripRouteFromToDataString = entity.tripRouteFromToDataString,
        _tripRouteFromTo = null,
        tripDistanceMetricToUse = distanceMetricToUse,
        tripConnectedToUserId = entity.tripConnectedToUserId,
        tripIsLiveTracked = entity.tripIsLiveTracked,
        tripFuelUnitToUse = fuelUnitToUse,
        tripStartDateTimeUTCLong = entity.tripStartDateTimeUTCLong,
        draraRexType = ProjectConstants.EnumDraraRexType.entries.firstOrNull { it.value == entity.draraRexType }
            ?: ProjectConstants.EnumDraraRexType.Unknown,
        tripRelatedTableModifiedUTCLong = entity.tripRelatedTableModifiedUTCLong,
        tripGap = gap
    )

    /**
     * Writes back only what the row stores. The vehicle name, place and reason descriptions,
     * addresses, system-created flags, display units, gap, distance and parsed route are dropped,
     * and the route goes back as its raw data string. The distance is rebuilt from the odometers
     * on read, so a model with opening 1200 and closing 1250 comes back with 50, whatever
     * tripDistance it held. The trip kind is stored as its enum value, so a row whose number
     * matched no entry and was read as Unknown is written back with Unknown's value, not the
     * original number.
     */
    fun toLocalDraraRex(trip: DraraRex): LocalDraraRex = LocalDraraRex(
        tripId = trip.tripId,
        tripDateTimeUTCLong = trip.tripDateTimeUTCLong,
        tripVehicleId = trip.tripVehicleId,
        tripTypeId = trip.tripTypeId,
        tripTypeDescription = trip.tripTypeDescription,
        tripODOOpening = trip.tripODOOpening,
        tripODOClosing = trip.tripODOClosing,
        tripTravelFromPlaceId = trip.tripTravelFromPlaceId,
        tripTravelFromDescriptionManual = trip.tripTravelFromDescriptionManual,
        tripTravelFromPlaceCoordsWithInfoDataString = trip._tripTravelFromPlaceCoordsWithInfoDataString,
        tripTravelToPlaceId = trip.tripTravelToPlaceId,
        tripTravelToDescriptionManual = trip.tripTravelToDescriptionManual,
        tripTravelToPlaceCoordsWithInfoDataString = trip._tripTravelToPlaceCoordsWithInfoDataString,
        tripReasonId = trip.tripReasonId,
        tripReasonOwnDescription = trip.tripReasonOwnDescription,
        tripFuelAmount = trip.tripFuelAmount,
        tripFuelQuantityMilliliters = trip.tripFuelQuantityMilliliters,
        tripRepairMaintenanceAmount = trip.tripRepairMaintenanceAmount,
        tripLastModifiedUTCLong = trip.tripLastModifiedUTCLong,
        tripLastModifiedById = trip.tripLastModifiedById,
        tripLastModifiedByName = trip.tripLastModifiedByName,
        tripUpdatedToCloud = trip.tripUpdatedToCloud,
        tripConfirmed = trip.tripConfirmed,
        tripRouteFromToDataString = trip._tripRouteFromToDataString,
        tripConnectedToUserId = trip.tripConnectedToUserId,
        tripIsLiveTracked = trip.tripIsLiveTracked,
        tripRouteNumberOfWaypoints = trip.tripRouteNumberOfWaypoints,
        tripStartDateTimeUTCLong = trip.tripStartDateTimeUTCLong,
        draraRexType = trip.draraRexType.value,
        tripRelatedTableModifiedUTCLong = trip.tripRelatedTableModifiedUTCLong
    )

    /** A maintenance export line; the reason and destination texts only when they were asked for. */
    fun transformLocalDraraRexToExportMaintenanceEntity(
        entity: LocalDraraRex,
        loadReason: Boolean,
        reason: LocalTripReason?,
        loadTravelToPlace: Boolean,
        travelToPlace: LocalPlace?
    ): MaintenanceLog = MaintenanceLog(
        entity.tripDateTimeUTCLong,
        entity.tripRepairMaintenanceAmount ?: 0.0,
        entity.tripODOClosing,
        if (loadReason) reason?.tripReasonDescription ?: entity.tripReasonOwnDescription ?: "" else "",
        if (loadTravelToPlace) travelToPlace?.placeDescription ?: entity.tripTravelToDescriptionManual ?: "" else ""
    )
}
