package za.co.elrebex.triplogbookandroid.data.entities

import datetime.UtcDateTimeFacade
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Extends the prior trip over the gap by writing gapDistance and the new end place to it, stamped
 * with UTC now.
 */
internal fun mergeGapIntoPriorTrip(
    database: ProjectDatabase,
    priorTripId: String,
    gapDistance: Double,
    newEndPlaceDescription: String,
    newEndPlaceAddress: String,
    note: String,
) {
    database.localDraraRexDao().updateEndDetails(
        tripId = priorTripId,
        distance = gapDistance,
        endPlaceDescription = newEndPlaceDescription,
        endPlaceAddress = newEndPlaceAddress,
        modified = UtcDateTimeFacade.instance.utcNowMillis()
    )
    database.localDraraRexDao().updateNote(UtcDateTimeFacade.instance.utcNowMillis(), note)
}
