/*
 * Base view model that screens extend to send UI requests to their fragments. Each request
 * (snackbar message, dialog, heading pair, progress, walkthrough, review prompt, done signal) is
 * posted to a MutableLiveData and exposed as a LiveData for the fragment to observe. Three
 * coroutine scopes, on the main, IO and default dispatchers, share one SupervisorJob, so onCleared
 * stops all their work in one step before subclasses release their own resources. The
 * dialog-showing error methods hide progress first, and the progressShowing flag links
 * showProgress to hideProgress. The database and repositories are built lazily on first use, and a
 * closing block of one-line aliases forwards to the main methods.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import base.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.model2.ProgressDialogState
import app.model2.UserDialogInfo
import app.model2.WalkthroughLaunchModel
import androidx.lifecycle.MutableLiveData
import helpers.ErrorReporter
import results.Result2
import ui.snackbar.SnackBarText
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLastRating
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSalesPitchViewAction
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSalesPitchViewArea
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper

/**
 * The open hooks onReady, onPrepare, onVisibilityChanged, releaseResources and onAppReviewDone do
 * nothing here. Of these, only releaseResources and onAppReviewDone are called from this class.
 */
open class BoilerplateViewModel(theApp: Application) : BaseViewModel(theApp) {

    // Job and scopes for background work, cancelled when the view model is cleared
    private var viewModelJob = SupervisorJob()
    /**
     * Because the job is a SupervisorJob, one failing child coroutine does not cancel its
     * siblings. Since all three scopes share it, cancelling it in onCleared ends work launched
     * from any of them. The private setter means only this class can replace a scope.
     */
    var uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
        private set
    var ioScope = CoroutineScope(Dispatchers.IO + viewModelJob)
        private set
    var defaultScope = CoroutineScope(Dispatchers.Default + viewModelJob)
        private set

    /**
     * Volatile because showProgress reads it on the caller's thread while the uiScope coroutines
     * write it on the main thread. It is true from the moment a showProgress coroutine runs until
     * a hideProgress coroutine runs.
     */
    @Volatile
    var progressShowing = false

    /**
     * The setter is private, but the MutableLiveData itself is public, so outside code can still
     * post to it. walkthroughLive is the same object with a read-only type.
     */
    var walkthroughState = MutableLiveData<Event<WalkthroughLaunchModel>>()
        private set
    val walkthroughLive: LiveData<Event<WalkthroughLaunchModel>> = walkthroughState

    private val userDialogState = MutableLiveData<Event<UserDialogInfo>>()
    val userDialogLive: LiveData<Event<UserDialogInfo>> = userDialogState

    private val headingState = MutableLiveData<Event<Pair<String, String>>>()
    val headingLive: LiveData<Event<Pair<String, String>>> = headingState

    private val fragmentDoneState = MutableLiveData<Event<Boolean>>()
    val fragmentDoneLive: LiveData<Event<Boolean>> = fragmentDoneState

    /**
     * Starts with a pending (true, "Loading...") value, so an observer that attaches before any
     * call receives a loading state at once. The pair is (shouldUseDefaultTitle result, text).
     */
    private val progressState = MutableLiveData<Event<Pair<Boolean, String>>>(Event(Pair(true, "Loading...")))
    val progressLive: LiveData<Event<Pair<Boolean, String>>> = progressState

    private val messageState = MutableLiveData<Event<SnackBarText>>()
    val messageLive: LiveData<Event<SnackBarText>> = messageState

    /**
     * Not wrapped in Event, so LiveData hands a re-attached observer the last posted
     * ProgressDialogState again.
     */
    private val generalProgressState = MutableLiveData<ProgressDialogState>()
    val generalProgressLive: LiveData<ProgressDialogState> = generalProgressState

    private var reviewRequestState = MutableLiveData<Event<Boolean>>()
    val reviewRequestLive: LiveData<Event<Boolean>> = reviewRequestState

    /**
     * A public MutableLiveData typed Any, so any holder may post any value, and observers must
     * check the type themselves.
     */
    val resultState = MutableLiveData<Event<Any>>()
    val resultLive: LiveData<Event<Any>> = resultState

    private val reviewTriggerState = MutableLiveData<Event<Boolean>>()
    val reviewTriggerLive: LiveData<Event<Boolean>> = reviewTriggerState

    /**
     * Read once when the view model is built and not refreshed by updateLoggedIn. It is null when
     * getAuthInfo() returns null.
     */
    var userId: String? = DataApi.getAuthInfo()?.getUserId()
        private set
    /**
     * Holds whatever getFirstName() returns. Like userId, it is read once at construction and is
     * null without auth info.
     */
    var userEmail: String? = DataApi.getAuthInfo()?.getFirstName()
        private set

    /**
     * Only stored by setBusy and returned by isBusy; nothing else in this class reads it. Volatile
     * so a value set on one thread is seen on another.
     */
    @Volatile
    private var busy = false

    var loggedIn = false
        private set

    private var useDefaultTitle = true
    private var TAG = "BoilerplateViewModel"

    /**
     * Built on first access, whether through database, db, repoDeed or repoRating. Kotlin's
     * default lazy is synchronized, so concurrent first accesses still get one instance.
     */
    val database by lazy { ProjectDatabase.getDatabase(getApplication<Application>().applicationContext) }
    /**
     * repoDeed and repoRating both receive the same lazily built database instance.
     */
    private val repoDeed by lazy { RepositoryDEEDS(database, getApplication<Application>().applicationContext) }
    val dataRepository by lazy { DataRepository.obtain(getApplication()) }
    val repoRating by lazy { RepositoryLastRating(database, getApplication<Application>().applicationContext) }

    fun getApp(): Application = getApplication()

    /**
     * Posts through uiScope, so once onCleared has cancelled the job, a later call posts nothing.
     */
    open fun fragmentIsDone() {
        uiScope.launch {
            fragmentDoneState.postValue(Event(true))
        }
    }

    fun setBusy(value: Boolean) {
        busy = value
    }

    fun isBusy(): Boolean {
        return busy
    }

    /**
     * SnackBarText carries either a string resource id or a literal text, with the other slot
     * null. showMessage fills the text slot instead.
     */
    fun showMessageRes(textRes: Int) {
        messageState.postValue(Event(SnackBarText(textRes, null)))
    }

    fun showMessage(message: String) {
        messageState.postValue(Event(SnackBarText(null, message)))
    }

    /**
     * Posts heading and detail as a pair on headingLive. salesPitchTitle and salesPitchMessage
     * produce matching texts for this call.
     */
    fun showSalesPitch(withHeading: String, andDetailText: String) {
        headingState.postValue(Event(Pair(withHeading, andDetailText)))
    }

    fun showUserDialog(withInfo: UserDialogInfo) {
        userDialogState.postValue(Event(withInfo))
    }

    /**
     * Hides progress, then shows an Alert dialog built from the error's title, message and
     * iconResId, all inside one main-thread coroutine.
     */
    fun handleError(withCustomResultShowUser: Result2.Error) {
        uiScope.launch {
            hideProgress()
            showUserDialog(UserDialogInfo(withCustomResultShowUser.title, withCustomResultShowUser.message, null, EnumUserDialogType.Alert, null, withCustomResultShowUser.iconResId, false))
        }
    }

    fun logRecord(component: String, heading: String, info: String, includeUserId: Boolean, writeToDatabase: Boolean) {
        dataRepository.logEntry(component, heading, info, includeUserId, writeToDatabase)
    }

    /**
     * The exception goes to ErrorReporter only when it is non-null, but the dialog is always
     * shown. Its fifth field joins method name and message with a colon: "saveTrip" and "Timeout"
     * give "saveTrip:Timeout", and a null part prints as "null".
     */
    fun somethingWentWrongShowUser(methodName: String?, errorHeading: String?, errorMessage: String?, image: Int?, exception: Exception?, type: EnumUserDialogType?) {
        if (exception != null) {
            ErrorReporter.report(errorMessage, methodName, exception)
        }

        uiScope.launch {
            hideProgress()
            showUserDialog(
                UserDialogInfo(errorHeading, errorMessage, null, type, "$methodName:$errorMessage", image, false)
            )
        }


    }

    fun resetRatingState() {
        this.repoRating.reset()
    }

    /**
     * repoRating.shouldAsk runs on the IO scope. A true result posts a review request; anything
     * else falls through to onAppReviewDone.
     */
    fun askForAppReview(requester: RepositoryLastRating.EnumRatingRequester) {
        ioScope.launch {
            if (repoRating.shouldAsk(requester)) {
                reviewRequestState.postValue(Event(true))
            } else {
                // Switches to the main thread so subclass overrides of onAppReviewDone run there.
                // When a request is posted instead, this method does not call onAppReviewDone.
                uiScope.launch {
                    onAppReviewDone()
                }
            }
        }
    }

    /**
     * Wraps the walkthrough type and item identifier into one WalkthroughLaunchModel event.
     */
    fun postWalkthroughItem(whichOne: WalkthroughHelper.EnumWalkthroughType, walkthroughItemIdentifier: String) {
        walkthroughState.postValue(Event(WalkthroughLaunchModel(whichOne, walkthroughItemIdentifier)))
    }

    fun saveDeed(theType: EnumDEED, theInfo: String) {
        repoDeed.logDEED(theType, theInfo)
    }

    /**
     * Writes a log entry under the component "Error", with the user id and without a database
     * write, and also records the exception in Crashlytics.
     */
    fun logError(classMethodName: String, e: Exception) {
        val exception = e

        // localizedMessage may be null; the elvis falls back to the exception's toString so the
        // entry always has text.
        dataRepository.logEntry("Error", classMethodName, exception.localizedMessage ?: e.toString(), true, false)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    // Heading of the subscription prompt shown when an action needs an active subscription
    fun salesPitchTitle(forAction: EnumSalesPitchViewAction, forArea: EnumSalesPitchViewArea): String {
        // Both when levels are expressions, so they must cover every area and every action. Adding
        // an enum constant stops compilation until a text is given here. AutomateTripLogging
        // ignores the action. Example: Vehicles with Delete gives "Deleting this vehicle requires
        // an active subscription".
        return when (forArea) {
            EnumSalesPitchViewArea.AutomateTripLogging -> "Automating your trip logging requires an active subscription"
            EnumSalesPitchViewArea.Places -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Adding more places requires an active subscription"
                EnumSalesPitchViewAction.Edit -> "Updating this place requires an active subscription"
                EnumSalesPitchViewAction.Delete -> "Deleting this place requires an active subscription"
            }
            EnumSalesPitchViewArea.Reasons -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Adding more reasons requires an active subscription"
                EnumSalesPitchViewAction.Edit -> "Updating this reason requires an active subscription"
                EnumSalesPitchViewAction.Delete -> "Deleting this reason requires an active subscription"
            }
            EnumSalesPitchViewArea.RouteAttributes -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Adding more route attributes requires an active subscription"
                EnumSalesPitchViewAction.Edit -> "Updating this route attribute requires an active subscription"
                EnumSalesPitchViewAction.Delete -> "Deleting this route attribute requires an active subscription"
            }
            EnumSalesPitchViewArea.TripInProgress -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Starting a Trip requires an active subscription"
                EnumSalesPitchViewAction.Edit -> "Updating this Trip in Progress requires an active subscription"
                EnumSalesPitchViewAction.Delete -> "Deleting this Trip In Progress requires an active subscription"
            }
            EnumSalesPitchViewArea.Trips -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Adding more trips requires an active subscription"
                EnumSalesPitchViewAction.Edit -> "Updating this trip requires an active subscription"
                EnumSalesPitchViewAction.Delete -> "Deleting this trip requires an active subscription"
            }
            EnumSalesPitchViewArea.Vehicles -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Adding more vehicles requires an active subscription"
                EnumSalesPitchViewAction.Edit -> "Updating this vehicle requires an active subscription"
                EnumSalesPitchViewAction.Delete -> "Deleting this vehicle requires an active subscription"
            }
        }
    }

    // Body text of the subscription prompt, followed by the text from ProjectConstants
    fun salesPitchMessage(forAction: EnumSalesPitchViewAction, forArea: EnumSalesPitchViewArea): String {
        // The suffix is fetched on every call and appended with no separator. Edit and Delete
        // share one text per area, and Trips and TripInProgress give identical texts. Example:
        // Places with Edit gives "Subscribe to continue managing your places" followed by the
        // suffix.
        val suffix = ProjectConstants.salesPitchSuffix(getApplication<Application>().applicationContext)
        return when (forArea) {
            EnumSalesPitchViewArea.AutomateTripLogging -> "Subscribe to log your trips automatically$suffix"
            EnumSalesPitchViewArea.Places -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Subscribe to continue using DriveLedger to manage your places$suffix"
                EnumSalesPitchViewAction.Edit -> "Subscribe to continue managing your places$suffix"
                EnumSalesPitchViewAction.Delete -> "Subscribe to continue managing your places$suffix"
            }
            EnumSalesPitchViewArea.Reasons -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Subscribe to continue using DriveLedger to manage your reasons$suffix"
                EnumSalesPitchViewAction.Edit -> "Subscribe to continue managing your reasons$suffix"
                EnumSalesPitchViewAction.Delete -> "Subscribe to continue managing your reasons$suffix"
            }
            EnumSalesPitchViewArea.RouteAttributes -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Subscribe to continue using DriveLedger to manage your route attributes$suffix"
                EnumSalesPitchViewAction.Edit -> "Subscribe to continue managing your route attributes$suffix"
                EnumSalesPitchViewAction.Delete -> "Subscribe to continue managing your route attributes$suffix"
            }
            EnumSalesPitchViewArea.TripInProgress -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Subscribe to continue using DriveLedger to log your trips$suffix"
                EnumSalesPitchViewAction.Edit -> "Subscribe to continue managing your trips$suffix"
                EnumSalesPitchViewAction.Delete -> "Subscribe to continue managing your trips$suffix"
            }
            EnumSalesPitchViewArea.Trips -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Subscribe to continue using DriveLedger to log your trips$suffix"
                EnumSalesPitchViewAction.Edit -> "Subscribe to continue managing your trips$suffix"
                EnumSalesPitchViewAction.Delete -> "Subscribe to continue managing your trips$suffix"
            }
            EnumSalesPitchViewArea.Vehicles -> when (forAction) {
                EnumSalesPitchViewAction.Add -> "Subscribe to continue using DriveLedger to manage your vehicles$suffix"
                EnumSalesPitchViewAction.Edit -> "Subscribe to continue managing your vehicles$suffix"
                EnumSalesPitchViewAction.Delete -> "Subscribe to continue managing your vehicles$suffix"
            }
        }
    }

    open fun onReady() {}

    open fun updateLoggedIn() {
        // loggedIn becomes true exactly when the inherited getAuthInfo() returns non-null. userId
        // and userEmail stay as they were.
        this.loggedIn = this.getAuthInfo() != null
    }

    /**
     * Returns the fixed TAG unless a subclass overrides it.
     */
    open val logTag: String get() {
        return TAG
    }

    /**
     * useDefaultTitle is never changed in this class, so this returns true unless overridden.
     */
    open fun shouldUseDefaultTitle(): Boolean {
        return useDefaultTitle
    }

    open fun showLoading() {
        // This no-argument form also refreshes loggedIn; the titled overload below does not.
        progressState.postValue(Event(Pair(shouldUseDefaultTitle(), "Loading...")))
        updateLoggedIn()
    }

    open fun onPrepare() {

    }

    fun showLoading(withTitle: String) {
        progressState.postValue(Event(Pair(shouldUseDefaultTitle(), withTitle)))
    }

    open fun onVisibilityChanged(visible: Boolean) {}

    public fun triggerReview() {
        reviewTriggerState.postValue(Event(true))
    }

    // Subclasses release what they hold (timers, listeners) when the view model is cleared
    open fun releaseResources() {}

    open fun onAppReviewDone() {

    }

    /**
     * Order matters here. Coroutines are cancelled first, so subclass work in the scopes has
     * stopped before releaseResources runs, and later launches on these scopes do not run.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancelChildren()
        viewModelJob.cancel()
        releaseResources()

    }

    fun hideProgress() {
        // Runs through uiScope, so the flag is cleared on the main thread, the same thread where
        // showProgress's coroutine sets it.
        uiScope.launch {
            // Clearing the flag here lets the next showProgress post again.
            generalProgressState.postValue(ProgressDialogState(false, null))
            progressShowing = false
        }

    }

    fun showProgress(withMessage: String) {
        // While progressShowing is true, further calls are ignored, so the first message stays
        // until hideProgress. The flag is only set once the launched coroutine runs on the main
        // thread.
        if (!progressShowing) {
            uiScope.launch {
                generalProgressState.postValue(ProgressDialogState(true, withMessage))
                progressShowing = true
            }
        }

    }

    /**
     * Same path as showErrorDialog, but with the ErrorSendEmail dialog type.
     */
    fun showSendEmailErrorDialog(methodName: String, errorHeading: String, errorMessage: String, exception: Exception?, image: Int?) {
        somethingWentWrongShowUser(methodName, errorHeading, errorMessage, image, exception, EnumUserDialogType.ErrorSendEmail)
    }

    /**
     * A call that is still running: the progress view stays up until its result arrives.
     */
    fun handleLoading(result: Result2.Loading) {
        // The Loading value's contents are not used; every call asks for the same "One Moment..."
        // message and is subject to the progressShowing check.
        showProgress("One Moment...")
    }

    /**
     * Returns a new mutable list on each call, unlike getEmptyResultList, which returns a
     * read-only empty list.
     */
    fun createEmptyList(): ArrayList<Any> {
        return arrayListOf()
    }

    /*
     * The names the screens' view models call these operations by.
     */

    // An edit that needs a signed-in user found none
    fun handleMissingUser() = showMessage("Please sign in again to make changes.")

    /**
     * Both names show the same sign-in snackbar text.
     */
    fun showSignInRequired() = handleMissingUser()

    // Signs out through the screen: the fragment's observer logs the app out
    fun goToSignedOut() = triggerReview()

    /**
     * Goes through the no-argument showLoading, so it also refreshes loggedIn.
     */
    fun showBusySvUseThisInstead() = showLoading()

    /**
     * Goes through the titled overload, which posts progress without touching loggedIn.
     */
    fun showLoadingMessage(withTitle: String) = showLoading(withTitle)

    fun showGeneralProgress(withMessage: String) = showProgress(withMessage)

    fun hideGeneralProgress() = hideProgress()

    fun showErrorDialog(methodName: String?, errorHeading: String?, errorMessage: String?, exception: Exception?, image: Int?) =
        somethingWentWrongShowUser(methodName, errorHeading, errorMessage, image, exception, EnumUserDialogType.Error)

    /**
     * The caller chooses T; the list is read-only.
     */
    fun <T> getEmptyResultList(): List<T> = emptyList()

    /**
     * Reading db forces the lazy database to be built if it has not been yet.
     */
    val db: ProjectDatabase get() = database
}
