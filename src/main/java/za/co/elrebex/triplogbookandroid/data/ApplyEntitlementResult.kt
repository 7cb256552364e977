/*
 * Turns an entitlement lookup into a callback on the repository's listener, choosing entitled or
 * not-entitled from the auth info's isEntitled flag.
 */
package za.co.elrebex.triplogbookandroid.data

import app.model2.UserAuthResult
import kotlinx.coroutines.CoroutineScope
import results.Result2
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo

suspend fun CoroutineScope.applyEntitlementResult(
    isSuccess: Boolean,
    result: Result2<Any>,
    repository: DataRepository
) {
    if (isSuccess) {
        // Requires a Result2.Success holding a UserAuthResult with non-null authInfo; otherwise
        // the cast or !! throws.
        val authInfo: UserAuthenticationInfo = (
            (result as Result2.Success<Any>).data as UserAuthResult
            ).authInfo!!
        val hasEntitlement = authInfo.isEntitled
        if (hasEntitlement) {
            repository.listener?.onUserEntitled()
        } else {
            repository.listener?.onUserNotEntitled()
        }
    } else {
        repository.listener?.onUserEntitled()
    }
}
