/*
 * Runs the screen for adding or editing a vehicle: it inflates a data-bound form into the parent's
 * view group, builds a matching view model and reacts to that view model's one-shot events. Those
 * events drive navigation, alert dialogs, field validation and the look of three trip-trigger
 * options. Taps on the options come back through onSelected, which passes the chosen trigger to
 * setTripTrigger. Vehicle data comes from a shared communication instance, and a chosen connected
 * device returns as a navigation result. The binding exists only between onCreateView and
 * onDestroyView, so every member that touches it must run inside that window.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.dialog.customise.Heading
import app.dialog.customise.Text
import app.databinding2.AbstractVehicleAddEditBinding
import app.device.DeviceHelper
import app.event.EventObserver
import results.FragmentResultHelper
import app.dordavik.ui.StringSelectionListener
import app.navigation.VehicleNavigation
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.utils.BluetoothHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleAddEditViewModel

class FragmentVehicleAddEdit : FragmentBoilerplateWithAddEditAndImage(), StringSelectionListener {

    private val logTag = FragmentVehicleAddEdit::class.simpleName

    private var _binding: AbstractVehicleAddEditBinding? = null

    /**
     * A shared instance that carries the vehicle, its success flag and caller into the screen, and
     * carries the close result and the vehicle-changed flag back out.
     */
    private val communication = CommunicationFragmentVehicleAddEdit.instance

    private val addImageTitle2 = "Add Vehicle Image"

    private val editImageTitle2 = "Edit Vehicle Image"

    /**
     * Keys bound to the three option radios in onCreateView and mapped back to trip triggers in
     * onSelected, so each key must match between the two places.
     */
    private val bluetoothOption = "BT"

    private val placesOption = "PC"

    private val noneOption = "NN"

    /**
     * Builds the view model first, because the parent setup, the binding variable and every
     * observer below all read it. The observers use viewLifecycleOwner, so this must run after the
     * view exists.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // With no activity attached, viewModel stays null, and every later vehicleAddEditViewModel call in this
        // fragment is skipped.
        baseViewModel = activity?.let {
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentVehicleAddEditViewModel(it.application) }, this, null))
                .get(FragmentVehicleAddEditViewModel::class.java)
        }

        setupParentViewModel()

        // Hands the view model to the layout so its data-binding expressions can read and write
        // the form fields.
        binding.viewModel = vehicleAddEditViewModel

        vehicleAddEditViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })

        // The pair holds the entered reading first and the last trip's closing reading second. For
        // example, 1200 and 1350.5 are converted to doubles, formatted with 1 passed as the
        // decimals argument, and shown in a warning.
        vehicleAddEditViewModel?.odometerErrorEventLive?.observe(viewLifecycleOwner, EventObserver { theOdos ->
            activity?.let { theActivity ->
                val justOdo = theOdos.first.toDouble() // wrong value
                val lastOdo = theOdos.second.toDouble() // last odo

                val odoString = LibraryThemeHelper.formatDecimals(justOdo, 1)
                val lastString = LibraryThemeHelper.formatDecimals(lastOdo, 1)

                LibraryDialogsAlertCustom01Helper.showAlert("Careful", "The odometer reading you entered ($odoString) is lower than the closing odometer of your last trip ($lastString).", theActivity, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_speedometer), "OK", null)
            }
        })

        // Keeps the Bluetooth connection field's validation in step with the trigger. When
        // connected, the field is validated; when not, its validation is removed so a blank field
        // cannot block saving.
        vehicleAddEditViewModel?.bluetoothTriggerEventLive?.observe(viewLifecycleOwner, EventObserver { isConnected ->
            if (isConnected) {
                ProjectValidation.attachBluetoothValidation(binding.layoutInputBluetoothConnectionTextValidated, fieldValidator, ProjectValidation.buildValidation(ProjectValidation.EnumValidationFieldNames.VehicleBluetoothConnection, activity))
            } else {
                ProjectValidation.clearBluetoothValidation(binding.layoutInputBluetoothConnectionTextValidated, fieldValidator)
            }
        })

        // Works out which of the three options is highlighted and whether the distance label
        // shows. Start from all-transparent and unselected, with the distance shown, then switch
        // on only the branch that matches. Bluetooth hides the distance label outright. Places or
        // None hide it only when the view model reports Bluetooth as connected. Any other trigger
        // leaves every option unselected and the label visible.
        vehicleAddEditViewModel?.tripTriggerEventLiveValue?.observe(viewLifecycleOwner, EventObserver { theTrigger ->
            context?.let { theContext ->
                var isSecondarySelected = false
                var isTertiarySelected = false
                var isPrimarySelected = false
                var isDistanceSelectable = true
                var isConnectionCheckable = false

                val transparentDrawable = ContextCompat.getDrawable(theContext, R.drawable.background_transparent)
                val tealDrawable = ContextCompat.getDrawable(theContext, R.drawable.background_teal)
                var primaryBackgroundDrawable = transparentDrawable
                var secondaryBackgroundDrawable = transparentDrawable
                var tertiaryBackgroundDrawable = transparentDrawable

                when (theTrigger) {
                    EnumVehicleTripTrigger.Bluetooth -> {
                        isPrimarySelected = true
                        isDistanceSelectable = false
                        primaryBackgroundDrawable = tealDrawable
                    }
                    EnumVehicleTripTrigger.Places -> {
                        isTertiarySelected = true
                        isConnectionCheckable = true
                        tertiaryBackgroundDrawable = tealDrawable
                    }
                    EnumVehicleTripTrigger.None -> {
                        isSecondarySelected = true
                        isConnectionCheckable = true
                        secondaryBackgroundDrawable = tealDrawable
                    }
                    else -> {}
                }

                // For example, choosing Places while isBluetoothConnected returns true highlights
                // the tertiary option but still hides the distance label.
                if (isConnectionCheckable && vehicleAddEditViewModel?.isBluetoothConnected() == true) {
                    isDistanceSelectable = false
                }

                // option backgrounds and selection states
                binding.optionsLayout.background = primaryBackgroundDrawable
                binding.primaryRadio.setIsSelected(isPrimarySelected)
                binding.tertiaryLayout.background = tertiaryBackgroundDrawable
                binding.tertiaryRadio.setIsSelected(isTertiarySelected)
                binding.secondaryLayout.background = secondaryBackgroundDrawable
                binding.secondaryRadio.setIsSelected(isSecondarySelected)

                binding.distanceLabel.visibility = if (isDistanceSelectable) View.VISIBLE else View.GONE
            }
        })

        vehicleAddEditViewModel?.faqEventLive?.observe(viewLifecycleOwner, EventObserver {
            navigateToFaq(it)
        })

        vehicleAddEditViewModel?.bluetoothErrorMessageLive?.observe(viewLifecycleOwner, EventObserver { m ->
            context?.let { theContext ->
                BluetoothHelper.showBluetoothOffWithReason(this, theContext, m)
            }
        })

        vehicleAddEditViewModel?.bluetoothPermissionEventLive?.observe(viewLifecycleOwner, EventObserver {
            context?.let { theContext ->
                BluetoothHelper.showBTMessage("Drive Journal uses Bluetooth to detect when you connect to your vehicle via its Bluetooth connection. Without this permission your trips will not be started and tracked when you connect to your vehicle via Bluetooth. Similarly, your trips will not be ended and logged when you disconnect from your vehicle's Bluetooth connection.", this, theContext)
            }
        })
    }

    /**
     * Navigates with the vehicle id carried by the event. It does nothing if the view or its nav
     * controller is gone.
     */
    private fun navigateToAction(vehicleNavigation: VehicleNavigation) {
        view?.let { theView ->
            theView.findNavController()?.let { theController ->
                val direction = VehicleAddEditDirections.actionEditVehicle(vehicleNavigation.vehicleId)

                theController.navigate(direction)
            }
        }
    }

    /**
     * Opens the FAQ entry for the identifier the view model sent, passing null as the second
     * direction argument.
     */
    private fun navigateToFaq(identifier: EnumFAQItemIdentifier) {
        view?.let { theView ->
            theView.findNavController()?.let { theController ->
                val direction = VehicleAddEditDirections.actionFaqItem(identifier, null)

                theController.navigate(direction)
            }
        }
    }

    /**
     * Attaches validators to the make, model, registration and opening odometer fields, then
     * decides the Bluetooth field the same way as the trigger observer does.
     */
    override fun attachListeners() {
        super.attachListeners()

        ProjectValidation.attachMakeValidation(binding.layoutMVehicleMake, fieldValidator, ProjectValidation.buildValidation(ProjectValidation.EnumValidationFieldNames.VehicleMake, activity))

        ProjectValidation.attachModelValidation(binding.layoutMVehicleModel, fieldValidator, ProjectValidation.buildValidation(ProjectValidation.EnumValidationFieldNames.VehicleModel, activity))

        ProjectValidation.attachRegistrationValidation(binding.layoutMVehicleRegistration, fieldValidator, ProjectValidation.buildValidation(ProjectValidation.EnumValidationFieldNames.VehicleRegistration, activity))

        ProjectValidation.attachOdometerValidation(binding.layoutMVehicleCurrentODO, fieldValidator, ProjectValidation.buildValidation(ProjectValidation.EnumValidationFieldNames.VehicleOpeningOdometer, activity))

        // Peeks at the latest Bluetooth event so the observer still receives it. If no event has
        // arrived yet, the value is null, so the comparison fails and validation is cleared.
        if (vehicleAddEditViewModel?.bluetoothTriggerEventLive?.value?.peekContent() == true) {
            ProjectValidation.attachBluetoothValidation(binding.layoutInputBluetoothConnectionTextValidated, fieldValidator, ProjectValidation.buildValidation(ProjectValidation.EnumValidationFieldNames.VehicleBluetoothConnection, activity))
        } else {
            ProjectValidation.clearBluetoothValidation(binding.layoutInputBluetoothConnectionTextValidated, fieldValidator)
        }
    }

    /**
     * Sends the close result before the base class discards, so listeners hear about the close
     * before teardown.
     */
    override fun discardChanges() {
        communication.sendVehicleCloseResult()

        super.discardChanges()
    }

    /**
     * Accessing this outside the view's lifetime throws rather than returning null. _binding is
     * set in onCreateView only when the hierarchy has a view group, and cleared in onDestroyView.
     */
    private val binding: AbstractVehicleAddEditBinding
        get() {
            val b = _binding

            if (b != null) {
                return b
            }

            throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
        }

    /**
     * Returns null while the base viewModel is unset. Callers therefore use safe calls and quietly
     * skip work until it exists.
     */
    private val vehicleAddEditViewModel: FragmentVehicleAddEditViewModel?
        get() {
            return viewModel as FragmentVehicleAddEditViewModel?
        }

    override val fragmentTag: String? get() = logTag

    override val storageIconRes: Int get() = R.drawable.ic_storage_medium

    override val cameraRationaleText: String get() = "take a picture of your vehicle"

    override val storageRationaleText: String get() = "choose an image for your vehicle"

    /**
     * Loads the vehicle from the shared communication instance into the view model before the
     * layout listener is registered.
     */
    override fun onPreSetup() {
        super.onPreSetup()

        vehicleAddEditViewModel?.loadVehicleForEdit(communication.getVehicle(), communication.isVehicleSuccessful(), communication.getCalledFromProcess())

        // after the first layout pass, scroll to the trip trigger heading if the vehicle changed
        binding.detailsLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes the listener right away so the check and scroll run on one layout pass
                // only.
                binding.detailsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Reading the changed flag consumes it, so the scroll happens once per change. For
                // example, a heading whose top offset is 800 px, with 20 dp converting to 40 px,
                // scrolls to 760 px, which leaves room above the heading.
                if (communication.consumeVehicleChanged()) {
                    val padding = DeviceHelper.dpToPx(20)
                    val yOffset = getTopOffset(binding.layoutTripTriggerHeadingWithValidationError) - padding

                    animateScrollTo(yOffset, 0, true, 1000, null)
                }
            }
        })
    }

    /**
     * Listens for the add-Bluetooth event and for a device picked on another screen. The result
     * key and destination id must match those the picker uses when it returns its result.
     */
    override fun onSetupNavigation() {
        super.onSetupNavigation()

        (viewModel as FragmentVehicleAddEditViewModel).addBluetoothEventLive.observe(viewLifecycleOwner, EventObserver { navigation ->
            navigateToAction(navigation)
        })

        // The returned device is handed to the view model with both flags set to true.
        FragmentResultHelper.observeNavigationResult(this, R.id.vehicle_add_edit, "keyChosenConnectedDevice") { device: VehicleConnectedDevice ->
            vehicleAddEditViewModel?.updateConnectedDevice(device, true, true)
        }
    }

    /**
     * Registers all five inputs with the validator. The Bluetooth field stays in the list even
     * when its validation is cleared.
     */
    override fun initFieldValidator() {
        super.initFieldValidator()

        addValidationFields(
            binding.layoutMVehicleMake,
            binding.layoutMVehicleModel,
            binding.layoutMVehicleRegistration,
            binding.layoutMVehicleCurrentODO,
            binding.layoutInputBluetoothConnectionTextValidated
        )
    }

    /**
     * Inflates the form into the view group supplied by the base hierarchy and attaches it there.
     * If that group is null, _binding stays null, and any later use of binding throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val hierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)

        hierarchy.viewGroup?.let { group ->
            _binding = DataBindingUtil.inflate<AbstractVehicleAddEditBinding>(inflater, R.layout.fragment_vehicle_add_edit, group, true)

            // Giving the binding the view lifecycle owner lets live data in the layout update the
            // views while the view exists.
            with(binding) {
                lifecycleOwner = viewLifecycleOwner
            }
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_privacy_notice, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.menu_main_privacy -> {
                        showPrivacyNotice()

                        return true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)

        // The support items are set only while a context is attached. Otherwise the previous value
        // is kept.
        context?.let { theContext ->
            supportItems = arrayListOf(
                Heading("Your Vehicle Details"),
                Text("Your vehicle details are considered sensitive. It is NEVER sent to or stored on our servers. It remains locally on your device only."),
                Heading("Your Vehicle Picture"),
                Text(ProjectConstants.pictureInstructions(theContext)),
                Heading("Still Unsure?"),
                Text("If you're still concerned, and want to look around first, simply add a dummy vehicle. You can edit the vehicle information any time.")
            )
        }

        // Safe calls skip the binding when it could not be created. Each radio reports its key to
        // this fragment through onSelected.
        _binding?.primaryRadio?.bind(this, bluetoothOption)
        _binding?.tertiaryRadio?.bind(this, placesOption)
        _binding?.secondaryRadio?.bind(this, noneOption)

        return hierarchy.root
    }

    /**
     * Clears the binding after the base teardown, so the fragment stops referencing the destroyed
     * view tree and any later access fails loudly.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * Turns a radio key back into a trip trigger. An unknown key maps to null and is ignored, so
     * only the three bound keys can change the trigger.
     */
    override fun onSelected(whichOne: String) {
        val newTrigger = when(whichOne) {
            bluetoothOption -> EnumVehicleTripTrigger.Bluetooth
            placesOption -> EnumVehicleTripTrigger.Places
            noneOption -> EnumVehicleTripTrigger.None
            else -> null
        }

        newTrigger?.let { theTrigger ->
            vehicleAddEditViewModel?.setTripTrigger(theTrigger, true, true)
        }
    }

    /**
     * Supplies the screen's own image dialog titles to the base class.
     */
    override val editImageTitle: String
        get() = editImageTitle2

    override val addImageTitle: String
        get() = addImageTitle2
}
