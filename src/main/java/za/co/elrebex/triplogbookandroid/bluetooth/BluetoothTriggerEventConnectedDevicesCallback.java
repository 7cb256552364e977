/*
 * Receives the result of a lookup of currently connected Bluetooth devices and tells the optional
 * callback whether the device with the stored address is disconnected. onLoaded scans the returned
 * list for that address and passes true only when no entry matches, while onFailure logs the
 * exception and also passes true, so a failed lookup counts the same as a disconnect. Both paths
 * first log through BluetoothTriggerEvent with the stored repository and log source.
 */
package za.co.elrebex.triplogbookandroid.bluetooth;

import android.bluetooth.BluetoothDevice;

import app.loader.LoadListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBluetoothConnectDisconnect;

public final class BluetoothTriggerEventConnectedDevicesCallback implements LoadListener {

    public final String deviceAddress;
    public final RepositoryBluetoothConnectDisconnect repository;
    public final String logSource;
    /**
     * Receives a single Boolean where true means disconnected; when null, the outcome is only
     * logged.
     */
    public final Function1 callback;

    public BluetoothTriggerEventConnectedDevicesCallback(String deviceAddress, RepositoryBluetoothConnectDisconnect repository, String logSource, Function1 callback) {
        this.deviceAddress = deviceAddress;
        this.repository = repository;
        this.logSource = logSource;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception theException, String fromMethod) {
        BluetoothTriggerEvent.INSTANCE.log(
                repository,
                logSource,
                "Checking for connected bluetooth devices exception: " + theException + " from method: " + fromMethod
        );

        if (callback != null) {
            // A failed lookup is reported as disconnected rather than left unanswered.
            callback.invoke(true);
        }
    }

    @Override
    public void onLoaded(List devices) {
        // Starting at true means an empty list yields disconnected, e.g. zero devices gives true.
        boolean notFound = true;

        Iterator iterator = devices.iterator();

        while (iterator.hasNext()) {
            Object device = iterator.next();
            // Each element is cast to BluetoothDevice, and Objects.equals tolerates a null address
            // on either side.
            if (Objects.equals(((BluetoothDevice) device).getAddress(), deviceAddress)) {
                notFound = false;
                // Stops at the first match, so duplicate entries for the address do not change the
                // result.
                break;
            }
        }

        boolean isDisconnected = notFound;

        BluetoothTriggerEvent.INSTANCE.log(
                repository,
                logSource,
                "Checking for connected bluetooth devices returned " + devices.size() + " connected devices.  Device Address " + deviceAddress + " " + (isDisconnected ? " was not found and is disconnected." : " was found and is NOT disconnected.")
        );

        if (callback != null) {
            callback.invoke(isDisconnected);
        }
    }
}
