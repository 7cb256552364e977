package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.l_2
import app.communication.CommunicationFragmentRouteAttributesAddEditResult
import app.device.DeviceHelper
import app.event.Event
import observable.ObservableValue

object CommunicationFragmentRouteAttributesAddEdit {

    private val eventBus = ObservableValue<Event<CommunicationFragmentRouteAttributesAddEditResult?>>()
    val events: l_2<Event<CommunicationFragmentRouteAttributesAddEditResult?>>
        get() = eventBus

    var routeId: String? = null
        private set

    /**
     * Defaults to None until configure runs.
     */
    private var calledFromProcess: EnumRouteAttributesAddEditCalledFromProcess = EnumRouteAttributesAddEditCalledFromProcess.None

    val instance: CommunicationFragmentRouteAttributesAddEdit
        get() = this

    /**
     * Stores routeId as given, including null.
     */
    fun configure(routeId: String?, calledFromProcess: EnumRouteAttributesAddEditCalledFromProcess) {
        this.calledFromProcess = calledFromProcess
        this.routeId = routeId
    }

    /**
     * Commit is passed through unchanged; the listener decides what a false value means.
     */
    fun closeWithResult(commit: Boolean) {
        eventBus.value = Event(CommunicationFragmentRouteAttributesAddEditResult(calledFromProcess, commit))

        // After 500 ms the bus holds an Event with null instead of this result.
        DeviceHelper.instance.runDelayed(500) {
            eventBus.value = Event(null)
        }
    }
}
