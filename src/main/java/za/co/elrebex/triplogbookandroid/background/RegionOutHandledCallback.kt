package za.co.elrebex.triplogbookandroid.background

import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * (region out) Handled: When called back, processes the trigger at the given time.
 */
internal class RegionOutHandledCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val place: Place,
    private val time: Long,
) : (Boolean) -> Unit {
    /**
     * Logs the OUT transition for the place before resuming at time. The Boolean result is
     * ignored.
     */
    override fun invoke(result: Boolean) {
        trigger.logRegionTransition(place.placeId, place.description, ProjectConstants.EnumRegionTransition.OUT)
        trigger.processTriggerAt(time)
    }
}
