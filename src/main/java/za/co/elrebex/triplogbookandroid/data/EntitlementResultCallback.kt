/*
 * When given an error, this callback reports it through reportEntitlementException; otherwise it
 * passes the stored success flag and result to applyEntitlementResult.
 */
package za.co.elrebex.triplogbookandroid.data

import kotlinx.coroutines.launch
import results.Result2

internal class EntitlementResultCallback(
    private val repository: DataRepository,
    private val isSuccess: Boolean,
    private val result: Result2<Any>
) : (Exception?) -> Unit {
    /**
     * Both branches launch on repository.scope, so invoke returns before the listener is called.
     */
    override fun invoke(error: Exception?) {
        if (error != null) {
            repository.scope.launch {
                reportEntitlementException(repository, error)
            }
        } else {
            repository.scope.launch {
                applyEntitlementResult(isSuccess, result, repository)
            }
        }
    }
}
