/*
 * Processes a region OUT transition as not negotiable, from the trigger's last location and
 * activity. RegionOutHandledAltCallback handles completion.
 */
package za.co.elrebex.triplogbookandroid.background

import za.co.elrebex.triplogbookandroid.models.Place

internal class RegionOutTransitionAltCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val place: Place,
    private val time: Long
) : () -> Unit {
    override fun invoke() {
        // Process the region OUT transition
        val info = trigger.lastLocation!!
        trigger.processTripTrigger(info, trigger.lastActivity, trigger.regionOutProcessSource, true, RegionOutHandledAltCallback(trigger, place, time))
    }
}
