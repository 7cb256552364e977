package billing

/**
 * Receives the outcomes of purchases, restores and entitlement checks that the data repository
 * reports. The subscribe screen's view model implements it.
 */
interface BillingListener {
    fun onCancelled()
    fun onDismissed()
    fun onPurchaseStarted()
    fun onNoSubscriptionDetected()
    fun onPurchasePending(forPurchases: List<*>)
    fun onPurchaseFailed(errorCode: Int, withError: Exception)
    fun onEntitlementCheck()
    fun onStoreError(errorCode: Int, withError: Exception)

    // The repository reports an entitlement result under these names: either way the screen
    // checks the entitlement again, and an error goes the way of a failed purchase.
    fun onUserEntitled() = onEntitlementCheck()
    fun onUserNotEntitled() = onEntitlementCheck()
    fun onError(errorCode: Int, withError: Exception) = onPurchaseFailed(errorCode, withError)
}
