package za.co.brivevo.librarybluetooth

import android.bluetooth.BluetoothDevice

/** Answer of [LibraryBluetoothHelperConnected.queryConnectedDevices]. */
interface LibraryBluetoothHelperConnectedListener {
    /** The devices connected over any of the queried profiles, each once. */
    fun onConnectedDevices(devices: ArrayList<BluetoothDevice>)

    /** The query could not be made. */
    fun onConnectedDevicesError(exception: Exception)
}
