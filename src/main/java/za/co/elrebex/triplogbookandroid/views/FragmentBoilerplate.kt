/*
 * A base fragment that screens extend to get shared wiring between a view model's live data and
 * the UI: progress and user dialogs, the action bar title, the subscribe and review prompts,
 * walkthrough tracking and back navigation. onViewCreated fixes the setup order as view model, UI,
 * listeners, then navigation. A subclass is expected to create its view model in onSetupViewModel
 * and call setupParentViewModel, which builds the progress dialog observer that onResume attaches
 * and onDestroyView detaches. Separate flags keep at most one Play Services, restart or review
 * prompt open at a time, and each prompt's button handlers clear them. Three coroutine scopes
 * share one job that onDestroy cancels.
 */
package za.co.elrebex.triplogbookandroid.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.dialog.customise.Text
import app.device.DeviceHelper
import dialogs.AlertHelper
import app.event.EventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import dialogs2.ProgressDialogFactory
import shared.SharedViewModel
import app.model2.ProgressDialogState
import app.model2.UserDialogInfo
import app.model2.ViewHierarchy
import app.util.CreatorViewModelFactory
import java.util.Locale
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.snackbar.setupSnackBar
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModel

@Suppress("MemberVisibilityCanBePrivate")
open class FragmentBoilerplate: Fragment() {
    /**
     * The progress dialog last built by showServiceDialog. Dismissing it does not null this field,
     * so handleDialogState can show the same instance again while the message is unchanged.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Stays null until setupParentViewModel runs, so onResume attaches nothing for a subclass that
     * never calls it.
     */
    private var dialogObserver: Observer<ProgressDialogState>? = null
    /**
     * Message text of the current progress dialog. It is cleared when the dialog is hidden, so the
     * next visible state always builds a new dialog even if the text is the same.
     */
    private var shownDialogMessage: String? = null

    /**
     * Set before the Play Services dialog is shown and cleared only by its buttons, so repeated
     * calls to checkPlayServices open one dialog.
     */
    private var playServicesPromptShown = false
    /**
     * Same guard for the restart prompt in checkMapsRestart. The button handlers reset it.
     */
    private var restartPromptShown = false
    /**
     * True from an onCreate that had saved state until the end of the next onResume, so setup code
     * can tell a restore from a fresh start.
     */
    var isRestoring = false
        private set

    /**
     * True while the three-button review prompt is open. Each of its three actions sets it back to
     * false.
     */
    @Volatile private var reviewPromptShowing = false

    /**
     * Backing value for viewModel, normally assigned through setViewModel during onSetupViewModel.
     */
    var baseViewModel: BoilerplateViewModel? = null
    // Subclasses narrow this to their own view model type
    open val viewModel: BoilerplateViewModel?
        get() = baseViewModel

    fun setViewModel(theViewModel: BoilerplateViewModel?) {
        baseViewModel = theViewModel
    }
    /**
     * Pushed to the shared view model in onCreate and again in createViewHierarchy.
     */
    open val showMenu = false
    var sharedViewModel: SharedViewModel? = null
        private set

    open val fragmentTag: String? = FragmentBoilerplate::class.simpleName
    /**
     * Becomes the single text item of the privacy notice when supportItems is empty.
     */
    open val storageReminder =
        "Whenever you see this icon, it is a reminder that your data is stored locally on your device only, it is NOT stored on our servers."

    open var supportItems: ArrayList<app.dialog.customise.CustomiseType> = arrayListOf()

    /**
     * Determines whether the ActionBar should be displayed or not
     */
    open val hasActionBar = true

    /**
     * A SupervisorJob, so a failing coroutine in one scope does not cancel its siblings. All three
     * scopes share it, so cancelling it in onDestroy stops work in every scope.
     */
    private val job = SupervisorJob()
    val mainScope = CoroutineScope(Dispatchers.Main + job)  // UI / general
    val ioScope = CoroutineScope(Dispatchers.IO + job)      // DB / filesystem / network
    val defaultScope = CoroutineScope(Dispatchers.Default + job) // CPU-bound

    /**
     * Lets onVisibilityChanged tell the first resume apart from later ones.
     */
    private var firstResume = true

    /**
     * Reached from reviewTriggerLive. The cast throws a ClassCastException if the application
     * object is not a DraraRexAndroidApplication.
     */
    fun initializeApp() {
        val activity = this.activity
        if (activity != null) {
            (activity.applicationContext as DraraRexAndroidApplication).logout(activity)
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the fragment
     * starts, as the Activity Result API requires. Any result, whatever its code, leads to
     * checkMapsRestart.
     */
    private val activityResultLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    /**
     * Visible with a message: build a dialog if none exists. If the message matches the shown one,
     * for example "Saving" again while hidden, the same dialog is shown again. A different
     * message, such as "Loading", dismisses it and builds a new one. A hidden state or a null
     * message clears the text and dismisses.
     */
    private fun handleDialogState(state: ProgressDialogState) {
        if(state.isShowing && state.message != null) {
            if (alertDialog == null) {
                showServiceDialog(state)
            } else {
                if (shownDialogMessage != null && shownDialogMessage == state.message) {
                    // Same message: only bring the existing dialog back if it is hidden
                    if (alertDialog != null && !alertDialog!!.isShowing) { // Show
                        alertDialog?.show()
                    }
                } else { // New message
                    alertDialog?.dismiss()
                    showServiceDialog(state)
                }
            }
        } else {
            // Hide
            shownDialogMessage = null
            alertDialog?.dismiss()
        }
    }

    /**
     * The flag is set first, so calls made while the dialog is open do nothing. With an activity
     * and the Play Store installed, the update dialog is shown. Without the store, or with no
     * activity, the required dialog is shown instead.
     */
    fun checkPlayServices() {
        if(!playServicesPromptShown) {
            playServicesPromptShown = true
            var showNotInstalled = false
            activity?.let { _context ->
                if(DeviceHelper.isPlayStoreInstalled(_context)) {
                    val listener = { di: DialogInterface, _: Int ->
                        onUpdatePlayServicesClicked(di, 0)
                    }
                    AlertHelper.INSTANCE.showAlertWithListener(_context, R.style.AlertDialog, "Update Play Services", "Google Play Services must be installed or updated on this device for this application to work.", "UPDATE", listener)
                } else {
                    showNotInstalled = true
                }
                // Makes the let block return a non-null value, so the run branch only fires when
                // activity is null.
                Unit
            } ?: run { showNotInstalled = true }
            if(showNotInstalled) {
                val listener = { di: DialogInterface, _: Int ->
                    onPlayServicesRequiredOk(di, 0)
                }
                AlertHelper.INSTANCE.showAlertWithListener(activity, R.style.AlertDialog, "Google Play Services Required", "Google Play Services must be installed on this device for this application to work. Play Services is installed with the latest version of the Google Play store.\n\nPlease install the Google Play store, ensure you have the latest updates, then return to this application.", "OK", listener)
            }
        }
    }

    /**
     * Passes the launcher so that returning from the store listing arrives at onActivityResult.
     */
    fun launchPlayServicesUpdate() {
        DeviceHelper.openPlayStoreListing(activityResultLauncher)
    }

    /**
     * Clearing the flag lets checkPlayServices prompt again after the user comes back.
     */
    private fun onUpdatePlayServicesClicked(di: DialogInterface, integ: Int) {
        di.dismiss()
        playServicesPromptShown = false
        launchPlayServicesUpdate()
    }

    private fun onPlayServicesRequiredOk(di: DialogInterface, integ: Int) {
        di.dismiss()
        playServicesPromptShown = false
    }

    /**
     * The hook runs first. The activity is then cast to ActivityNavigationManager and held as an
     * ActivityBoilerplate, so any other activity type throws here. The map is paused, and its
     * latestRenderer flag decides whether to prompt. With no activity or no map fragment, no
     * prompt is shown.
     */
    private fun checkMapsRestart() {
        onBeforeMapCheck()

        var shouldPrompt = false
        activity?.let { act ->
            val boil: ActivityBoilerplate = act as ActivityNavigationManager
            boil.pauseMap()
            val mapFragment = boil.getMapFragment()
            if(mapFragment != null) {
                shouldPrompt = mapFragment.latestRenderer
            }
        }

        // Both conditions must hold: the renderer reports true and no restart prompt is already
        // open.
        if(shouldPrompt && !restartPromptShown) {
            restartPromptShown = true

            val listener: (di: DialogInterface, which: Int) -> Unit = { di, int ->
                onRestartYesClicked(di, int)
            }
            val noListener: (di: DialogInterface, which: Int) -> Unit = { di, int ->
                onRestartNoClicked(di, int)
            }
            AlertHelper.INSTANCE.showTwoButtonAlert(activity, R.style.AlertDialog,"Restart Application","If you updated Google Play Services and the map is still not displayed properly, please Restart this application. (Swipe or Close it from your open Apps and Tasks, then open it again.)\n\nWere you able to update Google Play Services?", "YES", listener, "NO", noListener)
        }
    }

    /**
     * Subclasses can prepare the map here. It runs before pauseMap and the renderer check.
     */
    protected open fun onBeforeMapCheck() {
        // Called before the map renderer is checked; override to prepare the map
    }

    private fun onRestartYesClicked(dialog: DialogInterface, int: Int) {
        dialog.dismiss()
        restartPromptShown = false
    }

    /**
     * Answering NO resets the flag and then shows the instructions for updating through the Play
     * Store app.
     */
    private fun onRestartNoClicked(dialog: DialogInterface, int: Int) {
        dialog.dismiss()
        restartPromptShown = false
        showUpdatingServicesDialog()
    }

    private fun showUpdatingServicesDialog() {
        val listener: (di: DialogInterface, which: Int) -> Unit = { di, int ->
            onUpdatingServicesOk(di, int)
        }
        AlertHelper.INSTANCE.showAlertWithListener(activity, R.style.AlertDialog,"Updating Play Services","Updating Play Services works best if you do it via the Google Play Store App.\n\nIf you were redirected to the Google Play Services page in a WEB browser, it may show that Play Services is 'Installed' already.  This may be the problem.\n\nTo instead update via Google Play Store, go to Settings > Apps.  Ensure 'Google Play Store' is installed, running and enabled.  Then relaunch Route Journal and tap 'Update' when prompted.", "OK", listener)
    }

    private fun onUpdatingServicesOk(dialog: DialogInterface, int: Int) {
        dialog.dismiss()
        restartPromptShown = false
    }

    /**
     * Any return from the launcher triggers the map check, whatever the result code.
     */
    private fun onActivityResult(result: ActivityResult) {
        // Returning from the Play Store: check whether the map still needs a restart
        checkMapsRestart()
    }

    /**
     * Runs at the start of the back callback, before the nav host back stack is checked.
     */
    protected open fun onBackNavigation() { viewModel?.fragmentIsDone() }

    /**
     * The non-null assertion relies on handleDialogState only calling this with a message. The
     * dialog is tied to viewLifecycleOwner, so this must run while the view exists.
     */
    private fun showServiceDialog(state: ProgressDialogState) {
        val _context = context
        if (_context != null) {
            alertDialog = ProgressDialogFactory.INSTANCE.createProgressDialog(_context, viewLifecycleOwner, state.message!!)
        }
        shownDialogMessage = state.message
        alertDialog?.show()
    }

    /**
     * Takes the first locale of the application configuration. It falls back to the JVM default
     * only when no context is given.
     */
    fun resolveLocale(context: Context?): Locale {
        if(context != null) {
            return context.applicationContext.resources.configuration.locales[0]
        }
        return Locale.getDefault()
    }

    /**
     * Checks run in order, and the first match wins. ErrorSendEmail goes to the email error
     * dialog, with a null additionalInfo passed as an empty string. An image with an attributed
     * message gives a formatted alert. An image alone gives a plain image alert, and the scroll
     * variants cap height at 25 percent. No image gives a plain message.
     */
    protected open fun showUserDialog(withInfo: UserDialogInfo) {
        // Check type
        if(withInfo.type == ProjectConstants.EnumUserDialogType.ErrorSendEmail) {
            ProjectGeneralHelper.showAlertDialogWithMessageAndEmailForError(activity as AppCompatActivity?, null, withInfo.heading, withInfo.message, withInfo.additionalInfo ?: "")
            return
        }

        // If Image, need a Custom Alert
        if(withInfo.image != null) { // Check Formatted or Not
            if(withInfo.attributedMessage != null) {
                // Has an Image and Formatted Message
                if(withInfo.isScroll) {
                    LibraryDialogsAlertCustom01Helper.showFormattedScrollImageAlert(withInfo.heading, withInfo.attributedMessage, activity, true, ProjectGeneralHelper.getDrawable(activity, withInfo.image), "OK", null, maxHeightPercent = 25)
                } else {
                    LibraryDialogsAlertCustom01Helper.showFormattedImageAlert(withInfo.heading, withInfo.attributedMessage, activity, true, ProjectGeneralHelper.getDrawable(activity, withInfo.image), "OK", null)
                }
            } else { // has an icon but no format message
                if(withInfo.isScroll) {
                    LibraryDialogsAlertCustom01Helper.showScrollImageAlert(withInfo.heading, withInfo.message, activity, true, ProjectGeneralHelper.getDrawable(activity, withInfo.image), maxHeightPercent = 25)
                } else {
                    LibraryDialogsAlertCustom01Helper.showImageAlert(withInfo.heading, withInfo.message, activity, true, ProjectGeneralHelper.getDrawable(activity, withInfo.image))
                }
            }
        } else { // No Image
            ProjectGeneralHelper.showAlertMessage(activity, withInfo.heading, withInfo.message)
        }
    }

    protected open fun restoreState(bundle: Bundle?) {
        // Do State Restoration in Derived Classes
    }

    /**
     * restoreState runs before the shared view model is fetched, so restore code cannot use it
     * yet. The shared model is scoped to the activity, so fragments of the same activity get the
     * same instance, and the factory only matters when it is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null) {
            isRestoring = true
            restoreState(savedInstanceState)
        } else {
            isRestoring = false
        }
        sharedViewModel = activity?.let { act ->
            ViewModelProvider(act, CreatorViewModelFactory { SharedViewModel() }).get(SharedViewModel::class.java)
        }
        sharedViewModel?.updateShowMenu(showMenu)
    }

    /**
     * LiveData rejects one observer added with two different lifecycle owners. Removing it first
     * lets it attach to the current view lifecycle without that error or duplicate delivery.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.onVisibilityChanged(firstResume)
        if(firstResume) { firstResume = false }

        // Re-attach the progress dialog observer
        dialogObserver?.let { observer ->
            viewModel?.generalProgressLive?.removeObserver(observer)
            viewModel?.generalProgressLive?.observe(viewLifecycleOwner, observer)
        }

        // Restoration counts as finished once the first resume after onCreate has run.
        isRestoring = false
    }

    /**
     * Called only after the view exists. Each hook after the first can rely on the ones before it,
     * so listeners see built UI and navigation comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        // The view model comes first, then UI before listeners, and navigation last.
        onSetupViewModel()
        setupUi()
        onSetupListeners()
        onSetupNavigation()
    }

    /**
     * The base version sets the action bar visibility from hasActionBar, pushes showMenu and
     * returns an empty hierarchy. Subclasses override it to supply their own views.
     */
    open fun createViewHierarchy(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewHierarchy? {
        val act = activity
        if(act != null) {
            if(act is ActivityBoilerplate) {
                act.setActionBarVisible(hasActionBar)
            }
        }
        sharedViewModel?.updateShowMenu(showMenu)
        return ViewHierarchy(null, null)
    }

    protected open fun setupUi() {}

    // Subclasses create their view model here and then call setupParentViewModel
    protected open fun onSetupViewModel() {}

    // Called by each subclass from its onViewCreated, once its own views are ready
    protected open fun onPreSetup() {}

    /**
     * The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed,
     * and a recreated view adds a new one.
     */
    protected open fun onSetupNavigation() {
        val act = activity

        // Handle Back Button
        act?.let {
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                onBackNavigation()

                // Without a back stack entry in the nav host, move the task to the back instead
                val navHost = activity?.supportFragmentManager?.findFragmentById(R.id.navHostFragment) as? NavHostFragment
                if(navHost != null && navHost.navController.currentBackStackEntry == null) {
                    if(act is ActivityBoilerplate) { act.moveToBack() }
                }
            }
        }
    }

    /**
     * Must run after the view model is set and while the view exists, because every observer uses
     * viewLifecycleOwner. The progress dialog observer is only built here, and onResume attaches
     * it.
     */
    protected open fun setupParentViewModel() {
        showSnackbarMessage()
        viewModel?.progressLive?.observe(viewLifecycleOwner, EventObserver { progress ->
            // A page inside another screen (a calculator's) leaves the title to that screen
            if(progress.first && parentFragment !is FragmentBoilerplate) {
                val act = activity

                act?.let {
                    if(it is ActivityBoilerplate) {
                        it.setActionBarTitle(progress.second)
                    }
                }
            }
        })

        dialogObserver = Observer<ProgressDialogState> { state -> handleDialogState(state) }

        viewModel?.userDialogLive?.observe(viewLifecycleOwner, EventObserver { withInfo ->
            showUserDialog(withInfo)
        })

        viewModel?.reviewTriggerLive?.observe(viewLifecycleOwner, EventObserver { _ ->
            initializeApp()
        })

        // The pair gives the heading and message of the subscription alert. SUBSCRIBE opens the
        // subscribe screen only when the activity is an ActivityNavigationManager.
        viewModel?.headingLive?.observe(viewLifecycleOwner, EventObserver {
            val subscribeAction = {
                if(activity == null || activity is ActivityNavigationManager) {
                    (activity as? ActivityNavigationManager)?.openSubscribeScreenWithDefaults()
                }
            }

            LibraryDialogsAlertCustom01Helper.showTwoButtonAlert(it.first, it.second, this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.tlb_paywall), "Not Now", null, false,"SUBSCRIBE", subscribeAction, false)
        })

        viewModel?.resultLive?.observe(viewLifecycleOwner, EventObserver {
            (activity as? ActivityNavigationManager)?.openSubscribeScreenWithDefaults()
        })

        // Does nothing without an activity. Otherwise the rating state is reset before the prompt
        // is shown.
        viewModel?.reviewRequestLive?.observe(viewLifecycleOwner, EventObserver {
            activity?.let {
                viewModel?.resetRatingState()
                showReviewOrSupport()
            }
        })

        viewModel?.walkthroughLive?.observe(viewLifecycleOwner, EventObserver {
            if(activity == null || activity is ActivityNavigationManager) {
                (activity as? ActivityNavigationManager)?.trackWalkthrough(it.type, it.walkthroughItemIdentifier)}
        })
    }

    /**
     * The greeting uses the first word of firstName. For example, "A B" becomes ", A", giving the
     * title "How are we doing, A?". A missing name gives "How are we doing?". Each button records
     * a deed and clears the guard flag.
     */
    private fun showReviewOrSupport() {
        if(!reviewPromptShowing) {
            reviewPromptShowing = true

            val info = DataApi.getAuthInfo()
            val userName = info?.firstName?.split(" ")?.firstOrNull()?.let { ", $it" } ?: ""
            val actionSupport: () -> Unit = {
                viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Sending Email feedback after asking user 'How are we doing?'")
                (activity as ActivityNavigationManager?)?.sendSupportEmailWithDefaults()
                reviewPromptShowing = false
            }
            val actionWriteReview: () -> Unit = {
                viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Writing Review after asking user 'How are we doing?'")
                (activity as ActivityNavigationManager?)?.openPlayStoreListing()
                reviewPromptShowing = false
            }
            val notNowAction: () -> Unit = {
                viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "NOT NOW after asking user 'How are we doing?'")
                reviewPromptShowing = false
            }
            LibraryDialogsAlertCustom01Helper.showThreeButtonAlert("How are we doing$userName?", "If you've got suggestions, questions or experience any problems, please let us know. We'd love the opportunity to improve your experience with Route Journal.\n\nIf you think Route Journal is great, please consider rating us and writing a review. This will not only help others like you find us, but will help them feel confident about considering Route Journal.", activity, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.heart), "RATE AND REVIEW US", actionWriteReview, neutralButtonText = "GIVE US FEEDBACK", neutralAction = actionSupport, negativeButtonText = "NOT NOW", negativeAction = notNowAction)
        }
    }

    protected open fun onSetupListeners() {}

    /**
     * Override to launch an activity for a result
     */
    protected open fun launchForResult() {}

    /**
     * The reminder is only added when the list is empty, so repeated calls do not duplicate it,
     * and a subclass can fill the list itself beforehand.
     */
    protected open fun showPrivacyNotice() {
        if(supportItems.isEmpty()) { supportItems.add(
            Text(storageReminder, null, 5)
        ) }
        LibraryDialogsAlertCustom01Helper.showListAlert("How Route Journal Protects Your Privacy", supportItems, this, true, ProjectGeneralHelper.getDrawable(this.activity, R.drawable.lock), "OK", null, maxHeightPercent = 40)
    }

    /**
     * Detaching here keeps the progress observer from outliving the view. onResume attaches it
     * again for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialogObserver?.let { observer ->
            viewModel?.generalProgressLive?.removeObserver(observer)
        }
    }

    /**
     * Once the job is cancelled, coroutines launched later in mainScope, ioScope or defaultScope
     * are cancelled at once.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancelChildren()
        job.cancel()
    }

    /**
     * Observes the view model's snackbar messages on this fragment's view
     */
    private fun showSnackbarMessage() {
        // Messages are bound to the current view, so this does nothing if called before the view
        // is created.
        viewModel?.let { viewM ->
            view?.setupSnackBar(viewLifecycleOwner, viewM.messageLive, -1)
        }
    }

    /*
     * createViewHierarchy under the names the screens call it by; a fragment without its own
     * layout gives an empty hierarchy.
     */
    fun inflateBaseLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewHierarchy =
        createViewHierarchy(inflater, container, savedInstanceState) ?: ViewHierarchy(null, null)

    /**
     * Each of these aliases returns the same result as inflateBaseLayout.
     */
    fun createBaseView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateBaseLayout(inflater, container, savedInstanceState)

    fun onCreateBaseView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateBaseLayout(inflater, container, savedInstanceState)

    fun inflateViewHierarchy(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateBaseLayout(inflater, container, savedInstanceState)

    fun inflateBaseView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateBaseLayout(inflater, container, savedInstanceState)

    fun createBaseLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateBaseLayout(inflater, container, savedInstanceState)

    fun createRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateBaseLayout(inflater, container, savedInstanceState)
}
