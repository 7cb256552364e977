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
    // The note finds the prior trip by the modified time that its end details were stamped with.
    val modifiedUTCLong = DeviceHelper.utcNowMillis()
    database.localDraraRexDao().updateEndDetails(
        priorTripId,
        gapDistance,
        newEndPlaceDescription,
        newEndPlaceAddress,
        modifiedUTCLong
    )
    database.localDraraRexDao().updateNote(modifiedUTCLong, note)
}
