/*
 * Passes a route id into the route attributes add/edit screen and sends back the origin process
 * with a commit flag on close.
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.communication.CommunicationFragmentRouteAttributesAddEditResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData

object CommunicationFragmentRouteAttributesAddEdit {

    private val eventBus = MutableLiveData<Event<CommunicationFragmentRouteAttributesAddEditResult?>>()
    val events: LiveData<Event<CommunicationFragmentRouteAttributesAddEditResult?>>
        get() = eventBus

    var routeId: String? = null
        private set

    private var calledFromProcess: EnumRouteAttributesAddEditCalledFromProcess = EnumRouteAttributesAddEditCalledFromProcess.None

    val instance: CommunicationFragmentRouteAttributesAddEdit
        get() = this

    /**
     * Function form that returns the same LiveData as the events property.
     */
    fun events() = events

    fun configure(routeId: String?, calledFromProcess: EnumRouteAttributesAddEditCalledFromProcess) {
        this.calledFromProcess = calledFromProcess
        this.routeId = routeId
    }

    /**
     * commit is sent as given with the process the last configure stored, or None before any
     * configure; Event(null) replaces it after the 500 delay.
     */
    fun closeWithResult(commit: Boolean) {
        eventBus.value = Event(CommunicationFragmentRouteAttributesAddEditResult(calledFromProcess, commit))

        DeviceHelper.instance.runDelayed(500) {
            eventBus.value = Event(null)
        }
    }
}
