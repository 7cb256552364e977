/*
 * Reads the legacy logging-mode value and switches the automatic-logging-mode setting to "Auto".
 * It then derives, for each vehicle, a trip trigger plus Bluetooth start and stop key counts, and
 * stores them. Once the loop finishes, it resets trip triggers and records the migration in
 * preferences, also enabling the place trigger when one was assigned. Every call runs inside one
 * coroutineScope, so the function returns only after all children finish, and a failing child
 * cancels the rest.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.coroutineScope
import app.data.ElreBexPreferences
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

// Converts the stored logging mode into a trip trigger for every vehicle.
suspend fun LocalSetting.Companion.migrateLoggingMode (
    database: ProjectDatabase,
    context: Context
) {
    coroutineScope {

        // The old value is awaited before the next line overwrites the same kind of setting with
        // "Auto".
        val loggingMode = getSettingForKeyAsync(database, this, settingsKeyLoggingMode()).await()
        updateLocalSetting(database, this, "settingsKeyAutomaticLoggingMode", "Auto").join()
        val vehicles = LocalVehicle.getAllVehiclesAsync(database, this).await()
        var canSetupPlaceTrigger = false

        // With a null or empty vehicle list, no triggers are written, but the migration is still
        // marked done below.
        if (!vehicles.isNullOrEmpty()) {
            for (vehicle in vehicles) {

                // Each vehicle starts at None with zero counts. Values not matched in the when,
                // such as "Auto", keep these defaults.
                var vehicleTrigger = ProjectConstants.EnumVehicleTripTrigger.None
                var startKeyCount = 0
                var stopKeyCount = 0

                val connectedDevice =
                    LocalVehicleConnectedDevice.getConnectedDeviceAsync(database, this, vehicle.vehicleId).await()

                // This is true only when a device row exists and its type equals the Bluetooth
                // database value.
                val connectedViaBluetooth = connectedDevice != null
                        && connectedDevice.deviceTypeId == ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth.getDatabaseValue()

                when (loggingMode) {
                    "Manual" -> {
                        vehicleTrigger = ProjectConstants.EnumVehicleTripTrigger.None
                    }

                    "SemiAuto", "AutoPlaces" -> {
                        // This flag is set per vehicle but never reset, so one vehicle under
                        // "SemiAuto" or "AutoPlaces" is enough to enable the preference.
                        canSetupPlaceTrigger = true
                        vehicleTrigger = ProjectConstants.EnumVehicleTripTrigger.Places
                    }

                    "AutoVehicles" -> {
                        if (connectedViaBluetooth) {
                            vehicleTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth

                            val conductSettings = LocalConduct.getConductsAsync(database, this).await()

                            // Counts the conduct rows carrying each key, and a null list gives 0.
                            // For example, two "btconnecttripstart" rows give startKeyCount 2.
                            startKeyCount = conductSettings?.count {
                                it.conductKey == "btconnecttripstart"
                            } ?: 0

                            stopKeyCount = conductSettings?.count {
                                it.conductKey == "btconnecttripstop"
                            } ?: 0
                        } else {
                            vehicleTrigger = ProjectConstants.EnumVehicleTripTrigger.None
                        }
                    }
                }

                val triggerUpdateSuccess = LocalVehicle.updateTripTriggerAsync (
                    vehicle.vehicleId,
                    vehicleTrigger,
                    startKeyCount,
                    stopKeyCount,
                    database,
                    this
                ).await()

            }
        }

        // join makes the reset finish before the preferences mark the user as migrated.
        LocalVehicle.resetTripTriggers (
            database,
            this
        ).join()

        val prefs = ElreBexPreferences.instance
        prefs.setUserMigratedToSingleAutoLoggingMode(true, context.applicationContext)

        // The place-trigger preference is only ever switched on here, never off.
        if (canSetupPlaceTrigger) {
            prefs.setCanUsePlaceTrigger(true, context.applicationContext)
        }

    }
}
