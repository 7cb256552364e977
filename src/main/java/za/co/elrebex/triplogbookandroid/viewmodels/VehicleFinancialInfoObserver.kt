/*
 * An Observer that passes each value to the wrapped function; two instances are equal, and hash
 * the same, when they wrap the same function.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer

class VehicleFinancialInfoObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        return other is VehicleFinancialInfoObserver<*> && function == other.function
    }

    override fun hashCode(): Int = function.hashCode()
}
