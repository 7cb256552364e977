/*
 * Gives entity companions extra names for vehicle, connected-device, route attribute, setting, log
 * event and trip reason helpers, and most of them pass their arguments straight on. A few read a
 * DAO themselves in an async block on the caller's scope, and one turns the OperationResult from
 * saveConnectedDevice into a Result2. The clean-up names take the current vehicle, trip or device
 * lists, so callers read those lists first and rows tied to anything missing from them can then be
 * removed. Several names share one helper, such as the two opening-odometer updates and the
 * vehicle list readers.
 */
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

/**
 * The list is nullable, passed on as the DAO's getAll returns it.
 */
fun LocalVehicle.Companion.getAllAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicle>?> =
    scope.async(Dispatchers.IO) { db.localVehicleDao().getAll() }

/**
 * Reads the stored name through getLocalVehicleNameAsync, not through the makeAndModel property.
 */
fun LocalVehicle.Companion.getMakeAndModelAsync(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) =
    getLocalVehicleNameAsync(db, scope, vehicleId)

/**
 * Returns the ids of the vehicles that have a connected device.
 */
fun LocalVehicleConnectedDevice.Companion.getConnectedVehicleIdsAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalVehicleConnectedDevicesVehicleIds(db, scope)

/**
 * Same helper as getDeviceForVehicleAsync.
 */
fun LocalVehicleConnectedDevice.Companion.getConnectedDeviceAsync(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) =
    getLocalVehicleConnectedDeviceAsync(db, scope, vehicleId)

/**
 * Deletes only the device linked to the given vehicle id.
 */
fun LocalVehicleConnectedDevice.Companion.deleteForVehicleId(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalVehicleConnectedDevice(vehicleId, db, scope)

/**
 * Deletes every connected device, whichever vehicle it belongs to.
 */
fun LocalVehicleConnectedDevice.Companion.deleteAllConnectedDevices(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalVehicleConnectedDevicesAll(db, scope)

/** The rows that hang off connected devices follow the devices that are left. */
fun LocalVehicleConnectedDevice.Companion.deleteOrphanedConnectedDevices(db: ProjectDatabase, scope: CoroutineScope) =
    cleanAllTablesBasedOnLatestVehicleConnectedDevices(db, scope)

/**
 * Returns saveConnectedDevice's OperationResult as it is. deleteForVehicle below runs the same
 * call but turns Success into Result2.Success and Failure into Result2.Failure, with the value or
 * exception carried over.
 */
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

/**
 * This and the next two clean-ups each compare their table with the vehicle list given. A null
 * list is passed on as it is.
 */
fun LocalVehicleFinancialYearly.Companion.deleteForVehicles(vehicles: List<LocalVehicle>?, db: ProjectDatabase, scope: CoroutineScope) =
    cleanLocalVehicleFinancialYearlyBasedOnLatestVehicles(vehicles, db, scope)

fun LocalRPDUEntry.Companion.deleteForVehicles(vehicles: List<LocalVehicle>?, db: ProjectDatabase, scope: CoroutineScope) =
    cleanLocalRPDUEntryBasedOnLatestVehicles(vehicles, db, scope)

fun LocalVehicleCostRecoveryInfo.Companion.deleteForVehicles(vehicles: List<LocalVehicle>?, db: ProjectDatabase, scope: CoroutineScope) =
    cleanLocalVehicleCostRecoveryInfoBasedOnLatestVehicles(vehicles, db, scope)

/**
 * The report provider may be null and is handed on unchanged to the helper that fills the new
 * column's default.
 */
fun LocalRPDUEntry.Companion.updateRpduEntriesAsync(
    reportProvider: za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider?, db: ProjectDatabase, scope: CoroutineScope
) = updateDefaultStringNotNullForNewColumnIfNecessary(reportProvider, db, scope)

/** The trip in progress of this vehicle opens at the vehicle's odometer. */
fun LocalTripInProgress.Companion.updateLastTripOdometer(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, odometer: Double) =
    updateLocalTripInProgressVehicleOpeningOdo(db, scope, vehicleId, odometer)

/**
 * Same update as updateLastTripOdometer.
 */
fun LocalTripInProgress.Companion.updateTripsForVehicle(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, odometer: Double) =
    updateLocalTripInProgressVehicleOpeningOdo(db, scope, vehicleId, odometer)

/** A deleted place no longer starts or ends the trip in progress. */
fun LocalTripInProgress.Companion.deleteForPlace(db: ProjectDatabase, scope: CoroutineScope, placeId: String) =
    updateLocalTripInProgressUsingPlaceId(db, scope, placeId)

/**
 * Looks up one reason by its id.
 */
fun LocalTripReason.Companion.getLocalTripReasonAsync(db: ProjectDatabase, scope: CoroutineScope, reasonId: String) =
    getLocalTripReasonForIdAsync(db, scope, reasonId)

/**
 * Deletes polylines by trip id. An empty trip list leads to an empty id list.
 */
fun LocalDraraRexRouteWaypointPolyline.Companion.cleanPolylines(db: ProjectDatabase, scope: CoroutineScope, trips: List<LocalDraraRex>) =
    deleteLocalDraraRexRouteWaypointPolylineForTripIdsIn(db, scope, trips.map { it.tripId })

/**
 * Deletes waypoints for the same trip ids that cleanPolylines uses.
 */
fun LocalDraraRexRouteWaypoint.Companion.cleanWaypoints(db: ProjectDatabase, scope: CoroutineScope, trips: List<LocalDraraRex>) =
    deleteLocalDraraRexRouteWaypointForTripIdsIn(db, scope, trips.map { it.tripId })

/**
 * Deletes every stored-trip polyline, with no trip filter.
 */
fun LocalDraraRexRouteWaypointPolyline.Companion.deleteAllPolylines(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalDraraRexRouteWaypointPolylineAll(db, scope)

/**
 * Deletes every stored-trip waypoint.
 */
fun LocalDraraRexRouteWaypoint.Companion.deleteAllWaypoints(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalDraraRexRouteWaypointAll(db, scope)

/** A change of the logging mode is counted as a conduct. */
fun LocalConduct.Companion.insertLoggingModeChangeConduct(db: ProjectDatabase, scope: CoroutineScope, conductKey: String) =
    incrementConduct(db, scope, conductKey)

/**
 * A getter, so usGallon() is called again on each read; the value is not kept.
 */
val LocalSetting.Companion.fuelUnitlabel get() = usGallon()

/**
 * Reads one setting by its key.
 */
fun LocalSetting.Companion.getSettingValueAsync(db: ProjectDatabase, scope: CoroutineScope, key: String) =
    getSettingForKeyAsync(db, scope, key)

/** Geofences were registered on this device when a registration is stored. */
fun LocalGeoFenceRegistration.Companion.isGeoFenceRegisteredAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    scope.async(Dispatchers.IO) { getLocalGeoFenceRegistrationAsync(db, scope).await() != null }

/**
 * Loads the places whose ids are in the list; the result is nullable, as the DAO returns it.
 */
fun LocalPlace.Companion.getLocalPlacesAsync(placeIds: List<String>, db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalPlace>?> =
    scope.async(Dispatchers.IO) { db.localPlaceDao().getByPlaceIds(placeIds) }

/** The place a trip may start from (its id) and since when, as the trip repositories read it. */
fun LocalTripPossibleFrom.Companion.getTripPossibleFromAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Pair<String?, Long?>> =
    scope.async(Dispatchers.IO) { db.tripPossibleFromDao().getFirst()?.let { Pair(it.fromPlaceId, it.fromDateUTCLong) } ?: Pair(null, null) }

/**
 * Despite the name, it returns only the first row, or null when none is stored.
 */
fun LocalTripPossibleFrom.Companion.getAllAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalTripPossibleFrom?> =
    scope.async(Dispatchers.IO) { db.tripPossibleFromDao().getFirst() }

/**
 * Clears the stored start place and time.
 */
fun LocalTripPossibleFrom.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) = deleteLocalPossibleFromAllAsync(db, scope)

/**
 * Deletes the recommendations of one vehicle.
 */
fun LocalRecommendation.Companion.deleteForVehicle(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) =
    deleteLocalRecommendationForVehicleId(db, scope, vehicleId)

/** The Bluetooth triggers of devices no longer connected to a vehicle are removed. */
fun LocalVehicleTriggeredIn.Companion.cleanStaleTriggers(db: ProjectDatabase, scope: CoroutineScope, devices: List<LocalVehicleConnectedDevice>?) =
    deleteLocalVehiclesTriggeredINForNonExistentDevices(db, scope, devices)

/* The logging-mode migration's steps. */

fun LocalVehicle.Companion.getAllVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope) = getAllAsync(db, scope)

/**
 * Returns every stored conduct with its count; the result is nullable.
 */
fun LocalConduct.Companion.getConductsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalConduct>?> =
    scope.async(Dispatchers.IO) { db.localConductDao().getAll() }

/**
 * The two counts are passed to the migration helper with the new trigger.
 */
fun LocalVehicle.Companion.updateTripTriggerAsync(
    vehicleId: String, tripTrigger: za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger,
    countTripTriggerReceivedIn: Int, countTripTriggerReceivedOut: Int, db: ProjectDatabase, scope: CoroutineScope
): Deferred<Unit> = scope.async(Dispatchers.IO) {
    // The helper gets this coroutine as its scope, and the join makes the Deferred finish only
    // after its job does.
    updateLocalVehicleTripTriggerMigrationAsync(vehicleId, tripTrigger, countTripTriggerReceivedIn, countTripTriggerReceivedOut, db, this).join()
}

/** The vehicles' received trigger events start over under the new triggers. */
fun LocalVehicle.Companion.resetTripTriggers(db: ProjectDatabase, scope: CoroutineScope) =
    LocalVehicleTriggeredIn.deleteLocalVehicleTriggeredInAll(db, scope)

/* The account repository's names: DEED events, the device identifier, record counts, the logging-mode migration. */

/** The events logged up to the cutoff are marked as the ones to upload. */
fun LocalLogEvent.Companion.prepareEventsForUpload(cutoffUtc: Long, db: ProjectDatabase, scope: CoroutineScope) =
    updateUploadKey(cutoffUtc, db, scope)

/**
 * Reads back the events marked with the same cutoff that prepareEventsForUpload used, in sorted
 * order.
 */
fun LocalLogEvent.Companion.getEventsForUpload(cutoffUtc: Long, db: ProjectDatabase, scope: CoroutineScope) =
    getLocalLogEventsWithUpdateKeySortedAsync(cutoffUtc, db, scope)

/**
 * allOfThem is handed to the delete along with the cutoff.
 */
fun LocalLogEvent.Companion.deleteEvents(upToUtc: Long, allOfThem: Boolean, db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalLogEventsWithUploadKeyEvaluateError(upToUtc, allOfThem, db, scope)

/**
 * Stores one event with its type and info text.
 */
fun LocalLogEvent.Companion.insertEvent(db: ProjectDatabase, scope: CoroutineScope, theType: String, theInfo: String) =
    insertLocalLogEvent(db, scope, theType, theInfo)

/**
 * Returns the stored device identifier through getLocalDVIAsync.
 */
fun LocalDVI.Companion.getDVIAsync(db: ProjectDatabase, scope: CoroutineScope) = getLocalDVIAsync(db, scope)

/**
 * Same count as countVehiclesAsync.
 */
fun LocalVehicle.Companion.getVehicleCountAsync(db: ProjectDatabase, scope: CoroutineScope) = countLocalVehiclesAsync(db, scope)

/**
 * A null count becomes 0. This block is not moved to IO, because the helper's own Deferred does
 * the reading.
 */
fun LocalPlace.Companion.getPlaceCountAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
    scope.async { countLocalPlacesAsync(db, scope).await() ?: 0 }

/**
 * Same count as countAsync in the route attributes names.
 */
fun LocalRouteAttributes.Companion.getRouteAttributesCountAsync(db: ProjectDatabase, scope: CoroutineScope) = countLocalRouteAttributesAsync(db, scope)

/**
 * Counts the stored trip reasons.
 */
fun LocalTripReason.Companion.getTripReasonCountAsync(db: ProjectDatabase, scope: CoroutineScope) = countLocalTripReasonsAsync(db, scope)

/** Whether the stored logging mode still needs the migration to the single automatic-logging mode. */
fun LocalSetting.Companion.checkSingleAutoLoggingModeAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    loggingModeNeedsMigrationAsync(db, scope)

/**
 * Runs the migration that checkSingleAutoLoggingModeAsync reports on, with the context passed
 * through.
 */
fun LocalSetting.Companion.migrateToSingleAutoLoggingModeAsync(context: android.content.Context, db: ProjectDatabase, scope: CoroutineScope) =
    migrateLoggingMode(context, db, scope)

/* The route attributes repository's names. */

/** A stored route with its places, trip type and reason, its distance shown in the given metric. */
fun LocalRouteAttributes.Companion.toRouteAttributesAsync(
    db: ProjectDatabase, scope: CoroutineScope, entity: LocalRouteAttributes?, distanceMetric: String
): Deferred<za.co.elrebex.triplogbookandroid.models.RouteAttributes?> = scope.async(Dispatchers.IO) {
    // A null entity gives null without any query. Otherwise the model loads with its related rows,
    // and the metric is then set on it, for example a stored route with the metric "km" comes back
    // marked as "km".
    entity?.let { getRouteAttributeFromEntityAndRelatedDataAsync(db, this, it).await().also { route -> route.routeDistanceMetric = distanceMetric } }
}

/**
 * Writes the changed model back through updateRouteAttributes.
 */
fun LocalRouteAttributes.Companion.updateAsync(db: ProjectDatabase, scope: CoroutineScope, attributes: za.co.elrebex.triplogbookandroid.models.RouteAttributes) =
    updateRouteAttributes(db, scope, attributes)

/**
 * Inserts one route model.
 */
fun LocalRouteAttributes.Companion.insertAsync(db: ProjectDatabase, scope: CoroutineScope, attributes: za.co.elrebex.triplogbookandroid.models.RouteAttributes) =
    insertRouteAttributes(db, scope, attributes)

/**
 * Each model is turned into an entity with TransformRouteAttributes.toEntity before the batch
 * insert.
 */
fun LocalRouteAttributes.Companion.insertAllAsync(db: ProjectDatabase, scope: CoroutineScope, attributes: List<za.co.elrebex.triplogbookandroid.models.RouteAttributes>) =
    insertRouteAttributesBatch(db, scope, attributes.map { za.co.elrebex.triplogbookandroid.data.transformers.TransformRouteAttributes.toEntity(it) })

/**
 * Same count as getRouteAttributesCountAsync.
 */
fun LocalRouteAttributes.Companion.countAsync(db: ProjectDatabase, scope: CoroutineScope) = countLocalRouteAttributesAsync(db, scope)

/**
 * Looks up one route by its id.
 */
fun LocalRouteAttributes.Companion.getByRouteIdAsync(db: ProjectDatabase, scope: CoroutineScope, routeId: String) =
    getLocalRouteAttributesWithIdAsync(db, scope, routeId)

/** The first stored route, if any. */
fun LocalRouteAttributes.Companion.getAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalRouteAttributes?> =
    scope.async(Dispatchers.IO) { db.routeAttributesDao().getAll().firstOrNull() }

/**
 * Observes every route straight from the DAO, with no scope.
 */
fun LocalRouteAttributes.Companion.getAllFlow(db: ProjectDatabase) = db.routeAttributesDao().observeAll()

/**
 * Observes only the settings whose keys are in the list.
 */
fun LocalSetting.Companion.getSettingsFlow(db: ProjectDatabase, keys: List<String>) = flowSettingsForKeys(db, keys)

/* The settings repository's names. */

fun LocalLastLocationLog.Companion.getAsync(db: ProjectDatabase, scope: CoroutineScope) = getLocalLastLocationLoggedLatLngAsync(db, scope)

/**
 * Reads the setting stored under the tracking-accuracy key.
 */
fun LocalSetting.Companion.trackingAccuracyAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getSettingForKeyAsync(db, scope, settingsKeyTrackingAccuracy())

/**
 * The optimised and optimized spellings lead to the same check.
 */
fun LocalSetting.Companion.trackingAccuracyIsOptimisedAsync(db: ProjectDatabase, scope: CoroutineScope) = trackingAccuracyIsOptimizedAsync(db, scope)

/* The vehicle helper and walkthrough repositories' names. */

fun LocalVehicle.Companion.getById(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) = getLocalVehicleAsync(db, scope, vehicleId)

/**
 * Same helper as toVehicleModelAsync.
 */
fun LocalVehicle.Companion.toVehicle(entity: LocalVehicle, db: ProjectDatabase, scope: CoroutineScope) =
    getVehicleFromEntityAndRelatedDataAsync(entity, db, scope)

/**
 * Same list as getAllAsync and getAllVehiclesAsync.
 */
fun LocalVehicle.Companion.getAll(db: ProjectDatabase, scope: CoroutineScope) = getAllAsync(db, scope)

/**
 * Checks only for vehicles that trigger trips by Bluetooth.
 */
fun LocalVehicle.Companion.hasBluetoothTripTrigger(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTriggerBluetooth(db, scope)

/**
 * This and the next two accessors return the stored field as it is.
 */
fun LocalVehicle.getCurrentOdometer() = vehicleCurrentOdometer

fun LocalDraraRex.getTripODOClosing() = tripODOClosing

fun LocalDraraRex.getTripDateTimeUTCLong() = tripDateTimeUTCLong

/**
 * Returns the connected device linked to the given vehicle.
 */
fun LocalVehicleConnectedDevice.Companion.getDeviceForVehicleAsync(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) =
    getLocalVehicleConnectedDeviceAsync(db, scope, vehicleId)

/** Replaces the vehicle's connected device; validate also brings the related trigger rows in line. */
fun LocalVehicleConnectedDevice.Companion.saveVehicleConnectedDevice(
    db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, device: VehicleConnectedDevice?, validate: Boolean, updateCarDetails: Boolean
): Result2<*> = deleteForVehicle(db, scope, vehicleId, device, validate, false)

/* The trip helper repository's names. */

/** The reason as a model, with the route it is the default for when asked. */
fun LocalTripReason.Companion.updateTripReasonAsync(entity: LocalTripReason, defaultForRoute: Boolean, db: ProjectDatabase, scope: CoroutineScope) =
    getTripReasonFromEntityAndRelatedDataAsync(entity, defaultForRoute, db, scope)

/**
 * This and upsertAsync call insertTripReasonAsync with the same arguments.
 */
fun LocalTripReason.Companion.upsertTripReasonAsync(reason: za.co.elrebex.triplogbookandroid.models.TripReason, reuseExisting: Boolean, db: ProjectDatabase, scope: CoroutineScope) =
    insertTripReasonAsync(reason, reuseExisting, db, scope)

fun LocalTripReason.Companion.upsertAsync(reason: za.co.elrebex.triplogbookandroid.models.TripReason, reuseExisting: Boolean, db: ProjectDatabase, scope: CoroutineScope) =
    insertTripReasonAsync(reason, reuseExisting, db, scope)

/** The trips that start or end at either place are marked changed. */
fun LocalDraraRex.Companion.updateLocalTripRelatedTableModifiedDateForPlaces(
    fromPlaceId: String, toPlaceId: String, db: ProjectDatabase, scope: CoroutineScope
): Deferred<Unit> = scope.async(Dispatchers.IO) {
    // A single timestamp is taken so both places get the same value.
    val now = app.device.DeviceHelper.utcNowMillis()
    // updateTitle runs once for each place id. When the from and to places are the same, the same
    // row update simply runs twice.
    db.localDraraRexDao().updateTitle(now, fromPlaceId)
    db.localDraraRexDao().updateTitle(now, toPlaceId)
}

/**
 * Same conversion as LocalPlace.toModel.
 */
fun LocalPlace.Companion.toPlace(entity: LocalPlace) = convertToPlace(entity)

/**
 * Looks up one trip type by its numeric id.
 */
fun LocalTripType.Companion.getTripTypeAsync(db: ProjectDatabase, scope: CoroutineScope, tripTypeId: Int) = getLocalTripTypeAsync(db, scope, tripTypeId)

/**
 * Unlike LocalLog.log, this passes logEvent and forceLog on as given and adds nothing to the text.
 */
fun LocalLog.Companion.insertLog(
    component: String, heading: String, info: String, logEvent: Boolean, forceLog: Boolean, db: ProjectDatabase, scope: CoroutineScope
) = insertLogItem(component, heading, info, logEvent, forceLog, db, scope)

/**
 * Calls getVehiclesAsync, a different helper from the one getAll uses.
 */
fun LocalVehicle.Companion.getAllVehicles(db: ProjectDatabase, scope: CoroutineScope) = getVehiclesAsync(db, scope)
