package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    /**
     * Hashes the wrapped function, matching equals, so hash-based collections treat equal
     * observers alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
