/*
 * Builds a query from the vehicle id, start time and topXToRetrieve, runs it through
 * getTopFuelLogs, and maps each row to DraraRex.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

suspend fun getLocalFuelLogsForVehicleForTCOTopXAsync(
    projectDatabase: ProjectDatabase,
    vehicleId: String,
    startTimePeriod: Long,
    topXToRetrieve: Int,
): List<DraraRex>? {
    val query = LocalDraraRex.buildPreviousFuelTripsQuery(
        vehicleId,
        startTimePeriod,
        topXToRetrieve
    )

    // A null result stays null rather than becoming an empty list.
    return projectDatabase.tripDao().getTopFuelLogs(query)?.map {
        TransformDraraRex.toDraraRex(it)
    }
}
