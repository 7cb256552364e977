package za.co.brivevo.librarybluetooth.util

/** Constants of the Bluetooth library. */
class LibraryBluetoothConstants {
    /** State of the device's Bluetooth adapter. */
    enum class LibraryBluetoothBluetoothState {
        NotSupported,
        NotEnabled,
        Enabled,
        Unknown
    }

    /** Connection state of a remote device, with the text used for it in log lines and messages. */
    enum class LibraryBluetoothDeviceConnectionState(val description: String) {
        Connecting("connecting"),
        Connected("connected"),
        Disconnecting("disconnecting"),
        Disconnected("disconnected"),
        Unknown("unknown")
    }

    /** Outcomes that a device query can be told to simulate instead of asking the adapter; None asks the adapter. */
    enum class LibraryBluetoothConditionSimulation {
        None,
        NoFeedback,
        InsufficientPermissionBluetooth,
        InsufficientPermissionBluetoothConnect,
        Exception
    }
}
