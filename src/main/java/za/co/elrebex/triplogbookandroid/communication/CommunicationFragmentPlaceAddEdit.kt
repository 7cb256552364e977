/*
 * Shares the place being added or edited, its coordinates, address and flags between the caller
 * and the add/edit screen. configure must run before the screen reads these fields, which stay set
 * until the next configure. closeWithPlace emits the origin process paired with the saved place on
 * events, while closeWithResult emits only the origin on closeEvents. Each clears its own stream
 * after a 500 delay.
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import communication.CommunicationFragmentPlaceAddEditResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.models.Place

object CommunicationFragmentPlaceAddEdit {

    private val eventBus = MutableLiveData<Event<Pair<EnumPlaceAddEditCalledFromProcess,CommunicationFragmentPlaceAddEditResult>?>>()
    val events: LiveData<Event<Pair<EnumPlaceAddEditCalledFromProcess,CommunicationFragmentPlaceAddEditResult>?>>
        get() = eventBus

    private val closeEventBus = MutableLiveData<Event<EnumPlaceAddEditCalledFromProcess?>>()
    val closeEvents: LiveData<Event<EnumPlaceAddEditCalledFromProcess?>>
        get() = closeEventBus

    /**
     * getProcessComplete and getTriggerNextAction return the same LiveData objects as events and
     * closeEvents.
     */
    fun getProcessComplete() = events

    fun getTriggerNextAction() = closeEvents

    var place: Place? = null
        private set

    var latitude: Double? = null
        private set

    var longitude: Double? = null
        private set

    var address: String? = null
        private set

    var isNewPlace: Boolean = false
        private set

    var isFavourite: Boolean = false
        private set

    private var calledFromProcess: EnumPlaceAddEditCalledFromProcess = EnumPlaceAddEditCalledFromProcess.None

    val instance: CommunicationFragmentPlaceAddEdit
        get() = this

    /**
     * Every field is overwritten, so passing null for a nullable one clears its previous value.
     */
    fun configure(place: Place?, latitude: Double?, longitude: Double?, address: String?, isNewPlace: Boolean, isFavourite: Boolean, calledFromProcess: EnumPlaceAddEditCalledFromProcess) {
        this.calledFromProcess = calledFromProcess
        this.place = place
        this.latitude = latitude
        this.longitude = longitude
        this.address = address
        this.isNewPlace = isNewPlace
        this.isFavourite = isFavourite
    }

    fun closeWithResult() {
        closeEventBus.value = Event(calledFromProcess)

        DeviceHelper.instance.runDelayed(500) {
            closeEventBus.value = Event(null)
        }
    }

    fun closeWithPlace(placeAddedEdited: Place) {
        eventBus.value = Event(Pair(calledFromProcess,CommunicationFragmentPlaceAddEditResult(placeAddedEdited)))

        DeviceHelper.instance.runDelayed(500) {
            eventBus.value = Event(null)
        }
    }
}
