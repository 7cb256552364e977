/*
 * Predicate object that selects trigger events already marked as processed.
 */
package za.co.elrebex.triplogbookandroid.background

import app.model2.TriggerEvent

internal object ProcessedTriggerFilter : (TriggerEvent) -> Boolean {
    override fun invoke(event: TriggerEvent): Boolean = event.triggerEventProcessed
}
