package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event
import t0.m_2

/**
 * Casts each value to Event; any other type throws ClassCastException.
 */
internal class EventPublisher(private val events: m_2<Event>) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        this.events.p(p1 as Event)
    }
}
