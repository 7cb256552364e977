/*
 * Shows a vehicle's running and ownership costs next to how much of them is recovered, for the
 * last two financial years of the chosen country's reporting rules. start() reads the vehicle from
 * the shared communication object, loads the report provider, the cost type lists and the saved
 * recovery choice, and then calls calculateTCO(). That method launches a coroutine which reloads
 * the yearly data through loadFinancialData(), works out fuel cost per distance unit, builds the
 * summary and ends by calling calculateRecoveryRate(). The three headline numbers stay in fields
 * that showDetails() later turns into chart bars. Results reach the view only through LiveData,
 * and the two closing regions expose the same objects again under the names the fragment and the
 * layout binding use.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import app.chart.bar.BarSingle
import co.za.altaren.librarycharts.LibraryChartsConstants
import app.model2.CostRecoveryEmployeeAllowanceClaimType
import app.model2.CostRecoveryType
import app.model2.FuelLog
import app.model2.RPDUEntry
import app.model2.VehicleFinancialInfoGlobal
import app.model2.VehicleFinancialInfoYearly
import app.model2.TcoLineItem
import app.model2.rates
import app.model2.rate
import app.model2.id
import app.model2.usesRates
import app.model2.firstRequiredAmount
import app.model2.secondRequiredAmount
import app.model2.businessDistance
import app.model2.create
import app.device.currentTimestamp
import app.device.runOnUIThreadWithDelay
import za.co.elrebex.triplogbookandroid.financialinformation.buildSummary
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.endDate
import za.co.elrebex.triplogbookandroid.models.startDate
import za.co.elrebex.triplogbookandroid.models.firstDayUtcMillis
import za.co.elrebex.triplogbookandroid.models.financialYearNameYearAndYearDecimal
import za.co.elrebex.triplogbookandroid.models.usesRateList
import za.co.elrebex.triplogbookandroid.models.usesSingleRate
import app.device.DeviceHelper
import androidx.core.content.ContextCompat
import app.event.Event
import androidx.core.content.res.ResourcesCompat
import app.resources.AndroidUiHelper
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.data.ElreBexPreferences
import base.AddEditViewModel
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleTCO
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFinancialInfo
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.FinancialYearGuidance
import za.co.elrebex.triplogbookandroid.models.Video
import za.co.elrebex.triplogbookandroid.models.videoFile
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.R

class FragmentVehicleTCOViewModel(
    app: Application
) : AddEditViewModel(app) {

    override var addTitle: String = "Vehicle Cost & Cost Recovery Summary"
    /**
     * logTag is also built into the video error text in handleVideoResult() and the DEED text in
     * openAddFuelVideo(), so the log entries name this view model.
     */
    override var logTag: String = "FragmentVehicleTCOViewModel"

    /**
     * All three repositories are built from the same database handle and from the application
     * context, not from an activity context.
     */
    private val settingsRepository = RepositorySettings(database, app.applicationContext)
    private val financialInfoRepository = RepositoryFinancialInfo(database, app.applicationContext)
    private val deedsRepository = RepositoryDEEDS(database, app.applicationContext)
    /**
     * A shared instance is used in both directions. start() reads the vehicle id, name and image
     * URI from it, and goToReport() and openCurrencyPreferences() send the navigation result back
     * through it.
     */
    private val communication: CommunicationFragmentVehicleTCO = CommunicationFragmentVehicleTCO.instance

    @Volatile
    var vehicleId: String? = null
        private set

    var vehicleName: String? = null
        private set

    /**
     * Stays null when the country reporting setting is missing or has no matching provider. In
     * that case calculateTCO() shows the "reporting not set" error, and loadFinancialData() and
     * calculateRecoveryRate() stop early.
     */
    @Volatile
    var financialReportProvider: FinancialReportProvider? = null
        private set

    /**
     * Holds "KM" until start() reads the setting. It is joined into hints, labels and the unit
     * suffix of every amount spannable, so "KM" makes notLoggedLabel "KMs Not Logged:".
     */
    @Volatile
    var distanceUnit: String = "KM"
        private set

    @Volatile
    private var vehicleFinancials: VehicleFinancialInfoGlobal? = null

    /**
     * loadFinancialData() sets this to the last year the provider returns and
     * previousFinancialYear to the year before it. Both stay null when fewer than two years exist,
     * and calculateTCO() then reports the summary as not available.
     */
    @Volatile
    var currentFinancialYear: FinancialYear? = null
        private set

    /**
     * The stored yearly record for the current year, or a default built in memory from the
     * provider when none is stored. Its financialPropertyData feeds the actuals query, the summary
     * and the distance checks in calculateRecoveryRate().
     */
    @Volatile
    private var currentYearCalculation: VehicleFinancialInfoYearly? = null

    @Volatile
    var currentYearGuidance: FinancialYearGuidance? = null
        private set

    /**
     * Latest fuel logs up to the current year's end date. calculateTCO() only derives a fuel cost
     * when exactly two are present, and it treats index 0 as the newer one.
     */
    @Volatile
    private var fuelTrips: List<FuelLog>? = null

    @Volatile
    var previousFinancialYear: FinancialYear? = null
        private set

    @Volatile
    private var previousYearCalculation: VehicleFinancialInfoYearly? = null

    @Volatile
    var previousYearGuidance: FinancialYearGuidance? = null
        private set

    /**
     * Per-year RPDUEntry lists. The first entry with non-empty rates, or with a non-zero rate, is
     * the one selectCostType() resets and the one calculateRecoveryRate() looks for to decide
     * whether financials must be checked.
     */
    @Volatile
    private var currentYearRpduEntries: List<RPDUEntry>? = null

    @Volatile
    private var previousYearRpduEntries: List<RPDUEntry>? = null

    /**
     * start() clears and refills this list from the provider for the current distance unit.
     * showCostTypes() offers it as the picker list, and start() matches the saved recovery key
     * against it.
     */
    @Volatile
    private var costTypes = arrayListOf<CostRecoveryType>()

    @Volatile
    var selectedCostType: CostRecoveryType? = null
        private set

    /**
     * start() clears and refills this list from the provider's columns. It holds the claim types
     * offered once a cost type asks for clarification.
     */
    @Volatile
    private var recoveryRateTypes = arrayListOf<CostRecoveryEmployeeAllowanceClaimType>()

    /**
     * Only counts when the selected cost type requires claim type clarification. selectCostType()
     * sets it back to null for every other type.
     */
    @Volatile
    private var selectedRecoveryType: CostRecoveryEmployeeAllowanceClaimType? = null

    /**
     * Caption the recovery picker goes back to when selectCostType() drops the claim type; it
     * matches the starting value of selectedRecoveryName.
     */
    private val chooseText = "Choose"
    /**
     * fuelCostKey, tcoKey and recoveryKey are the keys of the three chart bars in showDetails().
     * tcoKey and recoveryKey are also posted through refreshedSection to name the section that was
     * just recalculated.
     */
    val fuelCostKey = "fuelCost"

    /**
     * Set to 0.0 whenever the fuel cost cannot be derived, so the fuel bar in showDetails() then
     * has zero height.
     */
    @Volatile
    private var fuelCostPerDistanceUnit: Double = 0.0

    val tcoKey = "tco"

    /**
     * Taken from the summary's totalTCOThisYear and set to 0.0 when the summary has no line items.
     * The chart is only shown when this value and costRecoveryRate are both above zero.
     */
    @Volatile
    private var totalCostOfOwnership: Double = 0.0

    val recoveryKey = "recovery"

    /**
     * Holds only the current year's recovery amount. Each recovery pass sets it back to 0.0 first,
     * so a pass that stops on missing financials leaves zero here, not the previous amount.
     */
    @Volatile
    private var costRecoveryRate: Double = 0.0

    private val loadingText = "Loading..."

    /**
     * Despite its name, this holds a Drawable: either the vehicle image loaded from its URI or the
     * placeholder.
     */
    private val mutableImageUri = MutableLiveData<Drawable?>()
    val imageUri: LiveData<Drawable?> get() = mutableImageUri

    private val mutableIsBusy = MutableLiveData(false)
    val isBusy: LiveData<Boolean> get() = mutableIsBusy

    val statusText = MutableLiveData<String?>("")
    /**
     * These labels show "Loading..." until calculateTCO() posts the financial year names. They
     * keep that text when the summary comes back empty, because that path returns before posting.
     */
    val previousYearLabel = MutableLiveData<String>("Loading...")
    val currentYearLabel = MutableLiveData<String>("Loading...")
    val errorMessage = MutableLiveData<String>()
    val selectionValid = MutableLiveData(false)

    val chartTitle = "Costs vs Recovery"
    val chartHelpIconResourceId: Int = R.drawable.ic_help_chart
    val chartHint = "Tap on the respective bar or amount for details."
    val unitLabel = MutableLiveData<String>()

    val fuelCostTitle = "Current Fuel Cost"
    val fuelCostIconResourceId: Int = R.drawable.ic_tco_fuel_cost
    /**
     * fuelCostText holds the formatted cost, and the four flags below switch the fuel section
     * between showing the value and showing the hint with the demo. calculateTCO() posts all four
     * flags in each of its branches.
     */
    val fuelCostText = MutableLiveData<SpannableStringBuilder>(SpannableStringBuilder("Loading..."))
    val fuelCostAvailable = MutableLiveData(true)
    val fuelCostHint = MutableLiveData<String>()
    val showFuelCostHint = MutableLiveData(false)
    val showFuelCostDemo = MutableLiveData(false)
    val showFuelCostValue = MutableLiveData(false)

    val tcoTitle = "Total Cost of Ownership"
    val totalCostOfOwnershipIconResourceId: Int = R.drawable.ic_alert_tco
    val actualsLabel = "Actuals"
    /**
     * loadFinancialData() sets this to "Actuals + Forecast" while the current year's end date is
     * still ahead of the device time, and to "Actuals" once it has passed.
     */
    var currentYearActualsLabel = "Actuals + Forecast"
        private set

    val recoveryRateLabel = MutableLiveData<String>("Cost Recovery Rate")
    val recoveryRateIconResourceId: Int = R.drawable.ic_tco_recovery_rate
    val recoveryQuestion = "How do you recover your travel costs?"
    val selectedCostTypeName = MutableLiveData<String>("Choose")
    val costTypesDescription = MutableLiveData<String>()
    val selectedRecoveryName = MutableLiveData<String>("Choose")
    val missingFinancialsMessage = MutableLiveData<String>()
    val selectedCostCaption = MutableLiveData<String>()
    val previousYearRecovery = MutableLiveData<SpannableStringBuilder>()
    val currentYearRecovery = MutableLiveData<SpannableStringBuilder>()
    val showRecoveryRates = MutableLiveData(true)
    val recoveryAmountColorId = MutableLiveData<Int>(R.color.colorPrimary)
    val rateHint = MutableLiveData<String>()

    val notLoggedTitle = "Mileage Not Logged"
    val unLoggedValuesHelpIconResourceId: Int = R.drawable.ic_tco_unlogged_help
    /**
     * notLoggedText starts as this short message. calculateRecoveryRate() switches it to the
     * longer one when either year has unlogged distance, and back to the short one once the
     * current year's recovery amount is above zero.
     */
    private val notLoggedMessage = "Business trips that are not logged will leave money on the table."
    private val notLoggedMessageWithRecovery = "Business trips that are not logged will leave money on the table." +
            " As soon as you specify your recovery rate, the estimated value of the unlogged business mileage will be calculated."
    var notLoggedText = "Business trips that are not logged will leave money on the table."
        private set
    /**
     * Empty until start() builds it from the distance unit.
     */
    var notLoggedLabel = ""
        private set
    val currentYearUnloggedDistance = MutableLiveData<String>()
    val previousYearUnloggedDistance = MutableLiveData<String>()
    /**
     * Set to its fixed caption by start().
     */
    var businessPercentageLabel = ""
        private set
    val previousYearRatio = MutableLiveData<String>()
    val currentYearRatio = MutableLiveData<String>()
    val potentialClaimLabel = "Potential Additional Claim:"
    val previousYearClaim = MutableLiveData<String>()
    val currentYearClaim = MutableLiveData<String>()

    /**
     * Each visibility stream carries a Pair of a show flag and an Int. The Int is 0 in every post
     * except the chart's, which carries dialogRequestCode so that the dialog opened from the chart
     * can be matched in handleDialogResult().
     */
    private val mutableUnloggedSectionVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val unloggedSectionVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableUnloggedSectionVisibility

    private val mutableTcoSectionVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val tcoSectionVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableTcoSectionVisibility

    private val mutableTcoUnavailableVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val tcoUnavailableVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableTcoUnavailableVisibility

    private val mutableClaimTypeVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val claimTypeVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableClaimTypeVisibility

    private val mutableRateTypeVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val rateTypeVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableRateTypeVisibility

    private val mutableMissingFinancialsVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val missingFinancialsVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableMissingFinancialsVisibility

    private val mutableRecoveryResultVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val recoveryResultVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableRecoveryResultVisibility

    private val mutableRecoverySectionVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val recoverySectionVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableRecoverySectionVisibility

    private val mutableCurrentYearClaimVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val currentYearClaimVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableCurrentYearClaimVisibility

    private val mutablePreviousYearClaimVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val previousYearClaimVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutablePreviousYearClaimVisibility

    private val mutableChartVisibility = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val chartVisibility: LiveData<Event<Pair<Boolean, Int>>> get() = mutableChartVisibility

    /**
     * The only request code handleDialogResult() acts on; it reaches the view with the chart
     * visibility event.
     */
    private val dialogRequestCode = 1

    /**
     * These two streams hand the picker lists to the view when showCostTypes() or
     * showRecoveryRateTypes() is called.
     */
    private val mutableCostTypesToChoose = MutableLiveData<Event<List<CostRecoveryType>>>()
    val costTypesToChoose: LiveData<Event<List<CostRecoveryType>>> get() = mutableCostTypesToChoose

    private val mutableRecoveryRateTypesToChoose = MutableLiveData<Event<List<CostRecoveryEmployeeAllowanceClaimType>>>()
    val recoveryRateTypesToChoose: LiveData<Event<List<CostRecoveryEmployeeAllowanceClaimType>>> get() = mutableRecoveryRateTypesToChoose

    private val mutableErrorVisible = MutableLiveData<Event<Boolean>>()
    val errorVisible: LiveData<Event<Boolean>> get() = mutableErrorVisible

    /**
     * Typed as List<*> because it holds the summary's lineItemsForUI; summaryItemsLive presents it
     * with the element type TcoLineItem.
     */
    private val mutableSummaryItems = MutableLiveData<Event<List<*>>>()
    val summaryItems: LiveData<Event<List<*>>> get() = mutableSummaryItems

    private val mutableNavigateToCalculator = MutableLiveData<Event<Boolean>>()
    val navigateToCalculator: LiveData<Event<Boolean>> get() = mutableNavigateToCalculator

    private val mutablePopulateYear = MutableLiveData<Event<FinancialYear>>()
    val populateYear: LiveData<Event<FinancialYear>> get() = mutablePopulateYear

    private val mutableRefreshedSection = MutableLiveData<Event<String>>()
    val refreshedSection: LiveData<Event<String>> get() = mutableRefreshedSection

    /**
     * Filled only by showDetails(), which runs after a successful dialog result with the chart's
     * request code.
     */
    private val mutableChartBars = MutableLiveData<Event<List<BarSingle>>>()
    val chartBars: LiveData<Event<List<BarSingle>>> get() = mutableChartBars

    /**
     * Posted at most once, because evaluateIfCurrencyInconsistencyMustBeHighlighted() records the
     * preference before posting.
     */
    private val mutableWarningShown = MutableLiveData<Event<Boolean>>()
    val warningShown: LiveData<Event<Boolean>> get() = mutableWarningShown

    private val mutableVideoToLoad = MutableLiveData<Event<Video>>()
    val videoToLoad: LiveData<Event<Video>> get() = mutableVideoToLoad

    private val mutableUrlToOpen = MutableLiveData<Event<String>>()
    val urlToOpen: LiveData<Event<String>> get() = mutableUrlToOpen

    init {
        // Clears the base loading state as soon as the model is created, before start() runs.
        setLoading(false)
    }

    /**
     * Has to run before any other method here does useful work. It fills in the vehicle, the
     * provider, both picker lists and the restored selections, then starts calculateTCO().
     * Restored selections are passed with shouldWriteToDatabase false, so restoring saves nothing,
     * resets nothing and starts no extra calculation; the only calculation comes from
     * calculateTCO().
     */
    fun start() {
        // Each new view of the screen shows the screen's own title
        updateTitle()
        // Whatever the previous screen put into the shared communication object decides which
        // vehicle this screen shows.
        val vehicleId = communication.getVehicleId()
        val vehicleName = communication.getVehicleName()
        val vehicleImageUri = communication.getVehicleUri()
        // Read before any text is built, because the hints and labels below include the unit.
        distanceUnit = settingsRepository.getDistanceMeasuringMetric()
        this.vehicleId = vehicleId
        this.vehicleName = vehicleName
        // Posts the image that was passed in straight away, so the header is not empty while the
        // stored URI is fetched.
        setVehicleImage(vehicleImageUri)

        // The stored image may differ from the one passed in; show it once it has loaded
        uiScope.launch {
            // Awaits the repository's Deferred inside uiScope. Any different result, null
            // included, replaces the image, and null gives the placeholder.
            val uri = financialInfoRepository.getVehicleImageUriAsync(vehicleId, this).await()
            if (uri != vehicleImageUri) {
                setVehicleImage(uri)
            }
        }

        statusText.postValue(vehicleName)
        // The hint names the unit twice, so with "KM" it reads "...fuel cost per KM...".
        fuelCostHint.postValue("Your last two refuelling stops are used to show the current fuel cost per " + distanceUnit +
                ". Add your last two fuel trips, then come back to see the fuel cost per " + distanceUnit +
                ".\nTap DEMO to see how Drive Journal makes it easy to add your fuel trips.")
        notLoggedLabel = distanceUnit + "s Not Logged:"
        businessPercentageLabel = "Business Trips Percentage:"
        rateHint.postValue("Tap on the respective rate to edit the rate per " + distanceUnit + " for the " + vehicleName + ".")

        // When the setting is missing or names no known provider, financialReportProvider keeps
        // its earlier value, which is null on a first start.
        val countryName = settingsRepository.getSettingForKey("settingsKeyCountryFinancialReporting")
        if (countryName != null) {
            val reportProvider = CalculationConstants.getCostRecoveryType(countryName)
            if (reportProvider != null) {
                financialReportProvider = reportProvider
            }
        }

        val reportProvider = financialReportProvider
        val locale = settingsRepository.getFinancialReportingLocale(getApp())
        if (reportProvider != null) {
            // Clearing first stops a repeated start() from adding duplicate entries to the picker
            // lists.
            costTypes.clear()
            costTypes.addAll(reportProvider.getEntriesFor(distanceUnit))
            recoveryRateTypes.clear()
            recoveryRateTypes.addAll(reportProvider.getColumns())
            costTypesDescription.postValue(reportProvider.getDescription())
            // For example, the locale's currency symbol followed by " per KM"; this becomes the
            // unit label under the chart.
            unitLabel.postValue(CalculationConstants.getCurrencySymbol(locale) + " per " + distanceUnit)
        }

        val currentVehicleId = this.vehicleId
        if (currentVehicleId != null) {
            // getCostRecoveryOptions() turns the saved recovery text back into keys. Each key is
            // looked up in the freshly loaded lists, and a key with no match is skipped, so that
            // picker keeps its default caption.
            val vehicleCostRecoveryInfo = financialInfoRepository.getVehicleCostRecoveryInfo(currentVehicleId)?.vehicleCostRecoveryInfo
            if (vehicleCostRecoveryInfo != null) {
                val costRecoveryOptions = CalculationConstants.getCostRecoveryOptions(vehicleCostRecoveryInfo)
                if (costRecoveryOptions.costRecoveryTypeKey != null) {
                    val costRecoveryType = costTypes.firstOrNull { costRecoveryType ->
                        costRecoveryType.recoveryTypeKey == costRecoveryOptions.costRecoveryTypeKey
                    }
                    if (costRecoveryType != null) {
                        selectCostType(costRecoveryType, false)
                    }
                }
                // The claim type is restored after the cost type because selectCostType() drops
                // selectedRecoveryType when the cost type needs no clarification. Restoring them
                // in the other order would let that reset undo the restored claim type.
                if (costRecoveryOptions.employeeClaimTypeKey != null) {
                    val claimType = recoveryRateTypes.firstOrNull { costRecoveryEmployeeAllowanceClaimType ->
                        costRecoveryEmployeeAllowanceClaimType.claimTypeKey == costRecoveryOptions.employeeClaimTypeKey
                    }
                    if (claimType != null) {
                        selectRecoveryRateType(claimType, false)
                    }
                }
            }
        }

        // calculateTCO() launches its work in uiScope, so onDataLoaded() and the currency check
        // below may run before the financial data has loaded.
        calculateTCO()
        onDataLoaded()
        evaluateIfCurrencyInconsistencyMustBeHighlighted()
    }

    /**
     * With shouldWriteToDatabase true, this saves the combined cost and claim choice and
     * recalculates the recovery in a new coroutine. With false, it only updates the field and the
     * caption, which is what start() needs when restoring.
     */
    fun selectRecoveryRateType(theType: CostRecoveryEmployeeAllowanceClaimType, shouldWriteToDatabase: Boolean) {
        selectedRecoveryType = theType
        selectedRecoveryName.postValue(theType.claimTypeDescription)
        if (shouldWriteToDatabase) {
            saveRecoveryRate()
            calculateRecoveryRateStart()
        }
    }

    /**
     * When the user picks a cost type (shouldWriteToDatabase true), this also resets the stored
     * RPDU entry in each year that already holds rates of the matching kind, reloads the yearly
     * data, and then saves and recalculates. Restoring with false changes only the selection and
     * the visibility of the claim picker.
     */
    fun selectCostType(theType: CostRecoveryType, shouldWriteToDatabase: Boolean) {
        selectedCostType = theType
        selectedCostTypeName.postValue(theType.recoveryTypeDescription)
        // Types that need clarification show the claim picker and keep any claim type already
        // chosen. Other types hide the picker and drop the claim type so that an old claim type is
        // not saved with them.
        if (theType.requiresEmployeeClaimTypeClarification) {
            mutableClaimTypeVisibility.postValue(Event(Pair(true, 0)))
        } else {
            selectedRecoveryType = null
            selectedRecoveryName.postValue(chooseText)
            mutableClaimTypeVisibility.postValue(Event(Pair(false, 0)))
        }

        val vehicleId = this.vehicleId
        val reportProvider = financialReportProvider
        // The control options say how the chosen type takes its rates; when they are null, every
        // reset below is skipped.
        val controlOptions = reportProvider?.getRpduControlOptions(theType)
        if (shouldWriteToDatabase && vehicleId != null && reportProvider != null && controlOptions != null) {
            // usesRateList is tested before usesSingleRate, so a type flagged for both only has
            // its rate lists reset.
            if (controlOptions.usesRateList) {
                // Only the first entry holding rates is reset in each year, and the two years are
                // handled separately. loadFinancialData() runs after each reset so the cached RPDU
                // lists match the database before the next lookup and before the recalculation.
                val previousYearEntry = previousYearRpduEntries?.firstOrNull { it.rates.isNotEmpty() }
                if (previousYearEntry != null) {
                    financialInfoRepository.resetRpduEntry(vehicleId, reportProvider.countryId, previousYearEntry.id)
                    loadFinancialData()
                }
                val currentYearEntry = currentYearRpduEntries?.firstOrNull { it.rates.isNotEmpty() }
                if (currentYearEntry != null) {
                    financialInfoRepository.resetRpduEntry(vehicleId, reportProvider.countryId, currentYearEntry.id)
                    loadFinancialData()
                }
            } else if (controlOptions.usesSingleRate) {
                // For single-rate types a rate of exactly 0.0 counts as not set, and any other
                // value marks the entry to reset.
                val previousYearEntry = previousYearRpduEntries?.firstOrNull { it.rate != 0.0 }
                if (previousYearEntry != null) {
                    financialInfoRepository.resetRpduEntry(vehicleId, reportProvider.countryId, previousYearEntry.id)
                    loadFinancialData()
                }
                val currentYearEntry = currentYearRpduEntries?.firstOrNull { it.rate != 0.0 }
                if (currentYearEntry != null) {
                    financialInfoRepository.resetRpduEntry(vehicleId, reportProvider.countryId, currentYearEntry.id)
                    loadFinancialData()
                }
            }
        }

        // Saving and recalculating come after the resets and reloads, so the recovery pass sees
        // the new type together with the cleared rates.
        if (shouldWriteToDatabase) {
            saveRecoveryRate()
            calculateRecoveryRateStart()
        }
    }

    /**
     * Returns true when a cost type is chosen and either it needs no claim type or a claim type
     * has also been chosen. For example, a type with requiresEmployeeClaimTypeClarification and no
     * claim type gives false, and calculateRecoveryRate() then hides the recovery section.
     */
    fun isRecoveryTypeComplete(): Boolean {
        val costType = selectedCostType ?: return false
        return !costType.requiresEmployeeClaimTypeClarification || selectedRecoveryType != null
    }

    /**
     * Runs in uiScope. It reloads the yearly data, then checks the vehicle, the provider and both
     * years in that order; each failure posts an error and stops. After that it derives the fuel
     * cost, builds the summary and finishes with calculateRecoveryRate(), so the chart check sees
     * the new total.
     */
    private fun calculateTCO() {
        uiScope.launch {
            // Reloading here picks up financials changed on other screens before each calculation,
            // which refreshTcoSummary() relies on.
            loadFinancialData()
            val vehicleId = vehicleId
            if (vehicleId == null) {
                showError("Vehicle Cost & Cost Recovery Summary Not Available")
                return@launch
            }

            val reportProvider = financialReportProvider
            if (reportProvider == null) {
                // Hides the summary section as well as showing the error, since no summary can be
                // built without a provider.
                mutableTcoSectionVisibility.postValue(Event(Pair(false, 0)))
                showError(ProjectConstants.getFinancialReportingNotSetMessage(getApp().applicationContext))
                return@launch
            }

            val locale = settingsRepository.getFinancialReportingLocale(getApp())
            val currentYear = currentFinancialYear
            val previousYear = previousFinancialYear

            if (currentYear == null || previousYear == null) {
                showError("Vehicle Cost & Cost Recovery Summary Not Available")
                return@launch
            }

            // All inputs are present from here on, so the "unavailable" card is hidden before any
            // value is worked out.
            mutableTcoUnavailableVisibility.postValue(Event(Pair(false, 0)))

            val fuelTrips = fuelTrips
            var calculationFailed = false
            var fuelCostValue = 0.0
            // Example: latest closingOdo 10500, previous 10000 and latest fuelAmount 750 give 750
            // / 500 = 1.5 per distance unit. Any number of trips other than two, or an odometer
            // gap of zero or less (equal or reversed readings), marks the calculation as failed.
            if (fuelTrips != null && fuelTrips.size == 2) {
                val latestFuelTrip = fuelTrips[0]
                val previousFuelTrip = fuelTrips[1]
                val distanceDeltaDouble = latestFuelTrip.closingOdo - previousFuelTrip.closingOdo
                if (distanceDeltaDouble > 0) {
                    fuelCostValue = latestFuelTrip.fuelAmount / distanceDeltaDouble
                } else {
                    calculationFailed = true
                }
            } else {
                calculationFailed = true
            }

            // On failure the fuel value is hidden and the hint and demo are shown instead; the
            // field drops to 0.0 so the fuel chart bar has no height.
            if (calculationFailed) {
                fuelCostPerDistanceUnit = 0.0
                fuelCostAvailable.postValue(false)
                showFuelCostHint.postValue(true)
                showFuelCostDemo.postValue(true)
                showFuelCostValue.postValue(false)
            } else {
                fuelCostAvailable.postValue(true)
                fuelCostPerDistanceUnit = fuelCostValue
                // The cost is formatted with two decimals, space grouping and the reporting
                // locale, then shown in a size 42 value font followed by the unit in size 13 bold.
                fuelCostText.postValue(
                    CalculationConstants.buildAmountSpannable(
                        getApp().applicationContext,
                        LibraryThemeHelper.formatCurrency(fuelCostValue, 2, ' ', locale),
                        " ", R.font.font_value, 42, R.font.font_bold, 13, R.color.colorPrimary, distanceUnit
                    )
                )
                showFuelCostHint.postValue(false)
                showFuelCostDemo.postValue(false)
                showFuelCostValue.postValue(true)
            }

            // The actuals for each year are queried with that year's stored properties; when the
            // yearly record is missing, null properties are passed.
            val currentYearActuals = financialInfoRepository.getFinancialActuals(
                vehicleId,
                currentYear,
                currentYearCalculation?.financialPropertyData
            )
            val currentYearProperties = currentYearCalculation?.financialPropertyData
            val previousYearActuals = financialInfoRepository.getFinancialActuals(
                vehicleId,
                previousYear,
                previousYearCalculation?.financialPropertyData
            )

            // The provider combines the global financials, both years' actuals and properties, and
            // the two fuel trips into line items and a yearly total.
            val summary = reportProvider.buildSummary(
                vehicleFinancials = vehicleFinancials,
                currentYear = currentYear,
                currentYearActuals = currentYearActuals,
                currentYearCalculation = currentYearProperties,
                latestFuelTrips = fuelTrips,
                previousYear = previousYear,
                previousYearActuals = previousYearActuals,
                previousYearCalculation = previousYearCalculation?.financialPropertyData,
                distanceUnit = distanceUnit,
                locale = locale
            )

            totalCostOfOwnership = summary.totalTCOThisYear.toDouble()

            // An empty summary leaves the summary section hidden and the year labels unchanged,
            // and it skips the recovery pass, so costRecoveryRate and the chart keep their last
            // state.
            if (summary.lineItemsForUI.isEmpty()) {
                totalCostOfOwnership = 0.0
                return@launch
            }

            previousYearLabel.postValue(previousYear.financialYearNameYearAndYearDecimal)
            currentYearLabel.postValue(currentYear.financialYearNameYearAndYearDecimal)

            mutableSummaryItems.postValue(Event(summary.lineItemsForUI))
            mutableTcoSectionVisibility.postValue(Event(Pair(true, 0)))

            // Called directly, not through calculateRecoveryRateStart(), so it runs in this same
            // coroutine after totalCostOfOwnership has been set.
            calculateRecoveryRate()
        }
    }

    /**
     * Entry point for callers outside a coroutine; each call launches a separate recovery pass in
     * uiScope.
     */
    fun calculateRecoveryRateStart() {
        uiScope.launch {
            calculateRecoveryRate()
        }
    }

    /**
     * Works out the recovery amount for each year and the possible claim for unlogged distance. It
     * first fills the unlogged section with zero placeholders, then stops and hides the recovery
     * section when the vehicle, the years, a complete type selection or the provider is missing.
     * Before computing it can also require financials and distances. Results leave only through
     * LiveData and the costRecoveryRate field.
     */
    fun calculateRecoveryRate() {
        val locale = settingsRepository.getFinancialReportingLocale(getApp())
        val vehicleId = this.vehicleId
        if (vehicleId == null) {
            hideRecoveryRate()
            return
        }
        val currentYear = currentFinancialYear
        val previousYear = previousFinancialYear
        if (currentYear == null || previousYear == null) {
            hideRecoveryRate()
            return
        }

        // The actuals are queried again here rather than reused from calculateTCO(), because
        // calculateRecoveryRateStart() also calls this method on its own.
        val currentYearActuals = financialInfoRepository.getFinancialActuals(vehicleId, currentYear, currentYearCalculation?.financialPropertyData)
        val previousYearActuals = financialInfoRepository.getFinancialActuals(vehicleId, previousYear, previousYearCalculation?.financialPropertyData)

        // The zero distances, "0%" ratios and zero claims are what stay in place when the claim
        // blocks further down are skipped for a year.
        mutableUnloggedSectionVisibility.postValue(Event(Pair(true, 0)))
        currentYearUnloggedDistance.postValue("0")
        previousYearUnloggedDistance.postValue("0")
        currentYearRatio.postValue("0%")
        previousYearRatio.postValue("0%")
        currentYearClaim.postValue(LibraryThemeHelper.formatCurrency(0.0, 0, ' ', locale))
        previousYearClaim.postValue(LibraryThemeHelper.formatCurrency(0.0, 0, ' ', locale))

        // The unlogged distance covers the year's start to end date and is rounded to one decimal
        // before display, so 12.34 becomes 12.3 and is shown as "12.3".
        val currentYearUnlogged = financialInfoRepository.getUnloggedDistance(vehicleId, currentYear.startDate, currentYear.endDate)
        val currentYearUnloggedRounded = LibraryThemeHelper.roundTo(currentYearUnlogged, 1)
        currentYearUnloggedDistance.postValue(LibraryThemeHelper.formatDecimals(currentYearUnloggedRounded, 1))
        val previousYearUnlogged = financialInfoRepository.getUnloggedDistance(vehicleId, previousYear.startDate, previousYear.endDate)
        val previousYearUnloggedRounded = LibraryThemeHelper.roundTo(previousYearUnlogged, 1)
        previousYearUnloggedDistance.postValue(LibraryThemeHelper.formatDecimals(previousYearUnloggedRounded, 1))

        mutableCurrentYearClaimVisibility.postValue(Event(Pair(false, 0)))
        mutablePreviousYearClaimVisibility.postValue(Event(Pair(false, 0)))
        // When both rounded years are 0.0 the short message is used; any unlogged distance in
        // either year picks the message that asks for a recovery rate.
        notLoggedText = if (!(currentYearUnloggedRounded > 0.0) && !(previousYearUnloggedRounded > 0.0)) notLoggedMessage else notLoggedMessageWithRecovery

        // An incomplete selection also sets costRecoveryRate to zero, hides the chart and posts
        // false to selectionValid before returning.
        if (!isRecoveryTypeComplete()) {
            hideRecoveryRate()
            costRecoveryRate = 0.0
            mutableChartVisibility.postValue(Event(Pair(false, 0)))
            selectionValid.postValue(false)
            return
        }
        val costType = selectedCostType
        if (costType == null) {
            hideRecoveryRate()
            return
        }
        val reportProvider = financialReportProvider
        if (reportProvider == null) {
            hideRecoveryRate()
            return
        }

        // The recovery section is shown and the stored rate set to zero before any check, so an
        // early return below leaves costRecoveryRate at 0.0.
        mutableRecoverySectionVisibility.postValue(Event(Pair(true, 0)))
        costRecoveryRate = 0.0
        selectedCostCaption.postValue(reportProvider.getRecoveryTypeCaption(costType.recoveryTypeKey) + ":")

        val checkFinancials: Boolean
        val amountColorId: Int
        // For rate-based types the financials are checked only when at least one year already has
        // an RPDU entry with rates; when neither year has one, the amounts are calculated straight
        // away. Every other type is always checked.
        if (costType.usesRates) {
            val currentYearEntry = currentYearRpduEntries?.firstOrNull { it.rates.isNotEmpty() }
            val previousYearEntry = previousYearRpduEntries?.firstOrNull { it.rates.isNotEmpty() }
            checkFinancials = !(currentYearEntry == null && previousYearEntry == null)
            showRecoveryRates.postValue(true)
            mutableRateTypeVisibility.postValue(Event(Pair(true, 0)))
            // Rate-based amounts are drawn in dark text and other types in the primary colour;
            // this colour is passed to both year spannables below.
            amountColorId = R.color.colorTextDark
        } else {
            mutableRateTypeVisibility.postValue(Event(Pair(false, 0)))
            showRecoveryRates.postValue(false)
            amountColorId = R.color.colorPrimary
            checkFinancials = true
        }

        if (checkFinancials) {
            // The message names the previous year first and then the current year, using the same
            // name format as the year labels.
            val message = "To calculate your recovery rate, first add your Vehicle Financials for the " +
                    previousYear.financialYearNameYearAndYearDecimal + " and " +
                    currentYear.financialYearNameYearAndYearDecimal + " years:"
            val financials = vehicleFinancials
            val firstRequiredAmount = vehicleFinancials?.firstRequiredAmount
            val secondRequiredAmount = vehicleFinancials?.secondRequiredAmount
            // filterIsInstance keeps only CalculationProperty items. A null yearly record for
            // either year, or missing global financials, counts as missing financials.
            val currentYearProperties = currentYearCalculation?.financialPropertyData?.filterIsInstance<CalculationProperty>()
            val previousYearProperties = previousYearCalculation?.financialPropertyData?.filterIsInstance<CalculationProperty>()
            if (financials == null || currentYearProperties == null || previousYearProperties == null) {
                mutableMissingFinancialsVisibility.postValue(Event(Pair(true, 0)))
                missingFinancialsMessage.postValue(message)
                mutableRecoveryResultVisibility.postValue(Event(Pair(false, 0)))
                return
            }

            // A distance counts as available unless it is taken from a manual entry of zero or from zero actuals
            val currentTotalSource = currentYearProperties.firstOrNull {
                it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceTotalSource
            }
            // Example: a manual source with a manual value of 0.0 gives false; a trip-log source
            // whose actuals are null or have a totalDistance of 0.0 gives false; no source
            // property at all gives true.
            val currentTotalAvailable = if (currentTotalSource != null) {
                if (CalculationConstants.isManualSource(currentTotalSource.textValue)) {
                    val currentTotalManual = currentYearProperties.firstOrNull {
                        it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceTotalManual
                    }
                    currentTotalManual == null || currentTotalManual.numericValue != 0.0
                } else {
                    currentYearActuals != null && currentYearActuals.totalDistance != 0.0
                }
            } else {
                true
            }

            val previousTotalSource = previousYearProperties.firstOrNull {
                it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceTotalSource
            }
            val previousTotalAvailable = if (previousTotalSource != null) {
                if (CalculationConstants.isManualSource(previousTotalSource.textValue)) {
                    val previousTotalManual = previousYearProperties.firstOrNull {
                        it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceTotalManual
                    }
                    previousTotalManual == null || previousTotalManual.numericValue != 0.0
                } else {
                    previousYearActuals != null && previousYearActuals.totalDistance != 0.0
                }
            } else {
                true
            }

            // The business distances follow the same rule, but a non-manual source is judged by
            // the actuals' businessDistance instead of totalDistance.
            val currentBusinessSource = currentYearProperties.firstOrNull {
                it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessSource
            }
            val currentBusinessAvailable = if (currentBusinessSource != null) {
                if (CalculationConstants.isManualSource(currentBusinessSource.textValue)) {
                    val currentBusinessManual = currentYearProperties.firstOrNull {
                        it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessManual
                    }
                    currentBusinessManual == null || currentBusinessManual.numericValue != 0.0
                } else {
                    currentYearActuals != null && currentYearActuals.businessDistance != 0.0
                }
            } else {
                true
            }

            val previousBusinessSource = previousYearProperties.firstOrNull {
                it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessSource
            }
            val previousBusinessAvailable = if (previousBusinessSource != null) {
                if (CalculationConstants.isManualSource(previousBusinessSource.textValue)) {
                    val previousBusinessManual = previousYearProperties.firstOrNull {
                        it.propertyId == CalculationConstants.CalculationPropertyId.TravelledDistanceBusinessManual
                    }
                    previousBusinessManual == null || previousBusinessManual.numericValue != 0.0
                } else {
                    previousYearActuals != null && previousYearActuals.businessDistance != 0.0
                }
            } else {
                true
            }

            // Both required amounts from the global financials must be present and all four
            // distances available. Any gap shows the message and returns before a recovery amount
            // is computed, so costRecoveryRate stays 0.0.
            if (firstRequiredAmount == null || secondRequiredAmount == null || !currentTotalAvailable ||
                !currentBusinessAvailable || !previousTotalAvailable || !previousBusinessAvailable
            ) {
                mutableMissingFinancialsVisibility.postValue(Event(Pair(true, 0)))
                missingFinancialsMessage.postValue(message)
                mutableRecoveryResultVisibility.postValue(Event(Pair(false, 0)))
                return
            }
        }

        mutableMissingFinancialsVisibility.postValue(Event(Pair(false, 0)))
        mutableRecoveryResultVisibility.postValue(Event(Pair(true, 0)))

        // The same provider call is made for each year with that year's data and RPDU entries; the
        // claim key is null when no claim type is chosen.
        val currentYearRecoveryAmount = reportProvider.calculateRecoveryAmount(
            getApp().applicationContext,
            costType.recoveryTypeKey,
            selectedRecoveryType?.claimTypeKey,
            currentYear,
            vehicleFinancials,
            currentYearCalculation?.financialPropertyData,
            currentYearActuals,
            currentYearRpduEntries,
            locale
        )
        // Only the current year's amount is kept for the chart; the previous year's is only
        // displayed.
        costRecoveryRate = currentYearRecoveryAmount
        val previousYearRecoveryAmount = reportProvider.calculateRecoveryAmount(
            getApp().applicationContext,
            costType.recoveryTypeKey,
            selectedRecoveryType?.claimTypeKey,
            previousYear,
            vehicleFinancials,
            previousYearCalculation?.financialPropertyData,
            previousYearActuals,
            previousYearRpduEntries,
            locale
        )
        mutableRecoveryResultVisibility.postValue(Event(Pair(true, 0)))

        // Each amount has two decimals and is followed by a newline and the unit, with size 38 for
        // the value and size 13 for the unit, in the colour chosen above.
        previousYearRecovery.postValue(
            CalculationConstants.buildAmountSpannable(
                getApp().applicationContext,
                LibraryThemeHelper.formatCurrency(previousYearRecoveryAmount, 2, ' ', locale),
                "\n", R.font.font_value, 38, R.font.font_title, 13, amountColorId, distanceUnit
            )
        )
        currentYearRecovery.postValue(
            CalculationConstants.buildAmountSpannable(
                getApp().applicationContext,
                LibraryThemeHelper.formatCurrency(currentYearRecoveryAmount, 2, ' ', locale),
                "\n", R.font.font_value, 38, R.font.font_title, 13, amountColorId, distanceUnit
            )
        )

        // Both claim rows are hidden again here, and the two blocks below decide whether to show
        // them.
        mutableCurrentYearClaimVisibility.postValue(Event(Pair(false, 0)))
        mutablePreviousYearClaimVisibility.postValue(Event(Pair(false, 0)))
        if (currentYearRecoveryAmount > 0.0) {
            notLoggedText = notLoggedMessage
        }

        // Whichever year's block runs shows both claim rows, so unlogged distance in one year also
        // reveals the other year's row, which then keeps its zero placeholders.
        if (currentYearActuals != null && currentYearUnlogged > 0.0) {
            mutableCurrentYearClaimVisibility.postValue(Event(Pair(true, 0)))
            mutablePreviousYearClaimVisibility.postValue(Event(Pair(true, 0)))
            val businessRatio: Double
            // The business ratio is rounded to two decimals. When the total distance is 0.0 the
            // ratio is 0 and the shown ratio stays "0%", so the claim comes out as zero.
            if (currentYearActuals.totalDistance > 0.0) {
                businessRatio = LibraryThemeHelper.roundTo(currentYearActuals.businessDistance / currentYearActuals.totalDistance, 2)
                currentYearRatio.postValue(LibraryThemeHelper.formatPercentage(businessRatio, 0))
            } else {
                businessRatio = 0.0
            }
            // Example: 120.0 unlogged, 633 business of 1000 total gives a ratio of 0.63; 120.0 ×
            // 0.63 = 75.6, which rounds to 75.6, and times a recovery amount of 4.5 gives a claim
            // of 340.2.
            val potentialClaim = LibraryThemeHelper.roundTo(currentYearUnloggedRounded * businessRatio, 1) * currentYearRecoveryAmount
            currentYearClaim.postValue(LibraryThemeHelper.formatCurrency(potentialClaim, 2, ' ', locale))
        }

        if (previousYearActuals != null && previousYearUnlogged > 0.0) {
            mutableCurrentYearClaimVisibility.postValue(Event(Pair(true, 0)))
            mutablePreviousYearClaimVisibility.postValue(Event(Pair(true, 0)))
            val businessRatio: Double
            if (previousYearActuals.totalDistance > 0.0) {
                businessRatio = LibraryThemeHelper.roundTo(previousYearActuals.businessDistance / previousYearActuals.totalDistance, 2)
                previousYearRatio.postValue(LibraryThemeHelper.formatPercentage(businessRatio, 0))
            } else {
                businessRatio = 0.0
            }
            // Same calculation for the previous year, with that year's unlogged distance, actuals
            // and recovery amount.
            val potentialClaim = LibraryThemeHelper.roundTo(previousYearUnloggedRounded * businessRatio, 1) * previousYearRecoveryAmount
            previousYearClaim.postValue(LibraryThemeHelper.formatCurrency(potentialClaim, 2, ' ', locale))
        }

        // The chart only appears when both the total cost of ownership and the current recovery
        // amount are above zero, and its event carries the request code for the details dialog.
        if (totalCostOfOwnership > 0.0 && costRecoveryRate > 0.0) {
            mutableChartVisibility.postValue(Event(Pair(true, dialogRequestCode)))
        } else {
            mutableChartVisibility.postValue(Event(Pair(false, 0)))
        }
    }

    /**
     * Hides only the recovery section; the unlogged section and the other visibility streams keep
     * their last value.
     */
    fun hideRecoveryRate() {
        mutableRecoverySectionVisibility.postValue(Event(Pair(false, 0)))
    }

    /**
     * Posts the message and hides the recovery parts. The summary section is hidden only where a
     * caller does so itself, as calculateTCO() does when no provider exists.
     */
    fun showError(message: String) {
        errorMessage.postValue(message)
        mutableErrorVisible.postValue(Event(true))
        mutableRecoverySectionVisibility.postValue(Event(Pair(false, 0)))
        mutableMissingFinancialsVisibility.postValue(Event(Pair(false, 0)))
        mutableRecoveryResultVisibility.postValue(Event(Pair(false, 0)))
    }

    /**
     * Runs synchronously against the repositories. It returns without touching any cached field
     * when the vehicle or provider is missing, or when the provider has fewer than two financial
     * years.
     */
    fun loadFinancialData() {
        val vehicleId = this.vehicleId ?: return
        val reportProvider = financialReportProvider ?: return
        // Example: with years [2022, 2023, 2024], 2024 becomes the current year and 2023 the
        // previous one; any older years are ignored.
        val financialYears = reportProvider.getFinancialYears()
        if (financialYears.size < 2) {
            return
        }

        // The global financials are read again on every call, so edits made elsewhere appear at
        // the next reload.
        vehicleFinancials = financialInfoRepository.getVehicleFinancialInfoGlobal(vehicleId)
        val yearlyFinancials = financialInfoRepository.getVehicleFinancialInfoYearly(vehicleId, reportProvider.countryId)

        currentFinancialYear = financialYears.last()
        val currentYear = currentFinancialYear
        if (currentYear != null) {
            fuelTrips = financialInfoRepository.getLatestFuelLogs(vehicleId, currentYear.endDate)
            // The same comparison of the year's end date with the device time also decides below
            // whether forecast guidance is set.
            currentYearActualsLabel = if (currentYear.endDate > DeviceHelper.currentTimestamp()) "Actuals + Forecast" else "Actuals"
            currentYearCalculation = yearlyFinancials?.firstOrNull { it.financialYearId == currentYear.financialYearId }
            // A missing stored record is replaced by one built here from the provider's default
            // calculation properties, so the later checks always have a yearly record to read.
            if (currentYearCalculation == null) {
                currentYearCalculation = VehicleFinancialInfoYearly.factory.create(
                    vehicleId,
                    reportProvider.countryId,
                    currentYear.financialYearId,
                    currentYear.firstDayUtcMillis,
                    ArrayList(reportProvider.getDefaultCalculationProperties(currentYear.financialYearId, null))
                )
            }
            // Guidance is only created while the current year is still running, because that is
            // when forecast values are needed.
            if (currentYear.endDate > DeviceHelper.currentTimestamp()) {
                currentYearGuidance = FinancialYearGuidance(
                    currentYear.financialYearId,
                    "Because this financial year is still in progress, you need to forecast values for the fields below.\n\nRegarding the fields derived from your trip logs, you have two options. If you select 'Trips', the actual logged value will be used to calculate an average per day. The average will be used to forecast the value for the year.\n\nIf you select 'Change', you can enter your own forecasted annual value.\n\nFor the remaining financial fields, enter your forecasted value for the year, taking into account amounts already paid."
                )
            }
            // RPDU entries are fetched by country, vehicle and financial year, for both years.
            currentYearRpduEntries = financialInfoRepository.getRpduEntries(reportProvider.countryId, vehicleId, currentYear.financialYearId)
        }

        // The second-to-last year is the previous year; the size check above makes this index
        // valid.
        previousFinancialYear = financialYears[financialYears.size - 2]
        val previousYear = previousFinancialYear
        if (previousYear != null) {
            previousYearCalculation = yearlyFinancials?.firstOrNull { it.financialYearId == previousYear.financialYearId }
            if (previousYearCalculation == null) {
                previousYearCalculation = VehicleFinancialInfoYearly.factory.create(
                    vehicleId,
                    reportProvider.countryId,
                    previousYear.financialYearId,
                    previousYear.firstDayUtcMillis,
                    ArrayList(reportProvider.getDefaultCalculationProperties(previousYear.financialYearId, null))
                )
            }
            previousYearRpduEntries = financialInfoRepository.getRpduEntries(reportProvider.countryId, vehicleId, previousYear.financialYearId)
        }
    }

    /**
     * A null URI gives the placeholder drawable; otherwise whatever loadDrawableFromUri returns is
     * posted as it is.
     */
    private fun setVehicleImage(uri: Uri?) {
        if (uri != null) {
            mutableImageUri.postValue(AndroidUiHelper.loadDrawableFromUri(uri, getApp()))
        } else {
            mutableImageUri.postValue(ContextCompat.getDrawable(getApp().applicationContext, R.drawable.vehicle_image_placeholder))
        }
    }

    /**
     * Runs once per start(), after a 2000 ms delay. It records the preference before posting, so
     * the currency warning appears at most once, and never when the settings say the user is in
     * South Africa.
     */
    private fun evaluateIfCurrencyInconsistencyMustBeHighlighted() {
        DeviceHelper.runOnUIThreadWithDelay(2000L) {
            if (!ElreBexPreferences.instance.isCurrencyExplained(getApp().applicationContext)
                && !settingsRepository.isInSouthAfrica()
            ) {
                ElreBexPreferences.instance.setCurrencyExplained(true, getApp().applicationContext)
                mutableWarningShown.postValue(Event(true))
            }
        }
    }

    /**
     * Builds one chart bar with fixed styling; only the key, height, title, value text and icon
     * change between bars. The fonts are read with !!, so a font that fails to load throws here.
     */
    fun buildCostBarItem(
        key: String,
        value: Double,
        label: String,
        formattedValue: String,
        iconResourceId: Int,
    ): BarSingle {
        val titleTypeface = ResourcesCompat.getFont(getApp().applicationContext, R.font.font_title)!!
        val annotationType = LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType.Label
        val valueTypeface = ResourcesCompat.getFont(getApp().applicationContext, R.font.font_value)!!
        val annotationPosition = LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition.Inside
        return BarSingle(
            key = key,
            barValue = value,
            barColorId = R.color.colorPrimary,
            barWidth = 13F,
            barTitleTypeface = titleTypeface,
            barTitle = label,
            barTitleIconId = iconResourceId,
            barTitleIconSizeFraction = 0.6F,
            barTitleTextColorId = R.color.colorBusinessMileage,
            barValueAnnotationType = annotationType,
            barValueAnnotationIconId = null,
            barValueBackgroundColorId = R.color.colorSurface,
            barValueLabelTextColorId = R.color.colorTextDark,
            barValueLabelTextSize = 20F,
            barValueLabelTypeface = valueTypeface,
            barValueLabel = formattedValue,
            barValueAnnotationPosition = annotationPosition,
            barValueLabelMaxLines = 4,
            barValueLabelSuffix = null,
            barCornerRadiusFraction = 0.2F,
            barValueLabelPadding = 15,
            barBorderColorId = R.color.colorTextDark,
            barAnimationStyle = 3,
        )
    }

    /**
     * Only a successful result carrying dialogRequestCode, the code sent with the chart visibility
     * event, builds the chart bars.
     */
    fun handleDialogResult(isSuccessful: Boolean, requestCode: Int) {
        if (requestCode == dialogRequestCode && isSuccessful) {
            showDetails()
        }
    }

    /**
     * An error takes priority over a YouTube redirect. It is logged and falls back to the video's
     * URL when one exists; otherwise a redirect id is turned into a YouTube link.
     */
    fun handleVideoResult(resultModelFromActivityVideo: ResultModelFromActivityVideo) {
        val errorDescription = resultModelFromActivityVideo.errorDescription
        val youTubeVideoId = resultModelFromActivityVideo.redirectToYouTubeVideoId
        if (errorDescription != null) {
            financialInfoRepository.logEvent(
                "Videos",
                "Video Error",
                "VideoActivity error in " + logTag + " on Video: " + resultModelFromActivityVideo.resultVideo.identifier + ": " + errorDescription,
                false,
                false
            )
            val url = resultModelFromActivityVideo.resultVideo.url
            if (url != null) {
                mutableUrlToOpen.postValue(Event(url))
            }
        } else if (youTubeVideoId != null) {
            mutableUrlToOpen.postValue(Event(ProjectUtils.buildYoutubeUrl(youTubeVideoId)))
        }
    }

    /**
     * Does nothing when the provider, the cost type or the report identifier for that type is
     * missing.
     */
    fun openCostTypeReport() {
        val reportProvider = financialReportProvider
        val costType = selectedCostType
        if (reportProvider != null && costType != null) {
            val reportIdentifier = reportProvider.getItemIdentifier(costType)
            if (reportIdentifier != null) goToReport(reportIdentifier)
        }
    }

    fun openTotalCostOfOwnershipReport() {
        goToReport(ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership)
    }

    /**
     * Sends the chosen report through the shared communication object first and then finishes the
     * fragment, so the receiver can act on the result after this screen closes.
     */
    fun goToReport(identifier: ProjectConstants.EnumReportItemIdentifier) {
        communication.sendVehicleTCODataResult(identifier, null)
        fragmentIsDone()
    }

    fun openFuelConsumptionReport() {
        goToReport(ProjectConstants.EnumReportItemIdentifier.FuelConsumption)
    }

    fun openOdometerGapsReport() {
        goToReport(ProjectConstants.EnumReportItemIdentifier.OdometerGaps)
    }

    /**
     * Sends no report identifier, only the navigation target, and then finishes the fragment like
     * goToReport().
     */
    fun openCurrencyPreferences() {
        communication.sendVehicleTCODataResult(null, FragmentTripLogsViewModel.NavigateToSomewhere.PreferencesOnMainMenuScrollToForceZARCurrency)
        fragmentIsDone()
    }

    /**
     * Recording the preference stops evaluateIfCurrencyInconsistencyMustBeHighlighted() from
     * posting the warning on later starts.
     */
    fun dismissCurrencyWarning() {
        ElreBexPreferences.instance.setCurrencyExplained(true, getApp().applicationContext)
    }

    /**
     * The refresh event is posted right after the calculation is launched, so it may reach
     * observers before the new summary does.
     */
    fun refreshTcoSummary() {
        calculateTCO()
        mutableRefreshedSection.postValue(Event(tcoKey))
    }

    /**
     * The reload runs synchronously and the recovery pass is launched afterwards, so the pass
     * reads the newly loaded data.
     */
    fun reloadRecoveryData() {
        loadFinancialData()
        calculateRecoveryRateStart()
        mutableRefreshedSection.postValue(Event(recoveryKey))
    }

    fun navigateToOptionDetailsFragment() {
        mutableNavigateToCalculator.postValue(Event(true))
    }

    /**
     * Posts the current picker list; it holds whatever the last start() loaded.
     */
    fun showCostTypes() {
        mutableCostTypesToChoose.postValue(Event(costTypes))
    }

    fun showRecoveryRateTypes() {
        mutableRecoveryRateTypesToChoose.postValue(Event(recoveryRateTypes))
    }

    /**
     * A local video file is preferred, then the video's URL, and with neither nothing is opened;
     * the DEED entry is logged in every case.
     */
    fun openAddFuelVideo() {
        val identifier = ProjectConstants.EnumApplicationVideoIdentifier.GuidanceAddFuel
        val video = ProjectConstants.getVideo(identifier)
        val url = video.url
        if (video.videoFile != null) {
            mutableVideoToLoad.postValue(Event(video))
        } else if (url != null) {
            mutableUrlToOpen.postValue(Event(url))
        }
        deedsRepository.logDEED(ProjectConstants.EnumDEED.UTO, "Watch Video option: " + identifier.displayName + " in " + logTag)
    }

    /**
     * Posts nothing while loadFinancialData() has not yet set the year.
     */
    fun selectCurrentFinancialYear() {
        val year = currentFinancialYear
        if (year != null) {
            mutablePopulateYear.postValue(Event(year))
        }
    }

    fun selectPreviousFinancialYear() {
        val year = previousFinancialYear
        if (year != null) {
            mutablePopulateYear.postValue(Event(year))
        }
    }

    /**
     * Always builds three bars in the same order, fuel, ownership and recovery, from the stored
     * fields, so a value that could not be worked out shows as a zero-height bar with a zero
     * amount.
     */
    fun showDetails() {
        val locale = settingsRepository.getFinancialReportingLocale(getApp())
        val list = arrayListOf<BarSingle>()

        list.add(buildCostBarItem(
            key = fuelCostKey,
            value = fuelCostPerDistanceUnit,
            label = "Fuel\nCost",
            formattedValue = LibraryThemeHelper.formatCurrency(fuelCostPerDistanceUnit, 2, ' ', locale),
            iconResourceId = R.drawable.ic_tco_fuel_cost,
        ))

        list.add(buildCostBarItem(
            key = tcoKey,
            value = totalCostOfOwnership,
            label = "Cost of\nOwnership",
            formattedValue = LibraryThemeHelper.formatCurrency(totalCostOfOwnership, 2, ' ', locale),
            iconResourceId = R.drawable.ic_alert_tco
        ))

        list.add(buildCostBarItem(
            key = recoveryKey,
            value = costRecoveryRate,
            label = "Cost\nRecovery\nRate",
            formattedValue = LibraryThemeHelper.formatCurrency(costRecoveryRate, 2, ' ', locale),
            iconResourceId = R.drawable.ic_tco_recovery_rate
        ))

        mutableChartBars.postValue(Event(list))
    }

    /**
     * Returns the opposite of isInSouthAfrica(), the same setting that decides whether the
     * currency warning is shown.
     */
    fun isNotPremium(): Boolean {
        return !settingsRepository.isInSouthAfrica()
    }

    fun saveRecoveryRate() {
        val vehicleId = this.vehicleId
        if (vehicleId != null) {
            val costType = selectedCostType
            if (costType != null) {
                // The cost type and the optional claim type are combined into one text, which
                // start() later turns back into keys through getCostRecoveryOptions().
                val recoveryString = CalculationConstants.buildCostRecoveryInfo(costType, selectedRecoveryType)
                financialInfoRepository.updateVehicleCostRecoveryInfo(vehicleId, recoveryString)
            } else {
                // Without a cost type the stored recovery info is cleared to null, so the next
                // start() restores no selection.
                financialInfoRepository.updateVehicleCostRecoveryInfo(vehicleId, null)
            }
        }
    }

    //region the names the vehicle cost fragment observes and calls these by
    val countryFinancialReporting: FinancialReportProvider? get() = financialReportProvider
    /**
     * Each getter in this region returns the object named on its right, so observing an alias is
     * the same as observing the original; for example, communicationLive is errorVisible and
     * recoveryResultCardLive is chartVisibility.
     */
    val vehicleDescription: String? get() = vehicleName
    val communicationLive: LiveData<Event<Boolean>> get() = errorVisible
    val recoveryInputValid: LiveData<Event<Pair<Boolean, Int>>> get() = unloggedSectionVisibility
    val recoveryOptionFlag: LiveData<Event<Pair<Boolean, Int>>> get() = tcoSectionVisibility
    val communicationCardLive: LiveData<Event<Pair<Boolean, Int>>> get() = tcoUnavailableVisibility
    val employeeClaimLive: LiveData<Event<Pair<Boolean, Int>>> get() = claimTypeVisibility
    val recoveryRateInstructionLive: LiveData<Event<Pair<Boolean, Int>>> get() = rateTypeVisibility
    val recoveryMissingInfoLive: LiveData<Event<Pair<Boolean, Int>>> get() = missingFinancialsVisibility
    val calculationCompleteLive: LiveData<Event<Pair<Boolean, Int>>> get() = recoverySectionVisibility
    val recoveryResultLive: LiveData<Event<Pair<Boolean, Int>>> get() = recoveryResultVisibility
    val currentYearShownLive: LiveData<Event<Pair<Boolean, Int>>> get() = currentYearClaimVisibility
    val previousYearShownLive: LiveData<Event<Pair<Boolean, Int>>> get() = previousYearClaimVisibility
    val recoveryResultCardLive: LiveData<Event<Pair<Boolean, Int>>> get() = chartVisibility
    /**
     * The cast is not checked at runtime; observers receive whatever list the summary's
     * lineItemsForUI held when it was posted.
     */
    @Suppress("UNCHECKED_CAST")
    val summaryItemsLive: LiveData<Event<List<TcoLineItem>>> get() = summaryItems as LiveData<Event<List<TcoLineItem>>>
    val costTypesLive: LiveData<Event<List<CostRecoveryType>>> get() = costTypesToChoose
    val recoveryRateTypesLive: LiveData<Event<List<CostRecoveryEmployeeAllowanceClaimType>>> get() = recoveryRateTypesToChoose
    val canForceCurrencyLive: LiveData<Event<Boolean>> get() = navigateToCalculator
    val yearSelectionLive: LiveData<Event<FinancialYear>> get() = populateYear
    val recalculateTriggerLive: LiveData<Event<String>> get() = refreshedSection
    val summaryLive: LiveData<Event<List<BarSingle>>> get() = chartBars
    val playVideoLive: LiveData<Event<Video>> get() = videoToLoad
    val currencyDialogLive: LiveData<Event<Boolean>> get() = warningShown
    val openLinkLive: LiveData<Event<String>> get() = urlToOpen

    /**
     * These functions simply forward, so initializeVehicle() carries every ordering rule of
     * start().
     */
    fun initializeVehicle() = start()

    fun onDialogResult(isSuccessful: Boolean, requestCode: Int) = handleDialogResult(isSuccessful, requestCode)

    fun reloadFinancialInfo() = refreshTcoSummary()
    //endregion

    //region the names the vehicle cost layout's binding reads and calls these by
    val ownershipTitle: String get() = tcoTitle
    /**
     * These getters read the underlying values each time they are accessed, so plain vars such as
     * currentYearActualsLabel and notLoggedText show their value at the moment the binding reads
     * them.
     */
    val costsVsRecoveryTitle: String get() = chartTitle
    val yearLabel: String get() = currentYearActualsLabel
    val unloggedMessageCurrent: String get() = notLoggedText
    val unloggedLabel: String get() = notLoggedTitle
    val fuelCostLabel: String get() = fuelCostTitle
    val chartIconResId: Int get() = chartHelpIconResourceId
    val unloggedIconResId: Int get() = unLoggedValuesHelpIconResourceId
    val recoveryIconResId: Int get() = recoveryRateIconResourceId
    val fuelCostIconResId: Int get() = fuelCostIconResourceId
    val ownershipIconResId: Int get() = totalCostOfOwnershipIconResourceId
    val busy: LiveData<Boolean> get() = isBusy
    /**
     * These expose the MutableLiveData objects themselves, so the binding reads and writes the
     * same objects the methods above post to.
     */
    val validationMessage: MutableLiveData<String> get() = missingFinancialsMessage
    val mutableSelectedCostCaption: MutableLiveData<String> get() = selectedCostCaption
    val mutableSelectedCostTypeName: MutableLiveData<String> get() = selectedCostTypeName
    val mutableSelectedRecoveryName: MutableLiveData<String> get() = selectedRecoveryName
    val mutableCostTypeLabels: MutableLiveData<String> get() = costTypesDescription
    val mutableRecoveryRateLabel: MutableLiveData<String> get() = recoveryRateLabel
    val mutableRateHint: MutableLiveData<String> get() = rateHint
    val mutableUnitLabel: MutableLiveData<String> get() = unitLabel
    val mutableStatusText: MutableLiveData<String?> get() = statusText
    val mutableErrorMessage: MutableLiveData<String> get() = errorMessage
    val mutableSelectionValid: MutableLiveData<Boolean> get() = selectionValid
    val mutableCurrentYearLabel: MutableLiveData<String> get() = currentYearLabel
    val mutablePreviousYearLabel: MutableLiveData<String> get() = previousYearLabel
    val mutableCurrentYearDistance: MutableLiveData<String> get() = currentYearUnloggedDistance
    val mutablePreviousYearDistance: MutableLiveData<String> get() = previousYearUnloggedDistance
    val mutableCurrentYearRatio: MutableLiveData<String> get() = currentYearRatio
    val mutablePreviousYearRatio: MutableLiveData<String> get() = previousYearRatio
    val mutableCurrentYearClaim: MutableLiveData<String> get() = currentYearClaim
    val mutablePreviousYearClaim: MutableLiveData<String> get() = previousYearClaim
    // The year amounts are the recovered costs, coloured by the kind of recovery
    val mutableCurrentYearCost: MutableLiveData<SpannableStringBuilder> get() = currentYearRecovery
    val mutablePreviousYearCost: MutableLiveData<SpannableStringBuilder> get() = previousYearRecovery
    val mutableYearCostColorResId: MutableLiveData<Int> get() = recoveryAmountColorId
    // The year amounts open the year's rates, so they are live while rates are shown
    val mutableIsRecoveryCalculated: MutableLiveData<Boolean> get() = showRecoveryRates
    val mutableFuelCostText: MutableLiveData<SpannableStringBuilder> get() = fuelCostText
    val mutableFuelCostHelp: MutableLiveData<String> get() = fuelCostHint
    // The fuel cost section's parts: its value, its report link, its hint and its video
    val mutableShowLoading: MutableLiveData<Boolean> get() = showFuelCostValue
    /**
     * Going by the targets: mutableShowLoading is showFuelCostValue, mutableShowRecoveryLoading is
     * fuelCostAvailable, mutableShowCostLoading is showFuelCostHint, and
     * mutableShowOwnershipLoading is showFuelCostDemo.
     */
    val mutableShowRecoveryLoading: MutableLiveData<Boolean> get() = fuelCostAvailable
    val mutableShowCostLoading: MutableLiveData<Boolean> get() = showFuelCostHint
    val mutableShowOwnershipLoading: MutableLiveData<Boolean> get() = showFuelCostDemo

    /**
     * Forwarders that post the picker lists under the binding's names.
     */
    fun publishCostTypes() = showCostTypes()

    fun publishRecoveryRateTypes() = showRecoveryRateTypes()

    fun openGuidanceVideo() = openAddFuelVideo()

    // The submit button works the recovery out again for the chosen types
    fun enableSubmit() = calculateRecoveryRateStart()
    //endregion
}
