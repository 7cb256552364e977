/*
 * Builds a DraraRex display model from a stored trip by loading its vehicle, from and to places
 * and trip reason through the database DAOs, and all of these are handed to
 * TransformDraraRex.transform. When searchForGap is true, it also asks the DAO for another trip of
 * the same vehicle, keyed on this trip's closing reading. It then attaches a DraraRexGap if that
 * trip closed below this trip's opening reading.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexGap

suspend fun getDraraRexFromEntityAndRelatedData(
    log: LocalDraraRex,
    travelFromDescription: String,
    travelToDescription: String,
    database: ProjectDatabase,
    searchForGap: Boolean
): DraraRex {
    // get the related entities for this entity and construct transform string values for display
    val tempVehicle: LocalVehicle? = database.localVehicleDao().getVehicleById(log.tripVehicleId)
    // Falls back to "Unknown" when no vehicle row matches the trip's vehicle id; otherwise the
    // label is make and model joined by one space.
    var vehicle: String = "Unknown"
    if(tempVehicle != null){
        vehicle = tempVehicle.vehicleMake + " " + tempVehicle.vehicleModel
    }

    // Place and reason ids are nullable, and a null id skips the query and yields null rather than
    // failing.
    val travelFromPlace: LocalPlace? = log.tripTravelFromPlaceId?.let { database.localPlaceDao().getPlaceById(it) }
    val travelToPlace: LocalPlace? = log.tripTravelToPlaceId?.let { database.localPlaceDao().getPlaceById(it) }
    val tripReason: LocalTripReason? = log.tripReasonId?.let {
        database.localTripReasonDao().getTripReasonById(
            it
        )
    }

    var gap: DraraRexGap? = null
    // With searchForGap false the DAO is never queried, so gap stays null.
    val gapTrip = if(searchForGap) database.localDraraRexDao().getSubsequentTripForGap(log.tripVehicleId, log.tripODOClosing) else null
    if(gapTrip != null){
        // For example, a found closing of 1200 against an opening of 1250 records a gap of 50,
        // while equal or higher readings record nothing.
        if(gapTrip.tripODOClosing < log.tripODOOpening){
            val startDate = log.tripStartDateTimeUTCLong
            var date = log.tripDateTimeUTCLong

            // The start date wins over the trip date unless it is null or zero.
            if(startDate != null && startDate != 0L){
                date = startDate
            }

            gap = DraraRexGap(gapTrip.tripId, gapTrip.tripODOClosing, gapTrip.tripDateTimeUTCLong, log.tripId, log.tripODOOpening, date)
        }
    }
    return TransformDraraRex.transform(log, vehicle, travelFromPlace, travelToPlace, tripReason, travelFromDescription, travelToDescription, gap)
}
