/*
 * Acts as the app's single gateway to its cloud service. It builds one Gson with custom adapters
 * and one AzureMobileServiceClient, then turns each named server action into a Result2 through
 * four private helpers that share the same failure mapping. The signed-in user's auth info lives
 * in the companion object. It is loaded once from the local database when the singleton is built,
 * applied by saveAuthInfo to the client user and analytics ids, and cleared by killAuthInfo when
 * intercept sees a denied request. getUserLatestDetails uploads device settings and counts unless
 * a stored last-check time is under 24 hours old, and keeps the auth info the server returns.
 * Deeds are logged locally by recordDeed and uploaded by updateUserDEEDSIfAny, with background
 * work on an IO scope and a main scope that share one SupervisorJob.
 */
package za.co.elrebex.triplogbookandroid.data.api

import app.json.adapters.BooleanWithStringAdapter
import app.json.adapters.UserAuthEntitlementInfoAdapter
import app.json.adapters.UserAuthResultAdapter
import app.json.adapters.UserAuthSettingsInfoAdapter
import app.json.adapters.UserAuthenticationInfoAdapter
import app.json.adapters.UserEntitlementPriceChangeConfirmationRequiredAdapter
import app.json.adapters.VehicleConnectedDeviceBluetoothDeviceAdapter
import app.json.adapters.YesNoAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.model2.BooleanWithString
import app.model2.Product
import app.model2.UserAuthEntitlementInfo
import app.model2.UserAuthResult
import app.model2.UserAuthSettingsInfo
import app.model2.YesNo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.data.ConfigSecrets
import app.data.ElreBexPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import network.HttpCall
import app.http.model.HttpResponse
import app.http.model.HttpResult
import app.identity.AzureUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.google.firebase.Firebase
import prefs.SharedPreferenceStore as SharedPreferenceHelper
import com.google.firebase.crashlytics.crashlytics
import results.Result2
import app.json.UtcDateAdapter
import java.net.SocketTimeoutException
import java.util.Date
import za.co.brivevo.libraryapiazure.AzureMobileServiceClient
import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpRequestMethod
import za.co.brivevo.librarysharedpreferences.LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryAPI
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo
import za.co.elrebex.triplogbookandroid.models.UserEntitlementPriceChangeConfirmationRequired
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * obtain passes only the application context to the private constructor, so the Context this
 * static singleton keeps is the application's.
 */
@SuppressLint("StaticFieldLeak")
class DataApi private constructor(private val context: Context) : HttpCall {
    /**
     * Used by the Log.e call in killAuthInfo; the methods that log to the database shadow it with
     * their own DeviceHelper.errorTag(20) value.
     */
    private val logTag = "DataApi"

    /**
     * Opened once per instance; auth rows, the local log table and the repository below all use
     * this same database.
     */
    private val database = ProjectDatabase.obtain(context)
    /**
     * RepositoryAPI is built on first use from the same database and the application context;
     * Kotlin's default lazy is synchronized, so concurrent coroutines share one instance.
     */
    private val repositoryLazy = lazy { RepositoryAPI(database, context.applicationContext) }
    private fun getRepositoryAPI(): RepositoryAPI {
        return repositoryLazy.value
    }

    /**
     * The address of the app's server: the server_base_url setting, which a system property of the
     * same name overrides. Only an empty setting falls back to the hidden address in ConfigSecrets.
     */
    private fun serverAddress(): String =
        System.getProperty("server_base_url") ?: context.getString(R.string.server_base_url).ifEmpty { ConfigSecrets.getInstance().primaryValue }

    /**
     * Runs the block once the stored sign-in has been loaded, at once when it already is.
     */
    fun runWhenReady(block: () -> Unit) = loadAuthInfoIfNotAlreadyDoneSo(block)

    /**
     * Both scopes share this SupervisorJob, so a coroutine that fails does not cancel its siblings
     * or the scopes; nothing in this class cancels it, so the scopes live as long as the
     * singleton.
     */
    private val job = SupervisorJob()
    /**
     * Used to hand results back to callers and to log from result handlers; work launched here
     * runs on the Android main thread.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Runs database reads and writes, repository work and network calls off the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    @Volatile
    private var loading = false

    /**
     * Assigned in init; every server action, the current-user check beside getAuthInfo and the
     * user set by saveAuthInfo go through this client.
     */
    private lateinit var mAzureClient: AzureMobileServiceClient
    /**
     * Built in init with the custom adapters; the response helpers, the product and DEED parsers
     * and fromLocalModel all use it, so it must exist before loadAuthInfo runs.
     */
    lateinit var gson: Gson
    private lateinit var gsonb: GsonBuilder

    companion object {
        @Volatile
        private var instance: DataApi? = null

        /**
         * The signed-in user's auth info for the whole process, null when nobody is signed in. The
         * JvmName annotations name the JVM accessors authInfoValue, which keeps them apart from
         * the getAuthInfo and setAuthInfo functions declared below.
         */
        @Volatile
        @get:JvmName("authInfoValue") @set:JvmName("authInfoValue") var authInfo: UserAuthenticationInfo? = null

        /**
         * Set true once the first load through loadAuthInfoIfNotAlreadyDoneSo completes; from then
         * on that method skips the database read.
         */
        @Volatile
        private var authInfoLoaded: Boolean = false

        /**
         * Creates the singleton on the first call, always from the application context; that call
         * runs init, which reads the stored sign-in and waits for it. Later calls return the same
         * instance whatever context they pass.
         */
        fun obtain(context: Context): DataApi {
            synchronized(this) {
                var theInstance = instance
                if (theInstance == null) {
                    theInstance = DataApi(context.applicationContext)
                    instance = theInstance
                }
                return theInstance
            }
        }

        fun getAuthInfo(): UserAuthenticationInfo? {
            return authInfo
        }

        fun setAuthInfo(value: UserAuthenticationInfo?) {
            authInfo = value
        }

        fun setAuthInfoLoaded(value: Boolean) {
            authInfoLoaded = value
        }

        /**
         * This and the three functions below are aliases: one for obtain, three for reading
         * authInfo.
         */
        fun getInstance(context: Context) = obtain(context)

        fun currentAuthInfo() = authInfo

        fun getUserAuthenticationInfo() = authInfo

        fun getAuthenticationInfo() = authInfo
    }

    /**
     * Order matters here: Gson is built before the client, and both before
     * loadAuthInfoIfNotAlreadyDoneSo, because loading converts the stored row with gson and sets
     * the user on mAzureClient.
     */
    init {
        try {
            gsonb = GsonBuilder()
            gsonb.registerTypeAdapter(Date::class.java, UtcDateAdapter())
            gsonb.registerTypeAdapter(BooleanWithString::class.java, BooleanWithStringAdapter())
            gsonb.registerTypeAdapter(YesNo::class.java, YesNoAdapter())
            gsonb.registerTypeAdapter(UserEntitlementPriceChangeConfirmationRequired::class.java, UserEntitlementPriceChangeConfirmationRequiredAdapter())
            gsonb.registerTypeAdapter(UserAuthSettingsInfo::class.java, UserAuthSettingsInfoAdapter())
            gsonb.registerTypeAdapter(UserAuthenticationInfo::class.java, UserAuthenticationInfoAdapter())
            gsonb.registerTypeAdapter(UserAuthResult::class.java, UserAuthResultAdapter())
            gsonb.registerTypeAdapter(
                VehicleConnectedDeviceBluetoothDevice::class.java,
                VehicleConnectedDeviceBluetoothDeviceAdapter()
            )
            // A first Gson with every adapter registered so far is handed to
            // UserAuthEntitlementInfoAdapter, so that adapter parses nested values with the
            // others; the final gson below then includes it too.
            val gsonTemp = gsonb.create()
            gsonb.registerTypeAdapter(
                UserAuthEntitlementInfo::class.java,
                UserAuthEntitlementInfoAdapter(gsonTemp)
            )
            gson = gsonb.create()

            try {
                // With the alternate key chosen, the client is created with formatting enabled and
                // the address returned by DeviceHelper.decodeString; otherwise it uses
                // serverAddress.
                mAzureClient = if (ProjectConstants.useAlternateServiceKey(context.applicationContext)) {
                    AzureMobileServiceClient.Companion().createClientWithFormatting(
                        "Trip Logbook",
                        DeviceHelper.decodeString("mCmhBn1N4wDFqkqqHD9RP+HDUJXkgCppE9A/qRCTKEx72y7ynWSbLA1+W4S1JPmG7UULerxa"),
                        true,
                        context.applicationContext,
                        this
                    )
                } else {
                    AzureMobileServiceClient.Companion().createClient(
                        "Trip Logbook",
                        serverAddress(),
                        context.applicationContext,
                        this
                    )
                }
            } catch (_: Exception) {
                // Any exception from the key check or the first creation falls back to the plain
                // client at serverAddress, so mAzureClient is still assigned.
                mAzureClient = AzureMobileServiceClient.Companion().createClient(
                    "Trip Logbook",
                    serverAddress(),
                    context.applicationContext,
                    this
                )
            }
            // Both timeouts are set to 60000 before any request is made.
            mAzureClient.setTimeouts(60000, 60000)
            // Loads the stored sign-in during construction; loadAuthInfo waits in runBlocking, so
            // the thread that first calls obtain waits for the database read.
            loadAuthInfoIfNotAlreadyDoneSo(null)
        } catch (_: Exception) {
            // An exception anywhere above, including one thrown while loading, clears the stored
            // sign-in and the in-memory auth info.
            killAuthInfo()
        }
    }

    /**
     * Each suspend wrapper from here on names one server action, its HTTP method and body, and the
     * title, message and icon used if the call fails; a private helper turns the response into
     * Success or Error.
     */
    suspend fun deleteAccount(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "DeleteAccount",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Delete Account Failed",
            signInFailedMessage = "Could not delete your account",
            signInFailedIconResId = R.drawable.ic_warning
        )
    }

    suspend fun determineEntitlementDevice(form: JsonElement?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "DetermineUserEntitlementAndroidDevice",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Validating Purchases",
            signInFailedMessage = "Could not validate your purchases",
            signInFailedIconResId = R.drawable.ic_info
        )
    }

    /**
     * The only wrapper that sends a GET with a query string: the user id goes as userId and there
     * is no body.
     */
    suspend fun determineEntitlementAnyMeans(userId: String): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "DetermineUserEntitlementAnyMeans",
            requestMethod = EnumLibraryHttpRequestMethod.Get,
            body = null,
            queryStrings = listOf(Pair("userId", userId)),
            signInFailedTitle = "Validating Purchases",
            signInFailedMessage = "Could not validate your purchases",
            signInFailedIconResId = R.drawable.ic_info
        )
    }

    suspend fun forgotPassword(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "ForgotPassword",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Send Code Failed",
            signInFailedMessage = "Could not send your Verification Code",
            signInFailedIconResId = R.drawable.ic_send_code
        )
    }

    /**
     * With no auth info or no user on the client, returns Failure without calling the server.
     * Otherwise the body must be a JSON array, and each element is converted by Product.fromJson
     * with gson.
     */
    suspend fun getProducts(): Result2<List<Product>> {
        if ((DataApi.getAuthInfo() != null) && (mAzureClient.getUser() != null)) {
            return callToCloudReturnGenericResultArrayCustomResult(
                actionName = "GetProducts",
                requestMethod = EnumLibraryHttpRequestMethod.Get,
                body = null,
                queryStrings = null,
                signInFailedTitle = "Getting Products Failed",
                signInFailedMessage = "Could not retrieve products available for purchase from the server",
                signInFailedIconResId = R.drawable.ic_info,
                arrayParser = { jsonArray ->
                    val newElementArray = ArrayList<Product>()
                    for (element in jsonArray) {
                        // asJsonObject throws for an element that is not an object; the array
                        // helper catches it and returns Error with the title and message above.
                        val elementObj = element.asJsonObject
                        newElementArray.add(
                            Product.Companion().fromJson(elementObj, gson)
                        )
                    }
                    newElementArray.toList()
                }
            )
        }
        return Result2.Failure(Exception("User not authorized yet."))
    }

    /**
     * Sends the device setup and counts to the server and keeps the auth info it returns, unless
     * the call is not due. The callback gets Success(true) when nobody is signed in, when the call
     * is skipped or when the user id is gone; otherwise it gets the request's result.
     */
    fun getUserLatestDetails(callSource: ProjectConstants.EnumUpdateUserAuthInfoSource, callbacker: ((theResult: Result2<Any?>) -> Unit)?) {
        if ((DataApi.getAuthInfo() != null) && (mAzureClient.getUser() != null)) {
            // Shadows the class logTag for the entries logged below.
            val logTag =
                DeviceHelper.errorTag(20)
            val sharedPreferenceHelper = SharedPreferenceHelper(
                context.applicationContext,
                "Trip Logbook"
            )
            // The last-auth-check preference is built from the current time; its key, type and
            // defaultValue decide what is read below.
            val theKind = ElreBexPreferences.instance.lastAuthCheckPref(DeviceHelper.utcNowMillis())
            // False when the preferences object is null, as well as when the key is absent.
            val contains = sharedPreferenceHelper.preferences?.contains(theKind.key) ?: false
            // Only a stored Long is taken over; any other stored type yields null
            val storedValue: Any? = when (theKind.type) {
                // In this branch and in the Double, String and Int ones, a present value yields
                // null and only an absent one yields defaultValue; a preference whose type check
                // fails yields null.
                EnumLibrarySharedPreferenceType.Boolean -> {
                    if (sharedPreferenceHelper.isBooleanEntry(theKind)) {
                        if (contains && (sharedPreferenceHelper.preferences?.getBoolean(theKind.key, false) != null)) {
                            null
                        } else {
                            theKind.defaultValue
                        }
                    } else {
                        null
                    }
                }
                EnumLibrarySharedPreferenceType.Double -> {
                    if (sharedPreferenceHelper.isDoubleEntry(theKind)) {
                        val theValue = if (contains) sharedPreferenceHelper.preferences?.getFloat(theKind.key, Float.MIN_VALUE) else null
                        if (contains && (theValue != null) && (theValue != Float.MIN_VALUE)) {
                            null
                        } else {
                            theKind.defaultValue
                        }
                    } else {
                        null
                    }
                }
                EnumLibrarySharedPreferenceType.Long -> {
                    if (sharedPreferenceHelper.isLongEntry(theKind)) {
                        // Long.MIN_VALUE marks a missing entry. A stored value is taken as it is,
                        // while an absent key or one holding Long.MIN_VALUE falls back to
                        // defaultValue.
                        val theValue = if (contains) sharedPreferenceHelper.preferences?.getLong(theKind.key, Long.MIN_VALUE) else null
                        if (contains && (theValue != null) && (theValue != Long.MIN_VALUE)) {
                            theValue
                        } else {
                            theKind.defaultValue
                        }
                    } else {
                        null
                    }
                }
                EnumLibrarySharedPreferenceType.String -> {
                    if (sharedPreferenceHelper.isStringEntry(theKind)) {
                        val theValue = if (contains) sharedPreferenceHelper.preferences?.getString(theKind.key, "bubkisnullstringthisshouldneverbeeversavedasastring") else null
                        if (contains && (theValue != null) && (theValue != "bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            null
                        } else {
                            theKind.defaultValue
                        }
                    } else {
                        null
                    }
                }
                EnumLibrarySharedPreferenceType.Int -> {
                    if (sharedPreferenceHelper.isIntEntry(theKind)) {
                        val theValue = if (contains) sharedPreferenceHelper.preferences?.getInt(theKind.key, Int.MIN_VALUE) else null
                        if (contains && (theValue != null) && (theValue != Int.MIN_VALUE)) {
                            null
                        } else {
                            theKind.defaultValue
                        }
                    } else {
                        null
                    }
                }
            }
            // The cast needs the chosen value to be a Long or null; null and 0 below both count as
            // never checked.
            val dateTimeLastCheckedLastUserDetails = storedValue as Long?
            val callByTime = if ((dateTimeLastCheckedLastUserDetails != null) &&
                (dateTimeLastCheckedLastUserDetails != 0L)
            ) {
                // Due when at least 24 hours separate the last check and now: a gap that
                // hoursBetween reports as 30 makes the call due, and one of 5 does not.
                val now = DeviceHelper.nowUtcDate()
                DeviceHelper.hoursBetween(
                    DeviceHelper.utcDateFromMillis(dateTimeLastCheckedLastUserDetails),
                    now
                ) >= 24
            } else {
                // With no usable last-check time, the call is due.
                true
            }
            // Profile requests always go through; other sources are limited to once every 24 hours
            var callAPI = when (callSource) {
                ProjectConstants.EnumUpdateUserAuthInfoSource.Profile -> {
                    true
                }
                ProjectConstants.EnumUpdateUserAuthInfoSource.Default -> {
                    // For the Default source, a user that isEntitled rejects never triggers the
                    // call by time; only the expiry check below can still send it.
                    if (isEntitled() == false) {
                        log(
                            logTag,
                            "${logTag} call will be ignored as user is not entitled, throttling calls."
                        )
                        false
                    } else {
                        callByTime
                    }
                }
                else -> {
                    // Every other source follows the 24-hour rule alone.
                    callByTime
                }
            }
            if (!callAPI) {
                // An active entitlement whose expiry date has passed is always refreshed
                val theAuthInfo = DataApi.getAuthInfo()
                // Example: isEntitled set with an expiry one hour in the past forces the call,
                // even within 24 hours of the last check and even for a Default source rejected
                // above.
                val theExpiryDate = DataApi.getAuthInfo()?.entitledExpiryDateUtc
                if ((theAuthInfo != null) && (theExpiryDate != null) &&
                    theAuthInfo.isEntitled && (theExpiryDate <= DeviceHelper.utcNowMillis())
                ) {
                    callAPI = true
                }
            }
            if (callAPI) {
                // Starts the DEED upload in its own coroutine; it runs alongside the details
                // request, not before it.
                updateUserDEEDSIfAny()
                ioScope.launch {
                    // Counts and setup are awaited one after the other on the IO scope before the
                    // body is built.
                    val theCounts = getRepositoryAPI().getUserCountsAsync(this).await()
                    val theSetup = getRepositoryAPI().getUserSetupForUpdateToCloudAsync(this).await()
                    val body = JsonObject()
                    val theUserId = DataApi.getAuthInfo()?.userId
                    // The user may have signed out while the repository work ran; the caller then
                    // gets Success(true) and no request is sent.
                    if (theUserId == null) {
                        mainScope.launch {
                            callbacker?.invoke(Result2.Success(true))
                        }
                        return@launch
                    }
                    // The body fields are userId, DVI (the setup's device identifier), theSettings
                    // and theCounts.
                    body.addProperty("userId", theUserId)
                    body.addProperty("DVI", theSetup.deviceIdentifier)
                    body.add("theSettings", theSetup.settings)
                    body.add("theCounts", theCounts)
                    val res =
                        callToCloudReturnAuthResultCustomResult(
                            actionName = "UpdateAndGetUserLatestDetails",
                            requestMethod = EnumLibraryHttpRequestMethod.Post,
                            body = body,
                            queryStrings = null,
                            signInFailedTitle = "Account Retrieval Failed",
                            signInFailedMessage = "Could not retrieve your latest account information",
                            signInFailedIconResId = R.drawable.ic_warning
                        )
                    // The helper returns only Success or Error. Error is logged with the call
                    // source and passed on unchanged, and each callback here runs on the main
                    // scope.
                    when (res) {
                        is Result2.Failure -> {
                            mainScope.launch {
                                log(logTag, res.exception.localizedMessage ?: res.exception.toString())
                                callbacker?.invoke(res)
                            }
                        }

                        is Result2.Error -> {
                            mainScope.launch {
                                log(logTag, "${callSource}: ${res.message}")
                                callbacker?.invoke(res)
                            }
                        }

                        is Result2.Success -> {
                            // The latest details are kept before the caller reads them
                            res.data?.authInfo?.let { keepAuthInfoLocally(it) }
                            // When the response carries no authInfo, nothing is kept and the
                            // callback still gets the Success.
                            mainScope.launch {
                                log(logTag, "Success")
                                callbacker?.invoke(res)
                            }
                        }

                        else -> {
                            // Any other Result2 kind is reported as Success(true).
                            mainScope.launch {
                                callbacker?.invoke(Result2.Success(true))
                            }
                        }
                    }
                }
            } else {
                // Not due: the callback runs at once on the calling thread, unlike the request
                // path, which calls it from the main scope.
                callbacker?.invoke(Result2.Success(true))
            }
        } else {
            // Nobody signed in, or no user on the client: nothing is sent and the callback runs at
            // once.
            callbacker?.invoke(Result2.Success(true))
        }
    }

    /**
     * True only when the user is grace-period eligible, the expiry has passed and at most 48 hours
     * separate it from now. Example: an expiry 10 hours ago gives true, 50 hours ago gives false,
     * and an expiry still ahead gives false.
     */
    fun isWithinGracePeriod(): Boolean {
        val theAuthInfo = DataApi.getAuthInfo()
        val theExpiryDate = DataApi.getAuthInfo()?.entitledExpiryDateUtc
        if ((theAuthInfo != null) && (theExpiryDate != null)) {
            val now = DeviceHelper.utcNowMillis()
            return ((theAuthInfo.isGracePeriodEligible) && (theExpiryDate < now) && (DeviceHelper.hoursBetween(
                DeviceHelper.utcDateFromMillis(theExpiryDate),
                DeviceHelper.utcDateFromMillis(now)
            ) <= 48))
        }
        return false
    }

    /**
     * Without auth info or an expiry date the result is false. With isEntitled set, an expiry
     * still ahead gives true and a passed one defers to isWithinGracePeriod; with it unset, the
     * result is true only inside the grace period.
     */
    fun isEntitled(): Boolean {
        val theAuthInfo = DataApi.getAuthInfo()
        val theExpiryDate = DataApi.getAuthInfo()?.entitledExpiryDateUtc
        if ((theAuthInfo != null) && (theExpiryDate != null)) {
            val now = DeviceHelper.utcNowMillis()
            if (theAuthInfo.isEntitled) {
                if (theExpiryDate < now) {
                    return isWithinGracePeriod()
                }
            } else {
                if (isWithinGracePeriod() == false) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Requires isEntitled first. isEntitlementChargedFor alone is never enough.
     */
    fun isFullyEntitled(): Boolean {
        if ((isEntitled() == true) && (DataApi.getAuthInfo() != null)) {
            return DataApi.getAuthInfo()!!.isEntitlementChargedFor
        }
        return false
    }

    /**
     * Clears the sign-in in the background and returns at once, so getAuthInfo can still return
     * the old info until the coroutine reaches setAuthInfo(null). The steps run in order; an
     * exception stops the rest and is only logged.
     */
    fun killAuthInfo() {
        ioScope.launch {
            try {
                // Removes the rows of userAuthenticationInfoDao first, before the in-memory copy
                // is cleared.
                database.userAuthenticationInfoDao().deleteAll()
                val sharedPreferenceHelper = SharedPreferenceHelper(
                    context.applicationContext,
                    "Trip Logbook"
                )
                // Writes false through put for the last-auth-check preference built from 0L.
                sharedPreferenceHelper.put(ElreBexPreferences.instance.lastAuthCheckPref(0L), false, null)
                DataApi.setAuthInfo(null)
                // With no client user, getProducts, getUserLatestDetails and updateUserDEEDSIfAny
                // stop sending requests.
                mAzureClient.setUser(null)
                FirebaseAnalytics.getInstance(context.applicationContext).setUserId(null)
                // join keeps this coroutine open until the deletion of every trip in progress has
                // finished.
                LocalTripInProgress.deleteLocalTripInProgressAll(
                    context.applicationContext,
                    database,
                    this,
                    true
                ).join()
            } catch (ex: Exception) {
                Log.e(logTag, ex.localizedMessage ?: ex.toString(), ex)
            }
        }
    }

    /**
     * Reads the stored authentication row on the IO scope and blocks the calling thread in
     * runBlocking until it arrives. A row found is applied with saveAuthInfo; no row, or an
     * exception from saveAuthInfo, leads to killAuthInfo. onLoadComplete runs in finally in both
     * cases, but an exception from the read itself escapes before the try and skips it.
     */
    fun loadAuthInfo(onLoadComplete: (() -> Unit)?) {
        var theAuthInfo: UserAuthenticationInfo? = null
        val dbProcess = ioScope.async {
            database.authenticationBaseDao().fetchAuthentication()?.let { UserAuthenticationInfo.FACTORY.fromLocalModel(it, gson, context) }
        }
        runBlocking {
            theAuthInfo = dbProcess.await()
        }
        try {
            if (theAuthInfo != null) {
                saveAuthInfo(theAuthInfo!!)
            } else {
                killAuthInfo()
            }
        } catch (_: Exception) {
            killAuthInfo()
        } finally {
            onLoadComplete?.invoke()
        }
    }

    /**
     * The first call loads the sign-in, then in order marks it loaded, asks for the latest details
     * from the Default source, runs the single auto-logging migration and calls onLoadComplete.
     * Once loaded, onLoadComplete runs at once on the calling thread.
     */
    fun loadAuthInfoIfNotAlreadyDoneSo(onLoadComplete: (() -> Unit)?) {
        if (DataApi.authInfoLoaded == false) {
            loadAuthInfo {
                DataApi.setAuthInfoLoaded(true)
                // Goes through the 24-hour rule in getUserLatestDetails; no callback is passed, so
                // nothing here waits on its outcome.
                getUserLatestDetails(ProjectConstants.EnumUpdateUserAuthInfoSource.Default, null)
                getRepositoryAPI().migrateUserToSingleAutoLoggingModeIfNecessary()
                onLoadComplete?.invoke()
            }
        } else {
            onLoadComplete?.invoke()
        }
    }

    /**
     * Writes an entry to the local log table in the background and returns at once; logTag becomes
     * the heading, and the time is taken when the insert runs.
     */
    fun log(logTag: String, theMessage: String) {
        ioScope.launch {
            database.localLogDao().insert(
                LocalLog(
                    logComponent = "Data Service",
                    logDateTimeUTCLong = DeviceHelper.utcNowMillis(),
                    logHeading = logTag,
                    logInfo = theMessage
                )
            )
        }
    }

    /**
     * The deed is recorded locally before any upload. With no auth info, deviceInDebugMode defaults
     * to not paused. updateUserDEEDSIfAny then does nothing because nobody is signed in.
     */
    fun recordDeed(theDeed: ProjectConstants.EnumDEED, theIdentifier: String) {
        getRepositoryAPI().logDEED(
            theDeed,
            theIdentifier
        )
        // A device in debug mode keeps the deed locally and skips the upload.
        if (!(DataApi.getAuthInfo()?.deviceInDebugMode ?: false)) {
            updateUserDEEDSIfAny()
        }
    }

    /**
     * Sends the error to the LogEntitlementError action in the background when a user id is set.
     * The response is ignored, and the id is read again inside the coroutine.
     */
    fun logEntitlementError(
        theError: String
    ) {
        if (DataApi.getAuthInfo()?.userId != null) {
            ioScope.launch {
                val theClient = mAzureClient
                val userId = DataApi.getAuthInfo()!!.userId
                theClient.invokeJsonApi(
                    "LogEntitlementError",
                    null,
                    EnumLibraryHttpRequestMethod.Post,
                    listOf(
                        Pair("theUserId", userId),
                        Pair("theIssue", theError)
                    )
                )
            }
        }
    }

    suspend fun register(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "Register",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Create Account Failed",
            signInFailedMessage = "Could not create your account",
            signInFailedIconResId = R.drawable.ic_warning
        )
    }

    suspend fun resetPassword(form: JsonElement?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "ResetPassword",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Change Password Failed",
            signInFailedMessage = "Could not change your password",
            signInFailedIconResId = R.drawable.ic_encrypted
        )
    }

    suspend fun resetPasswordAndSignIn(form: JsonElement?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "ResetPasswordAndSignIn",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Reset Password Failed",
            signInFailedMessage = "Could not reset your password",
            signInFailedIconResId = R.drawable.ic_encrypted
        )
    }

    /**
     * Applies auth info to the process. The client user always comes from the incoming info,
     * analytics and crash reporting follow its consent flag, and the in-memory copy changes only
     * as the check below allows.
     */
    fun saveAuthInfo(authInfo: UserAuthenticationInfo) {
        val theAzureClient = mAzureClient
        theAzureClient.setUser(
            AzureUser.factory.create(
                authInfo.userId,
                authInfo.apiToken
            )
        )
        // The consent check reads the incoming auth info, not the one already held in memory.
        if ((authInfo.hasConsentForUsageData ?: true)) {
            // A null consent flag counts as consent.
            FirebaseAnalytics.getInstance(context).setUserId(authInfo.userId)
            FirebaseCrashlytics.getInstance().setUserId(authInfo.userId)
            Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
        } else {
            // Without consent, both ids are set to the fixed text NoConsent and crash collection
            // is turned off.
            FirebaseAnalytics.getInstance(context).setUserId("NoConsent")
            FirebaseCrashlytics.getInstance().setUserId("NoConsent")
            Firebase.crashlytics.setCrashlyticsCollectionEnabled(false)
        }
        // Stored auth info is replaced only when none is held or isDifferentFrom finds a change.
        // Otherwise the in-memory copy stays as it was.
        if ((DataApi.getAuthInfo() == null) || (DataApi.getAuthInfo()!!.isDifferentFrom(authInfo))) {
            DataApi.setAuthInfo(authInfo)
        }
    }

    /**
     * Returns the parsed UserAuthResult; nothing in this method stores it or calls saveAuthInfo.
     */
    suspend fun signIn(form: JsonElement?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "SignIn",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Sign In Failed",
            signInFailedMessage = "Could not Sign You In",
            signInFailedIconResId = R.drawable.ic_warning
        )
    }

    /**
     * Calls the StootjieTwee action with the secondary application key and calledFrom. Nothing is
     * returned: success and each kind of failure only write a local log entry.
     */
    suspend fun stootjie(calledFrom: String) {
        val logTag =
            DeviceHelper.errorTag(20)
        val theClient = mAzureClient
        val result = theClient.invokeJsonApi(
            "StootjieTwee",
            null,
            EnumLibraryHttpRequestMethod.Get,
            listOf(
                Pair("applicationKey", ConfigSecrets.getInstance().secondaryValue),
                Pair("calledFrom", calledFrom)
            )
        )
        when (result) {
            is HttpResult.Success -> {
                log(
                    logTag,
                    "Daar vat hy!!"
                )
            }
            is HttpResult.Failure -> {
                if (ProjectGeneralHelper.isOnline(context.applicationContext)) {
                    // A timeout while online logs the connection message; any other failure logs a
                    // message that includes the exception text.
                    if (result.exception.cause is SocketTimeoutException) {
                        log(
                            logTag,
                            "Please check your internet connection, then try again."
                        )
                    } else {
                        log(
                            logTag,
                            "This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${result.exception.localizedMessage
                                ?: result.exception.toString()}"
                        )
                    }
                } else {
                    log(
                        logTag,
                        "Please check your internet connection."
                    )
                    Result2.Error(
                        title = "Unable to Connect",
                        message = "Please check your internet connection.",
                        iconResId = R.drawable.ic_page_not_found
                    )
                }
            }
        }
    }

    /**
     * Stores the given auth info in the background and then reports back; keepAuthInfoLocally sets
     * the order of the steps.
     */
    fun updateAuthInfoLatestToLocalDB(
        latestAuthInfo: UserAuthenticationInfo,
        theCallback: ((theResult: Result2<Any?>) -> Unit)?
    ) {
        // The callback runs on the IO thread and always receives Success(true), after the info is
        // kept on the device and saveAuthInfo has updated the client user, analytics ids and
        // in-memory auth info.
        ioScope.launch {
            keepAuthInfoLocally(latestAuthInfo)
            theCallback?.invoke(Result2.Success(true))
        }
    }

    /**
     * Keeps the server's auth info as a sign-in does: its settings and entitlement come encoded, the kept row decodes them.
     * The info is held in memory before the row is written, so observers of the row read it.
     */
    fun keepAuthInfoLocally(latestAuthInfo: UserAuthenticationInfo) {
        // The round trip through the local model makes the in-memory info match what loadAuthInfo
        // would rebuild from the stored row.
        val localModel = latestAuthInfo.toLocalModel()
        saveAuthInfo(UserAuthenticationInfo.FACTORY.fromLocalModel(localModel, gson, context))
        // deleteAll before insert leaves a single stored authentication row. Both callers shown
        // run this inside ioScope.
        database.authenticationBaseDao().deleteAll()
        database.authenticationBaseDao().insert(localModel)
    }

    /**
     * Posts to the UpdatePriceChangeAskV2 action; the reply is converted to BooleanWithString.
     */
    suspend fun updateUserLatestDeeds(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "UpdatePriceChangeAskV2",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Inform About For Price Change",
            signInFailedMessage = "Could not price change request information",
            signInFailedIconResId = R.drawable.ic_info
        )
    }

    /**
     * Clears the sign-in when a failed result carries a 401 response, or a response of another
     * code whose status message is the authorization-denied text. Example: 401 clears, 500 with
     * that message clears, and 500 with another message or no response at all leaves it.
     */
    override fun intercept(raw: HttpCall.Callback): HttpResult {
        val theResult = raw.result
        if (theResult is HttpResult.Failure) {
            val theResponse = theResult.exception.response
            if ((theResponse == null) || (theResponse.code != 401)) {
                if (theResult.exception.response?.statusMessage == "Authorization has been denied for this request.") {
                    killAuthInfo()
                }
            } else {
                killAuthInfo()
            }
        }
        // The result passes on unchanged; this method only adds the clearing.
        return raw.result
    }

    /**
     * Uploads pending deeds in the background when someone is signed in. dateNow is captured once
     * and passed to both getDeedsToUpload and deleteUploadedDeeds, so both calls work from the
     * same time value.
     */
    fun updateUserDEEDSIfAny() {
        if ((DataApi.getAuthInfo() != null) && (mAzureClient.getUser() != null)) {
            val logTag =
                DeviceHelper.errorTag(20)
            ioScope.launch {
                val dateNow = DeviceHelper.utcNowMillis()
                val theDeeds = getRepositoryAPI()
                    .getDeedsToUpload(dateNow, this)
                    .await()
                // A null body means there is nothing to upload, and deleteUploadedDeeds is not
                // called either.
                if (theDeeds.deedsBody == null) {
                    return@launch
                }
                var uploadFailed = false
                try {
                    val result =
                        callToCloudReturnGenericResultSingleObjectCustomResult(
                            actionName = "UpdateUserInfoDEED",
                            requestMethod = EnumLibraryHttpRequestMethod.Post,
                            body = theDeeds.deedsBody,
                            queryStrings = null,
                            signInFailedTitle = "DEEDS Update Failed",
                            signInFailedMessage = "Could not update DEEDS information",
                            signInFailedIconResId = null,
                            objectParser = { json -> gson.fromJson(json, BooleanWithString::class.java) }
                        )
                    // Success leaves uploadFailed false; Failure and Error set it and log from the
                    // main scope.
                    when (result) {
                        is Result2.Failure -> {
                            uploadFailed = true
                            mainScope.launch {
                                log(
                                    logTag,
                                    result.exception.localizedMessage ?: result.exception.toString()
                                )
                            }
                        }

                        is Result2.Error -> {
                            uploadFailed = true
                            mainScope.launch {
                                log(
                                    logTag,
                                    result.message
                                )
                            }
                        }

                        else -> {
                        }
                    }
                } catch (ex: Exception) {
                    // An exception thrown by the call is recorded in Crashlytics and also logged
                    // locally.
                    uploadFailed = true
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log(
                        logTag,
                        "API Call failed: ${ex.message}"
                    )
                }
                // Runs after every upload attempt. uploadFailed is set by the Error and Failure
                // results and by a thrown exception.
                getRepositoryAPI()
                    .deleteUploadedDeeds(dateNow, uploadFailed, this)
            }
        }
    }

    suspend fun updateUserDetails(form: JsonElement?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "UpdateUserDetails",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Changing your name Failed",
            signInFailedMessage = "Could not update your name",
            signInFailedIconResId = R.drawable.ic_warning
        )
    }

    /**
     * The only wrapper whose failure title, message and icon come from the caller.
     */
    suspend fun updateUserSettings(form: JsonElement?, title: String, defaultMessage: String, iconResId: Int?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "UpdateUserSettings",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = title,
            signInFailedMessage = defaultMessage,
            signInFailedIconResId = iconResId
        )
    }

    suspend fun uploadSurvey(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "UploadSurvey",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Upload Failed",
            signInFailedMessage = "Could not upload your log",
            signInFailedIconResId = R.drawable.ic_info
        )
    }

    /**
     * Shares its failure title and message with uploadSurvey.
     */
    suspend fun uploadUserLog(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "UploadUserLog",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Upload Failed",
            signInFailedMessage = "Could not upload your log",
            signInFailedIconResId = R.drawable.ic_info
        )
    }

    suspend fun verifyEmail(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "VerifyEmail",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Confirming Your Email Address Failed",
            signInFailedMessage = "Could not Confirm your email address",
            signInFailedIconResId = R.drawable.ic_email
        )
    }

    suspend fun verifyEmailAndSignIn(form: JsonElement?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "VerifyEmailAndSignIn",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Confirming Your Email Address Failed",
            signInFailedMessage = "Could not Confirm your email address",
            signInFailedIconResId = R.drawable.ic_email
        )
    }

    suspend fun verifyEmailResendOtp(form: JsonElement?): Result2<BooleanWithString?> {
        return callToCloudReturnBooleanWithStringResultCustomResult(
            actionName = "VerifyEmailResendOTP",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Send Code Failed",
            signInFailedMessage = "Could not send your Verification Code",
            signInFailedIconResId = R.drawable.ic_send_code
        )
    }

    suspend fun changeEmail(form: JsonElement?): Result2<UserAuthResult?> {
        return callToCloudReturnAuthResultCustomResult(
            actionName = "ChangeEmail",
            requestMethod = EnumLibraryHttpRequestMethod.Post,
            body = form,
            queryStrings = null,
            signInFailedTitle = "Change Email Address Failed",
            signInFailedMessage = "Could not change your email address",
            signInFailedIconResId = R.drawable.ic_email
        )
    }

    /**
     * Shared path for actions that return a UserAuthResult: call the action, parse the body as a
     * JSON object, then convert it with gson. Only Success or Error come back, since parse errors,
     * offline, timeout and other failures each map to an Error with a title, message and icon.
     */
    private suspend fun callToCloudReturnAuthResultCustomResult(
        actionName: String,
        requestMethod: EnumLibraryHttpRequestMethod,
        body: JsonElement?,
        queryStrings: List<Pair<String, String?>>?,
        signInFailedTitle: String,
        signInFailedMessage: String,
        signInFailedIconResId: Int?
    ): Result2<UserAuthResult?> {
        val theAzureClient = mAzureClient
        val result = theAzureClient.invokeJsonApi(
            actionName,
            body,
            requestMethod,
            queryStrings
        )
        return when (result) {
            is HttpResult.Success -> {
                try {
                    val theResultType = UserAuthResult::class.java
                    // The cast to HttpResponse and the object parse both throw inside the try, so
                    // a body that is not a JSON object becomes an Error with the caller's title
                    // and the exception text.
                    val elementJson =
                        JsonParser.parseString((result.data as HttpResponse).body).asJsonObject
                    val typedResult =
                        gson.fromJson(elementJson, theResultType)
                    Result2.Success(typedResult)
                } catch (ex: Exception) {
                    Result2.Error(
                        title = signInFailedTitle,
                        message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${ex.localizedMessage
                            ?: ex.toString()}",
                        iconResId = signInFailedIconResId
                    )
                }
            }
            is HttpResult.Failure -> {
                // Online with a SocketTimeoutException cause gives the poor-connection Error.
                // Online with any other failure gives the caller's title and message plus the
                // exception text. Offline gives the unable-to-connect Error.
                if (ProjectGeneralHelper.isOnline(context.applicationContext)) {
                    if (result.exception.cause is SocketTimeoutException) {
                        Result2.Error(
                            title = "Poor Internet Connection",
                            message = "Please check your internet connection, then try again.",
                            iconResId = R.drawable.ic_network
                        )
                    } else {
                        Result2.Error(
                            title = signInFailedTitle,
                            message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${result.exception.localizedMessage
                                ?: result.exception.toString()}",
                            iconResId = signInFailedIconResId
                        )
                    }
                } else {
                    Result2.Error(
                        title = "Unable to Connect",
                        message = "Please check your internet connection.",
                        iconResId = R.drawable.ic_page_not_found
                    )
                }
            }
        }
    }

    /**
     * Same flow as the auth-result helper, converting the body to BooleanWithString instead.
     */
    private suspend fun callToCloudReturnBooleanWithStringResultCustomResult(
        actionName: String,
        requestMethod: EnumLibraryHttpRequestMethod,
        body: JsonElement?,
        queryStrings: List<Pair<String, String?>>?,
        signInFailedTitle: String,
        signInFailedMessage: String,
        signInFailedIconResId: Int?
    ): Result2<BooleanWithString?> {
        val theAzureClient = mAzureClient
        val result = theAzureClient.invokeJsonApi(
            actionName,
            body,
            requestMethod,
            queryStrings
        )
        return when (result) {
            is HttpResult.Success -> {
                try {
                    val theResultType = BooleanWithString::class.java
                    val elementJson =
                        JsonParser.parseString((result.data as HttpResponse).body).asJsonObject
                    val typedResult =
                        gson.fromJson(elementJson, theResultType)
                    Result2.Success(typedResult)
                } catch (ex: Exception) {
                    Result2.Error(
                        title = signInFailedTitle,
                        message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${ex.localizedMessage
                            ?: ex.toString()}",
                        iconResId = signInFailedIconResId
                    )
                }
            }
            is HttpResult.Failure -> {
                if (ProjectGeneralHelper.isOnline(context.applicationContext)) {
                    if (result.exception.cause is SocketTimeoutException) {
                        Result2.Error(
                            title = "Poor Internet Connection",
                            message = "Please check your internet connection, then try again.",
                            iconResId = R.drawable.ic_network
                        )
                    } else {
                        Result2.Error(
                            title = signInFailedTitle,
                            message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${result.exception.localizedMessage
                                ?: result.exception.toString()}",
                            iconResId = signInFailedIconResId
                        )
                    }
                } else {
                    Result2.Error(
                        title = "Unable to Connect",
                        message = "Please check your internet connection.",
                        iconResId = R.drawable.ic_page_not_found
                    )
                }
            }
        }
    }

    /**
     * Same flow again, with the caller's objectParser doing the conversion; anything it throws
     * becomes an Error with the caller's texts.
     */
    private suspend fun <TReturns> callToCloudReturnGenericResultSingleObjectCustomResult(
        actionName: String,
        requestMethod: EnumLibraryHttpRequestMethod,
        body: JsonElement?,
        queryStrings: List<Pair<String, String?>>?,
        signInFailedTitle: String,
        signInFailedMessage: String,
        signInFailedIconResId: Int?,
        objectParser: (JsonObject) -> TReturns
    ): Result2<TReturns> {
        val theAzureClient = mAzureClient
        val result = theAzureClient.invokeJsonApi(
            actionName,
            body,
            requestMethod,
            queryStrings
        )
        return when (result) {
            is HttpResult.Success -> {
                try {
                    val typedResult =
                        objectParser(
                            JsonParser.parseString((result.data as HttpResponse).body).asJsonObject
                        )
                    Result2.Success(typedResult)
                } catch (ex: Exception) {
                    Result2.Error(
                        title = signInFailedTitle,
                        message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${ex.localizedMessage
                            ?: ex.toString()}",
                        iconResId = signInFailedIconResId
                    )
                }
            }
            is HttpResult.Failure -> {
                if (ProjectGeneralHelper.isOnline(context.applicationContext)) {
                    if (result.exception.cause is SocketTimeoutException) {
                        Result2.Error(
                            title = "Poor Internet Connection",
                            message = "Please check your internet connection, then try again.",
                            iconResId = R.drawable.ic_network
                        )
                    } else {
                        Result2.Error(
                            title = signInFailedTitle,
                            message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${result.exception.localizedMessage
                                ?: result.exception.toString()}",
                            iconResId = signInFailedIconResId
                        )
                    }
                } else {
                    Result2.Error(
                        title = "Unable to Connect",
                        message = "Please check your internet connection.",
                        iconResId = R.drawable.ic_page_not_found
                    )
                }
            }
        }
    }

    /**
     * Array form of the helper: the body must parse as a JSON array, so an object body makes
     * asJsonArray throw and the call returns Error.
     */
    private suspend fun <TReturns> callToCloudReturnGenericResultArrayCustomResult(
        actionName: String,
        requestMethod: EnumLibraryHttpRequestMethod,
        body: JsonElement?,
        queryStrings: List<Pair<String, String?>>?,
        signInFailedTitle: String,
        signInFailedMessage: String,
        signInFailedIconResId: Int?,
        arrayParser: (JsonArray) -> TReturns
    ): Result2<TReturns> {
        val theAzureClient = mAzureClient
        val result = theAzureClient.invokeJsonApi(
            actionName,
            body,
            requestMethod,
            queryStrings
        )
        return when (result) {
            is HttpResult.Success -> {
                try {
                    val typedResult =
                        arrayParser(
                            JsonParser.parseString((result.data as HttpResponse).body).asJsonArray
                        )
                    Result2.Success(typedResult)
                } catch (ex: Exception) {
                    Result2.Error(
                        title = signInFailedTitle,
                        message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${ex.localizedMessage
                            ?: ex.toString()}",
                        iconResId = signInFailedIconResId
                    )
                }
            }
            is HttpResult.Failure -> {
                if (ProjectGeneralHelper.isOnline(context.applicationContext)) {
                    if (result.exception.cause is SocketTimeoutException) {
                        Result2.Error(
                            title = "Poor Internet Connection",
                            message = "Please check your internet connection, then try again.",
                            iconResId = R.drawable.ic_network
                        )
                    } else {
                        Result2.Error(
                            title = signInFailedTitle,
                            message = signInFailedMessage + ". This was not supposed to happen. Please send this to support@company.example so we can resolve the issue: ${result.exception.localizedMessage
                                ?: result.exception.toString()}",
                            iconResId = signInFailedIconResId
                        )
                    }
                } else {
                    Result2.Error(
                        title = "Unable to Connect",
                        message = "Please check your internet connection.",
                        iconResId = R.drawable.ic_page_not_found
                    )
                }
            }
        }
    }
}
