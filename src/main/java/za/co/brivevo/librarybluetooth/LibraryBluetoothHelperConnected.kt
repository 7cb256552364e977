package za.co.brivevo.librarybluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothConditionSimulation

/**
 * Finds the remote devices connected now over the audio profiles that a vehicle's system uses, and
 * gives the listener the list once every profile has answered (see [ProfileServiceListener]).
 */
class LibraryBluetoothHelperConnected(context: Context, private val listener: LibraryBluetoothHelperConnectedListener) {
    /** The profiles that are queried. */
    enum class InternalProfile(val profileType: Int) {
        A2dp(BluetoothProfile.A2DP),
        Headset(BluetoothProfile.HEADSET)
    }

    private val context: Context = context.applicationContext
    private val connectedDevices = ArrayList<BluetoothDevice>()
    private val pendingProfiles = HashSet<InternalProfile>()

    /**
     * Asks each profile for its connected devices. Without the Bluetooth permission, or without an
     * adapter, the listener gets an error. Any simulation other than None answers without the adapter.
     */
    fun queryConnectedDevices(simulateCondition: LibraryBluetoothConditionSimulation) {
        when (simulateCondition) {
            LibraryBluetoothConditionSimulation.None -> Unit
            LibraryBluetoothConditionSimulation.NoFeedback -> return
            LibraryBluetoothConditionSimulation.InsufficientPermissionBluetooth -> return fail("LibraryBluetoothHelperConnected:queryConnectedDevices - method calls requires BLUETOOTH (ONLY) permission but has not been granted.")
            LibraryBluetoothConditionSimulation.InsufficientPermissionBluetoothConnect -> return fail("LibraryBluetoothHelperConnected:queryConnectedDevices - method calls requires BLUETOOTH_CONNECT permission but has not been granted.")
            LibraryBluetoothConditionSimulation.Exception -> return fail("LibraryBluetoothHelperConnected:queryConnectedDevices - simulated exception.")
        }
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return fail("Inquiry into connected devices requires $permission permission.")
        }
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            ?: return fail("Bluetooth is not supported on this device.")
        synchronized(this) {
            connectedDevices.clear()
            pendingProfiles.addAll(InternalProfile.values())
        }
        for (profile in InternalProfile.values()) {
            // A profile the system can't bind to counts as answered with no devices.
            if (!adapter.getProfileProxy(context, ProfileServiceListener(profile.profileType, adapter, this, profile), profile.profileType)) {
                onProfileQueryFinished(this, profile)
            }
        }
    }

    private fun fail(message: String) {
        listener.onConnectedDevicesError(Exception(message))
    }

    companion object {
        /** Adds the devices of one profile, leaving out addresses already listed. */
        @JvmStatic
        fun addConnectedDevices(connected: LibraryBluetoothHelperConnected, devices: List<BluetoothDevice>, profile: InternalProfile) {
            synchronized(connected) {
                devices.filter { device -> connected.connectedDevices.none { it.address == device.address } }
                    .forEach { connected.connectedDevices.add(it) }
            }
        }

        /** Marks one profile answered; the last one hands the list to the listener, once. */
        @JvmStatic
        fun onProfileQueryFinished(connected: LibraryBluetoothHelperConnected, profile: InternalProfile) {
            val devices = synchronized(connected) {
                if (connected.pendingProfiles.remove(profile) && connected.pendingProfiles.isEmpty()) ArrayList(connected.connectedDevices) else null
            }
            devices?.let { connected.listener.onConnectedDevices(it) }
        }
    }
}
