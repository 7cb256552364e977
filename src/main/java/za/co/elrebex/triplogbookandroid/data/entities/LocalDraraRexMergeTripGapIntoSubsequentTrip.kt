/*
 * Overwrites the subsequent trip's start details with the gap distance and the new start place,
 * stamped with the current UTC time in milliseconds.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal fun mergeTripGapIntoSubsequentTrip(
    database: ProjectDatabase,
    subsequentTripId: String,
    gapDistance: Double,
    newStartPlaceDescription: String,
    newStartPlaceAddress: String,
) {
    database.localDraraRexDao().updateStartDetails(
        subsequentTripId,
        gapDistance,
        newStartPlaceDescription,
        newStartPlaceAddress,
        DeviceHelper.utcNowMillis()
    )
}
