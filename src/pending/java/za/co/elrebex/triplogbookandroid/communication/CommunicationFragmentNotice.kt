package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.l_2
import app.communication.CommunicationFragmentNoticeResult
import app.device.DeviceHelper
import app.event.Event
import observable.ObservableValue

object CommunicationFragmentNotice {

    private val eventBus = ObservableValue<Event<CommunicationFragmentNoticeResult?>>()
    val events: l_2<Event<CommunicationFragmentNoticeResult?>>
        get() = eventBus

    /**
     * Persists until set again; a close without setting it reports None.
     */
    private var calledFromProcess: EnumNoticeCalledFromProcess = EnumNoticeCalledFromProcess.None

    val instance: CommunicationFragmentNotice
        get() = this

    fun setCalledFromProcess(calledFromProcess: EnumNoticeCalledFromProcess) {
        this.calledFromProcess = calledFromProcess
    }

    /**
     * Logout travels with the process so the listener can act on either.
     */
    fun closeWithResult(logout: Boolean) {
        eventBus.value = Event(CommunicationFragmentNoticeResult(calledFromProcess, logout))

        // Resets the value to an Event holding null 500 ms later.
        DeviceHelper.instance.runDelayed(500) {
            eventBus.value = Event(null)
        }
    }
}
