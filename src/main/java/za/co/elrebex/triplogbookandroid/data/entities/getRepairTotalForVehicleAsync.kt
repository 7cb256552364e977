/*
 * Passes the vehicle and date range to a DAO query and returns its repair total unchanged.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getRepairTotalForVehicleAsync(
    database: ProjectDatabase,
    vehicleId: String,
    dateFrom: Long,
    dateTo: Long
): Double {
    return database.localDraraRexDao().getRepairTotalForVehicle(vehicleId, dateFrom, dateTo)
}
