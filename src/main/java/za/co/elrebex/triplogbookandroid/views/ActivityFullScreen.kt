/*
 * Hosts a single full-screen flow chosen by the launching intent: the "extraNavModel" bundle names
 * one of the full-screen fragment choices, and onCreate loads the matching navigation graph and
 * its arguments into the navigation host. The base class's onCreate runs first, so
 * onSetupViewModel has already created the view model and started watching close requests before
 * this layout is inflated. The chosen fragment also drives side effects: the two trip screens keep
 * the display awake, and the two subscription screens connect to the store between onStart and
 * onStop. sendResultAndFinish reports back to the caller with the fragment's identifier and two
 * flags.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import databinding.LayoutActivityFullScreenBinding
import app.event.EventObserver
import androidx.activity.enableEdgeToEdge as initialize
import app.util.CreatorViewModelFactory
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityFullScreen
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

class ActivityFullScreen: ActivityBoilerplate() {
    companion object Companion2

    /**
     * Null until onCreate inflates the layout, so getBinding throws IllegalStateException if it is
     * read before then.
     */
    private var binding: LayoutActivityFullScreenBinding? = null
    val getBinding: LayoutActivityFullScreenBinding
        get() = binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    // Fragment to show in fullscreen
    private var fragmentToShow: ProjectConstants.EnumFullScreenActivityFragmentToShow? = null

    // Indicates if keeping the screen on is managed by the activity
    private var keepScreenOn = false

    // This indicates that the activity has or is in the process of closing.
    private var finishRequested = false

    /**
     * A plain cast of the base view model: null stays null, but a view model of any other type
     * throws ClassCastException.
     */
    private val screenViewModel get() = viewModel as ActivityFullScreenViewModel?

    fun markFinishRequested() {
        // Set and cleared only through these methods; nothing else in this class reads it apart
        // from isFinishRequested.
        finishRequested = true
    }

    fun clearFinishRequested() {
        finishRequested = false
    }

    fun isFinishRequested(): Boolean {
        return finishRequested
    }

    // Called from base class when needing to navigate to Auth
    override fun onAuthNavigation() {
        // Reached when the base class's appRootChanges observer receives EnumApplicationRoot.Auth.
        super.onAuthNavigation()
        finish()   // Make sure this gets closed and not in the back stack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls enableEdgeToEdge under its import alias, after the base setup and before the
        // layout is inflated.
        initialize()
        binding = LayoutActivityFullScreenBinding.inflate(layoutInflater)

        // Get the nav controller to bring up the requested fragment
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navigationHost) as NavHostFragment?
        val navController = navHostFragment?.navController
        // If no NavHostFragment or controller is found, or the intent carries no "extraNavModel"
        // bundle, no graph is set, fragmentToShow stays null and keepScreenOn stays false.
        if (navController != null) {
            intent.extras?.getBundle("extraNavModel")?.let {
                val navModel = ActivityFullScreenArgs.fromBundle(it)
                // enumValueOf matches the constant name exactly and throws
                // IllegalArgumentException for any other string; for example "TripRoute" selects
                // TripRoute, while "triproute" fails.
                fragmentToShow = enumValueOf<ProjectConstants.EnumFullScreenActivityFragmentToShow>(navModel.fragmentToShow)
                when(fragmentToShow) {
                    ProjectConstants.EnumFullScreenActivityFragmentToShow.TripInProgress -> {
                        // Each branch pairs its graph with the argument class built from the nav
                        // model's field for that screen; only the two trip branches set
                        // keepScreenOn, and the forced-decision graph starts with no arguments.
                        navController.setGraph(
                            R.navigation.nav_fragment_trip_in_progress,
                            FragmentTripInProgressArgs(navModel.navClassTripInProgress).toBundle()
                        )
                        keepScreenOn = true
                    }
                    ProjectConstants.EnumFullScreenActivityFragmentToShow.TripRoute -> {
                        navController.setGraph(
                            R.navigation.nav_fragment_trip_route,
                            TripRouteArgs(navModel.navClassTripRoute).toBundle()
                        )
                        keepScreenOn = true
                    }
                    ProjectConstants.EnumFullScreenActivityFragmentToShow.Subscribe -> {
                        navController.setGraph(
                            R.navigation.nav_fragment_entitlement_subscribe,
                            EntitlementSubscribeFragmentArgs(navModel.navClassEntitlementSubscribe).toBundle()
                        )
                    }
                    ProjectConstants.EnumFullScreenActivityFragmentToShow.ForceSubscriptionDecision -> {
                        navController.setGraph(R.navigation.nav_graph_force_subscription_decision)
                    }
                    else -> {
                        // Nothing to show
                    }
                }
            }
        }
        // Sets both the window flag and the root view's keepScreenOn, so the display stays awake
        // while a trip screen is visible.
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            getBinding.root.keepScreenOn = true
        }
        setContentView(getBinding.root)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the window flag on each resume, again only for the trip screens.
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStart() {
        super.onStart()
        // This cast only works while the application class is DraraRexAndroidApplication.
        val theApplication = applicationContext as DraraRexAndroidApplication
        // The flag is raised on every start and lowered in onStop whatever the fragment, while the
        // store is connected only for the two subscription screens, so each connectStore here is
        // matched by disconnectStore in onStop.
        theApplication.isStoreInProgress = true
        if (fragmentToShow == ProjectConstants.EnumFullScreenActivityFragmentToShow.ForceSubscriptionDecision || fragmentToShow == ProjectConstants.EnumFullScreenActivityFragmentToShow.Subscribe) {
            // Connect to the store for the subscription screens
            theApplication.connectStore()
        }
    }

    override fun onStop() {
        super.onStop()
        val theApplication = applicationContext as DraraRexAndroidApplication
        theApplication.isStoreInProgress = false
        if (fragmentToShow == ProjectConstants.EnumFullScreenActivityFragmentToShow.ForceSubscriptionDecision || fragmentToShow == ProjectConstants.EnumFullScreenActivityFragmentToShow.Subscribe) {
            theApplication.disconnectStore()
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The factory lambda builds the view model from the application context only when the
        // provider holds none for this activity yet.
        viewModel = ViewModelProvider(this, CreatorViewModelFactory {
            ActivityFullScreenViewModel(
                applicationContext
            )
        })
            .get(ActivityFullScreenViewModel::class.java)
        setupToolbar()
        // Runs on every onCreate, including recreation after a configuration change.
        screenViewModel?.clearProjectFiles()

        // This observer is waiting for API close messages.
        screenViewModel?.closeRequests?.observe(this, EventObserver { shouldClose ->
            if (shouldClose == true) {
                // Only a true value closes the screen; null and false are ignored, and the shared
                // bus message is reset to null before finishing.
                screenViewModel?.resetBusMessage()
                finish()
            }
        })
    }

    /**
     * @param[shouldReloadProfile] Indicates if the activity requires the profile to be reloaded when returning
     * @param[shouldFinishTripInProgress] Indicates if the activity requires the fragment in progress trip to be finished
     */
    fun sendResultAndFinish(
        shouldReloadProfile: Boolean,
        shouldFinishTripInProgress: Boolean
    ) {
        val resultIntent = Intent()
         // With no fragmentToShow the result is still RESULT_OK but carries no "extraResultModel"
         // extra.
         fragmentToShow?.let {
             resultIntent.putExtra(
                 "extraResultModel",
                 ResultModelFromActivityFullScreen(
                     it.uniqueIdent,
                     shouldFinishTripInProgress,
                     shouldReloadProfile
                 )
             )
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
