/*
 * Shows and collects the financial-year figures on the calculator page. newInstance hands over the
 * parent's FinancialInformationSource as delegate, together with the page index and report item.
 * updateViewModel reads the vehicle, calculations, calculator identifier and year from the
 * delegate into the view model and rebuilds the year tabs. A year picked from a tab or from the
 * dropdown goes to selectYear. For the rate-per-distance-unit calculator, the rate control is also
 * bound, checked in isEnabled and read back by buildRateDetails, and this page acts as the
 * control's host.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FinancialActualsBindingBase
import app.dordavik.ui.DordaVikHost
import app.listpopup.ListPopupHelper
import app.model2.CalculationParameter
import app.model2.CalculationReportItem
import app.model2.CalculationReportSection
import app.model2.RPDUEntry
import app.util.SavedStateCreatorFactory
import app.validation3.FieldValidator
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialInformationSource
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorFinancialActualsAddEditViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorViewModel

/**
 * The calculator's second page: the financial year of the chosen vehicle, with its distances and
 * costs from the trips and the vehicle's financial information, which the user may change; for
 * the rate per distance unit calculator also the rates, in the rate control.
 */
class FragmentReportCalculatorFinancialActualsAddEdit : FragmentReportCalculatorPageChild(), DordaVikHost {

    /**
     * Public and nullable; every use goes through ?., so calls before onCreateView or after
     * onDestroyView do nothing.
     */
    var binding: FinancialActualsBindingBase? = null

    val actualsViewModel: FragmentReportCalculatorFinancialActualsAddEditViewModel?
        get() = viewModel as FragmentReportCalculatorFinancialActualsAddEditViewModel?

    private val screenName = "FragmentReportCalculatorFinancialActualsAddEdit"
    /** Becomes the delegate's selectedIndex once isEnabled passes. */
    var passedIndex = 1
    /**
     * Stays as the default item unless newInstance replaces it.
     */
    var reportItem: ReportItem = ReportItem.defaultItem()

    override fun getDebugName(): String = screenName

    companion object FACTORY {
        @JvmField
        val factory = this

        /**
         * The values are set on the instance, not in arguments. A fragment the system recreates
         * without this call keeps passedIndex 1 and the default report item.
         */
        fun newInstance(passedInReportItem: ReportItem, passedIndex: Int, parentDelegate: FinancialInformationSource): FragmentReportCalculatorFinancialActualsAddEdit {
            val fragment = FragmentReportCalculatorFinancialActualsAddEdit()
            fragment.delegate = parentDelegate
            fragment.passedIndex = passedIndex
            fragment.reportItem = passedInReportItem
            return fragment
        }
    }

    /**
     * False while there is no delegate.
     */
    private val ratesShown: Boolean
        get() = delegate?.selectedIdentifier == ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The page's layout is inflated into the root view's viewGroup; with no viewGroup, binding
        // stays null.
        val originalRootView = super.createRootView(inflater, container, savedInstanceState)
        originalRootView.viewGroup?.let {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_calculator_financial_actuals_add_edit, it, true)
            binding?.lifecycleOwner = viewLifecycleOwner
            binding?.labelCategory?.setEditTextHint("Financial Year")
            binding?.inputDate?.setEditTextHint("Dates")
            // A figure is typed in; its box's button has nothing to do
            binding?.inputDescription?.theButton?.visibility = View.GONE
            binding?.inputCustomField?.theButton?.visibility = View.GONE
        }
        return originalRootView.root
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        this.baseViewModel = activity?.let {
            ViewModelProvider(this, SavedStateCreatorFactory(FinancialActualsAddEditViewModelCreator(it), this, null))
                .get(FragmentReportCalculatorFinancialActualsAddEditViewModel::class.java)
        }
        this.setupParentViewModel()
        binding?.setViewModel(actualsViewModel)

        // The dropdown opens the years popup only when the years are Loaded; in any other state
        // the click listener is cleared with null.
        actualsViewModel?.financialYearsPickerDataState?.observe(viewLifecycleOwner) { state ->
            binding?.labelCategory?.setDropDownOnClickListener(
                if (state == LibraryDialogsListPopupDataState.Loaded) View.OnClickListener { financialYearsPopupShow() } else null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before updateViewModel, so addTab with selected true fires it. The
        // equality check keeps that from reloading the year that is already chosen; a null tab
        // gives index -1 and no year.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val year = actualsViewModel?.financialYears?.getOrNull(tab?.position ?: -1)
                if (year != null && year != actualsViewModel?.financialYear) actualsViewModel?.selectYear(year)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        updateViewModel()
    }

    /** Brings the page up to date with the vehicle and calculator the earlier page chose. */
    fun updateViewModel() {
        // Returns early when there is no view model or binding yet.
        val model = actualsViewModel ?: return
        val currentBinding = binding ?: return
        // The view model's own year comes first, and the delegate's year is used only when none
        // has been chosen, so a refresh keeps the user's pick.
        model.setup(delegate?.vehicle, delegate?.calculations, delegate?.selectedIdentifier, model.financialYear ?: delegate?.year,
            delegate?.currentReport?.vehicleOwnershipType)
        currentBinding.financialTitleText.text = model.vehicleDescription
        currentBinding.tabLayout.removeAllTabs()
        // Each year gets a tab, selected when it equals the chosen year.
        model.financialYears.forEachIndexed { index, year ->
            currentBinding.tabLayout.addTab(
                currentBinding.tabLayout.newTab().setCustomView(CalculationConstants.createTabView(requireContext(), year.financialYearNameShort, index)),
                year == model.financialYear
            )
        }
        // The year's tab is in sight
        currentBinding.tabLayout.post { currentBinding.tabLayout.setScrollPosition(currentBinding.tabLayout.selectedTabPosition, 0f, true) }
        // The rate control is bound only for the rate calculator, with just the first stored rate
        // entry, or null when there is none.
        if (ratesShown) {
            currentBinding.rpduControl.attachDelegate(this, subtitle, getLocale())
            currentBinding.rpduControl.bindData(model.rpduEntries.firstOrNull(), delegate?.calculations?.getRpduControlOptions(null))
        }
    }

    /**
     * Does nothing until the years and the anchor button exist.
     */
    private fun financialYearsPopupShow() {
        val years = actualsViewModel?.financialYears ?: return
        val anchor = binding?.labelCategory?.theButton ?: return
        ListPopupHelper.showListPopupFromFragment(this, years, anchor, FinancialYearPopupShowFunction(this), viewLifecycleOwner)
    }

    /** A year chosen from the dropdown: its figures are loaded and its tab selected. */
    fun financialYearItemSelected(item: Any, position: Int) {
        // Items that are not a FinancialYear are ignored. The popup lists financialYears in the
        // same order as the tabs, so position is also the tab to select; the selection is posted
        // to run after the current pass.
        val year = item as? FinancialYear ?: return
        actualsViewModel?.selectYear(year)
        binding?.root?.post(Runnable(SelectTabAction(this, position)))
    }

    /**
     * Both builders return null when there is no view model.
     */
    fun buildFinancialActuals(): FragmentReportCalculatorViewModel.CalculatorFinancials? = actualsViewModel?.buildActuals()

    fun buildOwnershipCosts(): List<CalculationProperty>? = actualsViewModel?.buildOwnershipCosts()

    /** The rates as the rate control holds them, or the stored ones when it isn't shown. */
    fun buildRateDetails(): List<RPDUEntry>? {
        // Returns the stored entries when the control isn't shown or there is no binding.
        // Otherwise it returns zero or one entry, made from what the control holds.
        val control = binding?.rpduControl
        if (!ratesShown || control == null) return actualsViewModel?.rpduEntries
        return listOfNotNull(actualsViewModel?.rateEntry(control.getData()))
    }

    override fun refresh() {
        updateViewModel()
    }

    /**
     * Passes only with a year chosen and, for the rate calculator, with the control's input valid;
     * with rates shown and no binding, it fails. On a pass, the delegate moves to passedIndex (1
     * by default); on a failure, onValidationFailed gets an empty map.
     */
    override fun isEnabled(): Boolean {
        var isValid = actualsViewModel?.financialYear != null
        if (isValid && ratesShown) {
            isValid = binding?.rpduControl?.validateInput() ?: false
        }
        if (isValid) {
            this.delegate?.selectedIndex = this.passedIndex
        } else {
            onValidationFailed(emptyMap<android.widget.EditText, app.validation2.ValidationError>())
        }
        return isValid
    }

    /** The year and its figures, as the calculator's report shows its input. */
    override fun getTrips(): List<CalculationReportSection>? {
        // Null without a view model or a chosen year. There are always three lines, plus six more
        // when rates aren't shown: nine in all. Null labels or values print as empty text.
        val model = actualsViewModel ?: return null
        val year = model.financialYear ?: return null
        fun line(label: String?, value: String?) = CalculationReportItem(
            CalculationConstants.CalculationCellReportItemType.Text, null, label ?: "", null, null, value ?: "", false, false, null, null, null
        )
        val items = mutableListOf(line("Financial Year", year.financialYearName), line(model.amountLabelText.value, model.amountText.value),
            line(model.descriptionLabelText.value, model.descriptionText.value))
        if (!ratesShown) {
            items.add(line(model.rateLabelText.value, model.rightRateText.value))
            items.add(line("Repairs and Maintenance", model.rightVatRateText.value))
            items.add(line(model.taxLabelText.value, model.rightAmountText.value))
            items.add(line("Licensing", model.vatRateVatAmountText.value))
            items.add(line(model.paymentLabelText.value, model.customFieldText.value))
            items.add(line(model.totalLabelText.value, model.rightTotalText.value))
        }
        return listOf(CalculationReportSection(identifier = "InputValuesAnnualFinancials", label = "", items = items))
    }

    /**
     * Gives one parameter holding the chosen year's id, or an empty list when no year is chosen.
     */
    override fun getRateItems(): List<CalculationParameter> =
        listOfNotNull(actualsViewModel?.financialYear?.let { CalculationParameter("financialYearId", it.financialYearId) })

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    //region the rate control's host

    /** The rate control calls this once its ranges are redrawn; the page has nothing open to close. */
    override fun dismiss() {
    }

    /**
     * Read as subtitle when updateViewModel attaches the rate control.
     */
    override fun getSubtitle(): String? = actualsViewModel?.distanceUnit

    /**
     * The control gets the same single year parameter as getRateItems.
     */
    override fun getItems(): List<CalculationParameter> = getRateItems()

    override fun getSelectedId(): Int? = delegate?.calculations?.count

    override fun getPreferences(): FieldValidator = fieldValidator

    override fun getLocale(): Locale? = delegate?.currentLocale

    /**
     * Called by the rate control to redraw its range views.
     */
    override fun refreshItems() {
        binding?.rpduControl?.refreshRangeViews()
    }

    override fun getFinancialInfo(): FinancialReportProvider? = delegate?.calculations

    //endregion
}
