package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import kotlinx.coroutines.CoroutineScope
import results.OperationResult
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Replaces the vehicle's connected device (none when [device] is null, which unlinks it), in the
 * form the Bluetooth screens call: on success the connected devices left stored, else the failure.
 */
fun LocalVehicleConnectedDevice.Companion.queryConnectedDevice(
    database: ProjectDatabase,
    scope: CoroutineScope,
    vehicleId: String,
    device: VehicleConnectedDevice?,
    cleanupConnectedDevices: Boolean,
    printStatus: Boolean
): Result2<List<LocalVehicleConnectedDevice>?> =
    when (val saved = saveConnectedDevice(database, scope, vehicleId, device, cleanupConnectedDevices, printStatus)) {
        is OperationResult.Success -> Result2.Success(database.connectedDeviceDao().getAll())
        is OperationResult.Failure -> Result2.Failure(saved.exception)
    }
