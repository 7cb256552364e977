/*
 * Names each message a walkthrough can receive as one enum constant with a readable value string.
 * Each value is the constant's name with a space before every later capital, e.g.
 * BluetoothConnectNotEntitled has the value "Bluetooth Connect Not Entitled".
 */
package za.co.elrebex.triplogbookandroid.utils

/**
 * The kinds of message that the Bluetooth receiver and the trip-in-progress code broadcast to a
 * running walkthrough (through CommunicationWalkthrough).
 */
object WalkthroughBroadcast {

    /**
     * Connect and disconnect messages come in parallel sets of failure reasons, and only
     * disconnect has NoTripInProgress. The reason suffixes match the names of WalkthroughHelper's
     * SystemSetupFailure and SystemDependencyFailure buttons.
     */
    enum class EnumWalkthroughBroadcastMessageType(val value: String) {
        BluetoothConnect("Bluetooth Connect"),
        BluetoothConnectNotLinkedToAnyVehicle("Bluetooth Connect Not Linked To Any Vehicle"),
        BluetoothConnectNotCorrectVehicle("Bluetooth Connect Not Correct Vehicle"),
        BluetoothConnectVehicleTriggerMismatch("Bluetooth Connect Vehicle Trigger Mismatch"),
        BluetoothConnectAutoLoggingSuspended("Bluetooth Connect Auto Logging Suspended"),
        BluetoothConnectNotEntitled("Bluetooth Connect Not Entitled"),
        BluetoothConnectNoLocationPermission("Bluetooth Connect No Location Permission"),
        BluetoothDisconnect("Bluetooth Disconnect"),
        BluetoothDisconnectNotLinkedToAnyVehicle("Bluetooth Disconnect Not Linked To Any Vehicle"),
        BluetoothDisconnectNotCorrectVehicle("Bluetooth Disconnect Not Correct Vehicle"),
        BluetoothDisconnectVehicleTriggerMismatch("Bluetooth Disconnect Vehicle Trigger Mismatch"),
        BluetoothDisconnectAutoLoggingSuspended("Bluetooth Disconnect Auto Logging Suspended"),
        BluetoothDisconnectNotEntitled("Bluetooth Disconnect Not Entitled"),
        BluetoothDisconnectNoLocationPermission("Bluetooth Disconnect No Location Permission"),
        BluetoothDisconnectNoTripInProgress("Bluetooth Disconnect No Trip In Progress"),
        /**
         * Unlike the kinds above, the countdown and trip kinds describe the trip in progress
         * rather than a Bluetooth event.
         */
        CountdownStarted("Countdown Started"),
        CountdownSecondsRemaining("Countdown Seconds Remaining"),
        TripInProgressStarted("Trip In Progress Started"),
        TripInProgressStopped("Trip In Progress Stopped"),
        ClearingBroadcasts("Clearing Broadcasts")
    }
}
