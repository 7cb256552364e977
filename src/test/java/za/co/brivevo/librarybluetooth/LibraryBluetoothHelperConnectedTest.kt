/*
 * Checks LibraryBluetoothHelperConnected, which reports connected devices to a listener. With
 * BLUETOOTH_CONNECT granted and two audio profiles set on the shadow adapter, one callback lists
 * each device once. With the permission denied or a simulation mode set, no device list arrives.
 * The listener only appends to two lists, which the assertions read once the calls are done.
 */
package za.co.brivevo.librarybluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothConditionSimulation

/** The Bluetooth walkthrough asks whether the vehicle's device is connected over any audio profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryBluetoothHelperConnectedTest {
    /**
     * Holds one entry per onConnectedDevices call, each the reported addresses in order. This lets
     * a test tell one merged callback from several separate ones.
     */
    private val answers = ArrayList<List<String>>()
    private val errors = ArrayList<Exception>()
    private val listener = object : LibraryBluetoothHelperConnectedListener {
        override fun onConnectedDevices(devices: ArrayList<BluetoothDevice>) { answers.add(devices.map { it.address }) }
        override fun onConnectedDevicesError(exception: Exception) { errors.add(exception) }
    }
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance for each test method, so the helper, the listener and both
     * lists start empty in every test.
     */
    private val helper = LibraryBluetoothHelperConnected(application, listener)

    /** A profile proxy that reports the given devices as connected. */
    private fun profile(vararg devices: BluetoothDevice): BluetoothProfile =
        Proxy.newProxyInstance(BluetoothProfile::class.java.classLoader, arrayOf(BluetoothProfile::class.java)) { proxy, method, args ->
            when (method.name) {
                "getConnectedDevices" -> devices.toList()
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> null
            }
        } as BluetoothProfile

    @Test
    fun devicesOfBothProfilesComeBackOnceEach() {
        // The shadow application grants the runtime permission, so the helper's permission check
        // passes without a dialog.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        @Suppress("DEPRECATION")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The addresses only need to be well-formed for getRemoteDevice; the two devices are told
        // apart by them in the assertion.
        val car = adapter.getRemoteDevice("00:11:22:33:44:55")
        val phone = adapter.getRemoteDevice("66:77:88:99:AA:BB")
        // The car is connected on A2DP and on HEADSET, the phone on HEADSET only, so the car
        // appears in both profile lists.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, profile(car))
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, profile(car, phone))

        helper.queryConnectedDevices(LibraryBluetoothConditionSimulation.None)

        // Exactly one callback arrives, with the car once and the phone once, even though HEADSET
        // reports the car a second time.
        assertEquals(listOf(listOf("00:11:22:33:44:55", "66:77:88:99:AA:BB")), answers)
    }

    @Test
    fun withoutPermissionOrUnderSimulationTheAdapterIsNotAsked() {
        // With the permission denied, the call under None cannot reach the adapter; NoFeedback and
        // Exception are then tried with the permission still denied.
        shadowOf(application).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        helper.queryConnectedDevices(LibraryBluetoothConditionSimulation.None)
        helper.queryConnectedDevices(LibraryBluetoothConditionSimulation.NoFeedback)
        helper.queryConnectedDevices(LibraryBluetoothConditionSimulation.Exception)
        assertTrue(answers.isEmpty())
        // Across the three calls no device list arrives and the error callback runs exactly twice.
        assertEquals(2, errors.size)
    }
}
