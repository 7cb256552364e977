package za.co.elrebex.triplogbookandroid.data

import app.result.Result

/**
 * Holds the error to wrap. Invoke returns Unit, so callers get no result back.
 */
internal class GetTripTypesFailureAction(private val error: Exception) {
    internal suspend operator fun invoke() {
       // The failure result is only built here, it is not passed on.
       Result.Failure(error)
    }
}
