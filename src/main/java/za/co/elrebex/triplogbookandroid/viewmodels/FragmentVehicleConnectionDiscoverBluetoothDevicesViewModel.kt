/*
 * Lists the Bluetooth devices already paired with the phone so the user can link one to the
 * vehicle given by forVehicleId, and checks whether that device is already linked to other
 * vehicles. startScanning reads the bonded devices into devicesData, releases the scanner and
 * refreshes the info text. Picking a device goes through assessChosenDevice, which queries the
 * repository on ioScope and then posts either a selection event or a conflict event. For a
 * conflict, the fragment can call deleteExistingConnectedDeviceBeforeLinkingNew, which removes the
 * old links one vehicle at a time and posts the selection only if every removal succeeds. Results
 * reach the fragment as Event values on LiveData.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import app.bluetooth.BluetoothHelper2
import app.device.DeviceHelper
import app.event.Event
import app.model2.UserDialogInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helpers.ErrorReporter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import results.Result2
import androidx.lifecycle.MutableLiveData
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The vehicle id is fixed for the lifetime of the model and is used both for repository lookups
 * and for every VehicleConnectedDevice built on selection.
 */
class FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel(app: Application, private val forVehicleId: String): BoilerplateViewModelWithRecyclerView(app) {
    override var logTag: String = "FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel"
    private val vehicleConnectedDeviceRepository = RepositoryVehicleConnectedDevice(database, app.applicationContext)
    /**
     * Only showErrorMessage sets these two fields; the short text also goes to the info line,
     * while the long one is only kept here for whoever reads it.
     */
    var shortMessage: String = ""
    var longMessage: String = ""

    private val loadingMessage = "Loading..."
    val chooseDeviceMessage = "Please choose your Vehicle's Bluetooth connection from the list below."
    val infoMessage = "For your vehicle's Bluetooth connection to show up in this list, you do not have to be in your vehicle but your phone must already be paired with your vehicle via Bluetooth.\n\nIf your vehicle is not listed, go to 'SETTINGS' to set up pairing via Bluetooth."
    val noBluetoothLabel = "DON'T HAVE BLUETOOTH?"

    /**
     * Written with postValue so the scan can fill it from any thread; the fragment sees it only
     * through the read-only devices.
     */
    private val devicesData: MutableLiveData<ArrayList<VehicleConnectedDeviceBluetoothDevice>> = MutableLiveData()
    val devices: LiveData<ArrayList<VehicleConnectedDeviceBluetoothDevice>> = devicesData

    /**
     * stopScanning calls release on this helper after each successful scan and before each error
     * message is shown.
     */
    private val bluetoothScanner = BluetoothHelper2(app.applicationContext)
    fun getBluetoothState(): LibraryBluetoothConstants.LibraryBluetoothBluetoothState {
        return bluetoothScanner.getBluetoothState()
    }

    /**
     * Each private trigger has a public read-only LiveData twin, and all of them are set with
     * postValue, so the io coroutines can fire them directly.
     */
    private val completedTrigger = MutableLiveData<Event<Boolean>>()
    val completedLiveData: LiveData<Event<Boolean>> = completedTrigger
    private val bluetoothPromptTrigger = MutableLiveData<Event<Boolean>>()
    val bluetoothPromptLiveData: LiveData<Event<Boolean>> = bluetoothPromptTrigger
    private val deviceSelectedTrigger =  MutableLiveData<Event<VehicleConnectedDevice>>()
    val deviceSelectedLiveData: LiveData<Event<VehicleConnectedDevice>> = deviceSelectedTrigger
    private val faqTrigger = MutableLiveData<Event<ProjectConstants.EnumFAQItemIdentifier>>()
    val faqLiveData: LiveData<Event<ProjectConstants.EnumFAQItemIdentifier>> = faqTrigger
    /**
     * Carries the chosen device together with the vehicle ids that findConnectedDevices reported
     * as already linked to it; the fragment can hand both back to the delete method.
     */
    private val conflictTrigger = MutableLiveData<Event<Pair<VehicleConnectedDevice, List<String>>>>()
    val conflictLiveData: LiveData<Event<Pair<VehicleConnectedDevice, List<String>>>> = conflictTrigger

    init {
        // Starts with the loading state off, before any scan has run.
        setInitialState(false)
    }

    fun doneSettingUpView() {
        // updateInfoText is a suspend function, so it has to run inside a coroutine.
        uiScope.launch {
            showLinkPrompt()
        }
    }

    private suspend fun showLinkPrompt() {
        // When no list has been posted yet, a count of 0 is passed.
        updateInfoText(devices.value?.size ?: 0, EnumInfoTextString.Custom, "Link your vehicle via Bluetooth")
    }

    fun showBluetoothFaq() {
        faqTrigger.postValue(Event(ProjectConstants.EnumFAQItemIdentifier.BluetoothAfterMarket))
    }

    fun signalCompleted() {
        completedTrigger.postValue(Event(true))
    }

    fun signalBluetoothPrompt() {
        bluetoothPromptTrigger.postValue(Event(true))
    }

    fun showErrorMessage(withShortMessage: String, andLongMessageIfWeDoNotHaveData: String) {
        // The scanner is released first, so every error path also ends the scan.
        this.stopScanning()
        this.shortMessage = withShortMessage
        this.longMessage =andLongMessageIfWeDoNotHaveData
        uiScope.launch {
            updateInfoText(devices.value?.size ?: 0, EnumInfoTextString.Custom, withShortMessage)
        }
    }

    /**
     * Posts the same value as signalCompleted, so observers cannot tell the two calls apart.
     */
    fun signalFinished() {
        completedTrigger.postValue(Event(true))
    }

    /**
     * Reads only devices that are already bonded; no discovery is done. A null result shows "No
     * Paired Devices", and any exception shows a generic message and is reported.
     */
    fun startScanning() {
        showLoading(loadingMessage)
        try {
            bluetoothScanner.getBondedBluetoothDevices(getApp().applicationContext)?.let { result ->
                val deviceList = ArrayList<VehicleConnectedDeviceBluetoothDevice>()
                (result as ArrayList<BluetoothDevice>).forEach {
                    // The address is the fallback name. It is used when permission is missing,
                    // when the name is null, or when reading the name throws. For example, a
                    // bonded device with a null name is listed with its address in both fields.
                    var theDeviceName = it.address
                    try {
                        // On API 31 and above the name needs BLUETOOTH_CONNECT; below that it
                        // needs BLUETOOTH. Without the matching grant, the address is kept.
                        if (( DeviceHelper.isApi31OrHigher() && ContextCompat.checkSelfPermission(getApp().applicationContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                                    || ( !(DeviceHelper.isApi31OrHigher()) && ContextCompat.checkSelfPermission(getApp().applicationContext, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                                    ))) {
                            // Permission is not granted for this device
                        } else if (it.name != null) {
                            // Permission is granted, proceed with accessing the device name
                            theDeviceName = it.name
                        }
                    } catch (e: Exception) {
                        // A failure for one device is only logged, and the loop goes on with the
                        // rest.
                        val toastMessage = e.localizedMessage ?: e.toString()
                        logRecord("Bluetooth",
                            "FrVehConDisBTVM:startScanning",
                            "Exception when accessing the BluetoothDevice name: ${toastMessage}.  Will use address for name.",
                            false,
                            false)
                    }

                    deviceList.add(
                        VehicleConnectedDeviceBluetoothDevice(
                            name = theDeviceName, //use the friendly name if it is available.
                            address = it.address
                        )
                    )
                }
                // The whole list is posted once, after every bonded device has been added.
                devicesData.postValue(deviceList)
                stopScanning()

                doneSettingUpView()
            } ?: run {
                // This branch runs only on a null result; an empty list is not null, so it takes
                // the normal path and posts an empty list.
                showErrorMessage("No Paired Devices", "You have no paired devices with your phone.  Pair your vehicle with your phone under Bluetooth Settings first, then come back to select it here.")
            }
        } catch (e: Exception) {
            val toastMessage = "This was not supposed to happen. A notification has already been sent to us but please do not hesitate to send a mail to support@company.example to bring this to our attention sooner."
            showErrorMessage("Something went Wrong", toastMessage)
            val message = "FragVehicleConnectionDiscBTDevicesVM - startScanning() Exception returned: "
            val theExceptionMessage = e.localizedMessage
            val fullMessage = message + (theExceptionMessage ?: e.toString()) + ". Setting view up for config not optimal."
            // A new Exception carries the composed text to Crashlytics; the caught exception's own
            // stack trace is not attached.
            val reportMessage = Exception(fullMessage)
            FirebaseCrashlytics.getInstance().recordException(reportMessage)
        }
    }

    fun stopScanning() {
        bluetoothScanner.release()
    }

    fun selectBluetoothDevice(whichDevice: VehicleConnectedDeviceBluetoothDevice) {
        // The VehicleConnectedDevice keeps the Bluetooth entry along with its address and name.
        assessChosenDevice(VehicleConnectedDevice(forVehicleId, whichDevice.address, whichDevice.name,  whichDevice))
    }

    fun assessChosenDevice(device: VehicleConnectedDevice) {
        ioScope.launch {
            // The lookup runs on ioScope; the result is the list of vehicle ids that is later sent
            // with a conflict.
            val alreadyExistingConnection =  vehicleConnectedDeviceRepository.findConnectedDevices(forVehicleId, device)

            // A null result and an empty list both count as no existing link.
            if (alreadyExistingConnection.isNullOrEmpty()) {
                //there is no designation as of yet, safe to use
                uiScope.launch {
                    postDeviceSelected(device)
                }
            }
            else {
                // This is posted straight from the io coroutine, without switching to uiScope.
                conflictTrigger.postValue(Event(Pair(device, alreadyExistingConnection)))
            }
        }
    }

    private fun postDeviceSelected(device: VehicleConnectedDevice)
    {
        deviceSelectedTrigger.postValue(Event(device))
    }

    fun deleteExistingConnectedDeviceBeforeLinkingNew(whichDevice: VehicleConnectedDevice, listOfVehicleIdsAlreadyConnectedToThisDevice: List<String>)
    {
        // Progress is shown before the background work starts, and each branch below hides it,
        // except for Loading.
        showProgress("Removing old connection...")
        ioScope.launch {
            // Starting as Success means an empty id list goes straight to selecting the device.
            var result: Result2<*> = Result2.Success(true)
            for (vehicleId in listOfVehicleIdsAlreadyConnectedToThisDevice) {
                // Each call replaces result, so only the last query decides the outcome.
                result = vehicleConnectedDeviceRepository.queryConnectedDevice(vehicleId, null, true, true)

                if (result is Result2.Success) {
                } else {
                    // Stops at the first failure, so later ids are left untouched. Removals that
                    // already succeeded stay done.
                    break
                }
            }

            // For Loading, the result is handed to handleLoading and the progress indicator stays
            // up.
            when (result) {
                is Result2.Loading -> handleLoading(result)
                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()
                        postDeviceSelected(whichDevice)
                    }
                }
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        val errorMessageUI = result.exception.localizedMessage ?: "An error occurred"
                        // The timestamp is the date and time joined by a dash, and it is passed to
                        // ErrorReporter together with the exception.
                        val ts = DeviceHelper.currentDate() + "-" + DeviceHelper.currentTime()
                        val fullMessage =  "${errorMessageUI}"
                        ErrorReporter.report(errorMessageUI, ts, result.exception)
                        // An ErrorSendEmail dialog shows the error text; its tag prefixes the text
                        // with the method's short label.
                        showUserDialog(
                            UserDialogInfo(
                                "Adding Vehicle",
                                fullMessage,
                                null,
                                ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                                "FrVehConDisBTVM:delExiDev():" + fullMessage,
                                null,
                                false
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    //region the names the discovery fragment calls these by
    val devicesLiveData: LiveData<ArrayList<VehicleConnectedDeviceBluetoothDevice>> get() = devices

    /**
     * Same result as getBluetoothState.
     */
    fun state() = getBluetoothState()

    fun doneSignal() = signalCompleted()

    /**
     * Forwards both arguments unchanged.
     */
    fun deleteExistingConnectionBeforeLinking(whichDevice: VehicleConnectedDevice, listOfVehicleIdsAlreadyConnectedToThisDevice: List<String>) =
        deleteExistingConnectedDeviceBeforeLinkingNew(whichDevice, listOfVehicleIdsAlreadyConnectedToThisDevice)
    //endregion

    /** The list's state before any scan: the progress shown or not. */
    private fun setInitialState(loading: Boolean) = setLoading(loading)
}
