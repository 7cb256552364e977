/*
 * Adapts a product query's (products, exception) callback into a single Result2. A non-null
 * exception becomes Failure even when products are also given; otherwise the list is wrapped in a
 * BillingProductsRequest as Success.
 */
package za.co.elrebex.triplogbookandroid.data

import results.Result2
import app.model2.BillingProductsRequest
import com.android.billingclient.api.ProductDetails as Product

internal class RequestProductInfoFromStoreHandler(private val callback: ((Result2<*>) -> Unit)?) : (List<Product>, Exception?)->Unit {

    override operator fun invoke(products: List<Product>, exception:Exception?) {
        handleResult(products, exception)
    }

    private fun handleResult(products:List<Product>, exception:Exception?) {

        // With a null callback both outcomes are dropped silently.
        if (exception != null) callback?.invoke(Result2.Failure(exception))
        else {
            callback?.invoke(Result2.Success(BillingProductsRequest(products)))
        }
    }
}
