package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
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
        priorTripId,
        gapDistance,
        newEndPlaceDescription,
        newEndPlaceAddress,
        DeviceHelper.utcNowMillis()
    )
    database.localDraraRexDao().updateNote(DeviceHelper.utcNowMillis(), note)
}
