/*
 * Updates the related-table modified date for each trip id in turn, joining each job before
 * starting the next.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex

internal class UpdateTripRelatedTableModifiedDateTask(private val _tripIds: List<String>, private val _repository: RepositoryDraraRex) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // An exception stops the loop, so later ids stay unchanged; it is logged, not
            // rethrown. An empty list does nothing.
            for (tripId in _tripIds) {
                val job = LocalDraraRex.updateLocalTripRelatedTableModifiedDateForTripId(tripId, _repository.database, scope)
                job.join()
            }
        } catch (e: Exception) {
            _repository.logDbError(DeviceHelper.errorTag(20), e)
        }
    }
}
