/*
 * Turns the export filters into a report query with LocalDraraRex.buildReportTripsQuery and runs
 * it through the DAO's getLogs. Each returned entity is then expanded into a DraraRex in list
 * order, loading its related data from the same database.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.TripType

/**
 * Builds the report query from the given filters and loads each matching row with its related data
 * into a DraraRex.
 */
internal suspend fun getTripsForVehicleForExportAsync(
    vehicleIdToRetrieve: String,
    startDateUTCLong: Long,
    endDateUTCLong: Long,
    reportReason: ReportItem,
    tripType: TripType,
    includeForeignTrips: Boolean,
    database: ProjectDatabase
): List<DraraRex>? {

    val query = LocalDraraRex.buildReportTripsQuery(
        vehicleIdQry = vehicleIdToRetrieve,
        reportStartDateUTCLong = startDateUTCLong,
        reportEndDateUTCLong = endDateUTCLong,
        reportReason = reportReason,
        tripTypeToReturn = tripType,
        includeForeignVehicles = includeForeignTrips
    )

    val entities = database.draraRexDao().getLogs(query)

    // An empty result gives null rather than an empty list, so callers must treat null as "no
    // trips to export".
    if (entities.isEmpty()) return null

    return entities.map { entity ->
        LocalDraraRex.getDraraRexFromEntityAndRelatedDataAsync(
            entity = entity,
            logonUsersUserClerkId = "",
            logonUsersOrgClerkId = "",
            database = database
        )
    }
}
