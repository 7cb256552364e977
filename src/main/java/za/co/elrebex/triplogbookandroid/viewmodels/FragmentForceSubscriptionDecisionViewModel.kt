/*
 * Backs a forced-subscription decision screen with fixed title, message and button labels, and
 * turns button taps into export or subscribe events published through read-only LiveData. Calling
 * onDecisionDisplayed logs a VOP DEED entry, then launches a backend wake call on ioScope.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import app.event.Event
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class FragmentForceSubscriptionDecisionViewModel(
    application: Application
) : BoilerplateViewModel(application) {

    private var tag = "FragmentForceSubscriptionDecisionViewModel"

    private val repository: RepositoryDEEDS =
        RepositoryDEEDS(database, application.applicationContext)

    val title: String = "Trip Logbook"
    val message: String =
        "Thank you for your interest in Trip Logbook. " +
                "Buy a subscription to unlock continued use of app features.\n\n" +
                "If you prefer not to subscribe, you can export your data to CSV."

    val exportButtonLabel: String = "EXPORT TO CSV"
    val subscribeButtonLabel: String = "Subscribe"

    private val _exportEvents = MutableLiveData<Event<Boolean>>()
    /**
     * Read-only view, so only this class can emit export events; the subscribe pair follows the
     * same pattern.
     */
    val exportEventsLiveData: LiveData<Event<Boolean>> = _exportEvents

    private val _subscribeEvents = MutableLiveData<Event<Boolean>>()
    val subscribeEventsLiveData: LiveData<Event<Boolean>> = _subscribeEvents

    private fun wakeBackend() {
        ioScope.launch {
            dataRepository.wakeBackend("ForceSub")
        }
    }

    fun triggerExport() {
        // setValue must run on the main thread; each call wraps a new Event, so repeated taps
        // still emit.
        _exportEvents.setValue(Event(true))
    }

    fun triggerSubscribe() {
        _subscribeEvents.setValue(Event(true))
    }

    fun onDecisionDisplayed() {
        repository.logDEED(
            ProjectConstants.EnumDEED.VOP,
            "Force Subscription Decision Displayed.",
            true,
            true
        )
        // Launched without waiting, so this method returns before the backend call completes.
        wakeBackend()
    }
}
