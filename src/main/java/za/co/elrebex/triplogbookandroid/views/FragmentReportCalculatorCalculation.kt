/*
 * Shows calculation results as section cards stacked inside the bound layout, rebuilding them from
 * the delegate's data each time refresh runs. rebuildSections first detaches the cards it added
 * last time, then picks one of three builders from the delegate's selected identifier. Each
 * builder adds its cards to the stack and may set or clear the delegate's threshold. getTrips
 * reads the stacked cards back into report sections. The binding exists only between onCreateView
 * and onDestroyView, so refresh and getTrips must be called inside that window or they throw.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import report.calc.CalculationLayout
import databinding.LayoutReportCalculatorCalculationBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.model2.CalculationReportItem
import app.model2.CalculationReportSection
import app.dordavik.ui.SectionCardView
import viewmodel.CalculationViewModel
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationCellActionListener
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialInformationSource
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The section builders receive this fragment as their `this` argument, and cell actions come back
 * through onCalculationCellAction.
 */
class FragmentReportCalculatorCalculation: FragmentReportCalculatorPageChild(), CalculationCellActionListener {
    /**
     * Non-null only between inflation in onCreateView and clearing in onDestroyView; binding throws outside that
     * window.
     */
    private var _binding: LayoutReportCalculatorCalculationBinding? = null
    private val binding: LayoutReportCalculatorCalculationBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * Set by newInstance.
     */
    var position = 0
    val className: String? = FragmentReportCalculatorCalculation::class.simpleName
    val screenName: String = "FragmentReportCalculatorCalculation"
    var reportItem: ReportItem = ReportItem.empty()
    /**
     * Reads and writes the base class's viewModel; a non-null base viewModel of another type makes
     * the read throw ClassCastException.
     */
    private var calculationViewModel: CalculationViewModel?
        get() = viewModel as CalculationViewModel?
        set(value) {this.setViewModel(value)}
    /**
     * Holds every card added by the last rebuild, so the next rebuild can detach exactly those;
     * without this list the old cards would stay in the stack beside the new ones.
     */
    private val sectionViews = arrayListOf<SectionCardView>()
    override fun isEnabled(): Boolean
        = true

    override fun getRateItems(): List<app.model2.CalculationParameter>?
        = null

    /**
     * Collects the report sections currently shown, one per section card with data rows,
     * plus any sections held directly by the calculation rows.
     */
    override fun getTrips(): List<CalculationReportSection>
        {
            // Only direct children of the stack that are SectionCardView are read, and within each
            // card only CalculationLayout rows count. A row's state section is added as soon as it
            // is seen, and the card's own section is added after all its rows. For example, a card
            // with two data rows and one state row yields the state section first, then one card
            // section holding two items.
            val sections = arrayListOf<CalculationReportSection>()
            binding.layoutCalculationStack.children.toList().forEach {
                if (it is SectionCardView) {
                    val items = arrayListOf<CalculationReportItem>()
                    it.getCalculationStack().children.toList().forEach {r ->
                        if (r is CalculationLayout) {
                            r.getDataHolder()?.let { item -> items.add(item) }
                            r.getStateHolder()?.let { section -> sections.add(section) }
                        }
                    }
                    // A card with no data rows adds no section of its own.
                    if (items.isNotEmpty()) {
                        sections.add(CalculationReportSection(it.getSectionIdentifier(), it.getReportSectionDescription(), items))
                    }
                }
            }
            return sections
        }

    companion object {
        /** The companion, as the pager adapter names it. */
        @JvmField val companion = this

        /**
         * Sets delegate, position and reportItem directly on the new instance.
         */
        fun newInstance(passedInReportItem: ReportItem, position: Int, parentDelegate: FinancialInformationSource): FragmentReportCalculatorCalculation{
            val fragmentReportCalculatorCalculation = FragmentReportCalculatorCalculation()
            fragmentReportCalculatorCalculation.delegate = parentDelegate
            fragmentReportCalculatorCalculation.position = position
            fragmentReportCalculatorCalculation.reportItem = passedInReportItem
            return fragmentReportCalculatorCalculation
        }
    }

    /**
     * Every action except ExportToPDF exports as CSV.
     */
    override fun onCalculationCellAction(forAction: CalculationConstants.CalculationCellViewAction) {
        var format = ProjectConstants.EnumReportExportFormat.CSV
        when (forAction) {
            CalculationConstants.CalculationCellViewAction.ExportToPDF -> {
                format = ProjectConstants.EnumReportExportFormat.PDF
            }
            else -> {
            }
        }
        delegate?.exportReport(format)
    }

    override fun getDebugName(): String = screenName

    override fun onPreSetup() {
        super.onPreSetup()
        // Does nothing while the view model is still null.
        calculationViewModel?.setReportTitle(reportItem.title)
    }

    /**
     * Rebuilds the calculation sections.
     */
    override fun refresh() {
        rebuildSections()
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // Without an activity there is no factory, so calculationViewModel stays null and the binding
        // receives null.
        val act = activity
        val factory = act?.let { activity ->
            SavedStateCreatorFactory(
                { CalculationViewModel(activity.application) },
                this, null)
        }
        calculationViewModel = if (factory != null) ViewModelProvider(this, factory)[CalculationViewModel::class.java] else null
        // Runs after calculationViewModel is assigned, so the base viewModel is already set.
        setupParentViewModel()
        binding.setViewModel(calculationViewModel)

        // Tied to viewLifecycleOwner, so this must run after the view has been created.
        calculationViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver{
            delegate?.reloadCalculations()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val rootView = super.onCreateBaseView(inflater, viewGroup, bundle)
        // Without a container the binding is never created, and later binding access throws.
        if (rootView.viewGroup != null) {
            _binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_report_calculator_calculation,
                rootView.viewGroup, true)
            binding.setLifecycleOwner(viewLifecycleOwner)
        }
        return rootView.root
    }

    /**
     * The old cards are detached before any check below, so a null delegate or an unknown
     * identifier leaves the stack with no cards.
     */
    fun rebuildSections() {
        sectionViews.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        sectionViews.clear()

        when (delegate?.getSelectedIdentifier()) {
            ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
            ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed
            -> {
                addSarsSections()
            }
            ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> {
                addRatePerDistanceSections()
            }
            ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                addTotalCostOfOwnershipSections()
            }
            else -> {
                // No action required
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not held; any later binding access throws.
        _binding = null
    }

    private fun addRatePerDistanceSections() {
        // Returns before touching the stack when detached; the old cards are already removed by
        // then.
        val context = context ?: return
        val ratePerDistanceUnitBuilder = delegate?.getCalculations()
        // Falls back to resolveLocale(activity) when the delegate is null or has no locale.
        val currentLocale = delegate?.getCurrentLocale() ?: resolveLocale(activity)
        val title = delegate?.getTitle()
        if (ratePerDistanceUnitBuilder != null && title != null) {
            val formatter = delegate?.getFormatter()
            val exportData = ratePerDistanceUnitBuilder.buildExport(
                context,
                delegate?.getSummaryRows(),
                formatter?.getRpduData(),
                title,
                this,
                formatter?.getActualsPerFinYear(),
                false,
                currentLocale
            )
            // A null or empty card list adds nothing.
            exportData.cards?.takeIf { it.isNotEmpty() }?.let { sectionViews.addAll(it) }
            // An exact 0.0 clears the threshold with null; any other value, such as 1250.5, is
            // passed through as the threshold.
            if (exportData.amounts != 0.0) {
                delegate?.setThreshold(exportData.amounts)
            } else {
                delegate?.setThreshold(null)
            }
        }

        // When the builder or title is missing, sectionViews is empty, so only requestLayout has
        // an effect.
        for (view in sectionViews) {
            binding.layoutCalculationStack.addView(view)
        }
        binding.layoutCalculationStack.requestLayout()
    }

    private fun addTotalCostOfOwnershipSections() {
        val context = context ?: return
        val totalCostOfOwnership = delegate?.getCalculations()
        val currentLocale = delegate?.getCurrentLocale() ?: resolveLocale(activity)
        val title = delegate?.getTitle()
        val entries = delegate?.getEntries()
        // Unlike the other two paths, this one also needs non-null entries.
        if (totalCostOfOwnership != null && title != null && entries != null) {
            val vehicle = delegate?.getCurrentReport()
            val rows = delegate?.getRows()
            val selection = delegate?.getSelections()
            val sectionView = totalCostOfOwnership.buildRows(
                context,
                vehicle,
                entries,
                rows,
                selection,
                title,
                this,
                currentLocale
            )

            // A null result adds no cards.
            sectionView?.let { sectionViews.addAll(it) }
            // This path always clears the threshold.
            delegate?.setThreshold(null)
        }

        for (view in sectionViews) {
            binding.layoutCalculationStack.addView(view)
        }
        binding.layoutCalculationStack.requestLayout()
    }

    private fun addSarsSections() {
        val context = context ?: return
        val sarSector6a = delegate?.getCalculations()
        val currentLocale = delegate?.getCurrentLocale() ?: resolveLocale(activity)
        val title = delegate?.getTitle()
        // Builds from the delegate's year and current report; either may be null and is passed on
        // as is.
        if (sarSector6a != null && title != null) {
            val year = delegate?.getYear()
            val vehicle = delegate?.getCurrentReport()
            val exportData = sarSector6a.buildReport(
                context,
                year,
                vehicle,
                delegate?.getSummaryRows(),
                title,
                this,
                false,
                currentLocale
            )
            // Uses the same threshold rule as the rate per distance path: 0.0 clears it, and any
            // other amount sets it.
            exportData.cards?.takeIf { !it.isEmpty() }?.let { sectionViews.addAll(it) }
            if (exportData.amounts != 0.0) {
                delegate?.setThreshold(exportData.amounts)
            } else {
                delegate?.setThreshold(null)
            }
        }

        for (view in sectionViews) {
            binding.layoutCalculationStack.addView(view)
        }
        binding.layoutCalculationStack.requestLayout()
    }
}
