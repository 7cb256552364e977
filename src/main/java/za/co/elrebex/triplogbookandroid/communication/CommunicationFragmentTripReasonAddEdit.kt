/*
 * Passes a trip reason text into a trip reason add/edit screen and returns the chosen TripReason
 * to the caller through one LiveData channel. The caller stores the text and its calledFromProcess
 * with setTripReasonAddEditFields or its send alias. The screen later calls
 * setTripReasonAddEditResultClose or sendTripReasonResult, which emits both values in one result.
 * That result is cleared to Event(null) after DeviceHelper.runDelayed(500).
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.communication.CommunicationFragmentTripReasonAddEditResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.models.TripReason

object  CommunicationFragmentTripReasonAddEdit {

    private var tripReasonText: String? = null

    private var calledFromProcess = EnumTripReasonAddEditCalledFromProcess.None

    private val resultChannel = MutableLiveData<Event<Any?>>()
    private val resultFlow: LiveData<Event<Any?>> = resultChannel

    val instance: CommunicationFragmentTripReasonAddEdit
        get() = this

    fun getTripReasonText(): String? {
        return tripReasonText
    }

    fun setTripReasonAddEditFields(
            tripReasonText: String?,
            calledFromProcess: EnumTripReasonAddEditCalledFromProcess
    ) {
        this.calledFromProcess = calledFromProcess

        this.tripReasonText = tripReasonText
    }

    // The names the trip reason screens send with
    fun sendTripReasonAddEditFields(tripReasonText: String?, calledFromProcess: EnumTripReasonAddEditCalledFromProcess) =
        setTripReasonAddEditFields(tripReasonText, calledFromProcess)

    fun sendTripReasonResult(reason: TripReason?) = setTripReasonAddEditResultClose(reason)

    fun getResultFlow() : LiveData<Event<Any?>> {
        return resultFlow
    }

    /**
     * There is no separate close channel. Closing without a choice sends the same result type with
     * a null tripReason, so listeners must check tripReason rather than the event alone.
     */
    fun setTripReasonAddEditResultClose(reason: TripReason?) {
        resultChannel.value = Event(CommunicationFragmentTripReasonAddEditResult(
                calledFromProcess = calledFromProcess,
                tripReason = reason
        ))

        // Clear the result again shortly after it was sent
        DeviceHelper.runDelayed(500) {
            resultChannel.value = Event(null)
        }
    }
}
