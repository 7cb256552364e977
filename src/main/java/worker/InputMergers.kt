package worker

import androidx.work.InputMerger
import androidx.work.Logger

/**
 * Factory methods for creating instances of [InputMerger].
 */
object InputMergers {
    private val TAG = Logger.tagWithPrefix("InputMerger")
    /**
     * Creates an instance of [InputMerger] given its class name.
     *
     * @param className The class name of the `InputMerger`.
     * @return An instance of `InputMerger`, or `null` if it cannot be instantiated.
     */
    fun fromClassName(className: String): InputMerger? {
        return try {
            // The class needs an accessible no-argument constructor. Any failure, including a
            // class that is not an InputMerger, is logged and yields null.
            Class.forName(className).getDeclaredConstructor().newInstance() as InputMerger
        } catch (e: Exception) {
            Logger.get().error(TAG, "Trouble instantiating $className", e)
            null
        }
    }
}
