/*
 * Records which process opened the notice screen and sends that process with the logout choice to
 * observers of events on close. After a 500 delay it resets the stream to Event(null) so later
 * observers see no stale result.
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.communication.CommunicationFragmentNoticeResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData

object CommunicationFragmentNotice {

    private val eventBus = MutableLiveData<Event<CommunicationFragmentNoticeResult?>>()
    val events: LiveData<Event<CommunicationFragmentNoticeResult?>>
        get() = eventBus

    private var calledFromProcess: EnumNoticeCalledFromProcess = EnumNoticeCalledFromProcess.None

    val instance: CommunicationFragmentNotice
        get() = this

    fun setCalledFromProcess(calledFromProcess: EnumNoticeCalledFromProcess) {
        this.calledFromProcess = calledFromProcess
    }

    fun closeWithResult(logout: Boolean) {
        eventBus.value = Event(CommunicationFragmentNoticeResult(calledFromProcess, logout))

        DeviceHelper.instance.runDelayed(500) {
            eventBus.value = Event(null)
        }
    }
}
