/*
 * Wraps a Result2.Error's message in a new Exception and reports it under code 44662; any other
 * result type makes the cast throw.
 */
package za.co.elrebex.triplogbookandroid.data

import kotlinx.coroutines.CoroutineScope
import results.Result2

suspend fun CoroutineScope.reportEntitlementErrorMessage(
    result: Result2<Any>,
    repository: DataRepository
) {
    repository.listener?.onError(
        44662,
        Exception((result as Result2.Error).message)
    )
}
