package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.WhenLast
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import models.VehicleTripTriggerConduct
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/* The queries the alert repository runs inside with(db). */

suspend fun ProjectDatabase.getWarningPreferenceHours(): Int = coroutineScope {
    LocalSetting.getLongRunningTripHourWarnAsync(this@getWarningPreferenceHours, this).await()
}

/**
 * The later of the date the trigger was chosen and the date its users were last warned, so a
 * warning waits its full period again after each one; now when neither is known.
 */
suspend fun ProjectDatabase.getVehicleTripTriggerDateChosenOrMaxWarnDate(
    trigger: EnumVehicleTripTrigger,
    list: List<VehicleTripTriggerConduct>
): Long = coroutineScope {
    val dates = LocalVehicle.getVehicleTripTriggerDatesGeneral(trigger, this@getVehicleTripTriggerDateChosenOrMaxWarnDate, this).await()
    listOfNotNull(dates.dateChosen, dates.dateLastWarned).maxOrNull() ?: helpers.DateHelper.nowMillis()
}

suspend fun ProjectDatabase.getVehiclesTripTriggerConduct(trigger: EnumVehicleTripTrigger): List<VehicleTripTriggerConduct>? = coroutineScope {
    LocalVehicle.getVehicleTripTriggerConduct(trigger, this@getVehiclesTripTriggerConduct, this).await()
}

/** The conduct of every vehicle with an automatic trigger (Bluetooth and Places). */
suspend fun ProjectDatabase.getVehiclesTripTriggerConduct(): List<VehicleTripTriggerConduct>? =
    listOf(EnumVehicleTripTrigger.Bluetooth, EnumVehicleTripTrigger.Places)
        .flatMap { getVehiclesTripTriggerConduct(it).orEmpty() }

suspend fun ProjectDatabase.getLocalAutoErrorByType(type: EnumAutoLoggingErrorType): LocalAutoLoggingError? = coroutineScope {
    LocalAutoLoggingError.getLocalAutoLoggingErrorHeaderNotificationNotSeen(type, this@getLocalAutoErrorByType, this).await()?.firstOrNull()
}

suspend fun ProjectDatabase.getBluetoothTripTriggerHasAny(): Boolean = coroutineScope {
    LocalVehicle.hasLocalVehicleWithAutoTriggerBluetooth(this@getBluetoothTripTriggerHasAny, this).await()
}

suspend fun ProjectDatabase.getPlacesTripTriggerHasAny(): Boolean = coroutineScope {
    LocalVehicle.hasLocalVehicleWithAutoTriggerPlaces(this@getPlacesTripTriggerHasAny, this).await()
}

suspend fun ProjectDatabase.updateAutoLoggingParametersLongRunningTripDurationById(tripInProgressId: String, duration: Long) {
    coroutineScope {
        LocalAutoLoggingError.updateLocalAutoLoggingErrorLongRunningTripWithRelatedTripInProgressId(
            tripInProgressId, duration, this@updateAutoLoggingParametersLongRunningTripDurationById, this
        ).join()
    }
}

suspend fun ProjectDatabase.getVehicleById(vehicleId: String): Vehicle? = coroutineScope {
    LocalVehicle.getVehicleAsync(this@getVehicleById, this, vehicleId).await()
}

suspend fun ProjectDatabase.getWhenLast(key: String): WhenLast? = coroutineScope {
    LocalWhenLast.getWhenLastAsync(key, this@getWhenLast, this).await()
}

/* The names the repository's flow steps use. */

fun RepositoryAutoLoggingErrors.getAllErrorsFlow(): Flow<List<LocalAutoLoggingError>> = getAllAutoLoggingErrorsFlow()

fun RepositoryAutoLoggingErrors.getErrorsFlowByCategory(category: String): Flow<List<LocalAutoLoggingError>> =
    getAllAutoLoggingErrorsFlow().map { list -> list.filter { it.autoLogCategory == category } }

/** The hours a long-running-trip alert shows when the trip's own duration is unknown. */
suspend fun RepositoryAutoLoggingErrors.getAutoLoggingErrorLongRunningTripCount(): Int = database.getWarningPreferenceHours()


/** The moment the epoch millis stand for, as the dependency checks read it. */
fun app.device.DeviceHelper.dateFromMillis(millis: Long): java.util.Date = utcDateFromMillis(millis)
