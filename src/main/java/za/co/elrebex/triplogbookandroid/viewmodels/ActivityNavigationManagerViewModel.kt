/*
 * View model for the navigation activity. It holds the drawer's destinations and their titles, the
 * selected item, the signed-in user's info, the walkthrough's navigation requests and the badge
 * counts. For badges, requestRefresh, requestBadgeRefresh and the auto-logging error source are
 * merged into one debounced stream. Each emission of that stream launches onRefreshEvent, which
 * awaits updateBadgeStatusInternal and posts an Event of BadgeStatus. The counts and visibility
 * fields keep the last values between calls, so each BadgeStatus reports both the new numbers and
 * whether they changed.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event
import model.DestinationModel as MenuItemInfo
import kotlinx.coroutines.flow.buffer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.model2.BadgeStatus
import za.co.elrebex.triplogbookandroid.communication.CommunicationAppRoot
import za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryActivityNavigationManager
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryAutoLoggingErrors
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySurvey
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import android.content.Context
import app.model2.WalkthroughNavigationProperties
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer as SurveyQuestionAnswer
import za.co.elrebex.triplogbookandroid.R

class ActivityNavigationManagerViewModel(private val context: Context) : ActivityBoilerplateViewModel(context) {
    /**
     * Although lazy, this is first read while the object is being constructed, by
     * navigationRepository's initializer, so the database is always obtained when the view model
     * is created.
     */
    private val db: ProjectDatabase by lazy {
        ProjectDatabase.getDatabase(context.applicationContext)
    }

    private val navigationRepository = RepositoryActivityNavigationManager(db, context.applicationContext)
    /**
     * Built on first use, by menuItemTapped or logDeed.
     */
    private val repoDEED by lazy {
        RepositoryDEEDS(db, context.applicationContext)
    }
    val repoSurvey by lazy {
        RepositorySurvey(db, context.applicationContext)
    }
    /**
     * Shared instance that supplies the walkthrough's navigate stream and receives stop and reset
     * calls.
     */
    val repoWalkthroughComm by lazy { CommunicationWalkthrough.instance }
    /**
     * Created eagerly because refreshEvents subscribes to its error observations during
     * construction.
     */
    private val autoLoggingErrorsRepository = RepositoryAutoLoggingErrors(db, context.applicationContext)

    /** ------------- Main Menu Items ------------ */
    val menuItems = createMenuItems()
    // Menu item view ids paired with their title string resources
    fun createMenuItems(): List<MenuItemInfo> {
        // The second argument is a navigation graph resource, not a string. The list's order is
        // the drawer's order, with 14 entries.
        return listOf(
            MenuItemInfo(R.id.elreBexHome, R.navigation.nav_graph_triplogs),
            MenuItemInfo(R.id.fragmentQuickSelectLoggingMode, R.navigation.nav_graph_quick_select_logging_mode),
            MenuItemInfo(R.id.fragmentVehicles, R.navigation.nav_graph_vehicles),
            MenuItemInfo(R.id.fragmentPlaces, R.navigation.nav_graph_places),
            MenuItemInfo(R.id.fragmentTripReasons, R.navigation.nav_graph_trip_reasons),
            MenuItemInfo(R.id.fragmentAutoLoggingErrors, R.navigation.nav_graph_auto_logging_errors),
            MenuItemInfo(R.id.fragmentSettings, R.navigation.nav_graph_settings),
            MenuItemInfo(R.id.navMainProfile, R.navigation.nav_graph_profile),
            MenuItemInfo(R.id.fragmentRouteAttributes, R.navigation.nav_graph_route_attributes),
            MenuItemInfo(R.id.navFragmentBackups, R.navigation.nav_graph_backups),
            MenuItemInfo(R.id.fragmentReports, R.navigation.nav_graph_reports),
            MenuItemInfo(R.id.fragmentQuickStartVideos, R.navigation.nav_graph_quick_start_videos),
            MenuItemInfo(R.id.fragmentFAQ, R.navigation.nav_graph_faq),
            MenuItemInfo(R.id.fragmentRecommendation, R.navigation.nav_graph_recommendation)
        )
    }
    /**
     * Property initializers run in declaration order, so this set is ready before any method below
     * can be called.
     */
    val menuItemIds = createMenuItemIds()
    /**
     * Holds the same 14 ids as createMenuItems. The two are kept separately, so a drawer item
     * added in one must also be added here.
     */
    fun createMenuItemIds(): Set<Int> {
        return setOf(
            R.id.elreBexHome,
            R.id.fragmentQuickSelectLoggingMode,
            R.id.fragmentVehicles,
            R.id.fragmentPlaces,
            R.id.fragmentTripReasons,
            R.id.fragmentAutoLoggingErrors,
            R.id.fragmentSettings,
            R.id.navMainProfile,
            R.id.fragmentRouteAttributes,
            R.id.navFragmentBackups,
            R.id.fragmentReports,
            R.id.fragmentQuickStartVideos,
            R.id.fragmentFAQ,
            R.id.fragmentRecommendation
        )
    }

    /**
     * Also covers ids that are not drawer destinations, such as the subscribe screen and the
     * navItem actions. Any other id gets "Unknown Menu Item", which then appears in the DEED log
     * text.
     */
    fun getMenuItemTitle(menuItemResId: Int): String {
        val menuItemStringRes = when (menuItemResId) {
            R.id.fragmentAutoLoggingErrors -> "Trip Logging Alerts"
            R.id.navFragmentBackups -> "Backups"
            R.id.fragmentEntitlementSubscribe -> "Subscribe"
            R.id.fragmentFAQ -> "Frequently Asked Questions"
            R.id.fragmentPlaces -> "Places"
            R.id.navMainProfile -> "Account"
            R.id.fragmentQuickSelectLoggingMode -> "Trip Logging Control"
            R.id.fragmentQuickStartVideos -> "Setup & Demo Videos"
            R.id.fragmentRecommendation -> "Recommendations"
            R.id.fragmentReports -> "Reports"
            R.id.fragmentRouteAttributes -> "Route Attributes"
            R.id.fragmentSettings -> "Preferences & Settings"
            R.id.elreBexHome -> "Trip Logs"
            R.id.fragmentTripReasons -> "Trip Reasons"
            R.id.fragmentVehicles -> "Vehicles"
            R.id.navItemAppFeedback -> "App Feedback"
            R.id.navItemTellAFriend -> "Tell a Friend"
            R.id.navItemWriteReview -> "Write a Review"
            R.id.navItemAppPermissions -> "App Permissions"
            R.id.navItemSupport -> "Support"
            else -> "Unknown Menu Item"
        }
        return menuItemStringRes
    }

    /**
     * Starts at 0, which matches none of the menu ids, so no item counts as selected until one is
     * tapped.
     */
    private val selectedMenuItem = MutableLiveData<Int>(0)
    val selectedMenu: LiveData<Int> = selectedMenuItem
    /** ------------- Main Menu Items ----------- */

    val userInfo : MediatorLiveData<UserAuthenticationInfo> = MediatorLiveData<UserAuthenticationInfo>().apply {
        // Forwards every auth info value from the repository unchanged. It only does so while
        // userInfo itself has an active observer.
        addSource(navigationRepository.getAuthInfo()) { value = it }
    }

    /**
     * Passes each walkthrough navigate event through unchanged. The payload type is narrowed by
     * getWalkthroughNavigation.
     */
    val listenForNavigateTo : LiveData<Event<Any?>> = MediatorLiveData<Event<Any?>>().apply {
        addSource(repoWalkthroughComm.getNavigateFlow()) { value = it }
    }

    private val refreshTrigger = MutableLiveData<Event<Boolean>>()
    private val badgeTrigger = MutableLiveData<Event<Boolean>>()

    /**
     * Any emission from the three sources restarts a 1000 ms window, and only the last value of a
     * burst goes out. For example, requestRefresh followed 300 ms later by requestBadgeRefresh
     * yields one emission, 1 s after the second call. asLiveData collects only while this LiveData
     * is observed.
     */
    private val refreshEvents: LiveData<Any?> = merge(
        refreshTrigger.asFlow(),
        badgeTrigger.asFlow(),
        autoLoggingErrorsRepository.observeAutoLoggingErrors().asFlow()
    )
        .debounce(1000)
        .buffer()
        .asLiveData()

    val listenForBadgeUpdates: LiveData<Event<BadgeStatus>> = MediatorLiveData<Event<BadgeStatus>>().apply {
        // Each debounced event starts a fresh badge computation, and the event's value is ignored.
        addSource(refreshEvents) { onRefreshEvent(this, it) }
    }

    /**
     * The last app badge total, compared against on the next refresh.
     */
    @Volatile private var previousBadgeCount = 0
    /**
     * The last auto-logging error count, used the same way as previousBadgeCount.
     */
    @Volatile private var badgeCount = 0
    /**
     * Visibility passed to the previous computation, used to set wasSameVisible.
     */
    @Volatile private var badgeVisible = true
    /**
     * Written by requestBadgeRefresh and read when the debounced refresh finally runs, so the
     * newest request wins.
     */
    @Volatile private var requestedBadgeVisible = true

    // Computes the current badge counts and which of them changed since the last call
    fun updateBadgeStatusInternal(isVisible: Boolean, coroutineScope: CoroutineScope): Deferred<BadgeStatus> {
        // Runs on Dispatchers.Default, which is why the shared fields are marked Volatile.
        return coroutineScope.async(Dispatchers.Default) {
            val wasSameVisible = badgeVisible == isVisible
            badgeVisible = isVisible

            //Check if the badge count has changed
            val newTotalBadgeNumber = if (ProjectConstants.isDemoMode(context.applicationContext)) { ProjectUtils.randomInt(0, 11) } else { navigationRepository.getBadgeNumberApp(this).await() }
            // For example, a previous total of 3 and a new total of 5 give changed = true, and 5
            // is stored. A following call that also returns 5 gives false.
            val appBadgeCountChanged = (previousBadgeCount != newTotalBadgeNumber)
            previousBadgeCount = newTotalBadgeNumber

            // Check for changes in the auto-logging error count
            val newBadgeNumber = if (ProjectConstants.isDemoMode(context.applicationContext)) { ProjectUtils.randomInt(0, 1) } else {  navigationRepository.getBadgeNumberAutoLoggingErrors(this).await()}
            // The same change test as the app total, applied to the error count.
            val errorCountChanged = (badgeCount != newBadgeNumber)
            badgeCount = newBadgeNumber

            // Create the status indicating changes and the new counts
            BadgeStatus(isVisible, wasSameVisible, newTotalBadgeNumber, appBadgeCountChanged, newBadgeNumber, errorCountChanged)
        }
    }
    private fun onRefreshEvent(badgeStatus : MediatorLiveData<Event<BadgeStatus>>, refreshEvent: Any?) {
        viewModelScope.launch {
            // The most recently requested visibility is passed in. The refresh event's payload is
            // not read here.
            val status = updateBadgeStatusInternal(requestedBadgeVisible, this).await()
            // postValue is used because this coroutine's thread isn't assumed. Wrapping the status
            // in Event lets observers handle each status once.
            badgeStatus.postValue(Event(status))
        }
    }

    fun requestBadgeRefresh(isVisible: Boolean) {
        // Stored before posting, so the debounced refresh that this triggers reads the requested
        // visibility.
        requestedBadgeVisible = isVisible
        badgeTrigger.postValue(Event(isVisible))
    }

    fun requestRefresh() {
        // The payload is never read; any post simply feeds the debounced refresh stream.
        refreshTrigger.postValue(Event(true))
    }

    fun triggerAppRoot(context: Context, calledFrom: String) {
        val root = CommunicationAppRoot.instance
        // The caller name is appended to the tag, so the monitoring start can be traced to its
        // caller.
        root.startSignificantLocationMonitoring(context.applicationContext, "ActivityNavigationManager-$calledFrom")
    }

    /** ------------- Main Menu Etc.------------ */
    fun menuItemTapped(menuItemResId: Int) {
        // setValue must run on the main thread, so tap handlers must call this from there.
        selectedMenuItem.value = menuItemResId
        // The log text is built from getMenuItemTitle, for example "Vehicles tapped on Main Menu".
        repoDEED.logDEED(ProjectConstants.EnumDEED.UTO, getMenuItemTitle(menuItemResId) + " tapped on Main Menu")
    }

    fun dismissWalkthrough() {
        repoWalkthroughComm.stopWalkthrough()
    }

    /**
     * Uploads only when answers are non-null, non-empty and a user id is known. Otherwise the
     * answers are dropped silently.
     */
    fun saveSurveyAnswers(questionsAnswers: List<SurveyQuestionAnswer>?) {
        val userInfo = DataApi.authInfo
        val userId = userInfo?.userId

        if ((questionsAnswers != null) && (questionsAnswers.isNotEmpty()) && (userId != null)) {
            repoSurvey.uploadSurvey(questionsAnswers, userId)
        }
    }

    fun logDeed(type: ProjectConstants.EnumDEED, theInfo: String) {
        repoDEED.logDEED(type, theInfo)
    }

    override fun clearProjectFiles() {
        // The superclass's clearing runs first. Then state is re-initialised around the product
        // load.
        super.clearProjectFiles()

        dataRepository.initialiseState()
        // The product load runs in a launched coroutine, so finaliseState can run before the load
        // completes.
        loadPlayStoreProductsIfTheUserIsNOTEntitled()
        dataRepository.finaliseState()
    }

    fun loadPlayStoreProductsIfTheUserIsNOTEntitled() {
        // Products are fetched only for a user who is not entitled. Entitled users trigger no
        // load.
        if (!dataRepository.isUserEntitled()) {
            viewModelScope.launch {
                dataRepository.loadPlayStoreProducts(null)
            }
        }
    }

    /** ------------- Navigation ------------ */
    // The drawer's destinations: each menu item with the graph its host shows. The same objects
    // are handed out every time, so the host tags given to them at setup stay with them.
    fun getNavigationItems(): List<MenuItemInfo> = menuItems

    // The drawer items' start destinations share the items' ids, so these are the top-level ones
    fun getTopLevelDestinations(): Set<Int> = menuItemIds

    // The drawer item last opened, restored as the selected host after the activity is recreated
    fun getStoredDestination(): LiveData<Int> = selectedMenu

    /**
     * Setting the destination goes through menuItemTapped, so it also updates selectedMenu and
     * writes a DEED log entry.
     */
    fun setCurrentDestination(destinationId: Int) = menuItemTapped(destinationId)

    /**
     * The same MediatorLiveData as userInfo, so it only forwards updates while observed.
     */
    fun getUserAuthenticationInfo(): LiveData<UserAuthenticationInfo> = userInfo

    /**
     * Observing this is what activates the debounced refresh chain. Without an observer, no badge
     * computations run.
     */
    fun getBadgeStatus(): LiveData<Event<BadgeStatus>> = listenForBadgeUpdates

    // The walkthrough's navigation channel only carries these properties, or null once handled
    @Suppress("UNCHECKED_CAST")
    fun getWalkthroughNavigation(): LiveData<Event<WalkthroughNavigationProperties?>> =
        listenForNavigateTo as LiveData<Event<WalkthroughNavigationProperties?>>

    // Once a requested screen is open, the walkthrough may show the areas it kept for it
    fun onNavigationHandled() {
        // Delegates to the walkthrough's resetAreas.
        repoWalkthroughComm.resetAreas()
    }

    private val showAdvancedPlaces = MutableLiveData(false)

    fun setShowAdvancedPlaces(status: Boolean) {
        // Uses setValue, so it must be called on the main thread.
        showAdvancedPlaces.value = status
    }
}
