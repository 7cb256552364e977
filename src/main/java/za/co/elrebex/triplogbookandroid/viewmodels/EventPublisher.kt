/*
 * Adapts a MediatorLiveData into a one-argument callback that sets each received object as its
 * value.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event
import androidx.lifecycle.MediatorLiveData

internal class EventPublisher(private val events: MediatorLiveData<Event<*>>) : (Any) -> Unit {
    override fun invoke(event: Any) {
        // setValue must run on the main thread, and a non-Event argument throws
        // ClassCastException.
        this.events.setValue(event as Event<*>)
    }
}
