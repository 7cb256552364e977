/*
 * Shows a filter form for trip logs and hands the chosen filter back to the previous screen as a
 * navigation result. The fragment builds its view model through a saved-state factory, seeds it
 * from navigation arguments and binds it to the layout. From then on the view model drives the
 * screen through one-shot events that open date pickers and list popups or close the screen. Live
 * lists of trip types, places, confirmation statuses and fuel or maintenance options are copied
 * into local lists that the popups read, and each popup choice is written back to the view model.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.TripLogsSearchFilterBinding
import app.device.DeviceHelper
import app.event.EventObserver
import results.FragmentResultHelper
import app.listpopup.ListPopupHelper
import app.model2.ViewHierarchy
import app.model2.FuelMaintenanceFilterOption
import app.model2.LocalDateComponents
import app.model2.TripConfirmationStatus
import app.picker.DateTimePicker
import app.picker.PickerListener
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarydialogs.LibraryDialogsConstants
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsSearchFilterViewModel

class FragmentTripLogsSearchFilter : FragmentBoilerplateWithAddEdit(), PickerListener {

    private var _binding: TripLogsSearchFilterBinding? = null
    /**
     * Throws if read before onCreateView sets the backing field or after onDestroyView clears it,
     * so every access below must fall within the view lifecycle.
     */
    private val binding: TripLogsSearchFilterBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    private val logTag: String? = FragmentTripLogsSearchFilter::class.simpleName

    /**
     * Holds the field (From or To) that the open picker edits, so that both picker callbacks
     * update the right one. The date-picker event observer sets it before showDatePicker runs, and
     * it keeps that value until the next event.
     */
    private var selectedDateField: FragmentTripLogsSearchFilterViewModel.EnumInputFieldForDate? = null

    /**
     * Created on first use; if the fragment has no activity at that moment the lazy value is null
     * and stays cached as null.
     */
    private val dateTimeHelper by lazy {
        activity?.let {
            DateTimePicker(it)
        }
    }

    /**
     * Posts a true flag under its key before popping, so the previous destination can see that
     * this screen closed. It runs both on the done event and after a filter result.
     */
    private fun closeView() {
        FragmentResultHelper.setNavigationResult(this, "keyTripLogsInternalOpenViewIsNowClosed", true)
        findNavController().popBackStack()
    }

    /**
     * Does nothing when no field was recorded, because the view model needs to know which field to
     * restore.
     */
    override fun onPickerCancelled() {
        selectedDateField?.let {
            filterViewModel?.onDatePickerCancelled(it)
        }
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        selectedDateField?.let {
            filterViewModel?.onDateSet(it, year, month, day)
        }
    }

    /**
     * Popups read these lists, so a popup opened before the matching live data emits gets an empty
     * list.
     */
    private var tripTypes: ArrayList<TripType> = ArrayList()
    private var places: ArrayList<Place> = ArrayList()
    private var confirmationStatuses: ArrayList<TripConfirmationStatus> = ArrayList()
    private var fuelMaintenanceItems = ArrayList<FuelMaintenanceFilterOption>()

    private fun showDatePicker(
        fromDate: LocalDateComponents?,
        toDate: LocalDateComponents?
    ) {
        filterViewModel?.hideKeyboard()

        val nowMillis: Long = DeviceHelper.currentLocalMillis()

        var minDateMillis: Long? = null
        var title: String = ""

        // For From, no minimum is set and the stored start date is preselected; with no start date
        // the picker keeps whatever date it last held. For To, a stored start date becomes the
        // minimum, e.g. From = year Y, month M, day D gives minDateMillis = localDateMillis(Y, M,
        // D), and the stored end date is preselected or the picker resets to now.
        when (selectedDateField) {

            FragmentTripLogsSearchFilterViewModel.EnumInputFieldForDate.From -> {
                title = "EARLIEST"
                fromDate?.let {
                    dateTimeHelper?.setDate(it.year, it.month, it.day)
                }
            }

            FragmentTripLogsSearchFilterViewModel.EnumInputFieldForDate.To -> {
                title = "LATEST"
                // the latest date cannot be before the earliest one
                fromDate?.let {
                    minDateMillis = DeviceHelper.localDateMillis(it.year, it.month, it.day)
                }

                toDate?.let {
                    dateTimeHelper?.setDate(it.year, it.month, it.day)
                } ?: dateTimeHelper?.resetToNow()

            }

            else -> {}
        }


        // dates after today cannot be chosen
        dateTimeHelper?.showDatePicker(
            LibraryDialogsConstants.EnumDatePickerStyle.MaterialDesign,
            minDateMillis,
            nowMillis,
            "CHOOSE",
            title,
            this,
            false
        )
    }

    /**
     * Adds the search text field to the validator fields set up by the base class.
     */
    override fun initFieldValidator() {
        super.initFieldValidator()
        addFields(
            binding.layoutSearchTextEditText
        )
    }

    /**
     * A safe-typed cast of the base view model; a non-null view model of another type would throw
     * ClassCastException.
     */
    private val filterViewModel: FragmentTripLogsSearchFilterViewModel?
        get() = viewModel as FragmentTripLogsSearchFilterViewModel?

    override fun hasUnsavedChanges(): Boolean {
        // Reports no unsaved changes, whatever the form holds.
        return false
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // With no arguments bundle, the view model is not initialised with a filter or vehicle
        // name.
        arguments?.let {
            val args: TripLogsSearchFilterArgs = TripLogsSearchFilterArgs.fromBundle(it)
            filterViewModel?.initWithArguments(args.filter, args.vehicleName)
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Null when the fragment has no activity, and that null is still passed to setViewModel.
        val viewModel: FragmentTripLogsSearchFilterViewModel? =
            activity?.let {
                ViewModelProvider(
                    this,
                    SavedStateCreatorFactory(
                        { FragmentTripLogsSearchFilterViewModel(it.application) },
                        this,
                        null
                    )
                )[FragmentTripLogsSearchFilterViewModel::class.java]
            }

        setViewModel(viewModel)
        setupParentViewModel()

        binding.setFilterViewModel(filterViewModel)

        filterViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            closeView()
        })

        // The event carries a pair: the target field, then a pair of the current from and to
        // dates.
        filterViewModel?.getShowDatePickerLive()?.observe(viewLifecycleOwner, EventObserver { eventData ->
            selectedDateField = eventData.first
            val dates = eventData.second
            val fromDate = dates.first
            val toDate = dates.second
            showDatePicker(
                fromDate = fromDate,
                toDate = toDate,
            )
        })

        filterViewModel?.getTripTypesLive()?.observe(viewLifecycleOwner) {
            // Clearing and refilling keeps the same list instance that any popup was given.
            tripTypes.clear()
            tripTypes.addAll(it)
        }

        filterViewModel?.getConfirmationStatusesLive()?.observe(viewLifecycleOwner) {
            confirmationStatuses.clear()
            confirmationStatuses.addAll(it)
        }


        filterViewModel?.getFuelMaintenanceItemsLive()?.observe(viewLifecycleOwner) {
            fuelMaintenanceItems.clear()
            fuelMaintenanceItems.addAll(it)

        }

        filterViewModel?.getPlacesLive()?.observe(viewLifecycleOwner) {
            places.clear()
            places.addAll(it)
        }

        filterViewModel?.getShowFilterPopupLive()?.observe(viewLifecycleOwner, EventObserver { popup ->
            when (popup) {
                FragmentTripLogsSearchFilterViewModel.FilterPopup.TripType -> popupTripTypeShow()
                FragmentTripLogsSearchFilterViewModel.FilterPopup.Place -> popupPlacesShow()
                FragmentTripLogsSearchFilterViewModel.FilterPopup.ConfirmationStatus -> popupConfirmationStatusShow()
                FragmentTripLogsSearchFilterViewModel.FilterPopup.FuelMaintenance -> popupFuelMaintenanceShow()
                else -> {}
            }
        })

        // The refresh event is consumed with no action.
        filterViewModel?.getRefreshEventLive()?.observe(viewLifecycleOwner, EventObserver<Boolean> {

        })


        // A non-null filter is posted as the result before closing. A null value still closes the
        // screen but posts no filter.
        filterViewModel?.getFilterResultLive()?.observe(viewLifecycleOwner) {
            filterViewModel?.hideKeyboard()
            it?.let { newFilter ->
                FragmentResultHelper.setNavigationResult(this, "keyTripLogsFilterSearch", newFilter)
            }
            closeView()
        }


    }

    private fun popupFuelMaintenanceShow() {
        filterViewModel?.hideKeyboard()
        ListPopupHelper.showListPopupFromFragment(
            this,
            fuelMaintenanceItems,
            binding.fuelMaintenanceValue,
            ::fuelMaintenanceChosen,
            viewLifecycleOwner
        )
    }

    private fun popupPlacesShow() {
        filterViewModel?.hideKeyboard()
        ListPopupHelper.showListPopupFromFragment(
            this,
            places,
            binding.placeValue,
            ::placeChosen,
            viewLifecycleOwner
        )
    }

    private fun popupTripTypeShow() {
        filterViewModel?.hideKeyboard()
        ListPopupHelper.showListPopupFromFragment(
            this,
            tripTypes,
            binding.tripTypeValue,
            ::tripTypeChosen,
            viewLifecycleOwner
        )
    }

    private fun popupConfirmationStatusShow() {
        filterViewModel?.hideKeyboard()
        ListPopupHelper.showListPopupFromFragment(
            this,
            confirmationStatuses,
            binding.confirmedValue,
            ::confirmationStatusChosen,
            viewLifecycleOwner
        )
    }

    private fun fuelMaintenanceChosen(item: Any, position: Int) {
        // An item of any other type falls back to the default option.
        val option = item as? FuelMaintenanceFilterOption ?: FuelMaintenanceFilterOption.defaultValue()
        filterViewModel?.setFuelMaintenance(option)
    }

    private fun placeChosen(item: Any, position: Int) {
        // A non-Place item and the "AllPlaces" entry both set the place id to null.
        val it = item as? Place
        filterViewModel?.setPlaceId(
            it?.takeIf { place ->
                place.placeId != "AllPlaces"
            }?.placeId
        )
    }

    private fun tripTypeChosen(item: Any, position: Int) {
        // A non-TripType item and the entry with id -10 both set the trip type id to null.
        val it = item as? TripType
        filterViewModel?.setTripTypeId(
            it?.takeIf { tripType ->
                tripType.tripTypeId != -10
            }?.tripTypeId
        )
    }

    private fun confirmationStatusChosen(item: Any, position: Int) {
        // An item of any other type falls back to the default status.
        val status = item as? TripConfirmationStatus ?: TripConfirmationStatus.defaultValue()
        filterViewModel?.setConfirmationStatus(status)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the outer hierarchy, and this layout is inflated and attached into
        // its view group. If that group is null, no binding is created and any later binding
        // access throws.
        val partialBinding: ViewHierarchy =
            super.createViewHierarchy(inflater, container, savedInstanceState)

        partialBinding.viewGroup?.let {
            _binding = DataBindingUtil.inflate<TripLogsSearchFilterBinding>(
                inflater,
                R.layout.fragment_trip_logs_search_filter,
                it,
                true,
            )

            binding.lifecycleOwner = viewLifecycleOwner
            // Lets clickable spans in these text views respond to taps.
            binding.dateFromLabel.movementMethod = LinkMovementMethod.getInstance()
            binding.tripTypeValue.movementMethod = LinkMovementMethod.getInstance()
            binding.placeValue.movementMethod = LinkMovementMethod.getInstance()
            binding.confirmedValue.movementMethod = LinkMovementMethod.getInstance()
            binding.fuelMaintenanceValue.movementMethod = LinkMovementMethod.getInstance()
        }
        return partialBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not outlive the view.
        _binding = null
    }
}
