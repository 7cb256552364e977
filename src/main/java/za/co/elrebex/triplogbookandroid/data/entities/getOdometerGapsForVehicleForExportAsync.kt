/*
 * Finds forward odometer jumps between consecutive trips of a vehicle over a date range, walking
 * the list in the order the export query returns it. When at least one jump exists, it returns the
 * jumps with business and private distance totals and the overall odometer span. Otherwise it
 * returns null.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import reports.OdometerGapsResult
import reports.OdometerDiscrepancy
import reports.TripTypeTotal

suspend fun getOdometerGapsForVehicleForExportAsync(vehicleId: String, dateFrom: Long, dateTo: Long, reportItem: ReportItem, tripType: TripType, database: ProjectDatabase, scope: CoroutineScope): OdometerGapsResult? {
    val gaps = arrayListOf<OdometerDiscrepancy>()
    // Retrieve all trips for vehicle over period
    val tripsForVehicle = LocalDraraRex.getTripsForVehicleForExportAsync(vehicleId, dateFrom, dateTo, reportItem, tripType, false, database, scope).await()
    var totalDistance: Double = 0.0

    if(tripsForVehicle != null) {
        // Both trackers start null so the first trip is never compared; id actually holds the
        // previous trip's date, not a trip id.
        var id: Long? = null
        var closingOdo: Double? = null
        for (trip in tripsForVehicle) {
            // Example: a previous closing of 1000 followed by an opening of 1040 records a
            // discrepancy carrying the previous date, 1000, the next date and 1040.
            if (closingOdo != null && id != null && trip.tripODOOpening > closingOdo) {
                gaps.add(OdometerDiscrepancy(id, closingOdo, trip.tripDateTimeUTCLong, trip.tripODOOpening))
            }
            closingOdo = trip.tripODOClosing
            id = trip.tripDateTimeUTCLong
        }

        val firstTrip = tripsForVehicle.firstOrNull()
        val lastTrip = tripsForVehicle.lastOrNull()

        if(firstTrip != null && lastTrip != null) {
            // This is the odometer span, so it includes any gap distance; a first opening of 1000
            // and a last closing of 1500 give 500.
            totalDistance = lastTrip.tripODOClosing - firstTrip.tripODOOpening
        }
    }

    // Having trips is not enough, because no gaps means null.
    if(gaps.isNotEmpty() && tripsForVehicle != null) {
        var totalBusiness: Double = 0.0
        var totalPrivate: Double = 0.0

        // Type id 1 is totalled as business and type id 2 as private.
        tripsForVehicle.filter { it.tripTypeId == 1 }.forEach {
            totalBusiness += it.tripDistance
        }

        tripsForVehicle.filter { it.tripTypeId == 2 }.forEach {
            totalPrivate += it.tripDistance
        }

        // Trips with type ids other than 1 or 2 are left out of both totals, and the sums are
        // narrowed to Float.
        return OdometerGapsResult(gaps, arrayListOf(TripTypeTotal(ProjectConstants.tripTypeBusiness(), totalBusiness.toFloat()), TripTypeTotal(ProjectConstants.tripTypePrivate(), totalPrivate.toFloat())), totalDistance)
    }else{
        return null
    }
}
