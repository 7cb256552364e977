/*
 * Shows the settings list in a recycler view, fed by a view model that also drives dialogs, toasts
 * and location permission flows. onCreateView inflates the base layout and nests two data bindings
 * in it; onSetupViewModel then creates the view model, hands it to both bindings, and collects the
 * settings flow into the adapter, where each emission may scroll to a setting the navigation
 * activity asked for. Permission and location-settings launchers are registered when the fragment
 * is constructed and forward results to the view model only while it reports setup running or
 * blocked. Both bindings are cleared in onDestroyView, and the require accessors throw outside
 * that window.
 */
package za.co.elrebex.triplogbookandroid.views

import app.ui.library.BaseListAdapter
import app.alerts.AlertConfigHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.ViewGroupHolder
import app.databinding2.FragmentSettingsBinding
import app.databinding2.SettingsBinding
import app.device.DeviceHelper
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.location2.LocationSettingsResolver
import permissions.RequestPermissionsContract
import app.resources.AndroidUiHelper
import app.drararex.ui.PositionedViewHolder
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.location.LocationPermissionHelper
import adapters.SettingsAdapter
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentSettingsViewModel

class FragmentSettings : FragmentBoilerplateWithRecyclerView() {
    private var fragmentBinding: FragmentSettingsBinding? = null
    private var settingsBinding: SettingsBinding? = null
    override var fragmentTag: String? = FragmentSettings::class.simpleName

    /**
     * Throws if read before onCreateView sets the binding or after onDestroyView clears it.
     */
    private val requireFragmentBinding get() = fragmentBinding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * Also throws when the base layout has no constraintLayout_recyclerView, because
     * settingsBinding is then never inflated.
     */
    private val requireSettingsBinding get() = settingsBinding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * The nullable cast gives null while no view model exists, but throws ClassCastException if
     * viewModel holds another type.
     */
    private val settingsViewModel: FragmentSettingsViewModel?
        get() {
            return viewModel as FragmentSettingsViewModel?
        }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; results that arrive while no setup is running are dropped.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionsContract()) { result ->
        if (settingsViewModel?.isSetupRunning == true) {
            settingsViewModel?.handlePermissionResult(result)
        }
    }

    /**
     * Location-settings results are forwarded only while setup is blocked and ignored otherwise.
     */
    private val locationSettingsLauncher = registerForActivityResult(LocationSettingsResolver.createContract()) { result ->
        if (settingsViewModel?.isSetupBlocked == true) {
            settingsViewModel?.handleActivityResult(result)
        }
    }

    /**
     * Returns null while no view model exists, so no adapter is built yet.
     */
    override fun createDefaultAdapter(): BaseListAdapter? {
        return settingsViewModel?.let { viewModel -> SettingsAdapter(viewModel) }
    }

    // Scrolls to the setting requested by the navigation activity and clears the request
    private fun smoothScrollToItemIfNecessary() {
        val activityLocal = activity as? ActivityNavigationManager
        val settingIdentifier: ProjectConstants.EnumSettingIdentifier? = activityLocal?.settingIdentifier

        // Scrolling goes ahead only when both the requested identifier and its index are non-null.
        val position = settingsViewModel?.indexOfSetting(settingIdentifier)

        if (settingIdentifier != null && position != null) {
            (activity as? ActivityNavigationManager)?.let {
                // Clearing the request first means later flow emissions, which call this method
                // again, do not scroll a second time.
                it.settingIdentifier = null
            }

            // The position is captured now, so if the list changes during the 500 ms wait the
            // scroll still targets the old index.
            DeviceHelper.runDelayed(500L) {
                val scroller = context?.let { context ->
                    TopSmoothScroller(context, 100f).apply {
                        targetPosition = position
                    }
                }

                // Without a context or layout manager, jump to the item instead of animating
                scroller?.let { layoutManager?.startSmoothScroll(it) } ?: run {
                    // Offset 0 aligns the item's top with the list's top, matching where the
                    // animated path snaps.
                    layoutManager?.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()

        // Both launchers go to the view model, which decides when to launch them; their callbacks
        // route results back through the checks above.
        settingsViewModel?.requestLocationPermission(this, permissionLauncher, locationSettingsLauncher)
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // The factory builds the view model with the activity's application, and the provider is
        // scoped to this fragment; the result is null when no activity is attached.
        baseViewModel = activity?.let { activityLocal ->
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentSettingsViewModel(activityLocal.application) }, this, null)).get(FragmentSettingsViewModel::class.java)
        }

        setupParentViewModel()

        // Both layouts read the view model in their binding expressions, and these accessors throw
        // here if onCreateView produced no binding.
        requireFragmentBinding.viewModel = settingsViewModel
        requireSettingsBinding.viewModel = settingsViewModel

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and stops when it
            // is destroyed; collectLatest drops an unfinished handler when a newer list arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                settingsViewModel?.getSettingsFlow()?.collectLatest { settings ->
                    (recyclerView.adapter as SettingsAdapter).submitItems(settings)

                    // Called on every emission, but it only scrolls while the activity still holds
                    // a pending setting identifier.
                    smoothScrollToItemIfNecessary()
                }
            }
        }

        settingsViewModel?.generalSettingsData?.observe(viewLifecycleOwner, EventObserver { error ->
            LibraryDialogsAlertCustom01Helper.showOkDialog(error.first, error.second, activity, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.project_info))
        })

        settingsViewModel?.suspensionStateData?.observe(viewLifecycleOwner, EventObserver { state ->
            val message = "When you use LIVE Tracking, Trip Logbook needs to determine your location to track your route with the highest level of distance accuracy."

            LocationPermissionHelper.showLocationPermissionDeniedCustomised(false, message, state, activity, this, "CANCEL", null, false, false, onDismiss = null, onDenied = null)
        })

        settingsViewModel?.trackingAccuracyData?.observe(viewLifecycleOwner, EventObserver { data ->
            val holder = recyclerView.findViewHolderForAdapterPosition(data.first.toInt())

            if (holder is PositionedViewHolder) {
                // Rebinds just this visible row with data.second instead of resubmitting the whole
                // list.
                holder.bind(settingsViewModel, data.second, holder.position)
            }
        })

        settingsViewModel?.maxHoursData?.observe(viewLifecycleOwner, EventObserver { data ->
            activity?.let { Toast.makeText(it, data, Toast.LENGTH_SHORT).show() }
        })

        settingsViewModel?.optimisedWarning?.observe(viewLifecycleOwner, EventObserver {
            val message1 = "Cannot switch to OPTIMISED Tracking."
            val message2 = "\nRoute Attributes are Required"
            val message3 = "When using OPTIMISED Tracking, your trip distance is extracted from your 'Route Attributes' when logging your trips."
            val message4 = "You don't have any Route Attributes."
            val message5 = "Without Route Attributes, straight line distances between the waypoints will be used to calculate the distance when your trips are tracked. This distance will not be accurate."
            val message6 = "Add Route Attributes for at least one of the routes you drive frequently. Then switch to OPTIMISED Tracking."
            // message1 and message2 become the dialog title, while the body joins the other four
            // with blank lines between them.
            val fullMessage = "${message3}\n\n${message4}\n\n${message5}\n\n${message6}"

            // Each phrase is a substring of fullMessage, so its wording must stay in step with
            // message3 and message5.
            val listSpans = listOf("trip distance is extracted from your 'Route Attributes'", "straight line distances", "will not be accurate")

            val attributedMessage = ProjectUtils.buildAttributedText(context, AlertConfigHolder.defaultConfig(), fullMessage, listSpans, 18)

            // The Route Attributes button navigates only when the host activity is an
            // ActivityNavigationManager.
            LibraryDialogsAlertCustom01Helper.showActionDialogSpanned(message1 + message2, attributedMessage, this@FragmentSettings, true, ProjectGeneralHelper.getDrawable(context, R.drawable.project_warning), "Route Attributes".uppercase(), { (activity as? ActivityNavigationManager)?.navigateToRouteAttributes() }, cancelButtonText = "OK", cancelAction = null, iconSize = 25)
        })

        // The message goes back into the view model rather than being shown here.
        settingsViewModel?.locationMessageData?.observe(viewLifecycleOwner, EventObserver { message ->
            settingsViewModel?.updateLocationMessage(message)
        })

        settingsViewModel?.locationReadyData?.observe(viewLifecycleOwner, EventObserver {
            val message1 = "You have denied Trip Logbook 'While using the App' and 'Use Precise Location' Location Permission."
            val message2 = ProjectConstants.locationPermissionInstructions("Allow only while using the app")
            val message3 = "$message1\n\n$message2"

            // SETTINGS opens this app's system details page, where the user can change the
            // location permission.
            LibraryDialogsAlertCustom01Helper.showActionDialog("Insufficient Location Permission", message3, this@FragmentSettings, true, ProjectGeneralHelper.getDrawable(context, R.drawable.project_error_black_24dp), "SETTINGS", { AndroidUiHelper.openAppDetailsSettings(activity, null) }, cancelButtonText = "OK", cancelAction = null, iconSize = 25)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val holder: ViewGroupHolder = super.inflateBaseLayout(inflater, container, savedInstanceState)

        // If the holder has no view group, neither binding is inflated and onSetupViewModel later
        // throws.
        holder.viewGroup?.let { viewGroup ->
            viewGroup.findViewById<ConstraintLayout?>(R.id.constraintLayout_recyclerView)?.also { layout ->
                settingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_top, layout, true)
                // Setting the lifecycle owner lets LiveData in the layout update the inflated
                // views.
                requireSettingsBinding.lifecycleOwner = viewLifecycleOwner
            }

            // Attached straight to the base view group, unlike the top binding, which goes inside
            // the recycler view's constraint layout.
            fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, viewGroup, true)
            requireFragmentBinding.lifecycleOwner = viewLifecycleOwner
        }

        return holder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both bindings stops them holding views past the view lifecycle; the require
        // accessors then throw.
        this.fragmentBinding = null
        this.settingsBinding = null
    }
}
