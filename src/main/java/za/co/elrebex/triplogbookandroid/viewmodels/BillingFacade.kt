package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import app.model2.BillingProductsRequest
import billing.BillingListener
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.Result2
import za.co.brivevo.librarybilling.EnumLibraryBillingIAPHelperDowngradeUpgradeType
import za.co.brivevo.librarybilling.LibraryBillingIAPHelper
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.api.DataApi

/**
 * The store as the subscribe screen uses it: Play Billing through LibraryBillingIAPHelper and the
 * repository, with whether the user is entitled coming from the server.
 *
 * Stand-in: where no Play Store billing service is reachable (as on this machine), the store is
 * never ready, its products can't be had (the server's still load), a restore finds no
 * subscription and no purchase is made. It answers unpaid and never grants anything itself.
 */
class BillingFacade(private val context: Context) {

    private val repository: DataRepository get() = DataRepository.getInstance(context)

    private val store: LibraryBillingIAPHelper get() = repository.store

    /** Whether the device has a Play Store billing service to connect to */
    private fun isStoreReachable(): Boolean =
        context.packageManager.queryIntentServices(
            Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), 0
        ).isNotEmpty()

    fun isEntitled(): Boolean = repository.isUserEntitled()

    fun isReady(): Boolean = isStoreReachable() && store.isSubscriptionSupported()

    fun priceOf(details: ProductDetails, basePlanId: String, offerToken: String): Double? =
        LibraryBillingIAPHelper.getPriceForOffer(details, basePlanId, offerToken)

    /** The server's products, then their details from the store */
    fun queryProducts(callback: (Result2<BillingProductsRequest>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val answer = callback as (Result2<*>) -> Unit
        CoroutineScope(Dispatchers.IO).launch {
            if (isStoreReachable()) {
                repository.loadPlayStoreProducts(answer)
            } else {
                val products = DataApi.obtain(context).getProducts()
                if (products is Result2.Success) repository.storeProducts = products.data
                answer(Result2.Failure(store.createException("Billing is unavailable: no Play Store on this device.")))
            }
        }
    }

    fun restorePurchases() {
        if (isStoreReachable()) store.restoreSubscriptions() else repository.onCancel()
    }

    fun addListener(listener: BillingListener) {
        repository.listener = listener
    }

    fun launchPurchaseFlow(fromActivity: Activity, whichProduct: ProductDetails, offerToken: String, oldSku: String?, type: EnumLibraryBillingIAPHelperDowngradeUpgradeType?) {
        if (isStoreReachable()) store.buyProduct(fromActivity, whichProduct, offerToken, DataApi.authInfo?.userId, oldSku, type)
        else repository.onCancel()
    }
}

/** The billing facade of the view model's application */
fun AndroidViewModel.billing(): BillingFacade = BillingFacade(getApplication<Application>().applicationContext)
