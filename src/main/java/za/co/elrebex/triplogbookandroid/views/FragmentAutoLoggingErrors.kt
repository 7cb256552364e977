/*
 * Shows the auto-logging error entries in a recycler view and turns the view model's one-shot
 * events into dialogs, settings screens and navigation. The binding lives from onCreateView until
 * onDestroyView, and onSetupViewModel reads it, so the view must be built first. onSetupViewModel
 * creates the view model, binds it, sends errorsLive to the shared view model's items, sends tab
 * selections back to the view model, and submits each errorsFlow list to the adapter.
 * Confirmations in the dialogs call back into the view model through deleteAll, confirmSilence and
 * postWalkthroughItem. Navigation helpers fill a shared communication object first and then
 * navigate.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation.findNavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapters.AutoLoggingErrorAdapter
import app.alerts.AlertConfigHolder
import app.databinding2.AutoLoggingErrorBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as FavoriteItem
import app.resources.AndroidUiHelper
import app.ui.library.BaseListAdapter
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentLoggingDependencies
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumLoggingDependenciesCalledFromProcess
import za.co.elrebex.triplogbookandroid.communication.EnumLoggingDependenciesCallerSource
import za.co.elrebex.triplogbookandroid.communication.EnumVehicleAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughType
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel

class FragmentAutoLoggingErrors :
    FragmentBoilerplateWithRecyclerView() {

    /**
     * Serves as fragmentTag. Because it is a var, changing it changes the tag too.
     */
    var title: String? = FragmentAutoLoggingErrors::class.simpleName
    override val fragmentTag: String? get() = title
    override val isFeedbackEnabled: Boolean = false
    override val showMenu = true

    /**
     * Throws whenever _binding is null: before onCreateView inflates the layout, after
     * onDestroyView clears it, or when the base layout gave no viewGroup.
     */
    val binding: AutoLoggingErrorBinding
    get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    var _binding: AutoLoggingErrorBinding? = null
    /**
     * The cast to a nullable type gives null when viewModel is null, but throws if viewModel is
     * some other non-null type.
     */
    val errorsViewModel: FragmentAutoLoggingErrorViewModel? get() = viewModel as FragmentAutoLoggingErrorViewModel?

    var vehicleAddEdit: CommunicationFragmentVehicleAddEdit = CommunicationFragmentVehicleAddEdit.holder.instance
    /**
     * This object and vehicleAddEdit come from their holders. They are filled just before each
     * navigation so that the destination finds the values already set.
     */
    var loggingDependencies: CommunicationFragmentLoggingDependencies = CommunicationFragmentLoggingDependencies.holder.instance

    /**
     * Returns null until the view model exists, so no adapter is built at that point.
     */
    override fun createDefaultAdapter(): BaseListAdapter? {
        return errorsViewModel?.let {
            AutoLoggingErrorAdapter(it)
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()
        errorsViewModel?.attachFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base layout supplies both the root view to return and the container that this
        // screen's own layout is inflated into.
        val result = super.inflateBaseLayout(inflater, container, savedInstanceState)

        result.viewGroup?.let {
            // attachToRoot is true, so the inflated layout is added to the container immediately.
            _binding = DataBindingUtil.inflate<AutoLoggingErrorBinding>(inflater, R.layout.fragment_auto_logging_errors, it, true)
            // Ties data-binding updates to the view lifecycle, so they stop when the view is
            // destroyed, not when the fragment is.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.menu_options_fragment_guidance, menu)
            // The provider is registered with viewLifecycleOwner, so it is removed together with
            // the view. Only the guidance item is handled here; any other item returns false and
            // is left for other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menu_options_fragment_context_menu_guidance -> {
                        showGuidanceDialog()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)

        return result.rootView
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Scoped to this fragment through ViewModelProvider. If the fragment has no activity, the
        // view model stays null and every errorsViewModel call below is skipped.
        baseViewModel = activity?.let {
            ViewModelProvider(this, SavedStateCreatorFactory(
                { FragmentAutoLoggingErrorViewModel(it.application) },
                this, null
            )).get(FragmentAutoLoggingErrorViewModel::class.java)
        }

        setupParentViewModel()
        // This needs the binding from onCreateView, so the call throws if it runs before the view
        // exists.
        binding.viewModel = errorsViewModel

        // An empty or null list clears the shared items and passes null. For example, a list of
        // three errors is passed on as setItems(list, 0).
        errorsViewModel?.errorsLive?.observe(viewLifecycleOwner, {
            if (it.isNullOrEmpty()) {
                sharedViewModel?.setItems(mutableListOf(), null)
            } else {
                sharedViewModel?.setItems(it, 0)
            }
        })
        // A plain selection passes false, while a reselection of the same tab passes true.
        sharedViewModel?.tabSelectedLive?.observe(viewLifecycleOwner, EventObserver {
            errorsViewModel?.selectTab(it.position, false)
        })
        sharedViewModel?.tabReselectedLive?.observe(viewLifecycleOwner, EventObserver {
            errorsViewModel?.selectTab(it.position, true)
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts whenever the view lifecycle reaches CREATED and is cancelled when
            // it drops below that state. collectLatest also cancels the unfinished body for an
            // older list as soon as a newer one arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The adapter must already be an AutoLoggingErrorAdapter. The cast throws if it
                // is null or another type, for example when createDefaultAdapter had no view model
                // to use.
                errorsViewModel?.errorsFlow?.collectLatest { list ->
                    (recyclerView.adapter as AutoLoggingErrorAdapter).submitItems(list)

                    // Hands the adapter's items back to the view model shortly after each submission
                    ioScope.launch {
                        // The job runs in ioScope, so collectLatest does not cancel it. Two lists
                        // submitted within 200 ms therefore lead to two updateItems calls.
                        delay(200)
                        // This reads the adapter's current list after the wait rather than the
                        // list that was submitted, so the view model receives whatever the differ
                        // holds at that moment.
                        errorsViewModel?.updateItems((recyclerView.adapter as AutoLoggingErrorAdapter).differ.currentList)
                    }
                }
            }
        }

        errorsViewModel?.deleteAllRequested?.observe(viewLifecycleOwner, EventObserver {
            presentUserWithDeleteAllConfirmationDialog()
        })

        errorsViewModel?.appSettingsRequested?.observe(viewLifecycleOwner, EventObserver {
            AndroidUiHelper.openAppDetailsSettings(activity, null)
        })

        errorsViewModel?.generalSettingsRequested?.observe(viewLifecycleOwner, EventObserver {
            AndroidUiHelper.openGeneralSettings(activity, null)
        })

        errorsViewModel?.troubleshootRequested?.observe(viewLifecycleOwner, EventObserver {
            // Only the second value of the pair is used, as the title passed to the troubleshoot
            // screen.
            navigateToTroubleshoot(it.second)
        })

        errorsViewModel?.ignoreChangeRequested?.observe(viewLifecycleOwner, EventObserver {
        })

        // If the activity is not an ActivityNavigationManager, this event is silently dropped; the
        // same applies to the settings and dashboard events below.
        errorsViewModel?.placesRequested?.observe(viewLifecycleOwner, EventObserver {
            (activity as? ActivityNavigationManager)?.navigateToPlaces()
        })

        errorsViewModel?.settingRequested?.observe(viewLifecycleOwner, EventObserver {
            (activity as? ActivityNavigationManager)?.navigateToSettingIdentifier(it)
        })

        errorsViewModel?.vehicleAddEditRequested?.observe(viewLifecycleOwner, EventObserver {
            // The first value is the vehicle, where null means adding a new one. The second value
            // says whether adding a vehicle is allowed.
            openVehicleAddEdit(it.first, it.second)
        })

        errorsViewModel?.dashboardRequested?.observe(viewLifecycleOwner, EventObserver {
            (activity as? ActivityNavigationManager)?.navigateToDashboard()
        })

        errorsViewModel?.noBluetoothVehiclesRequested?.observe(viewLifecycleOwner, EventObserver {
            val bluetooth = EnumVehicleTripTrigger.Bluetooth
            // The quoted display name is passed as the text to emphasise, and it matches the
            // quoted form used inside the message.
            val text = ProjectUtils.buildAttributedText(
                context,
                AlertConfigHolder.defaultConfig,
                "You don't have any vehicles with ${bluetooth.getDisplayName()} as the Trip Trigger.\n\nPlease edit one of your vehicles, select '${bluetooth.getDisplayName()}' as the Trip Trigger, then launch this Walkthrough again.",
                listOf("'${bluetooth.getDisplayName()}'"),
                18
            )

            LibraryDialogsAlertCustom01Helper.showOkScrollSpannableFragmentDialog(
                "No Bluetooth Vehicles",
                text,
                this,
                true,
                ProjectGeneralHelper.getDrawable(context, R.drawable.ic_icons8_no_bluetooth),
                messageTextSize = 25
            )
        })

        errorsViewModel?.walkthroughRequested?.observe(viewLifecycleOwner, EventObserver {
            // The pair order is reversed here: the second value is the vehicle list and the first
            // is the walkthrough type.
            chooseVehicleForWalkthroughLaunch(it.second, it.first)
        })

        errorsViewModel?.faqRequested?.observe(viewLifecycleOwner, EventObserver {
            navigateToFaqItem(it)
        })

        errorsViewModel?.silenceRequested?.observe(viewLifecycleOwner, EventObserver {
            warnAboutSilencingAlert(it)
        })
    }

    override fun onDestroyView() {
        // The view model state and the shared items are cleared before super runs. The binding is
        // dropped only afterwards, once the base class has finished with the view.
        errorsViewModel?.clearState()
        // The checklist opened from an alert replaces this screen in its host, which stays shown: the tabs go with this view
        sharedViewModel?.setItems(mutableListOf(), null)
        super.onDestroyView()
        _binding = null
    }

    private fun showGuidanceDialog() {
        context?.let {
            // The help request is recorded before the dialog opens, so it is saved even if the
            // dialog is dismissed straight away.
            errorsViewModel?.saveDeed(EnumDEED.UTO, "Help in Auto Logging Errors")
            val titleText = ContextCompat.getString(it, R.string.nav_auto_logging_errors)

            LibraryDialogsAlertCustom01Helper.showOkScrollFragmentDialog(
                "Guidance: $titleText",
                "The purpose of $titleText is provide you with clear, actionable insight when problems are detected.\n\nAnomalies and events that may impact normal trip logging operation will be highlighted and explained.\n\nWhere possible, detailed instructions on how to fix the issue will be provided.\n\nThis will not only help you resolve issues very quickly, but you'll also gain a deeper understanding of how trip logging works.",
                this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_guidance_100),
                messageTextSize = 25
            )
        }
    }

    /**
     * Nothing is deleted unless the user taps DELETE ALL. CANCEL has no action and just closes the
     * dialog.
     */
    fun presentUserWithDeleteAllConfirmationDialog() {
        LibraryDialogsAlertCustom01Helper.showTwoActionPositionFragmentDialog(
            "Delete All",
            "Are you sure you want to delete all entries?",
            this,
        true,
            ProjectGeneralHelper.getDrawable(context, R.drawable.ic_icons8_delete_100),
            "DELETE ALL",
            { errorsViewModel?.deleteAll() },
        true,
            "CANCEL",
            null
        )
    }

    private fun navigateToTroubleshoot(eventTitle: String) {
        // The logging dependencies must be configured before navigate is called, so that the
        // troubleshoot screen opens with this title and source.
        loggingDependencies.configure(
            eventTitle,
        EnumLoggingDependenciesCallerSource.Troubleshoot,
            EnumLoggingDependenciesCalledFromProcess.AutoLoggingErrors
        )

        // If the view is already gone, no navigation happens.
        view?.let {
            findNavController(it)?.navigate(AutoLoggingErrorsDirections.actionToTroubleshoot())
        }
    }

    fun openVehicleAddEdit(vehicle: Vehicle?, canAddVehicle: Boolean) {
        // Pops back to this screen before navigating, so that at most one vehicle screen sits
        // above it.
        popNavigationStack()

        // A null vehicle passes true as the first argument, which opens the add-edit screen for a
        // new vehicle.
        vehicleAddEdit.setVehicleAddEditFields(
            vehicle == null,
            vehicle,
            canAddVehicle,
        EnumVehicleAddEditCalledFromProcess.AutoLoggingErrors,
            false
        )

        view?.let {
            findNavController(it)?.navigate(AutoLoggingErrorsDirections.actionToVehicleAddEdit())
        }
    }

    private fun navigateToFaqItem(faqItem: EnumFAQItemIdentifier) {
        view?.let {
            findNavController(it)?.navigate(AutoLoggingErrorsDirections.actionToFaqItem(faqItem, null))
        }
    }

    /**
     * Because inclusive is false, every destination above this fragment is removed while this
     * fragment stays on the stack.
     */
    private fun popNavigationStack() {
        view?.let {
            findNavController(it)?.popBackStack(R.id.fragmentAutoLoggingErrors, false)
        }
    }

    fun warnAboutSilencingAlert(trigger: EnumVehicleTripTrigger) {
        // For None, the method returns without showing any dialog.
        if(trigger == EnumVehicleTripTrigger.None) return

        var warningText = ""
        var howToFix = ""

        // Only Bluetooth and Places set the warning text and the fix text used in the message
        // below.
        when(trigger) {
            EnumVehicleTripTrigger.Bluetooth -> {
                warningText = "Bluetooth Connect or Disconnect events not working"
                howToFix = "test your Bluetooth Setup"
            }

            EnumVehicleTripTrigger.Places -> {
                warningText = "Place Entry or Exit events not working"
                howToFix = "create Places in Trip Logbook for the locations you visit frequently"
            }

            else -> {
                // do nothing
            }
        }

        val text = "If you CONTINUE, you will no longer receive alerts about $warningText.\n\n" +
            "Warning: If you do not $howToFix, your trip logging may not work."

        val config = AlertConfigHolder.defaultConfig
        // "Warning:" is passed in both style lists, and confirmSilence runs only when the user
        // taps CONTINUE.
        LibraryDialogsAlertCustom01Helper.showTwoActionPositionSpannableFragmentDialog(
            "Silencing Trip Trigger Alerts",
            ProjectUtils.buildStyledText(context, config, text, listOf("Warning:"), 18, listOf("Warning:")),
            this@FragmentAutoLoggingErrors,
            true,
            ProjectGeneralHelper.getDrawable(context, R.drawable.ic_icons8_question_mark_100_3),
            "CONTINUE",
            { errorsViewModel?.confirmSilence(trigger) },
            true,
            "CANCEL",
            null
        )
    }

    fun chooseVehicleForWalkthroughLaunch(vehicles: MutableList<LocalVehicle>, type: EnumWalkthroughType) {
        val vehicle = vehicles.firstOrNull()

        // With exactly one vehicle, the walkthrough starts for it directly. An empty list or
        // several vehicles go to the picker instead, so an empty list opens a picker with no
        // items.
        if(vehicles.size == 1 && vehicle != null) {
            errorsViewModel?.postWalkthroughItem(type, vehicle.vehicleId)

        } else {
            val items = mutableListOf<FavoriteItem>()

            for (mVehicle in vehicles) {
                // Each picker item carries the vehicle id, which the callback sends on as it.id,
                // and uses make and model as its label.
                items.add(
                    FavoriteItem(
                        "", mVehicle.vehicleId, mVehicle.makeAndModel
                    )
                )
            }

            LibraryDialogsAlertCustom01Helper.showPickerFragmentDialog(
                "Choose Vehicle",
                "Please select the vehicle you want to test your setup for.",
                this@FragmentAutoLoggingErrors,
                true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.forthcomingicon),
                items,
                null,
                "CHOOSE",
                {
                    // A null choice posts no walkthrough and shows an error dialog instead.
                    if (it != null) {
                        errorsViewModel?.postWalkthroughItem(type, it.id)

                    } else {
                        LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                            "No Vehicle",
                            "Something went wrong: No vehicle was chosen.",
                        this@FragmentAutoLoggingErrors,
                            true,
                            ProjectGeneralHelper.getDrawable(context, R.drawable.forthcomingicon)
                        )
                    }
                },
                linkify = false
            )
        }
    }
}
