package za.co.elrebex.triplogbookandroid.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Configuration
import background.BackgroundThreadHelper
import com.google.firebase.FirebaseApp
import model.DestinationPendingDeepLink as DeepLinkTarget
import listeners.ThreadLogListener as BackgroundLogger
import nav.deeplink.DeepLinkHelper
import za.co.brivevo.librarybilling.LibraryBillingIAPHelper
import za.co.elrebex.triplogbookandroid.communication.CommunicationAppRoot
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.views.ActivityAuth
import za.co.elrebex.triplogbookandroid.views.ActivityNavigationManager

/**
 * DraraRexAndroidApplication Application subclass with global state.
 * Key Features:
 * - Global application state flags
 * - WorkManager configuration
 * - Background thread logging
 * - Deep link forwarding to navigation
 * - Billing/IAP coordination
 */
class DraraRexAndroidApplication : Application(), Configuration.Provider, BackgroundLogger {

    private val logTag = "DraraRexAndroidApplication"

    private lateinit var dataApi: DataApi

    private lateinit var store: LibraryBillingIAPHelper

    private val workerConfig = AlertQueue.getInstance()

    private val appRoot = CommunicationAppRoot.instance

    /**
     * Created while the object is constructed, before onCreate runs; its initialize call comes
     * only at the end of onCreate.
     */
    private val loggerHelper = BackgroundThreadHelper.Companion().getOrCreate(this)

    fun getRepository(): DataRepository {
        return DataRepository.getInstance(this)
    }

    fun getLoggerHelper(): BackgroundThreadHelper {
        return loggerHelper
    }

    /** Whether store operations are currently in progress */
    private var storeInProgress = false

    // The full-screen activity marks a store operation under this name.
    @set:JvmName("assignStoreInProgress")
    var isStoreInProgress: Boolean
        get() = storeInProgress
        set(value) { storeInProgress = value }

    /** Whether authentication operations are currently in progress */
    @Volatile
    private var authInProgress = false

    /**
     * Returns true while an authentication or store operation is in progress.
     */
    fun isReady(): Boolean {
        // True means an auth or store operation is running. disconnectStore skips teardown while
        // this is true.
        return authInProgress  || storeInProgress
    }

    /** Whether the app is connected to the billing store */
    @Volatile
    private var storeConnected = false

    /** Whether synchronization operations are in progress */
    @Volatile
    var syncing = false

    /** Whether authentication is pending */
    @Volatile
    var authPending = false

    /** Whether location tracking is currently active */
    @Volatile
    var locationTracking = false

    /** Whether a vehicle has been selected for tracking */
    @Volatile
    var vehicleSelected = false

    /** Whether app data has been successfully loaded */
    @Volatile
    var dataLoaded = false

    /** Whether app settings have been loaded */
    @Volatile
    var settingsLoaded = false

    /** Whether necessary permissions have been granted */
    @Volatile
    var locationGranted = false

    /** Whether user has an active premium subscription */
    @Volatile
    var premiumActive = false

    /** Whether user has an active trial period */
    @Volatile
    var trialActive = false

    /** Whether trip logging is currently active */
    @Volatile
    var tripLoggingActive = false

    /** Whether the clipboard has been checked */
    @Volatile
    private var clipboardChecked = false

    /** Whether notifications are enabled */
    @Volatile
    var notificationsEnabled = false

    /** Whether a backup has been requested */
    @Volatile
    private var backupRequested = false

    /**
     * Cleared by resetFlags along with the other state flags.
     */
    @Volatile
    var tripInProgress = false

    /**
     * Application initialization.
     * Initializes:
     * - Data API
     * - Billing store helper
     * - Data repository
     * - Vendor clipboard UI manager, if present
     * - Background thread helper
     */
    override fun onCreate() {
        // The platform requires super.onCreate to be called first.
        super.onCreate()

        // Crash reporting and analytics are used from here on; their options are the app's local
        // Firebase resources.
        FirebaseApp.initializeApp(this)

        // dataApi is lateinit, so calling logout before this line would throw
        // UninitializedPropertyAccessException.
        dataApi = DataApi.getInstance(this)

        // Initialize store helper
        store = LibraryBillingIAPHelper.getOrCreateInstance()

        // Initialize repository
        getRepository().setApplication(this)

        // Initialize the vendor clipboard UI manager through reflection, if it exists
        try {
            // Any failure here is caught and logged at info level, and startup continues. This
            // includes a missing class, a missing method or an exception thrown by the call.
            val clipboardManager = Class.forName("android.sec.clipboard.ClipboardUIManager")
            val getInstance = clipboardManager.getDeclaredMethod("getInstance", Context::class.java)
            if (getInstance != null) {
                getInstance.isAccessible = true
                // getInstance is invoked as a static method, so the receiver is null.
                getInstance.invoke(null, this)
            }
        } catch (e: Exception) {
            android.util.Log.i("CTApplication", "ClipboardManagerNotFound: " + e.localizedMessage)
        }

        // Runs after the repository has its application set, so log calls forwarded through log
        // reach a prepared repository.
        loggerHelper.initializeThread("Trip Logbook")
    }

    /**
     * Implements BackgroundLogger.log for background operations.
     * Forwards logs to the repository.
     */
    override fun log(fromWhere: String, what: String) {
        // Every background-thread log line is recorded as a repository event under the
        // "BackgroundThread" source.
        getRepository().recordEvent("BackgroundThread", fromWhere, what, true, false)
    }

    /**
     * Built once when the object is constructed. WorkManager gets this same instance on every read
     * and logs only at INFO level and above.
     */
    private val workConfiguration = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()

    override val workManagerConfiguration: Configuration
        get() {
            return workConfiguration
        }

    /**
     * Handles user logout process.
     * Clears auth info and optionally redirects to authentication.
     */
    fun logout(activity: Activity?) {
        // Auth info is cleared even when activity is null; in that case no screen change follows.
        dataApi.killAuthInfo()
        if (activity != null) startAuthActivity(activity)
    }

    /**
     * Disconnects the billing store client.
     * Does nothing while store or authentication operations are in progress.
     */
    fun disconnectStore() {
        // Teardown is skipped while an auth or store operation is running. The listener is cleared
        // before the client is disposed.
        if (!isReady()) {
            store.purchasesListener = null
            store.disposeClient(true)
        }
    } // End disconnectStore

    /**
     * Starts the store client connection
     */
    fun connectStore() {
        store.startConnection(this, null)
        // From here on, store events are delivered to the repository.
        store.purchasesListener = getRepository()
    } // End connectStore

    /**
     * Forces re-initialization of the store client with a callback.
     * Always disposes existing client first.
     */
    fun reInitializeStore(callback: (() -> Unit)?) {
        // The old client is disposed before a new connection starts. The callback runs whatever
        // the result is, and result and message are ignored.
        store.disposeClient(true)
        store.startConnection(this) { result, message ->
            callback?.invoke()
        }
    } // End reInitializeStore

    /**
     * Launches the authentication activity, clearing all other activities.
     * Updates the app state to authentication mode.
     * Use this method when the user needs to authenticate.
     */
    fun startAuthActivity(callingActivity: Activity) {
        val authIntent = Intent(this, ActivityAuth::class.java).apply {
            // With NEW_TASK and CLEAR_TASK, every activity in the task is finished before
            // ActivityAuth starts, so it becomes the only screen on the back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        callingActivity.startActivity(authIntent)

        // The app root is switched only after the start request is issued. Then the calling
        // activity's registrations are removed under a tag naming this path.
        appRoot.navigateTo(ProjectConstants.EnumApplicationRoot.Auth)
        appRoot.removeRegistrations(callingActivity, "$logTag-setAuthAsRootActivity")
    }


    /**
     * Launches the navigation activity, clearing all other activities.
     * Updates the app state to main application mode.
     * Use this method to return to the main app flow.
     */
    fun openNavigation(callingActivity: Activity, target: DeepLinkTarget?) {
        val navIntent = Intent(this, ActivityNavigationManager::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Deep-link extras are added only when there is a target. A null uri is passed on as null.
        if (target != null) {
            // forward the deep link target to ActivityNavigationManager
            navIntent.putExtras(
                DeepLinkHelper.instance.createDeepLinkBundle(
                    target.deepLink?.toString(),
                    target.destinationId,
                    target.args
                )
            )
        }
        callingActivity.startActivity(navIntent)
        // The root state is set to Nav after the activity start is requested.
        appRoot.navigateTo(ProjectConstants.EnumApplicationRoot.Nav)
    }


    fun setStoreInProgress(iP: Boolean) {
        storeInProgress = iP
    }

    fun setStoreConnected(sC: Boolean) {
        storeConnected = sC
    }

    fun setAuthInProgress(aI: Boolean) {
        authInProgress = aI
    }

    /**
     * Forces reset of all application state flags.
     * Use when performing a full application reset.
     */
    fun resetFlags() {
        // Don't reset auth state here
        storeConnected = false
        // storeInProgress, authPending and tripLoggingActive also keep their values. Only the
        // flags listed here are cleared.
        syncing = false
        vehicleSelected = false
        locationTracking = false
        tripInProgress = false
        dataLoaded = false
        settingsLoaded = false
        locationGranted = false
        trialActive = false
        premiumActive = false
        backupRequested = false
        clipboardChecked = false
        notificationsEnabled = false
    }

    /** Whether one of the app's activities is showing; the main shell sets it as it starts and stops. */
    @Volatile
    private var activityShowing = false

    /** Whether the main shell is between its onStart and onStop. */
    @Volatile
    private var mainActivityStarted = false

    fun setActivityVisible(visible: Boolean) { activityShowing = visible }

    fun isActivityVisible(): Boolean = activityShowing

    fun onMainActivityStarted() { mainActivityStarted = true }

    fun onMainActivityStopped() { mainActivityStarted = false }

    fun isMainActivityStarted(): Boolean = mainActivityStarted

    /** Geofence registration records its success in dataLoaded (updateGeoFenceRegistrationApplicationFlag). */
    fun isPlacesMonitoringStarted(): Boolean = dataLoaded

} // End class
