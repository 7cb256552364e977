package za.co.elrebex.triplogbookandroid.data

import android.content.Context
import app.download.ImageDownloadCallbacks
import app.logging.BaseDatabaseLogger
import app.model2.Product
import billing.BillingListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import results.Result2
import za.co.brivevo.librarybilling.LibraryBillingIAPHelper
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.InsertMissingLocalSettings
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackupReminder
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/**
 * The app's one repository: the account calls to the server, the signed-in user's auth info kept
 * on the device, the entitlement checks, the billing store's listener and the local log. One
 * instance per process, built on the application context.
 */
class DataRepository private constructor(context: Context) :
    BaseDatabaseLogger(ProjectDatabase.getDatabase(context), context), ImageDownloadCallbacks {

    init {
        tag = "DataRepository"
    }

    private var app: DraraRexAndroidApplication? = null

    /** Set once by the application at start; the once-off tasks read its context. */
    val application: DraraRexAndroidApplication
        get() = app!!

    /** Told about entitlement results and billing events; the subscribe screen sets itself here. */
    var listener: BillingListener? = null

    /** The products the server offers, as last loaded by [loadPlayStoreProducts]. */
    var storeProducts: List<Product>? = null

    val store: LibraryBillingIAPHelper
        get() = LibraryBillingIAPHelper.getOrCreateInstance()

    val database: ProjectDatabase
        get() = db

    /** The database when it has been built, else null. */
    val databaseOrNull: ProjectDatabase?
        get() = ProjectDatabase.getInstance()

    companion object {
        @Volatile
        private var instance: DataRepository? = null

        fun getInstance(context: Context): DataRepository =
            instance ?: synchronized(this) {
                instance ?: DataRepository(context.applicationContext).also { instance = it }
            }

        fun obtain(context: Context) = getInstance(context)

        fun getRepository(context: Context) = getInstance(context)

        val factory
            get() = this
    }

    fun setApplication(application: DraraRexAndroidApplication) {
        app = application
        scope.launch { RegisterNotificationChannelInfoAction(application)(this) }
    }

    // Account calls, each answered by the server through DataApi.
    suspend fun createAccount(form: JsonElement?) = getDataApi().register(form)

    suspend fun signIn(form: JsonElement?) = getDataApi().signIn(form)

    suspend fun verifyEmail(form: JsonElement?) = getDataApi().verifyEmail(form)

    suspend fun resendVerifyOtp(form: JsonElement?) = getDataApi().verifyEmailResendOtp(form)

    suspend fun verifyEmailAndSignIn(form: JsonElement?) = getDataApi().verifyEmailAndSignIn(form)

    /** Sends the code that lets a user who forgot the password set a new one. */
    suspend fun requestOtp(form: JsonElement?) = getDataApi().forgotPassword(form)

    /** Sets the new password with the emailed code and signs in. */
    suspend fun saveNewRecord(form: JsonElement?) = getDataApi().resetPasswordAndSignIn(form)

    suspend fun changePassword(form: JsonElement?) = getDataApi().resetPassword(form)

    suspend fun updateEmail(form: JsonElement?) = getDataApi().changeEmail(form)

    suspend fun updateUserProfile(form: JsonElement?) = getDataApi().updateUserDetails(form)

    /** Pings the server so that it is awake by the time the user signs in. */
    suspend fun wakeBackend(calledFrom: String) = getDataApi().stootjie(calledFrom)

    fun isUserEntitled() = getDataApi().isEntitled()

    /** Add, edit and delete need the server's entitlement with full access. */
    fun hasFullAccess() = getDataApi().isFullyEntitled()

    /** True unless the device holds vehicles of another user. */
    fun isCurrentUser(userId: String): Boolean =
        db.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM LocalVehicle WHERE vehicleConnectedToUserId <> ?", arrayOf<Any>(userId))
            .use { it.moveToFirst() && it.getInt(0) == 0 }

    /** Removes the data of the user who used the device before. */
    suspend fun clearUserData(): Result2<Boolean> = withContext(Dispatchers.IO) {
        try {
            db.clearAllTables()
            Result2.Success(true)
        } catch (e: Exception) {
            Result2.Error("Clearing Data Failed", e.localizedMessage ?: e.toString())
        }
    }

    /**
     * Keeps the auth info on the device and makes it the current one. The callback gets null when
     * that worked, else the exception.
     */
    fun processUserAuthInfo(authInfo: UserAuthenticationInfo, callback: (Exception?) -> Unit) {
        scope.launch {
            try {
                getDataApi().keepAuthInfoLocally(authInfo)
                callback(null)
            } catch (e: Exception) {
                callback(e)
            }
        }
    }

    fun updateUserAuthInfoReceivedFromCloud(authInfo: UserAuthenticationInfo, callback: (Exception?) -> Unit) =
        processUserAuthInfo(authInfo, callback)

    fun handleEntitlementResult(): (Exception?) -> Unit = ValidateEntitlementResultHandler(this)

    /** Starts the server's entitlement check of the signed-in user; the listener hears the result. */
    @Suppress("UNCHECKED_CAST")
    fun initialiseState() {
        val userId = DataApi.getAuthInfo()?.userId ?: return
        scope.launch {
            when (val result = getDataApi().determineEntitlementAnyMeans(userId)) {
                is Result2.Success -> result.data?.authInfo?.let {
                    processUserAuthInfo(it, EntitlementResultCallback(this@DataRepository, true, result as Result2<Any>))
                } ?: reportEmptySuccess(this@DataRepository)
                is Result2.Failure -> reportEntitlementFailure(result, this@DataRepository)
                is Result2.Error -> reportEntitlementErrorMessage(result, this@DataRepository)
                else -> reportUnknownEntitlementState(this@DataRepository)
            }
        }
    }

    /** Runs the once-off tasks of a signed-in start and raises the backup reminder when due. */
    fun finaliseState() {
        // Every known setting has a value before the shell's screens read them
        runBlocking(Dispatchers.IO) { InsertMissingLocalSettings(db)(this) }
        scope.launch {
            try {
                OtherGeneralOnceOffLoadingTasksWork(this@DataRepository)(this)
            } catch (e: Exception) {
                logError(tag, e)
            }
            RepositoryBackupReminder(db, context).notifyBackupIfDue()
        }
    }

    /** Loads the server's products, then asks the store for their details. */
    suspend fun loadPlayStoreProducts(callback: ((Result2<*>) -> Unit)?) {
        val products = getDataApi().getProducts()
        if (products is Result2.Success) storeProducts = products.data
        val handler = RequestProductInfoFromStoreHandler(callback)
        SetStoreProductIdentifiersAction(this) {
            store.requestSubscriptions { details, exception -> handler(details ?: emptyList(), exception) }
        }()
    }

    class PurchaseSerializer(private val store: LibraryBillingIAPHelper) {
        fun serialize(purchase: Purchase): JsonObject = store.purchaseToBundle(purchase)
    }

    fun getPurchaseSerializer() = PurchaseSerializer(store)

    fun getErrorLogger(): DataRepository? = this

    fun recordEvent(component: String, heading: String, info: String, includeUserId: Boolean, writeToDatabase: Boolean) =
        logEntry(component, heading, info, includeUserId, writeToDatabase)

    fun logError(component: String, heading: String, info: String, includeUserId: Boolean, writeToDatabase: Boolean) =
        logEntry(component, heading, info, includeUserId, writeToDatabase)

    fun logError(heading: String, exception: Exception) =
        logEntry("Error", heading, exception.localizedMessage ?: exception.toString(), true, true)

    /** Logs an entitlement or billing error and tells the listener its code. */
    fun logError(code: Int, exception: Exception) {
        logError("$tag:$code", exception)
        listener?.onError(code, exception)
    }

    // The billing store's listener: purchases are checked by the server, the rest is passed on.
    override fun onListLoaded(productList: MutableList<Any?>?) {
        val purchases = productList.orEmpty().filterIsInstance<Purchase>()
        scope.launch { validateUserEntitlementAfterTransaction(this@DataRepository, purchases) }
    }

    override fun onPartialResult(products: MutableList<Any?>?) {
        listener?.onPurchasePending(products.orEmpty())
    }

    override fun onComplete(products: MutableList<Any?>?) {
        logEntry("Billing", tag, "Purchases in an unspecified state: ${products?.size ?: 0}", true, false)
    }

    override fun onStart() {
        listener?.onDismissed()
    }

    override fun onCancel() {
        listener?.onNoSubscriptionDetected()
    }

    override fun onErrorCode(reason: Int, e: Exception) {
        listener?.onStoreError(reason, e)
    }

    override fun onFailure(product: String, exception: Exception) {
        logError(product, exception)
        // 56435: the billing service is unavailable.
        listener?.onPurchaseFailed(56435, exception)
    }

    override fun onSuccess(product: String, imageFilePath: String) {
        logEntry("Billing", product, imageFilePath, true, false)
    }

    override fun onResult(product: ProductDetails) {
        logEntry("Billing", tag, "Product: ${product.productId}", true, false)
    }
}

/** An entitlement error, kept in the local log. */
suspend fun ProjectDatabase.logException(code: Int, exception: Exception) = coroutineScope {
    LocalLog.insertLogItem("Entitlement", code.toString(), exception.localizedMessage ?: exception.toString(), true, true, this@logException, this).join()
}

/** Drops the products kept for the user once the entitlement is settled. */
suspend fun ProjectDatabase.clearUserCache() = withContext(Dispatchers.IO) {
    localProductDaoBase().deleteAll()
}
