/*
 * Updates the long running trip duration of one error for the current user at the given time,
 * suspending until the returned job finishes.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError

private suspend fun RepositoryAutoLoggingErrors.updateLongRunningTripDuration(
    id: String,
    timeNow: Long,
    scope: CoroutineScope
) {
    LocalAutoLoggingError.updateLongRunningTripDuration(
        id,
        timeNow,
        getUserId(),
        scope
    )
        .join()
}
