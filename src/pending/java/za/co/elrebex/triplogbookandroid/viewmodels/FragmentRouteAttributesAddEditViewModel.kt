package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FragmentRouteAttributesAddEditViewModel : BoilerplateViewModel() {
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Equality and hashCode both follow the wrapped function, so a new wrapper around the same
         * function matches one already registered.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*>) return false
            return other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
