/*
 * Fetches the DAO's latest-trip entity for a vehicle and expands it into a DraraRex with its
 * related data, or returns null when there is none.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.DraraRex

suspend fun getVehiclePreviousTripAsync(
    database: ProjectDatabase,
    vehicleId: String
): DraraRex? {

    val previousTrip = database.draraRexDao().getLatestTripForVehicle(vehicleId)

    return if (previousTrip != null) {
        LocalDraraRex.getDraraRexFromEntityAndRelatedDataAsync(
            entity = previousTrip,
            logonUsersUserClerkId = "",
            logonUsersOrgClerkId = "",
            database = database,
        )
    } else {
        null
    }
}
