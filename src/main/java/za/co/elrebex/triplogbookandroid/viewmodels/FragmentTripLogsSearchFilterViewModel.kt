/*
 * Holds the trip filter choices for one vehicle, each in its own LiveData, and turns them into
 * tappable texts for the screen. Every change to a choice calls countMatches. countMatches counts
 * the matching trips in the background and posts the count to matchCount, which the apply button's
 * text follows. Tapping a span raises an event for the date picker or for one of the four choice
 * popups. The screen answers through onDateSet or the setters. initWithArguments must run first,
 * since it sets the vehicle id that every filter built here carries.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.event.Event
import app.model2.FuelMaintenanceFilterOption
import app.model2.LocalDateComponents
import app.model2.TripConfirmationStatus
import base.AddEditViewModel
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import results.Result2
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRex
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripType
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered
import za.co.elrebex.triplogbookandroid.models.TripType

/**
 * Narrows the trip list of one vehicle: date range, place, trip type, confirmation, fuel or
 * maintenance and a search text. The values are tapped in the screen's texts; the apply button
 * shows how many trips match and hands the filter back.
 */
class FragmentTripLogsSearchFilterViewModel(app: Application) : AddEditViewModel(app) {

    /**
     * Says which end of the range a date picker request or result belongs to.
     */
    enum class EnumInputFieldForDate { From, To }

    /**
     * Each tappable choice text raises one of these, so the screen knows which list to offer.
     */
    enum class FilterPopup { TripType, Place, ConfirmationStatus, FuelMaintenance }

    override val logTag: String
        get() = "FragmentTripLogsSearchFilterViewModel"
    override val addTitle: String
        get() = "Filter Trips"

    /**
     * Built on first use from the base class's database, so a screen that never counts or lists
     * trip types never creates them.
     */
    private val tripRepository by lazy { RepositoryDraraRex(database, app.applicationContext) }
    private val tripTypeRepository by lazy { RepositoryTripType(database, app.applicationContext) }

    /**
     * Stays null until initWithArguments runs; buildFilter passes it on as it is.
     */
    private var vehicleId: String? = null
    private var vehicleName: String = ""

    /**
     * Null means that end of the range is open, shown as "the first trip" or "today"; the months
     * are zero-based, as Calendar keeps them.
     */
    private val fromDate = MutableLiveData<LocalDateComponents>()
    private val toDate = MutableLiveData<LocalDateComponents>()
    // "AllPlaces" stands for no place filter, as the places list's first option does
    private val placeId = MutableLiveData(allPlacesId)
    /**
     * Null means no trip type filter; tripTypeText then shows "All Trip Types" and buildFilter
     * passes null.
     */
    private val tripTypeId = MutableLiveData<Int?>()
    private val confirmationStatus = MutableLiveData(TripConfirmationStatus.defaultValue())
    private val fuelMaintenance = MutableLiveData(FuelMaintenanceFilterOption.defaultValue())
    val searchTerm = MutableLiveData<String>()
    /**
     * Null until the first count has been posted.
     */
    private val matchCount = MutableLiveData<Int?>()
    /**
     * Kept so a newer count can cancel an older one that is still running.
     */
    private var countJob: Job? = null

    private val showDatePickerState = MutableLiveData<Event<Pair<EnumInputFieldForDate, Pair<LocalDateComponents?, LocalDateComponents?>>>>()
    private val showFilterPopupState = MutableLiveData<Event<FilterPopup>>()
    private val refreshState = MutableLiveData<Event<Boolean>>()
    private val filterResultState = MutableLiveData<TripLogsFiltered?>()

    private val tripTypesLive: LiveData<List<TripType>> by lazy { tripTypeRepository.tripTypesWithAll }
    private val confirmationStatusesLive = MutableLiveData(
        listOf(TripConfirmationStatus.FACTORY.all(), TripConfirmationStatus.FACTORY.confirmed(), TripConfirmationStatus.FACTORY.unconfirmed())
    )
    private val fuelMaintenanceItemsLive = MutableLiveData(
        listOf(
            FuelMaintenanceFilterOption.factory.createAllFuelAndMaintenanceOption(),
            FuelMaintenanceFilterOption.factory.createFuelOnlyFilterOption(),
            FuelMaintenanceFilterOption.factory.createFuelOrMaintenanceFilterOption(),
            FuelMaintenanceFilterOption.factory.createFuelAndMaintenanceFilterOption(),
            FuelMaintenanceFilterOption.factory.createMaintenanceOnlyFilterOption(),
            FuelMaintenanceFilterOption.factory.createNeitherFuelNorMaintenanceFilterOption()
        )
    )
    /**
     * Runs once it is first observed; a null result from the places query becomes an empty list,
     * and the all-places option always comes first.
     */
    private val placesResult: LiveData<Result2<List<*>>> = liveData {
        val places = LocalPlace.getPlacesAsync(database, ioScope).await() ?: emptyList()
        emit(Result2.Success(listOf(allPlacesOption()) + places))
    }
    private val placesLive = MediatorLiveData<List<*>>().apply { addSource(placesResult, PlacesUpdater(this)) }

    // The texts follow the values they show, and the lists they are looked up in; the date range shows before a date is set
    private val dateTextLive = MediatorLiveData<String>().apply {
        value = dateText
        addSource(fromDate, DateTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
        addSource(toDate, DateRangeTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
    }
    private val placeTextLive = MediatorLiveData<String>().apply {
        addSource(placeId, PlaceNameTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
        addSource(placesLive, PlaceListTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
    }
    private val tripTypeTextLive = MediatorLiveData<String>().apply {
        addSource(tripTypeId, TripTypeTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
        addSource(tripTypesLive, TripTypeListTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
    }
    private val confirmationTextLive = MediatorLiveData<String>().apply {
        addSource(confirmationStatus, ConfirmationStatusTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
    }
    private val fuelMaintenanceTextLive = MediatorLiveData<String>().apply {
        addSource(fuelMaintenance, FuelMaintenanceTextUpdater(this, this@FragmentTripLogsSearchFilterViewModel))
    }

    // Bound texts: each value can be tapped to change it
    val dateFromText: LiveData<SpannableStringBuilder> = dateTextLive.map { dateRangeSpannable() }
    /**
     * Despite its name, this is the place choice's text; the four texts below follow the same
     * pattern, one per popup.
     */
    val amountText: LiveData<SpannableStringBuilder> = placeTextLive.map { tappable(it, FilterPopup.Place) }
    val categoryText: LiveData<SpannableStringBuilder> = tripTypeTextLive.map { tappable(it, FilterPopup.TripType) }
    val summaryText: LiveData<SpannableStringBuilder> = confirmationTextLive.map { tappable(it, FilterPopup.ConfirmationStatus) }
    val emptyText: LiveData<SpannableStringBuilder> = fuelMaintenanceTextLive.map { tappable(it, FilterPopup.FuelMaintenance) }
    val applyButtonText: LiveData<String> = MediatorLiveData<String>().apply { addSource(matchCount, SearchButtonTextUpdater(this)) }

    // Texts of the values, as the text updaters read them
    val dateText: String
        get() = "From " + (fromDate.value?.let { dateLabel(it) } ?: "the first trip") + " to " + (toDate.value?.let { dateLabel(it) } ?: "today")
    /**
     * Falls back to "All Places" for the all-places id, while the places are still loading, and
     * for an id not found among them.
     */
    val placeText: String
        get() = placeId.value?.takeIf { it != allPlacesId }?.let { id -> placesLive.value?.filterIsInstance<Place>()?.firstOrNull { it.placeId == id }?.placeDescription } ?: "All Places"
    /**
     * Falls back to "All Trip Types" for a null id, before the trip types load, or when the id is
     * not among them.
     */
    val tripTypeText: String
        get() = tripTypeId.value?.let { id -> tripTypesLive.value?.firstOrNull { it.tripTypeId == id }?.tripTypeDescription } ?: "All Trip Types"
    val confirmationStatusText: String
        get() = (confirmationStatus.value ?: TripConfirmationStatus.defaultValue()).label
    val fuelMaintenanceText: String
        get() = (fuelMaintenance.value ?: FuelMaintenanceFilterOption.defaultValue()).label

    /**
     * Kept as one instance so onCleared can remove exactly the observer that init added.
     */
    private val countObserver = { _: Any? -> countMatches() }

    init {
        // A forever observer is not tied to a lifecycle; every new search text recounts the
        // matches.
        searchTerm.observeForever(countObserver)
    }

    override fun onCleared() {
        // Without this, searchTerm would keep referencing the view model after it is cleared.
        searchTerm.removeObserver(countObserver)
        super.onCleared()
    }

    // Each time the screen's view is made: the filter it was given, and its title
    fun initWithArguments(filter: TripLogsFiltered, vehicleName: String) {
        updateTitle()
        this.vehicleName = vehicleName
        vehicleId = filter.selectedVehicleId
        // The filter holds epoch milliseconds; dateOf turns them back into local year, month and
        // day.
        fromDate.value = filter.filterDateFrom?.let { dateOf(it) }
        toDate.value = filter.filterDateTo?.let { dateOf(it) }
        // A filter without a place shows as the all-places option, so the list's first entry reads
        // as selected.
        placeId.value = filter.filteredFromToPlaceId ?: allPlacesId
        tripTypeId.value = filter.filteredTripTypeId
        confirmationStatus.value = TripConfirmationStatus.FACTORY.fromConfirmedFlag(filter.filteredConfirmed)
        fuelMaintenance.value = FuelMaintenanceFilterOption.factory.createFilterOptionFromFuelAndMaximumQueryValue(filter.filteredFuelOrRepairsAndMaintenance)
        // Setting the search text already starts a count through the observer; the countMatches
        // call below cancels that job and starts a new one.
        searchTerm.value = filter.filteredSearchText
        countMatches()
    }

    fun getShowDatePickerLive(): LiveData<Event<Pair<EnumInputFieldForDate, Pair<LocalDateComponents?, LocalDateComponents?>>>> = showDatePickerState
    fun getShowFilterPopupLive(): LiveData<Event<FilterPopup>> = showFilterPopupState
    fun getRefreshEventLive(): LiveData<Event<Boolean>> = refreshState
    fun getFilterResultLive(): LiveData<TripLogsFiltered?> = filterResultState
    /**
     * The JVM name differs because the delegated property tripTypesLive already uses
     * getTripTypesLive for its own getter.
     */
    @JvmName("getTripTypesLiveForm")
    fun getTripTypesLive(): LiveData<List<TripType>> = tripTypesLive
    fun getConfirmationStatusesLive(): LiveData<List<TripConfirmationStatus>> = confirmationStatusesLive
    fun getFuelMaintenanceItemsLive(): LiveData<List<FuelMaintenanceFilterOption>> = fuelMaintenanceItemsLive
    @Suppress("UNCHECKED_CAST")
    fun getPlacesLive(): LiveData<List<Place>> = placesLive as LiveData<List<Place>>

    fun onDateSet(field: EnumInputFieldForDate, year: Int, month: Int, day: Int) {
        val date = LocalDateComponents(year, month, day)
        when (field) {
            // For example, To on the 5th and From set to the 9th moves To to the 9th; an earlier
            // From leaves To alone.
            EnumInputFieldForDate.From -> {
                fromDate.value = date
                // The latest date may not come before the earliest one
                toDate.value?.let { if (startOfDayMillis(it) < startOfDayMillis(date)) toDate.value = date }
            }
            // The To end is stored as picked, without being checked against From.
            EnumInputFieldForDate.To -> toDate.value = date
        }
        countMatches()
    }

    /** Cancelling the picker keeps the range as it was. */
    fun onDatePickerCancelled(field: EnumInputFieldForDate) {
    }

    fun setPlaceId(id: String?) {
        // A null id is stored as the all-places id; buildFilter turns it back into null.
        placeId.value = id ?: allPlacesId
        countMatches()
    }

    fun setTripTypeId(id: Int?) {
        tripTypeId.value = id
        countMatches()
    }

    fun setConfirmationStatus(status: TripConfirmationStatus) {
        confirmationStatus.value = status
        countMatches()
    }

    fun setFuelMaintenance(option: FuelMaintenanceFilterOption) {
        fuelMaintenance.value = option
        countMatches()
    }

    fun onApplyClick() {
        hideKeyboard()
        // Posted as a plain value rather than an event, so it stays readable after it has been
        // observed.
        filterResultState.value = buildFilter()
    }

    /** The filter as chosen: the dates cover whole local days. */
    fun buildFilter() = TripLogsFiltered(
        vehicleId,
        fromDate.value?.let { startOfDayMillis(it) },
        toDate.value?.let { startOfDayMillis(it) + DAY_MILLIS - 1 },
        placeId.value?.takeIf { it != allPlacesId },
        tripTypeId.value,
        confirmationStatus.value?.toConfirmedBoolean(),
        searchTerm.value?.takeIf { it.isNotBlank() },
        fuelMaintenance.value?.queryValue
    )

    private fun countMatches() {
        // The filter is built before the job starts, so the count uses the choices as they are at
        // this call.
        val filter = buildFilter()
        countJob?.cancel()
        countJob = ioScope.launch {
            // A null count is shown as 0.
            matchCount.postValue(tripRepository.countVehicleTripsAsync(this, filter).await() ?: 0)
        }
    }

    private fun dateRangeSpannable(): SpannableStringBuilder {
        val builder = SpannableStringBuilder("From ")
        // "From " has length 5, so a "the first trip" label (14 characters) gets a span over 5 to
        // 19 only; the fixed words stay untappable.
        appendTappable(builder, fromDate.value?.let { dateLabel(it) } ?: "the first trip") { requestDate(EnumInputFieldForDate.From) }
        builder.append(" to ")
        appendTappable(builder, toDate.value?.let { dateLabel(it) } ?: "today") { requestDate(EnumInputFieldForDate.To) }
        return builder
    }

    private fun requestDate(field: EnumInputFieldForDate) {
        // Sends the tapped end together with both current ends, so the picker gets the whole
        // range.
        showDatePickerState.value = Event(Pair(field, Pair(fromDate.value, toDate.value)))
    }

    /**
     * The span covers the whole text, and each tap posts a new event for that popup.
     */
    private fun tappable(text: String, popup: FilterPopup) =
        appendTappable(SpannableStringBuilder(), text) { showFilterPopupState.value = Event(popup) }

    private fun appendTappable(builder: SpannableStringBuilder, text: String, onTap: () -> Unit): SpannableStringBuilder {
        // The span starts at the builder's length before the append, so it covers only the newly
        // appended text.
        val start = builder.length
        builder.append(text)
        // With exclusive-exclusive flags, text later inserted at either edge of the span does not
        // become tappable.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onTap()
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * The coordinates are zero, and only the id and label matter; copy sets the id that placeText
     * and buildFilter test for.
     */
    private fun allPlacesOption() = Place(0.0, 0.0, "All Places").copy(placeId = allPlacesId)

    /**
     * The stored month is zero-based, so month 0 is shown as 01 and month 11 as 12.
     */
    private fun dateLabel(date: LocalDateComponents) = "%04d-%02d-%02d".format(date.year, date.month + 1, date.day)

    companion object {
        // buildFilter adds this minus 1 to the start of the To day: 86,400,000 − 1 = 86,399,999 ms
        // after local midnight, the last millisecond of a 24-hour day.
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
        // A marker for "no place filter" that never leaves this class; buildFilter maps it to
        // null.
        private const val allPlacesId = "AllPlaces"

        fun startOfDayMillis(date: LocalDateComponents): Long = Calendar.getInstance().run {
            // Clearing zeroes the hour, minutes, seconds and milliseconds, so the set below gives
            // local midnight of that day.
            clear()
            set(date.year, date.month, date.day)
            // Milliseconds since the epoch for midnight in the device's default time zone.
            timeInMillis
        }

        fun dateOf(millis: Long): LocalDateComponents = Calendar.getInstance().run {
            // The inverse of startOfDayMillis: any time of day maps to that local date, with the
            // month left zero-based.
            timeInMillis = millis
            LocalDateComponents(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
        }
    }
}
