package za.co.elrebex.triplogbookandroid.background

internal class VehicleInTripStartedCallback(
    private val callback: (() -> Unit)?
) : (Boolean) -> Unit {
    /**
     * Ignores the waypoint result and only forwards to the optional callback.
     */
    override fun invoke(result: Boolean) {
        callback?.invoke()
    }
}
