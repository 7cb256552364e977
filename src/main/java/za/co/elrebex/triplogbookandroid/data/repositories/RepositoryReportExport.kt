/*
 * Collects per-vehicle report data for export: odometer overlaps, odometer gaps, trips with their
 * places, fuel logs and maintenance logs. There is also a blocking fetch of every place. Each
 * export method starts a child coroutine of the caller's scope on Dispatchers.IO and returns a
 * Deferred. Inside it, the method builds the vehicle list, queries each vehicle in turn and keeps
 * only vehicles whose query returned data. The kept vehicles are wrapped in InsertTripSuccess. Any
 * exception thrown along the way is logged through logDbError and turned into InsertTripFailure,
 * so awaiting the Deferred yields a result object rather than rethrowing the query error.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.logging.BaseDatabaseLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import app.device.DeviceHelper
import results.InsertTripResult
import app.model2.VehicleWithFuelLogs
import app.model2.VehicleWithMaintenanceLogs
import app.model2.VehicleWithOdometerGapsOrOverlaps
import app.model2.VehicleWithTrips
import app.model2.DraraRexGapsWithTotalMileageByType
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.data.entities.getTrips
import za.co.elrebex.triplogbookandroid.data.entities.getPriorFuelStop
import za.co.elrebex.triplogbookandroid.data.entities.getPlacesInTrips
import za.co.elrebex.triplogbookandroid.data.entities.getOdometerOverlaps
import za.co.elrebex.triplogbookandroid.data.entities.getOdometerGaps
import za.co.elrebex.triplogbookandroid.data.entities.getMaintenanceLogs
import za.co.elrebex.triplogbookandroid.data.entities.getFuelLogs
import za.co.elrebex.triplogbookandroid.data.entities.getAllVehicles

/**
 * Receives the database twice: the base logger gets it for error logging, and the private property
 * is what every query in this class reads from.
 */
class RepositoryReportExport(private val database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {

    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name rather than
     * this class's.
     */
    override fun getTag() = this::class.java.simpleName

    /**
     * Returns, per vehicle, the trip records whose odometer ranges overlap within the date window,
     * date kind and trip type given. Vehicles with no overlaps are left out of the list.
     */
    fun getVehiclesWithOdometerOverlapsForExportAsync(
        whichVehicle: Vehicle,
        earliestDate: Long,
        latestDate: Long,
        whichDate: ReportItem,
        whichTripType: TripType,
        scope: CoroutineScope
    ): Deferred<InsertTripResult> {
        // The work starts as soon as the Deferred is created, and it is cancelled along with the
        // caller's scope.
        return scope.async(Dispatchers.IO) {
            try {
                val vehiclesWithData = mutableListOf<VehicleWithOdometerGapsOrOverlaps>()
                val vehicles: MutableList<Vehicle> = mutableListOf()
                // Only the exact sentinel id "allVehiclesVehicleId" expands to every vehicle. Any
                // other id is queried as given, even one that no longer exists in the database,
                // which would simply yield no rows.
                if (whichVehicle.vehicleId != "allVehiclesVehicleId") { // User selected a vehicle => retrieve records only for the selected vehicle
                    vehicles.add(whichVehicle)
                } else
                { // User selected all vehicles => retrieve records for all vehicles
                    // Passing this async block's scope makes the vehicle query a child of it. If
                    // the query returns null, the list stays empty and the method still reports
                    // success with an empty result.
                    LocalVehicle.getAllVehicles(database, this).await()?.let { vehiclesInDatabase ->
                        vehicles.addAll(vehiclesInDatabase)
                    }
                }

                // Vehicles are queried one after another, each query awaited before the next
                // starts. With three vehicles, that means three sequential database round trips.
                vehicles.forEach { vehicle ->
                    val tripLogs = LocalDraraRex.getOdometerOverlaps(
                        vehicleId = vehicle.vehicleId,
                        earliestDate = earliestDate,
                        latestDate = latestDate,
                        whichDate = whichDate,
                        whichTripType = whichTripType,
                        database = database,
                        scope = this
                    ).await()
                    // A null or empty result drops the vehicle, so an empty success list means no
                    // vehicle had any overlap.
                    if(!tripLogs.isNullOrEmpty()) {
                        vehiclesWithData.add(
                            VehicleWithOdometerGapsOrOverlaps(
                                vehicle = vehicle,
                                tripLogs = ArrayList(tripLogs),
                                totalMileageFirstOpenLastClose = null
                            )
                        )
                    }
                }
                // Success is returned even when the list is empty; callers must check the size to
                // tell "nothing found" apart from data.
                InsertTripResult.InsertTripSuccess(vehiclesWithData)
            } catch (exception: Exception) {
                logDbError(DeviceHelper.errorTag(20), exception)
                // The returned exception carries only the text, using toString when
                // localizedMessage is null. The original exception is not attached as its cause.
                InsertTripResult.InsertTripFailure(Exception(exception.localizedMessage?: exception.toString()))
            }
        }
    }

    /**
     * Like the overlap export, but the gap query also returns mileage totals per trip type and a
     * first-open/last-close total, which are copied alongside the gaps.
     */
    fun getVehiclesWithOdometerGapsForExportAsync(
        whichVehicle: Vehicle,
        earliestDate: Long,
        latestDate: Long,
        whichDate: ReportItem,
        whichTripType: TripType,
        scope: CoroutineScope
    ): Deferred<InsertTripResult> {
        return scope.async(Dispatchers.IO) {
            try {
                val vehiclesWithData = mutableListOf<VehicleWithOdometerGapsOrOverlaps>()
                val vehicles: MutableList<Vehicle> = mutableListOf()
                if (whichVehicle.vehicleId != "allVehiclesVehicleId") { // User selected a vehicle => retrieve records only for the selected vehicle
                    vehicles.add(whichVehicle)
                } else
                { // User selected all vehicles => retrieve records for all vehicles
                    LocalVehicle.getAllVehicles(database, this).await()?.let { vehiclesInDatabase ->
                        vehicles.addAll(vehiclesInDatabase)
                    }
                }

                vehicles.forEach { vehicle ->
                    val tripLogsWithGapsAndTotals: DraraRexGapsWithTotalMileageByType? =
                        LocalDraraRex.getOdometerGaps(
                        vehicleId = vehicle.vehicleId,
                        earliestDate = earliestDate,
                        latestDate = latestDate,
                        whichDate = whichDate,
                        whichTripType = whichTripType,
                        database = database,
                        scope = this
                    ).await()
                    // A null result skips this vehicle; return@forEach moves on to the next
                    // vehicle instead of leaving the method.
                    if(tripLogsWithGapsAndTotals == null)
                        return@forEach
                    // A vehicle whose gap list is empty is dropped even if it has mileage totals.
                    // Its totals therefore never reach the export.
                    if(tripLogsWithGapsAndTotals.gaps.isNotEmpty()) {
                        vehiclesWithData.add(
                            VehicleWithOdometerGapsOrOverlaps(
                                vehicle = vehicle,
                                tripLogs = ArrayList(tripLogsWithGapsAndTotals.gaps),
                                totalMileageByTripType = tripLogsWithGapsAndTotals.mileagePerTripType,
                                totalMileageFirstOpenLastClose = tripLogsWithGapsAndTotals.totalMileageFirstOpenLastClose
                            )
                        )
                    }
                }
                InsertTripResult.InsertTripSuccess(vehiclesWithData)
            } catch (exception: Exception) {
                logDbError(DeviceHelper.errorTag(20), exception)
                InsertTripResult.InsertTripFailure(Exception(exception.localizedMessage?: exception.toString()))
            }
        }
    }

    /**
     * Returns each vehicle's trips plus the places used in them, filtered by the same window, date
     * kind, trip type and detail flag. Only vehicles with at least one trip are included.
     */
    fun getVehiclesWithLogsForExportAsync(
        whichVehicle: Vehicle,
        earliestDate: Long,
        latestDate: Long,
        whichDate: ReportItem,
        whichTripType: TripType,
        wantDetailLogs: Boolean,
        scope: CoroutineScope
    ): Deferred<InsertTripResult> {
        return scope.async(Dispatchers.IO) {
            try {
                val vehiclesWithData = mutableListOf<VehicleWithTrips>()
                val vehicles: MutableList<Vehicle> = mutableListOf()
                if (whichVehicle.vehicleId != "allVehiclesVehicleId") { // User selected a vehicle => retrieve records only for the selected vehicle
                    vehicles.add(whichVehicle)
                } else { // User selected all vehicles => retrieve records for all vehicles
                    LocalVehicle.getAllVehicles(database, this).await()?.let { vehiclesInDatabase ->
                        vehicles.addAll(vehiclesInDatabase)
                    }
                }

                vehicles.forEach { vehicle ->
                    val activeTrips: MutableList<DraraRex> = mutableListOf()
                    // A null or empty trip list leaves activeTrips empty, which later excludes
                    // this vehicle.
                    LocalDraraRex.getTrips(
                        vehicleId = vehicle.vehicleId,
                        startDate = earliestDate,
                        endDate = latestDate,
                        whichDate = whichDate,
                        whichTripType = whichTripType,
                        wantDetailLogs = wantDetailLogs,
                        database = database,
                        scope = this
                    ).await()?.let { list ->
                        if (list.isNotEmpty()){
                            activeTrips.addAll(list)
                        }
                    }

                    // Places are fetched with the same filters even when no trips were found. A
                    // null result is passed on unchanged as placesInTrips.
                    val placesOfTrips: MutableList<LocalPlace>? = LocalDraraRex.getPlacesInTrips(
                        vehicleId = vehicle.vehicleId,
                        startDate = earliestDate,
                        endDate = latestDate,
                        whichDate = whichDate,
                        whichTripType = whichTripType,
                        wantDetailLogs = wantDetailLogs,
                        database = database,
                        scope = this
                    ).await()

                    // A vehicle with matching places but no trips is omitted, so its places are
                    // discarded.
                    if(activeTrips.isNotEmpty()) {
                        // Finds the first trip whose isConfirmed is false. For example, with trips
                        // confirmed, unconfirmed, confirmed, this finds the second trip and
                        // hasUnconfirmedEntries becomes true; if all are confirmed it is null and
                        // the flag is false.
                        val unconfirmedTrip = activeTrips.firstOrNull { !it.isConfirmed }
                        vehiclesWithData.add(
                            VehicleWithTrips(
                                vehicle = vehicle,
                                trips = activeTrips,
                                placesInTrips = placesOfTrips,
                                hasUnconfirmedEntries = unconfirmedTrip != null
                            )
                        )
                    }
                }
                InsertTripResult.InsertTripSuccess(vehiclesWithData)
            } catch (exception: Exception) {
                logDbError(DeviceHelper.errorTag(20), exception)
                // Unlike the other exports, this failure message is prefixed with a user-facing
                // sentence ahead of the exception text.
                InsertTripResult.InsertTripFailure(Exception("Something went wrong while retrieving your data: ${exception.localizedMessage?: exception.toString()}"))
            }
        }
    }

    /**
     * Returns fuel logs per vehicle within the date window. Each entry also carries the odometer
     * and fuel level from the fuel stop found by getPriorFuelStop for the window's first date.
     */
    fun getVehiclesWithFuelLogsForExportAsync(
        whichVehicle: Vehicle,
        earliestDate: Long,
        latestDate: Long,
        scope: CoroutineScope
    ): Deferred<InsertTripResult> {
        return scope.async(Dispatchers.IO) {
            try {
                val vehiclesWithData = mutableListOf<VehicleWithFuelLogs>()
                val vehicles: MutableList<Vehicle> = mutableListOf()
                if (whichVehicle.vehicleId != "allVehiclesVehicleId") { // User selected a vehicle => retrieve records only for the selected vehicle
                    vehicles.add(whichVehicle)
                } else { // User selected all vehicles => retrieve records for all vehicles
                    LocalVehicle.getAllVehicles(database, this).await()?.let { vehiclesInDatabase ->
                        vehicles.addAll(vehiclesInDatabase)
                    }
                }

                vehicles.forEach { vehicle ->
                    val allFuelLogs: MutableList<LocalDraraRex> = mutableListOf()
                    // A null or empty list leaves allFuelLogs empty, and the vehicle is then
                    // skipped.
                    LocalDraraRex.getFuelLogs(
                        vehicleId = vehicle.vehicleId,
                        startDate = earliestDate,
                        endDate = latestDate,
                        database = database,
                        scope = this
                    ).await()?.let { fuelLogs ->
                        if(fuelLogs.isNotEmpty()) {
                            allFuelLogs.addAll(fuelLogs)
                        }
                    }
                    // The prior stop is looked up before knowing whether this vehicle has any fuel
                    // logs. Its pair is unpacked below as first for the odometer value and second
                    // for the fuel level value.
                    val priorFuelStop = LocalDraraRex.getPriorFuelStop(
                        vehicleId = vehicle.vehicleId,
                        firstDate = earliestDate,
                        database = database,
                        scope = this
                    ).await()


                    // Only vehicles with fuel logs are exported; a prior fuel stop alone does not
                    // make a vehicle appear.
                    if(allFuelLogs.isNotEmpty()) {
                        vehiclesWithData.add(
                            VehicleWithFuelLogs(
                                vehicle = vehicle,
                                priorOdometerValue = priorFuelStop.first,
                                priorFuelLevelValue = priorFuelStop.second,
                                fuelLogs = allFuelLogs
                            )
                        )
                    }
                }
                InsertTripResult.InsertTripSuccess(vehiclesWithData)
            } catch (exception: Exception) {
                logDbError(DeviceHelper.errorTag(20), exception)
                InsertTripResult.InsertTripFailure(Exception((exception.localizedMessage?: exception.toString())))
            }
        }
    }

    /**
     * Returns maintenance logs per vehicle. The details and allHistory flags go straight to
     * getMaintenanceLogs, which decides how they interact with the earliest and latest bounds.
     */
    fun getVehiclesWithMaintenanceLogsForExportAsync(
        whichVehicle: Vehicle,
        earliest: Long,
        latest: Long,
        details: Boolean,
        allHistory: Boolean,
        scope: CoroutineScope
    ): Deferred<InsertTripResult> {
        return scope.async(Dispatchers.IO) {
            try {
                val vehiclesWithData = mutableListOf<VehicleWithMaintenanceLogs>()
                val vehicles: MutableList<Vehicle> = mutableListOf()
                if (whichVehicle.vehicleId != "allVehiclesVehicleId") { // User selected a vehicle => retrieve records only for the selected vehicle
                    vehicles.add(whichVehicle)
                } else { // User selected all vehicles => retrieve records for all vehicles
                    LocalVehicle.getAllVehicles(database, this).await()?.let { vehiclesInDatabase ->
                        vehicles.addAll(vehiclesInDatabase)
                    }
                }

                vehicles.forEach { vehicle ->
                    val allMaintenanceLogs: MutableList<LocalDraraRex> = mutableListOf()
                    // A null or empty result leaves allMaintenanceLogs empty and excludes the
                    // vehicle below.
                    LocalDraraRex.getMaintenanceLogs(
                        vehicleId = vehicle.vehicleId,
                        startDate = earliest,
                        endDate = latest,
                        wantDetailLogs = details,
                        allHistory = allHistory,
                        database = database,
                        scope = this
                    ).await()?.let { maintenanceLogs ->
                        if(maintenanceLogs.isNotEmpty()) {
                            allMaintenanceLogs.addAll(maintenanceLogs)
                        }
                    }

                    // Vehicles without maintenance entries are dropped, matching the other
                    // exports.
                    if(allMaintenanceLogs.isNotEmpty()) {
                        vehiclesWithData.add(
                            VehicleWithMaintenanceLogs(
                                vehicle = vehicle,
                                maintenanceLogs = allMaintenanceLogs
                            )
                        )
                    }
                }
                // As with the other exports, an empty list here still counts as success.
                InsertTripResult.InsertTripSuccess(vehiclesWithData)
            } catch (exception: Exception) {
                logDbError(DeviceHelper.errorTag(20), exception)
                InsertTripResult.InsertTripFailure(Exception(exception.localizedMessage?: exception.toString()))
            }
        }
    }

    /**
     * Returns all places synchronously. The result is null when the query fails or itself returns
     * null, so callers cannot tell an error from no data.
     */
    fun getPlacesAll():  MutableList<LocalPlace>? {
        var places: MutableList<LocalPlace>? = null
        // runBlocking holds the calling thread until the query's await completes, because this
        // method returns a plain value rather than a Deferred.
        runBlocking {
            try{
                places = LocalPlace.getAllPlaces(
                    database = database,
                    scope = scope
                ).await()
            } catch (exception: Exception) {
                // The exception is logged and swallowed, so places keeps its initial null.
                logDbError(DeviceHelper.errorTag(20), exception)
            }
        }
        // Reads the variable after runBlocking has returned, by which point the assignment inside
        // it, if any, has finished.
        return places
    }
}
