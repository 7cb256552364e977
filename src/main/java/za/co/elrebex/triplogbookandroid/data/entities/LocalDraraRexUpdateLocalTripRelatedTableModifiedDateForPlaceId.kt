/*
 * Passes the current UTC time in milliseconds and the given place id to the DAO's updateTitle
 * call.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal fun updateLocalTripRelatedTableModifiedDateForPlaceId(
    database: ProjectDatabase,
    placeId: String
) {
    database.localDraraRexDao().updateTitle(DeviceHelper.utcNowMillis(), placeId)
}
