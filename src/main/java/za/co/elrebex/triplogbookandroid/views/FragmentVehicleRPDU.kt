/*
 * Hosts an RPDU editing control inside the boilerplate add/edit layout and connects it to a view
 * model configured from navigation arguments. The layout is inflated into the container from
 * createViewHierarchy, and the binding is then shared by every later step until onDestroyView
 * clears it. Setup creates the view model, binds it, and observes it for loaded rates and for
 * completion. Setup also passes the arguments to configure and registers the fragment as the
 * control's delegate. Once field validation passes, the control checks its own input, the entered
 * data is saved, and completion posts a navigation result and moves up the back stack.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.dordavik.ui.DordaVikHost
import app.databinding2.FragmentVehicleRpduBinding
import app.databinding2.layoutFinancialYear
import app.model2.component1
import app.model2.component2
import app.model2.component3
import app.model2.CalculationParameter
import app.util.SavedStateCreatorFactory
import results.FragmentResultHelper
import app.validation3.FieldValidator
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleRPDUViewModel
import java.util.Locale
import za.co.elrebex.triplogbookandroid.R

/**
 * Add / Edit Fragment for RPDU configuration
 * @see FragmentVehicleRPDUViewModel
 * @see FragmentVehicleRpduBinding
 */
class FragmentVehicleRPDU : FragmentBoilerplateWithAddEdit(), DordaVikHost {

    /**
     * Stays null if createViewHierarchy returns no container, in which case every requireBinding
     * call throws.
     */
    private var binding: FragmentVehicleRpduBinding? = null
    /**
     * Yields null when baseViewModel is null, but throws ClassCastException if it holds a
     * different view model type.
     */
    override val viewModel: FragmentVehicleRPDUViewModel? get() = baseViewModel as FragmentVehicleRPDUViewModel?
    private val _tag: String? = FragmentVehicleFinancialInfoAddEdit::class.simpleName

    override fun getLocale(): Locale? = viewModel?.locale

    // Only valid between onCreateView and onDestroyView
    private fun requireBinding(): FragmentVehicleRpduBinding =
        binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // rootView is what the fragment returns, and viewGroup is only the slot the RPDU layout is
        // attached into (attachToParent is true).
        val (rootView, viewGroup) = createViewHierarchy(inflater, container, savedInstanceState)
        viewGroup?.let {
            // Inflate the RPDU layout into the boilerplate container
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_vehicle_r_p_d_u,
                it,
                true
            )
            // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
            // fragment's, so they stop updating once the view is destroyed.
            requireBinding().lifecycleOwner = viewLifecycleOwner
        }
        return rootView
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Create view model
        val host = activity
        // The provider is scoped to this fragment, so the factory runs only when no instance
        // exists yet. If there is no host activity, null is passed.
        setViewModel(host?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory({ FragmentVehicleRPDUViewModel(it.application) }, this, null)
            ).get(FragmentVehicleRPDUViewModel::class.java)
        })

        setupParentViewModel()

        // Set binding data
        requireBinding().viewModel = viewModel

        // Observe / Register listeners
        viewModel?.fragmentDoneLive?.observe(viewLifecycleOwner) {
            notifyClosedAndNavigateUp()
        }

        // Each emission is destructured into the stored item and its options, and the control is
        // fully rebound with them.
        viewModel?.items?.observe(viewLifecycleOwner) { (item, options) ->
            requireBinding().control.bindData(item, options)
            // Showing the stored rates is no change of the user's
            viewModel?.unsavedChangesLive?.value = false
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()

        attachFieldListeners()

        // Extract arguments from navigation args
        arguments?.let {
            // Reads the Safe Args values from the bundle, and the view model keeps them for later
            // calls such as distanceUnit, vehicleName and countryCalculation.
            val arguments = VehicleRPDUFragmentArgs.fromBundle(it)
            viewModel?.configure(
                vehicleId = arguments.passedInVehicleId,
                vehicleName = arguments.passedInVehicleName,
                financialYear = arguments.passedInFinancialYear,
                countryKey = arguments.passedInCountryKey,
                passedInControlOptions = arguments.passedInRPDUControlOptions
            )
        }

        // Attach self as the control delegate
        requireBinding().control.attachDelegate(
            delegate = this,
            distanceUnit = viewModel?.distanceUnit,
            locale = viewModel?.locale
        )
    }

    override fun onSetupValidation() {
        super.onSetupValidation()
        // The rule's label is the country-specific name of the financial year property,
        // lowercased.
        ProjectValidation.attachRule(
            requireBinding().layoutFinancialYear,
            fieldValidator,
            CalculationConstants.getValueFor(
                CalculationConstants.CalculationPropertyId.FinancialYear,
                viewModel?.countryCalculation,
                null
            ).lowercase()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * distanceUnit is added only when it is known, while incomeSourceEmployeeOtherKey is always
     * added. For example, with no view model the list holds only incomeSourceEmployeeOtherKey =
     * "Employee".
     */
    override fun getItems(): List<CalculationParameter> {
        return mutableListOf<CalculationParameter>().apply {
            viewModel?.distanceUnit?.let { unit ->
                add(
                    CalculationParameter(
                        "distanceUnit",
                        unit
                    )
                )
            }
            val vehicleName = viewModel?.vehicleName
            // Falls back to "Employee" when the vehicle name, the looked-up key or the country
            // calculation is missing. Otherwise the key is formatted by the country calculation.
            val incomeSource = if (vehicleName != null) {
                val key = CalculationConstants.lookupIncomeSource(vehicleName).key
                val financialInfo = viewModel?.countryCalculation
                if (key != null && financialInfo != null) {
                    financialInfo.formatAmount(key)
                } else {
                    "Employee"
                }
            } else {
                "Employee"
            }
            add(
                CalculationParameter(
                    "incomeSourceEmployeeOtherKey",
                    incomeSource
                )
            )

        }
    }

    override fun refreshItems() {
        viewModel?.reloadItems()
    }

    fun getHostFragment(): Fragment = this

    override fun getFinancialInfo(): FinancialReportProvider? =
        viewModel?.countryCalculation

    /**
     * Uses the count of the country calculation as the selected id, or null when either is
     * missing.
     */
    override fun getSelectedId(): Int? = viewModel?.countryCalculation?.count

    override fun getPreferences(): FieldValidator = fieldValidator

    override fun getSubtitle(): String? = viewModel?.distanceUnit

    override fun dismiss() {
        viewModel?.cancelEdit()
    }

    /**
     * Defaults to false when there is no view model or the LiveData has no value yet.
     */
    override fun hasUnsavedChanges(): Boolean
        = viewModel?.unsavedChangesLive?.value ?: false

    override fun onValidationPassed() {

        // The control's own check runs only after field validation has passed. On failure, an
        // empty error map is reported and super.onValidationPassed is skipped.
        if (requireBinding().control.validateInput()) {
            val (taxId, fixedRate, ranges) = requireBinding().control.getData()
            // The save is requested before super.onValidationPassed, so the entry is handed to the
            // view model before the base class continues.
            viewModel?.saveRpduEntry(taxId, fixedRate, ranges)
            super.onValidationPassed()
        } else {
            onValidationFailed(emptyMap())
        }
    }

    private fun attachFieldListeners() {
        ProjectValidation.setupField(requireBinding().layoutFinancialYear)
    }

    private fun notifyClosedAndNavigateUp() {
        // The true flag lets the previous destination learn that this screen closed, and it is set
        // before navigateUp while this entry is still current.
        FragmentResultHelper.setNavigationResult(this, "keyVehicleRPDUAddEditInternalClosed", true)
        findNavController().navigateUp()
    }
}
