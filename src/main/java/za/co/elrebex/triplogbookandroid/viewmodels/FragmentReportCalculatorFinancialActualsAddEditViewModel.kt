/*
 * Backs the calculator's financial page for one vehicle and one financial year. setup() takes the
 * years and country key from the provider, labels the distances, and shows or hides rows by
 * calculator and ownership; it then calls selectYear. selectYear loads the stored properties, the
 * actuals computed from trips, and the rate entries for the vehicle and year, and writes them as
 * two-decimal texts into the layout's fields. buildActuals and buildOwnershipCosts read those
 * texts back. A distance, fuel or repair figure that differs from the trip value becomes a manual
 * source-and-value pair, and the four cost texts become properties. vehicleId, countryKey,
 * financialYear, properties and actuals are shared between these steps, so setup must run before
 * the others return data.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model2.CalculationsRpduData
import app.model2.FinancialActuals
import app.model2.RPDUEntry
import java.util.Locale
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFinancialInfo
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier

/**
 * The calculator's financial page: a financial year of the chosen vehicle, its distances and
 * costs as the trips and the vehicle's financial information give them, which the user may
 * change, and for the rate per distance unit calculator the rates.
 */
class FragmentReportCalculatorFinancialActualsAddEditViewModel(app: Application) : FragmentReportCalculatorChildViewModel(app) {

    /**
     * Names this page in the base class's logging.
     */
    override val logTag: String
        get() = "FragmentReportCalculatorFinancialActualsAddEditViewModel"

    /**
     * Lazy, so no repository is built until the page first loads or reads a setting.
     */
    private val financialInfoRepository by lazy { RepositoryFinancialInfo(database, app.applicationContext) }
    private val settingsRepository by lazy { RepositorySettings(database, app.applicationContext) }

    /** Whether the financial years' list is ready for the year dropdown. */
    val financialYearsPickerDataState = MutableLiveData(LibraryDialogsListPopupDataState.Loading)

    /**
     * Only the FinancialYear items of the provider's list, in the provider's order.
     */
    var financialYears: List<FinancialYear> = emptyList()
        private set
    /**
     * The year currently shown; null until a year is selected.
     */
    var financialYear: FinancialYear? = null
        private set
    /**
     * Set by setup. While it is null, selectYear loads nothing and rateEntry returns null.
     */
    private var vehicleId: String? = null
    /**
     * Taken from the provider's reportTitle and used to key the stored yearly info and the rate
     * entries; it is empty when there is no provider.
     */
    private var countryKey: String = ""
    /**
     * The figures computed from the trips for the year; buildActuals compares the shown distances,
     * fuel and repairs against them.
     */
    private var actuals: FinancialActuals? = null
    /**
     * The stored calculation properties of the selected year. number() reads the costs from them,
     * and buildActuals keeps those it does not rewrite.
     */
    private var properties: List<CalculationProperty> = emptyList()
    var rpduEntries: List<RPDUEntry> = emptyList()
        private set
    var vehicleDescription: String = ""
        private set
    /**
     * Read from the settings on every access, not cached.
     */
    val distanceUnit: String get() = settingsRepository.getDistanceMeasuringMetric()

    //region the layout's fields: the year, then a field per figure

    val dateText = MutableLiveData<String>()
    /**
     * The generic layout fields hold the figures. amountText is the total distance,
     * descriptionText business distance, rightRateText fuel, rightVatRateText repairs,
     * rightAmountText insurance, vatRateVatAmountText licensing, customFieldText lease cost and
     * rightTotalText other costs; categoryText is the year's name and dateText its span.
     */
    val categoryText = MutableLiveData<String>()
    /**
     * setup() replaces both distance labels with the unit in the plural (the unit with an s).
     */
    val amountLabelText = MutableLiveData("Total Distance")
    val amountText = MutableLiveData<String>()
    val descriptionLabelText = MutableLiveData("Business Distance")
    val descriptionText = MutableLiveData<String>()
    val rateLabelText = MutableLiveData("Fuel and Oil")
    val rightRateText = MutableLiveData<String>()
    val vatRateText = MutableLiveData<String>()
    val rightVatRateText = MutableLiveData<String>()
    val taxLabelText = MutableLiveData("Insurance")
    val rightAmountText = MutableLiveData<String>()
    val vatAmountText = MutableLiveData<String>()
    val vatRateVatAmountText = MutableLiveData<String>()
    val paymentLabelText = MutableLiveData("Lease Cost")
    val rightCurrencyText = MutableLiveData<String>()
    val totalLabelText = MutableLiveData("Other Costs")
    val rightTotalText = MutableLiveData<String>()
    val notesLabelText = MutableLiveData("The distances, fuel and repairs come from your trips unless you change them here.")
    val notesText = MutableLiveData<String>()
    val customFieldText = MutableLiveData<String>()
    val extraText = MutableLiveData<String>()

    val showDate = MutableLiveData(true)
    val showDateRow = MutableLiveData(true)
    val showAmountRow = MutableLiveData(true)
    val showAmountLabel = MutableLiveData(true)
    val showDescriptionRow = MutableLiveData(true)
    val showDescription = MutableLiveData(true)
    val showRateRow = MutableLiveData(true)
    val showRightRate = MutableLiveData(true)
    val showVatRateRow = MutableLiveData(true)
    val showRightVatRate = MutableLiveData(true)
    val showTaxRow = MutableLiveData(true)
    val showTaxLabel = MutableLiveData(true)
    val showRightAmount = MutableLiveData(true)
    val showVatAmountRow = MutableLiveData(true)
    val showPaymentRow = MutableLiveData(true)
    /**
     * Stays hidden; setup() also clears its text.
     */
    val showRightCurrency = MutableLiveData(false)
    val showTotalLabel = MutableLiveData(true)
    val showRightTotal = MutableLiveData(true)
    /**
     * The notes row starts hidden, while the row of its label shows.
     */
    val showNotesRow = MutableLiveData(false)
    val showNotesLabelRow = MutableLiveData(true)
    /**
     * setup() shows this only for the rate per distance unit calculator.
     */
    val showRpduControl = MutableLiveData(false)
    val showCustomField = MutableLiveData(false)
    val showExtra = MutableLiveData(false)
    val showCardViewTop = MutableLiveData(true)
    val showCardViewBottom = MutableLiveData(true)
    val showToggleGroupEntered = MutableLiveData(false)
    val showToggleGroupCurrency = MutableLiveData(false)
    val showToggleGroupTax = MutableLiveData(false)
    val showToggleGroupVatRate = MutableLiveData(false)

    //endregion

    /**
     * Sets the page up for the calculator's vehicle (owned or leased, as the vehicle page chose) and
     * provider, on the year given or the provider's latest.
     */
    fun setup(vehicle: Vehicle?, provider: FinancialReportProvider?, identifier: EnumReportItemIdentifier?, year: FinancialYear?, ownership: String?) {
        // Items that are not FinancialYear are dropped; a null provider leaves the list empty.
        financialYears = provider?.financialYears?.filterIsInstance<FinancialYear>().orEmpty()
        FinancialYearsPopupStateUpdate(financialYears, this).invokeOnScope()
        countryKey = provider?.reportTitle ?: ""
        vehicleId = vehicle?.vehicleId
        // Empty without a vehicle; otherwise the display name followed by the registration in
        // brackets.
        vehicleDescription = vehicle?.let { "${it.getDisplayName()} (${it.registration})" } ?: ""
        amountLabelText.value = "Total ${distanceUnit}s"
        descriptionLabelText.value = "Business ${distanceUnit}s"
        // True only for the rate per distance unit calculator, which hides every cost row.
        val rates = identifier == EnumReportItemIdentifier.CalculatorRatePerDistanceUnit
        showRpduControl.value = rates
        // The rate per distance unit needs only the distances; the costs are for the other calculators.
        listOf(showRateRow, showRightRate, showVatRateRow, showRightVatRate, showTaxRow, showTaxLabel, showRightAmount, showVatAmountRow,
            showTotalLabel, showRightTotal).forEach { it.value = !rates }
        // A leased vehicle's lease cost counts in place of its wear and tear
        val leased = !rates && CalculationConstants.ownershipLease.equals(ownership, ignoreCase = true)
        // True only outside the rates calculator and when ownership equals ownershipLease (case
        // ignored); a null ownership is not leased.
        showPaymentRow.value = leased
        showCustomField.value = leased
        rightCurrencyText.value = ""
        // Without a year given, the last of the provider's years is shown. Without any years,
        // selectYear(null) blanks the year texts and loads nothing.
        selectYear(year ?: financialYears.lastOrNull())
    }

    /** Loads a year: the figures from the vehicle's trips and its stored financial information for the year. */
    fun selectYear(year: FinancialYear?) {
        financialYear = year
        categoryText.value = year?.financialYearName ?: ""
        // Both ends of the year are shown as UTC days.
        dateText.value = year?.let { "${day(it.firstDayOfFinancialYearUTCLong)} - ${day(it.lastDayOfFinancialYearUTCLong)}" } ?: ""
        val id = vehicleId
        // Nothing is loaded until setup has given a vehicle and a year is chosen.
        if (year == null || id == null) return
        // The stored record whose financialYearId matches the chosen year. With no match,
        // properties is empty and every cost shows as 0.00.
        val stored = financialInfoRepository.getVehicleFinancialInfoYearlyForVehicle(id, countryKey)
            ?.firstOrNull { it.financialYearId == year.financialYearId }?.financialPropertyData?.filterIsInstance<CalculationProperty>().orEmpty()
        properties = stored
        // The calculation gets its own list built from the stored properties.
        actuals = financialInfoRepository.calculateActualFinancials(id, year, ArrayList(stored))
        val storedRates: List<*>? = financialInfoRepository.getRpduEntriesForYear(countryKey, id, year.financialYearId)
        // Entries that are not RPDUEntry are dropped, and a null result leaves the list empty.
        rpduEntries = storedRates?.filterIsInstance<RPDUEntry>().orEmpty()
        // Every figure goes through format(), so a missing value shows as 0.00 rather than blank.
        amountText.value = format(actuals?.totalDistance)
        descriptionText.value = format(actuals?.totalDistanceBusiness)
        rightRateText.value = format(actuals?.fuelTotal)
        rightVatRateText.value = format(actuals?.repairTotal)
        rightAmountText.value = format(number(CalculationPropertyId.Insurance))
        vatRateVatAmountText.value = format(number(CalculationPropertyId.Licensing))
        customFieldText.value = format(number(CalculationPropertyId.LeaseCost))
        rightTotalText.value = format(number(CalculationPropertyId.Other))
        // The figures are written before the base class is told the data has loaded.
        onDataLoaded()
    }

    /** The rates the rate control holds, as the year's entry for the vehicle. */
    fun rateEntry(data: CalculationsRpduData): RPDUEntry? {
        // No entry can be built before setup and selectYear have given a vehicle and a year.
        val id = vehicleId ?: return null
        val year = financialYear ?: return null
        // A missing fixed rate is stored as 0.0. The ranges go in both as a list and as the data
        // string made by rpduRangesToDataString.
        return RPDUEntry(data.tripTypeId, data.fixedRate ?: 0.0, data.ranges, CalculationConstants.Companion.rpduRangesToDataString(data.ranges), id, countryKey, year.financialYearId)
    }

    /**
     * The first stored property with that id; null when absent, which format shows as 0.00.
     */
    private fun number(id: CalculationPropertyId): Double? = properties.firstOrNull { it.propertyId == id }?.numericValue

    /**
     * Formatted in UTC so a year boundary stored as a UTC day shows as that same day in every
     * device time zone.
     */
    private fun day(utc: Long): String = java.text.SimpleDateFormat("d MMM yyyy", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(utc))

    /**
     * US locale keeps the decimal point a dot, so parse() can read the text back; null becomes
     * "0.00".
     */
    private fun format(value: Double?): String = String.format(Locale.US, "%.2f", value ?: 0.0)

    /**
     * Spaces are removed and a comma becomes a dot. For example, "1 234,50" reads as 1234.5. Blank
     * or unreadable text gives null.
     */
    private fun parse(text: MutableLiveData<String>): Double? = text.value?.replace(" ", "")?.replace(",", ".")?.toDoubleOrNull()

    /**
     * The year's figures as shown: a distance, fuel or repair figure the user changed counts as
     * entered (its source becomes manual), the others come from the trips.
     */
    fun buildActuals(): FragmentReportCalculatorViewModel.CalculatorFinancials {
        // The stored properties minus every id this page writes, so no source or manual pair and
        // no cost appears twice in the result.
        val entered = ArrayList(properties.filter { it.propertyId !in changedIds })
        fun manual(value: Double?, fromTrips: Double?, source: CalculationPropertyId, manual: CalculationPropertyId) {
            if (value != null && value != format(fromTrips).toDouble()) {
                entered.add(CalculationProperty(source, textValue = CalculationConstants.sourceManual))
                entered.add(CalculationProperty(manual, value))
            }
        }
        manual(parse(amountText), actuals?.totalDistance, CalculationPropertyId.TravelledDistanceTotalSource, CalculationPropertyId.TravelledDistanceTotalManual)
        manual(parse(descriptionText), actuals?.totalDistanceBusiness, CalculationPropertyId.TravelledDistanceBusinessSource, CalculationPropertyId.TravelledDistanceBusinessManual)
        manual(parse(rightRateText), actuals?.fuelTotal, CalculationPropertyId.FuelSource, CalculationPropertyId.FuelManual)
        manual(parse(rightVatRateText), actuals?.repairTotal, CalculationPropertyId.RepairSource, CalculationPropertyId.RepairManual)
        // The costs are added after the distances, fuel and repairs. A cost field that shows 0.00
        // is stored as 0.0.
        return FragmentReportCalculatorViewModel.CalculatorFinancials(financialYear, actuals, entered + buildOwnershipCosts())
    }

    /**
     * Every id buildActuals or buildOwnershipCosts may write. Removing one here would let its
     * stored value sit beside the rewritten one.
     */
    private val changedIds = listOf(
        CalculationPropertyId.TravelledDistanceTotalSource, CalculationPropertyId.TravelledDistanceTotalManual,
        CalculationPropertyId.TravelledDistanceBusinessSource, CalculationPropertyId.TravelledDistanceBusinessManual,
        CalculationPropertyId.FuelSource, CalculationPropertyId.FuelManual, CalculationPropertyId.RepairSource, CalculationPropertyId.RepairManual,
        CalculationPropertyId.Insurance, CalculationPropertyId.Licensing, CalculationPropertyId.LeaseCost, CalculationPropertyId.Other
    )

    /** The costs of owning (or leasing) the vehicle in the year, as shown. */
    fun buildOwnershipCosts(): List<CalculationProperty> = listOfNotNull(
        parse(rightAmountText)?.let { CalculationProperty(CalculationPropertyId.Insurance, it) },
        parse(vatRateVatAmountText)?.let { CalculationProperty(CalculationPropertyId.Licensing, it) },
        parse(customFieldText)?.let { CalculationProperty(CalculationPropertyId.LeaseCost, it) },
        parse(rightTotalText)?.let { CalculationProperty(CalculationPropertyId.Other, it) }
    )

    //region the layout's buttons: each opens its field for a change

    fun onDateButtonClicked() = requestRecalculation()
    /**
     * Every row and button below only hides the keyboard; none of them changes a field.
     */
    fun onExtraButtonClicked() = hideKeyboard()
    fun onPaymentRowClicked() = hideKeyboard()
    fun onDescriptionRowClicked() = hideKeyboard()
    fun onDescriptionButtonClicked() = hideKeyboard()
    fun onCustomFieldButtonClicked() = hideKeyboard()
    fun onVatAmountRowClicked() = hideKeyboard()
    fun onAmountRowClicked() = hideKeyboard()
    fun onVatRateRowClicked() = hideKeyboard()
    fun onNotesLabelRowClicked() = hideKeyboard()
    fun onTaxRowClicked() = hideKeyboard()
    fun onRateRowClicked() = hideKeyboard()

    //endregion
}
