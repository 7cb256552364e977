/*
 * Carries inputs to a vehicle add/edit screen and sends its outcome back over two LiveData
 * channels held in one object. A caller stores the vehicle, the flags and calledFromProcess with
 * setVehicleAddEditFields. The screen then emits either a saved vehicle through
 * setVehicleAddEditResultData or a close through setVehicleAddEditResultClose. Listeners can read
 * the raw Any? flows, or the typed views from getProcessComplete and getTriggerNextAction, which
 * cast those same objects. Every emission is replaced by Event(null) after
 * DeviceHelper.runDelayed(500).
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.communication.CommunicationFragmentVehicleAddEditResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.models.Vehicle

object  CommunicationFragmentVehicleAddEdit {

    private var isNewVehicle = false

    private var vehicle: Vehicle? = null

    private var vehicleChanged = false

    private var isVehicleSuccessful = false

    private var calledFromProcess = EnumVehicleAddEditCalledFromProcess.None

    private val resultChannel = MutableLiveData<Event<Any?>>()
    private val resultFlow: LiveData<Event<Any?>> = resultChannel

    private val closeChannel = MutableLiveData<Event<Any?>>()
    private val closeFlow: LiveData<Event<Any?>> = closeChannel

    fun getCalledFromProcess(): EnumVehicleAddEditCalledFromProcess {
        return calledFromProcess
    }

    fun isVehicleSuccessful() : Boolean {
        return isVehicleSuccessful
    }

    /**
     * Reads and resets the flag. The first call after setVehicleAddEditFields(vehicleChanged =
     * true) returns true, and later calls return false until the setter runs again.
     */
    fun consumeVehicleChanged() : Boolean {
        val returnValue = vehicleChanged

        this.vehicleChanged = false

        return returnValue
    }

    fun getVehicle(): Vehicle? {
        return vehicle
    }

    fun getCloseFlow() : LiveData<Event<Any?>> {
        return closeFlow
    }

    fun getResultFlow() : LiveData<Event<Any?>> {
        return resultFlow
    }

    /**
     * The result flow as its listeners read it: the calling process paired with the result, or
     * null once the result has been cleared.
     */
    @Suppress("UNCHECKED_CAST")
    fun getProcessComplete(): LiveData<Event<Pair<EnumVehicleAddEditCalledFromProcess, CommunicationFragmentVehicleAddEditResult>?>> =
        resultFlow as LiveData<Event<Pair<EnumVehicleAddEditCalledFromProcess, CommunicationFragmentVehicleAddEditResult>?>>

    /**
     * The close flow as its listeners read it: the calling process, or null once cleared.
     */
    @Suppress("UNCHECKED_CAST")
    fun getTriggerNextAction(): LiveData<Event<EnumVehicleAddEditCalledFromProcess?>> =
        closeFlow as LiveData<Event<EnumVehicleAddEditCalledFromProcess?>>

    val instance: CommunicationFragmentVehicleAddEdit
        get() = this

    /**
     * Overwrites every stored field, so vehicleChanged is set to whatever value is passed, even if
     * an earlier true was never consumed.
     */
    fun setVehicleAddEditFields(
            isNewVehicle: Boolean,
            vehicle: Vehicle?,
            vehicleChanged: Boolean,
            calledFromProcess: EnumVehicleAddEditCalledFromProcess,
            isVehicleSuccessful: Boolean
    ) {
        this.calledFromProcess = calledFromProcess

        this.isNewVehicle = isNewVehicle

        this.vehicle = vehicle

        this.vehicleChanged = vehicleChanged

        this.isVehicleSuccessful = isVehicleSuccessful
    }

    fun sendVehicleCloseResult() = setVehicleAddEditResultClose()

    fun setVehicleAddEditResultClose() {
        // Sends calledFromProcess itself, which matches the
        // Event<EnumVehicleAddEditCalledFromProcess?> type that getTriggerNextAction casts to.
        closeChannel.value = Event(calledFromProcess)

        // Clear the result again shortly after it was sent
        DeviceHelper.runDelayed(500) {
            closeChannel.value = Event(null)
        }
    }

    /**
     * Pairs calledFromProcess with the result, the shape that getProcessComplete's cast relies on.
     * Generic casts are not checked at runtime, so any other payload type sent here would only
     * fail inside a listener.
     */
    fun setVehicleAddEditResultData(theVehicle: Vehicle, isNew: Boolean, newVehicleTripTriggerWasSelected: Boolean) {
        resultChannel.value = Event(Pair(calledFromProcess, CommunicationFragmentVehicleAddEditResult(
            theVehicle,
            isNew,
            newVehicleTripTriggerWasSelected
        )))

        // Clear the result again shortly after it was sent
        DeviceHelper.runDelayed(500) {
            resultChannel.value = Event(null)
        }
    }
}
