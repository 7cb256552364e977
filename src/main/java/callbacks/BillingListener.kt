package callbacks

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** Hears LibraryBillingIAPHelper: the purchases that Play Billing reports, and how its requests went. */
interface BillingListener {
    /** Purchases still pending payment. */
    fun onPartialResult(purchases: List<Purchase>)

    /** Purchases made and paid for. */
    fun onListLoaded(purchases: List<Purchase>)

    /** Purchases in no known state. */
    fun onComplete(purchases: List<Purchase>)

    /** The user cancelled the purchase. */
    fun onStart()

    /** Play Billing answered a request with an error code. */
    fun onErrorCode(errorCode: Int, exception: Exception)

    /** A status message from the helper. */
    fun onSuccess(fromWhere: String, message: String)

    /** The helper met an exception. */
    fun onFailure(fromWhere: String, exception: Exception)

    /** A restore found no purchases. */
    fun onCancel()

    /** The purchase flow for the product was launched. */
    fun onResult(product: ProductDetails)
}
