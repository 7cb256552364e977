package za.co.elrebex.triplogbookandroid.viewmodels

import android.bluetooth.BluetoothDevice
import android.content.Context
import app.event.Event
import app.loader.LoadListener
import lifecycle.MediatorValue
import logging.Logger
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper

/**
 * Companion.init must run before this view model is built; otherwise reading the lateinit
 * appContext throws UninitializedPropertyAccessException.
 */
class ActivityWalkthroughParentViewModel: ActivityBoilerplateViewModel(Companion.appContext) {
    private val walkthroughRepository =
        DataRepository.getInstance(Companion.appContext).repositoryWalkthrough

    private val logger = Logger()

    // LiveData to hold the current walkthrough.
    val activeWalkthrough = LiveBus().toLiveData<Event<Walkthrough>>()
    val maskedArea = MediatorValue<Event<Any>>()
    val displayedArea = MediatorValue<Event<Any>>()

    override fun clearProjectFiles() {
        // does not call the parent's clean-up
    }

    fun startWalkthrough(type: WalkthroughHelper.EnumWalkthroughType) {
        val walkthrough = Walkthrough(0)

        walkthrough.tooltip = "TEST TOOLTIP"
        walkthrough.maskedId = R.id.ananke
        // Only the Bluetooth pairing type sets a next-tap navigation graph; types other than these
        // two set neither displayId nor nextFragmentResNextTap here.
        if (type == WalkthroughHelper.EnumWalkthroughType.PairBluetoothDevice) {
            walkthrough.displayId = R.id.deviceBluetoothWalkthroughPositionId
            walkthrough.nextFragmentResNextTap = R.navigation.nav_walkthrough_next_tap
        } else if (type == WalkthroughHelper.EnumWalkthroughType.HomeAreaMainWalkthrough) {
            walkthrough.displayId = R.id.topNavigationSimpleTitle
        }
        activeWalkthrough.postEvent(walkthrough)
    }

    fun startWalkthroughWithBluetoothDevice(
        type: WalkthroughHelper.EnumWalkthroughType,
        activity: BluetoothUtils.EnumActivities,
        device: VehicleConnectedDeviceBluetoothDevice
    ) {
        // An invalid device ends here, with no lookup, no repository record and no walkthrough.
        if (device.isValid()) {
            requestBluetoothDeviceConnectionConfirmation(device,
                SetDataLambda(this,type,
                    activity.name
                )
            )
        }
    }

    private fun launchWalkthrough(type: WalkthroughHelper.EnumWalkthroughType, activityName: String, walkthroughRequired: Boolean, device: VehicleConnectedDeviceBluetoothDevice) {
        // The repository is told the outcome for this activity whether or not the walkthrough then
        // starts.
        walkthroughRepository.walkthroughRequiredForActivity(activityName, walkthroughRequired, device)

        if (walkthroughRequired) {
            startWalkthrough(type)
        }
    }

    private fun requestBluetoothDeviceConnectionConfirmation(device: VehicleConnectedDeviceBluetoothDevice, callback: ((isConnected: Boolean, vehicleDevice: VehicleConnectedDeviceBluetoothDevice) -> Unit)?) {
        walkthroughRepository.fetchConnectedBluetoothDevices(DeviceCheckCallback(
            callback,
            device,
            this

        ))
    }

    private class DeviceCheckCallback(private val callback: ((isConnected: Boolean, vehicleDevice: VehicleConnectedDeviceBluetoothDevice) -> Unit)?,
                                      private val device: VehicleConnectedDeviceBluetoothDevice,
                                      private val model: ActivityWalkthroughParentViewModel): LoadListener {
        override fun onFailure(
            theException: Exception,
            fromMethod: String
        ) {
            // Falls back to toString when the exception has no localized message.
            model.logger.e("getIsBluetoothDeviceConnected failed with error: ${theException.localizedMessage?:theException.toString()}")
            // A failed lookup is treated the same as a disconnected device.
            callback?.let{it(false, device)}
        }
        override fun onLoaded(devices: List<BluetoothDevice>) {
            // An empty list reports the device as not connected.
            if (devices.isEmpty()) {
                callback?.let {it(false, device)}
                return
            }

            // only a matching device triggers the callback
            for (theDevice in devices) {
                if (theDevice.address == device.address) {
                    callback?.let {it(true, device)}
                    // Stopping at the first match makes the callback fire at most once, even if
                    // addresses repeat.
                    break
                }
            }
        }
    }

    private class RepoCommInitializer(): () -> CommunicationWalkthrough {
        override fun invoke(): CommunicationWalkthrough {
            return CommunicationWalkthrough.self
        }
    }

    private class DisplayAreaPoster(private val target: MediatorValue<Event<Any>>): (Event<Any>) -> Unit {
        override fun invoke(event: Event<Any>) {
            target.setValue(event)
        }
    }

    private class MaskAreaPoster(private val target: MediatorValue<Event<Any>>): (Event<Any>) -> Unit {
        override fun invoke(event: Event<Any>) {
            target.setValue(event)
        }
    }
    private class SetDataLambda(private val model: ActivityWalkthroughParentViewModel,
                                private val type: WalkthroughHelper.EnumWalkthroughType,
                                private val activityName: String): (isConnected: Boolean, vehicleDevice: VehicleConnectedDeviceBluetoothDevice) -> Unit {
        override fun invoke(
            isConnected: Boolean,
            vehicleDevice: VehicleConnectedDeviceBluetoothDevice
        ) {
            // The connection result is passed as walkthroughRequired, so a connected device starts
            // the walkthrough and a disconnected one only records false.
            model.launchWalkthrough(type, activityName, isConnected, vehicleDevice)
        }
    }
    private class SameDeviceFilter(private val device: VehicleConnectedDeviceBluetoothDevice): (VehicleConnectedDeviceBluetoothDevice) -> Boolean {
        override fun invoke(it: VehicleConnectedDeviceBluetoothDevice): Boolean {
            // Devices count as the same when their addresses match; other fields are ignored.
            return it.address == device.address
        }
    }

    companion object {
        private lateinit var appContext: Context
        fun init(context: Context) {
            appContext = context
        }
    }
}
