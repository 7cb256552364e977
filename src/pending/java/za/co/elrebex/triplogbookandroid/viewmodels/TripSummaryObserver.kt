package za.co.elrebex.triplogbookandroid.viewmodels

import t0.p_2

/**
 * Two wrappers around the same function compare equal and hash alike.
 */
class TripSummaryObserver<T>(private val function: (T) -> Unit) : p_2<T> {
    override fun d(t: T) = function(t)

    override fun equals(other: Any?): Boolean =
        other is TripSummaryObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
