/*
 * An Observer that forwards each value to a lambda and counts as equal to another such Observer
 * holding the same function.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer

class TripSummaryObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean =
        other is TripSummaryObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
