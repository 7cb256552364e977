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
    val tempVehicle: LocalVehicle? = database.localVehicleDao().getVehicleById(log.getTripVehicleId())
    // Kept when the vehicle id has no matching vehicle.
    var vehicle: String = "Unknown"
    if(tempVehicle != null){
        vehicle = tempVehicle.getMake() + " " + tempVehicle.getModel()
    }

    // Lookups are skipped when the place or reason id is null.
    val travelFromPlace: LocalPlace? = log.getTripTravelFromPlaceId()?.let { database.localPlaceDao().getPlaceById(it) }
    val travelToPlace: LocalPlace? = log.getTripTravelToPlaceId()?.let { database.localPlaceDao().getPlaceById(it) }
    val tripReason: LocalTripReason? = log.getTripReasonId()?.let {
        database.localTripReasonDao().getTripReasonById(
            it
        )
    }

    var gap: DraraRexGap? = null
    // Only searched when searchForGap is true.
    val gapTrip = if(searchForGap) database.localDraraRexDao().getSubsequentTripForGap(log.getTripVehicleId(), log.getTripODOClosing()) else null
    if(gapTrip != null){
        // A gap counts only when the found trip closes below this trip's opening, e.g. closing
        // 1200 against opening 1250.
        if(gapTrip.getTripODOClosing() < log.getTripODOOpening()){
            val startDate = log.getTripStartDateTimeUTCLong()
            var date = log.getTripDateTimeUTCLong()

            // The start date is used when set and nonzero, otherwise the trip date.
            if(startDate != null && startDate != 0L){
                date = startDate
            }

            gap = DraraRexGap(gapTrip.getTripId(), gapTrip.getTripODOClosing(), gapTrip.getTripDateTimeUTCLong(), log.getTripId(), log.getTripODOOpening(), date)
        }
    }
    return TransformDraraRex.transform(log, vehicle, travelFromPlace, travelToPlace, tripReason, travelFromDescription, travelToDescription, gap)
}
