/*
 * Adapts a one-argument function into a LiveData Observer that passes each changed value to it.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Object, Unit>) : Observer<Object>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Object) { function.invoke(value) }

    /**
     * Two wrappers around equal functions are equal, and hashCode uses the same function, so
     * hashed collections treat them alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
