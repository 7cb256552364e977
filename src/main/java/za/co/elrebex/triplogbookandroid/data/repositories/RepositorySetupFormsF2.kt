package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.entities.getPlaceCountAsync
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/*
 * The names the setup and FAQ repositories call the entity helpers by; each hands on to the helper that
 * does the work under its own name.
 */

fun LocalPlace.Companion.countPlaces(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> = getPlaceCountAsync(db, scope)

fun LocalVehicle.Companion.getVehicleById(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<Vehicle?> =
    getVehicleAsync(db, scope, vehicleId)

fun LocalVehicle.Companion.getVehicles(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicle>?> = getLocalVehiclesAsync(db, scope)

fun LocalVehicleConnectedDevice.Companion.getDevice(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<LocalVehicleConnectedDevice?> =
    getLocalVehicleConnectedDeviceAsync(db, scope, vehicleId)

/** Live tracking is in use when the tracking accuracy setting is LIVE. */
fun LocalSetting.Companion.getUsingLiveTracking(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> = shouldUseLiveTrackingAsync(db, scope)

fun LocalVehicle.Companion.updateBusyWithOnboarding(vehicleId: String, onboarding: Boolean, db: ProjectDatabase, scope: CoroutineScope): Job =
    updateLocalVehicleBusyOnboarding(vehicleId, onboarding, db, scope)

fun LocalVehicle.Companion.updateDefaultForPlacesLogging(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope): Job =
    updateLocalVehicleDefaultForPlacesLogging(vehicleId, db, scope)

/** Sets the trigger where it differs and records that its dependencies were explained. */
fun LocalVehicle.Companion.updateTripTrigger(vehicleId: String, trigger: EnumVehicleTripTrigger, db: ProjectDatabase, scope: CoroutineScope): Job =
    updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependency(vehicleId, trigger, db, scope)

/** The FAQ repository's name for the vehicles whose trip trigger is Bluetooth. */
fun LocalVehicle.Companion.getVehiclesWithTriggerBluetoothAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicle>> =
    getLocalVehiclesWithTripTriggerBluetoothAsync(db, scope)
