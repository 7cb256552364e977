/*
 * Edits a vehicle's yearly financial figures, one tab per financial year, and saves them through
 * the view model. The view model drives most of the form through one-shot events: which fields to
 * validate or drop, which values and sources to show, and when to open a date picker or close. The
 * fragment answers by adding or removing fields in the base validator and updating toggles and
 * hints. updateCalculations copies every visible input back into view-model properties. It runs
 * before a save in onValidationPassed and before a tab switch in onTabViewClicked, so the view
 * model always computes from current input. Scroll handling pins the tab strip to the top once the
 * user scrolls past its resting position.
 */
package za.co.elrebex.triplogbookandroid.views

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding2.FragmentVehicleFinancialInfoAddEditBinding
import datamodels.DateRange
import app.device.DeviceHelper
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.picker.DateTimePicker
import app.picker.PickerListener
import results.FragmentResultHelper
import za.co.brivevo.librarydialogs.LibraryDialogsConstants
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import app.validation3.validate
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleFinancialInfoAddEditViewModel

class FragmentVehicleFinancialInfoAddEdit : FragmentBoilerplateWithAddEdit(),
    PickerListener {
    /**
     * Called by the picker opened in showDatePicker. The form is flagged as changed before the new
     * date is stored.
     */
    override fun onTimeMillisChanged(newDateTimeMillis: Long) {
        viewModel?.setHasChanges()

        viewModel?.setSelectedDate(newDateTimeMillis)
    }

    /**
     * Adds the cost price rule with a lower-cased title taken from CalculationConstants.
     * validateFieldsFor can later replace it with a rule that uses the year-specific title.
     */
    override fun attachListeners() {
        super.attachListeners()

        val validator = getFieldValidator()

        val constraintsVehicleCostPrice = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.VehicleFinancialCostPrice, null, null, null).lowercase()
        ProjectValidation.addCostPriceValidation(binding.layoutCostPrice, validator, constraintsVehicleCostPrice)
    }

    /**
     * Set by onCreateView and cleared by onDestroyView. Outside that window, the binding getter
     * throws.
     */
    private var _binding: FragmentVehicleFinancialInfoAddEditBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override val viewModel: FragmentVehicleFinancialInfoAddEditViewModel?
        get() = baseViewModel as FragmentVehicleFinancialInfoAddEditViewModel?

    var validationEnabled: Boolean = true

    /**
     * Scrolling follows validationEnabled, a public flag that starts as true.
     */
    override fun isScrollEnabled(): Boolean
        = validationEnabled

    /**
     * Runs after the form passes validation. The ownership toggle is not a validated text field,
     * so it is checked by hand: NO_ID means no button is pressed. The inputs are copied into the
     * view model before saveFinancialInfo, so the save works from what is on screen.
     */
    override fun onValidationPassed() {
        viewModel?.clearErrorMessage()

        val ownershipRequired = viewModel?.isVehicleOwnershipRequired?.value ?: false
        if (ownershipRequired && binding.layoutToggleOwnLease.checkedButtonId == View.NO_ID) {
            val ownershipLabel = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.VehicleFinancialVehicleOwnership, null, null)
            viewModel?.showErrorMessage("$ownershipLabel is required")
        } else {
            updateCalculations()

            val vehicleOwnerShip = CalculationConstants.getSelectedOwnership(binding.layoutToggleOwnLease)
            viewModel?.saveFinancialInfo(vehicleOwnerShip)
        }
    }

    /**
     * Used only in the help deed text built by showHelpDialog.
     */
    private var screenTitle = FragmentVehicleFinancialInfoAddEdit::class.simpleName
    fun getScreenName(): String? {
        return screenTitle
    }

    /**
     * baseTopMargin is the tabs' resting offset inside layoutContent. Example: with baseTopMargin
     * 400, a scroll to y = 520 sets the holder margin to 520, so the tabs stay at the visible top
     * and lose their own 15dp gap. Scrolling back to y = 300 restores 400 and 15dp.
     * topMarginAdjusted makes sure that reset runs once, not on every scroll event below the
     * threshold.
     */
    override fun onScrollChanged(scrollView: View, x: Int, y: Int, oldX: Int, oldY: Int) {
        // Once the scroll passes the original tab position, the tabs follow the scroll so they stay visible at the top
        if (y >= baseTopMargin) {
            topMarginAdjusted = true
            val tabsHolderLayoutParams = _binding?.layoutTabsHolder?.layoutParams as? ConstraintLayout.LayoutParams
            if (tabsHolderLayoutParams != null) {
                _binding?.layoutContent?.id?.let { tabsHolderLayoutParams.topToTop = it }
            }
            tabsHolderLayoutParams?.topMargin = y

            _binding?.layoutTabsHolder?.requestLayout()

            val tabsLayoutParams = _binding?.layoutTabs?.layoutParams as? ConstraintLayout.LayoutParams
            tabsLayoutParams?.topMargin = 0

            _binding?.layoutTabs?.requestLayout()
        } else if (topMarginAdjusted) {
            topMarginAdjusted = false
            val tabsHolderLayoutParams = _binding?.layoutTabsHolder?.layoutParams as? ConstraintLayout.LayoutParams
            if (tabsHolderLayoutParams != null) {
                _binding?.layoutContent?.id?.let { tabsHolderLayoutParams.topToTop = it }
            }
            tabsHolderLayoutParams?.topMargin = baseTopMargin

            _binding?.layoutTabsHolder?.requestLayout()

            val tabsLayoutParams = _binding?.layoutTabs?.layoutParams as? ConstraintLayout.LayoutParams
            tabsLayoutParams?.topMargin = DeviceHelper.dpToPx(15)

            _binding?.layoutTabs?.requestLayout()
        }
    }

    //region Date picker
    private val dateTimeHelper by lazy { activity?.let { DateTimePicker(it) } }
    /**
     * In DateRange, 0 means "not set". An initialDate of 0 leaves the picker on its current date,
     * and a minDate or maxDate of 0 becomes no bound. Example: DateRange(0, X, 0) keeps the
     * current selection, with X as the earliest day and no latest day. Any exception is reported
     * to Crashlytics and swallowed, so a failed picker never closes the screen.
     */
    private fun showDatePicker(datePickerArguments: DateRange) {
        try {
            if (activity == null) return

            if (datePickerArguments.initialDate != 0L) {
                dateTimeHelper?.setSelectedDate(datePickerArguments.initialDate)
            }

            var minDate: Long? = null
            if (datePickerArguments.minDate != 0L) {
                minDate = datePickerArguments.minDate
            }
            var maxDate: Long? = null
            if (datePickerArguments.maxDate != 0L) {
                maxDate = datePickerArguments.maxDate
            }

            dateTimeHelper?.showDatePicker(LibraryDialogsConstants.EnumDatePickerStyle.MaterialDesign, minDate, maxDate, null, null, this, false)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
    //endregion

    private var topMarginAdjusted = false
    /**
     * Measured in the pre-draw callback of onCreateView. It stays 0 until the first draw.
     */
    private var baseTopMargin = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base layout must provide a container. Without one, _binding stays null and the
        // binding access in the pre-draw callback below throws.
        val objBaseLayout = super.createBaseLayout(inflater, container, savedInstanceState)

        if (objBaseLayout.container != null) {
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_financial_info_add_edit, objBaseLayout.container, true)

            binding.lifecycleOwner = viewLifecycleOwner
        }

        // Waits for layout so the tab anchor has real coordinates. The anchor's top, converted
        // into layoutContent coordinates, becomes the holder's resting margin and the threshold
        // used in onScrollChanged. z = 1000 draws the tabs over content they later float above.
        DeviceHelper.addPreDrawCallback(binding.layoutTabPositionView) {
            val rectangle = Rect()

            binding.layoutTabPositionView.getDrawingRect(rectangle)
            // Offset the coordinates relative to the content container
            binding.layoutContent.offsetDescendantRectToMyCoords(binding.layoutTabPositionView, rectangle)
            baseTopMargin = rectangle.top
            val tabsHolderLayoutParams = _binding?.layoutTabsHolder?.layoutParams as? ConstraintLayout.LayoutParams
            if (tabsHolderLayoutParams != null) {
                _binding?.layoutContent?.id?.let { tabsHolderLayoutParams.topToTop = it }
            }
            tabsHolderLayoutParams?.topMargin = baseTopMargin

            _binding?.layoutTabsHolder?.z = 1000f
            _binding?.layoutTabsHolder?.requestLayout()
        }

        // Must be set before the financialYears event builds tabs, because every tab view gets
        // this listener when it is created.
        tabClickListener = View.OnClickListener { onTabViewClicked(it) }

        setupTabListener()

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_help, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.btnMenuHelp) {
                    showHelpDialog()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)

        return objBaseLayout.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listeners are cleared along with the binding. The next onCreateView then builds a
        // new tab listener through setupTabListener and adds it to the new TabLayout.
        _binding = null
        tabClickListener = null
        tabListener = null
    }

    override fun initFieldValidator() {
        super.initFieldValidator()

        // Registers every input with the base validator up front. validateFieldsFor and
        // collectValidatedFields later add or remove fields as the view model requires.
        addFields(binding.layoutCostPrice,
            binding.layoutPurchaseDate.theEditTextValidated, binding.layoutDateStart.theEditTextValidated, binding.layoutDateEnd.theEditTextValidated,
            binding.layoutTotalDistance, binding.layoutBusinessDistance,
            binding.layoutTotalFuel, binding.layoutTotalRepair,
            binding.layoutLeastCost, binding.layoutInsurance, binding.layoutLicensing, binding.layoutInterest, binding.layoutFinanceCharges, binding.layoutOther)
    }

    /**
     * Handles a tap on a tab's custom view. The tab only changes if every visible input checked
     * here is valid. The checks run in order and stop at the first field with an error. Example: a
     * start-date error skips the end-date and cost checks and calls onValidationFailed with an
     * empty map. The view's tag must be an Int, or the cast throws.
     */
    private fun onTabViewClicked(view: View) {
        val tabIndex = view.tag as Int

        // Check if inputs are all valid
        var isInputValid = true
        if (viewModel?.isDateStartVisible?.value == true) {
            getFieldValidator().validate(binding.layoutDateStart.theEditTextValidated)
            isInputValid = !binding.layoutDateStart.theEditTextValidated.hasError
        }
        if (isInputValid && viewModel?.isDateEndVisible?.value == true) {
            getFieldValidator().validate(binding.layoutDateEnd.theEditTextValidated)
            isInputValid = !binding.layoutDateEnd.theEditTextValidated.hasError
        }
        if (isInputValid && viewModel?.isLeaseCostVisible?.value == true) {
            getFieldValidator().validate(binding.layoutLeastCost)
            isInputValid = !binding.layoutLeastCost.hasError
        }
        if (isInputValid && viewModel?.isFuelVisible?.value == true) {
            getFieldValidator().validate(binding.layoutTotalFuel)
            isInputValid = !binding.layoutTotalFuel.hasError
        }
        if (isInputValid && viewModel?.isRepairVisible?.value == true) {
            getFieldValidator().validate(binding.layoutTotalRepair)
            isInputValid = !binding.layoutTotalRepair.hasError
        }
        if (isInputValid && viewModel?.isInsuranceVisible?.value == true) {
            getFieldValidator().validate(binding.layoutInsurance)
            isInputValid = !binding.layoutInsurance.hasError
        }
        if (isInputValid && viewModel?.isLicensingVisible?.value == true) {
            getFieldValidator().validate(binding.layoutLicensing)
            isInputValid = !binding.layoutLicensing.hasError
        }
        if (isInputValid && viewModel?.isInterestVisible?.value == true) {
            getFieldValidator().validate(binding.layoutInterest)
            isInputValid = !binding.layoutInterest.hasError
        }
        if (isInputValid && viewModel?.isFinanceChargesVisible?.value == true) {
            getFieldValidator().validate(binding.layoutFinanceCharges)
            isInputValid = !binding.layoutFinanceCharges.hasError
        }
        if (isInputValid && viewModel?.isOtherVisible?.value == true) {
            getFieldValidator().validate(binding.layoutOther)
            isInputValid = !binding.layoutOther.hasError
        }

        if (!isInputValid) {
            this.onValidationFailed(mapOf())
        } else {
            // The current tab's inputs are pushed into the view model before the new tab is
            // selected, which then fires onYearSelected.
            this.updateCalculations()

            binding.layoutTabs.getTabAt(tabIndex)?.select()
        }
    }

    private var tabListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Builds the listener only once per view. It is attached only while a binding exists.
     */
    private fun setupTabListener() {
        if (tabListener == null) {
            tabListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // Resets the text colour only when the tab's custom view is a TextView.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val objContext = activity

                        if (objContext != null) {
                            val textView = tab.customView as? TextView
                            textView?.setTextColor(ContextCompat.getColor(objContext, R.color.colorFontHeading))
                        }
                    }
                }

                // Clears any error shown for the previous year and reports the new position as the
                // selected year. Nothing happens while the fragment has no activity.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val objContext = activity

                        if (objContext != null) {
                            viewModel?.clearErrorMessage()

                            val textView = tab.customView as? TextView

                            textView?.setTextColor(ContextCompat.getColor(objContext, R.color.colorWhite))

                            val selectedIndex = binding.layoutTabs.selectedTabPosition

                            viewModel?.onYearSelected(selectedIndex)
                        }
                    }
                }
            }
        }

        if (tabListener != null && _binding != null) {
            binding.layoutTabs.addOnTabSelectedListener(tabListener!!)
        }
    }
    private var tabClickListener: View.OnClickListener? = null

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Scoped to this fragment and built through SavedStateCreatorFactory. If activity is null,
        // objViewModel is null and every later viewModel?. call does nothing.
        val objViewModel = activity?.let { objContext ->
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentVehicleFinancialInfoAddEditViewModel(objContext.application) }, this, null))
                .get(FragmentVehicleFinancialInfoAddEditViewModel::class.java)
        }
        setViewModel(objViewModel)

        setupParentViewModel()

        // Must run after onCreateView, because binding throws before it.
        binding.setViewModel(viewModel)

        viewModel?.closeEvent?.observe(viewLifecycleOwner, EventObserver {
            closeAndNavigateBack()
        })

        // Rebuilds every tab from the year list. Tabs are added without selecting them, so the
        // listener does not fire once per tab. selectedYearIndex is read now. After the next draw,
        // that tab is selected, which fires onTabSelected and reports the year. An index past the
        // last tab makes getTabAt return null, and no tab is selected.
        viewModel?.financialYears?.observe(viewLifecycleOwner, EventObserver { objFinancialYears ->
            activity?.let { objContext ->
                binding.layoutTabs.tabMode = TabLayout.MODE_SCROLLABLE
                binding.layoutTabs.tabGravity = TabLayout.GRAVITY_FILL

                binding.layoutTabs.removeAllTabs()

                val selectedIndex = viewModel?.selectedYearIndex ?: 0
                objFinancialYears.forEachIndexed { index, financialYear ->
                    val tab = binding.layoutTabs.newTab()
                    val objTabViewTitle = CalculationConstants.createTabView(objContext, financialYear.title, index)
                    objTabViewTitle.setOnClickListener(tabClickListener)
                    tab.customView = objTabViewTitle

                    binding.layoutTabs.addTab(tab, index, false)
                }

                // Select the tab once the tab layout has been drawn
                DeviceHelper.addPreDrawCallback(binding.layoutTabs) {
                    binding.layoutTabs.getTabAt(selectedIndex)?.select()
                }
            }
        })

        // The second toggle child counts as index 1. Every other state counts as 0, including no
        // button checked. The toggle must have at least two children.
        viewModel?.ownershipChangedEvent?.observe(viewLifecycleOwner, EventObserver {
            val ownershipIndex = if (binding.layoutToggleOwnLease.checkedButtonId == binding.layoutToggleOwnLease.getChildAt(1).id) 1 else 0
            viewModel?.setOwnershipIndex(ownershipIndex)
        })

        viewModel?.propertyValueEvent?.observe(viewLifecycleOwner, EventObserver {
            applyPropertyValue(it)
        })

        viewModel?.propertyValuesEvent?.observe(viewLifecycleOwner, EventObserver {
            for (objValue in it) {
                applyPropertyValue(objValue)
            }
        })

        viewModel?.totalDistanceSourceChanged?.observe(viewLifecycleOwner, EventObserver {
            if (CalculationConstants.isManualSource(binding.layoutToggleTotalDistanceSource).not()) {
                val travelledDistanceTotal = viewModel?.totalDistanceText?.value
                val dblTravelledDistanceTotal =
                    if (travelledDistanceTotal.isNullOrEmpty()) null else
                        LibraryThemeHelper.roundTo(travelledDistanceTotal.toDouble(), 1)

                viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceTotalManual, dblTravelledDistanceTotal)
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.TravelledDistanceTotalSource, "Trips")

                ProjectValidation.lockField(binding.layoutTotalDistance)

                viewModel?.clearErrorMessage()
            } else {
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.TravelledDistanceTotalSource, "Change")

                ProjectValidation.unlockField(binding.layoutTotalDistance)
            }

            viewModel?.recalculateTotalDistance()

            getFieldValidator().validate(binding.layoutTotalDistance)
        })

        // Same flow as total distance, applied to the business distance field and its own
        // properties. The value keeps one decimal through roundTo.
        viewModel?.businessDistanceSourceChanged?.observe(viewLifecycleOwner, EventObserver {
            if (CalculationConstants.isManualSource(binding.layoutToggleBusinessDistanceSource).not()) {
                val travelledDistanceBusiness = viewModel?.businessDistanceText?.value
                val dblTravelledDistanceBusiness =
                    if (travelledDistanceBusiness.isNullOrEmpty()) null else
                        LibraryThemeHelper.roundTo(travelledDistanceBusiness.toDouble(), 1)

                viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessManual, dblTravelledDistanceBusiness)
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessSource, "Trips")

                ProjectValidation.lockField(binding.layoutBusinessDistance)

                viewModel?.clearErrorMessage()
            } else {
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessSource, "Change")

                ProjectValidation.unlockField(binding.layoutBusinessDistance)
            }

            viewModel?.recalculateBusinessDistance()

            getFieldValidator().validate(binding.layoutBusinessDistance)
        })

        // Same flow as the distance handlers, for fuel cost. Amounts go through roundTo with 2
        // instead of 1.
        viewModel?.fuelSourceChanged?.observe(viewLifecycleOwner, EventObserver {
            if (CalculationConstants.isManualSource(binding.layoutToggleFuel).not()) {
                val cost = viewModel?.fuelText?.value
                val dblCost = if (cost.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(cost.toDouble(), 2)

                viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.FuelManual, dblCost)
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.FuelSource, "Trips")

                ProjectValidation.lockField(binding.layoutTotalFuel)

                viewModel?.clearErrorMessage()
            } else {
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.FuelSource, "Change")

                ProjectValidation.unlockField(binding.layoutTotalFuel)
            }

            viewModel?.recalculateFuel()

            getFieldValidator().validate(binding.layoutTotalFuel)
        })

        // Same flow as the fuel handler, for repair cost and its properties.
        viewModel?.repairSourceChanged?.observe(viewLifecycleOwner, EventObserver {
            if (CalculationConstants.isManualSource(binding.layoutToggleRepair).not()) {
                val cost = viewModel?.repairText?.value
                val dblCost = if (cost.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(cost.toDouble(), 2)

                viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.RepairManual, dblCost)
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.RepairSource, "Trips")

                ProjectValidation.lockField(binding.layoutTotalRepair)

                viewModel?.clearErrorMessage()
            } else {
                viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.RepairSource, "Change")

                ProjectValidation.unlockField(binding.layoutTotalRepair)
            }

            viewModel?.recalculateRepair()

            getFieldValidator().validate(binding.layoutTotalRepair)
        })

        viewModel?.incomeSourceValues?.observe(viewLifecycleOwner, EventObserver {
            applyIncomeSourceToggle(it)
        })

        viewModel?.allowanceValues?.observe(viewLifecycleOwner, EventObserver {
            applyAllowanceToggle(it)
        })

        viewModel?.fieldsToValidate?.observe(viewLifecycleOwner, EventObserver {
            validateFieldsFor(it)
        })

        viewModel?.fieldsToRemove?.observe(viewLifecycleOwner, EventObserver {
            collectValidatedFields(it)
        })

        viewModel?.fieldHint?.observe(viewLifecycleOwner, EventObserver {
            applyCostPriceHint(it.first, it.second)
        })

        viewModel?.fieldsToRevalidate?.observe(viewLifecycleOwner, EventObserver {
            revalidateFields(it)
        })

        viewModel?.vehicleOwnership?.observe(viewLifecycleOwner, EventObserver {
            CalculationConstants.setOwnership(binding.layoutToggleOwnLease, it)
        })

        viewModel?.guidanceUpdated?.observe(viewLifecycleOwner, Observer {
        })

        viewModel?.showDatePickerEvent?.observe(viewLifecycleOwner, EventObserver {
            showDatePicker(it)
        })
    }

    /**
     * Maps each field id to its input and removes those inputs from the base validator together.
     * Ids without an input on this screen are skipped. An empty result makes no removeFields call.
     */
    private fun collectValidatedFields(list: List<FragmentReportCalculatorChildViewModel.EnumCalculationField>) {
        val listValidations = mutableListOf<TextInputEditTextValidated>()
        for (field in list) {
            when (field) {
                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehicleCostPrice -> {
                    listValidations.add(binding.layoutCostPrice)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehiclePurchaseDate -> {
                    listValidations.add(binding.layoutPurchaseDate.theEditTextValidated)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.DateStartUsingVehicle -> {
                    listValidations.add(binding.layoutDateStart.theEditTextValidated)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.DateEndUsingVehicle -> {
                    listValidations.add(binding.layoutDateEnd.theEditTextValidated)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.TotalDistance -> {
                    listValidations.add(binding.layoutTotalDistance)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.TotalDistanceBusiness -> {
                    listValidations.add(binding.layoutBusinessDistance)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.FuelCost -> {
                    listValidations.add(binding.layoutTotalFuel)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.RepairCost -> {
                    listValidations.add(binding.layoutTotalRepair)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.LeaseCost -> {
                    listValidations.add(binding.layoutLeastCost)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.FinanceCharges -> {
                    listValidations.add(binding.layoutFinanceCharges)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Insurance -> {
                    listValidations.add(binding.layoutInsurance)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Licensing -> {
                    listValidations.add(binding.layoutLicensing)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Other -> {
                    listValidations.add(binding.layoutOther)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Interest -> {
                    listValidations.add(binding.layoutInterest)
                }

                else -> {
                    // Ignore
                }
            }

        }

        if (listValidations.isNotEmpty()) {
            removeFields(listValidations.toTypedArray())
        }
    }

    /**
     * Only the cost-price guidance id changes a hint. It sets the cost price input's hint to the
     * given title.
     */
    private fun applyCostPriceHint(fieldType: FragmentReportCalculatorChildViewModel.EnumCalculationField, hintTitle: String) {
        when (fieldType) {
            FragmentReportCalculatorChildViewModel.EnumCalculationField.VehicleCostPriceGuidance -> {
                binding.layoutCostPriceInput.hint = hintTitle
            }

            else -> {
                // Ignore
            }
        }
    }

    /**
     * The value paired with IncomeSourceEmployeeOther must be a String or null, or the cast
     * throws.
     */
    private fun applyIncomeSourceToggle(list: List<Pair<FragmentReportCalculatorChildViewModel.EnumCalculationField, Any?>>) {
        for (objValue in list) {
            when (objValue.first) {
                FragmentReportCalculatorChildViewModel.EnumCalculationField.IncomeSourceEmployeeOther -> {
                    CalculationConstants.setIncomeSource(binding.layoutToggleIncomeSource, objValue.second as String?)
                }

                else -> {
                    // Ignore
                }
            }
        }
    }

    /**
     * The value paired with TravelAllowanceReceived must be a Boolean or null, or the cast throws.
     */
    private fun applyAllowanceToggle(list: List<Pair<FragmentReportCalculatorChildViewModel.EnumCalculationField, Any?>>) {
        for (objValue in list) {
            when (objValue.first) {
                FragmentReportCalculatorChildViewModel.EnumCalculationField.TravelAllowanceReceived -> {
                    CalculationConstants.setAllowanceReceived(binding.layoutToggleAllowanceReceived, objValue.second as Boolean?)
                }

                else -> {
                    // Ignore
                }
            }
        }
    }

    /**
     * For each source-backed field, the paired value is the source name, so it must be a String or
     * null. The toggle is set first, then applySourceState updates the heading, field and toggle,
     * using the title for the current tax year in yearCalculation. Total distance passes false as
     * the last argument, and the other three pass true. Nothing happens without an activity.
     */
    private fun applyPropertyValue(objValue: Pair<FragmentVehicleFinancialInfoAddEditViewModel.EnumFinancialPropertyYearlyActualField, Any?>) {
        activity?.let {
            val tax = viewModel?.yearCalculation

            when (objValue.first) {
                FragmentVehicleFinancialInfoAddEditViewModel.EnumFinancialPropertyYearlyActualField.Fuel -> {
                    CalculationConstants.setSource(binding.layoutToggleFuel, objValue.second as String?)

                    CalculationConstants.applySourceState(it.applicationContext,
                        binding.layoutFuelHeading,
                        binding.layoutTotalFuel, binding.layoutToggleFuel, CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Fuel, tax, null),
                        binding.layoutTotalFuel, true)
                }

                FragmentVehicleFinancialInfoAddEditViewModel.EnumFinancialPropertyYearlyActualField.Repair -> {
                    CalculationConstants.setSource(binding.layoutToggleRepair, objValue.second as String?)

                    CalculationConstants.applySourceState(it.applicationContext,
                        binding.layoutRepairHeading,
                        binding.layoutTotalRepair, binding.layoutToggleRepair, CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Repair, tax, null),
                        binding.layoutTotalRepair, true)
                }

                FragmentVehicleFinancialInfoAddEditViewModel.EnumFinancialPropertyYearlyActualField.DistanceTotal -> {
                    CalculationConstants.setSource(binding.layoutToggleTotalDistanceSource, objValue.second as String?)

                    CalculationConstants.applySourceState(it.applicationContext,
                        binding.layoutTotalDistanceHeading,
                        binding.layoutTotalDistance, binding.layoutToggleTotalDistanceSource, CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.TravelledDistanceTotal, tax, null),
                        binding.layoutTotalDistance, false)
                }

                FragmentVehicleFinancialInfoAddEditViewModel.EnumFinancialPropertyYearlyActualField.DistanceBusiness -> {
                    CalculationConstants.setSource(binding.layoutToggleBusinessDistanceSource, objValue.second as String?)

                    CalculationConstants.applySourceState(it.applicationContext,
                        binding.layoutBusinessDistanceHeading,
                        binding.layoutBusinessDistance, binding.layoutToggleBusinessDistanceSource, CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.TravelledDistanceBusiness, tax, null),
                        binding.layoutBusinessDistance, true)
                }

                else -> {
                    // Ignore
                }
            }
        }
    }

    /**
     * Re-runs the validator for the inputs tied to each changed id. The date ids cross over: a
     * start-date change re-checks the end field, and an end-date change re-checks the start field.
     */
    private fun revalidateFields(fields: List<FragmentReportCalculatorChildViewModel.EnumCalculationField>) {
        for (objField in fields) {
            when (objField) {
                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehiclePurchaseDate -> {
                    getFieldValidator().validate(binding.layoutPurchaseDate.theEditTextValidated)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.DateStartUsingVehicle -> {
                    getFieldValidator().validate(binding.layoutDateEnd.theEditTextValidated)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.DateEndUsingVehicle -> {
                    getFieldValidator().validate(binding.layoutDateStart.theEditTextValidated)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.TotalDistance -> {
                    getFieldValidator().validate(binding.layoutTotalDistance)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.TotalDistanceBusiness -> {
                    getFieldValidator().validate(binding.layoutBusinessDistance)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.FuelCost -> {
                    getFieldValidator().validate(binding.layoutTotalFuel)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.RepairCost -> {
                    getFieldValidator().validate(binding.layoutTotalRepair)
                }

                else -> {
                    // Ignore
                }
            }
        }
    }

    /**
     * Attaches a rule to each field the view model asks for, then registers all those inputs with
     * the validator in one addFields call. Titles use the current tax year and active years,
     * lower-cased for messages. Distance, fuel and repair rules also receive whether that property
     * is entered by hand.
     */
    private fun validateFieldsFor(fields: List<FragmentReportCalculatorChildViewModel.EnumCalculationField>) {
        val taxYearId = viewModel?.yearCalculation
        val activeTaxYears = viewModel?.activeTaxYears

        val listValidations = mutableListOf<TextInputEditTextValidated>()
        for (field in fields) {
            when (field) {
                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehicleCostPrice -> {
                    listValidations.add(binding.layoutCostPrice)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.VehicleFinancialCostPriceShort, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addCostPriceValidation(binding.layoutCostPrice, getFieldValidator(), title)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.VehiclePurchaseDate -> {
                    listValidations.add(binding.layoutPurchaseDate.theEditTextValidated)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.VehicleFinancialPurchaseDate, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addPurchaseDateValidation(binding.layoutPurchaseDate.theEditTextValidated, getFieldValidator(), title)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.DateStartUsingVehicle -> {
                    listValidations.add(binding.layoutDateStart.theEditTextValidated)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.DateUsingVehicleStart, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addDateValidation(binding.layoutDateStart.theEditTextValidated, getFieldValidator(), title)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.DateEndUsingVehicle -> {
                    listValidations.add(binding.layoutDateEnd.theEditTextValidated)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.DateUsingVehicleEnd, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addDateValidation(binding.layoutDateEnd.theEditTextValidated, getFieldValidator(), title)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.TotalDistance -> {
                    listValidations.add(binding.layoutTotalDistance)

                    val isManual = viewModel?.isManualEntry(CalculationConstants.CalculationPropertyId.TravelledDistanceTotal) ?: false

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.TravelledDistanceTotal, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addTotalDistanceValidation(binding.layoutTotalDistance, getFieldValidator(), title, false, isManual)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.TotalDistanceBusiness -> {
                    listValidations.add(binding.layoutBusinessDistance)

                    val isManual = viewModel?.isManualEntry(CalculationConstants.CalculationPropertyId.TravelledDistanceBusiness) ?: false

                    val titleBusinessDist = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.TravelledDistanceBusiness, taxYearId, activeTaxYears).lowercase()
                    val titleTotalDist = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.TravelledDistanceTotal, taxYearId, activeTaxYears).lowercase()
                    // The business rule also gets the total distance field and its title, so
                    // business distance is checked against total distance.
                    ProjectValidation.addBusinessDistanceValidation(binding.layoutBusinessDistance, getFieldValidator(), titleBusinessDist, binding.layoutTotalDistance, titleTotalDist, false, isManual)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.FuelCost -> {
                    listValidations.add(binding.layoutTotalFuel)

                    val isManual = viewModel?.isManualEntry(CalculationConstants.CalculationPropertyId.Fuel) ?: false

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Fuel, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addSourceAmountValidation(binding.layoutTotalFuel, getFieldValidator(), title, false, isManual)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.RepairCost -> {
                    listValidations.add(binding.layoutTotalRepair)

                    val isManual = viewModel?.isManualEntry(CalculationConstants.CalculationPropertyId.Repair) ?: false

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Repair, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addSourceAmountValidation(binding.layoutTotalRepair, getFieldValidator(), title, false, isManual)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.LeaseCost -> {
                    listValidations.add(binding.layoutLeastCost)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.LeaseCost, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addAmountValidation(binding.layoutLeastCost, getFieldValidator(), title, false)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Insurance -> {
                    listValidations.add(binding.layoutInsurance)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Insurance, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addAmountValidation(binding.layoutInsurance, getFieldValidator(), title, false)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Licensing -> {
                    listValidations.add(binding.layoutLicensing)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Licensing, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addAmountValidation(binding.layoutLicensing, getFieldValidator(), title, false)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.FinanceCharges -> {
                    listValidations.add(binding.layoutFinanceCharges)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.FinanceCharges, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addAmountValidation(binding.layoutFinanceCharges, getFieldValidator(), title, false)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Interest -> {
                    listValidations.add(binding.layoutInterest)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Interest, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addAmountValidation(binding.layoutInterest, getFieldValidator(), title, false)
                }

                FragmentReportCalculatorChildViewModel.EnumCalculationField.Other -> {
                    listValidations.add(binding.layoutOther)

                    val title = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Other, taxYearId, activeTaxYears).lowercase()
                    ProjectValidation.addAmountValidation(binding.layoutOther, getFieldValidator(), title, false)
                }

                else -> {
                    // Ignore
                }
            }

        }

        if (listValidations.isNotEmpty()) {
            addFields(*listValidations.toTypedArray())
        }
    }

    fun updateCalculations() {
        // Income source
        val incomeSource = if (viewModel?.isIncomeSourceVisible?.value == true) CalculationConstants.getIncomeSource(binding.layoutToggleIncomeSource) else null
        viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.IncomeSourceEmployeeOther, incomeSource)

        // Allowance
        val allowanceReceived = CalculationConstants.isAllowanceReceived(binding.layoutToggleAllowanceReceived)
        viewModel?.setPropertyFlag(CalculationConstants.CalculationPropertyId.TravelAllowanceReceived, allowanceReceived)

        // Dates
        val dateStart = if (viewModel?.isDateStartVisible?.value == true) {
            val text = viewModel?.dateStartText?.value
            // Dates are stored as doubles of whatever DeviceHelper.parseDateStart returns.
            if (text.isNullOrEmpty()) null else DeviceHelper.parseDateStart(text).toDouble()
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.DateUsingVehicleStart, dateStart)

        val dateEnd = if (viewModel?.isDateEndVisible?.value == true) {
            val text = viewModel?.dateEndText?.value
            if (text.isNullOrEmpty()) null else DeviceHelper.parseDateEnd(text).toDouble()
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.DateUsingVehicleEnd, dateEnd)

        // Distance - Total
        val distanceTotal = if (viewModel?.isTotalDistanceVisible?.value == true) {
            val text = viewModel?.totalDistanceText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 1)
        } else null
        if (!CalculationConstants.isManualSource(binding.layoutToggleTotalDistanceSource)) {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceTotalDB, distanceTotal)
        } else {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceTotalManual, distanceTotal)
        }
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceTotal, distanceTotal)

        val distanceTotalSource = if (viewModel?.isTotalDistanceSourceVisible?.value == true) CalculationConstants.getSelectedSource(binding.layoutToggleTotalDistanceSource) else null
        viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.TravelledDistanceTotalSource, distanceTotalSource)

        // Distance - Business
        val distanceBusiness = if (viewModel?.isBusinessDistanceVisible?.value == true) {
            val text = viewModel?.businessDistanceText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 1)
        } else null
        if (!CalculationConstants.isManualSource(binding.layoutToggleBusinessDistanceSource)) {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessDB, distanceBusiness)
        } else {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessManual, distanceBusiness)
        }
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.TravelledDistanceBusiness, distanceBusiness)

        // The business source uses the business distance visibility flag, not a separate
        // source-visibility flag.
        val distanceBusinessSource = if (viewModel?.isBusinessDistanceVisible?.value == true) CalculationConstants.getSelectedSource(binding.layoutToggleBusinessDistanceSource) else null
        viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessSource, distanceBusinessSource)

        // Lease cost
        val leaseCost = if (viewModel?.isLeaseCostVisible?.value == true) {
            val text = viewModel?.leaseCostText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.LeaseCost, leaseCost)

        // Fuel cost
        val fuelCost = if (viewModel?.isFuelVisible?.value == true) {
            val text = viewModel?.fuelText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        if (!CalculationConstants.isManualSource(binding.layoutToggleFuel)) {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.FuelDB, fuelCost)
        } else {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.FuelManual, fuelCost)
        }
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.Fuel, fuelCost)

        val fuelSource = if (viewModel?.isFuelSourceVisible?.value == true) CalculationConstants.getSelectedSource(binding.layoutToggleFuel) else null
        viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.FuelSource, fuelSource)

        // Repair cost
        val repairCost = if (viewModel?.isRepairVisible?.value == true) {
            val text = viewModel?.repairText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        if (!CalculationConstants.isManualSource(binding.layoutToggleRepair)) {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.RepairDB, repairCost)
        } else {
            viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.RepairManual, repairCost)
        }
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.Repair, repairCost)

        val repairSource = if (viewModel?.isRepairSourceVisible?.value == true) CalculationConstants.getSelectedSource(binding.layoutToggleRepair) else null
        viewModel?.setPropertyText(CalculationConstants.CalculationPropertyId.RepairSource, repairSource)

        // Operating cost
        val insurance = if (viewModel?.isInsuranceVisible?.value == true) {
            val text = viewModel?.insuranceText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.Insurance, insurance)

        val licensing = if (viewModel?.isLicensingVisible?.value == true) {
            val text = viewModel?.licensingText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.Licensing, licensing)

        val interest = if (viewModel?.isInterestVisible?.value == true) {
            val text = viewModel?.interestText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.Interest, interest)

        val financeCharges = if (viewModel?.isFinanceChargesVisible?.value == true) {
            val text = viewModel?.financeChargesText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.FinanceCharges, financeCharges)

        val other = if (viewModel?.isOtherVisible?.value == true) {
            val text = viewModel?.otherText?.value
            if (text.isNullOrEmpty()) null else LibraryThemeHelper.roundTo(text.toDouble(), 2)
        } else null
        viewModel?.setPropertyValue(CalculationConstants.CalculationPropertyId.Other, other)
    }

    /**
     * Records a help deed naming this screen, then shows the tip for the current year. The dialog
     * appears only when both the tip title and the tip text are present.
     */
    private fun showHelpDialog() {
        viewModel?.saveDeed(ProjectConstants.EnumDEED.UTO, "Help in ${getScreenName()}")

        context?.let {
            val objTip = viewModel?.yearCalculation?.getHelpTip(it)
            val strTitle = objTip?.title
            val sTip = objTip?.text

            if (strTitle != null && sTip != null) {
                LibraryDialogsAlertCustom01Helper.showOneActionSpannableFragmentDialog(strTitle, sTip, this, true,
                    ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_warning), false, false, 25, false)
            }
        }
    }

    /**
     * The "closed" result is posted before popping, so the parent can read it when it returns to
     * the front.
     */
    private fun closeAndNavigateBack() {
        FragmentResultHelper.setNavigationResult(this, "keyVehicleFinInfoInternalClosed", true)

        findNavController().popBackStack()
    }

    /**
     * Reports false while the view model or its hasChanges value is missing.
     */
    override fun hasUnsavedChanges(): Boolean {
        return viewModel?.hasChanges?.value ?: false
    }

    /**
     * The view model is initialised before anything else. The toggles and hints are then set up
     * with the year-independent titles (all-null context). The navigation arguments load last, and
     * the view model's events later switch fields to year-specific titles and rules. Optional
     * array arguments become lists, or null when absent.
     */
    override fun onPreSetup() {
        super.onPreSetup()

        viewModel?.initialise()

        // Vehicle ownership
        CalculationConstants.setupOwnershipToggle(binding.layoutToggleOwnLease)

        // Vehicle cost price
        binding.layoutCostPriceInput.hint = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.VehicleFinancialCostPrice, null, null, null)

        // Vehicle purchase date
        binding.layoutPurchaseDate.setEditTextHint(CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.VehicleFinancialPurchaseDate, null, null, null))

        // Income source
        CalculationConstants.setupIncomeSourceToggle(binding.layoutToggleIncomeSource)

        // Allowance
        CalculationConstants.setupAllowanceToggle(binding.layoutToggleAllowanceReceived)

        // Dates
        binding.layoutDateStart.setEditTextHint(CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.DateUsingVehicleStart, null, null, null))
        binding.layoutDateEnd.setEditTextHint(CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.DateUsingVehicleEnd, null, null, null))

        // Distance - Total
        val distanceTotal = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.TravelledDistanceTotal, null, null, null)
        binding.layoutTotalDistanceHeading.text = distanceTotal
        binding.layoutTotalDistance.hint = distanceTotal
        CalculationConstants.setupSourceToggle(binding.layoutToggleTotalDistanceSource)

        // Distance - Business
        val distanceBusiness = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.TravelledDistanceBusiness, null, null, null)
        binding.layoutBusinessDistanceHeading.text = distanceBusiness
        binding.layoutBusinessDistance.hint = distanceBusiness
        CalculationConstants.setupSourceToggle(binding.layoutToggleBusinessDistanceSource)

        // Fuel cost
        val fuelCost = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Fuel, null, null, null)
        binding.layoutFuelHeading.text = fuelCost
        binding.layoutTotalFuel.hint = fuelCost
        CalculationConstants.setupSourceToggle(binding.layoutToggleFuel)

        // Repair cost
        val repairCost = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Repair, null, null, null)
        binding.layoutRepairHeading.text = repairCost
        binding.layoutTotalRepair.hint = repairCost
        CalculationConstants.setupSourceToggle(binding.layoutToggleRepair)

        // Operating cost
        binding.layoutLeaseCostInput.hint = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.LeaseCost, null, null, null)
        binding.layoutInsuranceInput.hint = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Insurance, null, null, null)
        binding.layoutLicensingInput.hint = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Licensing, null, null, null)
        binding.layoutInterestInput.hint = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Interest, null, null, null)
        binding.layoutFinanceChargesInput.hint = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.FinanceCharges, null, null, null)
        binding.layoutOtherInput.hint = CalculationConstants.getPropertyTitle(CalculationConstants.CalculationPropertyId.Other, null, null, null)

        // The generated args class reads required values from the bundle. The nullable arrays are
        // passed on as null lists when missing.
        arguments?.let {
            val arguments = VehicleFinancialInfoAddEditArgs.fromBundle(it)

            viewModel?.loadArguments(arguments.vehicleId,
                arguments.financialYears?.toList(),
                arguments.selectedFinancialYear,
                arguments.guidance?.toList(),
                arguments.customRequirements?.toList())
        }
    }
}
