/*
 * Turns an entitlement check outcome into background database work on the repository's scope. An
 * exception is logged with a fixed code, while success clears the user cache.
 */
package za.co.elrebex.triplogbookandroid.data

import kotlinx.coroutines.launch

internal class ValidateEntitlementResultHandler(private val repository: DataRepository) : (Exception?)->Unit {

    override operator fun invoke(exception:Exception?) {
        handleEntitlementResult(exception)
    }

    private fun handleEntitlementResult(exception:Exception?) {

        // Both branches launch without waiting, and each does nothing when databaseOrNull is null.
        if (exception != null) {
            repository.scope.launch { repository.databaseOrNull?.logException(446654,exception) }
        } else {
            repository.scope.launch { repository.databaseOrNull?.clearUserCache() }
        }
    }
}
