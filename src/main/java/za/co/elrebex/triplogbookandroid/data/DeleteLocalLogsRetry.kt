/*
 * Waits for an already started deferred job, and logs any exception it ends with instead of
 * rethrowing it, so the caller carries on.
 */
package za.co.elrebex.triplogbookandroid.data

import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

suspend fun CoroutineScope.deleteLocalLogsRetry(
    deferred: Deferred<*>,
    repository: DataRepository
) {
    try {
        deferred.await()
    } catch (error: Exception) {
        repository.logError(DeviceHelper.errorTag(20), error)
    }
}
