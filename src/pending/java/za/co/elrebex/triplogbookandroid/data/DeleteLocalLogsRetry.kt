package za.co.elrebex.triplogbookandroid.data

import helpers.DateTimeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

suspend fun CoroutineScope.deleteLocalLogsRetry(
    deferred: Deferred<*>,
    repository: DataRepository
) {
    try {
        deferred.await()
    } catch (error: Exception) {
        repository.logError(DateTimeHelper.format(20), error)
    }
}
