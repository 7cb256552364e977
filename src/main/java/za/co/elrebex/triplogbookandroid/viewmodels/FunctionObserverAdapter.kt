/*
 * Wraps a Kotlin function as a LiveData Observer that calls it on each change.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val `function`: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return `function`
    }

    override fun onChanged(value: T) {
        `function`(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash code follow the wrapped function, so two adapters around the same
        // function match when an observer is removed.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
