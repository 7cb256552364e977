package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.DraraRexGapsWithTotalMileageByType
import app.model2.OdometerGapOrOverlap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import reports.OdometerDiscrepancy
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.getLocalTripClosingOdometerForPreviousFuelStopAsync
import za.co.elrebex.triplogbookandroid.data.entities.getLocalTripPlacesForVehicleForExportAsync
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle

/*
 * The queries the export repository runs, under the names and forms it asks for them: each is the
 * entities' own query, for one vehicle and a date range.
 */

fun LocalVehicle.Companion.getAllVehicles(database: ProjectDatabase, scope: CoroutineScope): Deferred<List<Vehicle>?> =
    getVehiclesAsync(database, scope)

fun LocalPlace.Companion.getAllPlaces(database: ProjectDatabase, scope: CoroutineScope): Deferred<MutableList<LocalPlace>?> =
    scope.async(Dispatchers.IO) { database.localPlaceDao().getAll()?.toMutableList() }

/** The vehicle's trips of the report and trip type in the range, each with its places, reason and route. */
fun LocalDraraRex.Companion.getTrips(
    vehicleId: String, startDate: Long, endDate: Long, whichDate: ReportItem, whichTripType: TripType, wantDetailLogs: Boolean,
    database: ProjectDatabase, scope: CoroutineScope
): Deferred<List<DraraRex>?> = getTripsForVehicleForExportAsync(vehicleId, startDate, endDate, whichDate, whichTripType, false, database, scope)

/** The places those trips started or ended at. */
fun LocalDraraRex.Companion.getPlacesInTrips(
    vehicleId: String, startDate: Long, endDate: Long, whichDate: ReportItem, whichTripType: TripType, wantDetailLogs: Boolean,
    database: ProjectDatabase, scope: CoroutineScope
): Deferred<MutableList<LocalPlace>?> = scope.async(Dispatchers.IO) {
    getLocalTripPlacesForVehicleForExportAsync(this, database, vehicleId, startDate, endDate, whichDate, whichTripType, false).toMutableList()
}

/** The vehicle's trips with a fuel purchase in the range. */
fun LocalDraraRex.Companion.getFuelLogs(vehicleId: String, startDate: Long, endDate: Long, database: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalDraraRex>?> =
    scope.async(Dispatchers.IO) { database.localDraraRexDao().getFuelLogsForVehicle(vehicleId, startDate, endDate) }

/** The closing odometer and date of the vehicle's last fuel stop before [firstDate]. */
fun LocalDraraRex.Companion.getPriorFuelStop(vehicleId: String, firstDate: Long, database: ProjectDatabase, scope: CoroutineScope): Deferred<Pair<Double?, Long?>> =
    scope.async(Dispatchers.IO) { getLocalTripClosingOdometerForPreviousFuelStopAsync(database, vehicleId, firstDate) }

/** The vehicle's trips with a repair or maintenance cost in the range, or up to its end for all of the history. */
fun LocalDraraRex.Companion.getMaintenanceLogs(
    vehicleId: String, startDate: Long, endDate: Long, wantDetailLogs: Boolean, allHistory: Boolean, database: ProjectDatabase, scope: CoroutineScope
): Deferred<List<LocalDraraRex>?> = scope.async(Dispatchers.IO) {
    database.localDraraRexDao().findLogsBetween(vehicleId, if (allHistory) 0L else startDate, endDate)?.filterIsInstance<LocalDraraRex>()
}

private fun OdometerDiscrepancy.toGapOrOverlap() = OdometerGapOrOverlap(previousTripDateTimeUTCLong, closingOdometer, tripDateTimeUTCLong, openingOdometer)

/** The gaps between the vehicle's trips, with its distance by trip type and from the first opening to the last closing odometer. */
fun LocalDraraRex.Companion.getOdometerGaps(
    vehicleId: String, earliestDate: Long, latestDate: Long, whichDate: ReportItem, whichTripType: TripType, database: ProjectDatabase, scope: CoroutineScope
): Deferred<DraraRexGapsWithTotalMileageByType?> = scope.async(Dispatchers.IO) {
    getOdometerGapsForVehicleForExportAsync(vehicleId, earliestDate, latestDate, whichDate, whichTripType, database, this).await()?.let {
        DraraRexGapsWithTotalMileageByType(ArrayList(it.gaps.map { gap -> gap.toGapOrOverlap() }), ArrayList(it.mileagePerTripType), it.totalMileageFirstOpenLastClose)
    }
}

/** The overlaps between the vehicle's trips. */
fun LocalDraraRex.Companion.getOdometerOverlaps(
    vehicleId: String, earliestDate: Long, latestDate: Long, whichDate: ReportItem, whichTripType: TripType, database: ProjectDatabase, scope: CoroutineScope
): Deferred<List<OdometerGapOrOverlap>?> = scope.async(Dispatchers.IO) {
    getOdometerOverlapsForVehicleForExportAsync(vehicleId, earliestDate, latestDate, whichDate, whichTripType, database, this).await()?.map { it.toGapOrOverlap() }
}

/** Whether the trip was confirmed, as the export marks vehicles with trips still to confirm. */
val DraraRex.isConfirmed: Boolean get() = tripConfirmed
