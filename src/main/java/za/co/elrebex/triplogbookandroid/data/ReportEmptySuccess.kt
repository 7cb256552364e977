/*
 * Reports code 44662 to the listener with a fixed message, and does nothing if no listener is set.
 */
package za.co.elrebex.triplogbookandroid.data

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.reportEmptySuccess(repository: DataRepository) {
    repository.listener?.onError(
        44662,
        Exception("Custom Result Success data nil")
    )
}
