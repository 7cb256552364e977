/*
 * Drives a step-by-step walkthrough for one item, the Bluetooth setup test for a vehicle, as a
 * state machine keyed on the identifier of the view being shown. setData launches it. After that,
 * button presses, tapped text and Bluetooth or trip broadcasts from CommunicationWalkthrough all
 * pass through handleButtonPress, which maps the button for the current view, triggers any
 * navigation and asks WalkthroughHelper for the next view. showView records that view's
 * identifier, logs it, posts the view and its step number, and starts or stops a 60-tick
 * countdown. Devices reported as not linked to any vehicle collect in pendingDevices until the
 * user keeps or replaces the vehicle's device.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.bluetooth.BluetoothHelper2
import app.device.DeviceHelper
import app.event.Event
import app.model2.WalkthroughBroadcastMessage
import app.model2.WalkthroughView
import permissions.PermissionHelper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.brivevo.librarybluetooth.LibraryBluetoothHelperConnected
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothBluetoothState
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothConditionSimulation
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryWalkthrough
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumBluetoothStateIssue
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughButtonIdentifier
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughMaskArea
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughType
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewDisplayArea
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewIdentifier
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewToNavigateTo

class ActivityWalkthroughParentViewModel(private val context: Context) : ViewModel() {

    /**
     * Carries the step number, from 1 to 6, of the current Bluetooth setup view. postStepForView
     * derives it from viewIdentifier.
     */
    private val stepLiveData = MutableLiveData<Event<Int>>()
    val step: LiveData<Event<Int>> = stepLiveData

    /**
     * The identifier of the view last passed to showView, or null before the first one. Almost
     * every branch decision in this class reads it, navigateForButton does nothing while it is
     * null, and reset leaves it unchanged.
     */
    private var viewIdentifier: EnumWalkthroughViewIdentifier? = null

    /**
     * Although db is lazy, it is opened during construction, because the two repository
     * initializers below read it.
     */
    private val db: ProjectDatabase by lazy {
        ProjectDatabase.getDatabase(context.applicationContext)
    }
    private val walkthroughRepository = RepositoryWalkthrough(db, context.applicationContext)

    /**
     * Created by the first connectBluetooth call and dropped by reset or by a new launch in
     * setData, so the next query builds a fresh helper.
     */
    private var bluetoothHelper: LibraryBluetoothHelperConnected? = null

    val repoComm: CommunicationWalkthrough by lazy { CommunicationWalkthrough }
    private val deedsRepository = RepositoryDEEDS(db, context.applicationContext)

    /**
     * Together with walkthroughItemIdentifier, this identifies the current launch. setData only
     * relaunches when one of them differs, and reset returns them to None and empty so that the
     * next setData always launches.
     */
    private var walkthroughType: EnumWalkthroughType = EnumWalkthroughType.None
    private var walkthroughItemIdentifier: String = ""
    /**
     * Devices reported by not-linked broadcasts that the user has neither kept nor chosen, unique
     * by address and name together. A normal connect or disconnect broadcast empties it, and so
     * does updating the vehicle's device.
     */
    private val pendingDevices = mutableListOf<VehicleConnectedDeviceBluetoothDevice>()
    /**
     * Devices the user chose to keep with Keep. Later not-linked broadcasts for any of them are
     * ignored, so the user is not asked about them again.
     */
    private val linkedDevices = mutableListOf<VehicleConnectedDeviceBluetoothDevice>()

    val broadcastReceivedObserver: LiveData<Event<Boolean>> = MediatorLiveData<Event<Boolean>>().apply {
        // Each emission is handled first and then announced with Event(true), even when its
        // content is null, so observers always see the state after handling.
        addSource(repoComm.broadcastFlow) { action ->
            val value = action.peekContent()
            if (value != null) {
                handleBroadcastMessage(value)
            }

            //Tell observers that a broadcast was received
            val notification = Event(true)
            setValue(notification)
        }
    }
    /** broadcastReceivedObserver under the name the activity observes */
    val broadcastReceived: LiveData<Event<Boolean>> get() = broadcastReceivedObserver

    val maskArea: LiveData<Event<EnumWalkthroughMaskArea?>> = MediatorLiveData<Event<EnumWalkthroughMaskArea?>>().apply {
        // Mask-area and display-area events from CommunicationWalkthrough are passed on unchanged.
        addSource(repoComm.maskAreaFlow) { setValue(it) }
    }
    val showInDisplayArea: LiveData<Event<EnumWalkthroughViewDisplayArea?>> = MediatorLiveData<Event<EnumWalkthroughViewDisplayArea?>>().apply {
        addSource(repoComm.displayAreaFlow) { setValue(it) }
    }

    private val progressLiveData = MutableLiveData<Event<Pair<Int, Boolean>>>()
    /**
     * The progress for this viewModel to show on its parent activity
     */
    val progress: LiveData<Event<Pair<Int, Boolean>>> = progressLiveData

    private val closeLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Tells Activity Walkthrough to close
     */
    val close: LiveData<Event<Boolean>> = closeLiveData

    private val viewLiveData = MutableLiveData<Event<WalkthroughView>>()
    /**
     * Event to tell the parent activity to show the specified view to the user (or dismiss current view) in the content area container
     */
    val view: LiveData<Event<WalkthroughView>> = viewLiveData

    private val initialStepLiveData = MutableLiveData<Event<Int>>()
    /**
     * The initial step posted when a walkthrough is launched
     */
    val initialStep: LiveData<Event<Int>> = initialStepLiveData

    /**
     * Countdown state for the connect and disconnect views. Ticks run on the main looper one
     * second apart, elapsedSeconds counts the ticks done and totalSeconds is the length given to
     * startTimer. stopTimer resets all of them.
     */
    private var timerRunning: Boolean = false
    private var tickRunnable: Runnable? = null
    private var handler: Handler? = null
    private var elapsedSeconds = 0
    private var totalSeconds = 0

    init {
        // Puts the communication channel into walkthrough mode for the life of this view model.
        // Handling Close turns it off again with stopWalkthrough.
        repoComm.startWalkthrough()
    }

    override fun onCleared() {
        super.onCleared()

        // Removes any pending tick, so no countdown view is posted after the view model is
        // cleared.
        stopTimer()
    }

    /**
     * Maps a pressed button to the action for the current view, and may act first. Keep moves
     * pending devices to linked, and No on the device-confirm view reshows the not-linked view.
     * Ignore tells handleButtonPress to show nothing new, and unlisted views pass the button
     * through. Example: No on BluetoothSetupDisconnectFailDependency gives
     * SystemBluetoothVerifySetupDisconnect, while any other button there gives Close.
     */
    private fun resolveButtonIdentifier(whichButton: EnumWalkthroughButtonIdentifier, parameters: List<Pair<String, Any?>>?): EnumWalkthroughButtonIdentifier {
        when/*map*/(viewIdentifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailDependency -> {
                when/*map*/(whichButton) {
                    EnumWalkthroughButtonIdentifier.No -> {
                        //Pressing 'No' should show verify view
                        return if (viewIdentifier == EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency) EnumWalkthroughButtonIdentifier.SystemBluetoothVerifySetupConnect else EnumWalkthroughButtonIdentifier.SystemBluetoothVerifySetupDisconnect
                    }
                    else -> {
                        //Any other button should close ActivityWalkthrough
                        return EnumWalkthroughButtonIdentifier.Close
                    }
                }
            }
            // On the not-linked views, Yes is acted on by navigateForButton, which opens the
            // confirm view through promptConnectDevice. So here it must produce no view of its
            // own.
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle -> {
                when/*map*/(whichButton) {
                    EnumWalkthroughButtonIdentifier.Yes -> {
                        //Pressing 'Yes' should do nothing
                        return EnumWalkthroughButtonIdentifier.Ignore
                    }
                    EnumWalkthroughButtonIdentifier.Keep -> {
                        // Moving the pending devices to linked makes later not-linked broadcasts
                        // for them be ignored. The walkthrough then goes back to waiting for the
                        // connect.
                        moveDevicesToLinked()

                        return EnumWalkthroughButtonIdentifier.SystemBluetoothGoBackToWaitingForConnect
                    }
                    else -> {
                        return whichButton
                    }
                }
            }
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailNotLinkedToAnyVehicle -> {
                when/*map*/(whichButton) {
                    EnumWalkthroughButtonIdentifier.Yes -> {
                        //Pressing 'Yes' should do nothing
                        return EnumWalkthroughButtonIdentifier.Ignore
                    }
                    EnumWalkthroughButtonIdentifier.Keep -> {
                        moveDevicesToLinked()
                        return EnumWalkthroughButtonIdentifier.SystemBluetoothGoBackToWaitingForDisconnect
                    }
                    else -> {
                        return whichButton
                    }
                }
            }
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify -> {//Pressing VERIFY from these views must cause close
                when/*map*/(whichButton) {
                    EnumWalkthroughButtonIdentifier.Close, EnumWalkthroughButtonIdentifier.Verify -> {
                        // Verify maps to Close here. navigateForButton still gets the raw Verify,
                        // so for these views the Bluetooth verify FAQ opens before the walkthrough
                        // closes.
                        return EnumWalkthroughButtonIdentifier.Close
                    }
                    else -> {
                        return whichButton
                    }
                }
            }
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm -> {
                when/*map*/(whichButton) {
                    EnumWalkthroughButtonIdentifier.Yes -> {//Consider that user pressed Yes to link the new Bluetooth Device with this vehicle

                        // The device update itself is started by navigateForButton, which reads
                        // correctBluetoothDevice from the parameters. Only the waiting view is
                        // chosen here.
                        return EnumWalkthroughButtonIdentifier.SystemOneMoment
                    }
                    EnumWalkthroughButtonIdentifier.No -> {
                        //No goes back to the not-linked view for connect or disconnect
                        val isForConnect = parameters?.firstOrNull { p -> p.first == "isForConnect" }?.second as? Boolean ?: false

                        if (isForConnect)
                           // These calls go through handleButtonPress again and show the
                           // not-linked view themselves. Ignore is returned so that the outer call
                           // adds nothing more.
                           showNotLinkedConnect(pendingDevices)
                        else
                           showNotLinkedDisconnect(pendingDevices)

                        return EnumWalkthroughButtonIdentifier.Ignore
                    }
                    else -> {
                        return whichButton
                    }
                }
            }
            // From the final view and from the three launch-failure views, every button closes the
            // walkthrough.
            EnumWalkthroughViewIdentifier.BluetoothSetupDone -> {
                return EnumWalkthroughButtonIdentifier.Close
            }
            EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothPermission,
            EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothStateIssue,
            EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothNoConnectionConfigured -> {
                return EnumWalkthroughButtonIdentifier.Close
            }
            else -> {}
        }

        return whichButton
    }

    /**
     * For BluetoothChooseCorrectDevice, it acts only when correctBluetoothDevice holds a
     * VehicleConnectedDeviceBluetoothDevice; any other tap does nothing. A missing isForConnect
     * means the disconnect confirm.
     */
    fun onTextTapped(whichView: EnumWalkthroughViewTextTappableIdentifier, parameters: List<Pair<String, Any?>>?) {
        when (whichView) {
            EnumWalkthroughViewTextTappableIdentifier.BluetoothChooseCorrectDevice -> {
                //Use isForConnect to determine if the intended device is for a connect or disconnect operation
                val isForConnectParameter =  parameters?.firstOrNull { p -> p.first == "isForConnect" }
                val isForConnect = isForConnectParameter?.second as? Boolean ?: false

                //Use correctBluetoothDevice to determine to which device the user tapped
                val deviceParameter = parameters?.firstOrNull { p -> p.first == "correctBluetoothDevice" }
                val device = deviceParameter?.second
                if (device != null && device is VehicleConnectedDeviceBluetoothDevice) {
                    promptConnectDevice(device, isForConnect)
                }
            }
            else -> {}
        }
    }

    /**
     * The entry point for buttons the user presses. It looks up the vehicle name used by the next
     * view and passes no devices.
     */
    fun onButtonClicked(whichButton: EnumWalkthroughButtonIdentifier, parameters: List<Pair<String, Any?>>?) {
        //During an error, we don't care about what vehicle the walkthrough is for
        val vehicleName = if (viewIdentifier != EnumWalkthroughViewIdentifier.Error
                && viewIdentifier != EnumWalkthroughViewIdentifier.ErrorStopTripInProgressFirst)
            walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
        else
            null
        handleButtonPress(whichButton, parameters, vehicleName, null, null, null)
    }

    /**
     * Moves to the confirm view for a device the user picked, choosing the connect or disconnect
     * confirm button. The picked device reaches createNextView as connectedDevice, and the vehicle
     * name as the primary item name.
     */
    fun promptConnectDevice(device: VehicleConnectedDeviceBluetoothDevice, isForConnect: Boolean) {
        val vehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
        handleButtonPress(if (isForConnect) EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmConnect else EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmDisconnect,null, vehicleName, null, device, null)
    }

    // region Broadcast Messages
    fun handleBroadcastMessage(message: WalkthroughBroadcastMessage) {
        //Countdown ticks and clearing broadcasts are not logged
        if (message.messageType != EnumWalkthroughBroadcastMessageType.CountdownSecondsRemaining &&
            message.messageType != EnumWalkthroughBroadcastMessageType.ClearingBroadcasts) {
            deedsRepository.logDEED(ProjectConstants.EnumDEED.GEN, "WALKTHROUGH: Notification Received - ${message.messageType.value} Event")
        }

        // The vehicle id, device address and device name on the message are optional, and each
        // branch checks only the ones it needs. Every message type not listed below is ignored.
        val relatedVehicleId = message.relatedVehicleId
        val relatedBluetoothDeviceAddress = message.relatedBluetoothDeviceAddress
        val relatedBluetoothDeviceName = message.relatedBluetoothDeviceName
        when (message.messageType) {
            EnumWalkthroughBroadcastMessageType.BluetoothConnect -> {
                // A normal connect ends any not-linked episode, so the pending devices are
                // dropped. An id for another vehicle is shown as the wrong-vehicle failure. A null
                // id is treated as this vehicle.
                pendingDevices.clear()
                if (relatedVehicleId != null && relatedVehicleId != walkthroughItemIdentifier)
                    showConnectDependencyFailure(EnumWalkthroughBroadcastMessageType.BluetoothConnectNotCorrectVehicle, relatedVehicleId)
                else
                    handleBluetoothConnected()
            }
            EnumWalkthroughBroadcastMessageType.BluetoothConnectNotLinkedToAnyVehicle -> {
                //A device triggered a connection, but is not linked to any vehicle
                if (relatedBluetoothDeviceName != null && relatedBluetoothDeviceAddress != null) {
                    // Acts only when both name and address are known. A device the user already
                    // kept is ignored entirely. Otherwise it is added to pending once, and the
                    // not-linked view is reshown with every pending device. Example: two unknown
                    // devices connecting in turn leave two entries, and the view lists both.
                    val existingLinkedDevice = linkedDevices.firstOrNull { d -> d.address == relatedBluetoothDeviceAddress && d.name == relatedBluetoothDeviceName }
                    if (existingLinkedDevice == null) {
                        val existingDevice = pendingDevices.firstOrNull { d -> d.address == relatedBluetoothDeviceAddress && d.name == relatedBluetoothDeviceName }
                        if (existingDevice == null)
                            pendingDevices.add(VehicleConnectedDeviceBluetoothDevice(relatedBluetoothDeviceAddress, relatedBluetoothDeviceName))

                        showNotLinkedConnect(pendingDevices)
                    }
                }
            }
            EnumWalkthroughBroadcastMessageType.BluetoothConnectNotCorrectVehicle,
            EnumWalkthroughBroadcastMessageType.BluetoothConnectVehicleTriggerMismatch -> {
                // A report that names another vehicle is always shown as the wrong-vehicle
                // failure. Otherwise the message's own type decides which failure view appears.
                if (relatedVehicleId != null && relatedVehicleId != walkthroughItemIdentifier)
                    showConnectDependencyFailure(EnumWalkthroughBroadcastMessageType.BluetoothConnectNotCorrectVehicle, relatedVehicleId)
                else
                    showConnectDependencyFailure(message.messageType, relatedVehicleId)
            }
            EnumWalkthroughBroadcastMessageType.BluetoothConnectAutoLoggingSuspended,
            EnumWalkthroughBroadcastMessageType.BluetoothConnectNotEntitled,
            EnumWalkthroughBroadcastMessageType.BluetoothConnectNoLocationPermission -> {
                showConnectDependencyFailure(message.messageType, relatedVehicleId)
            }
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnect -> {
                // Same rules as for connect: pending devices are dropped, and an id for another
                // vehicle is shown as the wrong-vehicle failure.
                pendingDevices.clear()
                if (relatedVehicleId != null && relatedVehicleId != walkthroughItemIdentifier)
                    showDisconnectDependencyFailure(EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotCorrectVehicle, relatedVehicleId)
                else
                    handleBluetoothDisconnected()
            }
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotLinkedToAnyVehicle -> {
                //A device triggered a disconnection, but is not linked to any vehicle
                if (relatedBluetoothDeviceName != null && relatedBluetoothDeviceAddress != null) {
                    // Same handling as the connect case above, except that the disconnect variant
                    // of the not-linked view is shown.
                    val existingLinkedDevice = linkedDevices.firstOrNull { d -> d.address == relatedBluetoothDeviceAddress && d.name == relatedBluetoothDeviceName }
                    if (existingLinkedDevice == null) {
                        val existingDevice = pendingDevices.firstOrNull { d -> d.address == relatedBluetoothDeviceAddress && d.name == relatedBluetoothDeviceName }
                        if (existingDevice == null)
                            pendingDevices.add(VehicleConnectedDeviceBluetoothDevice(relatedBluetoothDeviceAddress, relatedBluetoothDeviceName))

                        showNotLinkedDisconnect(pendingDevices)
                    }
                }
            }
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnectVehicleTriggerMismatch,
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotCorrectVehicle -> {
                if (relatedVehicleId != null && relatedVehicleId != walkthroughItemIdentifier)
                    showDisconnectDependencyFailure(EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotCorrectVehicle, relatedVehicleId)
                else
                    showDisconnectDependencyFailure(message.messageType, relatedVehicleId)
            }
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNoLocationPermission,
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotEntitled,
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnectAutoLoggingSuspended,
            EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNoTripInProgress -> {
                showDisconnectDependencyFailure(message.messageType, relatedVehicleId)
            }
            EnumWalkthroughBroadcastMessageType.CountdownStarted,
            EnumWalkthroughBroadcastMessageType.CountdownSecondsRemaining -> {
                // Countdown messages only redraw the view while the disconnect countdown is
                // showing, passing relatedInt as the seconds remaining. The identifier does not
                // change, so showView does not log again.
                if (viewIdentifier == EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown) {
                    val newView = WalkthroughHelper.instance.createDisconnectSuccessCountdownView(
                            context,
                            hasTripInProgress = walkthroughRepository.hasTripInProgress(),
                            vehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier),
                            secondsRemaining = message.relatedInt
                    )
                    showView(newView)
                }
            }
            EnumWalkthroughBroadcastMessageType.TripInProgressStarted -> {
                // Once the trip starts, the view is rebuilt with the current trip state, and the
                // trip-in-progress area is masked so the user can find it.
                if (viewIdentifier == EnumWalkthroughViewIdentifier.BluetoothSetupConnectedSuccessTripInProgress) {
                    val vehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
                    val newView = WalkthroughHelper.instance.createConnectedSuccessTripInProgressView(context.applicationContext, hasTripInProgress = walkthroughRepository.hasTripInProgress(), vehicleName = vehicleName)
                    showView(newView)

                    repoComm.sendMaskArea(EnumWalkthroughMaskArea.TripTripInProgress)
                }
            }
            EnumWalkthroughBroadcastMessageType.TripInProgressStopped -> {
                // If the trip stops during the countdown, the view is redrawn with zero seconds
                // and the mask is cleared.
                if (viewIdentifier == EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown) {
                    val newView = WalkthroughHelper.instance.createDisconnectSuccessCountdownView(
                            context.applicationContext,
                            hasTripInProgress = walkthroughRepository.hasTripInProgress(),
                            vehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier),
                            secondsRemaining = 0,
                    )
                    showView(newView)

                    clearCommunicationState()
                }
            }
            else -> {}
        }
    }

    /**
     * When a connect for this vehicle arrives while a connect-phase view or the before-begin view
     * is showing, the walkthrough moves to the trip-in-progress view. That button also makes
     * navigateForButton open the trip logs. In other views the broadcast changes nothing.
     */
    private fun handleBluetoothConnected() {
        when/*map*/(viewIdentifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupBeforeBegin,
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmSucceeded,
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmFailed,
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnect,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFail,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify -> {
                handleButtonPress(EnumWalkthroughButtonIdentifier.SystemBluetoothTripsTripInProgress, null, walkthroughRepository.getVehicleName(walkthroughItemIdentifier), null, null, null)
            }
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * Shows the failure view for a connect that could not start a trip, but only while a
     * connect-phase view or the before-begin view is showing. Names get a leading 'the', with
     * fallbacks. Example: a related vehicle with no name and a selected vehicle named Car A give
     * 'one vehicle' and 'the Car A'.
     */
    private fun showConnectDependencyFailure(messageType: EnumWalkthroughBroadcastMessageType, relatedVehicleId: String?) {
        when/*map*/(viewIdentifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupConnect,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFail,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify,
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle,
            EnumWalkthroughViewIdentifier.BluetoothSetupBeforeBegin -> {
                when (messageType) {
                    EnumWalkthroughBroadcastMessageType.BluetoothConnectNotCorrectVehicle -> {
                        var vehicleName = if (relatedVehicleId != null) walkthroughRepository.getVehicleName(relatedVehicleId) else null
                        vehicleName = if (vehicleName != null) "the $vehicleName" else "one vehicle"
                        val selectedVehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
                        val selectedVehicleName2 = if (selectedVehicleName != null) "the $selectedVehicleName" else "another vehicle"
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotCorrectVehicle, null, vehicleName, selectedVehicleName2, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothConnectVehicleTriggerMismatch -> {
                        val selectedVehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
                        // Without a stored name, the single name passed is the word "vehicle".
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectVehicleTriggerMismatch, null, selectedVehicleName ?: "vehicle", null, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothConnectAutoLoggingSuspended -> {
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectAutoLoggingSuspended, null, null, null, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothConnectNotEntitled -> {
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotEntitled, null, null, null, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothConnectNoLocationPermission -> {
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNoLocationPermission, null, null, null, null, null)
                    }
                    else -> {}
                }
            }
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * Shows the not-linked view for a connect. It passes the vehicle's configured device and every
     * pending device, so the user can keep the configured one or pick another.
     */
    private fun showNotLinkedConnect(pendingDevices: MutableList<VehicleConnectedDeviceBluetoothDevice>) {
        val selectedVehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
        val selectedVehicleName2 = if (selectedVehicleName != null) "the $selectedVehicleName" else "this vehicle"
        val connectedDevice = walkthroughRepository.getVehicleConnectedDeviceBluetooth(walkthroughItemIdentifier)
        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemSetupFailureBluetoothConnectNotLinkedToAnyVehicle, null, selectedVehicleName2, null, connectedDevice, pendingDevices)
    }

    /**
     * A disconnect for this vehicle during a disconnect-phase view, or while the trip-in-progress
     * view is showing, moves on to the countdown view. navigateForButton then opens the trip logs
     * with the trip-in-progress area masked.
     */
    private fun handleBluetoothDisconnected() {
        when/*map*/(viewIdentifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFail,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailDependency,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailNotLinkedToAnyVehicle,
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectedSuccessTripInProgress -> handleButtonPress(EnumWalkthroughButtonIdentifier.SystemBluetoothTripsCountdown, null, walkthroughRepository.getVehicleName(walkthroughItemIdentifier), null, null, null)
            else -> {
            }
        }
    }

    /**
     * Unlike the connect variant, this clears the mask area first, in every view, before deciding
     * whether to show anything. The parameter holds the broadcast type whatever its name says, and
     * the name fallbacks work as in showConnectDependencyFailure.
     */
    private fun showDisconnectDependencyFailure(disconnectFailNotCorrectVehicle: EnumWalkthroughBroadcastMessageType, relatedVehicleId: String?) {
        clearCommunicationState()

        when/*map*/(viewIdentifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFail,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailDependency,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailNotLinkedToAnyVehicle,
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify -> {
                when (disconnectFailNotCorrectVehicle) {
                    EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotCorrectVehicle -> {
                        var vehicleName = if (relatedVehicleId != null) walkthroughRepository.getVehicleName(relatedVehicleId) else null
                        vehicleName = if (vehicleName != null) "the $vehicleName" else "one vehicle"
                        val selectedVehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
                        val selectedVehicleName2 = if (selectedVehicleName != null) "the $selectedVehicleName" else "another vehicle"
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotCorrectVehicle, null, vehicleName, selectedVehicleName2, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothDisconnectVehicleTriggerMismatch -> {
                        val selectedVehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectVehicleTriggerMismatch, null, selectedVehicleName ?: "vehicle", null, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothDisconnectAutoLoggingSuspended -> {
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectAutoLoggingSuspended, null, null, null, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNoLocationPermission -> {
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNoLocationPermission, null, null, null, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNotEntitled -> {
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotEntitled, null, null, null, null, null)
                    }
                    EnumWalkthroughBroadcastMessageType.BluetoothDisconnectNoTripInProgress -> {
                        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNoTripInProgress, null, null, null, null, null)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * The disconnect counterpart of showNotLinkedConnect, passing the same configured device and
     * pending list.
     */
    private fun showNotLinkedDisconnect(pendingDevices: MutableList<VehicleConnectedDeviceBluetoothDevice>) {
        val selectedVehicleName = walkthroughRepository.getVehicleName(walkthroughItemIdentifier)
        val selectedVehicleName2 = if (selectedVehicleName != null) "the $selectedVehicleName" else "this vehicle"
        val connectedDevice = walkthroughRepository.getVehicleConnectedDeviceBluetooth(walkthroughItemIdentifier)
        handleButtonPress(EnumWalkthroughButtonIdentifier.SystemSetupFailureBluetoothDisconnectNotLinkedToAnyVehicle, null, selectedVehicleName2, null, connectedDevice, pendingDevices)
    }
    // endregion

    /**
     * Posts the given progress
     */
    fun postProgress(progress: Int, friendlyTitles: Boolean) {
        // Uses postValue, so it can be called off the main thread. If several values are posted
        // before delivery, observers only receive the last one.
        progressLiveData.postValue(Event(Pair(progress, friendlyTitles)))
    }

    fun postInitialStep() {
        // BluetoothSetup starts at 6, the highest step postStepForView posts for it. None gives 0,
        // and nothing is posted.
        val step = when (walkthroughType) {
            EnumWalkthroughType.BluetoothSetup -> 6
            EnumWalkthroughType.None -> 0
        }
        if (step > 0) initialStepLiveData.postValue(Event(step)) //Only post if step is actually bigger than 0
    }

    /**
     * Written through logInfo rather than as a DEED entry, unlike the view and button logs.
     */
    fun logError(errorMessage: String) {
        deedsRepository.logInfo(errorMessage)
    }

    fun showView(view: WalkthroughView, isSetByTimer: Boolean = false) {
        // Logged only when the identifier changes, so redraws of the same view, such as countdown
        // ticks, are not logged twice.
        if (view.identifier != viewIdentifier) logViewShown(view.identifier)

        // Must be set before postStepForView and startOrStopTimer, because both read the current
        // view.
        viewIdentifier = view.identifier
        when (view.identifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupDone -> clearCommunicationState()
            else -> {
                //Do nothing
            }
        }
        // postValue lets broadcasts, delayed work and repository callbacks show views from any
        // thread.
        viewLiveData.postValue(Event(view))
        postStepForView()

        //Only change the timer status if the view is not being set by the timer
        if (!isSetByTimer) startOrStopTimer(view.identifier)
    }

    /**
     * The when is an expression over the enum, so every view identifier needs a text here. A new
     * identifier will not compile until it gets a line.
     */
    private fun logViewShown(identifier: EnumWalkthroughViewIdentifier) {
        val viewShownError = when (identifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupBeforeBegin -> "Bluetooth must be DISCONNECTED before you begin."
            EnumWalkthroughViewIdentifier.BluetoothSetupConnect -> "Turn on your vehicle. Wait for Bluetooth to connect."
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency -> "Bluetooth Connected but Failed Dependency."
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle -> "Bluetooth Connected but Vehicle Bluetooth Connection may be incorrect."
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectedSuccessTripInProgress -> "Bluetooth Connected Success. See Trip In Progress below (on Trips Screen)."
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectFail -> "User pressed next before Bluetooth Connect received. Asking: Have you connected your phone to your vehicle's Bluetooth connection?"
            EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify -> "Not Receiving Bluetooth Connect. Verify your Setup"
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm -> "Are you sure this new Bluetooth connection represents your vehicle connection?"
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmFailed -> "Something went wrong while updating new Bluetooth connection on vehicle. Please try manually via vehicles, alternatively contact support."
            EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmSucceeded -> "Updated new Bluetooth connection for vehicle. Switch vehicle off, Bluetooth must disconnect. Press next when ready to restart test."
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect -> "Switch off your vehicle. Wait for Bluetooth to Disconnect."
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailDependency -> "Bluetooth Disconnected but Failed Dependency."
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailNotLinkedToAnyVehicle -> "Bluetooth Disconnected but Vehicle Bluetooth Connection may be incorrect."
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown -> "Bluetooth Disconnected Success. See countdown below (on Trips Screen). WAIT for countdown."
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFail -> "User pressed next before Bluetooth Disconnect received. Asking: Have you disconnected your phone from your vehicle's bluetooth connection?"
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify -> "Not Receiving Bluetooth Disconnect. Verify your Setup"
            EnumWalkthroughViewIdentifier.BluetoothSetupDone -> "Trip Discarded Alert showing in background. If steps didn't go as expected, tap Verify."
            EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothPermission -> "You have not granted Bluetooth Permission. Tap Permissions to fix this."
            EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothStateIssue -> "Bluetooth is OFF or NOT SUPPORTED. If OFF, turn ON then try again."
            EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothNoConnectionConfigured -> "This vehicle does not have a Bluetooth Vehicle Connection. Edit your vehicle and add one, then try again"
            EnumWalkthroughViewIdentifier.Error -> "Something went wrong. Please try again."
            EnumWalkthroughViewIdentifier.ErrorStopTripInProgressFirst -> "Please end the current Trip In Progress before starting this walkthrough"
            EnumWalkthroughViewIdentifier.OneMoment -> "Progress indicator...."
        }
        deedsRepository.logDEED(ProjectConstants.EnumDEED.GEN, "WALKTHROUGH: Showing user view - $viewShownError")
    }

    /**
     * Clears the launch state, timer, both device lists, the Bluetooth helper and the mask, but
     * keeps the shown view identifier. The Close branch of handleButtonPress calls it.
     */
    fun reset() {
        walkthroughType = EnumWalkthroughType.None
        walkthroughItemIdentifier = ""

        stopTimer()

        pendingDevices.clear()
        linkedDevices.clear()

        bluetoothHelper = null

        clearCommunicationState()
    }

    // region Bluetooth
    /**
     * Determines whether the device has already been granted the necessary bluetooth permission
     */
    fun hasBluetoothPermission(): Boolean {
        // Non-Bluetooth walkthroughs need no permission and report true, so the launch view is not
        // blocked. From API 31 the runtime permission checked is BluetoothConnect, and below that
        // the older Bluetooth permission.
        if (walkthroughType != EnumWalkthroughType.BluetoothSetup) return true
        return if (DeviceHelper.instance.isApi31OrHigher())
            PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.BluetoothConnect, context.applicationContext)
        else
            PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.Bluetooth, context.applicationContext)
    }

    /**
     * Determines whether the device is in a good state to be able to try to connect to a Bluetooth device
     */
    fun getBluetoothStateIssue(): EnumBluetoothStateIssue? {
        // A new BluetoothHelper2 is built on each call, only to read the adapter state. Unknown is
        // treated like Enabled, so only an adapter that is off or unsupported blocks the launch.
        if (walkthroughType != EnumWalkthroughType.BluetoothSetup) return null

        val bluetoothHelper = BluetoothHelper2(context.applicationContext)

        val state = bluetoothHelper.getBluetoothState()

        return when (state) {
            LibraryBluetoothBluetoothState.Enabled -> null //do nothing
            LibraryBluetoothBluetoothState.NotEnabled -> EnumBluetoothStateIssue.Off
            LibraryBluetoothBluetoothState.NotSupported -> EnumBluetoothStateIssue.NotSupported
            LibraryBluetoothBluetoothState.Unknown -> null //do nothing
        }
    }

    /**
     * Does this vehicle have an identified bluetooth device associated with it?
     */
    fun hasVehicleDevice(): Boolean {
        // True for non-Bluetooth walkthroughs. Otherwise it is true only when the repository has a
        // connected device stored for this vehicle.
        if (walkthroughType != EnumWalkthroughType.BluetoothSetup) return true
        val connectedDevice = walkthroughRepository.getVehicleConnectedDeviceBluetooth(walkthroughItemIdentifier)
        return connectedDevice != null
    }

    /**
     * Checks the Bluetooth connection for the specified device (not a vehicle - just the device)
     */
    fun connectBluetooth(deviceInformation: VehicleConnectedDeviceBluetoothDevice, completion: (Boolean, VehicleConnectedDeviceBluetoothDevice?) -> Unit) {
        // The helper and its callback are built once and reused until reset() or a new launch in setData drops the helper.
        // The completion and device given to the first call are the ones bound to it.
        if (bluetoothHelper == null) {
            bluetoothHelper = LibraryBluetoothHelperConnected(context, DeviceCheckCallback(completion, deviceInformation, this))
        }

        // A query runs on every call and reuses the existing helper.
        bluetoothHelper?.queryConnectedDevices(LibraryBluetoothConditionSimulation.None)
    }
    // endregion

    private fun clearCommunicationState() {
        // Only the mask area is cleared here; the device lists and the timer are left alone.
        repoComm.clearMaskArea()
    }

    /**
     * Called for Keep. Every pending device becomes linked, and because a device is only added to
     * pending when it is not already linked, linked gets no duplicates this way.
     */
    fun moveDevicesToLinked() {
        linkedDevices.addAll(pendingDevices)
        pendingDevices.clear()
    }

    /**
     * Launches the specified walkthrough type for the specified item identifier
     */
    fun setData(walkthroughType: EnumWalkthroughType, walkthroughItemIdentifier: String) {
        // Repeating a launch with the same type and item does nothing: no log, no view and no
        // reset of the device lists.
        if (walkthroughType != this.walkthroughType || walkthroughItemIdentifier != this.walkthroughItemIdentifier) {
            // The type is stored before the trip check, but the item identifier only when no trip
            // is in progress. So after the stop-trip error view, calling again with the same
            // arguments normally launches anew.
            this.walkthroughType = walkthroughType

            deedsRepository.logDEED(ProjectConstants.EnumDEED.GEN, "WALKTHROUGH: Launching - ${walkthroughType.value}")

            //Reset any devices that have already been pending or linked
            pendingDevices.clear()
            linkedDevices.clear()

            bluetoothHelper = null

            clearCommunicationState()

            //Always check first if there is trip in progress
            if (walkthroughRepository.hasTripInProgress()) {
                //There is trip in progress and we need to give the user a chance to stop it before continuing this walkthrough
                logError("End current trip in progress before launching walkthrough for type: ${walkthroughType.value}")

                showView(WalkthroughHelper.instance.createErrorStopTripInProgressFirstView(context.applicationContext))

                // The error view posts no step of its own, so postInitialStep supplies one.
                postInitialStep()
            }
            else {

                this.walkthroughItemIdentifier = walkthroughItemIdentifier

                postInitialStep()

                // Only Bluetooth setup needs the device query. Other types go straight to the
                // launch view with no connection and no device.
                if (walkthroughType == EnumWalkthroughType.BluetoothSetup) {
                    //Before we know for sure what view should be shown to the user, show view that notifies user that we are doing some work
                    showView(WalkthroughHelper.instance.createOneMomentView("One moment...", "Initializing Walkthrough..."))

                    //Check the vehicle's Bluetooth device after a short delay
                    DeviceHelper.instance.runDelayed(2000) {
                        // The item identifier is read again when the delay ends, so a reset or a
                        // new launch in between changes which vehicle's device is queried.
                        // showLaunchView still gets the type and item captured at launch.
                        val deviceInformation = walkthroughRepository.getVehicleConnectedDeviceBluetooth(this.walkthroughItemIdentifier)
                        if (deviceInformation != null) {
                            // The callback's connected state and device decide which launch view
                            // appears.
                            connectBluetooth(deviceInformation) { isBluetoothConnected, connectedDevice ->
                                showLaunchView(walkthroughType, walkthroughItemIdentifier, isBluetoothConnected, connectedDevice)
                            }
                        }
                        else {
                            //No Bluetooth device configured for this vehicle
                            showLaunchView(walkthroughType, walkthroughItemIdentifier, false, null)
                        }
                    }
                }
                else {
                    showLaunchView(walkthroughType, walkthroughItemIdentifier, false, null)
                }
            }
        }
    }

    /** setData under the name the activity starts a walkthrough with */
    fun startWalkthrough(walkthroughType: EnumWalkthroughType, walkthroughItemIdentifier: String) = setData(walkthroughType, walkthroughItemIdentifier)

    /**
     * WalkthroughHelper chooses the first view from the permission, adapter state,
     * configured-device and connection checks. A null result is logged and replaced with the error
     * view.
     */
    fun showLaunchView(type: EnumWalkthroughType, itemIdentifier: String, isBluetoothConnected: Boolean, deviceInformation: VehicleConnectedDeviceBluetoothDevice?) {
        //Launch view for this specific item
        val vehicleName = walkthroughRepository.getVehicleName(itemIdentifier)

        val firstWalkthroughView = WalkthroughHelper.instance.createLaunchView(context.applicationContext, type, vehicleName, hasBluetoothPermission(), getBluetoothStateIssue(), hasVehicleDevice(), isBluetoothConnected, deviceInformation)
        if (firstWalkthroughView != null) {
            showView(firstWalkthroughView)
        }
        else {
            logError("No launch view for walkthrough type: ${type.value}")
            showView(WalkthroughHelper.instance.createErrorView())
        }
    }

    /**
     * Updates the countdown view for the current timer second
     */
    private fun updateTimerView(newSecond: Int, isLastSecond: Boolean) {
        // Redraws the countdown for the connect or disconnect view. On the last tick the expired
        // view is shown and newSecond goes unused. isLastSecond is also passed as isSetByTimer, so
        // the last tick leaves the timer alone. Other ticks let showView call startOrStopTimer,
        // and startTimer does nothing while timerRunning is true.
        when (viewIdentifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupConnect -> {
                if (isLastSecond)
                    showView(WalkthroughHelper.instance.createConnectTimeExpiredView(context.applicationContext), isLastSecond) //Time has expired
                else
                    showView(WalkthroughHelper.instance.createConnectCountdownView(context.applicationContext, newSecond), isLastSecond) //Time left
            }
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect -> {
                if (isLastSecond)
                    showView(WalkthroughHelper.instance.createDisconnectTimeExpiredView(context.applicationContext), isLastSecond) //Time has expired
                else
                    showView(WalkthroughHelper.instance.createDisconnectCountdownView(context.applicationContext, walkthroughRepository.getVehicleName(walkthroughItemIdentifier), newSecond), isLastSecond) //Time left
            }
            else -> {}
        }
    }

    /**
     * Ignored while a countdown is already running. elapsedSeconds is not reset here; stopTimer
     * resets it. The first tick comes one second after the start.
     */
    fun startTimer(countingDownSeconds: Int) {
        if (!timerRunning) {
            timerRunning = true
            totalSeconds = countingDownSeconds

            tickRunnable = Runnable { onTimerTick() }
            handler = Handler(Looper.getMainLooper())

            tickRunnable?.let {
                handler?.postDelayed(it, 1000)
            }
        }
    }

    /**
     * Each tick shows totalSeconds minus elapsedSeconds and then counts up. Example with 60: the
     * ticks show 60 down to 1, and the 61st tick, about 61 seconds after the start, finds 60
     * elapsed, stops the timer and shows the expired view.
     */
    private fun onTimerTick() {
        if (elapsedSeconds >= totalSeconds) {
            // stopTimer runs before this update, so elapsedSeconds is already 0 and totalSeconds
            // is what gets passed. The expired views do not use it.
            stopTimer()
            updateTimerView(totalSeconds - elapsedSeconds, true)
        } else {
            updateTimerView(totalSeconds - elapsedSeconds, false)
            elapsedSeconds++
            tickRunnable?.let { runnable -> handler?.postDelayed(runnable, 1000) }
        }
    }

    /**
     * Maps the current view to a step from 1 to 6 for Bluetooth setup. Views such as OneMoment and
     * the error views post nothing, so the step last posted stays.
     */
    fun postStepForView() {
        when(walkthroughType) {
            EnumWalkthroughType.None -> {}
            EnumWalkthroughType.BluetoothSetup -> {
                when (viewIdentifier) {
                    EnumWalkthroughViewIdentifier.BluetoothSetupBeforeBegin,
                    EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothPermission,
                    EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothStateIssue,
                    EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothNoConnectionConfigured -> stepLiveData.postValue(Event(1))
                    EnumWalkthroughViewIdentifier.BluetoothSetupConnect,
                    EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmSucceeded,
                    EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmFailed,
                    EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm,
                    EnumWalkthroughViewIdentifier.BluetoothSetupConnectFail,
                    EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency,
                    EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle,
                    EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify -> stepLiveData.postValue(Event(2))
                    EnumWalkthroughViewIdentifier.BluetoothSetupConnectedSuccessTripInProgress -> stepLiveData.postValue(Event(3))
                    EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect,
                    EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFail,
                    EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailDependency,
                    EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailNotLinkedToAnyVehicle,
                    EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify -> stepLiveData.postValue(Event(4))
                    EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown -> stepLiveData.postValue(Event(5))
                    EnumWalkthroughViewIdentifier.BluetoothSetupDone -> stepLiveData.postValue(Event(6))
                    else -> {}
                }
            }
        }
    }

    /**
     * Both countdown views run for 60 ticks. Any other view stops a running countdown.
     */
    fun startOrStopTimer(viewIdentifier: EnumWalkthroughViewIdentifier) {
        when (viewIdentifier) {
            EnumWalkthroughViewIdentifier.BluetoothSetupConnect -> startTimer(60)
            EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect -> startTimer(60)
            else -> stopTimer()
        }
    }

    /**
     * The pending tick is removed before the handler is dropped, so no stale tick fires.
     * elapsedSeconds returns to 0 so the next countdown counts from the start.
     */
    private fun stopTimer() {
        tickRunnable?.let { runnable ->
            handler?.removeCallbacks(runnable)
        }
        handler = null
        tickRunnable = null
        elapsedSeconds = 0
        timerRunning = false
    }

    /**
     * Saves the chosen device as the vehicle's device. Pending devices are dropped and the chosen
     * one leaves the linked list, so later not-linked reports for it are no longer ignored. The
     * repository callback then shows the succeeded or failed view through handleButtonPress.
     */
    fun updateVehicleConnectedDeviceResumeWhenDone(correctBluetoothDevice: VehicleConnectedDeviceBluetoothDevice) {
        pendingDevices.clear()
        linkedDevices.removeIf { d ->
            d.address == correctBluetoothDevice.address && d.name == correctBluetoothDevice.name
        }
        walkthroughRepository.updateVehicleConnectedBluetoothDevice(walkthroughItemIdentifier, correctBluetoothDevice) { success ->
            if (success) {
                handleButtonPress(EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmSucceeded, null, walkthroughRepository.getVehicleName(walkthroughItemIdentifier), null, correctBluetoothDevice, null)
            }
            else {
                handleButtonPress(EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmFailed, null, walkthroughRepository.getVehicleName(walkthroughItemIdentifier), null, correctBluetoothDevice, null)
            }
        }
    }

    /**
     * resolveButtonIdentifier maps the button and may act by itself. navigateForButton then acts
     * on the unmapped button, and unless the result is Ignore, it is logged and either closes the
     * walkthrough or builds the next view. Example: Yes on
     * BluetoothSetupConnectFailNotLinkedToAnyVehicle maps to Ignore, while navigateForButton calls
     * promptConnectDevice, whose nested call shows the confirm view.
     */
    fun handleButtonPress(whichButton: EnumWalkthroughButtonIdentifier, parameters: List<Pair<String, Any?>>? = null, primaryItemName: String? = null, secondaryItemName: String? = null, connectedDevice: VehicleConnectedDeviceBluetoothDevice? = null, deviceInformation: List<VehicleConnectedDeviceBluetoothDevice>? = null) {
        val mappedButton = resolveButtonIdentifier(whichButton, parameters)

        navigateForButton(whichButton, parameters)

        if (mappedButton != EnumWalkthroughButtonIdentifier.Ignore) {
            logButtonAction(mappedButton)

            when (mappedButton) {
                EnumWalkthroughButtonIdentifier.Close -> {
                    // The walkthrough is stopped and the state cleared before the activity is told
                    // to close.
                    repoComm.stopWalkthrough()
                    reset()

                    val notification = Event(true)
                    closeLiveData.postValue(notification)
                }
                else -> {
                    // If no view is showing, or WalkthroughHelper has no view for this
                    // view-and-button pair, the case is logged and the error view is shown.
                    val newView = if (viewIdentifier != null) WalkthroughHelper.instance.createNextView(context.applicationContext, viewIdentifier!!, mappedButton, walkthroughRepository.hasTripInProgress(), primaryItemName, secondaryItemName, null, connectedDevice, deviceInformation) else null
                    if (newView != null) {
                        showView(newView)
                    }
                    else {
                        logError("No next view for current view: ${viewIdentifier?.value ?: "Null"} and button: ${mappedButton.value}")
                        showView(WalkthroughHelper.instance.createErrorView())
                    }
                }
            }
        }
    }

    /**
     * Applies the side effects a button has outside this view, chosen from the raw button and the
     * current view. Most of them call navigateTo with the walkthrough's item identifier.
     */
    private fun navigateForButton(whichButton: EnumWalkthroughButtonIdentifier, parameters: List<Pair<String, Any?>>?) {
        if (viewIdentifier != null) { //Nothing to navigate while no view is showing
            when/*map*/ (whichButton){
                EnumWalkthroughButtonIdentifier.ShowMe -> {
                    when/*map*/(viewIdentifier) {
                        EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown -> {
                            clearCommunicationState()
                            repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.AutoLoggingErrors, null, EnumWalkthroughViewDisplayArea.Bottom, null, walkthroughItemIdentifier)
                        }
                        else -> {/*do nothing*/}
                    }
                }
                EnumWalkthroughButtonIdentifier.AppPermissions -> {
                    repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.AppPermissions, null, null, null, walkthroughItemIdentifier)
                }
                EnumWalkthroughButtonIdentifier.SettingsGlobal -> {
                    repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.SettingsGlobal, null, null, null, walkthroughItemIdentifier)
                }
                EnumWalkthroughButtonIdentifier.Verify -> {
                    when/*map*/(viewIdentifier) {
                        EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify,
                        EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency,
                        EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify,
                        EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailDependency,
                        EnumWalkthroughViewIdentifier.BluetoothSetupDone -> {
                            repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.FAQs, null, null, ProjectConstants.EnumFAQItemIdentifier.BluetoothVerify, walkthroughItemIdentifier)
                        }
                        else -> {/*do nothing*/}
                    }
                }
                EnumWalkthroughButtonIdentifier.SystemNext -> {
                    when/*map*/(viewIdentifier) {
                        EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown -> {
                            //Navigate to AutoLoggingErrors from the countdown view
                            clearCommunicationState()
                            repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.AutoLoggingErrors, null, EnumWalkthroughViewDisplayArea.Bottom, null, walkthroughItemIdentifier)
                        }
                        else -> {/*do nothing*/}
                    }
                }
                EnumWalkthroughButtonIdentifier.SystemBluetoothTripsCountdown -> {
                    // The trip logs open with the trip-in-progress area masked, to match the
                    // countdown step.
                    repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.TripLogs, EnumWalkthroughMaskArea.TripTripInProgress, null, null, walkthroughItemIdentifier)
                }
                EnumWalkthroughButtonIdentifier.SystemBluetoothTripsTripInProgress -> {
                    repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.TripLogs, null, null, null, walkthroughItemIdentifier)
                }
                EnumWalkthroughButtonIdentifier.SystemTroubleshoot -> {
                    repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.TroubleshootTripLogging, null, null, null, walkthroughItemIdentifier)
                }
                EnumWalkthroughButtonIdentifier.SystemVehicles -> {
                    repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.Vehicles, null, null, null, walkthroughItemIdentifier)
                }
                EnumWalkthroughButtonIdentifier.SystemValueProposition -> {
                    repoComm.navigateTo(EnumWalkthroughViewToNavigateTo.ValueProposition, null, null, null, walkthroughItemIdentifier)
                }
                EnumWalkthroughButtonIdentifier.Yes -> {
                    when/*map*/(viewIdentifier) {
                        //During the BluetoothChooseNewConnectedDeviceConfirm, clicking 'Yes' must cause the selected device to be updated to the new vehicle
                        EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm -> {
                            val correctBluetoothDeviceParameter = parameters?.firstOrNull { p -> p.first == "correctBluetoothDevice"}
                            val correctBluetoothDevice = correctBluetoothDeviceParameter?.second
                            // The type check also skips a parameter that is present but holds
                            // another kind of value.
                            if (correctBluetoothDevice != null && correctBluetoothDevice is VehicleConnectedDeviceBluetoothDevice) {
                                updateVehicleConnectedDeviceResumeWhenDone(correctBluetoothDevice)
                            }
                        }
                        EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle,
                        EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailNotLinkedToAnyVehicle -> {
                            //Pressing YES asks the user to confirm the chosen device
                            val correctBluetoothDeviceParameter = parameters?.firstOrNull { p -> p.first == "correctBluetoothDevice"}
                            val correctBluetoothDevice = correctBluetoothDeviceParameter?.second
                            if (correctBluetoothDevice != null && correctBluetoothDevice is VehicleConnectedDeviceBluetoothDevice) {
                                // The confirm view gets the connect or disconnect variant
                                // according to which not-linked view was showing.
                                promptConnectDevice(correctBluetoothDevice, viewIdentifier == EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle)
                            }
                        }
                        else -> {}
                    }
                }
                else                                                    -> {/*do nothing*/
                }
            }
        }
    }

    /**
     * Turns the mapped button into a DEED log line: true marks a tap by the user and false a
     * system action. Buttons that are not listed are logged as user taps with empty text.
     */
    private fun logButtonAction(mappedButton: EnumWalkthroughButtonIdentifier) {
        var actionToLog = ""
        val userAction = when/*map*/(mappedButton) {
            EnumWalkthroughButtonIdentifier.Close -> { actionToLog="Close"; true }
            EnumWalkthroughButtonIdentifier.AppPermissions -> { actionToLog="App Permissions"; true }
            EnumWalkthroughButtonIdentifier.SettingsGlobal -> { actionToLog="Settings (Global)"; true }
            EnumWalkthroughButtonIdentifier.Next -> { actionToLog="Next"; true }
            EnumWalkthroughButtonIdentifier.ShowMe -> { actionToLog="Show Me"; true }
            EnumWalkthroughButtonIdentifier.No -> { actionToLog = "No"; true }
            EnumWalkthroughButtonIdentifier.Preferences -> { actionToLog = "Preferences"; true }
            // These buttons come from No on a dependency-failure view, so they log the text "No",
            // but as a system action.
            EnumWalkthroughButtonIdentifier.SystemBluetoothVerifySetupConnect -> { actionToLog = "No"; false }
            EnumWalkthroughButtonIdentifier.SystemBluetoothVerifySetupDisconnect -> { actionToLog = "No"; false }
            EnumWalkthroughButtonIdentifier.SystemOneMoment -> { actionToLog = "Asking user to wait one moment while processing is done."; false }
            EnumWalkthroughButtonIdentifier.SystemNext -> { actionToLog = "To Next View"; false }
            EnumWalkthroughButtonIdentifier.SystemTroubleshoot -> { actionToLog = "Navigate to Troubleshoot Trip Logging"; true }
            EnumWalkthroughButtonIdentifier.SystemVehicles -> { actionToLog = "Navigate to Vehicles"; false }
            EnumWalkthroughButtonIdentifier.SystemValueProposition -> { actionToLog = "Showing Value Proposition"; false }
            EnumWalkthroughButtonIdentifier.SystemBluetoothTripsCountdown -> { actionToLog = "Next show Disconnect Validate Countdown"; false }
            EnumWalkthroughButtonIdentifier.SystemBluetoothTripsTripInProgress -> { actionToLog = "Next show Trip In Progress"; false }
            EnumWalkthroughButtonIdentifier.Verify -> { actionToLog = "Verify"; true }
            EnumWalkthroughButtonIdentifier.Yes -> { actionToLog = "Yes"; true }
            EnumWalkthroughButtonIdentifier.Keep -> { actionToLog = "Keep"; true }
            EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmConnect, EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmDisconnect -> { actionToLog = "User chose different Bluetooth connection for vehicle."; true }
            EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmSucceeded -> { actionToLog = "Update Succeeded. To restart this test, switch vehicle OFF so Bluetooth DISCONNECTS. Tap NEXT when ready."; false }
            EnumWalkthroughButtonIdentifier.SystemBluetoothGoBackToWaitingForConnect,
            EnumWalkthroughButtonIdentifier.SystemBluetoothGoBackToWaitingForDisconnect -> { actionToLog = "User wants to keep current configuration for Bluetooth connection."; true }
            EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmFailed -> { actionToLog = "Update Failed. Could not link chosen Bluetooth Connection to vehicle."; false }
            EnumWalkthroughButtonIdentifier.SystemSetupFailureBluetoothConnectNotLinkedToAnyVehicle -> { actionToLog = "Dependency Failure: Bluetooth Connected but Bluetooth Device is not linked to any vehicle."; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectAutoLoggingSuspended -> { actionToLog = "Dependency Failure: Bluetooth Connected but Automatic logging suspended"; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNoLocationPermission -> { actionToLog = "Dependency Failure: Bluetooth Connected but Location Permission Insufficient"; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotEntitled -> { actionToLog = "Dependency Failure: Bluetooth Connected but Not Entitled"; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotCorrectVehicle -> { actionToLog = "Dependency Failure: Bluetooth Connected but Vehicle is not the same Vehicle this Walkthrough is testing for."; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectVehicleTriggerMismatch -> { actionToLog = "Dependency Failure: Bluetooth Connected but Vehicle Trigger is not Bluetooth"; false }
            EnumWalkthroughButtonIdentifier.SystemSetupFailureBluetoothDisconnectNotLinkedToAnyVehicle -> { actionToLog = "Dependency Failure: Bluetooth Disconnected but Bluetooth Disconnected Device is not linked to any vehicle."; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectAutoLoggingSuspended -> { actionToLog = "Dependency Failure: Bluetooth Disconnected but Automatic logging suspended"; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNoLocationPermission -> { actionToLog = "Dependency Failure: Bluetooth Disconnected but Location Permission Insufficient"; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotEntitled -> { actionToLog = "Dependency Failure: Bluetooth Disconnected but Not Entitled"; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNoTripInProgress -> { actionToLog = "Dependency Failure: Bluetooth Disconnected but No Trip In Progress"; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotCorrectVehicle -> { actionToLog = "Dependency Failure: Bluetooth Disconnected but Vehicle in Personal Automations is not the same Vehicle this Walkthrough is testing for."; false }
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectVehicleTriggerMismatch -> { actionToLog = "Dependency Failure: Bluetooth Disconnected but Vehicle Trigger is not Bluetooth"; false }
            EnumWalkthroughButtonIdentifier.Ignore -> { actionToLog = ""; false }
            else -> { actionToLog = ""; true }
        }

        // Ignore is never logged, and handleButtonPress already skips it before calling this.
        if (mappedButton != EnumWalkthroughButtonIdentifier.Ignore) {
            if (userAction) {
                deedsRepository.logDEED(
                    ProjectConstants.EnumDEED.UTO,
                    "WALKTHROUGH: User tapped button - $actionToLog"
                )
            } else {
                deedsRepository.logDEED(ProjectConstants.EnumDEED.UTO, "WALKTHROUGH: System Action - $actionToLog")
            }
        }
    }
}
