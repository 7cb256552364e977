/*
 * Mirrors the gap scan but records backward steps, where a trip opens below the previous trip's
 * closing reading. It returns null when the trip list is null or no overlap is found.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType
import reports.OdometerDiscrepancy

suspend fun getOdometerOverlapsForVehicleForExportAsync(vehicleId: String, dateFrom: Long, dateTo: Long, reportItem: ReportItem, tripType: TripType, database: ProjectDatabase, scope: CoroutineScope): List<OdometerDiscrepancy>? {
    val overlaps = arrayListOf<OdometerDiscrepancy>()
    // Retrieve all trips for vehicle over period
    val tripsForVehicle = LocalDraraRex.getTripsForVehicleForExportAsync(vehicleId, dateFrom, dateTo, reportItem, tripType, false, database, scope).await()

    if(tripsForVehicle != null) {
        var id: Long? = null
        var closingOdo: Double? = null
        for (trip in tripsForVehicle) {
            // Example: a previous closing of 1000 and a next opening of 980 is an overlap; equal
            // readings count as neither overlap nor gap.
            if (closingOdo != null && id != null && trip.tripODOOpening < closingOdo) {
                overlaps.add(OdometerDiscrepancy(id, closingOdo, trip.tripDateTimeUTCLong, trip.tripODOOpening))
            }
            closingOdo = trip.tripODOClosing
            id = trip.tripDateTimeUTCLong
        }
    }

    // An empty result becomes null, so callers only test for null.
    return if(overlaps.isNotEmpty()){
        overlaps
    }else{
        null
    }
}
