package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter to convert a Function type to an Observer type, so that a lambda can be used
 * as an observer with LiveData.
 */
class FunctionObserver<T>(
    private val function: Function1<T?, Unit>
) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) = function.invoke(value)

    override fun equals(other: Any?) : Boolean {
        // Equal to any Observer adapter wrapping the same function, so a fresh wrapper around the
        // same lambda matches an earlier one.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes by the delegate so equal wrappers always share a hash code.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
