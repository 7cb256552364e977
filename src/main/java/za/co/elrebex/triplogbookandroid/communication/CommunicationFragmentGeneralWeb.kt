/*
 * Carries setup and the close result between a general web screen and its caller through one
 * shared singleton. configure stores the content type and origin process; closeWithResult emits
 * that origin on events, then clears the stream.
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.communication.CommunicationFragmentGeneralWebResult
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

object CommunicationFragmentGeneralWeb {

    private val eventBus = MutableLiveData<Event<CommunicationFragmentGeneralWebResult?>>()
    val events: LiveData<Event<CommunicationFragmentGeneralWebResult?>>
        get() = eventBus

    private var calledFromProcess: EnumGeneralWebCalledFromProcess = EnumGeneralWebCalledFromProcess.None

    var contentType: ProjectConstants.EnumGeneralWebContentType = ProjectConstants.EnumGeneralWebContentType.None
        private set

    val instance: CommunicationFragmentGeneralWeb
        get() = this

    fun configure(contentType: ProjectConstants.EnumGeneralWebContentType, calledFromProcess: EnumGeneralWebCalledFromProcess) {
        this.calledFromProcess = calledFromProcess
        this.contentType = contentType
    }

    fun closeWithResult() {
        // Setting value must happen on the main thread; the origin sent is whatever the last
        // configure stored, or None if configure was never called.
        eventBus.value = Event(CommunicationFragmentGeneralWebResult(calledFromProcess))

        DeviceHelper.instance.runDelayed(500) {
            eventBus.value = Event(null)
        }
    }
}
