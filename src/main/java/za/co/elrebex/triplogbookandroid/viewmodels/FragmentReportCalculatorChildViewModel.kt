package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import base.AddEditViewModel

/**
 * View model of a report calculator page. The vehicle financial information screen shares its
 * calculation fields. A page is told which input fields its calculation shows, which it no longer
 * shows, and of values to put into its fields.
 */
open class FragmentReportCalculatorChildViewModel(app: Application) : AddEditViewModel(app) {

    /**
     * The input fields of a vehicle's financial calculation.
     */
    enum class EnumCalculationField {
        VehicleCostPrice,
        VehicleCostPriceGuidance,
        VehiclePurchaseDate,
        DateStartUsingVehicle,
        DateEndUsingVehicle,
        TotalDistance,
        TotalDistanceBusiness,
        FuelCost,
        RepairCost,
        LeaseCost,
        Insurance,
        Licensing,
        Interest,
        FinanceCharges,
        Other,
        IncomeSourceEmployeeOther,
        TravelAllowanceReceived
    }

    private val calculationFields = MutableLiveData<Event<List<EnumCalculationField>>>()
    private val removedFields = MutableLiveData<Event<List<EnumCalculationField>>>()
    private val calculationFieldChanged = MutableLiveData<Event<Pair<EnumCalculationField, String?>>>()
    private val singleFieldChanged = MutableLiveData<Event<Pair<EnumCalculationField, String>>>()
    private val fieldsChanged = MutableLiveData<Event<List<Pair<EnumCalculationField, String>>>>()
    private val expenseFields = MutableLiveData<Event<List<Pair<EnumCalculationField, String>>>>()
    private val totalFields = MutableLiveData<Event<List<Pair<EnumCalculationField, String>>>>()
    private val summaryFields = MutableLiveData<Event<List<Pair<EnumCalculationField, String>>>>()
    private val clearSelection = MutableLiveData<Event<Boolean>>()

    /** The fields the calculation shows now. */
    val calculationFieldsLive: LiveData<Event<List<EnumCalculationField>>> get() = calculationFields
    /** The fields the calculation no longer shows. */
    val incomeFieldsLive: LiveData<Event<List<EnumCalculationField>>> get() = removedFields
    val calculationFieldChangedLive: LiveData<Event<Pair<EnumCalculationField, String?>>> get() = calculationFieldChanged
    val singleFieldChangedLive: LiveData<Event<Pair<EnumCalculationField, String>>> get() = singleFieldChanged
    val fieldsChangedLive: LiveData<Event<List<Pair<EnumCalculationField, String>>>> get() = fieldsChanged
    val expenseFieldsLive: LiveData<Event<List<Pair<EnumCalculationField, String>>>> get() = expenseFields
    val totalFieldsLive: LiveData<Event<List<Pair<EnumCalculationField, String>>>> get() = totalFields
    val summaryFieldsLive: LiveData<Event<List<Pair<EnumCalculationField, String>>>> get() = summaryFields
    /** Asks the calculator to build its calculation again. */
    val clearSelectionLive: LiveData<Event<Boolean>> get() = clearSelection

    private var shownFields: List<EnumCalculationField> = emptyList()

    /** Shows the calculation's fields: the page adds the new ones and drops the ones no longer shown. */
    fun showCalculationFields(fields: List<EnumCalculationField>) {
        val removed = shownFields.filter { it !in fields }
        shownFields = fields
        if (removed.isNotEmpty()) removedFields.value = Event(removed)
        calculationFields.value = Event(fields)
    }

    fun isFieldShown(field: EnumCalculationField): Boolean = field in shownFields

    fun changeCalculationField(field: EnumCalculationField, value: String?) {
        calculationFieldChanged.value = Event(Pair(field, value))
    }

    fun changeField(field: EnumCalculationField, value: String) {
        singleFieldChanged.value = Event(Pair(field, value))
    }

    fun changeFields(fields: List<Pair<EnumCalculationField, String>>) {
        fieldsChanged.value = Event(fields)
    }

    fun requestRecalculation() {
        clearSelection.value = Event(true)
    }

    // A page's load fills its fields and it stores nothing, so leaving it loses no unsaved record
    override fun areFieldsEditable(): Boolean = false
}
