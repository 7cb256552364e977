package za.co.elrebex.triplogbookandroid.utils

/**
 * A callback used when a trip is started by automatic logging.
 * Invokes the given callback with no result and the start time.
 */
class AutomaticLoggingStartCallback(
    private val callback: ((Boolean?, String?) -> Unit)?,
    private val startTime: String?
) : () -> Unit {

    /**
     * Main entry point when this object is called as a function
     * Delegates to runCallback
     */
    override fun invoke() {
        runCallback()
    }

    /**
     * Invokes the original callback if provided.
     */
    fun runCallback() {
        // The first argument is always null. startTime is passed on unchanged and may be null. A
        // null callback does nothing.
        callback?.invoke(null, startTime)
    }
}
