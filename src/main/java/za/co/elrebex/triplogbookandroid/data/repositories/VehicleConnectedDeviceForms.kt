package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice

/** A vehicle's Bluetooth device in the named form the walkthrough builds it by. */
fun VehicleConnectedDevice(vehicleId: String, deviceUniqueIdentifier: String, deviceName: String, data: VehicleConnectedDeviceBluetoothDevice) =
    VehicleConnectedDevice(vehicleId, deviceUniqueIdentifier, deviceName, data)
