/*
 * Receives the result of a profile proxy request, passes the connected devices of the expected
 * profile to LibraryBluetoothHelperConnected tagged with internalProfile, closes the proxy and
 * reports the query as finished. Both callbacks end in onProfileQueryFinished, so the helper is
 * told the query ended whichever callback arrives.
 */
package za.co.brivevo.librarybluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.List;

// Hands the connected devices of one profile to the helper, then closes the proxy.
public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    public final int expectedProfileType;
    public final BluetoothAdapter adapter;
    public final LibraryBluetoothHelperConnected connected;
    public final LibraryBluetoothHelperConnected.InternalProfile internalProfile;

    public ProfileServiceListener(int expectedProfileType, BluetoothAdapter adapter, LibraryBluetoothHelperConnected connected, LibraryBluetoothHelperConnected.InternalProfile internalProfile) {
        this.expectedProfileType = expectedProfileType;
        this.adapter = adapter;
        this.connected = connected;
        this.internalProfile = internalProfile;
    }


    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // A different profile or a null proxy adds no devices but still reaches the close and
        // finish steps below.
        if (profile == this.expectedProfileType && proxy != null) {
            List<BluetoothDevice> devs = proxy.getConnectedDevices();
            // A null list is skipped; an empty list is still passed on.
            if (devs != null) {
                LibraryBluetoothHelperConnected.addConnectedDevices(this.connected, devs, this.internalProfile);
            }
        }

        // Closes with the expected profile type, not the one the callback reported.
        this.adapter.closeProfileProxy(this.expectedProfileType, proxy);
        LibraryBluetoothHelperConnected.onProfileQueryFinished(this.connected, this.internalProfile);
    }

    @Override
    public void onServiceDisconnected(int profile) {
        LibraryBluetoothHelperConnected.onProfileQueryFinished(this.connected, this.internalProfile);
    }
}
