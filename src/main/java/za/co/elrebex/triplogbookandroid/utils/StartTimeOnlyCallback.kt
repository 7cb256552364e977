package za.co.elrebex.triplogbookandroid.utils

/**
 * A simple callback that handles starting a trip with a start time only.
 *
 * Features:
 * - Simple invocation without parameters
 * - Support for callback chaining
 */
class StartTimeOnlyCallback(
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
     * Handles the core callback functionality.
     * Simply invokes the original callback if provided.
     */
    fun runCallback() {
        // Always passes null as the first argument and startTime unchanged. If callback is null,
        // invoking this has no effect.
        callback?.invoke(null, startTime)
    }
}
