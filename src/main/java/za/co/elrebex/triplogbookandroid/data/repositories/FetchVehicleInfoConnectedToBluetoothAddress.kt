/*
 * Resolves a Bluetooth address to vehicle details through three awaited lookups in a fixed order:
 * the linked vehicle id, then that vehicle's connected-device record, then its registration. The
 * combined result goes into the caller's holder only when the id and the registration both exist.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import models.VehicleBluetoothInfo
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.getVehicleIdByBluetoothAddress
import za.co.elrebex.triplogbookandroid.data.entities.getConnectedDevice
import za.co.elrebex.triplogbookandroid.data.entities.getRegistration

internal suspend fun RepositoryBackgroundTripTrigger.fetchVehicleInfoConnectedToBluetoothAddress(
    bluetoothAddress: String,
    state: Ref.ObjectRef<VehicleBluetoothInfo?>
) {
    try {
        // No vehicle linked to this address: leave the state untouched
        val vehicleId = LocalVehicleConnectedDevice.getVehicleIdByBluetoothAddress(
            bluetoothAddress,
            getDatabase(),
            scope
        ).await() ?: return
        // The device record may be absent, in which case the device name is passed on as null.
        val connectedDevice = LocalVehicleConnectedDevice.getConnectedDevice(
            getDatabase(),
            scope,
            vehicleId
        ).await()
        val vehicleName = LocalVehicle.getRegistration(
            getDatabase(),
            scope,
            vehicleId
        ).await()
        // Without a registration nothing is written, so the caller still sees its earlier value,
        // for example null.
        if (vehicleName != null) {
            state.element = VehicleBluetoothInfo(vehicleId, vehicleName, connectedDevice?.deviceName)
        }
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
