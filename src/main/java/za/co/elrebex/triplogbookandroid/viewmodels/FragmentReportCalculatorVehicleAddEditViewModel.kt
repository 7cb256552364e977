/*
 * Backs the calculator's vehicle page. init loads the vehicles through ioScope, sets the picker
 * state and selects the first vehicle. updateCalculationFields maps the report item to a view
 * setup, asks the provider for that setup's fields, and keeps only cost price and purchase date.
 * It then sets the flags that show those fields and ownership, and passes the fields to
 * showCalculationFields. The setters of vehicle, selectedDate and reportItemDescription keep their
 * display texts and flags in step, so callers set the property and not the text.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicles
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier

/**
 * The calculator's vehicle page: the vehicle, and for the calculations that need them its
 * ownership, cost price and purchase date.
 */
class FragmentReportCalculatorVehicleAddEditViewModel(app: Application) : FragmentReportCalculatorChildViewModel(app) {

    /**
     * Names this page in the base class's logging.
     */
    override val logTag: String
        get() = "FragmentReportCalculatorVehicleAddEditViewModel"

    /**
     * Lazy, so the repository is built when init first loads the vehicles.
     */
    private val vehicleRepository by lazy { RepositoryVehicles(database, app.applicationContext) }

    /**
     * The setter also writes vehicleName: the display name with the registration in brackets, or
     * an empty string for null.
     */
    var vehicle: Vehicle? = null
        set(value) {
            field = value
            vehicleName.value = value?.let { "${it.getDisplayName()} (${it.registration})" } ?: ""
        }

    /** The vehicles to choose from; the first is chosen when the page opens without one. */
    val vehicleList = ArrayList<Vehicle>()
    /**
     * Loading until init has read the vehicles; then NoItemsToShow for an empty list, otherwise
     * Loaded.
     */
    val popupState = MutableLiveData(LibraryDialogsListPopupDataState.Loading)
    /**
     * init emits the first vehicle here once the list is read.
     */
    private val selectedVehicleState = MutableLiveData<Event<Vehicle>>()
    val selectedVehicle: LiveData<Event<Vehicle>> get() = selectedVehicleState
    private val datePickerState = MutableLiveData<Event<Long>>()
    /** Opens the date picker at the purchase date (0 for today). */
    val events: LiveData<Event<Long>> get() = datePickerState

    //region the layout's fields

    val vehicleName = MutableLiveData("")
    val costPriceText = MutableLiveData<String>()
    val purchaseDateText = MutableLiveData<String>()
    val ownershipText = MutableLiveData("Vehicle Ownership")
    val ownershipDisclaimer = MutableLiveData("A leased vehicle has no wear and tear; its lease cost is entered with the financials.")
    val costPriceGuidance = MutableLiveData<String>()
    /**
     * hasCostPriceGuidance starts false, and nothing in this class sets it or costPriceGuidance.
     */
    val hasCostPriceGuidance = MutableLiveData(false)
    val hasVehicleOwnership = MutableLiveData(false)
    val hasCostPrice = MutableLiveData(false)
    val hasPurchaseDate = MutableLiveData(false)
    val hasCalculationItems = MutableLiveData(false)
    val hasDescription = MutableLiveData(false)

    /** The page's message: the report item's title, or what is still missing. */
    @get:JvmName("getReportItemDescription")
    val reportItemDescriptionLive = MutableLiveData<String>()
    /**
     * Both properties would otherwise produce a JVM getter of the same name. The LiveData takes
     * getReportItemDescription, so this String property uses the Text names.
     */
    var reportItemDescription: String?
        @JvmName("getReportItemDescriptionText") get() = reportItemDescriptionLive.value
        @JvmName("setReportItemDescriptionText") set(value) {
            reportItemDescriptionLive.value = value
            // A null description hides the description area.
            hasDescription.value = value != null
        }

    //endregion

    /** The purchase date picked, in milliseconds. */
    var selectedDate: Long = 0L
        set(value) {
            field = value
            // The millisecond value is passed as a Double to setPurchaseDate, which formats it.
            setPurchaseDate(value.toDouble())
        }

    private var calculations: FinancialReportProvider? = null
    private var calculationItems: List<*>? = null

    init {
        // The vehicles are read through ioScope and awaited, so the list and picker state change
        // on the main thread. Null entries and a null result leave fewer or no vehicles.
        uiScope.launch {
            vehicleList.clear()
            vehicleList.addAll(vehicleRepository.getVehiclesAsync(ioScope).await().orEmpty().filterNotNull())
            popupState.value = if (vehicleList.isEmpty()) LibraryDialogsListPopupDataState.NoItemsToShow else LibraryDialogsListPopupDataState.Loaded
            // With no vehicles, nothing is selected.
            vehicleList.firstOrNull()?.let { selectedVehicleState.value = Event(it) }
        }
    }

    fun applyReportItemDescription(title: String) {
        // Goes through the property setter, so hasDescription turns on too.
        reportItemDescription = title
    }

    fun setCalculationSources(items: List<*>?, provider: FinancialReportProvider?) {
        calculationItems = items
        calculations = provider
    }

    /** Shows the fields the calculation of the report item needs, and asks the page to validate them. */
    fun updateCalculationFields(
        vehicle: Vehicle?,
        headers: List<*>?,
        allItems: List<*>?,
        calculations: FinancialReportProvider?,
        identifier: EnumReportItemIdentifier?
    ) {
        // The items and provider are stored before the fields are worked out.
        setCalculationSources(allItems, calculations)
        // TotalCostOfOwnership maps to TCO and RatePerDistanceUnit to RPDU; every other report
        // item maps to TravelClaim, and no item maps to no setup.
        val setup = when (identifier) {
            EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> CalculationConstants.CalculationViewSetupIdentifier.TCO
            EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> CalculationConstants.CalculationViewSetupIdentifier.RPDU
            null -> null
            else -> CalculationConstants.CalculationViewSetupIdentifier.TravelClaim
        }
        // Only the EnumCalculationField results are kept, and of those only cost price and
        // purchase date. A null provider gives no fields.
        val fields = calculations?.buildCalculationViews(allItems, setup)?.filterIsInstance<EnumCalculationField>().orEmpty()
            .filter { it == EnumCalculationField.VehicleCostPrice || it == EnumCalculationField.VehiclePurchaseDate }
        hasCostPrice.value = EnumCalculationField.VehicleCostPrice in fields
        hasPurchaseDate.value = EnumCalculationField.VehiclePurchaseDate in fields
        // Ownership is shown for TCO and TravelClaim, not for RPDU or when there is no setup.
        hasVehicleOwnership.value = setup == CalculationConstants.CalculationViewSetupIdentifier.TCO ||
            setup == CalculationConstants.CalculationViewSetupIdentifier.TravelClaim
        // False when the setup needs neither cost price nor purchase date.
        hasCalculationItems.value = fields.isNotEmpty()
        // Emits the fields that are no longer shown before the new list.
        showCalculationFields(fields)
        onDataLoaded()
    }

    fun setCostPrice(costPrice: Double?) {
        // Two decimals with a dot; null clears the text.
        costPriceText.value = costPrice?.let { String.format(Locale.US, "%.2f", it) }
    }

    fun setPurchaseDate(purchaseDateUtc: Double?) {
        // The day is formatted with UK month names in the device's default time zone; null clears
        // the text.
        purchaseDateText.value = purchaseDateUtc?.let { SimpleDateFormat("dd MMMM yyyy", Locale.UK).format(Date(it.toLong())) }
    }

    fun clearValidation() {
        // Clears the errors kept by the base class.
        clearErrors()
    }

    fun onActionButtonClicked() {
        hideKeyboard()
    }

    fun onPurchaseDateClicked() {
        // The picker opens at the current selectedDate.
        datePickerState.value = Event(selectedDate)
    }
}
