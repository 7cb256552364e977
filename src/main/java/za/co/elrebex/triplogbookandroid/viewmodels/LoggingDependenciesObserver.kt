/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same lambda compare equal.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer
import app.model2.LoggingDependencyAdapterState
import kotlin.jvm.internal.FunctionAdapter

class LoggingDependenciesObserver(
    private val function: (t: LoggingDependencyAdapterState?) -> Unit
) : Observer<LoggingDependencyAdapterState?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: LoggingDependencyAdapterState?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Both checks must pass before only the function delegates are compared.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

}
