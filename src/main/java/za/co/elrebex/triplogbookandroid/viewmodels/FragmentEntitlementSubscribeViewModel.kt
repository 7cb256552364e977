/*
 * Runs a subscription screen and the purchase and restore flows behind it. showRestorePrompt
 * starts the screen: it builds the header prompt, registers this object as billing listener,
 * queries the store products, and afterwards builds the full-access product entry and a list of
 * styled value-proposition cards. Taps go through forwarding methods into purchase, restore, retry
 * and link actions. Billing outcomes come back through the BillingListener overrides, which reset
 * the purchase state and emit feedback or navigation events. State lives in private
 * MutableLiveData sources exposed read-only under two sets of names, plus volatile flags that
 * allow one store reinitialisation and one reload before an error is reported.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import base.AddEditViewModel
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import app.device.DeviceHelper
import billing.BillingListener
import app.event.Event
import app.model2.BillingProductsRequest
import app.model2.PurchaseFlowFeedback
import app.model2.PurchaseProduct
import app.model2.SkuInfo
import app.model2.UserDialogInfo
import app.model2.ValuePropositionItemMini
import app.drararex.binding.PatienceTimer
import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import typeface.TypefaceSpan
import com.android.billingclient.api.ProductDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import za.co.brivevo.librarybilling.EnumLibraryBillingIAPHelperDowngradeUpgradeType
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFinancialInfo
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicles
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.Country
import za.co.elrebex.triplogbookandroid.financialinformation.fileName
import za.co.elrebex.triplogbookandroid.financialinformation.items
import za.co.elrebex.triplogbookandroid.models.EnumSkuFullAccessBasePlanId
import za.co.elrebex.triplogbookandroid.models.EnumStoreProductId
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/**
 * Implements BillingListener so it receives billing outcomes once showRestorePrompt adds it as a
 * listener.
 */
class FragmentEntitlementSubscribeViewModel(app: Application) : AddEditViewModel(app), BillingListener {

    //region Properties
    val positiveButtonText: String = "Subscribe"
    val negativeButtonText: String = "Subscribe"
    @get:JvmName("getHeaderTitle")
    val headerText: String = ""
    val footerText: String = ""
    override val logTag: String = "FragmentEntitlementSubscribeViewModel"

    /**
     * Created on first use in logPropositionShown, so the repository isn't built unless a
     * proposition is logged.
     */
    private val repoDeed by lazy { RepositoryDEEDS(database, app.applicationContext) }

    val whySubscribeTitle = "Why Subscribe?"

    /**
     * Set from the last successful product query and read by rebuildSkuInfos; null until then.
     */
    private var products: List<ProductDetails>? = null

    /**
     * Price of the monthly full-access base plan, kept by updateMonthlyPrice. Written on the UI
     * scope and read by loadValueProposition on the IO scope; zero makes it fall back to the
     * generic affordability text.
     */
    private var monthlyPrice = 0.0

    @Volatile
    private var reloadAttempted = false

    /**
     * Shared by startPurchase and loadPlayStoreProducts: the first not-ready store triggers one
     * reInitializeStore, and a later failure with the flag set reports an error. It is cleared
     * only when the reinitialised store is ready or returns products, which allows another
     * reinitialisation later.
     */
    @Volatile
    private var reinitAttempted = false

    /**
     * Set by showRestorePrompt and consumed by resumeRestoreIfPending.
     */
    @Volatile
    private var restorePending = false

    /**
     * True from showRestorePrompt until loadValueProposition finishes through stopRestoreProgress;
     * rootVisible is its inverse, so the content stays hidden that long.
     */
    val restoreInProgress = MutableLiveData(false)
    /**
     * Backs progressVisible; raised by showLoadingProducts and loadProductsFailure, cleared by
     * hideLoadingState.
     */
    val productsLoading = MutableLiveData(false)
    val purchaseOptionsLoading = MutableLiveData(false)
    /**
     * An empty string hides the status text through statusVisible.
     */
    val statusMessage = MutableLiveData("")
    /**
     * Backs subscribeVisible; raised by loadProductsFailure and lowered when a new load starts.
     */
    val problemVisible = MutableLiveData(false)
    val retryLabel = "RETRY"
    /**
     * Read with !! in refreshUi, so it depends on this non-null initial value.
     */
    val purchaseInProgress = MutableLiveData(false)
    val alreadySubscribedText = MutableLiveData<SpannableStringBuilder>()
    val termsLabel = "Terms & Conditions"
    val privacyPolicyLabel = "Privacy Policy"
    /**
     * Holds at most the one full-access entry that rebuildSkuInfos adds.
     */
    private val skuInfos = arrayListOf<SkuInfo>()

    /**
     * Each pair below keeps a private mutable source and exposes it read-only, so only this class
     * emits the one-off Event signals.
     */
    private val dismissSource = MutableLiveData<Event<Boolean>>()
    val dismissEvents: LiveData<Event<Boolean>> = dismissSource

    private val purchaseRequestSource = MutableLiveData<Event<PurchaseProduct>>()
    val purchaseRequests: LiveData<Event<PurchaseProduct>> = purchaseRequestSource

    private val feedbackSource = MutableLiveData<Event<PurchaseFlowFeedback>>()
    val feedback: LiveData<Event<PurchaseFlowFeedback>> = feedbackSource

    private val unavailableSource = MutableLiveData<Event<Pair<String, String>>>()
    val productsUnavailable: LiveData<Event<Pair<String, String>>> = unavailableSource

    private val progressSource = MutableLiveData<Event<Boolean>>()
    val progressEvents: LiveData<Event<Boolean>> = progressSource

    private val restoreEnabledSource = MutableLiveData<Event<Boolean>>()
    val restoreEnabled: LiveData<Event<Boolean>> = restoreEnabledSource

    private val openLinkSource = MutableLiveData<Event<String>>()
    val openLinkEvents: LiveData<Event<String>> = openLinkSource

    /**
     * Scheduled when a purchase or restore starts; its block swaps in a "Still busy" progress
     * message. Cancelled by resetPurchaseState, stopRestoreProgress and onCleared.
     */
    private val purchaseTimer = PatienceTimer(15000L)

    /**
     * Scheduled when a product load starts; if its block runs it hides the loading state and emits
     * the retry signal. Cancelled by both result handlers.
     */
    private val productsTimer = PatienceTimer(15000L)

    private val valuePropositionSource = MutableLiveData<Event<MutableList<ValuePropositionItemMini>>>()
    val valuePropositions: LiveData<Event<MutableList<ValuePropositionItemMini>>> = valuePropositionSource

    private val productSelectionSource = MutableLiveData<Event<ArrayList<SkuInfo>>>()
    val productSelection: LiveData<Event<ArrayList<SkuInfo>>> = productSelectionSource

    private val finishSource = MutableLiveData<Event<Boolean>>()
    val finishEvents: LiveData<Event<Boolean>> = finishSource

    /**
     * Colour resource for the RESTORE PURCHASE part of the prompt built in showRestorePrompt.
     */
    private val restoreTextColor = R.color.colorRed

    /**
     * Feeds playStoreErrorLive and is emitted from the productsTimer block alone.
     */
    private val retryVisibleSource = MutableLiveData<Event<Boolean>>()
    val retryVisible: LiveData<Event<Boolean>> = retryVisibleSource

    private val dialogSource = MutableLiveData<Event<UserDialogInfo>>()
    val dialogs: LiveData<Event<UserDialogInfo>> = dialogSource
    //endregion

    //region Init
    init { setRetryEnabled(false) }
    //endregion

    //region Public-Other
    fun purchaseWithOffer(whichProduct: ProductDetails, selectedOfferToken: String) {
        // Reached through selectProduct; the PurchaseProduct built here is never null, so
        // startPurchase's null branch isn't taken from this path.
        startPurchase(PurchaseProduct(whichProduct, selectedOfferToken, null, null))
    }


    /**
     * With no attempt recorded, the store is reinitialised and products are queried again in its
     * callback. Offline taps don't set the flag: an offline tap, then an online tap, then a third
     * tap gives two reinitialisations, and only the third tap reports the error.
     */
    fun retryLoadProducts() {

        //retry once; if products are still missing, show an error
        if (!reloadAttempted) {
            if (ProjectGeneralHelper.isOnline(getApplication<Application>().applicationContext)) {
                reloadAttempted = true
            }
            (getApplication<Application>().applicationContext as DraraRexAndroidApplication).reInitializeStore { loadPlayStoreProducts() }

        } else {
            // Pending progress is hidden before the unavailable dialog; dismiss=false keeps the
            // screen open.
            clearPendingRequests()
            reportError("Reload products from Play Store tapped. Products null. Already tried reloading products. No products to show.",
                dismiss = false,
                showUnavailableDialog = true
            )
        }
    }

    /**
     * A cancel ends the flow and also closes the screen, while onDismissed only resets.
     */
    override fun onCancelled() {
        resetPurchaseState()
        finishActivity()
    }

    /**
     * Emits the terms URL through openLinkEvents for the screen to open.
     */
    fun openTerms() = openLink("https://www.mile-keeper.example/TermsAndConditions.html")

    /**
     * Continuing leaves through navigateToAccount, which ends in fragmentIsDone.
     */
    fun onContinueTapped() = navigateToAccount()

    /**
     * Lays out "\n<headline>\n\n<description>" and styles each part after finding it with indexOf.
     * With headline "Affordable" (10 chars), the headline spans 1 to 11 and the description starts
     * at 13. Each bold word is styled at its first occurrence only, searched across the whole
     * text, so a word that also appears in the headline is bolded there. A word that isn't found
     * is skipped.
     */
    private fun buildStyledText(headline: String, description: String, boldWords: List<String> = emptyList()): SpannableStringBuilder {
        val text = ("\n$headline\n\n$description")
        val builder = SpannableStringBuilder(text)

        // Specific configuration of the headline
        val headlineStart = builder.indexOf(headline)
        if (headlineStart != -1) {
            val headlineEnd = headlineStart + headline.length
            // The headline gets the bold rounded font, 25 dp text (the true flag means dip) and
            // the generic colour shared with the description.
            val typeFace = Typeface.create(ResourcesCompat.getFont(getApplication<Application>().applicationContext, R.font.sf_compact_rounded_bold), Typeface.NORMAL)
            val sizeSpan = AbsoluteSizeSpan(25, true)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(getApplication<Application>().applicationContext, R.color.colorGeneric_16_459_461)),
                headlineStart,
                headlineEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            builder.setSpan(TypefaceSpan(typeFace), headlineStart, headlineEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(sizeSpan, headlineStart, headlineEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Specific configuration of the description
        val descriptionStart = builder.indexOf(description)
        if (descriptionStart != -1) {
            val descriptionEnd = descriptionStart + description.length
            // The description is 17 dp in the same colour and keeps the default font.
            val sizeSpan = AbsoluteSizeSpan(17, true)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(getApplication<Application>().applicationContext, R.color.colorGeneric_16_459_461)), descriptionStart, descriptionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            builder.setSpan(sizeSpan, descriptionStart, descriptionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        boldWords.forEach { word ->
            val start = builder.indexOf(word)
            if (start != -1) {
                val end = start + word.length
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        return builder
    }


    /**
     * Emits the product list when the full-access entry was found; otherwise the screen gets a "No
     * Product" alert instead of an empty list.
     */
    private fun showProductDetails() {
        if (skuInfos.isNotEmpty()) {
            productSelectionSource.setValue(Event(skuInfos))
        } else {
            dialogSource.setValue(Event(UserDialogInfo(
                "No Product",
                "No Product to show. Please go back and try again.",
                type = EnumUserDialogType.Alert,
                additionalInfo = null,
                image = R.drawable.warning_red_32_px
            )))
        }
    }


    //endregion

    //region Public-BillingListener-Implementation
    override fun onDismissed() { resetPurchaseState() }

    /**
     * Marks the purchase busy and emits progress false; resetPurchaseState undoes both when an
     * outcome callback arrives.
     */
    override fun onPurchaseStarted() { beginPurchase() }

    /**
     * A restore that finds nothing resets and shows feedback with the false flag used by the
     * failure paths.
     */
    override fun onNoSubscriptionDetected() {
        resetPurchaseState()
        feedbackSource.setValue(Event(PurchaseFlowFeedback(
            "No Subscription Detected",
            "You do not have an active subscription. Contact us if you disagree.",
            false,
            R.drawable.ic_cancel_32px
        )))
    }

    /**
     * A pending payment ends the in-app flow like a failure, with its own message and icon.
     */
    override fun onPurchasePending(forPurchases: List<*>) {
        resetPurchaseState()
        feedbackSource.setValue(Event(PurchaseFlowFeedback(
            "We'll wait for Payment",
            "You will continue to have access to your information until payment is received.",
            false,
            R.drawable.ic_payment_pending
        )))
    }

    /**
     * Starts from the exception text, then specific codes replace the title and, for most of them,
     * the message; code 44662 keeps the exception message. The checks are independent ifs, but the
     * codes differ, so at most one of them applies.
     */
    override fun onPurchaseFailed(errorCode: Int, withError: Exception) {
        var message = withError.localizedMessage ?: withError.toString()
        var title = "Purchase Unsuccessful"
        var resid = R.drawable.warning_red_32_px
        if (errorCode == 446654) {
            title = "Account Status Not Updated"
            message = "Your purchase was successful but we could not update your new purchase status on our system. Refresh your profile to see if your account reflects your purchase.  If not, use 'Restore Purchase' to initiate an update on our system."
        }
        if (errorCode == 44662) {
            title = "Entitlement Assessment Failed"
        }
        if (errorCode == 56435) {
            title = "Billing is Unavailable"
            message = "This was not supposed to happen.  The subscription service is unavailable.  It may help to restart the app and try again.  If the problem persists, please contact us."
            resid = R.drawable.exclamationc
        }
        if (errorCode == 81639) {
            title = "Legacy Billing Components"
            message = "Your device uses billing components that are not supported any longer. Please update Google Play Services on your device to the latest version, then try again. Alternatively contact Support."
        }

        //just in case there is a connection problem, show this dialog instead
        val isConnected = ProjectGeneralHelper.isOnline(getApplication<Application>().applicationContext)
        // Becomes the feedback's last argument, so the error flag is set only while online.
        val showError = isConnected
        // Being offline overrides whatever the code chose. Code 446654 offline gives the title
        // "Unable to Connect" with the purchase-succeeded text plus connection advice; any other
        // code offline gets just the connection message.
        if (!isConnected) {
            message = "Please check your internet connection."
            if(errorCode == 446654) {
                message = "Your purchase was successful but we could not update your new purchase status on our system.\n\nPlease check your internet connection. Then refresh your profile to see if your account reflects your purchase.  If not, use 'Restore Purchase' to initiate an update on our system."
            }
            title = "Unable to Connect"
            resid = R.drawable.error_16px
        }

        resetPurchaseState()
        feedbackSource.setValue(Event(PurchaseFlowFeedback(title, message, false, resid, showError)))
    }

    /**
     * After an entitlement check, an entitled user leaves through navigateToAccount. Otherwise the
     * reason from DataApi.authInfo is shown, falling back to a generic heading and the project
     * default description when authInfo or those fields are null.
     */
    override fun onEntitlementCheck() {
        resetPurchaseState()
        if (billing().isEntitled()) {
            navigateToAccount()
        } else {
            val heading = DataApi.authInfo?.entitlementReasonHeading ?: "Something went wrong"
            var description = DataApi.authInfo?.entitlementReasonDescription ?: ProjectConstants.defaultEntitlementDescription(getApplication<Application>().applicationContext)
            // "||" in the description is a placeholder for the related date
            if (DataApi.authInfo?.entitlementReasonDescription != null && DataApi.authInfo?.entitlementReasonRelatedDateUtc != null && DataApi.authInfo!!.entitlementReasonDescription!!.contains("||")) {
                // The date is formatted as LongMonthLongYearNoTime. The replace is
                // case-insensitive, which has no effect on "||".
                description =
                    description.replace("||", DeviceHelper.formatMillisLocal(DataApi.authInfo!!.entitlementReasonRelatedDateUtc!!, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime), true)
            }
            // Passes true as the third argument, where the failure paths pass false.
            feedbackSource.setValue(Event(PurchaseFlowFeedback(heading, description, true, R.drawable.ic_info_16px)))
        }
    }

    /**
     * Same shape as onPurchaseFailed, but keyed on billing-library response codes: the library's
     * ERROR code swaps in instructions for checking the Play Store account, and other codes keep
     * the exception text.
     */
    override fun onStoreError(errorCode: Int, withError: Exception) {
        var message = withError.localizedMessage ?: withError.toString()
        var title = "Purchase Unsuccessful"
        var resid = R.drawable.warning_red_32_px
        if (errorCode == com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR) {
            message = "Close this app.  Then, check your internet connection and verify your payment and subscription information in the Google Play Store app (Ensure you are using a valid payment method and your account balance is sufficient).\n\nWhen done, relaunch this app and try again."
        }

        //just in case there is a connection problem, show this dialog instead
        val isConnected = ProjectGeneralHelper.isOnline(getApplication<Application>().applicationContext)
        if (!isConnected) {
            message = "Please check your internet connection."
            title = "Unable to Connect"
            resid = R.drawable.error_16px
        }

        // isConnected becomes the feedback's error flag, as in onPurchaseFailed.
        resetPurchaseState()
        feedbackSource.setValue(Event(PurchaseFlowFeedback(title, message, false, resid, isConnected)))
    }
    //endregion

    //region Overrides
    override fun onCleared() {
        // Both timers are stopped when the view model is cleared, with true, where the result
        // paths pass false.
        super.onCleared()
        purchaseTimer.cancel(true)
        productsTimer.cancel(true)
    }
    //endregion

    //region Internals-Functions
    private fun startPurchase(purchaseProduct: PurchaseProduct?) {
        // A null product is reported and the screen dismissed. No purchase state has been set yet,
        // so there is nothing to reset.
        if (purchaseProduct == null) {
            reportError("Cannot buy with NULL! Sku: null. Product: null. Offer Token: null!",
                dismiss = true,
                showUnavailableDialog = false
            )
            return
        }

        // With a ready store: mark the purchase busy, arm the slow-purchase message, and hand the
        // product to the screen through purchaseRequests.
        if (billing().isReady()) {
            beginPurchase()
            purchaseTimer.schedule {
                uiScope.launch {
                    showProgress("Still busy, one moment...")
                }
            }
            purchaseRequestSource.setValue(Event(purchaseProduct))
            return
        }
        // With a store that isn't ready, one reinitialisation is tried, and the purchase is marked
        // busy first so progress shows during it.
        if (!reinitAttempted) {
            reinitAttempted = true
            beginPurchase()
            (getApplication<Application>().applicationContext as DraraRexAndroidApplication).reInitializeStore {
                if (billing().isReady()) {
                    // Clearing the flag lets a later not-ready tap try reinitialising again.
                    reinitAttempted = false
                    purchaseRequestSource.setValue(Event(purchaseProduct))
                } else {
                    resetPurchaseState()
                    reportError("Purchase product ${purchaseProduct.product.title} with offer token ${purchaseProduct.productOfferToken} tapped. Just tried reinitialize store. Still can't buy.",
                        dismiss = true,
                        showUnavailableDialog = false
                    )
                }
            }
        } else {
            // A not-ready tap while the flag is still set ends in an error and a dismiss.
            resetPurchaseState()
            reportError("Purchase product ${purchaseProduct.product.title} with offer token ${purchaseProduct.productOfferToken} tapped. Already tried reinitialize store. Not trying again.",
                dismiss = true,
                showUnavailableDialog = false
            )
        }
    }

    /**
     * Shared by the BillingListener outcome callbacks and the failed reinit paths. It hides
     * pending progress, stops the slow-purchase message, emits finish, clears purchaseInProgress
     * and emits progress true.
     */
    private fun resetPurchaseState() {
        clearPendingRequests()
        purchaseTimer.cancel(false)
        finishSource.setValue(Event(true))
        purchaseInProgress.setValue(false)
        progressSource.setValue(Event(true))
    }

    /**
     * Finds the full-access entry, then its monthly auto-renewing base plan, and asks billing for
     * that plan's price. If the entry has no details or no monthly plan, or priceOf gives null,
     * the previous monthlyPrice is kept; only a missing entry resets it to 0.0.
     */
    private fun updateMonthlyPrice() {
        val fullAccess = skuInfos.firstOrNull { it.skuIdentifier == EnumStoreProductId.SkuFullAccess.value }
        var amount: Double? = null
        if(fullAccess != null) {
            val details = fullAccess.skuAttachedProductDetails
            if (details != null) {
                val monthly = fullAccess.skuBasePlans.firstOrNull {  item -> item.basePlanId == EnumSkuFullAccessBasePlanId.MonthlyAutoRenewing.value }
                if (monthly != null) {
                    amount = billing().priceOf(details, monthly.basePlanId, monthly.offerToken)
                }
            }
            if (amount != null) {
                monthlyPrice = amount
            }
        } else {
            monthlyPrice = 0.0
        }
    }

    /**
     * Cleared first so repeated loads don't add duplicates. A product list without the full-access
     * id leaves skuInfos empty, which showProductDetails turns into the "No Product" alert.
     */
    private fun rebuildSkuInfos() {
        skuInfos.clear()
        val useProduct = products?.firstOrNull { it.productId == EnumStoreProductId.SkuFullAccess.value }
        if (useProduct != null) {
            skuInfos.add(SkuInfo.fromProductDetails(useProduct))
        }
    }

    /**
     * Shows loading, arms productsTimer, then queries on the IO scope. A result counts only if it
     * is a Success with a non-empty product list. Anything else gets one store reinitialisation
     * and requery while reinitAttempted is clear, and otherwise goes to loadProductsFailure.
     */
    private fun loadPlayStoreProducts() {
        showProgress("One Moment...")
        showLoadingProducts()
        // If this block runs before a result, the loading state is hidden and retry shown; a
        // result arriving afterwards still runs its handler.
        productsTimer.schedule {
            uiScope.launch {
                clearPendingRequests()
                hideLoadingState()
                retryVisibleSource.setValue(Event(true))
            }
        }

        ioScope.launch {
            billing().queryProducts { theResult ->
                if (theResult is Result2.Success && theResult.data != null && hasProducts(theResult.data)) {
                    loadProductsSuccess(theResult.data)
                } else if (!reinitAttempted) {
                    // The flag is shared with startPurchase, so after a requery that also fails, a
                    // not-ready purchase tap reports an error without reinitialising.
                    reinitAttempted = true
                    (getApplication<Application>().applicationContext as DraraRexAndroidApplication).reInitializeStore {
                        billing().queryProducts { theResultRetry ->
                            if (theResultRetry is Result2.Success && theResultRetry.data != null && hasProducts(theResultRetry.data)) {
                                reinitAttempted = false
                                loadProductsSuccess(theResultRetry.data)
                            } else {
                                loadProductsFailure(theResultRetry)
                            }
                        }
                    }

                } else {
                    loadProductsFailure(theResult)
                }
            }
        }
    }

    /**
     * setValue must run on the main thread, hence the UI scope. products is set before
     * rebuildSkuInfos and updateMonthlyPrice so both see the new list, and monthlyPrice is updated
     * before loadValueProposition reads it.
     */
    private fun loadProductsSuccess(request: BillingProductsRequest?) {
        uiScope.launch {
            productsTimer.cancel(false)
            clearPendingRequests()
            hideLoadingState()
            products = request?.products
            rebuildSkuInfos()
            updateMonthlyPrice()
            showProductDetails()
            loadValueProposition()
        }
    }

    private fun loadProductsFailure(result: Result2<BillingProductsRequest>) {
        uiScope.launch {
            productsTimer.cancel(false)
            clearPendingRequests()
            hideLoadingState()

            // Failure contributes its exception and Error its message. Anything else, including a
            // Success with no products, keeps this generic exception.
            var t = Exception("Unknown Fail result on getPlayStoreProducts")

            if (result is Result2.Failure) {
                t = result.exception
            } else if (result is Result2.Error) {
                t = Exception(result.message)
            }

            // Offline gets a connection alert and nothing is logged; online failures are recorded
            // to Crashlytics and the unavailable pair is emitted.
            val isConnected = ProjectGeneralHelper.isOnline(getApplication<Application>().applicationContext)
            if (!isConnected) {
                dialogSource.setValue(Event(UserDialogInfo(
                    "Unable to Connect",
                    "Please check your internet connection.",
                    type = EnumUserDialogType.Alert,
                    additionalInfo = null,
                    image = R.drawable.error_16px
                )))
            } else {
                FirebaseCrashlytics.getInstance().recordException(t)
                unavailableSource.setValue(
                    Event(
                        Pair(
                            "Subscription Information",
                            "Our product information must be retrieved from the Play Store but it seems to be unavailable right now. The connection to the Play store may be lost.\n\nYou can go back and try again. If that fails, close this app (and the Play Store App if you have it open), then try again.\n\nWe apologise for the inconvenience."
                        )
                    )
                )
            }

            // These run in both branches: loading flags back on, problem status and retry visible,
            // restore enabled.
            productsLoading.setValue(true)
            purchaseOptionsLoading.setValue(true)
            statusMessage.setValue("There was a problem loading your purchase options. Please try again.")
            problemVisible.setValue(true)
            restoreEnabledSource.setValue(Event(true))

            // The cards still load when products failed; without a price they use the generic
            // affordability text.
            loadValueProposition()
        }
    }

    private fun showLoadingProducts() {
        productsLoading.setValue(true)
        purchaseOptionsLoading.setValue(true)
        statusMessage.setValue("Loading...")
        progressSource.setValue(Event(false))
        problemVisible.setValue(false)
    }

    /**
     * Paired with stopRestoreProgress at the end of loadValueProposition.
     */
    private fun showRestoreInProgress() {
        restoreInProgress.setValue(true)
    }

    private fun hideLoadingState() {
        productsLoading.setValue(false)
        purchaseOptionsLoading.setValue(false)
        statusMessage.setValue("")
        progressSource.setValue(Event(true))
    }

    /**
     * Also cancels purchaseTimer, which restorePurchases arms.
     */
    private fun stopRestoreProgress() {
        clearPendingRequests()
        purchaseTimer.cancel(false)
        restoreInProgress.setValue(false)
    }

    private fun beginPurchase() {
        purchaseInProgress.setValue(true)
        progressSource.setValue(Event(false))
    }

    /**
     * Builds the cards on the IO scope because it reads settings, vehicles and financial reports
     * through repositories, then publishes them on the UI scope.
     */
    private fun loadValueProposition() {
        ioScope.launch {

            val items: ArrayList<ValuePropositionItemMini> = arrayListOf()
            // yearMean ends up as the highest positive recovery rate among the vehicles, not an
            // average; yearBest is the country total for the latest year.
            var yearMean = 0.0
            var yearBest = 0.0
            var recoveryReportHeader = "Your recovery rate is"

            val repoVehicles = RepositoryVehicles(database, getApplication<Application>().applicationContext)
            val repoFinancial = RepositoryFinancialInfo(database, getApplication<Application>().applicationContext)
            val repoSettings = RepositorySettings(database, getApplication<Application>().applicationContext)
            // The unit word is inserted into the benefit sentence and its highlights.
            val measure = repoSettings.distanceMeasuringMetric
            val countryRaw = repoSettings.getSettingForKey("settingsKeyCountryFinancialReporting")
            // An unset or unknown country leaves both rates at 0, which leads to the generic
            // affordability text.
            val country: Country? = countryRaw?.let { CalculationConstants.financialReportProvider(it) }
            val countryLocale = country?.locale ?: repoSettings.getFinancialReportingLocale(getApplication())
            // The last entry of the country's items is used as the year.
            val year = country?.items?.lastOrNull()
            if (country != null && year != null) {
                yearBest = country.calculateYearTotal(year)
                recoveryReportHeader = "The ${country.fileName} recovery rate is"
                val vehicles = repoVehicles.getVehiclesAsync(this).await()
                if (!vehicles.isNullOrEmpty()) {
                    if (vehicles.size > 1) {
                        // Keeps the highest positive rate across all vehicles; the single-vehicle
                        // branch does the same, since a rate must exceed the starting 0.
                        vehicles.filterNotNull().forEach { vehicle ->
                            val report = repoFinancial.calculateRecoveryForYear(getApplication<Application>().applicationContext, country, year, vehicle.vehicleId, countryLocale)
                            if (report.recoveryRate > 0 && report.recoveryRate > yearMean) {
                                yearMean = report.recoveryRate
                            }
                        }
                    } else {
                        vehicles.firstOrNull()?.let { vehicle ->
                            val report = repoFinancial.calculateRecoveryForYear(getApplication<Application>().applicationContext, country, year, vehicle.vehicleId, countryLocale)
                            if (report.recoveryRate > yearMean) {
                                yearMean = report.recoveryRate
                            }
                        }
                    }
                }
            }
            // With yearBest 4.5 and yearMean 6.2, ytd is 6.2 and the header is "Your recovery rate
            // is". When they are equal, including both 0, the country header wins because its case
            // is checked first.
            val ytd = maxOf(yearMean, yearBest)
            val recoveryHeader = when {
                ytd == yearBest -> recoveryReportHeader
                ytd == yearMean -> "Your recovery rate is"
                else -> "Your recovery rate is"
            }

            val accountBenefit: String
            val highlights = arrayListOf<String>()
            // Both values must be positive, which also keeps the division below from dividing by
            // zero.
            if (ytd > 0 && monthlyPrice > 0) {
                val value = LibraryThemeHelper.formatNumber(ytd, 2, ' ', countryLocale)
                // This is how many distance units must be recovered to pay the monthly price. A
                // price of 99 with ytd 6.2 gives about 15.97, formatted with 0 decimals; a price
                // of 3 gives 0.48, which is raised to 1.
                val logCost = monthlyPrice / ytd
                val monthlyTrips = LibraryThemeHelper.formatNumber(if (logCost <= 1.0) 1.0 else logCost, 0)
                accountBenefit = "$recoveryHeader $value per $measure. By recovering just $monthlyTrips $measure per month that would otherwise be missed using conventional or manual logbook methods, you will cover the cost of the subscription."
                // The highlights repeat exact substrings of accountBenefit so buildStyledText can
                // find and bold them.
                highlights.add("$value per $measure")
                highlights.add("$monthlyTrips $measure")
            } else {
                accountBenefit ="By recovering just one lost trip per month, you can cover the cost of the subscription."
            }


            val cardHeading = "Affordable"
            val accountDescription = "Mile Keeper is an affordable solution that can pay for itself. $accountBenefit"
            // This card alone passes bold words; the others use the default empty list.
            val cardDescription = buildStyledText(cardHeading, accountDescription, highlights)
            // Cards are added in display order, each with null as its second argument and true as
            // its last.
            items.add(ValuePropositionItemMini(cardHeading, null, cardDescription, R.drawable.icon_value_proposition_affordable, true))


            val saveTimeHeading = "Save Time"
            val saveTimeBenefit = "Mile Keeper can eliminate the time drain associated with the tedious task of manually tracking your mileage, freeing you up to focus on more important things. Depending on your hourly rate, the time savings alone could more than offset the cost of the app."
            val saveTimeDescription = buildStyledText(saveTimeHeading, saveTimeBenefit)
            items.add(ValuePropositionItemMini(saveTimeHeading, null, saveTimeDescription,  R.drawable.icon_value_proposition_savetime, true))


            val recoverHeading = "Recover Lost Costs"
            val recoverBenefit = "Don't miss out on mileage reimbursements or tax deductions because of gaps in your mileage tracking. Mile Keeper helps you identify and track every trip, ensuring that you recover all associated costs."
            val recoverDescription = buildStyledText(recoverHeading, recoverBenefit)
            items.add(ValuePropositionItemMini(recoverHeading, null, recoverDescription, R.drawable.icon_value_proposition_recover, true))

            val decisionsHeading = "Make Informed Decisions"
            val decisionsBenefit = "You have access to a variety of tools and reports that make managing your vehicle logbook easy. This includes identifying gaps in your tracked mileage and producing reports that provide valuable insights into your driving habits."
            val decisionsDescription = buildStyledText(decisionsHeading, decisionsBenefit)
            items.add(ValuePropositionItemMini(decisionsHeading, null, decisionsDescription, R.drawable.ic_logo_denied_green, true))

            val controlHeading = "You're In Control"
            val controlBenefit = "Maintain Full Control over your logbook data using Data Quality & Integrity reports, granular Search & Filter capability and Vehicle & Trip Summary stats. Trip data can be added, deleted and edited at any time."
            val controlDescription = buildStyledText(controlHeading, controlBenefit)
            items.add(ValuePropositionItemMini("You're in Control", null, controlDescription,  R.drawable.ic_trips, true))


            val taxHeading = "Simplify Tax Time"
            val taxBenefit = "Tax time can be stressful. Mile Keeper makes it easy to stay organized and track your mileage in a way that meets the requirements of tax authorities. Avoid the stress of scrambling to put together a logbook at the last minute."
            val taxDescription = buildStyledText(taxHeading, taxBenefit)
            items.add(ValuePropositionItemMini(taxHeading, null, taxDescription,  R.drawable.icon_value_proposition_simplify, true))

            val peaceHeading = "Get Peace of Mind"
            val peaceBenefit = "You can rest assured that you're meeting all the requirements for mileage tracking and tax deductions. You don't have to worry about fogetting to log a trip, making mistakes or missing out on valuable deductions."
            val peaceDescription = buildStyledText(peaceHeading, peaceBenefit)
            items.add(ValuePropositionItemMini(peaceHeading, null, peaceDescription, R.drawable.ic_info_dark_32px, true))

            val personalHeading = "Personalized Experience"
            val personalBenefit = "Mile Keeper is designed to meet your specific needs, with customizable settings and features that allow you to track your mileage in a way that works best for you. Whether you're tracking mileage for personal or business purposes, Mile Keeper is a flexible and versatile tool."
            val personalDescription = buildStyledText(personalHeading, personalBenefit)
            items.add(ValuePropositionItemMini(personalHeading, null, personalDescription,  R.drawable.ic_member, true))

            val supportHeading = "Support"
            val supportBenefit = "We're here to help whenever you need us. We're available to answer any questions or concerns you may have. Our team is dedicated to ensuring that you have a seamless and stress-free experience with our app.\nWe respond. We assist. We fix."
            val supportDescription = buildStyledText(supportHeading, supportBenefit)
            items.add(ValuePropositionItemMini(supportHeading, null, supportDescription, R.drawable.icon_value_proposition_support, true))

            // Back on the main thread for setValue; clearing restoreInProgress here shows the
            // content now that the cards exist.
            uiScope.launch {
                stopRestoreProgress()
                valuePropositionSource.setValue(Event(items))
            }
        }
    }

    /**
     * A null proposition is ignored; otherwise a GEN deed is logged with its identifier.
     */
    fun logPropositionShown(proposition: ValuePropositionItemMini?) {
        proposition?.let {
            val description = "Presenting Value Proposition: ${it.propositionIdentifier}"
            repoDeed.logDEED(EnumDEED.GEN, description, true, true)
        }
    }

    //endregion

    private fun reportError(message: String, dismiss: Boolean, showUnavailableDialog: Boolean) {
        // Offline: a connection alert only, with no logging and no dismiss. Online: the message is
        // logged to Crashlytics, then the unavailable dialog and the dismiss event are each
        // emitted when their flag asks.
        val isConnected = ProjectGeneralHelper.isOnline(getApplication<Application>().applicationContext)
        if (!isConnected) {
            dialogSource.setValue(Event(UserDialogInfo(
                "Unable to Connect",
                "Please check your internet connection.",
                type = EnumUserDialogType.Alert,
                additionalInfo = null,
                image = R.drawable.error_16px
            )))
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception(message))
            if (showUnavailableDialog) {
                dialogSource.setValue(Event(UserDialogInfo(
                    "Subscription Information",
                    "Our product information must be retrieved from the " +
                            "Play Store but it seems to be unavailable right now. The " +
                            "connection to the Play store may be lost.\n\n" +
                            "You can go back and try again. If that fails, close this " +
                            "app (and the Play Store App if you have it open), then try again.\n\n" +
                            "We apologise for the inconvenience.",
                    type = EnumUserDialogType.Alert,
                    additionalInfo = null,
                    image = R.drawable.warning_red_32_px
                )))
            }
            if (dismiss) {
                dismissSource.setValue(Event(true))
            }
        }
    }

    fun openPrivacyPolicy() { openLink("https://www.mile-keeper.example/PrivacyPolicy.html")
    }

    /**
     * Terms and privacy policy both go through this one event, so the screen needs a single
     * observer.
     */
    private fun openLink(url: String) {
        openLinkSource.setValue(Event(url))
    }

    /**
     * Arms the slow message and starts the restore; its outcome comes back through the
     * BillingListener overrides. Exceptions thrown at once go to onPurchaseFailed: a message
     * containing "Legacy" maps to code 81639, and anything else to 1, which matches none of the
     * special codes.
     */
    fun restorePurchases() {
        showProgress("Restoring...")
        try {
            purchaseTimer.schedule {
                uiScope.launch {
                    showProgress("Still busy, one moment...")
                }
            }
            billing().restorePurchases()
        } catch(e: Exception) {
            if(e.localizedMessage?.contains("Legacy") == true) {
                onPurchaseFailed(81639, e)
            } else {
                onPurchaseFailed(1, e)
            }
        }
    }

    /**
     * False for a null request or a null or empty product list.
     */
    private fun hasProducts(request: BillingProductsRequest?): Boolean { return request != null && !request.products.isNullOrEmpty() }

    /**
     * The flag is cleared before restoring, so a second call doesn't restore again.
     */
    fun resumeRestoreIfPending() {
        if (restorePending) {
            restorePending = false
            restorePurchases()
        }
    }

    /**
     * Builds "Already Subscribed? RESTORE PURCHASE" with the uppercased part in restoreTextColor
     * and the rounded font. It then registers with billing, starts the product load, hides the
     * content while the restore progress shows, and emits the header and subscribe-enabled
     * signals.
     */
    fun showRestorePrompt(pending: Boolean) {
        restorePending = pending
        val restoreText = "Restore Purchase".uppercase()
        val text = "Already Subscribed? $restoreText"
        val paintEvent = SpannableStringBuilder(text)
        val start = paintEvent.indexOf(restoreText)
        if(start != -1) {
            // The restore text is the tail of the string, so the span runs to its end.
            val end = paintEvent.length
            paintEvent.setSpan(ForegroundColorSpan(ContextCompat.getColor(getApplication<Application>().applicationContext, restoreTextColor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val rrFont = Typeface.create(ResourcesCompat.getFont(getApplication<Application>().applicationContext, R.font.sf_compact_rounded), Typeface.NORMAL)
            paintEvent.setSpan(TypefaceSpan(rrFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        alreadySubscribedText.setValue(paintEvent)

        billing().addListener(this)
        loadPlayStoreProducts()
        showRestoreInProgress()
        refreshUi()
    }

    fun onBackTapped() {
        navigateBack()
    }

    /**
     * Launch exceptions thrown at once are mapped the same way as in restorePurchases.
     */
    fun launchPurchase(fromActivity: Activity, whichProduct: ProductDetails, offerToken: String, oldSku: String?, type: EnumLibraryBillingIAPHelperDowngradeUpgradeType?) {
        try {
            billing().launchPurchaseFlow(fromActivity, whichProduct, offerToken, oldSku, type)
        } catch (e: Exception) {
            if(e.localizedMessage?.contains("Legacy") == true) {
                onPurchaseFailed(81639, e)
            } else {
                onPurchaseFailed(1, e)
            }
        }
    }


    //region The names the subscribe screen uses
    val errorMessageLive: LiveData<Event<Pair<String, String>>> get() = productsUnavailable
    /**
     * Aliases of the fields above under the names the screen observes; they hold no state of their
     * own.
     */
    val purchaseLive: LiveData<Event<PurchaseProduct>> get() = purchaseRequests
    val feedbackLive: LiveData<Event<PurchaseFlowFeedback>> get() = feedback
    val linkLive: LiveData<Event<String>> get() = openLinkEvents
    val skuListLive: LiveData<Event<ArrayList<SkuInfo>>> get() = productSelection
    val valuePropositionsLive: LiveData<Event<MutableList<ValuePropositionItemMini>>> get() = valuePropositions
    val refreshOptionsLive: LiveData<Event<Boolean>> get() = progressEvents
    val playStoreErrorLive: LiveData<Event<Boolean>> get() = retryVisible
    val userInfoLive: LiveData<Event<UserDialogInfo>> get() = dialogs

    private val billingUnavailableSource = MutableLiveData<Event<Boolean>>()
    val billingUnavailableLive: LiveData<Event<Boolean>> = billingUnavailableSource
    /**
     * The header and subscribe sources are emitted by refreshUi.
     */
    private val headerEnabledSource = MutableLiveData<Event<Boolean>>()
    val headerEnabledLive: LiveData<Event<Boolean>> = headerEnabledSource
    private val subscribeEnabledSource = MutableLiveData<Event<Boolean>>()
    val subscribeEnabledLive: LiveData<Event<Boolean>> = subscribeEnabledSource

    /** The value proposition the pager shows */
    var selectedValueProposition: ValuePropositionItemMini? = null
        private set

    /**
     * Written by setRetryEnabled, which the init block calls with false.
     */
    private var retryEnabled = false

    /** The screen starts here: with a restore asked for, it follows once the products are in */
    fun setSubscribed(subscribed: Boolean) = showRestorePrompt(subscribed)

    /**
     * Runs the restore requested through setSubscribed once the pager is ready.
     */
    fun onPagerReady() = resumeRestoreIfPending()

    /**
     * Stores the pager's current proposition, which the public getter exposes.
     */
    fun selectValueProposition(valueProposition: ValuePropositionItemMini?) {
        selectedValueProposition = valueProposition
    }

    fun selectProduct(whichProduct: ProductDetails, selectedOfferToken: String) = purchaseWithOffer(whichProduct, selectedOfferToken)

    fun purchaseProduct(fromActivity: Activity, whichProduct: ProductDetails, offerToken: String, oldSku: String?, type: EnumLibraryBillingIAPHelperDowngradeUpgradeType?) =
        launchPurchase(fromActivity, whichProduct, offerToken, oldSku, type)

    fun retryProductLoad() = retryLoadProducts()

    private fun setRetryEnabled(enabled: Boolean) {
        retryEnabled = enabled
    }

    /** The progress shown while a request was pending goes */
    private fun clearPendingRequests() = hideProgress()

    private fun refreshUi() {
        headerEnabledSource.setValue(Event(true))
        // Subscribe is enabled while no purchase is running; the !! relies on purchaseInProgress
        // starting as false.
        subscribeEnabledSource.setValue(Event(!purchaseInProgress.value!!))
    }

    /**
     * Closing, going back and the account route all end in fragmentIsDone from the base class.
     */
    private fun finishActivity() = fragmentIsDone()

    private fun navigateBack() = finishActivity()

    /** An entitled user goes back to the account, which reloads */
    private fun navigateToAccount() = finishActivity()
    //endregion

    //region The names the subscribe screen's binding reads
    /** The header carries the restore prompt */
    val headerSpannable: LiveData<SpannableStringBuilder> @JvmName("getHeaderText") get() = alreadySubscribedText
    val subtitleText: String get() = whySubscribeTitle
    val primaryText: String get() = termsLabel
    val secondaryText: String get() = privacyPolicyLabel
    val subscribeText: String get() = retryLabel
    val statusText: LiveData<String> get() = statusMessage
    /**
     * A null or empty status hides the text, so the empty string from hideLoadingState hides it.
     */
    val statusVisible: LiveData<Boolean> = statusMessage.map { !it.isNullOrEmpty() }
    val progressVisible: LiveData<Boolean> get() = productsLoading
    /** The retry button shows once loading the purchase options failed */
    val subscribeVisible: LiveData<Boolean> get() = problemVisible
    /**
     * True exactly while purchase options aren't loading.
     */
    val dividerVisible: LiveData<Boolean> = purchaseOptionsLoading.map { loading -> !loading }
    /** The content hides while a restore runs */
    val rootVisible: LiveData<Boolean> = restoreInProgress.map { restoring -> !restoring }

    /**
     * The binding handlers forward by their own names: price restores purchases, restore retries
     * the product load, subscribe opens the terms, and secondary opens the privacy policy.
     */
    fun onCloseClicked() = onBackTapped()
    fun onPriceClicked() = restorePurchases()
    fun onRestoreClicked() = retryLoadProducts()
    fun onSubscribeClicked() = openTerms()
    fun onSecondaryClicked() = openPrivacyPolicy()
    //endregion
}
