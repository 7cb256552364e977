package za.co.elrebex.triplogbookandroid.utils

/**
 * What a message to a running walkthrough reports: Bluetooth connects and disconnects with the
 * reason one was not acted on, the trip countdown and the trip in progress.
 */
class WalkthroughBroadcast {

    enum class EnumWalkthroughBroadcastMessageType {
        BluetoothConnect, BluetoothConnectAutoLoggingSuspended, BluetoothConnectNoLocationPermission,
        BluetoothConnectNotCorrectVehicle, BluetoothConnectNotEntitled, BluetoothConnectNotLinkedToAnyVehicle,
        BluetoothConnectVehicleTriggerMismatch,
        BluetoothDisconnect, BluetoothDisconnectAutoLoggingSuspended, BluetoothDisconnectNoLocationPermission,
        BluetoothDisconnectNoTripInProgress, BluetoothDisconnectNotCorrectVehicle, BluetoothDisconnectNotEntitled,
        BluetoothDisconnectNotLinkedToAnyVehicle, BluetoothDisconnectVehicleTriggerMismatch,
        ClearingBroadcasts, CountdownSecondsRemaining, CountdownStarted, TripInProgressStarted, TripInProgressStopped
    }
}
