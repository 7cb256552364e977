/*
 * Hands a vehicle's id, name and Uri to a vehicle cost (TCO) screen and routes the screen's
 * outcome back to its opener. The opener calls setVehicleTCOFields, and the screen reads the
 * values through the getters. The screen finishes with setVehicleTCOResultClose, which emits only
 * calledFromProcess on the close channel, or with setVehicleTCOResultData, which emits a report
 * item identifier and a navigation target on the result channel. Both emissions are cleared to
 * Event(null) after DeviceHelper.runDelayed(500). The send-prefixed functions are aliases for the
 * set-prefixed ones.
 */
package za.co.elrebex.triplogbookandroid.communication

import android.net.Uri
import androidx.lifecycle.LiveData
import app.communication.CommunicationFragmentVehicleTCOResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel

object  CommunicationFragmentVehicleTCO {

    private var vehicleUri: Uri? = null

    private var calledFromProcess = EnumVehicleTCOCalledFromProcess.None

    /**
     * Unlike the Uri, the id and name are non-null Strings, so their getters return a String even
     * before setVehicleTCOFields has run.
     */
    private var vehicleId = ""

    private var vehicleName = ""

    private val resultChannel = MutableLiveData<Event<Any?>>()
    private val resultFlow: LiveData<Event<Any?>> = resultChannel

    private val closeChannel = MutableLiveData<Event<Any?>>()
    private val closeFlow: LiveData<Event<Any?>> = closeChannel

    fun getVehicleId(): String {
        return vehicleId
    }

    fun getVehicleUri(): Uri? {
        return vehicleUri
    }

    fun getVehicleName(): String {
        return vehicleName
    }

    fun getResultFlow() : LiveData<Event<Any?>> {
        return resultFlow
    }

    fun getCloseFlow() : LiveData<Event<Any?>> {
        return closeFlow
    }

    /**
     * getSelf and instance both return this same object.
     */
    fun getSelf() = CommunicationFragmentVehicleTCO

    val instance: CommunicationFragmentVehicleTCO
        get() = this

    fun setVehicleTCOFields(
            vehicleId : String,
            vehicleName: String,
            vehicleUri: Uri?,
            calledFromProcess: EnumVehicleTCOCalledFromProcess
    ) {
        this.calledFromProcess = calledFromProcess

        this.vehicleId = vehicleId

        this.vehicleName = vehicleName

        this.vehicleUri = vehicleUri
    }

    /** The names the vehicle cost screen sends its results by. */
    fun sendVehicleTCOCloseResult() = setVehicleTCOResultClose()

    fun sendVehicleTCODataResult(identifier: EnumReportItemIdentifier?, somewhere: FragmentTripLogsViewModel.NavigateToSomewhere?) =
        setVehicleTCOResultData(identifier, somewhere)

    fun setVehicleTCOResultClose() {
        closeChannel.value = Event(calledFromProcess)

        // Clear the result again shortly after it was sent
        DeviceHelper.runDelayed(500) {
            closeChannel.value = Event(null)
        }
    }

    /**
     * Both arguments may be null and are passed through unchanged. calledFromProcess is taken from
     * the last setVehicleTCOFields call.
     */
    fun setVehicleTCOResultData(identifier: EnumReportItemIdentifier?, somewhere: FragmentTripLogsViewModel.NavigateToSomewhere?) {
        resultChannel.value = Event(CommunicationFragmentVehicleTCOResult(
            calledFromProcess,
            identifier,
            somewhere
        ))

        // Clear the result again shortly after it was sent
        DeviceHelper.runDelayed(500) {
            resultChannel.value = Event(null)
        }
    }
}
