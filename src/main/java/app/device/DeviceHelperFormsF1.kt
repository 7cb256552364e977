package app.device

/* The forms the vehicle cost screen calls the device helper in. */

/** Now, in UTC milliseconds. */
fun DeviceHelper.currentTimestamp(): Long = utcNowMillis()

/** Runs [block] on the main thread after [delayMs] milliseconds. */
fun DeviceHelper.runOnUIThreadWithDelay(delayMs: Long, block: () -> Unit) = runDelayed(delayMs, block)
