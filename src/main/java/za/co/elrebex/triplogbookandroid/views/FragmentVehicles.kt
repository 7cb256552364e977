/*
 * Shows the vehicle list and turns events from its view model into navigation. The view model is
 * created through a saved-state factory, bound to the data-bound layout, and given the three
 * activity-result launchers so it can start those flows itself. Its item LiveData fills a
 * VehiclesAdapter, while event LiveData picks a destination: vehicle add/edit, place add/edit, an
 * FAQ entry or the report calculator. For the add/edit screens, inputs go through shared
 * communication objects rather than navigation arguments, so they are written before navigate is
 * called.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import adapters.VehiclesAdapter
import app.databinding2.VehiclesBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.ui.library.BaseListAdapter
import app.location2.LocationSettingsResolver
import navigation.TLBPlaceSelection
import navigation.ReportCalculatorArgs
import permissions.RequestPermissionsContract
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumPlaceAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.communication.EnumVehicleAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel

class FragmentVehicles : FragmentBoilerplateWithRecyclerView() {

    private var _binding: VehiclesBinding? = null

    /**
     * Throws IllegalStateException whenever _binding is null: before onCreateView inflates, after
     * onDestroyView, or for good if the base hierarchy had no viewGroup.
     */
    private val binding: VehiclesBinding
        get() = _binding ?: error("Trying to access the binding outside of the view lifecycle.")

    /**
     * A null base model stays null, but a non-null model of another type makes this cast throw
     * ClassCastException.
     */
    override val viewModel: FragmentVehiclesViewModel?
        get() = baseViewModel as FragmentVehiclesViewModel?

    override val fragmentTag: String? = FragmentVehicles::class.simpleName

    private val placeAddEditCommunication = CommunicationFragmentPlaceAddEdit.instance
    private val vehicleAddEditCommunication = CommunicationFragmentVehicleAddEdit.instance

    /**
     * The launchers are property initializers, so they are registered during construction, as the
     * Activity Result API requires. This one ignores the returned data and only signals the view
     * model that the launched activity returned.
     */
    private val refreshLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel?.onSetupManagerSettingResult()
    }
    /**
     * The permission outcome is dropped unless location access is on.
     */
    private val permissionLauncher = this.registerForActivityResult(RequestPermissionsContract()) {
        if (viewModel?.getIsLocationAccessOn() == true) {
            viewModel?.onPermissionResult(it)
        }
    }
    /**
     * Resolution results are discarded while automatic logging is off.
     */
    private val pickerLauncher = this.registerForActivityResult(LocationSettingsResolver.createResultContract()!!) {
        if (viewModel?.getIsAutomaticLoggingOn() == true) {
            viewModel?.onSetupActivityResult(it)
        }
    }

    /**
     * Gives null, so no adapter, until a view model is set.
     */
    override fun createDefaultAdapter(): BaseListAdapter? = viewModel?.let { VehiclesAdapter(it) }

    override fun onSetupListeners() {
        super.onSetupListeners()

        viewModel?.registerLaunchers(this, permissionLauncher, refreshLauncher, pickerLauncher)
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // A fragment-scoped ViewModelProvider reuses an existing instance and calls the factory
        // only when none exists. If the activity is null, null is set and every viewModel?. call
        // below does nothing.
        setViewModel(
            activity?.let { ViewModelProvider(
                this,
                SavedStateCreatorFactory({ FragmentVehiclesViewModel(it.application) }, this, null)
            )[FragmentVehiclesViewModel::class.java] }
        )
        setupParentViewModel()

        // Needs the binding from onCreateView, or the getter throws here.
        binding.setViewModel(viewModel)

        // The cast expects the adapter from createDefaultAdapter; loading is marked finished only
        // after the list is submitted.
        viewModel?.getItems()?.observe(viewLifecycleOwner, Observer {

            (recyclerView.adapter as VehiclesAdapter).submitItems(it)

            viewModel?.finishLoading()

        })

        viewModel?.faqLive?.observe(viewLifecycleOwner, EventObserver { faqIdentifier ->

            navigateToFaq(faqIdentifier)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)

        if (viewHierarchy.viewGroup != null) {

            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicles, viewHierarchy.viewGroup, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }

        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSetupNavigation() {
        super.onSetupNavigation()

        // The pair holds the vehicle, with null meaning a new one, and the requirements flag.
        viewModel?.getEditVehicleFragmentNavigateLive()?.observe(viewLifecycleOwner, EventObserver {

            navigateToVehicleAddEdit(it.first, it.second)
        })

        viewModel?.getAddEditVehicleObserverLive()?.observe(viewLifecycleOwner, EventObserver {
            // The result is not used here
        })

        viewModel?.trackingAccuracyLive?.observe(viewLifecycleOwner, EventObserver {

            navigateToPlaceAddEdit(it)
        })

        viewModel?.getAddEditPlaceObserverLive()?.observe(viewLifecycleOwner, EventObserver {
            // The result is not used here
        })

        viewModel?.vehicleSettingsLive?.observe(viewLifecycleOwner, EventObserver {

            navigateToReportCalculator(it)
        })
    }

    private fun navigateToPlaceAddEdit(placeSelection: TLBPlaceSelection) {

        // Pops back to this fragment first, then writes the shared place settings tagged TripLogs,
        // so the navigate below starts from the vehicle list.
        popBackStackToRoot()

        placeAddEditCommunication.configure(
            placeSelection.place,
            placeSelection.latitude,
            placeSelection.longitude,
            placeSelection.name,
            placeSelection.isFavourite,
            placeSelection.isNewPlace,
            EnumPlaceAddEditCalledFromProcess.TripLogs
        )

        // With no view, the shared settings remain written but no navigation happens.
        view?.let {

            val action = VehicleNavigationDirections.vehicleDefault()

            it.findNavController().navigate(action)
        }
    }

    private fun popBackStackToRoot() {

        view?.let {

            val navController = it.findNavController()
            // With inclusive set to false, fragmentVehicles stays and everything above it is
            // removed; if it is not on the back stack, nothing is popped.
            navController.popBackStack(R.id.fragmentVehicles, false)
        }
    }

    private fun navigateToVehicleAddEdit(vehicle: Vehicle?, requirements: Boolean) {

        // For example, a null vehicle gives addNew true, and any vehicle gives false.
        val addNew = vehicle == null

        popBackStackToRoot()

        vehicleAddEditCommunication.setVehicleAddEditFields(
            addNew,
            vehicle,
            requirements,
            EnumVehicleAddEditCalledFromProcess.Vehicles,
            false)

        view?.let {

            val action = VehicleNavigationDirections.vehicleSecondary()
            it.findNavController().navigate(action)
        }
    }

    private fun navigateToFaq(faqItemIdentifier: ProjectConstants.EnumFAQItemIdentifier) {

        view?.let {

            val action = VehicleNavigationDirections.faqDetail(faqItemIdentifier, null)
            it.findNavController().navigate(action)
        }
    }

    private fun navigateToReportCalculator(args: ReportCalculatorArgs) {

        view?.let {

            // Each nullable list becomes an array, or stays null: a list of two years becomes a
            // two-element array.
            val action = VehicleNavigationDirections.vehicleFinInfo(
                passedInVehicleId = args.vehicleId,
                passedInLimitTabsToFinancialYears = args.allYears?.toTypedArray(),
                passedInSelectFinancialYear = args.selectedYear,
                passedInGuidancePerFinancialYear = args.guidances?.toTypedArray(),
                passedInCalcFieldsExtReq = args.requirements?.toTypedArray()
            )

            it.findNavController().navigate(action)
        }
    }
}
