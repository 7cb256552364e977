/*
 * Shows a screen that finds Bluetooth devices and lets the user link one to the vehicle whose id
 * arrives in the navigation arguments. onCreateView inflates a main-content binding and a
 * bottom-sheet binding into containers of the base layout. onSetupViewModel then builds the view
 * model, hands it to both bindings and observes its one-off events. A completion event runs
 * checkBluetoothState, which checks the adapter state and asks for one missing permission at a
 * time; each grant comes back through that check until scanning starts. Choosing a device stores
 * it as a navigation result on the vehicle add/edit destination and pops back to that screen.
 */
package za.co.elrebex.triplogbookandroid.views

import app.model2.view
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothBluetoothState
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.BluetoothHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel
import app.databinding2.AbstractVehicleConnectionDiscoverBluetoothDevicesBinding
import app.databinding2.FragmentVehicleConnectionDiscoverBluetoothDevicesBinding
import app.resources.AndroidUiHelper
import app.event.EventObserver
import results.FragmentResultHelper
import permissions.RequestPermissionsContract
import permissions.PermissionHandler
import permissions.PermissionHelper
import permissions.PermissionOptions
import app.ui.library.BaseListAdapter
import app.device.DeviceHelper
import app.util.SavedStateCreatorFactory
import adapters.BluetoothDevicesAdapter

/**
 * The fragment is its own PermissionHandler, and it passes itself to PermissionHelper, so the
 * permission outcomes are handled by the on… overrides below.
 */
class FragmentVehicleConnectionDiscoverBluetoothDevices : FragmentBoilerplateWithRecyclerView(),
    PermissionHandler {
    /**
     * Both bindings exist only between onCreateView and onDestroyView; the getters throw if they
     * are used outside that window.
     */
    private var _binding: AbstractVehicleConnectionDiscoverBluetoothDevicesBinding? = null
    private val binding get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    private var _bindingSheet: FragmentVehicleConnectionDiscoverBluetoothDevicesBinding? = null
    override val fragmentTag = FragmentVehicleConnectionDiscoverBluetoothDevices::class.simpleName
    private val bindingSheet get() = _bindingSheet ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * The launcher is registered as a property initialiser, so it exists before the fragment is
     * created, which registerForActivityResult requires. The result is handed to PermissionHelper
     * with this fragment as the handler, and it is dropped when the fragment has no activity.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionsContract()) { result ->
        activity?.let {
            PermissionHelper.processPermissionStatus(
                result.permissionRequestCode,
                result.requestedPermissions,
                result.grantedResults,
                this@FragmentVehicleConnectionDiscoverBluetoothDevices,
                it
            )
        }
    }

    /**
     * Gives null while the base view model is unset; a non-null model of another type would throw
     * ClassCastException on this cast.
     */
    override val viewModel: FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel?
        get() = baseViewModel as FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel?

    override fun createDefaultAdapter(): BaseListAdapter? {
        // With no view model yet there is no adapter, since BluetoothDevicesAdapter needs the
        // model for its items.
        viewModel?.let { viewModel ->
            return BluetoothDevicesAdapter(viewModel)
        }
        return null
    }

    /**
     * The arguments are required, and the method throws if they are absent. The bindings and
     * viewLifecycleOwner are used here, so onCreateView must already have run.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()

        arguments?.let {
            val args = DiscoverBluetoothDevicesFragmentArgs.fromBundle(it)
            // The provider is scoped to this fragment and only calls the factory lambda when its
            // store has no model yet, so the forVehicleId from the first creation stays in place
            // across recreation. With no activity, null is passed to setViewModel.
            setViewModel(activity?.let { activity ->
                ViewModelProvider(
                    this,
                    SavedStateCreatorFactory(
                        { FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel(
                            activity.application,
                            args.forVehicleId
                        ) },
                        this,
                        null
                    )
                )[FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel::class.java]
            })
            // The view model must be set before this point, because the bindings below read the
            // viewModel getter.
            setupParentViewModel()
            binding.viewModel = viewModel
            bindingSheet.viewModel = viewModel

            // Each completion event leaves this screen by navigating up one level.
            viewModel?.fragmentDoneLive?.observe(this.viewLifecycleOwner, EventObserver {
                this.findNavController().navigateUp()
            })

            /** OBSERVERS FOR NON-PARENT LIVE DATA **/
            viewModel?.devicesLiveData?.observe(viewLifecycleOwner, { list ->
                (recyclerView.adapter as BluetoothDevicesAdapter).submitItems(list)
            })

            // The model's completion event is what starts the Bluetooth and permission check, not
            // the fragment's own setup.
            viewModel?.completedLiveData?.observe(viewLifecycleOwner, EventObserver{
                checkBluetoothState()
            })

            // A request from the model opens the system Bluetooth settings, with no extra handler.
            viewModel?.bluetoothPromptLiveData?.observe(viewLifecycleOwner, EventObserver{
                AndroidUiHelper.openBluetoothSettings(
                    this.activity,
                    null
                )
            })

            // The event carries a pair; both parts are passed on if the user picks YES, and the
            // deviceType of the first part sets the wording. For example, a Bluetooth type reads
            // "This Vehicle Bluetooth Connection is already connected…", while any other type
            // reads "This device is already…".
            viewModel?.conflictLiveData?.observe(viewLifecycleOwner, EventObserver { conflictingDevices ->
                conflictingDevices?.let {
                    context?.let { context ->
                        val yesAction: () -> Unit = {
                            viewModel?.deleteExistingConnectionBeforeLinking(it.first, it.second)
                        }
                        val type = it.first.deviceType
                        val deviceType = when (type) {
                            ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth -> "Vehicle Bluetooth Connection"
                            else -> "device"
                        }
                        // NO has a null action, so it only closes the dialog; YES asks the model
                        // to delete the existing link before linking here.
                        LibraryDialogsAlertCustom01Helper.showTwoButtonAlert(
                            title = "Already Linked",
                            message = "This $deviceType is already connected to one of your other vehicles.  Would you like to connect it to this vehicle instead?",
                            fragment = this,
                            true,
                            topImage = ProjectGeneralHelper.getDrawable(context, R.drawable.ic_vehicle_red_24dp),
                            actionText = "NO",
                            action = null,
                            secondButtonText = "YES",
                            secondButtonAction = yesAction
                        )
                    }
                }
            })

            viewModel?.deviceSelectedLiveData?.observe(viewLifecycleOwner, EventObserver {
                // The result is stored against the vehicle add/edit destination under this key,
                // where that screen reads it.
                FragmentResultHelper.setNavigationResult(this,
                    R.id.vehicle_add_edit,
                    "keyChosenConnectedDevice",
                    it
                )
                // Passing false pops back to vehicle_add_edit and keeps it, so it can read the
                // result that was just set.
                this.findNavController().popBackStack(R.id.vehicle_add_edit, false)
            })

            // The model supplies the FAQ identifier, and the fragment only does the navigation.
            viewModel?.faqLiveData?.observe(viewLifecycleOwner, EventObserver{
                openFaq(it)
            })
        } ?: throw Exception("Arguments null")
    }

    /**
     * Nothing happens if the view is already gone, since navigation needs the view's
     * NavController.
     */
    private fun openFaq(identifier: ProjectConstants.EnumFAQItemIdentifier) {
        this.view?.let {
            it.findNavController().navigate(
                BluetoothDevicesDirections.actionToFaqDetail(
                    identifier,
                    null
                )
            )
        }
    }

    // Inflates the screen content and the bottom sheet into the containers of the base layout.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both container ids must be present in the base layout, otherwise inflation throws. Each
        // binding gets the view lifecycle owner so its LiveData expressions update only while the
        // view exists.
        return super.inflateBaseView(inflater, container, savedInstanceState).apply {
            this.viewGroup?.let { group ->
                group.findViewById<ConstraintLayout>(R.id.baseMainContent)?.let {
                    _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_connection_discover_bluetooth_bonded_devices, it, true)
                    binding.lifecycleOwner = viewLifecycleOwner
                } ?: throw Exception("Missing View Inflation")
                group.findViewById<ConstraintLayout>(R.id.baseBottomSheetContent)?.let {
                    _bindingSheet = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_connection_discover_bluetooth_guidance, it, true)
                    bindingSheet.lifecycleOwner = viewLifecycleOwner
                } ?: throw Exception("Missing View Inflation")
            }
        }.view
    }

    /**
     * The model is told setup is done here, before any completion event can start the Bluetooth
     * check.
     */
    override fun onPreSetup() {
        super.onPreSetup()

        viewModel?.doneSignal()
    }

    /**
     * Nothing is done here; the requests are started by checkBluetoothState.
     */
    override fun onRequestRequired(
        forType: LibraryGeneralHelperPermissionType,
        options: PermissionOptions
    ) {
    }

    /**
     * Only the two Bluetooth types get a rationale dialog, which is opened with showRationale set
     * to true; other types are ignored.
     */
    override fun onShowRationale(forType: LibraryGeneralHelperPermissionType) {
        when (forType) {
            LibraryGeneralHelperPermissionType.Bluetooth,
            LibraryGeneralHelperPermissionType.BluetoothConnect-> {
                showBluetoothRequestPermissionMessage(true, forType)
            }
            else -> {

            }
        }
    }

    /**
     * The permission request is deferred until the user presses continue in the dialog. The dialog
     * text comes from getRationaleMessage(true) whatever showRationale holds.
     */
    private fun showBluetoothRequestPermissionMessage(showRationale: Boolean, forType: LibraryGeneralHelperPermissionType) {
        val continueAction = {
            onRequestPermission(showRationale, forType)
        }
        this.context?.let {
            BluetoothHelper.showContinueDialog(
                reasonWhy = getRationaleMessage(true),
                theFragment = this,
                context = it,
                continueAction
            )
        }
    }

    /**
     * The argument is ignored, and the same text is always returned.
     */
    private fun getRationaleMessage(rationale: Boolean) : String {
        return "Trip Logbook needs permission to detect your connected vehicle via Bluetooth."
    }

    /**
     * The options carry the type, true, and the rationale flag from the dialog that led here.
     */
    private fun onRequestPermission(showRationale: Boolean, forType: LibraryGeneralHelperPermissionType) {
        val options = PermissionOptions(forType, true, showRationale)
        activity?.let {
            PermissionHelper.requestPermission(it, forType, options, this, permissionLauncher)
        }
    }

    /**
     * A problem reported by the permission library is only logged through the model; the user sees
     * nothing.
     */
    override fun onRequestError(forType: LibraryGeneralHelperPermissionType) {
        viewModel?.logRecord(
            "Permissions",
            "onLibraryGeneralHelperPermissionsProblemWithImplementation",
            "Problem With Implementation with permission for type: ${forType.typeName}",
            true,
            true
        )
    }

    /**
     * A blocked permission and a still-denied permission both end in the same unauthorized
     * message.
     */
    override fun onPermissionBlocked(forType: LibraryGeneralHelperPermissionType) {
        showUnauthorizedMessage()
    }

    override fun onPermissionGranted(forType: LibraryGeneralHelperPermissionType) {
        // Any grant goes back through checkBluetoothState, which asks for the next missing
        // permission or starts scanning.
        checkBluetoothState()
    }

    override fun onPermissionStillDenied(forType: LibraryGeneralHelperPermissionType) {
        showUnauthorizedMessage()
    }

    /**
     * The also block runs even when context is null, so the model's error message is set even if
     * no dialog can be shown.
     */
    private fun showUnauthorizedMessage() {
        this.context?.let { context ->
            BluetoothHelper.showBTMessage(
                whyWeNeedAuthorization = "We need permission to scan for your vehicle.",
                fragment = this,
                context = context
            )
        }.also {
            viewModel?.showErrorMessage(
                withShortMessage = "Unauthorized",
                andLongMessageIfWeDoNotHaveData = "We need authorization to access Bluetooth before we can scan for connections.  Ensure Trip Logbook has Bluetooth Permission. Then come back and refresh."
            )
        }
    }

    /**
     * A null view model counts as NotSupported, so only the error branch can run. Each branch
     * either reports an error, asks for one permission and returns, or starts scanning.
     */
    private fun checkBluetoothState() {
        when (viewModel?.state() ?: LibraryBluetoothBluetoothState.NotSupported) {
            LibraryBluetoothBluetoothState.NotSupported -> {
                viewModel?.showErrorMessage("Bluetooth Not Supported", "Bluetooth is not supported on this device.")
            }
            // Besides the error text, a dialog is shown, but scanning does not start; the user has
            // to refresh once Bluetooth is on.
            LibraryBluetoothBluetoothState.NotEnabled -> {
                viewModel?.showErrorMessage("Bluetooth OFF", "Switch your Bluetooth ON under 'SETTINGS'.  Then come back and refresh.")
                context?.let {
                    BluetoothHelper.showBluetoothOffMessage(this, it)
                }
            }
            LibraryBluetoothBluetoothState.Enabled -> {
                activity?.let {
                    // On API 31 and higher, BluetoothConnect is checked before Bluetooth. If
                    // neither is granted, the first pass asks for BluetoothConnect, its grant
                    // re-enters here and asks for Bluetooth, and a second grant reaches
                    // startScanning.
                    if (DeviceHelper.isApi31OrHigher()) {
                        if (!PermissionHelper.isGranted(LibraryGeneralHelperPermissionType.BluetoothConnect, it)) {
                            showBluetoothRequestPermissionMessage(
                                false,
                                LibraryGeneralHelperPermissionType.BluetoothConnect
                            )
                            return
                        }
                        if (!PermissionHelper.isGranted(LibraryGeneralHelperPermissionType.Bluetooth, it)) {
                            showBluetoothRequestPermissionMessage(
                                false,
                                LibraryGeneralHelperPermissionType.Bluetooth
                            )
                            return
                        }

                        viewModel?.startScanning()
                    } else {
                        if (!PermissionHelper.isGranted(LibraryGeneralHelperPermissionType.Bluetooth, it)) {
                            showBluetoothRequestPermissionMessage(
                                false,
                                LibraryGeneralHelperPermissionType.Bluetooth
                            )
                            return
                        }

                        viewModel?.startScanning()
                    }
                }
            }
            // An Unknown state only shows a message and does not try to scan.
            LibraryBluetoothBluetoothState.Unknown -> {
                viewModel?.showErrorMessage("Bluetooth State is Unknown", "Not sure if Bluetooth is supported on this device.")
            }
        }
    }

    /**
     * Clearing the bindings stops the fragment from holding views after they are destroyed; any
     * later use of binding or bindingSheet throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        _bindingSheet = null
    }
}
