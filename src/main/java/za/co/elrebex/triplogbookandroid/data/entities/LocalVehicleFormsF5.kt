package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.Conduct
import app.model2.VehicleTripTriggerDatesGeneral
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/*
 * Vehicle helpers under the names the trip, trigger and alert steps call them by.
 */

fun LocalVehicle.Companion.countAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
    countLocalVehiclesAsync(db, scope)

/** The user id is not a column of the vehicle table: every stored vehicle belongs to the signed-in user. */
fun LocalVehicle.Companion.getVehicleById(db: ProjectDatabase, userId: String?, vehicleId: String?): Deferred<LocalVehicle?> =
    getLocalVehicleAsync(db, CoroutineScope(Dispatchers.IO), vehicleId ?: "")

fun LocalVehicle.Companion.hasAutoTriggerBluetooth(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    hasLocalVehicleWithAutoTriggerBluetooth(db, scope)

fun LocalVehicle.Companion.hasPlaceTriggersAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    hasLocalVehicleWithAutoTriggerPlaces(db, scope)

fun LocalVehicle.Companion.getVehicleName(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<String?> =
    getLocalVehicleNameAsync(db, scope, vehicleId)

fun LocalVehicle.Companion.getRegistration(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<String?> =
    scope.async(Dispatchers.IO) { db.localVehicleDao().getLocalVehicle(vehicleId)?.vehicleRegistration }

/** The second and third values name who made the change (id and name), as the vehicle's odometer update stores them. */
fun LocalVehicle.Companion.updateCurrentOdometerAsync(
    vehicleId: String, currentOdometer: Double, whoId: String, whoName: String, db: ProjectDatabase, scope: CoroutineScope
): Job = updateLocalVehicleCurrentOdometer(vehicleId, currentOdometer, whoId, whoName, db, scope)

fun LocalVehicle.Companion.getTripTriggerDates(
    trigger: ProjectConstants.EnumVehicleTripTrigger, db: ProjectDatabase, userId: String?
): Deferred<VehicleTripTriggerDatesGeneral?> =
    getVehicleTripTriggerDatesGeneral(trigger, db, CoroutineScope(Dispatchers.IO))

/** The stored conduct rows (counts and last dates) that the trigger warnings weigh. */
fun LocalVehicle.Companion.getTripTriggerConducts(
    trigger: ProjectConstants.EnumVehicleTripTrigger, db: ProjectDatabase, userId: String?
): Deferred<List<Conduct>> = CoroutineScope(Dispatchers.IO).async {
    LocalConduct.getConductAsync(db, this).await() ?: emptyList()
}

/** Once a vehicle is saved, a trip in progress that has no opening odometer yet opens at its vehicle's current odometer. */
fun LocalVehicle.Companion.updateFirstOdometer(db: ProjectDatabase, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.IO) {
        val tripInProgress = LocalTripInProgress.getLocalTripInProgressAsync(db, this).await() ?: return@launch
        val vehicleId = tripInProgress.tripVehicleId ?: return@launch
        if (tripInProgress.tripODOOpen != null) return@launch
        val vehicle = getLocalVehicleAsync(db, this, vehicleId).await() ?: return@launch
        LocalTripInProgress.updateTripsForVehicle(db, this, vehicleId, vehicle.vehicleCurrentOdometer).join()
    }
