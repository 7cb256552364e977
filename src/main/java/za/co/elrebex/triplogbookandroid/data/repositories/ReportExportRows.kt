package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.VehicleWithFuelLogs
import app.model2.VehicleWithMaintenanceLogs
import app.model2.VehicleWithOdometerGapsOrOverlaps
import app.model2.VehicleWithTrips
import za.co.elrebex.triplogbookandroid.models.Vehicle

/*
 * The export rows of a vehicle, by the names RepositoryReportExport gives their fields.
 */

fun VehicleWithOdometerGapsOrOverlaps(
    vehicle: Vehicle,
    tripLogs: ArrayList<*>,
    totalMileageByTripType: List<*>? = null,
    totalMileageFirstOpenLastClose: Double?
): VehicleWithOdometerGapsOrOverlaps = VehicleWithOdometerGapsOrOverlaps(vehicle, tripLogs, totalMileageByTripType, totalMileageFirstOpenLastClose)

fun VehicleWithTrips(vehicle: Vehicle, trips: List<*>, placesInTrips: List<*>?, hasUnconfirmedEntries: Boolean): VehicleWithTrips =
    VehicleWithTrips(vehicle, ArrayList(trips), placesInTrips, hasUnconfirmedEntries)

/** A vehicle's fuel stops, with the odometer and date of the stop before the range. */
fun VehicleWithFuelLogs(vehicle: Vehicle, priorOdometerValue: Double?, priorFuelLevelValue: Long?, fuelLogs: List<*>): VehicleWithFuelLogs =
    VehicleWithFuelLogs(vehicle, priorOdometerValue, priorFuelLevelValue, ArrayList(fuelLogs))

fun VehicleWithMaintenanceLogs(vehicle: Vehicle, maintenanceLogs: List<*>): VehicleWithMaintenanceLogs =
    VehicleWithMaintenanceLogs(vehicle, ArrayList(maintenanceLogs))
