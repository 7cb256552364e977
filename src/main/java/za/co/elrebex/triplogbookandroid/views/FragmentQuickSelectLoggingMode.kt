/*
 * Shows a list of logging modes backed by FragmentQuickSelectLoggingModeViewModel and turns the
 * view model's one-off events into navigation, activity launches and help dialogs. Setup runs in a
 * fixed order: onCreateView inflates the layout and creates the binding, onPreSetup gives the view
 * model three result launchers, and onSetupViewModel builds the view model, binds it and attaches
 * every observer. Results from those launchers go back into the view model, which then republishes
 * state through its live data. Place and vehicle add/edit screens get their arguments through
 * shared communication holders that are filled in just before navigating.
 */
package za.co.elrebex.triplogbookandroid.views

import adapters.QuickSelectLoggingModeAdapter
import app.alerts.AlertConfigHolder
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import app.ui.library.BaseListAdapter
import app.databinding2.IncludedQuickSelectLoggingModeBinding
import dialogitems.DialogItem
import app.dialog.customise.Heading
import app.dialog.customise.Text
import app.util.SavedStateCreatorFactory
import app.device.DeviceHelper
import app.location2.LocationSettingsResolver
import navigationmodels.ActivityVideoContract
import app.navigation.PlaceSelection
import app.navigation.VideoNavigation
import app.event.EventObserver
import permissioncontracts.PermissionRequestContract
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumPlaceAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.communication.EnumVehicleAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ActivityBoilerplateTextBuilder
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel

/**
 * Most events are handled in onSetupViewModel's observers. Each feature-help dialog action records
 * a deed through the view model before it navigates, so the deed is saved even if navigation does
 * nothing.
 */
class FragmentQuickSelectLoggingMode : FragmentBoilerplateWithRecyclerView() {
    /**
     * The class's simple name, returned by logTag and put into every deed message written from the
     * help dialogs.
     */
    var screenName: String? = FragmentQuickSelectLoggingMode::class.simpleName

    /**
     * Backing field for binding. It is set in onCreateView only when the base hierarchy has a view
     * group, and cleared in onDestroyView.
     */
    private var _binding: IncludedQuickSelectLoggingModeBinding? = null
    /**
     * Any access before onCreateView creates the binding, or after onDestroyView clears it, throws
     * instead of returning null.
     */
    val binding get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Shared holder that carries place fields to the place add/edit screen. It is filled in by
     * openPlaceAddEdit right before navigating.
     */
    val placeAddEditCommunication = CommunicationFragmentPlaceAddEdit.holder().instance()
    /**
     * Shared holder that carries vehicle fields to the vehicle add/edit screen. It is filled in by
     * openVehicleAddEdit right before navigating.
     */
    val vehicleAddEditCommunication = CommunicationFragmentVehicleAddEdit.holder().instance()

    /**
     * Stays null until onSetupViewModel assigns baseViewModel, and also when no activity was
     * attached at that point. That is why every use below goes through a safe call.
     */
    override val viewModel: FragmentQuickSelectLoggingModeViewModel?
        get() = baseViewModel as FragmentQuickSelectLoggingModeViewModel?

    private val refreshLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel?.refresh()
    }
    /**
     * Launchers are created as property initialisers so they are registered while the fragment is
     * being constructed, before it is created, which registerForActivityResult requires. The
     * callback passes a result on only while the view model says it is waiting for a permission
     * answer; otherwise the result is dropped.
     */
    private val permissionLauncher = registerForActivityResult(PermissionRequestContract()) { result ->
        val viewModel = viewModel ?: return@registerForActivityResult
        if (!viewModel.isAwaitingPermission()) return@registerForActivityResult

        viewModel.onPermissionResult(result)
    }
    /**
     * Same guard as the permission launcher: a location-settings result reaches the view model
     * only while it reports that it is awaiting a selection.
     */
    private val selectionLauncher = registerForActivityResult(LocationSettingsResolver.contract()) { result ->
        val viewModel = viewModel ?: return@registerForActivityResult
        if (!viewModel.isAwaitingSelection()) return@registerForActivityResult

        viewModel.onSelectionResult(result)
    }

    /**
     * Returns screenName; used as the screen label inside deed descriptions.
     */
    fun logTag(): String? = screenName

    /**
     * Returns null, so no adapter is created, while the view model is unset; QuickSelectLoggingModeAdapter
     * takes the view model and cannot be built without it.
     */
    override fun createDefaultAdapter(): BaseListAdapter? {
        val viewModel = viewModel ?: return null
        return QuickSelectLoggingModeAdapter(viewModel)
    }

    /**
     * Runs before onSetupViewModel. If the view model already exists here, it receives the
     * permission, refresh and selection launchers so it can start those requests itself and get
     * the results back through the callbacks above.
     */
    override fun onPreSetup() {
        super.onPreSetup()

        viewModel?.registerLaunchers(this, permissionLauncher, refreshLauncher, selectionLauncher)
    }

    /**
     * Creates the view model, binds it to the layout and subscribes to all of its outputs with the
     * view lifecycle as owner, so the observers are removed when the view is destroyed.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Without an attached activity there is no application to build the view model from, so
        // baseViewModel becomes null and all of the observer setup below is skipped by the safe
        // calls.
        val provider = activity
        baseViewModel = provider?.let {
            // The provider is scoped to this fragment, so the same view model instance is returned
            // again after a configuration change. SavedStateCreatorFactory builds it from the
            // activity's application the first time it is needed.
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentQuickSelectLoggingModeViewModel(provider.application) }, this, null))
                .get(FragmentQuickSelectLoggingModeViewModel::class.java)
        }
        // Called after baseViewModel is assigned so that the parent setup sees the new instance.
        setupParentViewModel()
        // Requires the binding created in onCreateView; the getter throws if it was not created.
        binding.viewModel = viewModel

        // Each emission of the mode list refreshes the adapter and then checks whether the view
        // model has a scroll waiting for the new list.
        viewModel?.loggingModes?.observe(viewLifecycleOwner) { items ->
            val adapter = recyclerView.adapter as QuickSelectLoggingModeAdapter
            // Submits the result of copy() on each item instead of the objects held by the live
            // data.
            adapter.submitItems(items.map { it.copy() })
            scrollToItemIfNecessary()
        }
        // A place event opens the place add/edit screen with the selection's coordinates, name and
        // flags.
        viewModel?.placeSelected?.observe(viewLifecycleOwner, EventObserver { openPlaceAddEdit(it) })
        viewModel?.isLoading?.observe(viewLifecycleOwner, EventObserver<Boolean> { })
        // The event carries a pair; only its second element, the vehicle, which may be null, is
        // used. A null vehicle opens the add/edit screen in new-vehicle mode.
        viewModel?.vehicleSelected?.observe(viewLifecycleOwner, EventObserver { pair ->
            val vehicle = pair.second
            openVehicleAddEdit(vehicle)
        })
        viewModel?.isRefreshing?.observe(viewLifecycleOwner, EventObserver<Boolean> { })
        // Setting, FAQ, video and URL requests each lead straight to a navigation call. The
        // setting and URL handlers stop when there is no hosting activity.
        viewModel?.settingRequested?.observe(viewLifecycleOwner, EventObserver { settingIdentifier ->
            val activity = activity as ActivityNavigationManager? ?: return@EventObserver
            activity.navigateToSettings(settingIdentifier)
        })
        viewModel?.faqRequested?.observe(viewLifecycleOwner, EventObserver { faqItemIdentifier ->
            navigateToFaq(faqItemIdentifier)
        })
        // The requested video is passed to VideoNavigation as-is, unlike openApplicationVideo,
        // which first builds the URL from an identifier.
        viewModel?.videoRequested?.observe(viewLifecycleOwner, EventObserver { video ->
            videoLauncher.launch(VideoNavigation(video, null))
        })
        viewModel?.urlRequested?.observe(viewLifecycleOwner, EventObserver { url ->
            val activity = activity as? ActivityNavigationManager ?: return@EventObserver
            activity.openUrl(url)
        })
        // Shows a help dialog that depends on the feature type in the pair's second element.
        // Nothing happens when the fragment has no context, because every dialog body needs one to
        // build its formatted text.
        viewModel?.featureRequested?.observe(viewLifecycleOwner, EventObserver { pair ->
            val context = context ?: return@EventObserver
            val feature = pair.second

            when (feature) {
                ProjectConstants.EnumLoggingModeFeatureType.Bluetooth -> {
                    // Records a deed and then opens the Bluetooth demo video. It runs when the
                    // dialog's neutral positive button is tapped.
                    val demoAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Bluetooth Demo' after reading about 'Bluetooth' in ${logTag()}")
                        openApplicationVideo(ProjectConstants.EnumApplicationVideoIdentifier.DemoAutV)
                    }
                    // Records a deed and then opens the FAQ entry about aftermarket Bluetooth
                    // options.
                    val bluetoothAfterMarket: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Aftermarket Options' after reading about 'Bluetooth' in ${logTag()}")
                        navigateToFaq(ProjectConstants.EnumFAQItemIdentifier.BluetoothAfterMarket)
                    }
                    // Dialog rows are shown in the order they are appended below: intro text, the
                    // trip-trigger instructions, the demo hint, a heading and then the aftermarket
                    // text.
                    val items = arrayListOf<DialogItem>()
                    val item1 = Text("Drive Diary can start and end your trips automatically as your phone connects to, and disconnects from, your vehicle via Bluetooth.", null, 5)
                    val utils = ProjectUtils
                    val config = AlertConfigHolder.getDefaultConfig()
                    val text = "For this to work, you have to add your vehicle's Bluetooth Connection information to Drive Diary and set your vehicle's Trip Trigger to '${ProjectConstants.EnumVehicleTripTrigger.Bluetooth.label()}'."
                    // The phrases to format are exact substrings of text, including the quotes
                    // around the trigger label, so each one can be matched inside it.
                    val itemsToFormat = arrayOf("'${ProjectConstants.EnumVehicleTripTrigger.Bluetooth.label()}'", "Bluetooth Connection information")
                    val spannable = utils.buildAttributedText(context, config, text, itemsToFormat.asList(), 18)
                    val item3 = Text(null, spannable, 5)
                    // The emphasised phrase is uppercased in the same way as in the sentence and
                    // on the demo button, so all three read the same.
                    val spannable2 = utils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                        "To see how the ${ProjectConstants.EnumVehicleTripTrigger.Bluetooth.label()} Trip Trigger works, tap on ${"Bluetooth Demo".uppercase()}.",
                        listOf("Bluetooth Demo".uppercase()), 18)
                    val item4 = Text(null, spannable2, 5)
                    val item5 = Heading("Don't have Bluetooth?")
                    // The same string resource is read twice: once inside the sentence and once in
                    // the list of phrases to format, so the quoted text in both places is
                    // identical.
                    val spannable3 = utils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                        "There are many after market options available. For more information, see '${ContextCompat.getString(context, 2131951946)}' on the Main Menu or tap the button below.",
                        listOf("'${ContextCompat.getString(context, 2131951946)}'"), 18)
                    val item6 = Text(null, spannable3, 5)
                    items += item1
                    items += item3
                    items += item4
                    items += item5
                    items += item6

                    val nullableDrawable = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_sw_bluetooth_connected_black)
                    // Three buttons: a demo action, an aftermarket action and a plain OK with no
                    // action. The dialog is tied to this fragment as its lifecycle provider.
                    LibraryDialogsAlertCustom01Helper.showThreeActionCustomiseFragmentDialog(
                        htmlTitle = "Use Bluetooth to Start and End Trips",
                        items = items,
                        lifecycleProvider = this,
                        closeable = true,
                        icon = nullableDrawable,
                        yesNeutralActionText = "Bluetooth Demo".uppercase(),
                        yesNeutralAction = demoAction,
                        negativeNeutralActionText = "Don't have Bluetooth?".uppercase(),
                        negativeNeutralAction = bluetoothAfterMarket,
                        yesPositiveActionText = "OK",
                        yesPositiveAction = null,
                        iconSize = 25)
                }
                // Offers a PREFERENCES button that records a deed and opens the live-tracking
                // settings page.
                ProjectConstants.EnumLoggingModeFeatureType.LiveTracking -> {
                    val preferencesAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Preferences & Settings' after reading about 'Live Tracking' in ${logTag()}")
                        (activity as ActivityNavigationManager?)?.navigateToSettings(ProjectConstants.EnumSettingIdentifier.LiveTracking)
                    }
                    // Reads the settings label from this fragment's context, which may be null
                    // here because the lambda's own context variable is not used. A null context
                    // would put the text "null" into the message.
                    val body = "Increase your distance tracking accuracy by enabling LIVE Tracking under '${this@FragmentQuickSelectLoggingMode.context?.getString(R.string.preferences_and_setings)}' on the Main Menu.\n\n" +
                        "Drive Diary will use Location in the background to track your route in real time and calculate the distance travelled.\n\n" +
                        "While a trip is in progress, or after the trip has been logged, you can view the travelled trip route on an interactive map.\n\n" +
                        "To offset the increased power usage associated with LIVE Tracking, and to conserve your battery, consider keeping your phone connected to your car charger."
                    LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                        htmlTitle = "GPS Tracking in Real Time",
                        body = body,
                        lifecycleProvider = this,
                        closeable = true,
                        icon = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_sw_gps_fixed_black),
                        yesNeutralActionText = "PREFERENCES",
                        yesNeutralAction = preferencesAction,
                        yesPositiveActionText = "OK",
                        yesPositiveAction = null,
                        iconSize = 25)
                }
                // Builds the text from placeholder tokens. Each token in the string (icnpfph,
                // icnsfph, icnefph) is matched by a replaceWithIcon call with the same string,
                // which puts a square icon of the default icon size in its place.
                ProjectConstants.EnumLoggingModeFeatureType.ManualStartTrip -> {
                    val w = ProjectConstants.defaultIconSize()
                    // Uses the application context for the builder; context is known to be
                    // non-null here because of the earlier return.
                    val spannable = ActivityBoilerplateTextBuilder(context.applicationContext)
                        .setText("To start a trip, tap icnpfph in the bottom right corner on the ${ContextCompat.getString(context, 2131951964)} screen. Choose icnsfph. You will be taken to the Trip In Progress screen where you can monitor your trip.\n\n" +
                            "To end your trip, tap on the action button in the bottom right corner, then tap on icnefph. You'll be given the opportunity to edit your trip details before saving it.")
                        .applyConfig(AlertConfigHolder.getDefaultConfig())
                        .replaceWithIcon("icnpfph", R.drawable.ic_sw_play_arrow_black, w, w)
                        .replaceWithIcon("icnsfph", R.drawable.ic_sw_road_accent_color, w, w)
                        .replaceWithIcon("icnefph", R.drawable.ic_sw_stop_black, w, w)
                        .build()
                    // Shows a single scrollable formatted message with OK only, so no deed is
                    // recorded for this feature.
                    LibraryDialogsAlertCustom01Helper.showOkScrollSpannableFragmentDialog(
                        htmlTitle = "Starting and Ending Trips in App",
                        text = spannable,
                        lifecycleProvider = this,
                        closeable = true,
                        icon = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_sw_directions_run),
                        iconSize = 25,
                    )
                }
                // Explains Places. The neutral button records a deed and opens the Places list
                // through the hosting activity, if it is an ActivityNavigationManager.
                ProjectConstants.EnumLoggingModeFeatureType.PlacesFeature -> {
                    val placesAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Places' after reading about 'Places Feature' in ${logTag()}")
                        (activity as ActivityNavigationManager?)?.navigateToPlaces()
                    }
                    // Every formatted item lists phrases that appear word for word in its own
                    // sentence, such as 'From' and 'To' with their quotes.
                    val items = arrayOf<Text>(
                        Text("Places represent the locations you visit frequently. They make it easier to log your trips.", null, 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "Once your Places are created, they can be re-used. When adding or editing trips manually, simply select the 'From' and 'To' Place from your list of Places when you add or edit trips.",
                            listOf("'From'", "'To'"), 18), 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "When a trip is started (automatically or manually), and you're at one of your Places, your trip's 'From' field will be populated automatically. When a trip is ended (automatically or manually) at one of your Places, your trip's 'To' field will be populated automatically.",
                            listOf("'From'", "'To'", "populated automatically"), 18), 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "Your Places are used to create 'Route Attributes'. Once created, every time you log a trip between any of your Places, the Route Attributes will be used to auto-complete the trip type, trip reason and trip distance.",
                            listOf("'Route Attributes'", "auto-complete"), 18), 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "This will save you time and enhance your logged trip accuracy. When the time comes to produce your reports or logbook, your data requires no to very little adjustment.",
                            listOf("no to very little"), 18), 5),
                    ).asList()
                    val nullableDrawable = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_sw_location_pin_black)
                    LibraryDialogsAlertCustom01Helper.showTwoActionCustomiseFragmentDialog(
                        htmlTitle = "Using Places in Drive Diary",
                        items = items,
                        lifecycleProvider = this,
                        closeable = true,
                        icon = nullableDrawable,
                        yesNeutralActionText = "My Places".uppercase(),
                        yesNeutralAction = placesAction,
                        yesPositiveActionText = "OK",
                        yesPositiveAction = null,
                        iconSize = 25)
                }
                // Four buttons here: Limitations opens an FAQ entry, Demo opens a video, My Places
                // opens the Places list, and OK has no action. The first three each record their
                // own deed first.
                ProjectConstants.EnumLoggingModeFeatureType.PlacesTrigger -> {
                    val placesAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Places' after reading about 'Place Triggers' in ${logTag()}")
                        (activity as ActivityNavigationManager?)?.navigateToPlaces()
                    }
                    val limitationsAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Limitations' after reading about 'Place Triggers' in ${logTag()}")
                        navigateToFaq(ProjectConstants.EnumFAQItemIdentifier.LoggingModesAutPToBetter)
                    }
                    val demoAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Demo' after reading about 'Place Triggers' in ${logTag()}")
                        openApplicationVideo(ProjectConstants.EnumApplicationVideoIdentifier.DemoAutP)
                    }
                    // The button labels named in the text are uppercased the same way as the
                    // actual button texts, so the formatted phrases match what the user sees.
                    val items = arrayOf<Text>(
                        Text("If you don't have a Bluetooth connection with your vehicle, your Places can be used to automate your trip logging.\n\n" +
                            "Trips will be started as you leave your Places. Trips will be ended as you arrive at your Places.", null, 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "Although this method will log your trips automatically, you should be aware of it's limitations. It is intended as an interim solution while you consider advancing to Bluetooth.",
                            listOf("limitations", "an interim solution"), 18), 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "Tap on ${"Limitations".uppercase()} below to understand the limitations of using Places to automate your trip logging.",
                            listOf("Limitations".uppercase()), 18), 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "The ${"Demo".uppercase()} shows how your trips are logged automatically as you move between your Places.",
                            listOf("Demo".uppercase()), 18), 5),
                    ).asList()
                    val nullableDrawable = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_sw_location_pin_black)
                    val dialogType = LibraryDialogsAlertCustom01Helper
                    dialogType.showFourActionCustomiseDialog(
                        htmlTitle = "Using Places to Start and End Trips",
                        items = items,
                        lifecycleProvider = this,
                        closeable = true,
                        icon = nullableDrawable,
                        yesNeutralActionText = "Limitations".uppercase(),
                        yesNeutralAction = limitationsAction,
                        negativeNeutralActionText = "Demo".uppercase(),
                        negativeNeutralAction = demoAction,
                        cancelNeutralActionText = "My Places".uppercase(),
                        cancelNeutralAction = placesAction,
                        yesPositiveActionText = "OK",
                        yesPositiveAction = null,
                        iconSize = 25)
                }
                // Information only. An empty formatting list leaves the second paragraph without
                // emphasis, and the single OK button has no action.
                ProjectConstants.EnumLoggingModeFeatureType.PlusManual -> {
                    val dialogType = LibraryDialogsAlertCustom01Helper
                    val items = arrayOf<Text>(
                        Text("It is important to note that, when you're using one of the automatic vehicle Trip Triggers, all functionality associated with manual logging remain available.", null, 5),
                        Text(null, ProjectUtils.buildAttributedText(context, AlertConfigHolder.getDefaultConfig(),
                            "You can start and end trips manually at any time. You can add new trips, edit existing trips or delete trips at any time.",
                            emptyList(), 18), 5),
                    ).asList()
                    dialogType.showOneActionCustomiseFragmentDialog(
                        htmlTitle = "Start and End Trips Manually",
                        items = items,
                        lifecycleProvider = this,
                        closeable = true,
                        icon = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_sw_directions_run),
                        yesPositiveActionText = "OK",
                        yesPositiveAction = null,
                        iconSize = 25)
                }
                // The Route Attributes button records a deed and then asks the hosting activity to
                // open the route attributes screen.
                ProjectConstants.EnumLoggingModeFeatureType.RouteAttributes -> {
                    val attributesAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Route Attributes' after reading about Route Attributes in ${logTag()}")
                        (activity as ActivityNavigationManager?)?.navigateToRouteAttributes()
                    }
                    // Loads the icon through the fragment's context, while the other branches pass
                    // the activity.
                    val nullableDrawable = ProjectGeneralHelper.getDrawable(this@FragmentQuickSelectLoggingMode.context, R.drawable.ic_route_attributes)
                    LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                        htmlTitle = "Using Route Attributes (RAs) in Drive Diary",
                        body = "Trips associated with the frequently driven routes between your Places can be logged and ALL fields, including trip type, trip reason and trip distance, can be auto-completed with MINIMAL to ZERO input from you.\n\n" +
                            "You achieve this by creating Places for the locations you visit frequently. Then you add Route Attributes for the routes between these Places.\n\n" +
                            "Every time you log a trip between any two Places, the Route Attributes will be used to auto-complete the trip type, trip reason and trip distance.\n\n" +
                            "This will save you time, enhance your logged trip accuracy and make logging your trips a breeze. When the time comes to produce your reports or logbook, your data requires no, to very little, adjustment.",
                        lifecycleProvider = this,
                        closeable = true,
                        icon = nullableDrawable,
                        yesNeutralActionText = "Route Attributes".uppercase(),
                        yesNeutralAction = attributesAction,
                        yesPositiveActionText = "OK",
                        yesPositiveAction = null,
                        iconSize = 25)
                }
                // Builds four callbacks that each record a deed, three of which also navigate or
                // play a video, and leaves the dialog layout to
                // ProjectUtils.showZeroTouchLoggingHelp.
                ProjectConstants.EnumLoggingModeFeatureType.ZeroTouch -> {
                    val placesAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Places' after reading about Zero Touch Trip Logging in ${logTag()}")
                        (activity as ActivityNavigationManager?)?.navigateToPlaces()
                    }
                    val attributesAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Route Attributes' after reading about Zero Touch Trip Logging in ${logTag()}")
                        (activity as ActivityNavigationManager?)?.navigateToRouteAttributes()
                    }
                    val demoAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go to 'Demo' after reading about  Zero Touch Trip Logging in ${logTag()}")
                        openApplicationVideo(ProjectConstants.EnumApplicationVideoIdentifier.GuidanceZeroTouchTripLogging)
                    }
                    // Only records a deed, so a dismissal of the dialog after reading it is logged
                    // as well.
                    val okAction: () -> Unit = {
                        viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Dismissed dialog after reading about Zero Touch Trip Logging in ${logTag()}")
                    }
                    ProjectUtils.showZeroTouchLoggingHelp(activity, this, placesAction, attributesAction, demoAction, okAction)
                }
                else -> {
                }
            }
        })
    }

    /**
     * A null vehicle sets the new-record flag to true and the existing-record flag to false; a
     * non-null vehicle gives the reverse. The holder is filled in before the view check, so it is
     * updated even when there is no view to navigate from.
     */
    private fun openVehicleAddEdit(vehicle: Vehicle?) {
        vehicleAddEditCommunication.setVehicleAddEditFields(vehicle == null, vehicle, vehicle != null, EnumVehicleAddEditCalledFromProcess.QuickSelectLoggingMode, false)
        val view = view ?: return
        val controller = view.findNavController()
        controller.navigate(FaqNavigationDirections2.actionToVehicleAddEdit())
    }

    /**
     * Copies every field of the selection into the shared holder and marks this screen as the
     * caller, so the destination can read them when it opens.
     */
    private fun openPlaceAddEdit(place: PlaceSelection) {
        placeAddEditCommunication.configure(
            place = place.place,
            latitude = place.latitude,
            longitude = place.longitude,
            name = place.name,
            isNew = place.isNew,
            isFavourite = place.isFavourite,
            calledFromProcess = EnumPlaceAddEditCalledFromProcess.QuickSelectLoggingMode
        )
        val view = view ?: return
        val controller = view.findNavController()
        controller.navigate(FaqNavigationDirections2.actionToPlaceAddEdit())
    }

    /**
     * Opens an FAQ entry by identifier. The second argument is always null from this screen.
     */
    private fun navigateToFaq(faqItemIdentifier: ProjectConstants.EnumFAQItemIdentifier) {
        val view = view ?: return
        val controller = view.findNavController()
        controller.navigate(FaqNavigationDirections2.actionToFaq(faqItemIdentifier, null))
    }

    /**
     * Acts only when the view model's pending scroll has true as its first element and a non-null
     * position as its second. Example: a pending scroll of (true, 4) clears the pending value,
     * waits 500 ms, then scrolls item 4 to the top of the list.
     */
    fun scrollToItemIfNecessary() {
        val scroll = viewModel?.pendingScroll()
        val item = scroll?.second
        if (scroll?.first == true && item != null) {
            // Clearing before the delayed scroll means that a list emission arriving during the
            // 500 ms wait does not schedule a second scroll.
            viewModel?.clearPendingScroll()
            DeviceHelper.runDelayed(500L) {
                // Without a context or a layout manager for smooth scrolling, jump straight to the item
                context?.let { context ->
                    val smoothScroller = object : LinearSmoothScroller(context) {
                        // Snaps the target item to the top edge of the list instead of the nearest
                        // edge.
                        override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

                        // The value is milliseconds per pixel, about 100 ms per inch of travel. At
                        // 400 dpi that is 0.25 ms per pixel, so a 2000-pixel scroll takes about
                        // 500 ms. Null metrics give 0.
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                            return (displayMetrics?.let { 100f / it.densityDpi } ?: 0f)
                        }
                    }
                    smoothScroller.targetPosition = item
                    layoutManager?.startSmoothScroll(smoothScroller)
                } ?: layoutManager?.scrollToPositionWithOffset(item, 0)
            }
        }
    }

    /**
     * Declared here but still initialised when the fragment is constructed, like the other
     * launchers. A null result is ignored; any other result is handed to the view model.
     */
    private val videoLauncher = registerForActivityResult(ActivityVideoContract()) { result ->
        result?.also {
            viewModel?.onVideoSelected(it)
        }
    }

    /**
     * Turns a video identifier into its URL using ProjectConstants.videoUrl, with no second
     * navigation argument.
     */
    fun openApplicationVideo(identifier: ProjectConstants.EnumApplicationVideoIdentifier) {
        val navigationModel = VideoNavigation(ProjectConstants.videoUrl(identifier), null)
        videoLauncher.launch(navigationModel)
    }

    /**
     * The base class builds the outer hierarchy, and this screen's layout is attached inside its
     * view group. The returned root is the base root, not the binding's root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.createViewHierarchy(inflater, container, savedInstanceState)

        if (root.viewGroup != null) {
            // With attachToRoot true the inflated layout is added directly to the base view group.
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quick_select_logging_mode, root.viewGroup, true)
            // Lets live data expressions in the layout follow the view lifecycle rather than the
            // fragment lifecycle.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        return root.root
    }

    /**
     * Dropping the binding after the view is destroyed stops the fragment from holding the
     * destroyed views. Later binding access throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
