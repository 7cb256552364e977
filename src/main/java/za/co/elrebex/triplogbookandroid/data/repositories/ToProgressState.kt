/*
 * Wraps the given local trip in progress in a Result2 success and returns it.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import results.Result2
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress

internal fun RepositoryTripInProgress.toProgressState(progress: LocalTripInProgress): Result2<LocalTripInProgress> {
    return Result2.Success(progress)
}
