/*
 * Wraps the given exception in a Result2 failure and returns it.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import results.Result2

internal suspend fun RepositoryTripInProgress.observeLocalTripInProgressFailure(exception: Exception): Result2<Nothing> {
    return Result2.Failure(exception)
}
