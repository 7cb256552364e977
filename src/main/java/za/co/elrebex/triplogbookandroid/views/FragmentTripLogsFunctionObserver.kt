/*
 * LiveData observer that wraps a lambda and passes each change to it; two such observers count as
 * equal when they wrap the same function, so equality and hashing both follow the delegate.
 */
package za.co.elrebex.triplogbookandroid.views

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

class FragmentTripLogsFunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(it: Any?){
        function(it)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
