/*
 * Turns Android Bluetooth connection broadcasts into one device-state callback for subclasses.
 * onReceive first calls the subclass's initialize and pulls the BluetoothDevice out of the intent.
 * It then maps each of three actions (ACL connected, ACL disconnected, adapter connection-state
 * changed) to a new and an old raw state and passes them to notifyDeviceStateChanged. That method
 * converts both ints with toConnectionState, resolves a display name where permission allows, and
 * calls onDeviceStateChanged. Every rejected or unusable input is reported through logMessage
 * rather than thrown.
 */
package bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants;

/**
 * Subclasses supply setup, logging and the state callback. Broadcast parsing, name lookup and
 * state mapping are fixed here, because notifyDeviceStateChanged and toConnectionState are final.
 */
public abstract class BluetoothStateReceiver extends BroadcastReceiver {
    public abstract void onDeviceStateChanged(Context context, String address, String name, LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState oldState, LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState newState);

    public abstract void logMessage(boolean verbose, String message);

    public abstract void initialize(Context context);

    // Used when the broadcast carries no usable connection state
    public final int noState;

    /**
     * -400 matches none of the values toConnectionState checks, so any state that falls back to
     * noState becomes Unknown.
     */
    public BluetoothStateReceiver() {
        noState = -400;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on every broadcast before the intent is examined, so subclass setup happens even
        // when the intent or action turns out to be null.
        initialize(context);
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                BluetoothDevice device;
                // From API 33 the class-typed getParcelableExtra is used; older releases only have
                // the untyped, deprecated overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
                } else {
                    @SuppressWarnings("deprecation")
                    BluetoothDevice deviceDeprecated = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    device = deviceDeprecated;
                }
                switch (action) {
                        // ACL events carry no previous state, so the old state is noState and is
                        // reported as Unknown. BluetoothProfile.STATE_CONNECTED has the same value
                        // as BluetoothAdapter.STATE_CONNECTED, so the new state maps to Connected.
                        case BluetoothDevice.ACTION_ACL_CONNECTED:
                            notifyDeviceStateChanged(context, device, BluetoothProfile.STATE_CONNECTED, noState);
                            break;
                        case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                            notifyDeviceStateChanged(context, device, BluetoothProfile.STATE_DISCONNECTED, noState);
                            break;
                        case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                            // A missing extra falls back to noState. For example, a broadcast with
                            // EXTRA_CONNECTION_STATE = STATE_CONNECTING and no previous-state
                            // extra is reported as Unknown to Connecting.
                            int newStateInt = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, noState);
                            int oldStateInt = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, noState);
                            notifyDeviceStateChanged(context, device, newStateInt, oldStateInt);
                            break;
                        default:
                            logMessage(false, "Action is NOT State Changed (used for connecting and disconnecting)");
                            break;
                    }
            } else {
                logMessage(false, "Action blank");
            }
        } else {
            logMessage(false, "Intent blank");
        }
    }

    /**
     * Both ints are converted before the device is checked. A null context or null device only
     * logs, and onDeviceStateChanged is not called.
     */
    public final void notifyDeviceStateChanged(Context context, BluetoothDevice bluetoothDevice, int newConnectionStateInt, int oldConnectionStateInt)
    {
        if (context != null) {
            LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState oldState = toConnectionState(oldConnectionStateInt);
            LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState newState = toConnectionState(newConnectionStateInt);
            if (bluetoothDevice != null) {
                String bleDeviceName;
                String address = bluetoothDevice.getAddress();
                if (address == null) {
                    address = "Unknown name - Address Is Blank";
                }

                try {
                    // The name is read only when the permission for this API level is granted:
                    // BLUETOOTH_CONNECT on S and later, BLUETOOTH before S. Otherwise the address
                    // stands in for the name.
                    if (!(((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) ||
                            ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S) && (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED)))) {
                        // getName is called again after the null check. A device without a name is
                        // reported under its address.
                        if (bluetoothDevice.getName() != null) {
                            bleDeviceName = bluetoothDevice.getName();
                            if (bleDeviceName == null) {
                                bleDeviceName = "Name is Blank";
                            }
                        } else {
                            bleDeviceName = address;
                        }
                    } else {
                        logMessage(false, "BLUETOOTH_CONNECT permission required to read Bluetooth Device name and not granted.");
                        bleDeviceName = address;
                    }
                } catch (Exception e) {
                    // Any failure while reading the name, such as a SecurityException from
                    // getName, is logged and the address is used instead. toString covers
                    // exceptions that have no message.
                    String strException = e.getLocalizedMessage();
                    if (strException == null) {
                        strException = e.toString();
                    }
                    logMessage(false, "Exception when accessing the BluetoothDevice name: " + strException + ".  Will use default for name.");
                    bleDeviceName = address;
                }

                // The address is read again here with a different placeholder, so a device with no
                // address has different placeholder text in its name and its address.
                String _device_address = bluetoothDevice.getAddress();
                if (_device_address == null) {
                    _device_address = "Address Is Blank";
                }

                // The subclass callback runs before the verbose log line. If the callback throws,
                // that line is never logged.
                onDeviceStateChanged(context, _device_address, bleDeviceName, oldState, newState);
                logMessage(true, "Device " + bleDeviceName + " changed state from " + oldState.getDescription() + " to " + newState.getDescription());

            } else {
                logMessage(false, "No bluetooth device in extras.");
            }
        } else {
            logMessage(false, "Context null.");
        }
    }

    /**
     * Only the four BluetoothAdapter connection states are recognised; any other value, including
     * noState, yields Unknown.
     */
    public final LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState toConnectionState(int connectionStateInt) {
        if (connectionStateInt == BluetoothAdapter.STATE_CONNECTING)
            return LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState.Connecting;
        else if (connectionStateInt == BluetoothAdapter.STATE_CONNECTED)
            return LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState.Connected;
        else if (connectionStateInt == BluetoothAdapter.STATE_DISCONNECTING)
            return LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState.Disconnecting;
        else if (connectionStateInt == BluetoothAdapter.STATE_DISCONNECTED)
            return LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState.Disconnected;
        else
            return LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState.Unknown;
    }
}
