/*
 * Builds export MaintenanceLog objects for a vehicle's records between two UTC timestamps. Records
 * come from findLogsBetween and are converted one at a time by
 * getMaintenanceLogFromEntityAndRelatedDataAsync, which receives the reason and place flags.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import app.model2.MaintenanceLog
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getMaintenanceLogsForVehicleForExportAsync(
    database: ProjectDatabase,
    vehicleKey: String,
    startDateTimeUTCLong: Long,
    endDateTimeUTCLong: Long,
    scope: CoroutineScope,
    loadReason: Boolean,
    loadTravelToPlace: Boolean
): ArrayList<MaintenanceLog>? {

    val foundTripLogs = database.localDraraRexDao().findLogsBetween(vehicleKey, startDateTimeUTCLong, endDateTimeUTCLong)

    // No records gives null rather than an empty list, so callers must null-check.
    if (foundTripLogs.isNullOrEmpty()) {
        return null
    }

    val foundEntities = ArrayList<MaintenanceLog>()
    // Conversion is sequential: each record's lookups finish before the next record starts, so the
    // output keeps the query order.
    foundTripLogs.forEach { log ->
        val logEntities = getMaintenanceLogFromEntityAndRelatedDataAsync(
            log,
            loadReason,
            database,
            scope,
            loadTravelToPlace
        )
        foundEntities.add(logEntities)
    }

    return if (!foundEntities.isNullOrEmpty()) {
        foundEntities
    } else {
        null
    }

}
