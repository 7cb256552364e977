package za.co.elrebex.triplogbookandroid.viewmodels

import kotlin.jvm.internal.FunctionAdapter
import t0.p_2

class FunctionObserver(
    private val function: (Any?) -> Unit
) : p_2<Any?>, FunctionAdapter {

    override fun d(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any FunctionAdapter of the same interface whose delegate equals this function,
     * whatever its concrete class.
     */
    override fun equals(other: Any?): Boolean =
        other is p_2<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate only, matching equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
