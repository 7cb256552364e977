package za.co.elrebex.triplogbookandroid.background

/**
 * Vehicle OUT Handled: When called back, processes the trigger at the given time.
 */
internal class VehicleOutHandledCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val time: Long,
) : () -> Unit {
    /**
     * This takes no result, unlike the IN variant. It only resumes processing at time.
     */
    override fun invoke() {
        trigger.processTriggerAt(time)
    }
}
