package za.co.elrebex.triplogbookandroid.data

import results.Result2

/**
 * Holds the error to wrap. Invoke returns Unit, so callers get no result back.
 */
internal class GetTripTypesFailureAction(private val error: Exception) {
    internal suspend operator fun invoke() {
       // The failure result is only built here, it is not passed on.
       Result2.Failure(error)
    }
}
