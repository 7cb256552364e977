package helpers

import app.device.DeviceHelper

/** Small app-wide helpers under the names the screens call them by. */
object AppUtils {
    /** Runs the block on the main thread after the delay (DeviceHelper.runDelayed). */
    fun runAfterDelay(delayMs: Long, block: () -> Unit) = DeviceHelper.runDelayed(delayMs, block)
}
