/*
 * Exposes close requests for the full-screen activity by forwarding each value posted to the
 * shared ConnectivityState bus, and lets the activity reset that bus once it has acted.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.event.Event
import state.ConnectivityState
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityBoilerplateViewModel

class ActivityFullScreenViewModel(context: Context): ActivityBoilerplateViewModel(context) {
    private val messageBus: ConnectivityState = ConnectivityState.INSTANCE
    fun resetBusMessage() {
        // Nulling the shared bus clears the pending value for every other observer of
        // ConnectivityState.INSTANCE as well.
        messageBus.setConnected(null)
    }

    override fun clearProjectFiles() {
        super.clearProjectFiles()
    }

    // The close screen value to indicate that the API has received a close request
    val closeRequests: LiveData<Event<Boolean>>

    init {

        // Track the API event source
        val mediatorData = MediatorLiveData<Event<Boolean>>()
        @Suppress("UNCHECKED_CAST") val mediatorLiveData = messageBus.stateLiveData as LiveData<Event<Boolean>>
        // The mediator passes each source value through unchanged.
        mediatorData.addSource(mediatorLiveData) {
            mediatorData.setValue(it)
        }
        closeRequests = mediatorData
    }
}
