package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.VehiclePrevTripOdoClosingAndTripDate
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getVehiclePreviousTripODOClosingAndTripDateAsync(
    vehicleId: String,
    tripDateTimeUTCLong: Long,
    excludeTripId: String?,
    database: ProjectDatabase
): VehiclePrevTripOdoClosingAndTripDate {

    // Use the closing ODO found for this trip date when there is one;
    // otherwise fall back to the vehicle's previous trip
    val maxClosingOdoForTrip = getVehicleMaxClosingODOForTripDateAsync(
        vehicleId = vehicleId,
        tripDateTimeUTCLong = tripDateTimeUTCLong,
        excludeTripId = excludeTripId,
        database = database
    )
    // If the first lookup finds a row whose closing ODO is null, this check fails and the
    // previous-trip lookup below still runs. The returned date is that of the trip that holds the
    // closing ODO.
    if (maxClosingOdoForTrip.closingOdo != null) {
        return VehiclePrevTripOdoClosingAndTripDate(
            maxClosingOdoForTrip.closingOdo,
            maxClosingOdoForTrip.tripDateUTCLong,
            maxClosingOdoForTrip.updatedByWhoId,
            maxClosingOdoForTrip.updatedByWhoName,
            maxClosingOdoForTrip.updatedWhen
        )
    }

    // The excludeTripId is applied again here, so the excluded trip is never used as its own
    // predecessor.
    val prevTripEntity = if (excludeTripId != null) {
        database.draraRexDao().getPreviousTripExcludingTrip(vehicleId, tripDateTimeUTCLong, excludeTripId)
    } else {
        database.draraRexDao().getPreviousTrip(vehicleId, tripDateTimeUTCLong)
    }

    if (prevTripEntity != null) {
        return VehiclePrevTripOdoClosingAndTripDate(
            prevTripEntity.tripODOClosing,
            prevTripEntity.tripDateTimeUTCLong,
            prevTripEntity.tripLastModifiedById,
            prevTripEntity.tripLastModifiedByName,
            prevTripEntity.tripLastModifiedUTCLong
        )
    } else {
        // All fields are null when neither lookup finds a trip.
        return VehiclePrevTripOdoClosingAndTripDate(
            null,
            null,
            null,
            null,
            null
        )
    }
}
