package messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event

/**
 * Carries the server's request to close the full screen: true on stateLiveData asks it to close.
 * isConnected holds the last request until the screen has acted on it.
 */
class MessageBus private constructor() {

    var isConnected: Boolean? = null
        set(value) {
            field = value
            if (value != null) state.postValue(Event(value))
        }

    private val state = MutableLiveData<Event<Boolean>>()
    val stateLiveData: LiveData<Event<Boolean>> get() = state

    companion object {
        @JvmField
        val instance = Holder()
    }

    /** Hands out the one bus */
    class Holder {
        val current = MessageBus()
    }
}
