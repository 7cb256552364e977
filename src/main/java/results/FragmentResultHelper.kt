package results

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

/**
 * Passes results between screens along the navigation back stack, through the SavedStateHandle of
 * a back-stack entry.
 */
object FragmentResultHelper {

    /**
     * Stores the value under the key on the previous back-stack entry, the screen this one returns
     * to. With no previous entry nothing is stored.
     */
    fun setNavigationResult(fragment: Fragment, key: String, value: Any?) {
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    /**
     * Stores the value under the key on the back-stack entry of the given destination.
     */
    fun setNavigationResult(fragment: Fragment, destinationId: Int, key: String, value: Any?) {
        fragment.findNavController().getBackStackEntry(destinationId).savedStateHandle[key] = value
    }

    /**
     * Each time the back-stack entry of the destination (normally the fragment's own) resumes with
     * a value under the key, the value is removed and handed to onResult, so each result arrives
     * once. The observer is dropped with the fragment's view.
     */
    fun <T> observeNavigationResult(fragment: Fragment, destinationId: Int, key: String, onResult: (T) -> Unit) {
        val entry = fragment.findNavController().getBackStackEntry(destinationId)
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
                entry.savedStateHandle.remove<T>(key)?.let(onResult)
            }
        }
        entry.lifecycle.addObserver(observer)
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                entry.lifecycle.removeObserver(observer)
            }
        })
    }
}
