package panels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentNotice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The privacy notice panel: its title, and its two answers. Accept closes it; the other answer
 * closes it asking for the user to be logged out. Either way the answer goes out through
 * CommunicationFragmentNotice and the panel is dismissed.
 */
class PanelViewModel(app: Application) : base.BaseViewModel(app) {

    private val titleLive = MutableLiveData<String>()
    val title: LiveData<String> get() = titleLive

    private val dismiss = MutableLiveData<Event<Boolean>>()
    val dismissEvent: LiveData<Event<Boolean>> get() = dismiss

    fun startLoading() {
        titleLive.value = ProjectConstants.getNoticeHeading(getApplication())
    }

    fun onConfirmClick() = close(false)

    fun onCancelClick() = close(true)

    private fun close(logout: Boolean) {
        CommunicationFragmentNotice.closeWithResult(logout)
        dismiss.value = Event(true)
    }
}
