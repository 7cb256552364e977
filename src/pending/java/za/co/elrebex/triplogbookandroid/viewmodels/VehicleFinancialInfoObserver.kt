package za.co.elrebex.triplogbookandroid.viewmodels

import t0.p_2

/**
 * Equality follows the wrapped function, so repeat wrappers count as one.
 */
class VehicleFinancialInfoObserver<T>(private val function: (T) -> Unit) : p_2<T> {
    override fun d(t: T) = function(t)

    override fun equals(other: Any?): Boolean {
        return other is VehicleFinancialInfoObserver<*> && function == other.function
    }

    override fun hashCode(): Int = function.hashCode()
}
