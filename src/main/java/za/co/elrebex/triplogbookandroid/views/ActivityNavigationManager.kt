/*
 * Hosts the drawer, toolbar and tab strip, and opens the app's screens through a NavController
 * that LibraryNavigationHelper builds in setupNavigation. The binding must exist by the time
 * super.onCreate returns, because onCreate reads it. onSetupViewModel subscribes to the view
 * models' LiveData for tabs, header text, walkthrough targets and badges, and onAfterSetup builds
 * navigation and attaches the tab listener. The public navigateTo… methods store an identifier in
 * a public field, then open, scroll and trigger the drawer item. Tab state moves both ways through
 * the shared tabs view model: its LiveData redraws the strip, and taps are reported back to it.
 */
package za.co.elrebex.triplogbookandroid.views

import android.animation.LayoutTransition
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.get
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import app.navigation.FullScreenNavigation as FullScreenNavigationModel
import activityresults.WalkthroughActivityContract
import activityresults.WalkthroughRequest
import app.databinding2.DrawerNavigationBinding
import app.databinding2.ToolbarBinding
import nav.deeplink.DeepLinkHelper
import app.device.DeviceHelper
import app.email.EmailSenderNamed as EmailSender
import app.event.EventObserver
import app.util.CreatorViewModelFactory
import model.DestinationModel as NavigationItem
import app.data.ElreBexPreferences
import survey.SurveyActivityContract
import survey.SurveyLauncher
import shared.SharedViewModel as TabsViewModel
import app.resources.AndroidUiHelper

import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarynavigation.LibraryNavigationHelper
import za.co.brivevo.librarysurvey.LibrarySurveyResult
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer
import za.co.brivevo.librarysurvey.LibrarySurveyTheme
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentNotice
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.SurveyTemplates
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewToNavigateTo
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityNavigationManagerViewModel
import za.co.elrebex.triplogbookandroid.R

class ActivityNavigationManager : ActivityBoilerplate() {

    /**
     * Built once, on first read, from the view model's top-level destinations and the drawer. If
     * the view model is still null at that moment, the empty set is cached for the activity's
     * whole life.
     */
    private val appBarConfiguration by lazy {
        val items = navigationViewModel()?.getTopLevelDestinations() ?: setOf()
        val drawerLayout: DrawerLayout = binding.layoutMTheDrawerLayout
        AppBarConfiguration(items, drawerLayout)
    }
    /**
     * Runs at the end of every app bar layout transition, but only acts after setTabLayoutVisible
     * has raised updateAppBarElevation. The toolbar then gets elevation 0 while the tabs show, and
     * the tab_elevation dimension while they are hidden.
     */
    private val layoutTransitionListener = object : LayoutTransition.TransitionListener {

        override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
            // Do nothing
        }

        override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
            if (updateAppBarElevation) {
                val tabsVisible = _binding?.layoutMTheContentLayout?.layoutMTheTabLayout?.visibility == View.VISIBLE
                val tabElevationDp = if (tabsVisible) 0f else resources.getDimension(R.dimen.tab_elevation)
                val currentToolbarElevationDp = toolbarBinding?.layoutMTheToolbar?.elevation ?: 0f
                if (currentToolbarElevationDp != tabElevationDp) {
                    toolbarBinding?.layoutMTheToolbar?.elevation = tabElevationDp
                }
                // Lowering the flag here means later transitions of other app bar children leave
                // the elevation alone until the tabs change again.
                updateAppBarElevation = false
            }
        }
    }
    /**
     * Registered while the activity is being constructed, because AndroidX requires launchers to
     * be registered before the activity reaches STARTED; showFeedbackSurvey launches it. A tapped
     * question with identifier "sendsupportemail" opens the support email. Any other result saves
     * the answers. For a null result, actionSelected is false and answerCount is 0, so no toast
     * appears and saveSurveyAnswers receives null.
     */
    private val surveyLauncher = registerForActivityResult(SurveyActivityContract()) { result: LibrarySurveyResult? ->

        val actionSelected = result?.surveyQuestionTapped ?: false
        if (actionSelected && result?.surveyQuestionTappedIdentifier != null) {

            if (result.surveyQuestionTappedIdentifier == "sendsupportemail") {
                sendSupportEmail()
            }
        } else {

            val answerCount = result?.answers?.size ?: 0
            if (answerCount > 0) {
                Toast.makeText(this, "Thank you for your feedback!", Toast.LENGTH_SHORT).show()
            }
            // filterIsInstance keeps only LibrarySurveyAnswer entries. When answers is null the
            // whole expression is null.
            navigationViewModel()?.saveSurveyAnswers(result?.answers?.filterIsInstance<LibrarySurveyAnswer>())
        }
    }
    /**
     * Registered at construction for the same reason as surveyLauncher; trackWalkthrough is the
     * only caller of launch.
     */
    private val walkthroughLauncher = registerForActivityResult(WalkthroughActivityContract()) { _: Boolean ->
        // The walkthrough result needs no handling
    }

    /**
     * Assigned in onBeforeCreate and cleared as the last step of onDestroy.
     */
    private var _binding: DrawerNavigationBinding? = null
    /**
     * Throws before onBeforeCreate and after onDestroy. Callbacks that can run in those windows
     * read _binding instead.
     */
    private val binding: DrawerNavigationBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Raised by the toolbar's global-layout callback in onBeforeCreate. Until then
     * setNavigationIcon parks its drawable in pendingNavigationIcon instead of applying it.
     */
    @Volatile private var navigationIconReady: Boolean = false
    @Volatile private var pendingNavigationIcon: Drawable? = null // Hold drawable in the event view is not ready when it is set
    private var navControllerLiveData: LiveData<NavController?>? = null
    /**
     * Raised only by setTabLayoutVisible and lowered only by
     * layoutTransitionListener.endTransition.
     */
    @Volatile private var updateAppBarElevation = false // this is used to determine whether the app bar elevation should be updated (i.e. when the tabs are added or removed)
    private var tabsViewModel: TabsViewModel? = null
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * These four fields are set by the matching navigate method just before the drawer opens the
     * screen, or from a walkthrough for faqItemIdentifier. Nothing here clears them, so a value
     * stays until it is overwritten.
     */
    var settingIdentifier: ProjectConstants.EnumSettingIdentifier? = null
    var reportItemIdentifier: ProjectConstants.EnumReportItemIdentifier? = null
    var recommendationType: ProjectConstants.EnumRecommendationType? = null
    var faqItemIdentifier: ProjectConstants.EnumFAQItemIdentifier? = null
    /**
     * Wait that navigateToPlaces and navigateToQuickSelectLoggingMode use when useDelay is true,
     * counted after any popBackStack.
     */
    private var navigationDelayMillis: Long = 800L


    /**
     * addLayoutTransitionListener reads binding, so the base setup must have inflated it before
     * this point. The two menu updates set the subscribe and review item visibility that
     * getNavigationIndex later counts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityBoilerplate.recordActivityName(localClassName)

        updateLoggingState()
        updateAdminMenuItem()
        addLayoutTransitionListener()
        navigationViewModel()?.triggerAppRoot(this, "onCreate")
    }

    override fun onStart() {
        super.onStart()

        // The cast throws ClassCastException unless the application class is
        // DraraRexAndroidApplication.
        val application = applicationContext as DraraRexAndroidApplication
        // Visibility is reported as true here and as false in onStop, so the application sees this
        // activity as visible only between start and stop.
        application.setActivityVisible(true)
        application.onMainActivityStarted()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, not only the first time.
        navigationViewModel()?.requestRefresh()
    }

    override fun onStop() {
        super.onStop()

        val application = applicationContext as DraraRexAndroidApplication
        application.setActivityVisible(false)
        application.onMainActivityStopped()
    }

    /**
     * The tab listener and the transition listener are both removed through binding, so _binding
     * is nulled only after them.
     */
    override fun onDestroy() {
        super.onDestroy()

        ElreBexPreferences.instance.unregisterListener(this)

        onTabSelectedListener?.let {

            binding.layoutMTheContentLayout.layoutMTheTabLayout.removeOnTabSelectedListener(it)
            onTabSelectedListener = null
        }

        removeLayoutTransitionListener()
        _binding = null
    }

    override fun onBeforeCreate() {
        super.onBeforeCreate()

        // Runs before onSetupViewModel's observers and before setupNavigation, which both read
        // binding.
        _binding = DrawerNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.layoutMTheContentLayout.layoutMTheToolbarIncludedLayout)

        // The navigation icon can only be shown once the toolbar is ready
        DeviceHelper.addGlobalLayoutCallback(binding.layoutMTheContentLayout.layoutMTheToolbarIncludedLayout.layoutMTheToolbar) {

            // A badge icon requested before the toolbar's first layout is kept in
            // pendingNavigationIcon and applied here, so it is not lost.
            navigationIconReady = true

            val drawable = pendingNavigationIcon
            if (drawable != null) {

                toolbarBinding?.layoutMTheToolbar?.navigationIcon = drawable
            }
        }

        // Tapping the header opens navMainProfile through navigateToTroubleshoot, without the
        // drawer scroll animation.
        val textHeader = "Drive Ledger\nVersion: ${DeviceHelper.appVersionName(applicationContext)}"
        binding.layoutMTheNavigationView.getHeaderView(0).findViewById<TextView>(R.id.navHeaderTitleText).text = textHeader
        binding.layoutMTheNavigationView.getHeaderView(0).setOnClickListener {

            navigateToTroubleshoot()
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // ViewModelProvider returns the stored instance across configuration changes and calls the
        // factory lambda only when none exists yet.
        viewModel = (ViewModelProvider(this, CreatorViewModelFactory { ActivityNavigationManagerViewModel(applicationContext) })
            .get(ActivityNavigationManagerViewModel::class.java))

        observeBaseViewModel()

        navigationViewModel()?.clearProjectFiles()

        tabsViewModel = ViewModelProvider(this, CreatorViewModelFactory { TabsViewModel() }).get(TabsViewModel::class.java)
        tabsViewModel?.let {

            // Visibility changes go through setTabLayoutVisible, which flags the elevation update
            // before the layout changes.
            it.getTabsVisible()?.observe(this) { tabsVisible: Boolean -> setTabLayoutVisible(tabsVisible) }
        }

        tabsViewModel?.let {

            // Each event carries the tab titles and an optional selected index, and setTabItems
            // rebuilds the whole strip from them.
            val tabsListener = EventObserver { tabs: Pair<List<String>, Int?> -> setTabItems(tabs.first, tabs.second) }
            it.getTabItems()?.observe(this, tabsListener)
        }

        tabsViewModel?.let {

            val tabSelectionListener = EventObserver { index: Int -> selectTab(index) }
            it.getSelectedTabIndex()?.observe(this, tabSelectionListener)
        }

        // A null auth info writes null into both header texts, which leaves them empty.
        navigationViewModel()?.getUserAuthenticationInfo()?.observe(this) {

            val view = binding.layoutMTheNavigationView.getHeaderView(0)
            view.findViewById<TextView>(R.id.navHeaderUserNameText).text = it?.displayName
            view.findViewById<TextView>(R.id.navHeaderUserIdText).text = it?.userId
        }

        // Maps a walkthrough target to a screen. A null properties value and any unlisted target
        // fall into the empty else. SettingsGlobal opens system settings and marks the navigation
        // handled itself. The other targets are marked handled through navigateTo's
        // start-destination shortcut or through the item callback in setupNavigation.
        navigationViewModel()?.getWalkthroughNavigation()?.observe(this, EventObserver { properties ->

            when (properties?.navigateTo) {
                EnumWalkthroughViewToNavigateTo.AppPermissions -> navigateToAppSettings()
                EnumWalkthroughViewToNavigateTo.AutoLoggingErrors -> navigateToAutoLoggingErrors(true, true)
                EnumWalkthroughViewToNavigateTo.FAQs -> {
                    // The FAQ identifier is stored before navigating so that the FAQ screen can
                    // read it from faqItemIdentifier.
                    properties.scrollToFAQItemAndOpenAfterLoad?.let { faqItemIdentifier = it }
                    navigateToFaqs(true, true)
                }
                EnumWalkthroughViewToNavigateTo.SettingsGlobal -> { AndroidUiHelper.openGeneralSettings(this, null); navigationViewModel()?.onNavigationHandled() }
                EnumWalkthroughViewToNavigateTo.TripLogs -> navigateToHome(true, true)
                // Unlike TripLogs, this target skips the back-out to the stored destination.
                EnumWalkthroughViewToNavigateTo.TroubleshootTripLogging -> { navigateToHome(true) }
                EnumWalkthroughViewToNavigateTo.ValueProposition -> { openSubscribeScreen(false) }
                EnumWalkthroughViewToNavigateTo.Vehicles -> navigateToVehicles(true, true)

                else -> { }
            }
        } )

        // The toolbar icon changes only when a toolbar badge or alert is requested. Example:
        // showToolbarAlert true with showToolbarCount false calls setNavigationIcon(0), which
        // draws the plain icon. With neither flag set, the current icon stays as it is, and the
        // menu badge is likewise untouched unless showMenuBadge is set.
        navigationViewModel()?.getBadgeStatus()?.observe(this, EventObserver { badgeStatus ->

            if (badgeStatus.showToolbarBadge || badgeStatus.showToolbarAlert) { if (badgeStatus.showToolbarCount) setNavigationIcon(badgeStatus.toolbarBadgeCount) else setNavigationIcon(0) }
            if (badgeStatus.showMenuBadge) setMenuBadge(badgeStatus.menuBadgeCount)

        })

        // Runs once for each time view models are set up, and reports only exits newer than the
        // last reported timestamp.
        checkProcessExitReasons()

        // The privacy notice shows until the signed-in user accepts it; its other answer logs out
        CommunicationFragmentNotice.events.observe(this, EventObserver { result ->
            if (result!!.navigateToBackupRestore) (applicationContext as DraraRexAndroidApplication).logout(this)
            else ElreBexPreferences.instance.setUserAcceptedTerms(true, this)
        })
        // The tag check stops a second notice from being shown when a restored activity already
        // holds the dialog fragment.
        if (!ElreBexPreferences.instance.isUserAcceptedTerms(this) && supportFragmentManager.findFragmentByTag("notice") == null) {
            FragmentNotice().show(supportFragmentManager, "notice")
        }
    }

    /**
     * Builds the NavController first, then attaches the tab listener.
     */
    override fun onAfterSetup() {
        super.onAfterSetup()

        setupNavigation()

        setupTabListener()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Until setupNavigation stores the controller, up navigation falls back to the base
        // behaviour.
        navControllerLiveData?.value?.let { return NavigationUI.navigateUp(it, appBarConfiguration) }
        return super.onSupportNavigateUp()
    }

    override fun onAuthNavigation() {
        super.onAuthNavigation()

        // Any navigation triggered by the auth flow ends this activity.
        finish()
    }

    /**
     * Returns null until onSetupViewModel assigns viewModel. Every caller uses ?. and simply skips
     * its step in that window.
     */
    private fun navigationViewModel(): ActivityNavigationManagerViewModel? {

        return viewModel as ActivityNavigationManagerViewModel?
    }

    /**
     * The app bar must already carry a LayoutTransition, because it is read without a null check.
     * A 0 ms CHANGE_APPEARING moves siblings at once when the tabs appear, while
     * CHANGE_DISAPPEARING takes 200 ms.
     */
    fun addLayoutTransitionListener() {

        binding.layoutMTheContentLayout.layoutMTheAppBarLayout.layoutTransition.setDuration(LayoutTransition.CHANGE_APPEARING, 0L)
        binding.layoutMTheContentLayout.layoutMTheAppBarLayout.layoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 200L)
        binding.layoutMTheContentLayout.layoutMTheAppBarLayout.layoutTransition.addTransitionListener(layoutTransitionListener)
    }

    fun removeLayoutTransitionListener() {

        binding.layoutMTheContentLayout.layoutMTheAppBarLayout.layoutTransition?.removeTransitionListener(layoutTransitionListener)
        binding.layoutMTheContentLayout.layoutMTheAppBarLayout.layoutTransition
    }

    /**
     * The troubleshoot entry is the navMainProfile destination, opened without the animated drawer
     * path.
     */
    fun navigateToTroubleshoot() {

        navigateTo(R.id.navMainProfile, false)
    }

    // Opens the drawer, scrolls its list to the destination's item, highlights it and then opens the destination
    private fun navigateTo(destination: Int, closeDrawer: Boolean) {

        // When the destination equals the graph's startDestinationId, nothing is opened and the navigation
        // is only marked handled.
        if (destination == navControllerLiveData?.value?.graph?.startDestinationId) {

            // Nothing is opened for the start destination, so the request is only marked handled,
            // which keeps the view model from waiting on it.
            navigationViewModel()?.onNavigationHandled()
            return
        }

        // When true, the drawer is opened and, 1000 ms later, scrolled so the item can be seen
        // being checked and then triggered. performIdentifierAction runs the item as if it were
        // tapped, so the setupNavigation item callback closes the drawer.
        if (closeDrawer) {

            binding.layoutMTheDrawerLayout.open()

            DeviceHelper.runDelayed(1_000) {

                // The catch covers only code that runs in this first delayed block. The nested
                // runDelayed blocks run later, outside it. The fallback reads _binding because the
                // activity may be gone by then.
                try {

                    if (binding.layoutMTheNavigationView[0] is RecyclerView) {

                        val millisecondsPerInch = 200f
                        val smoothScroller = object : LinearSmoothScroller(applicationContext) {

                            // -1 is LinearSmoothScroller.SNAP_TO_START, so the target item lines
                            // up with the top of the list.
                            override fun getVerticalSnapPreference(): Int {
                                return -1
                            }

                            // Gives milliseconds per pixel: 200 ms per inch divided by the screen
                            // dpi. At 480 dpi that is about 0.417 ms/px, so a 1200 px scroll takes
                            // about 500 ms. Without metrics the result is 0.
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                                if (displayMetrics != null) {
                                    return millisecondsPerInch / displayMetrics.densityDpi
                                }
                                return 0f
                            }
                        }
                        var targetPosition = getNavigationIndex(destination)

                        // Caps the index at the adapter's item count, and at 0 with no adapter.
                        // Example: index 20 with 18 items becomes 18.
                        targetPosition = minOf((binding.layoutMTheNavigationView[0] as RecyclerView).adapter?.itemCount
                                ?: 0,
                                targetPosition)
                        smoothScroller.targetPosition = targetPosition

                        // With a non-linear layout manager these stay unset and
                        // layoutManagerAvailable is false, so the list always scrolls.
                        var layoutManagerAvailable = false
                        var mbFirstVisibleInListview = 0
                        var mbLastVisibleInListview = 0

                        if ((binding.layoutMTheNavigationView[0] as RecyclerView).layoutManager is LinearLayoutManager) {

                            layoutManagerAvailable = true
                            mbFirstVisibleInListview = ((binding.layoutMTheNavigationView[0] as RecyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            mbLastVisibleInListview = ((binding.layoutMTheNavigationView[0] as RecyclerView).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        }

                        // Only completely visible items count as visible, so a partly shown target
                        // still scrolls.
                        if (!layoutManagerAvailable || !(targetPosition >= mbFirstVisibleInListview && targetPosition <= mbLastVisibleInListview)) {

                            (binding.layoutMTheNavigationView[0] as RecyclerView).layoutManager?.startSmoothScroll(smoothScroller)

                            val delayMillis = 1_000L
                            // After a scroll the item is checked 1500 ms later and triggered 1000
                            // ms after that, about 3500 ms after navigateTo was called. When no
                            // scroll is needed, the timeline is 1000 ms plus 1000 ms.
                            DeviceHelper.runDelayed(500 + delayMillis) {

                                binding.layoutMTheNavigationView.menu.findItem(destination)?.isChecked = true

                                DeviceHelper.runDelayed(delayMillis) {

                                    binding.layoutMTheNavigationView.menu.performIdentifierAction(destination, 0)
                                }
                            }
                        } else {

                            binding.layoutMTheNavigationView.menu.findItem(destination)?.isChecked = true

                            DeviceHelper.runDelayed(1_000) {

                                binding.layoutMTheNavigationView.menu.performIdentifierAction(destination, 0)
                            }
                        }
                    } else {

                        binding.layoutMTheNavigationView.menu.findItem(destination)?.isChecked = true

                        DeviceHelper.runDelayed(1_000) {

                            binding.layoutMTheNavigationView.menu.performIdentifierAction(destination, 0)
                        }
                    }
                } catch (e: Exception) { _binding?.layoutMTheNavigationView?.menu?.performIdentifierAction(destination, 0) }
            }
        } else {

            // Without the drawer path, the item is checked and triggered at once.
            binding.layoutMTheNavigationView.menu.findItem(destination)?.isChecked = true

            binding.layoutMTheNavigationView.menu.performIdentifierAction(destination, 0)
        }
    }

    fun navigateToHome(drawerEnabled: Boolean, backOut: Boolean = false) {
        // With backOut, the stored destination is navigated to first and the home item is opened
        // after it.
        if (backOut) navigateToStoredDestination() // Navigate back out to the intended destination
        navigateTo(R.id.elreBexHome, drawerEnabled)
    }

    fun navigateToVehicles(popFirst: Boolean = false, backOut: Boolean = false) {
        // The order is pop, then back out, then open the drawer item, and the same order holds in
        // the FAQ and auto-logging methods.
        if (popFirst) navControllerLiveData?.value?.popBackStack()
        if (backOut) navigateToStoredDestination() // Navigate back out to the intended destination
        navigateTo(R.id.fragmentVehicles, true)
    }

    fun navigateToReportItem(reportItemIdentifier: ProjectConstants.EnumReportItemIdentifier?) {
        // The field is written before navigation so that it holds the new value when the reports
        // screen opens.
        this.reportItemIdentifier = reportItemIdentifier
        navigateTo(R.id.fragmentReports, true)
    }

    /**
     * This opens the navFragmentBackups destination.
     */
    fun navigateToLogbook() { navigateTo(R.id.navFragmentBackups, true) }

    /**
     * This opens the fragmentRouteAttributes destination.
     */
    fun navigateToSummary() { navigateTo(R.id.fragmentRouteAttributes, true) }

    fun navigateToSettingIdentifier(settingIdentifier: ProjectConstants.EnumSettingIdentifier?) {
        this.settingIdentifier = settingIdentifier
        navigateTo(R.id.fragmentSettings, true)
    }

    private fun navigateToAppSettings() { navigateTo(R.id.navItemAppPermissions, true) }

    private fun navigateToFaqs(popFirst: Boolean, backOut: Boolean) {
        if (popFirst) navControllerLiveData?.value?.popBackStack()
        if (backOut) navigateToStoredDestination() // Navigate back out to the intended destination
        navigateTo(R.id.fragmentFAQ, true)
    }

    fun navigateToPlaces(popFirst: Boolean = false, useDelay: Boolean = false) {
        if (popFirst) navControllerLiveData?.value?.popBackStack()
        // With useDelay the drawer navigation waits navigationDelayMillis (800 ms by default)
        // after the optional pop.
        if (useDelay) DeviceHelper.runDelayed(navigationDelayMillis) { navigateTo(R.id.fragmentPlaces, true) }
        else navigateTo(R.id.fragmentPlaces, true)
    }

    fun setupNavigation() {

        // Any deep link in the launch intent and the stored destination are passed to the library,
        // which sets up the graph's start from them.
        val deepLink = DeepLinkHelper.instance.parseDeepLinkIntent(intent)

        val navigationView = binding.layoutMTheNavigationView
        val navigationItems = navigationViewModel()?.getNavigationItems() ?: listOf()
        val fragmentManager = supportFragmentManager
        val storedDestination = navigationViewModel()?.getStoredDestination()?.value

        val controller = with(LibraryNavigationHelper) { navigationView.setupStartDestinationGraphsWithNavController(
                navigationItems,
                fragmentManager,
                R.id.fragment_container,
                storedDestination,
                null,
                deepLink,
                { menuItem: MenuItem, navigationItem: NavigationItem? ->

                    binding.layoutMTheDrawerLayout.closeDrawer(GravityCompat.START)

                    // The item is checked and recorded as the current destination only when the
                    // library passes a navigation item. The action items below are still handled
                    // either way.
                    navigationItem?.let { binding.layoutMTheNavigationView.setCheckedItem(menuItem.itemId) }
                    navigationItem?.let { navigationViewModel()?.setCurrentDestination(it.itemId) }

                    when (menuItem.itemId) {

                        R.id.navItemAppFeedback -> { showFeedbackSurvey() }
                        R.id.navItemTellAFriend -> {

                            // Shares plain text through a system chooser with no title.
                            val sendIntent: Intent = Intent().putExtra(Intent.EXTRA_TEXT, "Use your phone to automatically maintain an accurate logbook for your vehicle. Try Drive Ledger for Free. https://www.driveledger.example")
                            sendIntent.setAction(Intent.ACTION_SEND)
                            sendIntent.setType("text/html")

                            val shareIntent = Intent.createChooser(sendIntent, null)
                            startActivity(shareIntent)
                        }

                        R.id.navItemWriteReview -> {

                            // The deed is logged before the store listing is opened.
                            navigationViewModel()?.logDeed(ProjectConstants.EnumDEED.GEN, "Writing Review from Nav Menu")
                            openPlayStoreListing()
                        }

                        R.id.navItemAppPermissions -> { AndroidUiHelper.openAppDetailsSettings(this@ActivityNavigationManager, null) }

                        R.id.navItemSubscribe -> { openSubscribeScreen() }

                        R.id.navItemSupport -> { sendSupportEmail() }

                        else -> { } }
                    // Every tapped item, whether a screen or an action, ends by marking the
                    // pending navigation handled.
                    navigationViewModel()?.onNavigationHandled() },
                { destinationId: Int -> navigationViewModel()?.setCurrentDestination(destinationId) }) }

        // A drawer screen that is put away (its host hidden and stopped) takes its tabs with it;
        // the screen shown next sets its own
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // With false, only fragments directly in supportFragmentManager are watched. Clearing
            // uses an empty title list and a null selection.
            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) { if (f.isHidden) tabsViewModel?.setupTabLayout(listOf(), null) }
        }, false)

        // The action bar is re-bound to the controller each time the LiveData emits a non-null
        // controller, using the cached appBarConfiguration.
        controller.observe(this) { it?.let { setupActionBarWithNavController(it, appBarConfiguration) } }

        // The current destination starts as the home item, whatever stored destination was passed
        // to the library.
        navigationViewModel()?.setCurrentDestination(R.id.elreBexHome)

        // Until this assignment, navigateTo's start-destination check and the pop and back-out
        // calls see no controller and do nothing.
        navControllerLiveData = controller

        // Replaces the toolbar's default up handling with onToolbarNavigationClick.
        toolbarBinding?.layoutMTheToolbar?.setNavigationOnClickListener { onToolbarNavigationClick() }
    }

    /**
     * Rebuilds the strip from scratch, and does nothing once the binding is gone. Each tab is
     * added at its own index and selected only when it matches selectedIndex. Example: titles A,
     * B, C with index 1 select B. An empty list only removes the existing tabs, and visibility is
     * left to setTabLayoutVisible.
     */
    private fun setTabItems(tabTitles: List<String>, selectedIndex: Int?) { if (_binding != null) binding.layoutMTheContentLayout.layoutMTheTabLayout.let { tabGroup ->

        tabGroup.removeAllTabs()
        if (tabTitles.isNotEmpty()) {

            tabTitles.indices.forEach {

                val selected = selectedIndex != null && selectedIndex == it
                tabGroup.addTab(tabGroup.newTab().setText(tabTitles[it]), it, selected)
            }

            tabGroup.setSmoothScrollingEnabled(true)
        }
    } }

    private fun selectTab(index: Int) {

        if (_binding != null) {

            // An out-of-range index gives a null tab and does nothing. A successful select() fires
            // the tab listener, which reports back to the tabs view model.
            binding.layoutMTheContentLayout.layoutMTheTabLayout.getTabAt(index)?.select()
        }
    }

    fun navigateToAutoLoggingErrors(popFirst: Boolean = false, backOut: Boolean = false) {
        if (popFirst) navControllerLiveData?.value?.popBackStack()
        if (backOut) navigateToStoredDestination() // Navigate back out to the intended destination
        navigateTo(R.id.fragmentAutoLoggingErrors, true)
    }

    fun navigateToRecommendation(recommendationType: ProjectConstants.EnumRecommendationType?) {

        this.recommendationType = recommendationType
        navigateTo(R.id.fragmentRecommendation, true)
    }

    private fun setupTabListener() {

        // The listener object is created only once, so onDestroy can later remove the same
        // instance.
        if (onTabSelectedListener == null) {
            onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { tabsViewModel?.onTabSelected(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { tabsViewModel?.onTabUnselected(it) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.let { tabsViewModel?.onTabReselected(it) }
                } }
        }

        onTabSelectedListener?.let { if (_binding != null) binding.layoutMTheContentLayout.layoutMTheTabLayout.addOnTabSelectedListener(it) }
    }

    /**
     * Acts only when the requested visibility differs from the current one. The flag is raised
     * before the visibility changes so that the transition it starts updates the elevation. GONE,
     * unlike INVISIBLE, changes the layout and so starts that transition.
     */
    private fun setTabLayoutVisible(isVisible: Boolean) { if (!(isVisible == (_binding?.layoutMTheContentLayout?.layoutMTheTabLayout?.visibility == View.VISIBLE))) { updateAppBarElevation = true

        _binding?.layoutMTheContentLayout?.layoutMTheTabLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE } }

    // Position of a destination's item in the drawer list; hidden items shift the positions below them
    private fun getNavigationIndex(destination: Int): Int {

        // upperOffset is 1 when the subscribe item is hidden. lowerOffset adds 1 more when the
        // review item is hidden. Destinations below each item subtract the matching offset, and
        // fixed numbers are not adjusted.
        val upperOffset = if (binding.layoutMTheNavigationView.menu.findItem(R.id.navItemSubscribe).isVisible) 0 else 1
        val lowerOffset = upperOffset + if (!binding.layoutMTheNavigationView.menu.findItem(R.id.navItemWriteReview).isVisible) 1 else 0

        // Example: with 2131297847 hidden and 2131297845 shown, both offsets are 1, so 2131297841
        // maps to 13 and 2131296574 maps to 17. Unknown destinations map to position 0.
        return when (destination) {
            // Example: subscribe shown and review hidden give upper 0 and lower 1, so the FAQ maps
            // to 19 and feedback to 14.
            R.id.fragmentAutoLoggingErrors -> 18 - lowerOffset
            R.id.navFragmentBackups -> 9
            R.id.fragmentEntitlementSubscribe -> 10
            R.id.fragmentFAQ -> 20 - lowerOffset
            R.id.fragmentPlaces -> 4
            R.id.navMainProfile -> 8
            R.id.fragmentQuickSelectLoggingMode -> 2
            R.id.fragmentQuickStartVideos -> 21 - lowerOffset
            R.id.fragmentRecommendation -> 19
            R.id.fragmentReports -> 7
            R.id.fragmentRouteAttributes -> 5
            R.id.fragmentSettings -> 25 - lowerOffset
            R.id.elreBexHome -> 1
            R.id.fragmentTripReasons -> 6
            R.id.fragmentVehicles -> 3
            R.id.navItemAppFeedback -> 14 - upperOffset
            R.id.navItemTellAFriend -> 13 - upperOffset
            R.id.navItemWriteReview -> 15 - upperOffset
            R.id.navItemAppPermissions -> 26 - lowerOffset
            R.id.navItemSupport -> 22 - lowerOffset

            else -> { 0 } }
    }

    /**
     * A null count, or one at or below 0, gives the plain menu icon. Otherwise the badge layout is
     * rendered into a bitmap. Counts above 10 read "10+": 7 shows "7", 10 shows "10" and 11 shows
     * "10+".
     */
    fun setNavigationIcon(notifications: Int?) {

        var mbDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_nav_menu)

        if (notifications != null && notifications > 0) {

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val dView = inflater.inflate(R.layout.nav_menu_item_badge, null)

            val textBadge = dView.findViewById<TextView>(R.id.badgeCountText)
            if (notifications > 10)
                textBadge.text = "10+"
            else
                textBadge.text = notifications.toString()

            val view = FrameLayout(this)
            view.addView(dView)
            // Measuring with UNSPECIFIED and laying out off-screen gives the badge text its real
            // size before it is drawn.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            val badgeHeight = textBadge.height
            // Widens a narrow badge so that it is at least as wide as it is tall.
            if (textBadge.width < badgeHeight) {

                val layoutParams = textBadge.layoutParams
                layoutParams.width = badgeHeight
                textBadge.layoutParams = layoutParams
            }

            val b = AndroidUiHelper.renderViewToBitmap(dView)
            mbDrawable = BitmapDrawable(resources, b)
        }

        // Before the toolbar's first layout, the icon is parked and applied by the onBeforeCreate
        // callback.
        if (navigationIconReady) {

            toolbarBinding?.layoutMTheToolbar?.navigationIcon = mbDrawable
        } else { pendingNavigationIcon = mbDrawable }
    }

    fun updateLoggingState() {

        val userAuthInfo = DataApi.getUserAuthenticationInfo()
        if (userAuthInfo != null) {

            // The review item shows only for a verified user with reviews enabled, and it is
            // hidden when there is no user. Its visibility shifts the positions getNavigationIndex
            // returns.
            _binding?.layoutMTheNavigationView?.menu?.findItem(R.id.navItemWriteReview)?.isVisible = userAuthInfo.isVerified && userAuthInfo.isReviewEnabled
        } else {

            _binding?.layoutMTheNavigationView?.menu?.findItem(R.id.navItemWriteReview)?.isVisible = false
        }
    }

    fun updateAdminMenuItem() {

        val isSubscribed = DataApi.getUserAuthenticationInfo()?.isSubscribed ?: false
        // The subscribe item is hidden for subscribers and shown when there is no user info.
        _binding?.layoutMTheNavigationView?.menu?.findItem(R.id.navItemSubscribe)?.isVisible = !isSubscribed
    }

    fun setMenuBadge(notifications: Int?) {

        // The badge is the action view of the auto-logging errors item, and the menu must contain
        // that item.
        val button = binding.layoutMTheNavigationView.menu.findItem(R.id.fragmentAutoLoggingErrors)

        // Zero or null replaces the badge with an empty View, which clears it. Negative counts are
        // shown as their number, and values above 10 read "10+".
        if (notifications != null && notifications != 0) {

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val dView = inflater.inflate(R.layout.nav_icon_badge, null)

            val textBadge = dView.findViewById<TextView>(R.id.badgeCountText)
            if (notifications > 10)
                textBadge.text = "10+"
            else
                textBadge.text = notifications.toString()

            val view = FrameLayout(this)
            view.addView(dView)
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            val badgeHeight = textBadge.height
            if (textBadge.width < badgeHeight) {

                val layoutParams = textBadge.layoutParams
                layoutParams.width = badgeHeight
                textBadge.layoutParams = layoutParams
            }

            button.actionView = view
        } else { button.actionView = View(this) }
    }

    /**
     * The result comes back to walkthroughLauncher, which ignores it.
     */
    fun trackWalkthrough(forType: WalkthroughHelper.EnumWalkthroughType, walkthroughItemIdentifier: String) { walkthroughLauncher.launch(WalkthroughRequest(forType, walkthroughItemIdentifier)) }

    fun sendSupportEmail(subject: String? = null, body: String? = null) {

        val version = ProjectGeneralHelper.getAppVersion(applicationContext)
        // The device type, model, Android version and app version are placed in the default body.
        val deviceType = "${DeviceHelper.deviceTypeName(this)}. ${DeviceHelper.deviceModelName()}. ${DeviceHelper.androidVersionInfo()}. $version"
        val recipient = "support@driveledger.example"

        EmailSender.sendEmailViaSendTo(this, listOf(recipient),
            subject = subject ?: "Drive Ledger Support Request",
            body = body ?: "How can we help you? The more information you include, the more effectively we can assist you.\n\n\n\n\n\nInfo: $deviceType\n\nSend feedback to $recipient",
            chooserTitle = null)
    }

    fun openPlayStoreListing() {

        DeviceHelper.openAppInMarket(this, packageName)
    }

    fun openSubscribeScreen(animate: Boolean = false) {

        // Opens the subscribe fragment in a full-screen activity, with the animate flag passed in
        // its navigation model.
        startActivity(ProjectConstants.createFullScreenIntent(this, FullScreenNavigationModel(ProjectConstants.EnumFullScreenActivityFragmentToShow.Subscribe.value, null, null,
            NavigateModelToFragmentEntitlementSubscribe(animate))))
    }

    fun navigateToQuickSelectLoggingMode(popFirst: Boolean = false, useDelay: Boolean = false) {

        if (popFirst) navControllerLiveData?.value?.popBackStack()

        // Same timing rule as navigateToPlaces, with an optional pop and then an optional
        // navigationDelayMillis wait.
        if (!useDelay) { navigateTo(R.id.fragmentQuickSelectLoggingMode, true) }
        else { DeviceHelper.runDelayed(navigationDelayMillis) { navigateTo(R.id.fragmentQuickSelectLoggingMode, true) } }
    }

    private fun showFeedbackSurvey() { val feedbackSurvey = SurveyTemplates.instance.createShareFeedbackSurvey(this)

        // The survey result arrives in surveyLauncher, which either sends the support email or
        // saves the answers.
        SurveyLauncher.launch(surveyLauncher, ArrayList(feedbackSurvey.questions), LibrarySurveyTheme(R.color.colorSurveyBadge, null), feedbackSurvey.heading, null, false) }

    fun showAdvancedPlaces(status: Boolean) {

        navigationViewModel()?.setShowAdvancedPlaces(status)
    }

    fun onToolbarNavigationClick() {

        // Without a controller or a current destination, the click does nothing.
        val controller = navControllerLiveData?.value ?: return
        val destination = controller.currentDestination ?: return

        // Top-level here means present in the view model's navigation items, not in
        // appBarConfiguration.
        val topLevelItem = navigationViewModel()?.getNavigationItems()?.firstOrNull { it.itemId == destination.id }
        var handled = false
        val isTopLevel: Boolean
        if (topLevelItem != null) {

            // On a top-level screen, the tabs view model gets the first chance at the click. When
            // it reports the click handled, nothing else happens.
            tabsViewModel?.onNavigationIconClicked()
            handled = tabsViewModel?.isNavigationIconClickHandled() ?: false
            isTopLevel = true
        } else {

            isTopLevel = false
        }

        if (!handled) {

            if (!isTopLevel) {

                // Below the top level, the click behaves like the system back action.
                onBackPressedDispatcher.onBackPressed()
            } else {

                navControllerLiveData?.value?.let {

                    // For a top-level destination with a drawer configured,
                    // NavigationUI.navigateUp opens the drawer.
                    NavigationUI.navigateUp(it, appBarConfiguration)
                    return
                }
                super.onSupportNavigateUp()
            }
        }
    }

    fun checkProcessExitReasons() {

        // Exit history is only available from API 30 (Android R); older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {

            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Pid 0 asks for every process of this package, capped at the 10 most recent records.
            // An empty list becomes null and nothing is reported.
            val exitReasons: List<ApplicationExitInfo>? = am.getHistoricalProcessExitReasons(packageName, 0, 10).let { it.ifEmpty { null } }

            val lastEntry = ElreBexPreferences.instance.getUserStoppedAppLastReportedDate(applicationContext)

            val waitingForUserStopApp = mutableListOf<Pair<Long, String>>()

            exitReasons?.forEach { reason ->

                when (reason.reason) {
                    ApplicationExitInfo.REASON_USER_STOPPED -> {

                        // The stop is classified by searching the record's lowercased text. A
                        // force-stop marker overrides the earlier classification and always
                        // reports.
                        val info = reason.toString().lowercase()

                        var shouldReport: Boolean
                        var description: String

                        if (info.contains("stop app")) {

                            description = "stopped the app in Task Manager (background activity)"
                            shouldReport = true
                        } else {

                            description = "stopped app (Force Stop in Application Settings or in Task Manager (background activity))"
                            shouldReport = false
                        }

                        if (info.contains("force stop") || info.contains("description=stop")) {

                            description = "force stopped the app (likely in Application Settings)"
                            shouldReport = true
                        }

                        // Only stops newer than the last reported timestamp are kept, and each
                        // timestamp is added once.
                        if (shouldReport && reason.timestamp > lastEntry) {

                            if (waitingForUserStopApp.none { it.first == reason.timestamp }) {

                                waitingForUserStopApp.add(Pair(reason.timestamp, description))
                            }
                        }
                    } }
            }

                if (waitingForUserStopApp.isNotEmpty()) {

                    // Joins the entries with ", ". Example: two stops give "User <first> on
                    // <date>, <second> on <date>."
                    val myBuilder = StringBuilder().apply { waitingForUserStopApp.forEachIndexed { index, app -> if (index > 0) append(", ")
                        append("${app.second} on ${DeviceHelper.formatLocalDate(DeviceHelper.utcDateFromMillis(app.first), EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)}") } }

                    navigationViewModel()?.logDeed(ProjectConstants.EnumDEED.UTO, "User $myBuilder.")
                    // Storing the newest timestamp makes the next check skip every stop already
                    // reported.
                    val mostRecentStopMillis = waitingForUserStopApp.maxOf { it.first }
                    ElreBexPreferences.instance.setUserStoppedAppLastReportedDate(mostRecentStopMillis, applicationContext)
                }
        } }

    fun navigateToStoredDestination() {
        val destinationId = navigationViewModel()?.getStoredDestination()?.value
        // A missing or 0 id does nothing.
        if (destinationId != null && destinationId != 0) {
            navControllerLiveData?.value?.let {
                // setPopUpTo with inclusive false removes the entries above an existing copy of
                // the destination and keeps that copy. Navigation then goes to the destination.
                val options = NavOptions.Builder()
                    .setPopUpTo(destinationId, false)
                    .build()

                it.navigate(destinationId, null, options)
            }
        }
    }

    fun openUrl(whichURL: String) {

        val webpage: Uri = Uri.parse(whichURL)

        try {

            val intent = Intent(Intent.ACTION_VIEW, webpage).apply {

                // The selector limits the match to apps in the browser category.
                selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
            }

            startActivity(intent)

        } catch (e: Exception) { val intent = Intent(Intent.ACTION_VIEW, webpage)

            // When that start throws, the URL is retried with a plain VIEW intent, only if some
            // activity resolves it. Otherwise nothing opens.
            if (intent.resolveActivity(packageManager) != null) { startActivity(intent) } }
    }

    // The forms the screens call these by

    fun navigateToSettings(settingIdentifier: ProjectConstants.EnumSettingIdentifier?) = navigateToSettingIdentifier(settingIdentifier)

    // The Route Attributes item is the one navigateToSummary opens
    fun navigateToRouteAttributes() = navigateToSummary()

    /**
     * Opens the home item through the animated drawer path, without backing out.
     */
    fun navigateToDashboard() = navigateToHome(true)

    /**
     * fromFragment is passed through as drawerEnabled.
     */
    fun navigateToHomeWithDefaults(fromFragment: Boolean) = navigateToHome(fromFragment)

    fun openLink(link: String) = openUrl(link)

    fun openSubscribeScreenWithDefaults() = openSubscribeScreen()

    fun sendSupportEmailWithDefaults() = sendSupportEmail()

    /**
     * A screen that shows problems (isFeedbackEnabled false) also hides the review item while it
     * is open.
     */
    fun updateLoggingState(isFeedbackEnabled: Boolean) {

        // Recomputing from user info first means passing true restores the normal visibility rule.
        updateLoggingState()
        if (!isFeedbackEnabled) _binding?.layoutMTheNavigationView?.menu?.findItem(R.id.navItemWriteReview)?.isVisible = false
    }

    /**
     * The reportItemIdentifier property already owns the JVM names getReportItemIdentifier and
     * setReportItemIdentifier. These functions take other JVM names to avoid a signature clash,
     * and Kotlin callers still use the declared names.
     */
    @JvmName("readReportItemIdentifier")
    fun getReportItemIdentifier() = reportItemIdentifier

    @JvmName("writeReportItemIdentifier")
    fun setReportItemIdentifier(identifier: ProjectConstants.EnumReportItemIdentifier?) { reportItemIdentifier = identifier }

    /**
     * Renamed for the same clash with the recommendationType property's JVM accessors.
     */
    @JvmName("readRecommendationType")
    fun getRecommendationType() = recommendationType

    @JvmName("writeRecommendationType")
    fun setRecommendationType(type: ProjectConstants.EnumRecommendationType?) { recommendationType = type }
}
