package za.co.elrebex.triplogbookandroid.viewmodels

import android.bluetooth.BluetoothDevice
import za.co.brivevo.librarybluetooth.LibraryBluetoothHelperConnectedListener
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice

/**
 * Tells the walkthrough whether the vehicle's Bluetooth device is among the connected devices: the
 * completion gets true and the device when its address is listed, else false and null.
 */
class DeviceCheckCallback(
    private val completion: (Boolean, VehicleConnectedDeviceBluetoothDevice?) -> Unit,
    private val deviceInformation: VehicleConnectedDeviceBluetoothDevice,
    viewModel: ActivityWalkthroughParentViewModel
) : LibraryBluetoothHelperConnectedListener {
    override fun onConnectedDevices(devices: ArrayList<BluetoothDevice>) {
        val isConnected = devices.any { it.address.equals(deviceInformation.address, ignoreCase = true) }
        completion(isConnected, if (isConnected) deviceInformation else null)
    }

    override fun onConnectedDevicesError(exception: Exception) {
        completion(false, null)
    }
}
