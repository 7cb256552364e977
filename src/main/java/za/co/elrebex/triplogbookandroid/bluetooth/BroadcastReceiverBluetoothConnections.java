/*
 * Turns Bluetooth device connection-state changes into trip logging, DEED entries and trigger
 * handling. initialize must run first: it builds the repositories from the shared project
 * database, and until then they stay null, so the null-checked steps are skipped and logMessage
 * writes nothing. onDeviceStateChanged picks one of three paths from two testing flags: a
 * simulated activity-recognition transition, a fixed dummy connect, or the real event.
 * handleDeviceConnectionChange looks up the vehicle linked to the device address. A linked device
 * gets conduct, DEED and trigger handling, while an unlinked one is reported to an active
 * walkthrough and logged.
 */
package za.co.elrebex.triplogbookandroid.bluetooth;

import android.content.Context;

import bluetooth.BluetoothStateReceiver;

import app.activity2.ActivityTransitionHelper;
import app.device.DeviceHelper;
import app.logging.BaseDatabaseLogger;
import app.logging.VehicleLogger;
import app.model2.WalkthroughBroadcastMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.random.Random;

import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants;
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionTransitionedActivity;
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState;
import za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBluetoothConnectDisconnect;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLocationHelper;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;
import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast;

public final class BroadcastReceiverBluetoothConnections extends BluetoothStateReceiver {

    /**
     * Set in initialize. It is the sink for logMessage and the source of the address-to-vehicle
     * lookup, and it is handed on to handleTrigger.
     */
    public RepositoryBluetoothConnectDisconnect bluetoothRepository;
    public RepositoryDEEDS deedsRepository;
    /**
     * Assigned only when activity-transition testing is enabled at initialize, otherwise null.
     */
    public RepositoryLocationHelper locationRepository;
    public VehicleLogger tripRepository;

    @Override
    public void onDeviceStateChanged(
            Context theContext,
            String theDeviceAddress,
            String withName,
            LibraryBluetoothDeviceConnectionState connectionStateWas,
            LibraryBluetoothDeviceConnectionState connectionStateIsNow
    ) {
        ProjectConstants constants = ProjectConstants.INSTANCE;

        // The activity-transition testing flag is checked first, so it wins when both testing
        // flags are on.
        if (constants.isTestingActivityTransitionViaBluetoothEnabled(theContext)) {
            logMessage(true, "Testing Activity Transition via Bluetooth Events Allowed And Enabled - overriding normal logic");
            simulateActivityRecognitionTransition(theContext, connectionStateIsNow);
        } else if (constants.isTestingBluetoothEventsViaAdbEnabled(theContext)) {
            logMessage(true, "Testing bluetooth events via ADB Commands Allowed And Enabled - overriding normal logic");
            // The real address, name and states are ignored here; every event becomes a
            // Disconnected-to-Connected change for a dummy device.
            handleDeviceConnectionChange(
                    theContext,
                    "DummyAddress",
                    "DummyName",
                    LibraryBluetoothDeviceConnectionState.Disconnected,
                    LibraryBluetoothDeviceConnectionState.Connected
            );
        } else {
            handleDeviceConnectionChange(
                    theContext,
                    theDeviceAddress,
                    withName,
                    connectionStateWas,
                    connectionStateIsNow
            );
        }
    }

    @Override
    public void logMessage(boolean success, String what) {
        // Null before initialize, in which case the message is dropped.
        BaseDatabaseLogger log = bluetoothRepository;
        if (log != null) {
            log.logEntry(
                    "Bluetooth",
                    DeviceHelper.INSTANCE.errorTag(20),
                    "Success: " + success + ".  Because: " + what,
                    true,
                    false
            );
        }
    }

    @Override
    public void initialize(Context context) {
        // A null context leaves every repository unset.
        if (context == null) return;

        ProjectDatabase.Companion companion = ProjectDatabase.Companion;
        Context applicationContext = context.getApplicationContext();
        // One database instance backs the Bluetooth, trip and DEED repositories.
        ProjectDatabase database = companion.getDatabase(applicationContext);

        this.bluetoothRepository = new RepositoryBluetoothConnectDisconnect(
                database,
                context.getApplicationContext()
        );

        this.tripRepository = new VehicleLogger(
                database,
                context.getApplicationContext()
        );

        this.deedsRepository = new RepositoryDEEDS(
                database,
                context.getApplicationContext()
        );

        ProjectConstants constants = ProjectConstants.INSTANCE;

        // Testing setup follows the same precedence as onDeviceStateChanged: the
        // activity-transition flag before the ADB flag.
        if (constants.isTestingActivityTransitionViaBluetoothEnabled(context)) {
            ProjectDatabase db = companion.getDatabase(context.getApplicationContext());
            this.locationRepository = new RepositoryLocationHelper(db, context.getApplicationContext());
        } else if (constants.isTestingBluetoothEventsViaAdbEnabled(context)) {
            // Uniform value in 0..10
            int randomValue = Random.Default.nextInt(0, 11);

            LibraryBluetoothDeviceConnectionState fromState = LibraryBluetoothDeviceConnectionState.Disconnected;
            LibraryBluetoothDeviceConnectionState toState = LibraryBluetoothDeviceConnectionState.Connected;

            // A random value above 5 simulates a disconnect, otherwise a connect
            LibraryBluetoothDeviceConnectionState actualFromState = (randomValue > 5) ? toState : fromState;
            // For example, randomValue 7 gives Connected to Disconnected and 3 gives Disconnected
            // to Connected, so 5 of the 11 values (6 to 10) simulate a disconnect.
            LibraryBluetoothDeviceConnectionState actualToState = (randomValue > 5) ? fromState : toState;

            // Runs while initializing; the repositories assigned above are already in place for
            // this call.
            handleDeviceConnectionChange(
                    context,
                    "02:00:00:00:00:01",
                    "Sonic",
                    actualFromState,
                    actualToState
            );
        }
    }

    public final void handleDeviceConnectionChange(
            Context context,
            String deviceAddress,
            String deviceName,
            LibraryBluetoothDeviceConnectionState connectionStateWas,
            LibraryBluetoothDeviceConnectionState connectionStateIsNow
    ) {
        if (Objects.equals(deviceName, "") && Objects.equals(connectionStateWas.getDescription(), "")) {
            System.out.println();
        }

        // Stays false when the repository is missing or no vehicle is linked, and both cases go to
        // the not-linked branch at the end.
        boolean linkedToVehicle = false;
        RepositoryBluetoothConnectDisconnect repository = bluetoothRepository;
        if (repository != null) {
            // Get the vehicle id linked to this bluetooth device address
            String vehicleId = repository.getVehicleIdAssociatedWithBluetoothDeviceUniqueIdentifier(deviceAddress);

            if (vehicleId != null) {
                linkedToVehicle = true;
                // The formatted id appears only in the DEED messages; the raw id is used for the
                // log message and the trigger.
                String formatted = ProjectUtils.instance.formatVehicleId(vehicleId);

                // States other than Connected and Disconnected write no conduct or DEED entry
                // here.
                switch (connectionStateIsNow) {
                    case Connected:
                        VehicleLogger trips = tripRepository;
                        if (trips != null) {
                            // Connected and Disconnected are logged as the conduct codes
                            // "btconnecttripstart" and "btconnecttripstop" respectively.
                            trips.logConduct("btconnecttripstart");
                        }

                        RepositoryDEEDS deeds = deedsRepository;
                        if (deeds != null) {
                            deeds.logDEED(
                                    ProjectConstants.EnumDEED.BTE,
                                    "Broadcast Receiver: Bluetooth Connected. " + formatted + " " + deviceName + " (" + deviceAddress + ")",
                                    false, false, false
                            );
                        }
                        break;

                    case Disconnected:
                        VehicleLogger tripsDisconnected = tripRepository;
                        if (tripsDisconnected != null) {
                            tripsDisconnected.logConduct("btconnecttripstop");
                        }

                        RepositoryDEEDS deedsDisconnected = deedsRepository;
                        if (deedsDisconnected != null) {
                            deedsDisconnected.logDEED(
                                    ProjectConstants.EnumDEED.BTE,
                                    "Broadcast Receiver: Bluetooth Disconnected. " + formatted + " " + deviceName + " (" + deviceAddress + ")",
                                    false, false, false
                            );
                        }
                        break;
                }

                // A second pass over the same state handles logging and the trigger, after the
                // conduct and DEED entries have been written.
                switch (connectionStateIsNow) {
                    case Connected:
                    case Disconnected:
                        String message = "Bluetooth device (" + deviceName + " (" + deviceAddress + ")) for vehicle id " + vehicleId + " " + connectionStateIsNow.getDescription() + " notification received.";

                        // The two branches differ only in log suffix, trigger type
                        // (ValidateDisconnect versus ConnectOrDisconnect) and the final boolean
                        // passed to handleTrigger.
                        if (connectionStateIsNow == LibraryBluetoothDeviceConnectionState.Disconnected) {
                            logMessage(true, message + " DISCONNECTED.");
                            BluetoothTriggerEvent.INSTANCE.handleTrigger(
                                    context,
                                    deviceAddress,
                                    vehicleId,
                                    connectionStateIsNow.getDescription(),
                                    bluetoothRepository,
                                    "libraryBluetoothBroadcastReceiverDeviceConnectionChanged",
                                    BluetoothTriggerEvent.BTTriggerType.ValidateDisconnect,
                                    false
                            );
                        } else {
                            logMessage(true, message + " CONNECTED.");
                            BluetoothTriggerEvent.INSTANCE.handleTrigger(
                                    context,
                                    deviceAddress,
                                    vehicleId,
                                    connectionStateIsNow.getDescription(),
                                    bluetoothRepository,
                                    "libraryBluetoothBroadcastReceiverDeviceConnectionChanged",
                                    BluetoothTriggerEvent.BTTriggerType.ConnectOrDisconnect,
                                    true
                            );
                        }
                        break;

                    // Any intermediate state is only logged as unsuccessful; no trigger fires
                    // until a later Connected or Disconnected event.
                    default:
                        logMessage(
                                false,
                                "Bluetooth device (" + deviceName + " (" + deviceAddress + ")) for vehicle id " + vehicleId + " connecting or disconnecting - will action when connected or disconnected."
                        );
                        break;
                }
            }
        }

        // Also reached when initialize has not run, since the vehicle lookup is then skipped.
        if (!linkedToVehicle) {
            // Not linked to any of our vehicles: tell the walkthrough when it is active
            CommunicationWalkthrough walkthroughHelper = CommunicationWalkthrough.INSTANCE;

            // Messages go out only while a walkthrough is active, and only for Connected or
            // Disconnected; intermediate states send nothing.
            if (walkthroughHelper.isWalkthroughActive()) {
                switch (connectionStateIsNow) {
                    case Connected:
                        walkthroughHelper.dispatchBroadcast(
                                new WalkthroughBroadcastMessage(
                                        WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType.BluetoothConnectNotLinkedToAnyVehicle,
                                        null,
                                        deviceName,
                                        deviceAddress,
                                        null
                                )
                        );
                        break;

                    case Disconnected:
                        walkthroughHelper.dispatchBroadcast(
                                new WalkthroughBroadcastMessage(
                                        WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotLinkedToAnyVehicle,
                                        null,
                                        deviceName,
                                        deviceAddress,
                                        null
                                )
                        );
                        break;
                }
            }
            // Logged whether or not a walkthrough is active.
            logMessage(false, "Bluetooth device not linked to any of our vehicles. Device: " + deviceName + " (" + deviceAddress + ")");
        }
    }

    //This method is only for testing
    public final void simulateActivityRecognitionTransition(
            Context context,
            LibraryBluetoothDeviceConnectionState connectionStateIsNow
    ) {
        // Holds at most one transition; an intermediate state leaves it empty, and the empty list
        // is still passed on.
        List<LibraryActivityRecognitionTransitionedActivity> transitions =
                new ArrayList<>();

        logMessage(true, "Playing surrogate for activity recognition vehicle triggers.");

        switch (connectionStateIsNow) {
            case Connected:
                // Connected maps to entering InVehicle, and Disconnected maps to exiting it, both
                // stamped with the current UTC time in milliseconds.
                transitions.add(
                        new LibraryActivityRecognitionTransitionedActivity(
                                DeviceHelper.instance.utcNowMillis(),
                                LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType.InVehicle,
                                LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection.Enter
                        )
                );
                break;

            case Disconnected:
                transitions.add(
                        new LibraryActivityRecognitionTransitionedActivity(
                                DeviceHelper.instance.utcNowMillis(),
                                LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType.InVehicle,
                                LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection.Exit
                        )
                );
                break;
        }

        // locationRepository is set in initialize under the same flag that routes events here; if
        // that flag was turned on after initialize, null is passed instead.
        ActivityTransitionHelper.INSTANCE.processActivityTransitions(
                context,
                transitions,
                locationRepository,
                "BTReceiver:Surrogate"
        );
    }
}
