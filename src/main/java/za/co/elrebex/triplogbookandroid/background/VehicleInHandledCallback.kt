package za.co.elrebex.triplogbookandroid.background

/**
 * Vehicle IN Handled: When called back, processes the trigger at the given time.
 */
internal class VehicleInHandledCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val time: Long,
) : (Boolean) -> Unit {
    /**
     * The Boolean result is ignored, and processing always resumes at time.
     */
    override fun invoke(result: Boolean) {
        trigger.processTriggerAt(time)
    }
}
