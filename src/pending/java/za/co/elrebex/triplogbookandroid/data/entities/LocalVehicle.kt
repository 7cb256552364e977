package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle.toLocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

class LocalVehicle {
    companion object {
        suspend fun CoroutineScope.hasLocalVehicleWithAutoTrigger(database: ProjectDatabase) =
            database.localVehicleDao().countByTripTrigger(EnumVehicleTripTrigger.None.value) > 0

        /**
         * Bluetooth and Places are checked by fetching the first matching vehicle rather than by
         * counting rows.
         */
        suspend fun CoroutineScope.hasLocalVehicleWithAutoTriggerBluetooth(database: ProjectDatabase) =
            getLocalVehicleWithTripTriggerFirst(
                database, this,
                EnumVehicleTripTrigger.Bluetooth
            ).await() != null

        suspend fun CoroutineScope.hasLocalVehicleWithAutoTriggerPlaces(database: ProjectDatabase) =
            getLocalVehicleWithTripTriggerFirst(
                database,
                this,
                EnumVehicleTripTrigger.Places
            ).await() != null

        suspend fun CoroutineScope.insertLocalVehicle(vehicle: Vehicle, database: ProjectDatabase) {
            //For Places, carry over the trigger state of the first vehicle already using that trigger
            var explainDependencyDateUTCLong = 0L
            var receivedInCount = 0
            var receivedInDateUTCLong = 0L
            var receivedOutCount = 0
            var receivedOutDateUTCLong = 0L
            var warnedNoInOutDate = 0L
            // Only Places copies state from another vehicle, so a new vehicle with any other
            // trigger starts with zero counters and dates.
            if (vehicle.tripTrigger == EnumVehicleTripTrigger.Places)
                getLocalVehicleWithTripTriggerFirst(
                    database, this, vehicle.tripTrigger
                ).await()?.let { queriedVehicle ->
                    explainDependencyDateUTCLong =
                        queriedVehicle.tripTriggerExplainDependencyDateUTCLong
                    receivedInCount = queriedVehicle.tripTriggerReceivedInCount
                    receivedInDateUTCLong = queriedVehicle.tripTriggerReceivedInDateUTCLong
                    receivedOutCount = queriedVehicle.tripTriggerReceivedOutCount
                    receivedOutDateUTCLong = queriedVehicle.tripTriggerReceivedOutDateUTCLong
                    warnedNoInOutDate = queriedVehicle.tripTriggerWarnedNoInOutDateUTCLong
                }
            database.localVehicleDao().insert(
                vehicle.toLocalVehicle(
                    DeviceHelper.utcNowMillis(), explainDependencyDateUTCLong,
                    receivedInCount, receivedInDateUTCLong, receivedOutCount,
                    receivedOutDateUTCLong, warnedNoInOutDate
                )
            )
        }

        /**
         * When no stored row matches the vehicle id, the update is written with zeroed trigger
         * state and the current time as the chosen date.
         */
        suspend fun CoroutineScope.updateLocalVehicle(vehicle: Vehicle, database: ProjectDatabase) {
            //For Places, carry over the trigger state of the first vehicle already using that trigger
            var chosenDate = DeviceHelper.utcNowMillis()
            var explainDependencyDate = 0L
            var receivedInCount = 0
            var receivedInDateUTCLong = 0L
            var receivedOutCount = 0
            var receivedOutDateUTCLong = 0L
            var warnedNoInOutDate = 0L
            var existingLvPriority: LocalVehicle? = null
            // This lookup runs before the vehicle's own row is read, but its result is used only
            // when the trigger is changing to Places.
            if (vehicle.tripTrigger == EnumVehicleTripTrigger.Places)
                existingLvPriority = getLocalVehicleWithTripTriggerFirst(
                    database, this, vehicle.tripTrigger
                ).await()

            val lv = database.localVehicleDao().getVehicleById(vehicle.vehicleId)
            lv?.let {
                // A trigger change resets the chosen date to now and zeroes the counters, unless
                // the new trigger is Places and another vehicle already uses it.
                if (it.tripTrigger != vehicle.tripTrigger.value) {
                    if (vehicle.tripTrigger == EnumVehicleTripTrigger.Places) {
                        existingLvPriority?.let { lvPriority ->
                            explainDependencyDate = lvPriority.tripTriggerExplainDependencyDateUTCLong
                            receivedInCount = lvPriority.tripTriggerReceivedInCount
                            receivedInDateUTCLong = lvPriority.tripTriggerReceivedInDateUTCLong
                            receivedOutCount = lvPriority.tripTriggerReceivedOutCount
                            receivedOutDateUTCLong = lvPriority.tripTriggerReceivedOutDateUTCLong
                            warnedNoInOutDate = lvPriority.tripTriggerWarnedNoInOutDateUTCLong
                        }
                    }
                } else {
                    // An unchanged trigger keeps every stored trigger field, so editing other
                    // vehicle details does not restart its trigger history.
                    chosenDate = lv.tripTriggerChosenDateTimeUTCLong
                    explainDependencyDate = lv.tripTriggerExplainDependencyDateUTCLong
                    receivedInCount = lv.tripTriggerReceivedInCount
                    receivedInDateUTCLong = lv.tripTriggerReceivedInDateUTCLong
                    receivedOutCount = lv.tripTriggerReceivedOutCount
                    receivedOutDateUTCLong = lv.tripTriggerReceivedOutDateUTCLong
                    warnedNoInOutDate = lv.tripTriggerWarnedNoInOutDateUTCLong
                }
            }
            // Local trips are updated only after the vehicle row is written, and join makes this
            // function return once those trips hold the new odometer.
            database.localVehicleDao().update(
                vehicle.toLocalVehicle(
                    chosenDate, explainDependencyDate, receivedInCount,
                    receivedInDateUTCLong, receivedOutCount, receivedOutDateUTCLong,
                    warnedNoInOutDate
                )
            )

            //Update local trips
            LocalTripInProgress.updateTripsForVehicle(
                database, this, vehicle.vehicleId, vehicle.currentOdometer
            ).join()
        }
    }
}
