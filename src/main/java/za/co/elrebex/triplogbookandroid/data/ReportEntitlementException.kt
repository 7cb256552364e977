/*
 * Passes the exception unchanged to the listener under code 44662, and skips it if no listener is
 * set.
 */
package za.co.elrebex.triplogbookandroid.data

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.reportEntitlementException(
    repository: DataRepository,
    exception: Exception
) {
    repository.listener?.onError(44662, exception)
}
