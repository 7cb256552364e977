/*
 * Builds a trip summary for one vehicle over an optional date range and turns it into card texts.
 * loadTripSummary records the vehicle and calls refresh, and every date pick calls refresh again.
 * refresh turns the range into millisecond bounds and sets a TripSummaryFiltered on the
 * repository's filterInput. The repository answers through liveSummary, which tripSummaryLive
 * forwards and which runs showSummary to fill the texts and end the progress that refresh started.
 * Dates are kept as LocalDateComponents with months counted from 0.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.model2.LocalDateComponents
import app.model2.TripSummary
import base.AddEditViewModel
import java.util.Calendar
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripSummary
import za.co.elrebex.triplogbookandroid.models.TripSummaryFiltered
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Business, private and unaccounted distance of one vehicle over a date range. Both ends of the
 * range are optional: without them every trip of the vehicle counts.
 */
class FragmentTripSummaryViewModel(app: Application) : AddEditViewModel(app) {

    enum class EnumInputFieldForDate { From, To }

    override val logTag: String
        get() = "FragmentTripSummaryViewModel"
    override val addTitle: String
        get() = "Trip Summary"

    private val summaryRepository by lazy { RepositoryTripSummary(database, app.applicationContext) }
    /**
     * Read once, when the first distance text is built, so a unit changed in the settings later is
     * not seen by this view model.
     */
    private val distanceUnit by lazy { RepositorySettings(database, app.applicationContext).getDistanceMeasuringMetric() }

    // Colour resources of the pie's slices
    val businessMileageColor: Int = R.color.colorBusinessMileage
    val privateMileageColor: Int = R.color.colorTextDark
    val unaccountedMileageColor: Int = R.color.colorPieFinance

    /**
     * Stays null until loadTripSummary, so a filter built before then carries no vehicle.
     */
    private var vehicleId: String? = null
    /**
     * Both ends stay null until picked; refresh then shows "Earliest trip" and "Today" and leaves
     * that bound out of the query.
     */
    var fromDate: LocalDateComponents? = null
        private set
    var toDate: LocalDateComponents? = null
        private set

    // Each summary the repository gives also fills the cards' texts
    val tripSummaryLive: LiveData<TripSummary?> = MediatorLiveData<TripSummary?>().apply {
        // Each summary is stored here and handed to showSummary, whose texts are posted, so the
        // cards update on a later main-thread pass than this value.
        addSource(summaryRepository.liveSummary) { summary ->
            value = summary
            showSummary(summary)
        }
    }

    private val showDatePickerState = MutableLiveData<Event<Pair<EnumInputFieldForDate, Pair<LocalDateComponents?, LocalDateComponents?>>>>()
    val showDatePickerEvent: LiveData<Event<Pair<EnumInputFieldForDate, Pair<LocalDateComponents?, LocalDateComponents?>>>> = showDatePickerState
    private val modifyTripTimeState = MutableLiveData<Event<Boolean>>()
    val modifyTripTimeEvent: LiveData<Event<Boolean>> = modifyTripTimeState
    private val showGapReportTipState = MutableLiveData<Event<Boolean>>()
    val showGapReportTipEvent: LiveData<Event<Boolean>> = showGapReportTipState

    /**
     * The card fields below carry trip-card names but hold summary values: showSummary puts the
     * private distance in valueFuel, the unaccounted distance in notes and the business plus
     * private total in duration.
     */
    val tripImage = MutableLiveData<Drawable?>()
    val progressVisible = MutableLiveData(false)
    val tripNumber = MutableLiveData<SpannableStringBuilder>()
    val labelStart = MutableLiveData("From")
    val valueStart = MutableLiveData<String>()
    val labelEnd = MutableLiveData("To")
    val valueEnd = MutableLiveData<String>()
    val valueEndColor = MutableLiveData(R.color.colorTripCardDeselectedTripIdLabel)
    val cardStartVisible = MutableLiveData(true)
    val distanceCardVisible = MutableLiveData(false)
    val labelDistance = MutableLiveData("Business")
    val distanceColorRes = MutableLiveData(businessMileageColor)
    val valueDistance = MutableLiveData<String>()
    val distanceAmount = MutableLiveData<Float>()
    val businessDistance = MutableLiveData<String>()
    val labelFuel = MutableLiveData(SpannableStringBuilder("Private"))
    val valueFuel = MutableLiveData<String>()
    val endOdometer = MutableLiveData<String>()
    val duration = MutableLiveData<String>()
    val labelNotes = MutableLiveData("Unaccounted")
    val notes = MutableLiveData<String>()
    val labelRoute = MutableLiveData<String>()

    fun isCardStartVisible(): LiveData<Boolean> = cardStartVisible
    fun isDistanceCardVisible(): LiveData<Boolean> = distanceCardVisible

    /**
     * Must run before anything is queried: it records the vehicle, sets the title and name, posts
     * the vehicle's picture and sends the first filter through refresh.
     */
    fun loadTripSummary(vehicleId: String, vehicleName: String, vehicleMainUri: Uri?) {
        this.vehicleId = vehicleId
        updateTitle()
        labelRoute.postValue(vehicleName)
        // The car drawable is used both when no picture URI is given and when loading the given
        // one yields null.
        tripImage.postValue(vehicleMainUri?.let { loadDrawable(it) } ?: ContextCompat.getDrawable(getApp(), R.drawable.directions_car))
        refresh()
    }

    /**
     * Any failure to open or decode the picture gives null; use closes the stream even when
     * decoding throws.
     */
    private fun loadDrawable(uri: Uri): Drawable? = try {
        getApp().contentResolver.openInputStream(uri)?.use<java.io.InputStream, Drawable?> { Drawable.createFromStream(it, uri.toString()) }
    } catch (e: Exception) {
        null
    }

    /** Shows the picker for one end of the range, opening on the dates chosen so far. */
    fun onDateFieldClicked(field: EnumInputFieldForDate) {
        showDatePickerState.postValue(Event(Pair(field, Pair(fromDate, toDate))))
    }

    fun prepareForDialog() {
        hideKeyboard()
    }

    /**
     * month is 0-based, as the picker gives it, and stays that way until dateText adds one for
     * display.
     */
    fun onDateSelected(field: EnumInputFieldForDate, year: Int, month: Int, day: Int) {
        val date = LocalDateComponents(year, month, day)
        when (field) {
            EnumInputFieldForDate.From -> {
                fromDate = date
                // A "to" date before the new "from" date no longer makes a range
                if (toDate != null && startOfDayMillis(toDate!!) < startOfDayMillis(date)) toDate = null
            }
            EnumInputFieldForDate.To -> toDate = date
        }
        refresh()
    }

    fun onDatePickerCancelled(field: EnumInputFieldForDate) {
        // Cancelling keeps the range as it was
    }

    fun onTripImageClick() {
        showGapReportTipState.postValue(Event(true))
    }

    /**
     * The upper bound is the last millisecond of the "to" day, its midnight plus 86,400,000 − 1,
     * so trips on that day still count. A missing end is sent as null rather than as a default
     * date.
     */
    private fun refresh() {
        valueStart.postValue(fromDate?.let { dateText(it) } ?: "Earliest trip")
        valueEnd.postValue(toDate?.let { dateText(it) } ?: "Today")
        progressVisible.postValue(true)
        summaryRepository.filterInput.value = TripSummaryFiltered(
            vehicleId,
            fromDate?.let { startOfDayMillis(it) },
            toDate?.let { startOfDayMillis(it) + DAY_MILLIS - 1 }
        )
    }

    /** Fills the texts of the cards from a summary; the pie itself is drawn by the fragment. */
    fun showSummary(summary: TripSummary?) {
        // Progress is cleared and the card shown or hidden before the null check, so an empty
        // answer still ends the loading state.
        progressVisible.postValue(false)
        distanceCardVisible.postValue(summary != null)
        if (summary == null) return
        val business = summary.totalMileageBusiness
        val private = summary.totalMileagePrivate
        val first = summary.firstTripOdoOpen
        val last = summary.lastTripOdoClose
        // Odometer span minus logged distance: a first opening of 10,000, a last closing of
        // 10,500, business 300 and private 150 give 50. Without either reading the value is 0.
        val unaccounted = if (first != null && last != null) last - first - (business + private) else 0.0
        // The total adds the business count and totalTripsPrivateIndex, so 4 and 3 give "7 Trips:
        // 4 Business, 3 Private".
        tripNumber.postValue(SpannableStringBuilder("${summary.totalTripsBusiness + summary.totalTripsPrivateIndex} Trips: ${summary.totalTripsBusiness} Business, ${summary.totalTripsPrivateIndex} Private"))
        valueDistance.postValue(distanceText(business))
        distanceAmount.postValue(business.toFloat())
        businessDistance.postValue(distanceText(business))
        valueFuel.postValue(distanceText(private))
        // A negative result, where logged distance exceeds the odometer span, is shown as 0.
        notes.postValue(distanceText(if (unaccounted > 0) unaccounted else 0.0))
        duration.postValue(distanceText(business + private))
        endOdometer.postValue(last?.let { ProjectConstants.formatOdometerValue(it) } ?: "")
    }

    private fun distanceText(distance: Double) = ProjectConstants.formatDistance(distance) + " " + distanceUnit

    private fun dateText(date: LocalDateComponents) = "%04d-%02d-%02d".format(date.year, date.month + 1, date.day)

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000

        /** Local midnight that starts the day; months count from 0 as the date picker gives them. */
        fun startOfDayMillis(date: LocalDateComponents): Long = Calendar.getInstance().run {
            // Without clear the calendar keeps the current time of day, since set(year, month,
            // day) touches only those three fields, and the bound would move with the clock.
            clear()
            set(date.year, date.month, date.day)
            timeInMillis
        }
    }
}
