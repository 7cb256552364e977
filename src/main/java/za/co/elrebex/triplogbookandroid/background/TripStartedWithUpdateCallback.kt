/*
 * Ignores the Boolean result and processes the trigger stored at the given time.
 */
package za.co.elrebex.triplogbookandroid.background

internal class TripStartedWithUpdateCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val time: Long
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        trigger.processTriggerAt(time)
    }
}
