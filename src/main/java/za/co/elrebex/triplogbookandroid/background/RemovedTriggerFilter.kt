/*
 * Predicate object that selects trigger events flagged for removal.
 */
package za.co.elrebex.triplogbookandroid.background

import app.model2.TriggerEvent

internal object RemovedTriggerFilter : (TriggerEvent) -> Boolean {
    override fun invoke(event: TriggerEvent): Boolean = event.triggerEventShouldBeRemoved
}
