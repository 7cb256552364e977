/*
 * Holds the inputs for a DraraRex add/edit screen and carries its outcome back to whoever opened
 * it, as one process-wide object. A caller first stores every input in one
 * setDraraRexAddEditFields call, and the screen reads them through the getters. The screen then
 * reports through one of two LiveData channels: setDraraRexAddEditResultData for a saved result,
 * or setDraraRexAddEditResultClose for a plain close. Both results carry the calledFromProcess
 * stored by the last setter call, so listeners can tell which flow a result belongs to. Each sent
 * result is replaced by Event(null) after DeviceHelper.runDelayed(500), so observers must ignore
 * null contents.
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.communication.CommunicationFragmentDraraRexAddEditResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexGap

object  CommunicationFragmentDraraRexAddEdit {

    private var draraRexId: String? = null

    private var draraRexDescription: String? = null

    private var isEditable = false

    private var isNavigating = false

    private var draraRexType: String? = null

    private var draraRexOdometer: Long? = null

    private var draraRexNote: String? = null

    private var draraRexGap: DraraRexGap? = null

    /**
     * Stays None until setDraraRexAddEditFields runs. It is read at send time, so a setter call
     * made before a result is sent changes which process that result names.
     */
    private var calledFromProcess = EnumDraraRexAddEditCalledFromProcess.None

    /**
     * Only this object writes the channels; the Flow fields expose them to observers as read-only
     * LiveData.
     */
    private val resultDataChannel = MutableLiveData<Event<Any?>>()
    private val resultDataFlow: LiveData<Event<Any?>> = resultDataChannel

    private val resultCloseChannel = MutableLiveData<Event<Any?>>()
    private val resultCloseFlow: LiveData<Event<Any?>> = resultCloseChannel


    fun getSelf() = CommunicationFragmentDraraRexAddEdit


    fun getDraraRexDescription(): String? {
        return draraRexDescription
    }

    fun isEditable() : Boolean {
        return isEditable
    }

    fun isNavigating() : Boolean {
        return isNavigating
    }

    fun getDraraRexOdometer() : Long? {
        return draraRexOdometer
    }

    fun getDraraRexType() : String? {
        return draraRexType
    }

    fun getDraraRexNote() : String? {
        return draraRexNote
    }

    fun getDraraRexGap() : DraraRexGap? {
        return draraRexGap
    }

    fun getDraraRexId() : String? {
        return draraRexId
    }

    /**
     * Replaces all nine fields at once, so a null argument also wipes whatever value was stored
     * before. There is no setter for a single field.
     */
    fun setDraraRexAddEditFields(
            draraRexId: String?,
            draraRexDescription : String?,
            isEditable: Boolean,
            isNavigating: Boolean,
            draraRexType: String?,
            draraRexOdometer: Long?,
            draraRexNote: String?,
            calledFromProcess: EnumDraraRexAddEditCalledFromProcess,
            draraRexGap : DraraRexGap?
    ) {
        this.calledFromProcess = calledFromProcess

        this.draraRexId = draraRexId

        this.draraRexDescription = draraRexDescription

        this.isEditable = isEditable

        this.isNavigating = isNavigating

        this.draraRexType = draraRexType

        this.draraRexOdometer = draraRexOdometer

        this.draraRexNote = draraRexNote

        this.draraRexGap = draraRexGap

    }

    fun getResultDataFlow() : LiveData<Event<Any?>> {
        return resultDataFlow
    }

    fun getResultCloseFlow() : LiveData<Event<Any?>> {
        return resultCloseFlow
    }

    fun setDraraRexAddEditResultClose() {
        // LiveData.setValue delivers to observers synchronously and must be called on the main
        // thread, so callers of both result methods need to be on it.
        resultCloseChannel.value = Event(calledFromProcess)

        // Clear the result again shortly after it was sent
        DeviceHelper.runDelayed(500) {
            resultCloseChannel.value = Event(null)
        }
    }

    fun setDraraRexAddEditResultData(draraRex : DraraRex?, isNew: Boolean, didChangeCosts: Boolean, userWantsToAddVehicle: Boolean) {
        resultDataChannel.value = Event(
            CommunicationFragmentDraraRexAddEditResult(
                calledFromProcess,
                userWantsToAddVehicle,
                draraRex,
                isNew,
                didChangeCosts
            )
        )

        // Clear the result again shortly after it was sent
        DeviceHelper.runDelayed(500) {
            resultDataChannel.value = Event(null)
        }
    }
}
