/*
 * Routes each Bluetooth connect or disconnect event into the trip trigger, either at once or after
 * a delayed check. handleTrigger is the entry point and should run before the validator callbacks
 * fire: it stores the application context and repository that onBluetoothTriggered and
 * onBluetoothTriggerIgnored read later. A later handleTrigger call with another repository
 * therefore replaces the one those callbacks use. The single validator is made on the first
 * ValidateDisconnect, is never cleared, and reports back through the ValidatorListener methods.
 * startTrigger packs the device address and connected flag into work arguments for the foreground
 * service or its WorkManager fallback.
 */
package za.co.elrebex.triplogbookandroid.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.loader.LoadListener
import app.model2.WalkthroughBroadcastMessage
import background.ForegroundServiceStarter
import validator.ValidatorListener
import workdata.WorkArg
import workdata.WorkDataBuilder
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants.EnumArgType
import za.co.brivevo.librarybluetooth.LibraryBluetoothHelperConnected
import za.co.brivevo.librarybluetooth.LibraryBluetoothHelperConnectedListener
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothConditionSimulation
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerAllForegroundService
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerBluetoothListenableWorker
import za.co.elrebex.triplogbookandroid.background.BackgroundWorkerBTOutValidator
import za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackgroundTripTrigger
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBluetoothConnectDisconnect
import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType

/**
 * Hands a vehicle's Bluetooth connect or disconnect on to the trip trigger. A connect goes to
 * [BackgroundTriggerAllForegroundService] at once (or to its WorkManager fallback); a disconnect
 * first goes through [BackgroundWorkerBTOutValidator], which waits for a reconnect and then checks
 * that the device is really gone before the trip may end. A running walkthrough hears of each
 * connect and disconnect (or of its vehicle trigger mismatch) and of the validator's countdown.
 */
object BluetoothTriggerEvent : ValidatorListener {
    /**
     * Sent as the value of keyTriggerRelatesTo in every argument set built by startTrigger; the
     * two keys below carry the device address and the connected flag in that same set.
     */
    const val valueRelatesTo = "valBTTrigger"
    const val keyDeviceIdentifier = "keyBTDeviceIdentifier"
    const val keyConnected = "keyBTConnected"

    /**
     * ConnectOrDisconnect starts the trigger at once for either state; ValidateDisconnect sends a
     * disconnect through the validator first.
     */
    enum class BTTriggerType { ConnectOrDisconnect, ValidateDisconnect }

    /**
     * Kept from the latest handleTrigger call because the validator callbacks receive no context
     * or repository of their own; onBluetoothTriggered does nothing while appContext is still
     * null.
     */
    private var appContext: Context? = null
    private var repository: RepositoryBluetoothConnectDisconnect? = null
    private var validator: BackgroundWorkerBTOutValidator? = null

    fun handleTrigger(context: Context, deviceAddress: String, vehicleId: String, stateDescription: String,
                      repository: RepositoryBluetoothConnectDisconnect?, fromWhere: String, type: BTTriggerType, connected: Boolean) {
        appContext = context.applicationContext
        this.repository = repository
        log(repository, fromWhere, "Bluetooth $stateDescription for vehicle $vehicleId ($deviceAddress): ${type.name}.")
        if (CommunicationWalkthrough.isWalkthroughActive()) {
            // When info.broadcast is null, the plain type chosen below is sent instead; for
            // example, a disconnect with no specific broadcast goes out as BluetoothDisconnect.
            val info = RepositoryBackgroundTripTrigger(ProjectDatabase.getDatabase(context.applicationContext), context.applicationContext)
                .getWalkthroughBroadcastInformationIfAnyBluetooth(connected, vehicleId, deviceAddress)
            val plain = if (connected) EnumWalkthroughBroadcastMessageType.BluetoothConnect else EnumWalkthroughBroadcastMessageType.BluetoothDisconnect
            CommunicationWalkthrough.dispatchBroadcast(WalkthroughBroadcastMessage(info.broadcast ?: plain, info.relatedVehicleId, info.connectedDeviceName, deviceAddress, null))
        }
        when (type) {
            BTTriggerType.ConnectOrDisconnect -> {
                // A reconnect while a disconnect of the same vehicle is being validated cancels that validation.
                if (connected) validator?.stopForReconnect(vehicleId)
                // A disconnect of type ConnectOrDisconnect also comes here, so it reaches the
                // trigger with connected=false and no validation.
                startTrigger(context.applicationContext, deviceAddress, connected, repository)
            }
            BTTriggerType.ValidateDisconnect -> {
                // Built on first use with this object as its listener, then reused, so that a
                // later reconnect reaches the same instance through stopForReconnect.
                val current = validator ?: BackgroundWorkerBTOutValidator(context.applicationContext, this).also { validator = it }
                current.startValidation(fromWhere, deviceAddress, vehicleId, LibraryBluetoothDeviceConnectionState.Disconnected)
            }
        }
    }

    /** Asks which devices are connected now; callback receives true when the device is not among them. */
    fun checkBluetoothTrigger(context: Context, deviceAddress: String, repository: RepositoryBluetoothConnectDisconnect?, callback: (Boolean) -> Unit) {
        // Wraps the caller's callback; a query failure goes to onFailure with
        // "queryConnectedDevices" as its source.
        val listener: LoadListener = BluetoothTriggerEventConnectedDevicesCallback(deviceAddress, repository, "checkBluetoothTrigger", callback)
        LibraryBluetoothHelperConnected(context, object : LibraryBluetoothHelperConnectedListener {
            override fun onConnectedDevices(devices: ArrayList<BluetoothDevice>) = listener.onLoaded(devices)
            override fun onConnectedDevicesError(exception: Exception) = listener.onFailure(exception, "queryConnectedDevices")
        }).queryConnectedDevices(LibraryBluetoothConditionSimulation.None)
    }

    fun log(repository: RepositoryBluetoothConnectDisconnect?, source: String, message: String) {
        // Does nothing when the repository is null, so passing null skips logging.
        repository?.logEntry("Bluetooth", source, message, true, false)
    }

    /**
     * The validator's countdown is forwarded only while a walkthrough is active; secondsLeft
     * travels in the message's last field.
     */
    override fun onCounterChanged(secondsLeft: Int) {
        if (CommunicationWalkthrough.isWalkthroughActive()) {
            CommunicationWalkthrough.dispatchBroadcast(WalkthroughBroadcastMessage(EnumWalkthroughBroadcastMessageType.CountdownSecondsRemaining, null, null, null, secondsLeft))
        }
    }

    override fun onBluetoothTriggered(vehicleId: String, state: LibraryBluetoothDeviceConnectionState, deviceAddress: String) {
        // The validator confirmed the disconnect, so the trigger starts with connected=false,
        // using the context and repository stored by the last handleTrigger.
        appContext?.let { startTrigger(it, deviceAddress, false, repository) }
    }

    override fun onBluetoothTriggerIgnored() {
        log(repository, "onBluetoothTriggerIgnored", "Bluetooth disconnect not confirmed. Trip not ended.")
    }

    /**
     * The foreground service is tried first; any exception from starting it is logged and
     * reported, and then the same arguments go to a WorkManager job.
     */
    private fun startTrigger(context: Context, deviceAddress: String, connected: Boolean, repository: RepositoryBluetoothConnectDisconnect?) {
        val args = WorkDataBuilder()
        args.add(WorkArg("keyTriggerRelatesTo", valueRelatesTo, EnumArgType.String))
        args.add(WorkArg(keyDeviceIdentifier, deviceAddress, EnumArgType.String))
        args.add(WorkArg(keyConnected, connected, EnumArgType.Boolean))
        val callback = BluetoothTriggerEventLogCallback(repository)
        try {
            ForegroundServiceStarter.INSTANCE.startService(context, BackgroundTriggerAllForegroundService::class.java, args, callback)
        } catch (e: Exception) {
            callback.onStatus("startForegroundService", "Failed to Start Foreground Service: " + (e.localizedMessage ?: e.toString()) + ".  Will look at plan B.")
            callback.onError(e)
            try {
                val request = OneTimeWorkRequest.Builder(BackgroundTriggerBluetoothListenableWorker::class.java).setInputData(args.toData()).build()
                // APPEND_OR_REPLACE chains this request after pending work under the same unique
                // name, or starts a new chain if that work failed or was cancelled, so quick
                // successive events queue up instead of dropping.
                WorkManager.getInstance(context).enqueueUniqueWork("DraraRex-Bluetooth-Triggered-Event", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                callback.onStatus("LibraryBackgroundWorkHelper", "Work Enqueued")
            } catch (workException: Exception) {
                // If enqueuing fails as well, the error is only reported to the callback and the
                // event goes nowhere else.
                callback.onError(workException)
            }
        }
    }
}
