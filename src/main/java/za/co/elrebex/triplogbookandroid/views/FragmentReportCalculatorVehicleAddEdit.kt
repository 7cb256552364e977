/*
 * Runs one page of a report calculator, where the user picks a vehicle and, when the view model
 * says they apply, gives its ownership (own or lease), cost price and purchase date. The page's
 * delegate supplies the current vehicle, the calculation items and the report identifier. The view
 * model holds the entered values and the flags for which inputs show. The fragment checks those
 * inputs with its field validator and turns them into report rows, rate parameters and a
 * VehicleFinancialInfoGlobal. Every method that reads binding needs the view: binding exists only
 * from onCreateView until onDestroyView, and reading it outside that window throws.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.model2.CalculationParameter
import app.model2.CalculationReportItem
import app.model2.CalculationReportSection
import app.model2.VehicleFinancialInfoGlobal
import app.databinding2.VehicleAddEditBinding2
import app.device.DeviceHelper
import app.event.EventObserver
import app.listpopup.ListPopupHelper
import app.picker.DateTimePicker
import app.picker.PickerListener
import app.picker.showDatePicker
import app.util.SavedStateCreatorFactory
import java.util.Locale
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.brivevo.librarydialogs.LibraryDialogsConstants
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialInformationSource
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorVehicleAddEditViewModel

/**
 * Being a PickerListener lets the date picker opened by showDatePickerDialog hand the chosen date
 * back through onDateSelected.
 */
class FragmentReportCalculatorVehicleAddEdit : FragmentReportCalculatorPageChild(), PickerListener {
    
    /**
     * Built from the activity on first use. Because lazy caches its result, a first read with no
     * activity leaves this null for the fragment's whole life.
     */
    private val dateTimeHelper: DateTimePicker? by lazy {
        activity?.let {
            DateTimePicker(it)
        }
    }
    
    private var _binding: VehicleAddEditBinding2? = null
    
    /**
     * Casts the base class's viewModel. It is null when that is null, and the cast throws
     * ClassCastException if it holds another type.
     */
    val vehicleViewModel: FragmentReportCalculatorVehicleAddEditViewModel?
        get() {
            return viewModel as FragmentReportCalculatorVehicleAddEditViewModel?
        }
    
    private val binding:  VehicleAddEditBinding2
        // This property is only valid between onCreateView and
        // onDestroyView.
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    
    override fun getDebugName(): String
        {
            return screenName
        }
    private val tagName = FragmentReportCalculatorVehicleAddEdit::class.simpleName
    private val screenName = "FragmentReportCalculatorVehicleAddEdit"
    /**
     * Copied to the delegate's selectedIndex each time isEnabled passes.
     */
    var passedIndex = 0
    /**
     * Only its title is used, handed to the view model in onPreSetup. It stays the default item
     * unless newInstance replaces it.
     */
    var reportItem: ReportItem = ReportItem.defaultItem()
    
    /**
     * Sets the delegate, index and report item straight on the new instance, before any lifecycle
     * method reads them.
     */
    companion object FACTORY {
        fun newInstance(
            passedInReportItem: ReportItem,
            passedIndex: Int,
            parentDelegate: FinancialInformationSource
        ): FragmentReportCalculatorVehicleAddEdit {
            val fragment = FragmentReportCalculatorVehicleAddEdit()
            fragment.delegate = parentDelegate
            fragment.passedIndex = passedIndex
            fragment.reportItem = passedInReportItem
            return fragment
        }
    }
    
    /**
     * Stores the vehicle in the view model, then asks the delegate for a saved report on that
     * vehicle. If there is one, the description is cleared and the ownership toggle, cost price
     * and purchase date are refilled from it. If not, all three are reset to empty. Either way the
     * delegate's selections are cleared afterwards.
     */
    private fun bindVehicle(vehicle: Vehicle) {
        this.vehicleViewModel?.vehicle = vehicle
        val selectedReport = this.delegate?.getReportForVehicle(vehicle)
        if (selectedReport != null) {
            this.vehicleViewModel?.reportItemDescription = null
            val vehicleOwnership = selectedReport.vehicleOwnershipType
            if (vehicleOwnership != null) {
                CalculationConstants.setOwnershipToggle(binding.layoutToggleOwnLease, vehicleOwnership)
            } else {
                CalculationConstants.setOwnershipToggle(binding.layoutToggleOwnLease, null)
            }
            this.vehicleViewModel?.setCostPrice(selectedReport.costPrice)
            this.vehicleViewModel?.setPurchaseDate(selectedReport.purchaseDate)
        } else {
            CalculationConstants.setOwnershipToggle(binding.layoutToggleOwnLease, null)
            this.vehicleViewModel?.setCostPrice(null)
            this.vehicleViewModel?.setPurchaseDate(null)
        }
        this.delegate?.clearSelections()
    }
    
    /**
     * The cast throws if the popup hands back anything but a Vehicle. The page is rebound only
     * when the delegate has no vehicle or the picked vehicleId differs, so picking the current
     * vehicle (say id 5 again) changes nothing and keeps entered values.
     */
    private fun vehicleItemSelected(selectedObject: Any, position: Int) {
        val vehicle = selectedObject as Vehicle
        val currentVehicle = this.delegate?.vehicle
        if (currentVehicle == null || currentVehicle.vehicleId != vehicle.vehicleId) {
            bindVehicle(vehicle)
            // The chosen vehicle's name is in its box before the box is checked
            binding.executePendingBindings()
            this.fieldValidator.validateField(binding.dropdownInput.theEditTextValidated)
        }
    }
    
    /**
     * Old validation errors are cleared before the list opens. The popup opens only when the
     * vehicle list is non-null, anchors to the dropdown's button, ends with the view lifecycle,
     * and reports a pick through vehicleItemSelected.
     */
    private fun vehiclePopupShow() {
        this.vehicleViewModel?.clearValidation()
        this.vehicleViewModel?.vehicleList?.let { list ->
            ListPopupHelper.showListPopupFromFragment(this, list, binding.dropdownInput.theButton, ::vehicleItemSelected, viewLifecycleOwner)
        }
    }
    
    /**
     * The field is revalidated right after storing the time, so its error shows or clears without
     * waiting for isEnabled.
     */
    override fun onDateSelected(timeInMillis: Long) {
        this.vehicleViewModel?.selectedDate = timeInMillis
        this.fieldValidator.validateField(binding.buttonInput.theEditTextValidated)
    }
    
    /**
     * The delegate's items and calculations go to the view model first, then the three input hints
     * are taken from their calculation labels. refresh runs last, so the view model updates its
     * fields with those sources already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val allItems = this.delegate?.allItems
        val calculations = this.delegate?.calculations
        this.vehicleViewModel?.setCalculationSources(allItems, calculations)
        binding.dropdownInput.setEditTextHint(
            CalculationConstants.getPropertyLabel(
                CalculationConstants.CalculationPropertyId.VehicleFinancialVehicle,
                calculations,
                allItems,
                null
            )
        )
        CalculationConstants.setupOwnershipToggle(binding.layoutToggleOwnLease)
        binding.inputLayout.hint = CalculationConstants.getPropertyLabel(
            CalculationConstants.CalculationPropertyId.VehicleFinancialCostPrice,
            calculations,
            allItems,
            null
        )
        binding.buttonInput.setEditTextHint(
            CalculationConstants.getPropertyLabel(
                CalculationConstants.CalculationPropertyId.VehicleFinancialPurchaseDate,
                calculations,
                allItems,
                null
            )
        )
        refresh()
    }
    
    /**
     * For each field that now applies, it sets the validation rule on that field's view, using the
     * lowercased label as the name shown in messages, and collects the view. Other field kinds map
     * to null and drop out. For example, [VehicleCostPrice, some other field] registers only
     * layoutCostPrice, and a list with neither known field registers nothing.
     */
    override fun onCalculationFieldsChanged(fields: List<FragmentReportCalculatorChildViewModel.EnumCalculationField>) {
        val calculations = this.delegate?.calculations
        val allItems = this.delegate?.allItems
        
        val fieldsToAdd = fields.mapNotNull {
            when (it) {
                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehicleCostPrice -> {
                    ProjectValidation.validateCostPrice(
                        textEdit = binding.layoutCostPrice,
                        fieldValidator = this.fieldValidator,
                        fieldName = CalculationConstants.getPropertyLabel(
                            propertyId = CalculationConstants.CalculationPropertyId.VehicleFinancialCostPriceShort,
                            calculations = calculations,
                            calculationItems = allItems
                        ).lowercase(Locale.ROOT)
                    )
                    
                    binding.layoutCostPrice
                }
                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehiclePurchaseDate -> {
                    ProjectValidation.validatePurchaseDate(
                        textEdit = binding.buttonInput.theEditTextValidated,
                        fieldValidator = this.fieldValidator,
                        fieldName = CalculationConstants.getPropertyLabel(
                            propertyId = CalculationConstants.CalculationPropertyId.VehicleFinancialPurchaseDate,
                            calculations = calculations,
                            calculationItems = allItems
                        ).lowercase(Locale.ROOT)
                    )
                    
                    binding.buttonInput.theEditTextValidated
                }
                else -> null
            }
        }
    
        if(fieldsToAdd.isNotEmpty()) {
            this.addField(*fieldsToAdd.toTypedArray())
        }
    }
    
    /**
     * Maps the same two field kinds to their views and unregisters them from the field validator.
     * The rules set in onCalculationFieldsChanged are left on the views.
     */
    override fun onIncomeFieldsChanged(fields: List<FragmentReportCalculatorChildViewModel.EnumCalculationField>) {
        val fieldsToRemove = fields.mapNotNull {
            when (it) {
                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehicleCostPrice -> {
                    binding.layoutCostPrice
                }
                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehiclePurchaseDate -> {
                    binding.buttonInput.theEditTextValidated
                }
                else -> null
            }
        }
    
        if(fieldsToRemove.isNotEmpty()) {
            this.removeField(*fieldsToRemove.toTypedArray())
        }
    }
    
    /**
     * A time of 0 means no date has been picked, so the picker keeps its own starting date. Any
     * other value preselects that date. There are no date limits, the dialog is not a bottom
     * sheet, and the result returns through onDateSelected. Nothing opens without an activity or a
     * picker.
     */
    private fun showDatePickerDialog(dateTime: Long) {
        if(this.activity != null) {
            dateTimeHelper?.let { dtPicker ->
                if (dateTime != 0L) {
                    dtPicker.setTimeInMillis(dateTime)
                }
                dtPicker.showDatePicker(
                    pickerStyle = LibraryDialogsConstants.EnumDatePickerStyle.MaterialDesign,
                    locale = null,
                    minDate = null,
                    maxDate = null,
                    title = null,
                    listener = this,
                    asBottomSheet = false
                )
            }
        }
    }
    
    /**
     * Passes the delegate's current vehicle, headers, items, calculations and report identifier to
     * the view model. Nothing happens while the view model is null.
     */
    override fun refresh() {
        this.vehicleViewModel?.let { viewModel ->
            viewModel.updateCalculationFields(
                vehicle = this.delegate?.vehicle,
                headers = this.delegate?.headers,
                allItems = this.delegate?.allItems,
                calculations = this.delegate?.calculations,
                identifier = this.delegate?.selectedIdentifier
            )
        }
    }
    
    /**
     * The view model is scoped to this fragment and built through SavedStateCreatorFactory.
     * Without an activity, baseViewModel is set to null. It is given to the binding so the layout
     * can bind to it. Each observer is tied to viewLifecycleOwner, so it stops when the view is
     * destroyed.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()
        this.baseViewModel = (activity?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory(
                    instance = {
                        FragmentReportCalculatorVehicleAddEditViewModel(it.application)
                    },
                    owner = this,
                    defaultArgs = null
                )
            ).get(FragmentReportCalculatorVehicleAddEditViewModel::class.java)
        })
        this.setupParentViewModel()
        binding.viewModel = this.vehicleViewModel
        
        // When the view model reports that it is done, the delegate refreshes.
        this.vehicleViewModel?.fragmentDoneLive?.observe(
            viewLifecycleOwner,
            EventObserver { _ ->
                this.delegate?.refresh()
            }
        )
        // Every handled state resets the vehicle hint. Only Loaded opens the popup on click:
        // Loading removes the click listener, and NoItemsToShow sets one that does nothing. The
        // field's error is cleared after any state, including unhandled ones.
        this.vehicleViewModel?.popupState?.observe(viewLifecycleOwner) {
            when (it) {
                LibraryDialogsListPopupDataState.Loading -> {
                    //Disable the field dropdown whilst there is no data to show
                    binding.dropdownInput.setEditTextHint(getString(R.string.fragment_reportcalculator_addvehicle_vehicle_hint))
                    binding.dropdownInput.setDropDownOnClickListener(null)
                }
                LibraryDialogsListPopupDataState.Loaded -> {
                    binding.dropdownInput.setEditTextHint(getString(R.string.fragment_reportcalculator_addvehicle_vehicle_hint))
                    binding.dropdownInput.setDropDownOnClickListener {
                        vehiclePopupShow()
                    }
                }
                LibraryDialogsListPopupDataState.NoItemsToShow -> {
                    binding.dropdownInput.setEditTextHint(getString(R.string.fragment_reportcalculator_addvehicle_vehicle_hint))
                    binding.dropdownInput.setDropDownOnClickListener {
                        //No vehicles to choose from
                    }
                }
                else -> {
                    //Do nothing
                }
            }
            binding.dropdownInput.theEditTextValidated.error = null
        }
        // A vehicle offered by the view model is applied only while the delegate has none, so it
        // never replaces a vehicle the user has already chosen. The position passed is always 0.
        this.vehicleViewModel?.selectedVehicle?.observe(
            viewLifecycleOwner,
            EventObserver { item ->
                if (this.delegate?.vehicle == null) {
                    vehicleItemSelected(item, 0)
                }
            }
        )
        
        // Each event carries a time in milliseconds that seeds the date picker.
        this.vehicleViewModel?.events?.observe(
            viewLifecycleOwner,
            EventObserver { time ->
                showDatePickerDialog(time)
            }
        )
    }
    
    /**
     * The base class builds the root view, and the page's layout is inflated and attached into its
     * viewGroup. If that viewGroup is null, _binding stays null and later binding reads throw
     * IllegalStateException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val originalRootView = super.createRootView(inflater, container, savedInstanceState)
        
        originalRootView.viewGroup?.let {
            // Layout holding the vehicle inputs of this page
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_calculator_vehicle_add_edit, it, true)
    
            binding.lifecycleOwner = viewLifecycleOwner
        }
        
        return originalRootView.root
    }
    
    /**
     * Only the cost price guidance is acted on: its value becomes the cost price hint, and a null
     * value removes the hint. All other fields are ignored here.
     */
    override fun onCalculationFieldChanged(
        field: FragmentReportCalculatorChildViewModel.EnumCalculationField,
        value: String?
    ) {
        when(field) {
            FragmentReportCalculatorChildViewModel.EnumCalculationField.VehicleCostPriceGuidance -> {
                binding.inputLayout.hint = value
            }
            else -> {
            
            }
        }
    }
    
    /**
     * The binding is dropped after super so that base cleanup can still reach it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    /**
     * Attaches the validation rule and message to the vehicle field, the one input registered in
     * initFieldValidator.
     */
    override fun attachListeners() {
        super.attachListeners()
        
        ProjectValidation.bindValidation(
            editText = binding.dropdownInput.theEditTextValidated,
            fieldValidator = this.fieldValidator,
            fieldMessage = getValidationMessage(ProjectValidation.EnumValidationFieldNames.ExportVehicle)
        )
    }
    
    /**
     * Checks run in order, and each runs only while the earlier ones passed. First a vehicle must
     * be set and its field free of errors. Next, if ownership is shown, one toggle button must be
     * checked, or the description is set to "<label> is required". Then the purchase date and cost
     * price are validated only when shown. For example, with a vehicle chosen, ownership shown and
     * nothing checked, the result is false and neither date nor price is validated. On success the
     * delegate's selectedIndex becomes passedIndex. On failure onValidationFailed gets an empty
     * map.
     */
    override fun isEnabled(): Boolean {
        var isValid: Boolean
        
        this.fieldValidator.validateField(binding.dropdownInput.theEditTextValidated)
        
        isValid = this.delegate?.vehicle != null && !binding.dropdownInput.theEditTextValidated.hasError
        
        val hasVehicleOwnership = this.vehicleViewModel?.hasVehicleOwnership?.value ?: false
        if(isValid && hasVehicleOwnership) {
            if(binding.layoutToggleOwnLease.checkedButtonId ==  View.NO_ID) {
                val label = CalculationConstants.getPropertyLabel(
                    propertyId = CalculationConstants.CalculationPropertyId.VehicleFinancialVehicleOwnership,
                    calculations = null,
                    calculationItems = null
                )
                this.vehicleViewModel?.reportItemDescription = "$label is required"
                isValid = false
            }
        }
        
        
        val hasPurchaseDate = this.vehicleViewModel?.hasPurchaseDate?.value ?: false
        if(isValid && hasPurchaseDate) {
            this.fieldValidator.validateField(binding.buttonInput.theEditTextValidated)
            isValid = !binding.buttonInput.theEditTextValidated.hasError
        }
        
        val hasCostPrice = this.vehicleViewModel?.hasCostPrice?.value ?: false
        if(isValid && hasCostPrice) {
            this.fieldValidator.validateField(binding.layoutCostPrice)
            isValid = !binding.layoutCostPrice.hasError
        }
        
        if(isValid) {
            this.delegate?.selectedIndex = this.passedIndex
        } else {
            onValidationFailed(emptyMap<TextInputEditTextValidated, String>())
        }
        return isValid
    }
    
    /**
     * The vehicle field is the one input registered from the start. Cost price and purchase date
     * are added or removed later as their fields apply.
     */
    override fun initFieldValidator() {
        super.initFieldValidator()
        this.addField(*arrayOf(binding.dropdownInput.theEditTextValidated))
    }
    
    /**
     * The report item's title goes to the view model.
     */
    override fun onPreSetup() {
        super.onPreSetup()
        this.vehicleViewModel?.applyReportItemDescription(this.reportItem.title)
    }
    
    /**
     * Returns one section, "InputValuesVehicle", with rows for the entered values, or null when
     * the delegate has no vehicle. Rows are added in order: the vehicle as "make (registration)",
     * then ownership, purchase date and cost price, each only when shown.
     */
    override fun getTrips(): List<CalculationReportSection>? {
        val vehicle = this.delegate?.vehicle ?: return null
        val allItems = this.delegate?.allItems
        val calculations = this.delegate?.calculations
        
        // The delegate's locale is used, or one resolved from the activity. The three identifiers
        // below override it with the library's default locale.
        var locale = this.delegate?.currentLocale ?: resolveLocale(activity)
        when (this.delegate?.selectedIdentifier) {
            ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
            ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed,
            ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                locale = LibraryThemeHelper.getDefaultLocale()
            }
            else -> {
            }
        }
        val vehicleFinancialItems = mutableListOf<CalculationReportItem>()
        vehicleFinancialItems.add(
            CalculationReportItem(
                CalculationConstants.CalculationCellReportItemType.Text,
                null,
                "Vehicle",
                null,
                null,
                "${vehicle.make} (${vehicle.registration})",
                false,
                false,
                null,
                null,
                null
            )
        )
        val hasVehicleOwnership = this.vehicleViewModel?.hasVehicleOwnership?.value ?: false
        if(hasVehicleOwnership) {
            val label = CalculationConstants.getPropertyLabel(
                propertyId = CalculationConstants.CalculationPropertyId.VehicleFinancialVehicleOwnership,
                calculations = calculations,
                calculationItems = allItems
            )
            // The toggle's second child stands for lease. Any other state, including no button
            // checked, is reported as "Own".
            val value = if(binding.layoutToggleOwnLease.checkedButtonId == binding.layoutToggleOwnLease.getChildAt(1).id) "Lease/Hire" else "Own"
            vehicleFinancialItems.add(
                element = CalculationReportItem(
                    CalculationConstants.CalculationCellReportItemType.Text,
                    "vehicleOwnership",
                    label,
                    null,
                    null,
                    value,
                    false,
                    false,
                    null,
                    null,
                    null
                )
            )
        }
    
        //Show the purchase date
        val hasPurchaseDate = this.vehicleViewModel?.hasPurchaseDate?.value ?: false
        // A shown purchase date with null or empty text adds no row.
        if (hasPurchaseDate) {
            val purchaseDateString = this.vehicleViewModel?.purchaseDateText?.value
            if (!purchaseDateString.isNullOrEmpty()) {
                vehicleFinancialItems.add(
                    element = CalculationReportItem(
                        CalculationConstants.CalculationCellReportItemType.Text,
                        null,
                        CalculationConstants.getPropertyLabel(
                            propertyId = CalculationConstants.CalculationPropertyId.VehicleFinancialPurchaseDate,
                            calculations = calculations,
                            calculationItems = allItems
                        ),
                        null,
                        null,
                        purchaseDateString,
                        false,
                        false,
                        null,
                        null,
                        null
                    )
                )
            }
        }
        
        //Show the cost price
        val hasCostPrice = this.vehicleViewModel?.hasCostPrice?.value ?: false
        if (hasCostPrice) {
            val costPriceString = this.vehicleViewModel?.costPriceText?.value
            val costPrice = costPriceString?.toDouble()?.let { LibraryThemeHelper.roundTo(it, 2) } ?: 0.0
            vehicleFinancialItems.add(
                element = CalculationReportItem(
                    CalculationConstants.CalculationCellReportItemType.Text,
                    null,
                    CalculationConstants.getPropertyLabel(
                        propertyId = CalculationConstants.CalculationPropertyId.VehicleFinancialCostPrice,
                        calculations = calculations,
                        calculationItems = allItems
                    ),
                    null,
                    null,
                    LibraryThemeHelper.formatNumber(costPrice, 2, ' ', locale),
                    false,
                    false,
                    null,
                    null,
                    null
                )
            )
        }
        
        return listOf(
            CalculationReportSection(
                identifier = "InputValuesVehicle",
                label = "",
                items = vehicleFinancialItems
            )
        )
    }
    
    /**
     * Reads _binding directly instead of binding, so it also works with no view and then reports
     * "OWN". With a view, "LEASE" is returned only when the second toggle child is checked.
     */
    override fun getRateItems(): List<CalculationParameter> {
        val currentBinding = _binding
        val ownership = when(currentBinding != null && currentBinding.layoutToggleOwnLease.checkedButtonId == currentBinding.layoutToggleOwnLease.getChildAt(1).id) {
            true -> "LEASE"
            false -> "OWN"
        }
        
        return mutableListOf(
            CalculationParameter(
                parameterKey = "ownershipKey",
                parameterValue = ownership
            )
        )
    }
    
    fun buildCalculationInput(): VehicleFinancialInfoGlobal? {
        val vehicle = this.delegate?.vehicle ?: return null
        val ownership = CalculationConstants.getOwnershipToggleValue(binding.layoutToggleOwnLease)
        val costPrice = this.vehicleViewModel?.costPriceText?.value?.let {
            LibraryThemeHelper.roundTo(it.toDouble(), 2)
        }
        val purchaseDate = this.vehicleViewModel?.purchaseDateText?.value?.let { dateString ->
            when(dateString.isNotEmpty()) {
                true -> {
                    DeviceHelper.parseDayMonthYear(dateString)
                }
                false -> null
            }
        }
        
        return VehicleFinancialInfoGlobal(
            vehicleId = vehicle.vehicleId,
            vehicleDescription = vehicle.displayName,
            vehicleOwnershipType = ownership,
            costPrice = costPrice,
            purchaseDate = purchaseDate
        )
    }

    /** The vehicle page's input, as the calculator takes it when the page is left. */
    fun buildVehicleDetails(): VehicleFinancialInfoGlobal? = buildCalculationInput()
}
