/*
 * Processes a region OUT transition as not negotiable, from the trigger's last location and
 * activity. RegionOutHandledCallback handles completion.
 */
package za.co.elrebex.triplogbookandroid.background

import za.co.elrebex.triplogbookandroid.models.Place

internal class RegionOutTransitionCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val place: Place,
    private val time: Long
) : () -> Unit {
    override fun invoke() {
        // Process the region OUT transition
        val info = trigger.lastLocation!!
        trigger.processTripTrigger(info, trigger.lastActivity, trigger.regionOutProcessSource, true,
            RegionOutHandledCallback(trigger, place, time))
    }
}
