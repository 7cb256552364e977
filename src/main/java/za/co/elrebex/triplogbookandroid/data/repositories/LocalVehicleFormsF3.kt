package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/* The names the alert repository calls the vehicle trigger helpers by. */

/** The user has seen the missing-events warning of this trigger. */
fun LocalVehicle.Companion.updateVehicleTripTriggerSeen(trigger: ProjectConstants.EnumVehicleTripTrigger, db: ProjectDatabase, scope: CoroutineScope): Job =
    updateLocalVehicleTripTriggerWarnedNoInOut(trigger, db, scope)

fun LocalVehicle.Companion.hasVehiclesWithBluetoothTripTriggerAsync(userId: String?, scope: CoroutineScope): Deferred<Boolean> =
    hasLocalVehicleWithAutoTriggerBluetooth(ProjectDatabase.getInstance(), scope)

fun LocalVehicle.Companion.hasVehiclesWithPlacesTripTriggerAsync(userId: String?, scope: CoroutineScope): Deferred<Boolean> =
    hasLocalVehicleWithAutoTriggerPlaces(ProjectDatabase.getInstance(), scope)
