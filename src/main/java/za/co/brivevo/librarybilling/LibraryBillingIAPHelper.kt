/*
 * Wraps the Play Billing client as one process-wide instance that connects, loads product details,
 * launches purchases and restores owned purchases, reporting outcomes to a single
 * ImageDownloadCallbacks listener. startConnection must run first: it builds the client, and the
 * product, purchase and restore calls then go through startBillingClient2, which reuses a ready
 * client or connects and passes readiness to a callback. Purchase updates from the store and from
 * restore queries both end in handlePurchasesResult, which sorts them by state into separate
 * listener calls. Product details are cached per product type in shared lists, and a failed setup
 * reconnects after a delay through the weakly held context.
 */
package za.co.brivevo.librarybilling

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.download.ImageDownloadCallbacks
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Currency

/**
 * Callback for connection attempts: whether the client is ready, plus a readable description of
 * the setup result, which is null when an already ready client is reused.
 */
typealias ImplementorCompletion = (Boolean, String?) -> Unit
/**
 * Callback for product queries: either the product details list or an exception, never both in the
 * calls below.
 */
typealias ListCompletion = (List<ProductDetails>?, Exception?) -> Unit

class LibraryBillingIAPHelper private constructor() : PurchasesUpdatedListener {

    /// The Android billing client
    @Volatile
    private var _billingClient: BillingClient? = null

    /// used to hold an internal reference to Context
    @Volatile
    private var _contextRef: WeakReference<Context>? = null

    // API externally-sourced variables
    @Volatile
    var purchasesListener: ImageDownloadCallbacks? = null

    // API Internal variables
    private var _setupFinished = false
    /**
     * Product ids to query; replaced wholesale by setProductIds and read on every details request,
     * so it must be set before requesting products.
     */
    @Volatile
    private var _productIds = ArrayList<String>()
    @Volatile
    private var _skuList = ArrayList<String>() // not yet used
    /**
     * Cached one-time product details, returned directly by requestProductInfo once non-empty;
     * this file only ever appends to it.
     */
    @Volatile
    private var _inAppProducts = ArrayList<ProductDetails>()
    /**
     * Cached subscription product details, handled the same way as the one-time cache.
     */
    @Volatile
    private var _subsProducts = ArrayList<ProductDetails>()

    // used for internal processing
    private val notInitializedMessage = "Billing Not Initialized."
    /**
     * The status messages below are sent to the listener through onSuccess, or wrapped into
     * exceptions handed to callbacks.
     */
    private val disconnectedMessage = "Billing Service Disconnected."
    private val unknownErrorMessage = "Unknown Billing Error."
    val noProductsMessage = "No Products to Display."
    private val notReadyMessage = "Billing Client not ready."
    private val purchaseStateMessage = "Purchase State not purchased or already acknowledged."
    // Job and Scope to watch on and run the coroutines

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * A single shared instance, so every caller receives the same object, with the stack trace
     * captured when this helper was constructed.
     */
    private val legacySkuException = Exception("Legacy Skus not Supported")


    companion object {
        @Volatile
        private var instance:LibraryBillingIAPHelper? = null
        // Locks on the companion object, so concurrent first calls still create only one instance;
        // the constructor is private, so this is the way to obtain one.
        fun getOrCreateInstance() : LibraryBillingIAPHelper {
            synchronized(this) {
                if (instance == null) {
                    instance = LibraryBillingIAPHelper()
                }
                return instance!!
            }
        }

        // Finds the first subscription offer whose base plan id equals basePlanId and whose tags
        // include offerTag, then prices its first pricing phase. Returns null when there is no
        // such offer or phase, or when parsing throws.
        fun getPriceForOffer(productDetails: ProductDetails, basePlanId: String, offerTag: String): Double? {
            return try {
                // only the first offer matching the base plan and tag is priced
                val matchingOffer = productDetails.subscriptionOfferDetails?.firstOrNull { offer ->
                    val tag = offer.offerTags.firstOrNull { it == offerTag }
                    offer.basePlanId == basePlanId && tag != null
                }
                val phase = matchingOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                phase?.let {
                    // Parses the store's display string with the device locale's currency format;
                    // for example "$4.99" with currency USD under a US locale gives 4.99. A string
                    // that does not fit the locale's pattern makes parse throw, and the catch
                    // below turns that into null.
                    val format = NumberFormat.getCurrencyInstance()
                    format.currency = Currency.getInstance(it.priceCurrencyCode)
                    format.parse(it.formattedPrice)?.toDouble()
                }
            } catch (e: Exception) {
                null
            }
        }

        // Maps ISO 8601 period strings to display labels; any other period, such as "P2W", yields
        // an empty string.
        fun getPeriodName(storeFormattedPeriod: String): String {
            return when (storeFormattedPeriod) {
                "P1W" -> "Weekly"
                "P1M" -> "Monthly"
                "P3M" -> "Every Three Months"
                "P6M" -> "Every Six Months"
                "P1Y" -> "Yearly"
                else -> ""
            }
        }
    }




    /**
     * Flattens a purchase into a JSON object for the listener side. Product ids come from products
     * when that list is non-empty, otherwise from skus; if both are empty, no PurchaseSkus key is
     * written.
     */
    fun purchaseToBundle(thePurchase:Purchase) : JsonObject {

        val returnValue:JsonObject = JsonObject()

        returnValue.addProperty("PurchaseToken", thePurchase.purchaseToken)
        returnValue.addProperty("OrderId", thePurchase.orderId)
        returnValue.addProperty("PurchaseJson", thePurchase.originalJson)
        returnValue.addProperty("PackageName", thePurchase.packageName)
        returnValue.addProperty("PurchaseState", thePurchase.purchaseState)
        returnValue.addProperty("PurchaseDateTimeUTCLong", thePurchase.purchaseTime)

        val productsList = thePurchase.products

        if (productsList.isNotEmpty()) {
            val skuList = JsonArray()

            for (sku in thePurchase.products) {
                skuList.add(sku)
            }

            returnValue.add("PurchaseSkus", skuList)

        } else if (thePurchase.skus.isNotEmpty()) {
            val skuList = JsonArray()

            for (sku in thePurchase.skus) {
                skuList.add(sku)
            }

            returnValue.add("PurchaseSkus", skuList)
        }

        returnValue.addProperty("IsAcknowledged", thePurchase.isAcknowledged)
        returnValue.addProperty("IsAutoRenewing", thePurchase.isAutoRenewing)
        returnValue.addProperty("PurchaseSignature", thePurchase.signature)
        returnValue.addProperty("PurchaseQuantity", thePurchase.quantity)
        // The two account identifier keys are written only when the purchase carries them, so
        // consumers must treat them as optional.
        thePurchase.accountIdentifiers?.obfuscatedAccountId?.let {
            returnValue.addProperty("PurchaseObfuscatedAccountId", it)
        }

        thePurchase.accountIdentifiers?.obfuscatedProfileId?.let {
            returnValue.addProperty("PurchaseObfuscatedProfileId", it)
        }
        
        return returnValue

    }

    // values of the subscription replacement mode
    private fun mapReplacementMode(type: EnumLibraryBillingIAPHelperDowngradeUpgradeType): Int = when (type) {
        // Each enum case becomes the integer passed to setSubscriptionReplacementMode in
        // buyProduct; keep these values in step with what the billing library accepts.
        EnumLibraryBillingIAPHelperDowngradeUpgradeType.AppliesImmediatelyProRataTimeMoveBillingDate -> 1
        EnumLibraryBillingIAPHelperDowngradeUpgradeType.AppliesImmediatelyProRataPriceChargedKeepBillingDate -> 2
        EnumLibraryBillingIAPHelperDowngradeUpgradeType.AppliesImmediatelyPriceChargedNextBillingDate -> 3
        EnumLibraryBillingIAPHelperDowngradeUpgradeType.DeferUpgradeDowngrade -> 6
        EnumLibraryBillingIAPHelperDowngradeUpgradeType.AppliesImmediatelyChargeFullPrice -> 5
    }

    /**
     * Shared by live purchase updates and restore queries. On success the purchases are split by
     * state, so a batch of one pending and two purchased items gives onPartialResult with one item
     * and onListLoaded with two, with onComplete not called. A user cancel maps to onStart, and
     * anything else to onErrorCode with a readable message.
     */
    private fun handlePurchasesResult(billingResult:BillingResult, purchases:List<Purchase>?) {


        // check the resultCode
        if (isResultOk(billingResult) && purchases != null) {

            // check the purchase states, call the appropriate callback

            val pendingList = ArrayList<Purchase>()
            val purchasedList = ArrayList<Purchase>()
            val completedList = ArrayList<Purchase>()

            // A state outside the three listed puts the purchase in no list, so it reaches no
            // callback.
            for (thePurchase in purchases) {
                when (thePurchase.purchaseState) {
                    Purchase.PurchaseState.PENDING -> pendingList.add(thePurchase)
                    Purchase.PurchaseState.PURCHASED -> purchasedList.add(thePurchase)
                    Purchase.PurchaseState.UNSPECIFIED_STATE -> completedList.add(thePurchase)
                }
            }

            if (pendingList.isNotEmpty()) {
                purchasesListener?.onPartialResult(pendingList)
            }
            if (purchasedList.isNotEmpty()) {
                purchasesListener?.onListLoaded(purchasedList)
            }
            if (completedList.isNotEmpty()) {
                purchasesListener?.onComplete(completedList)
            }

        } else if (isUserCancelled(billingResult)) {
            // user cancelled the purchase
            purchasesListener?.onStart()
        } else {
            purchasesListener?.onErrorCode(billingResult.responseCode, Exception(describeResult(billingResult)))
        }

    }

    /**
     * Called by the billing client for purchases made through launchBillingFlow, because this
     * object is registered as the client's listener in startConnection.
     */
    override fun onPurchasesUpdated(billingResult:BillingResult, purchases:MutableList<Purchase>?) {
        handlePurchasesResult(billingResult, purchases)
    }




    fun hasProductIds(): Boolean {
        return _productIds.isNotEmpty()
    }

    /**
     * Builds a fresh client on the application context with this object as purchase listener,
     * replacing any earlier client, then connects without a retry flag. The activity or other
     * context is kept only weakly, for later restarts.
     */
    fun startConnection(withContext: Context, onReady: ImplementorCompletion?) {

        _contextRef = WeakReference(withContext)

        _billingClient =
            BillingClient.newBuilder(withContext.applicationContext)
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()
                )
                .build()

        startBillingClient2(false, onReady)
    }

    /**
     * True only when a client exists and reports ready, so a null client reads as not ready.
     */
    private val isClientReady: Boolean
        get() {
            return _billingClient?.isReady == true
        }


    fun isInAppSupported(): Boolean {
        return isFeatureSupported("fff")
    }

    fun isSubscriptionSupported(): Boolean {
        return isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
    }

    /**
     * Reports a missing or disconnected client to the listener through onSuccess but still asks
     * the client; a null client yields false, and only an OK response counts as supported.
     */
    private fun isFeatureSupported(feature:String): Boolean {

        if (_billingClient == null) {
            purchasesListener?.onSuccess("isFeatureSupported", notInitializedMessage)
        } else if (_billingClient?.isReady == false)  {
            purchasesListener?.onSuccess("isFeatureSupported", disconnectedMessage)
        }

        val response = _billingClient?.isFeatureSupported(feature)

        return response?.responseCode == BillingClient.BillingResponseCode.OK

    }

    /**
     * Gated on isInAppSupported; when that is false, the callback gets the shared legacy exception
     * and no query is made.
     */
    fun requestProducts(p: ListCompletion?, forProductType: String) {

        if (isInAppSupported()) {
            requestProductInfo(p, forProductType)
        } else {
            p?.invoke(null, legacySkuException)
        }

    }

    /**
     * Answers from the cache when the matching type's list is non-empty, otherwise connects and
     * queries every stored id as the given type. On success the results are appended to that
     * type's cache and the cache is returned; for any other product type the raw result is
     * returned uncached.
     */
    fun requestProductInfo(p_: ListCompletion?, forProductType: String) {

        // With no ids set, nothing is queried and the callback gets the no-products exception,
        // even when a cache is populated.
        if (_productIds.isEmpty()) {
            p_?.invoke(null, createException(noProductsMessage))
            return
        } else if (forProductType == BillingClient.ProductType.INAPP && _inAppProducts.isNotEmpty()) {
            p_?.invoke(_inAppProducts, null)
            return
        } else if (forProductType == BillingClient.ProductType.SUBS && _subsProducts.isNotEmpty()) {
            p_?.invoke(_subsProducts, null)
            return
        }

        // A failed connection still invokes the callback once, with the setup description or a
        // generic message.
        startBillingClient2 { ready, msg ->
            if (!ready) {
                p_?.invoke(null, createException(msg ?: unknownErrorMessage))
                return@startBillingClient2
            }

            val productList = ArrayList<QueryProductDetailsParams.Product>()
            for (id in _productIds) {
                val product =
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(forProductType)
                        .build()
                productList.add(product)
            }

            val params = QueryProductDetailsParams.newBuilder().setProductList(productList)

            _billingClient?.queryProductDetailsAsync(params.build())
            { billingResult, productList ->
                if (isResultOk(billingResult)) {

                    when {
                        forProductType == BillingClient.ProductType.INAPP && productList != null -> {
                            _inAppProducts.addAll(productList)
                            p_?.invoke(_inAppProducts, null)
                        }
                        forProductType == BillingClient.ProductType.SUBS && productList != null -> {
                            _subsProducts.addAll(productList)
                            p_?.invoke(_subsProducts, null)
                        }
                        else -> {
                            p_?.invoke(productList, null)
                        }
                    }

                } else {
                    p_?.invoke(null, createException(describeResult(billingResult)))
                }
            }
        }


    }

    /**
     * Checks in-app support here and again inside requestProducts before querying subscriptions.
     */
    fun requestSubscriptions(p: ListCompletion?) {
        if (isInAppSupported()) {
            requestProducts(p, BillingClient.ProductType.SUBS)
        } else {
            p?.invoke(null, legacySkuException)
        }
    }

    /**
     * Ends the current client, then after 2000 ms builds a new one through startConnection with
     * the same callback. If the context reference was cleared or collected, nothing happens and
     * the callback is never invoked.
     */
    private fun restartBillingClient(onReady: ImplementorCompletion?) {
        _contextRef?.get()?.let {
            disposeClient(false)
            // use Device Helper runDelayed to delay the restart
            DeviceHelper.runDelayed(2000L) { startConnection(it.applicationContext, onReady) }
        }
    }

    /**
     * Throws the shared legacy exception to the caller when in-app billing is not reported as
     * supported; otherwise the results arrive through the listener.
     */
    fun restorePurchases(forSkuType: String) {

        if (isInAppSupported()) {
            restorePurchasesLatest(forSkuType)
            return
        }

        throw legacySkuException

    }

    /**
     * Every path without purchases to report, whether not ready, a failed query or an empty list,
     * ends in onCancel; found purchases go through handlePurchasesResult.
     */
    private fun restorePurchasesLatest(forSkuType: String) {

        startBillingClient2 { ready, _ ->

            if (ready && _billingClient != null) {

                val params = QueryPurchasesParams.newBuilder().setProductType(forSkuType).build()
                _billingClient?.queryPurchasesAsync(params)
                { billingResult, purchaseList ->

                    if (isResultOk(billingResult)) {

                        if (purchaseList.isNotEmpty()) {
                            handlePurchasesResult(billingResult, purchaseList)
                        } else {
                            // nothing to return
                            purchasesListener?.onCancel()
                        }

                    } else {
                        // nothing to return
                        purchasesListener?.onCancel()
                    }

                }
            } else {
                // nothing to return
                purchasesListener?.onCancel()
            }
        }

    }

    /**
     * Checks in-app support, then delegates to restorePurchases with the subscription type, which
     * checks it again.
     */
    fun restoreSubscriptions() {

        if (isInAppSupported()) {
            restorePurchases(BillingClient.ProductType.SUBS)
            return
        }

        throw legacySkuException

    }

    /**
     * Clears and refills the id list, while the cached product details are left as they are.
     */
    fun setProductIds(theIds:List<String>) {
        _productIds.clear()
        _productIds.addAll(theIds)
    }


    /**
     * Connects the billing client, or reports at once when it is already ready.
     * The callback receives whether the client is ready and a description of the result.
     * A disconnected setup result triggers a restart unless [isRetry] is set.
     */
    private fun startBillingClient2(isRetry:Boolean = false, callback:ImplementorCompletion? = null) {

        // A ready client is reused and the callback receives true with a null message, without
        // reconnecting.
        if (_billingClient?.isReady == true) {
            callback?.invoke(isClientReady, null)
            return
        }

        if (_billingClient != null) {

            try {

                _billingClient?.startConnection(object:BillingClientStateListener {

                    override fun onBillingSetupFinished(billingResult:BillingResult) {

                        // The callback reports isClientReady at the moment setup finishes, not the
                        // response code itself.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            _setupFinished = true
                            callback?.invoke(isClientReady, describeResult(billingResult))
                        } else if (billingResult.responseCode == -1) {

                            if (!isRetry) {
                                purchasesListener?.onSuccess("startBillingClient", disconnectedMessage + " Attempting restart.")
                                // The callback passes on to the restart, so it fires only when the
                                // new connection's setup finishes.
                                restartBillingClient(callback)
                            } else {
                                purchasesListener?.onSuccess("startBillingClient", disconnectedMessage + " Restart Attempted.")
                                callback?.invoke(isClientReady, describeResult(billingResult))
                                _setupFinished = false
                            }
                        } else {
                            callback?.invoke(isClientReady, describeResult(billingResult))
                        }

                    }

                    // Before the first successful setup a disconnect triggers a restart with no
                    // callback; afterwards it is only reported, and the next operation reconnects
                    // through startBillingClient2.
                    override fun onBillingServiceDisconnected() {

                        if (!_setupFinished) {
                            purchasesListener?.onSuccess("startBillingClient", disconnectedMessage + " in onBillingServiceDisconnected() before billing setup finished. Will attempt a restart.")
                            restartBillingClient(null)
                        } else {
                            purchasesListener?.onSuccess("startBillingClient", disconnectedMessage + " in onBillingServiceDisconnected() - billing setup not in progress.")
                        }

                    }
                })

            } catch(e:Exception) {
                // A throwing startConnection reports the -1 description to the callback, then
                // notifies the listener twice and marks setup unfinished.
                callback?.invoke(isClientReady, getErrorDescription(-1))
                purchasesListener?.onSuccess("startBillingClient", "Exception when calling billingClient?.startConnection in startBillingClient().")
                purchasesListener?.onFailure("LibraryBillingIAPHelper-startBillingClient", e)
                _setupFinished = false
            }



        } else {
            // With no client built, startConnection was not called or the client was disposed.
            purchasesListener?.onSuccess("startBillingClient", notInitializedMessage)
            callback?.invoke(false, notInitializedMessage)
        }

    }


    /**
     * Ensures a connection, then launches the purchase sheet for one product with the chosen offer
     * token. The launch result is reported only when a listener is set: OK means the flow started
     * and calls onResult, while the purchase itself arrives later through onPurchasesUpdated.
     */
    fun buyProduct(
        fromActivity: Activity,
        whichProduct: ProductDetails,
        selectedOfferToken: String,
        obfuscatedAccountId: String?,
        oldPurchaseToken: String?,
        replacementMode: EnumLibraryBillingIAPHelperDowngradeUpgradeType?
    ) {
        // start the callback chain - the callback will be made in the listener


        startBillingClient2()
        {  ready, msg ->

            if (ready) {
                val client = _billingClient
                if (client != null) {
                    val productParams = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(whichProduct)
                            .setOfferToken(selectedOfferToken)
                            .build()
                    )

                    // The account id is optional, and subscription replacement parameters are
                    // added only when both the old token and a replacement mode are given; either
                    // alone is ignored.
                    val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParams).apply {
                        obfuscatedAccountId?.let { setObfuscatedAccountId(it) }
                        if (oldPurchaseToken != null && replacementMode != null) {
                            setSubscriptionUpdateParams(
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldPurchaseToken)
                                    .setSubscriptionReplacementMode(mapReplacementMode(replacementMode))
                                    .build()
                            )
                        }
                    }.build()

                    val responseCode = client.launchBillingFlow(fromActivity, billingFlowParams)

                    if (purchasesListener != null) {
                        when {
                            isResultOk(responseCode) -> {
                                purchasesListener?.onResult(whichProduct)
                            }
                            // A cancel at launch maps to onStart, the same signal used for a
                            // cancel in handlePurchasesResult.
                            isUserCancelled(responseCode) -> {
                                // user cancelled the purchase
                                purchasesListener?.onStart()
                            }
                            else -> {
                                purchasesListener?.onErrorCode(responseCode.responseCode, Exception(describeResult(responseCode)))
                            }
                        }
                    }


                } else {
                    // Not fully initialized
                    purchasesListener?.onSuccess("buyProduct", notInitializedMessage)
                }
            } else {
                // A failed connection reports code -1 with the setup description, whatever the
                // underlying response was.
                purchasesListener?.onErrorCode(-1, Exception(msg ?: notReadyMessage))
            }
        }

    }


    /**
     * Ends the billing client connection, cancels the coroutine job and drops the client.
     * Optionally, you can also clear the context reference so that you can free the memory
     * @param andContext If true, clears the context reference
     */
    fun disposeClient(andContext:Boolean) {
        // Ends the connection before dropping the reference, and resets the setup flag so a later
        // disconnect is treated as occurring before setup finished.
        _billingClient?.endConnection()
        job.cancelChildren()
        job.cancel()

        _setupFinished = false
        _billingClient = null

        if (andContext) {
            _contextRef = null
        }
    }


    /**
     * Used to wrap status messages for ListCompletion callbacks.
     */
    fun createException(withDescription: String) : Exception {
        return Exception(withDescription)
    }

    /**
     * Joins the readable description and the client's debug message with a space; code 7 with
     * debug message "x" gives "You already own this item. x".
     */
    private fun describeResult(billingResult: BillingResult): String {
        val debugMessage = billingResult.debugMessage
        val errorDescription = getErrorDescription(billingResult.responseCode)
        return "$errorDescription $debugMessage"
    }

    /**
     * Maps billing response codes to readable text; any code not listed, such as 0, falls to the
     * non-error text.
     */
    private fun getErrorDescription(i:Int) : String {
        val errorMessage:String

        // codes that are still valid
        errorMessage = when (i) {
            2 -> "Network Connection is down."
            3 -> "Billing API version is not supported for the type requested."
            4 -> "This product is no longer available for purchase."
            5 -> "Invalid arguments provided to the API"
            6 -> "Fatal Error during the API action."
            7 -> "You already own this item."
            8 -> "Failure to consume since item is not owned."
            -1 -> "Play Store Service is unavailable right now.  Close this App and the Play Store App (if you have it open), then relaunch to restore the connection."
            -2 -> "Requested feature is not supported by Play Store on the current device."
            -3 -> "The request has reached the maximum timeout before Google Play responds."
            else -> "Result is not an error."
        }

        return errorMessage
    }

    /**
     * Tests only the response code; the debug message is ignored.
     */
    private fun isResultOk(billingResult: BillingResult) : Boolean {
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * A cancelled flow is kept apart from errors so callers can map it to onStart instead of
     * onErrorCode.
     */
    private fun isUserCancelled(billingResult: BillingResult) : Boolean {
        return billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED
    }

}
