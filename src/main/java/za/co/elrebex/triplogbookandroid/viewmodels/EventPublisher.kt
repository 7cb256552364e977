package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event
import androidx.lifecycle.MediatorLiveData

/**
 * Casts each value to Event; any other type throws ClassCastException.
 */
internal class EventPublisher(private val events: MediatorLiveData<Event<*>>) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        this.events.setValue(p1 as Event<*>)
    }
}
