package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import results.OperationResult
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice

/*
 * Vehicle, connected-device, route and setting helpers under the names the vehicle steps, the
 * clean-ups and the start-up tasks call them by.
 */

val LocalVehicle.makeAndModel get() = "$vehicleMake $vehicleModel"

fun LocalVehicle.Companion.getAllAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicle>?> =
    scope.async(Dispatchers.IO) { db.localVehicleDao().getAll() }

fun LocalVehicle.Companion.getMakeAndModelAsync(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) =
    getLocalVehicleNameAsync(db, scope, vehicleId)

fun LocalVehicleConnectedDevice.Companion.getConnectedVehicleIdsAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalVehicleConnectedDevicesVehicleIds(db, scope)

fun LocalVehicleConnectedDevice.Companion.getConnectedDeviceAsync(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) =
    getLocalVehicleConnectedDeviceAsync(db, scope, vehicleId)

fun LocalVehicleConnectedDevice.Companion.deleteForVehicleId(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalVehicleConnectedDevice(vehicleId, db, scope)

fun LocalVehicleConnectedDevice.Companion.deleteAllConnectedDevices(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalVehicleConnectedDevicesAll(db, scope)

/** The rows that hang off connected devices follow the devices that are left. */
fun LocalVehicleConnectedDevice.Companion.deleteOrphanedConnectedDevices(db: ProjectDatabase, scope: CoroutineScope) =
    cleanAllTablesBasedOnLatestVehicleConnectedDevices(db, scope)

fun LocalVehicleConnectedDevice.Companion.updateConnectedDevice(
    db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, device: VehicleConnectedDevice?, cleanup: Boolean, printStatus: Boolean
) = saveConnectedDevice(db, scope, vehicleId, device, cleanup, printStatus)

/** Removes the vehicle's connected device (a null device), as a result the vehicle delete returns. */
fun LocalVehicleConnectedDevice.Companion.deleteForVehicle(
    db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, device: VehicleConnectedDevice?, cleanup: Boolean, printStatus: Boolean
): Result2<*> = when (val result = saveConnectedDevice(db, scope, vehicleId, device, cleanup, printStatus)) {
    is OperationResult.Success -> Result2.Success(result.value)
    is OperationResult.Failure -> Result2.Failure(result.exception)
}

fun LocalVehicleFinancialYearly.Companion.deleteForVehicles(vehicles: List<LocalVehicle>?, db: ProjectDatabase, scope: CoroutineScope) =
    cleanLocalVehicleFinancialYearlyBasedOnLatestVehicles(vehicles, db, scope)

fun LocalRPDUEntry.Companion.deleteForVehicles(vehicles: List<LocalVehicle>?, db: ProjectDatabase, scope: CoroutineScope) =
    cleanLocalRPDUEntryBasedOnLatestVehicles(vehicles, db, scope)

fun LocalVehicleCostRecoveryInfo.Companion.deleteForVehicles(vehicles: List<LocalVehicle>?, db: ProjectDatabase, scope: CoroutineScope) =
    cleanLocalVehicleCostRecoveryInfoBasedOnLatestVehicles(vehicles, db, scope)

fun LocalRPDUEntry.Companion.updateRpduEntriesAsync(
    reportProvider: za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider?, db: ProjectDatabase, scope: CoroutineScope
) = updateDefaultStringNotNullForNewColumnIfNecessary(reportProvider, db, scope)

/** The trip in progress of this vehicle opens at the vehicle's odometer. */
fun LocalTripInProgress.Companion.updateLastTripOdometer(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, odometer: Double) =
    updateLocalTripInProgressVehicleOpeningOdo(db, scope, vehicleId, odometer)

fun LocalTripInProgress.Companion.updateTripsForVehicle(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, odometer: Double) =
    updateLocalTripInProgressVehicleOpeningOdo(db, scope, vehicleId, odometer)

/** A deleted place no longer starts or ends the trip in progress. */
fun LocalTripInProgress.Companion.deleteForPlace(db: ProjectDatabase, scope: CoroutineScope, placeId: String) =
    updateLocalTripInProgressUsingPlaceId(db, scope, placeId)

fun LocalTripReason.Companion.getLocalTripReasonAsync(db: ProjectDatabase, scope: CoroutineScope, reasonId: String) =
    getLocalTripReasonForIdAsync(db, scope, reasonId)

fun LocalDraraRexRouteWaypointPolyline.Companion.cleanPolylines(db: ProjectDatabase, scope: CoroutineScope, trips: List<LocalDraraRex>) =
    deleteLocalDraraRexRouteWaypointPolylineForTripIdsIn(db, scope, trips.map { it.tripId })

fun LocalDraraRexRouteWaypoint.Companion.cleanWaypoints(db: ProjectDatabase, scope: CoroutineScope, trips: List<LocalDraraRex>) =
    deleteLocalDraraRexRouteWaypointForTripIdsIn(db, scope, trips.map { it.tripId })

fun LocalDraraRexRouteWaypointPolyline.Companion.deleteAllPolylines(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalDraraRexRouteWaypointPolylineAll(db, scope)

fun LocalDraraRexRouteWaypoint.Companion.deleteAllWaypoints(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalDraraRexRouteWaypointAll(db, scope)

/** A change of the logging mode is counted as a conduct. */
fun LocalConduct.Companion.insertLoggingModeChangeConduct(db: ProjectDatabase, scope: CoroutineScope, conductKey: String) =
    incrementConduct(db, scope, conductKey)

val LocalSetting.Companion.fuelUnitlabel get() = usGallon()

fun LocalSetting.Companion.getSettingValueAsync(db: ProjectDatabase, scope: CoroutineScope, key: String) =
    getSettingForKeyAsync(db, scope, key)

/** Geofences were registered on this device when a registration is stored. */
fun LocalGeoFenceRegistration.Companion.isGeoFenceRegisteredAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    scope.async(Dispatchers.IO) { getLocalGeoFenceRegistrationAsync(db, scope).await() != null }

fun LocalPlace.Companion.getLocalPlacesAsync(placeIds: List<String>, db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalPlace>?> =
    scope.async(Dispatchers.IO) { db.localPlaceDao().getByPlaceIds(placeIds) }

fun LocalTripPossibleFrom.Companion.getTripPossibleFromAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalTripPossibleFromAsync(db, scope)

fun LocalRecommendation.Companion.deleteForVehicle(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) =
    deleteLocalRecommendationForVehicleId(db, scope, vehicleId)

/** The Bluetooth triggers of devices no longer connected to a vehicle are removed. */
fun LocalVehicleTriggeredIn.Companion.cleanStaleTriggers(db: ProjectDatabase, scope: CoroutineScope, devices: List<LocalVehicleConnectedDevice>?) =
    deleteLocalVehiclesTriggeredINForNonExistentDevices(db, scope, devices)
