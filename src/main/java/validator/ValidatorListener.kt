package validator

import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState

/** What the Bluetooth disconnect validator reports while it waits for a reconnect and when it decides. */
interface ValidatorListener {
    /** Seconds left before the disconnect is confirmed. */
    fun onCounterChanged(secondsLeft: Int)

    /** The disconnect holds: the trip of the vehicle may end. */
    fun onBluetoothTriggered(vehicleId: String, state: LibraryBluetoothDeviceConnectionState, deviceAddress: String)

    fun onBluetoothTriggerIgnored()
}
