/*
 * Fetches the record matching a vehicle key and start time, and returns its closing odometer and
 * timestamp.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalTripClosingOdometerForPreviousFuelStopAsync(database: ProjectDatabase, vehicleKey: String, startDateLong: Long): Pair<Double?, Long?> {
    val log = database.localDraraRexDao().findLogByKeyAndTime(vehicleKey, startDateLong)
    // A missing record yields Pair(null, null), so callers must handle both halves being null.
    return log?.let { Pair(it.tripODOClosing, it.tripDateTimeUTCLong) } ?: run { Pair(null, null) }
}
