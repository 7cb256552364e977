/*
 * Edits a vehicle's financial information: ownership, cost price and purchase date once per
 * vehicle, and for each financial year a list of CalculationProperty values kept in yearProperties
 * under the year's id. initialise must run before loadArguments, which reads the stored values on
 * the IO scope and then shows the selected year on the UI scope. Showing a year fills the texts
 * from that year's list and asks the repository for the figures calculated from the trip logs.
 * Each recalculate call then shows either that figure or the one entered by hand. Ownership
 * decides which cost fields are shown and, through updateValidatedFields, which ones the screen
 * validates; saveFinancialInfo writes the vehicle details and every non-empty year list in one
 * repository call.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceHelper
import app.event.Event
import app.model2.FinancialActuals
import app.model2.VehicleFinancialInfoYearly
import base.AddEditViewModel
import datamodels.DateRange
import kotlinx.coroutines.launch
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFinancialInfo
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.FinancialYearGuidance
import za.co.elrebex.triplogbookandroid.models.ValidationCalculationFieldCustomRequirements
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel.EnumCalculationField
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A vehicle's financial information: its ownership, cost price and purchase date, and per
 * financial year (one tab each) the dates of use, distances, fuel and repair costs (from the trip
 * logs or entered), and the running costs. The years' values are kept as CalculationProperty
 * lists and saved together with the vehicle's details.
 */
class FragmentVehicleFinancialInfoAddEditViewModel(app: Application) : AddEditViewModel(app) {

    /** The figures that come from the trip logs unless the user enters them. */
    enum class EnumFinancialPropertyYearlyActualField { Fuel, Repair, DistanceTotal, DistanceBusiness }

    override val logTag: String get() = "FragmentVehicleFinancialInfoAddEditViewModel"

    override val addTitle: String get() = "Financial Information"

    val repository = RepositoryFinancialInfo(database, app.applicationContext)
    private val settingsRepository = RepositorySettings(database, app.applicationContext)

    /**
     * Null until loadArguments; while null, showYear fetches no trip-log figures and
     * saveFinancialInfo returns without saving.
     */
    private var vehicleId: String? = null
    /**
     * Set only by initialise; while null no stored yearly values are read, and saving falls back
     * to the provider's country or an empty key.
     */
    private var countryKey: String? = null
    /**
     * Tab order; selectedYearIndex indexes this list.
     */
    private var years: List<FinancialYear> = emptyList()
    private var guidances: List<FinancialYearGuidance> = emptyList()
    private var requirements: List<ValidationCalculationFieldCustomRequirements> = emptyList()
    /**
     * One list per financialYearId, edited in place by the setters and saved as is, so every
     * change lands in the list that saveFinancialInfo reads.
     */
    private val yearProperties = mutableMapOf<String, ArrayList<CalculationProperty>>()
    /**
     * Trip-log figures of the last calculation; null until the first one arrives, and
     * onYearSelected reads it to tell whether anything has been calculated yet.
     */
    private var actuals: FinancialActuals? = null
    private var ownership: String? = null
    /**
     * Set by showDatePicker so setSelectedDate knows which text the picked day goes to.
     */
    private var pendingDateField: EnumCalculationField? = null
    /**
     * A new formatter on each read, so the IO and UI coroutines, which both format dates, never
     * share one SimpleDateFormat, a class that is not safe across threads.
     */
    private val dayFormat get() = SimpleDateFormat(DeviceHelper.dayTextPattern, Locale.ENGLISH)

    /** The reporting country's provider; null while none is set up. */
    var yearCalculation: FinancialReportProvider? = null
        private set

    /**
     * The list as passed in, null when none was, whereas years falls back to an empty list.
     */
    var activeTaxYears: List<FinancialYear>? = null
        private set

    var selectedYearIndex = 0
        private set

    val costPriceText = MutableLiveData<String?>()
    val purchaseDateText = MutableLiveData<String?>()
    val dateStartText = MutableLiveData<String?>()
    val dateEndText = MutableLiveData<String?>()
    val totalDistanceText = MutableLiveData<String?>()
    val businessDistanceText = MutableLiveData<String?>()
    val fuelText = MutableLiveData<String?>()
    val repairText = MutableLiveData<String?>()
    val leaseCostText = MutableLiveData<String?>()
    val insuranceText = MutableLiveData<String?>()
    val licensingText = MutableLiveData<String?>()
    val interestText = MutableLiveData<String?>()
    val financeChargesText = MutableLiveData<String?>()
    val otherText = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()
    val guidanceUpdated = MutableLiveData<String?>()

    /**
     * Lease cost, interest and finance charges start hidden and are set only by applyOwnership;
     * the other flags start shown.
     */
    val isVehicleOwnershipRequired = MutableLiveData(true)
    val isIncomeSourceVisible = MutableLiveData(true)
    val isDateStartVisible = MutableLiveData(true)
    val isDateEndVisible = MutableLiveData(true)
    val isTotalDistanceVisible = MutableLiveData(true)
    val isTotalDistanceSourceVisible = MutableLiveData(true)
    val isBusinessDistanceVisible = MutableLiveData(true)
    val isFuelVisible = MutableLiveData(true)
    val isFuelSourceVisible = MutableLiveData(true)
    val isRepairVisible = MutableLiveData(true)
    val isRepairSourceVisible = MutableLiveData(true)
    val isInsuranceVisible = MutableLiveData(true)
    val isLicensingVisible = MutableLiveData(true)
    val isOtherVisible = MutableLiveData(true)
    val isLeaseCostVisible = MutableLiveData(false)
    val isInterestVisible = MutableLiveData(false)
    val isFinanceChargesVisible = MutableLiveData(false)

    /**
     * Only ever set to true here; hasUnsavedChanges reads it.
     */
    private val hasChangesState = MutableLiveData(false)
    val hasChanges: LiveData<Boolean> = hasChangesState

    /**
     * Exposes the base class's fragmentDoneLive under the name the screen observes.
     */
    val closeEvent: LiveData<Event<Boolean>> get() = fragmentDoneLive

    private val financialYearsState = MutableLiveData<Event<List<FinancialYear>>>()
    val financialYears: LiveData<Event<List<FinancialYear>>> = financialYearsState
    private val ownershipChangedState = MutableLiveData<Event<Boolean>>()
    val ownershipChangedEvent: LiveData<Event<Boolean>> = ownershipChangedState
    private val vehicleOwnershipState = MutableLiveData<Event<String>>()
    val vehicleOwnership: LiveData<Event<String>> = vehicleOwnershipState
    private val propertyValueState = MutableLiveData<Event<Pair<EnumFinancialPropertyYearlyActualField, Any?>>>()
    val propertyValueEvent: LiveData<Event<Pair<EnumFinancialPropertyYearlyActualField, Any?>>> = propertyValueState
    private val propertyValuesState = MutableLiveData<Event<List<Pair<EnumFinancialPropertyYearlyActualField, Any?>>>>()
    val propertyValuesEvent: LiveData<Event<List<Pair<EnumFinancialPropertyYearlyActualField, Any?>>>> = propertyValuesState
    /**
     * One event per figure with a source toggle, sent by onSourceChanged.
     */
    private val totalDistanceSourceState = MutableLiveData<Event<Boolean>>()
    val totalDistanceSourceChanged: LiveData<Event<Boolean>> = totalDistanceSourceState
    private val businessDistanceSourceState = MutableLiveData<Event<Boolean>>()
    val businessDistanceSourceChanged: LiveData<Event<Boolean>> = businessDistanceSourceState
    private val fuelSourceState = MutableLiveData<Event<Boolean>>()
    val fuelSourceChanged: LiveData<Event<Boolean>> = fuelSourceState
    private val repairSourceState = MutableLiveData<Event<Boolean>>()
    val repairSourceChanged: LiveData<Event<Boolean>> = repairSourceState
    private val incomeSourceState = MutableLiveData<Event<List<Pair<EnumCalculationField, Any?>>>>()
    val incomeSourceValues: LiveData<Event<List<Pair<EnumCalculationField, Any?>>>> = incomeSourceState
    private val allowanceState = MutableLiveData<Event<List<Pair<EnumCalculationField, Any?>>>>()
    val allowanceValues: LiveData<Event<List<Pair<EnumCalculationField, Any?>>>> = allowanceState
    /**
     * Filled together by updateValidatedFields; each field of fieldVisibility lands in exactly one
     * of the two lists.
     */
    private val fieldsToValidateState = MutableLiveData<Event<List<EnumCalculationField>>>()
    val fieldsToValidate: LiveData<Event<List<EnumCalculationField>>> = fieldsToValidateState
    private val fieldsToRemoveState = MutableLiveData<Event<List<EnumCalculationField>>>()
    val fieldsToRemove: LiveData<Event<List<EnumCalculationField>>> = fieldsToRemoveState
    private val fieldsToRevalidateState = MutableLiveData<Event<List<EnumCalculationField>>>()
    val fieldsToRevalidate: LiveData<Event<List<EnumCalculationField>>> = fieldsToRevalidateState
    private val fieldHintState = MutableLiveData<Event<Pair<EnumCalculationField, String>>>()
    val fieldHint: LiveData<Event<Pair<EnumCalculationField, String>>> = fieldHintState
    /**
     * Built in showDatePicker as the initial, earliest and latest allowed day in milliseconds,
     * with 0 where no day is known.
     */
    private val showDatePickerState = MutableLiveData<Event<DateRange>>()
    val showDatePickerEvent: LiveData<Event<DateRange>> = showDatePickerState

    /**
     * Null when there are no years.
     */
    private val currentYear: FinancialYear? get() = years.getOrNull(selectedYearIndex)

    /**
     * A year without stored values gets an empty list, created and stored on first read, so values
     * entered for it are kept and saved.
     */
    private val currentProperties: ArrayList<CalculationProperty>?
        get() = currentYear?.let { yearProperties.getOrPut(it.financialYearId) { ArrayList() } }

    /** The reporting country stands for the years' stored values. */
    fun initialise() {
        // Must run before loadArguments, which needs the key to read the stored yearly values.
        countryKey = settingsRepository.getSettingForKey("settingsKeyCountryFinancialReporting")
    }

    /**
     * Loads the vehicle's stored details and years. The years shown are the ones passed in; the
     * selected one (else the last, the current year) opens first.
     */
    fun loadArguments(
        vehicleId: String,
        financialYears: List<FinancialYear>?,
        selectedFinancialYear: FinancialYear?,
        guidance: List<FinancialYearGuidance>?,
        customRequirements: List<ValidationCalculationFieldCustomRequirements>?
    ) {
        this.vehicleId = vehicleId
        updateTitle()
        years = financialYears ?: emptyList()
        activeTaxYears = financialYears
        guidances = guidance ?: emptyList()
        requirements = customRequirements ?: emptyList()
        // A year not in the list gives indexOf −1, so with three years the last, index 2, opens;
        // with no years the index is 0 and currentYear is null.
        selectedYearIndex = years.indexOf(selectedFinancialYear).takeIf { it >= 0 } ?: (years.size - 1).coerceAtLeast(0)

        // Reads on the IO scope; LiveData writes here use postValue, and the work that sets values
        // directly moves to the UI scope.
        ioScope.launch {
            repository.getVehicleFinancialInfoGlobalForVehicleId(vehicleId)?.let { global ->
                costPriceText.postValue(global.vehicleCostPrice?.takeIf { it != 0.0 }?.let { LibraryThemeHelper.formatDecimals(it, 2) })
                // Stored as UTC milliseconds in a Double; 0.0 means none.
                purchaseDateText.postValue(global.vehiclePurchaseDateUTCLong?.takeIf { it != 0.0 }?.let { dayFormat.format(it.toLong()) })
                global.vehicleOwnershipType?.let { stored ->
                    vehicleOwnershipState.postValue(Event(stored))
                    // applyOwnership sets LiveData values directly, which LiveData allows only on
                    // the main thread.
                    uiScope.launch { applyOwnership(stored) }
                }
            }
            // Without a country key the stored years are not read and every year starts with an
            // empty list.
            countryKey?.let { key ->
                repository.getVehicleFinancialInfoYearlyForVehicle(vehicleId, key)?.forEach { stored ->
                    @Suppress("UNCHECKED_CAST")
                    yearProperties[stored.financialYearId] = ArrayList(stored.financialPropertyData as List<CalculationProperty>)
                }
            }
            financialYearsState.postValue(Event(years))
            uiScope.launch {
                // showYear runs only after the stored lists are in yearProperties, so the first
                // year shown has its values.
                showYear()
                onDataLoaded()
            }
        }
    }

    /** Called after the entered values of the year shown have been stored. */
    fun onYearSelected(index: Int) {
        // Returns early only when the same year is chosen again after a calculation has arrived;
        // otherwise the year is shown and calculated anew.
        if (index == selectedYearIndex && actuals != null) return
        selectedYearIndex = index
        showYear()
    }

    private fun showYear() {
        // Nothing is shown without a current year; currentProperties then creates that year's list
        // if it is absent.
        val year = currentYear ?: return
        val properties = currentProperties ?: return
        guidanceUpdated.value = guidances.firstOrNull { it.financialYearId == year.financialYearId }?.guidance

        fun number(id: CalculationPropertyId) = properties.firstOrNull { it.propertyId == id }?.numericValue
        fun text(id: CalculationPropertyId) = properties.firstOrNull { it.propertyId == id }?.textValue
        fun amount(id: CalculationPropertyId) = number(id)?.let { LibraryThemeHelper.formatDecimals(it, 2) }

        // Dates are stored as millisecond numbers, 0 meaning not set.
        dateStartText.value = number(CalculationPropertyId.DateUsingVehicleStart)?.takeIf { it != 0.0 }?.let { dayFormat.format(it.toLong()) }
        dateEndText.value = number(CalculationPropertyId.DateUsingVehicleEnd)?.takeIf { it != 0.0 }?.let { dayFormat.format(it.toLong()) }
        leaseCostText.value = amount(CalculationPropertyId.LeaseCost)
        insuranceText.value = amount(CalculationPropertyId.Insurance)
        licensingText.value = amount(CalculationPropertyId.Licensing)
        interestText.value = amount(CalculationPropertyId.Interest)
        financeChargesText.value = amount(CalculationPropertyId.FinanceCharges)
        otherText.value = amount(CalculationPropertyId.Other)

        // Sent as one event so the screen sets all four source toggles from the stored choices
        // together.
        propertyValuesState.value = Event(listOf(
            EnumFinancialPropertyYearlyActualField.Fuel to text(CalculationPropertyId.FuelSource),
            EnumFinancialPropertyYearlyActualField.Repair to text(CalculationPropertyId.RepairSource),
            EnumFinancialPropertyYearlyActualField.DistanceTotal to text(CalculationPropertyId.TravelledDistanceTotalSource),
            EnumFinancialPropertyYearlyActualField.DistanceBusiness to text(CalculationPropertyId.TravelledDistanceBusinessSource)
        ))
        incomeSourceState.value = Event(listOf(EnumCalculationField.IncomeSourceEmployeeOther to text(CalculationPropertyId.IncomeSourceEmployeeOther)))
        allowanceState.value = Event(listOf(EnumCalculationField.TravelAllowanceReceived to
                properties.firstOrNull { it.propertyId == CalculationPropertyId.TravelAllowanceReceived }?.flagValue))
        fieldHintState.value = Event(EnumCalculationField.VehicleCostPriceGuidance to
                CalculationConstants.getPropertyTitle(CalculationPropertyId.VehicleFinancialCostPrice, yearCalculation, activeTaxYears))
        // The validation lists follow the fields each time a year is shown.
        updateValidatedFields()

        val vehicleId = vehicleId ?: return
        ioScope.launch {
            val calculated = repository.calculateActualFinancials(vehicleId, year, properties)
            uiScope.launch {
                // The user may switch years while the figures are calculated; a result for a year
                // no longer shown is dropped instead of overwriting actuals.
                if (currentYear?.financialYearId != year.financialYearId) return@launch
                actuals = calculated
                // Each figure is redrawn from the new actuals, or from its entered value where its
                // source is manual.
                recalculateTotalDistance()
                recalculateBusinessDistance()
                recalculateFuel()
                recalculateRepair()
            }
        }
    }

    //region entered values of the year shown
    private fun property(id: CalculationPropertyId): CalculationProperty? =
        currentProperties?.let { properties -> properties.firstOrNull { it.propertyId == id } ?: CalculationProperty(id).also { properties.add(it) } }

    /**
     * The setters only change the year's list; none of them marks the screen as changed.
     */
    fun setPropertyValue(id: CalculationPropertyId, value: Double?) {
        property(id)?.numericValue = value
    }

    fun setPropertyText(id: CalculationPropertyId, value: String?) {
        property(id)?.textValue = value
    }

    fun setPropertyFlag(id: CalculationPropertyId, value: Boolean?) {
        property(id)?.flagValue = value
    }

    /** Whether the figure is entered by hand rather than taken from the trip logs. */
    fun isManualEntry(id: CalculationPropertyId): Boolean {
        // Only the four figures with a source toggle are looked up; every other id counts as
        // manual.
        val source = when (id) {
            CalculationPropertyId.TravelledDistanceTotal -> CalculationPropertyId.TravelledDistanceTotalSource
            CalculationPropertyId.TravelledDistanceBusiness -> CalculationPropertyId.TravelledDistanceBusinessSource
            CalculationPropertyId.Fuel -> CalculationPropertyId.FuelSource
            CalculationPropertyId.Repair -> CalculationPropertyId.RepairSource
            else -> return true
        }
        // The stored text of the source toggle decides; a missing source property passes null to
        // isManualSource.
        return CalculationConstants.isManualSource(currentProperties?.firstOrNull { it.propertyId == source }?.textValue)
    }

    /**
     * Shows a figure from its source: the trip logs' value for the year (distances with one
     * decimal, amounts with two), or the value entered by hand.
     */
    private fun recalculate(target: MutableLiveData<String?>, id: CalculationPropertyId, manualId: CalculationPropertyId, logged: Double?, decimals: Int) {
        // A manual figure reads the value entered under its Manual id; otherwise the trip-log
        // figure is used, which is null until actuals arrive, so the text is then cleared.
        val value = if (isManualEntry(id)) currentProperties?.firstOrNull { it.propertyId == manualId }?.numericValue else logged
        // Rounded to the given decimals first, then formatted with that many.
        target.value = value?.let { LibraryThemeHelper.formatDecimals(LibraryThemeHelper.roundTo(it, decimals), decimals) }
    }

    fun recalculateTotalDistance() = recalculate(totalDistanceText, CalculationPropertyId.TravelledDistanceTotal, CalculationPropertyId.TravelledDistanceTotalManual, actuals?.totalDistance, 1)

    fun recalculateBusinessDistance() = recalculate(businessDistanceText, CalculationPropertyId.TravelledDistanceBusiness, CalculationPropertyId.TravelledDistanceBusinessManual, actuals?.totalDistanceBusiness, 1)

    fun recalculateFuel() = recalculate(fuelText, CalculationPropertyId.Fuel, CalculationPropertyId.FuelManual, actuals?.fuelTotal, 2)

    fun recalculateRepair() = recalculate(repairText, CalculationPropertyId.Repair, CalculationPropertyId.RepairManual, actuals?.repairTotal, 2)

    /** A source toggle changed: the screen stores the choice, then the figure is shown again. */
    fun onSourceChanged(field: EnumFinancialPropertyYearlyActualField) {
        // Marks a change before asking the screen to store the new choice.
        setHasChanges()
        when (field) {
            EnumFinancialPropertyYearlyActualField.DistanceTotal -> totalDistanceSourceState.value = Event(true)
            EnumFinancialPropertyYearlyActualField.DistanceBusiness -> businessDistanceSourceState.value = Event(true)
            EnumFinancialPropertyYearlyActualField.Fuel -> fuelSourceState.value = Event(true)
            EnumFinancialPropertyYearlyActualField.Repair -> repairSourceState.value = Event(true)
        }
    }
    //endregion

    //region ownership, dates and validation
    /** The ownership toggle changed; the screen answers with the checked button's index. */
    fun onOwnershipChanged() {
        setHasChanges()
        // The screen answers by calling setOwnershipIndex.
        ownershipChangedState.value = Event(true)
    }

    /** 0 is owned, 1 is leased. */
    fun setOwnershipIndex(index: Int) = applyOwnership(if (index == 1) CalculationConstants.ownershipLease else CalculationConstants.ownershipOwn)

    /**
     * A leased vehicle has a lease cost; an owned one has interest and finance charges instead.
     */
    private fun applyOwnership(newOwnership: String?) {
        // A null ownership hides lease cost, interest and finance charges together.
        ownership = newOwnership
        isLeaseCostVisible.value = newOwnership == CalculationConstants.ownershipLease
        isInterestVisible.value = newOwnership == CalculationConstants.ownershipOwn
        isFinanceChargesVisible.value = newOwnership == CalculationConstants.ownershipOwn
        // The flags just set feed fieldVisibility, so the validation lists change with ownership.
        updateValidatedFields()
    }

    /**
     * Cost price and purchase date follow ownership directly; every other field follows its flag,
     * where a null flag counts as hidden.
     */
    private fun fieldVisibility(): Map<EnumCalculationField, Boolean> = mapOf(
        EnumCalculationField.VehicleCostPrice to (ownership == CalculationConstants.ownershipOwn),
        EnumCalculationField.VehiclePurchaseDate to (ownership == CalculationConstants.ownershipOwn),
        EnumCalculationField.DateStartUsingVehicle to (isDateStartVisible.value == true),
        EnumCalculationField.DateEndUsingVehicle to (isDateEndVisible.value == true),
        EnumCalculationField.TotalDistance to (isTotalDistanceVisible.value == true),
        EnumCalculationField.TotalDistanceBusiness to (isBusinessDistanceVisible.value == true),
        EnumCalculationField.FuelCost to (isFuelVisible.value == true),
        EnumCalculationField.RepairCost to (isRepairVisible.value == true),
        EnumCalculationField.LeaseCost to (isLeaseCostVisible.value == true),
        EnumCalculationField.Insurance to (isInsuranceVisible.value == true),
        EnumCalculationField.Licensing to (isLicensingVisible.value == true),
        EnumCalculationField.Interest to (isInterestVisible.value == true),
        EnumCalculationField.FinanceCharges to (isFinanceChargesVisible.value == true),
        EnumCalculationField.Other to (isOtherVisible.value == true)
    )

    /**
     * Shown fields are validated and hidden ones are not, unless the caller requires a field
     * whatever the ownership.
     */
    private fun updateValidatedFields() {
        // A required field stays validated even when hidden: with a lease, interest is hidden, but
        // if a requirement marks it required it is kept out of the removal list and validated.
        val required = requirements.filter { it.isRequired }.map { it.field }.toSet()
        val visibility = fieldVisibility()
        fieldsToRemoveState.value = Event(visibility.filter { !it.value && it.key !in required }.keys.toList())
        fieldsToValidateState.value = Event(visibility.filter { it.value || it.key in required }.keys.toList())
    }

    /**
     * Opens the date picker for the field. The dates of use lie within the year shown; the
     * purchase date lies before today.
     */
    fun showDatePicker(field: EnumCalculationField) {
        pendingDateField = field
        val year = currentYear
        // Every field other than the purchase and start dates opens on the end date's text.
        val text = when (field) {
            EnumCalculationField.VehiclePurchaseDate -> purchaseDateText.value
            EnumCalculationField.DateStartUsingVehicle -> dateStartText.value
            else -> dateEndText.value
        }
        // The shown text is parsed back to the picker's starting day; a missing or unparsable text
        // gives 0.
        val initial = text?.let { runCatching { DeviceHelper.parseDateStart(it) }.getOrNull() } ?: 0L
        // The purchase date may be any day from 0 up to now; the dates of use are bound by the
        // year's first and last day, both 0 when there is no year.
        showDatePickerState.value = Event(
            if (field == EnumCalculationField.VehiclePurchaseDate) DateRange(initial, 0L, DeviceHelper.utcNowMillis())
            else DateRange(initial, year?.firstDayOfFinancialYearUTCLong ?: 0L, year?.lastDayOfFinancialYearUTCLong ?: 0L)
        )
    }

    fun setSelectedDate(millis: Long) {
        // Uses the same day pattern the fields were filled with on load.
        val text = dayFormat.format(millis)
        // A pending field that is unset or not one of the three dates leaves every text unchanged
        // and sends no revalidation.
        when (pendingDateField) {
            EnumCalculationField.VehiclePurchaseDate -> purchaseDateText.value = text
            EnumCalculationField.DateStartUsingVehicle -> dateStartText.value = text
            EnumCalculationField.DateEndUsingVehicle -> dateEndText.value = text
            else -> return
        }
        // Start and end are checked against each other, so both are validated again.
        fieldsToRevalidateState.value = Event(listOfNotNull(pendingDateField, EnumCalculationField.DateStartUsingVehicle, EnumCalculationField.DateEndUsingVehicle).distinct())
    }

    fun setHasChanges() {
        hasChangesState.value = true
    }

    /**
     * Posted, so it can be called off the main thread.
     */
    fun showErrorMessage(message: String) {
        errorMessage.postValue(message)
    }

    /**
     * Posting null clears the shown message.
     */
    fun clearErrorMessage() {
        errorMessage.postValue(null)
    }

    fun showErrorDialog(heading: String) {
        // Progress is hidden before the message goes out.
        hideProgress()
        showErrorMessage(heading)
    }
    //endregion

    /**
     * Saves the vehicle's ownership, cost price and purchase date with every year's values,
     * then closes the screen.
     */
    fun saveFinancialInfo(vehicleOwnership: String?) {
        // Without a vehicle nothing is saved and no progress shows.
        val vehicleId = vehicleId ?: return
        // Falls back to the provider's country, then to an empty key.
        val countryKey = countryKey ?: yearCalculation?.countryId ?: ""
        showProgress(savingMessage)
        // A text that is not a plain number saves as a null cost price.
        val costPrice = costPriceText.value?.toDoubleOrNull()
        // Parsed back to a day start in milliseconds; unparsable text saves no purchase date.
        val purchaseDate = purchaseDateText.value?.let { runCatching { DeviceHelper.parseDateStart(it).toDouble() }.getOrNull() }
        // Only years in the list that hold at least one value are saved, each with its first day
        // as a Double.
        val yearly = years.mapNotNull { year ->
            yearProperties[year.financialYearId]?.takeIf { it.isNotEmpty() }?.let {
                VehicleFinancialInfoYearly.factory.createValidated(vehicleId, countryKey, year.financialYearId,
                    year.firstDayOfFinancialYearUTCLong.toDouble(), it)
            }
        }
        // Read once before the coroutine starts; missing user details are sent as empty strings.
        val authInfo = getAuthInfo()
        ioScope.launch {
            try {
                // join waits for the repository's work before success is reported on the UI scope;
                // an exception thrown here goes to upsertFailed instead.
                repository.updateVehicleFinancialInfoAndYearlyFinancialData(vehicleId, vehicleOwnership, costPrice, purchaseDate,
                    yearly, authInfo?.userId ?: "", authInfo?.firstName ?: "", this).join()
                uiScope.launch { upsertSucceeded() }
            } catch (e: Exception) {
                uiScope.launch { upsertFailed(e) }
            }
        }
    }

    /**
     * A null value counts as no changes.
     */
    override fun hasUnsavedChanges(): Boolean = hasChangesState.value ?: false

    //region the names the financial info layout's binding reads and calls these by
    val editPrimaryText: MutableLiveData<String?> get() = costPriceText
    /**
     * Each binding name returns the same LiveData as the field it stands for, so a write through
     * either name changes the one value.
     */
    val editSecondaryText: MutableLiveData<String?> get() = financeChargesText
    val editTertiaryText: MutableLiveData<String?> get() = insuranceText
    val editField8Text: MutableLiveData<String?> get() = interestText
    val editField9Text: MutableLiveData<String?> get() = leaseCostText
    val editExtra1Text: MutableLiveData<String?> get() = licensingText
    val editExtra2Text: MutableLiveData<String?> get() = otherText
    val editExtra3Text: MutableLiveData<String?> get() = totalDistanceText
    val editExtra4Text: MutableLiveData<String?> get() = businessDistanceText
    val editExtra5Text: MutableLiveData<String?> get() = fuelText
    val editExtra6Text: MutableLiveData<String?> get() = repairText
    val inputWithButtonOneText: MutableLiveData<String?> get() = purchaseDateText
    val inputWithButtonTwoText: MutableLiveData<String?> get() = dateStartText
    val inputWithButtonThreeText: MutableLiveData<String?> get() = dateEndText
    // The cost price and purchase date belong to an owned vehicle, as interest and finance charges do
    val inputWithButtonOneVisible: MutableLiveData<Boolean> get() = isInterestVisible
    /**
     * Also tied to interest, so shown only for an owned vehicle.
     */
    val layoutField3Visible: MutableLiveData<Boolean> get() = isInterestVisible
    val inputWithButtonTwoVisible: MutableLiveData<Boolean> get() = isDateStartVisible
    val inputWithButtonThreeVisible: MutableLiveData<Boolean> get() = isDateEndVisible
    val layoutField4Visible: MutableLiveData<Boolean> get() = isFinanceChargesVisible
    val layoutField5Visible: MutableLiveData<Boolean> get() = isInsuranceVisible
    val layoutField6Visible: MutableLiveData<Boolean> get() = isInterestVisible
    val layoutField7Visible: MutableLiveData<Boolean> get() = isLeaseCostVisible
    /**
     * The ownership toggle group is shown while ownership is required.
     */
    val toggleGroup2Visible: MutableLiveData<Boolean> get() = isVehicleOwnershipRequired
    val toggleGroup3Visible: MutableLiveData<Boolean> get() = isIncomeSourceVisible
    // The allowance question is always asked: the screen reads its answer whatever else is shown
    val toggleGroup6Visible = MutableLiveData(true)
    val toggleGroup7Visible: MutableLiveData<Boolean> get() = isTotalDistanceSourceVisible

    /**
     * The three date inputs open the picker for the purchase, start and end date in turn.
     */
    fun onInputWithButtonOneClick() = showDatePicker(EnumCalculationField.VehiclePurchaseDate)

    fun onInputWithButtonTwoClick() = showDatePicker(EnumCalculationField.DateStartUsingVehicle)

    fun onInputWithButtonThreeClick() = showDatePicker(EnumCalculationField.DateEndUsingVehicle)

    // The toggle groups' buttons: ownership (own, lease), the total distance source, the income
    // source and the allowance question
    fun onButtonOption3Or4Click() = onOwnershipChanged()

    fun onButtonOption13Or14Click() = onSourceChanged(EnumFinancialPropertyYearlyActualField.DistanceTotal)

    /**
     * These answers only mark a change here; no value is stored by this call.
     */
    fun onButtonOption6Or7Click() = setHasChanges()

    fun onButtonOption11Or12Click() = setHasChanges()

    // The fuel and repair source toggles
    fun onButtonOption5Or9Click() = onSourceChanged(EnumFinancialPropertyYearlyActualField.Fuel)

    fun onButtonOption8Or10Click() = onSourceChanged(EnumFinancialPropertyYearlyActualField.Repair)

    // The summary card's label, rows, note and footer: nothing on this screen fills them, so they
    // hold what is typed into them and stay hidden until a value is shown
    val textLabel1Text = MutableLiveData<String?>()
    val textNoteText = MutableLiveData<String?>()
    val textFooterNoteText = MutableLiveData<String?>()
    val textValue1Text = MutableLiveData<String?>()
    val textValue2Text = MutableLiveData<String?>()
    val textValue3Text = MutableLiveData<String?>()
    val textValue4Text = MutableLiveData<String?>()
    val textValue5Text = MutableLiveData<String?>()
    val textValue6Text = MutableLiveData<String?>()
    val textValue7Text = MutableLiveData<String?>()
    val textValue8Text = MutableLiveData<String?>()
    val textValue9Text = MutableLiveData<String?>()
    val cardSummaryVisible = MutableLiveData(false)
    val cardFooterVisible = MutableLiveData(false)
    val textLabel1Visible = MutableLiveData(false)
    val textNoteVisible = MutableLiveData(false)
    val textValue1Visible = MutableLiveData(false)
    val textValue2Visible = MutableLiveData(false)
    val textValue8Visible = MutableLiveData(false)
    val textValue9Visible = MutableLiveData(false)
    val layoutRow1Visible = MutableLiveData(false)
    val layoutRow2Visible = MutableLiveData(false)
    val layoutRow3Visible = MutableLiveData(false)
    val layoutRow4Visible = MutableLiveData(false)
    val layoutRow5Visible = MutableLiveData(false)
    val layoutRow6Visible = MutableLiveData(false)
    val layoutRow7Visible = MutableLiveData(false)
    val layoutRow8Visible = MutableLiveData(false)
    val layoutRow9Visible = MutableLiveData(false)
    //endregion
}
