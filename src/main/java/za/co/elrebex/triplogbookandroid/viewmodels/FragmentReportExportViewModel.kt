/*
 * Drives the report export screen. initWithArguments takes a ReportItem and, from its flags, shows
 * the fields for that report, picks a format, and starts observing vehicles and trip types when
 * those fields are shown. The user's choices are held in LiveData. exportReport reads them and
 * runs buildFiles on the IO dispatcher, which loads the report's data through the export
 * repository and writes a CSV file, or one PDF per vehicle, into the cache directory. buildFiles
 * returns an ExportOutcome, and back on the main thread that outcome becomes either a share event
 * or one of the dialog steps. initWithArguments has to run before saving, because until then
 * reportItem is the default item.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.Event
import app.filehelper.HelperFile
import app.mapper.TripTypeMapper
import app.model2.FuelLog
import app.model2.LocalDateComponents
import app.model2.MaintenanceLog
import app.model2.OdometerGapOrOverlap
import app.model2.ReportOptions
import app.model2.UserDialogInfo
import app.model2.VehicleWithFuelLogs
import app.model2.VehicleWithMaintenanceLogs
import app.model2.VehicleWithOdometerGapsOrOverlaps
import app.model2.VehicleWithTrips
import app.report.ReportCsv
import base.AddEditViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import results.InsertTripResult
import results.Result2
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.transformers.TransformPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryReportExport
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripType
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicles
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.PDFHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportFormat
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier
import za.co.elrebex.triplogbookandroid.R

/**
 * Exports a report: the vehicle (or all), the trip type, the date range, the format and the
 * report's options are chosen; the save button writes the report from the trips, fuel stops,
 * repairs or places in the database into a CSV or PDF file and hands the files on to share.
 */
class FragmentReportExportViewModel(app: Application) : AddEditViewModel(app) {

    /**
     * Sent with the date picker event, and passed back to onDateSet, so one picker can serve both
     * ends of the range.
     */
    enum class EnumDateField { From, To }

    /**
     * Sent with the popup event so the fragment knows which list to open: vehicles, trip types or
     * the report's formats.
     */
    enum class EnumExportPopup { Vehicle, TripType, Format }

    override val logTag: String
        get() = "FragmentReportExportViewModel"

    /**
     * Reads reportItem, so the title is the default item's title until initWithArguments sets the
     * real one.
     */
    override val addTitle: String
        get() = reportItem.title

    /**
     * These repositories are built on first use from the base class's database and the application
     * context, so building the view model does no database work.
     */
    private val exportRepository by lazy { RepositoryReportExport(database, app.applicationContext) }
    private val settingsRepository by lazy { RepositorySettings(database, app.applicationContext) }
    private val vehicleRepository by lazy { RepositoryVehicles(database, app.applicationContext) }
    private val tripTypeRepository by lazy { RepositoryTripType(database, app.applicationContext) }

    /**
     * initWithArguments replaces this default item. Every label, visibility flag and export branch
     * reads reportItem.
     */
    var reportItem: ReportItem = ReportItem.defaultItem()
        private set

    /** The export the vehicles are read for: the report item chosen. */
    val exportCriteria: ReportItem get() = reportItem

    val tripTypeMapper: TripTypeMapper = TripTypeMapper.INSTANCE
    /**
     * Cleared each time the vehicle observer gets a success. allVehicles looks in this list for
     * the all-vehicles entry and falls back to building one.
     */
    val vehicles = ArrayList<Vehicle>()
    val tripTypes = ArrayList<TripType>()
    val vehiclePopupState = MutableLiveData(LibraryDialogsListPopupDataState.Loading)
    val tripTypePopupState = MutableLiveData(LibraryDialogsListPopupDataState.Loading)

    /**
     * Null means nothing has been picked. exportReport then uses the all-vehicles entry or the
     * all-trip-types entry instead.
     */
    private val selectedVehicle = MutableLiveData<Vehicle?>()
    private val selectedTripType = MutableLiveData<TripType?>()
    /**
     * A null date leaves that end of the range open: rangeStart becomes 0 and rangeEnd becomes the
     * current time.
     */
    private val fromDate = MutableLiveData<LocalDateComponents?>()
    private val toDate = MutableLiveData<LocalDateComponents?>()
    /**
     * Starts as CSV. initWithArguments then sets it from the opening format or from the report's
     * allowed formats.
     */
    private val format = MutableLiveData(EnumReportExportFormat.CSV)

    /**
     * Each value is wrapped in an Event so the fragment can act on it once and not again after a
     * configuration change.
     */
    private val showDatePickerState = MutableLiveData<Event<EnumDateField>>()
    private val showPopupState = MutableLiveData<Event<EnumExportPopup>>()
    private val shareFilesState = MutableLiveData<Event<ArrayList<HelperFile>>>()

    //region the screen's fields (the layout's names)

    /** The report's description. */
    val amountText = MutableLiveData<SpannableStringBuilder>()
    /**
     * Nothing here ever changes amountVisible, so the description always shows. The other
     * visibility flags start false and initWithArguments sets them from the report item.
     */
    val amountVisible = MutableLiveData(true)
    /** The report's note, such as which trips it takes. */
    val dateInText = MutableLiveData<SpannableStringBuilder>()
    val dateInVisible = MutableLiveData(false)
    /** The format, chosen from the report's formats. */
    val currencyOutText = MutableLiveData<String>()
    /** The first day of the range; tapping it picks a date. */
    val fromText = MutableLiveData<String>()
    val fromVisible = MutableLiveData(false)
    /** The last day of the range; tapping it picks a date. */
    val currencyRateText = MutableLiveData<String>()
    val currencyRateVisible = MutableLiveData(false)
    /** The vehicle. */
    val toText = MutableLiveData<String>()
    val toVisible = MutableLiveData(false)
    /** The trip type. */
    val labelToText = MutableLiveData<String>()
    val labelToVisible = MutableLiveData(false)
    /** Leave the fuel and repair amounts off the report. */
    val firstOptionVisible = MutableLiveData(false)
    /**
     * Read at export time. It goes into ReportOptions when each trip PDF is written, and into the
     * SARS page builder.
     */
    val firstOptionChecked = MutableLiveData(false)
    /** Include the trips' reasons. */
    val secondOptionVisible = MutableLiveData(false)
    /**
     * Starts checked. The repairs report passes it both to its repository query and to its PDF
     * builder.
     */
    val secondOptionChecked = MutableLiveData(true)
    /** Include where the trips went to. */
    val thirdOptionVisible = MutableLiveData(false)
    /**
     * Only the repairs PDF reads this option.
     */
    val thirdOptionChecked = MutableLiveData(true)
    /**
     * Used when the report item gives no reason text of its own.
     */
    val secondOptionLabel: String get() = reportItem.reasonWhyTripReasonOnReportCouldBeUseful ?: "Include the trip reason"
    val thirdOptionLabel: String get() = reportItem.reasonWhyToPlaceDescriptionCouldBeUseful ?: "Include where the trips went to"

    //endregion

    fun getShowDatePickerLive(): LiveData<Event<EnumDateField>> = showDatePickerState
    fun getShowPopupLive(): LiveData<Event<EnumExportPopup>> = showPopupState
    fun getShareFilesLive(): LiveData<Event<ArrayList<HelperFile>>> = shareFilesState

    /**
     * Results other than success are ignored, which leaves the current list as it is. On success
     * the list is cleared and LoadVehiclesStep runs with the result in uiScope. After that call
     * returns, notifyVehiclesChanged picks a default vehicle if none is chosen.
     */
    private val vehiclesObserver = Observer<Result2<List<LocalVehicle>>?> { result ->
        if (result is Result2.Success<*>) {
            vehicles.clear()
            uiScope.launch {
                LoadVehiclesStep(result, this@FragmentReportExportViewModel, app)(this)
                notifyVehiclesChanged()
            }
        }
    }
    /**
     * Handled like the vehicle observer. The difference is that notifyTripTypesChanged is not
     * called from here.
     */
    private val tripTypesObserver = Observer<Result2<List<LocalTripType>>> { result ->
        if (result is Result2.Success<*>) {
            tripTypes.clear()
            uiScope.launch { LoadTripTypesStep(result, this@FragmentReportExportViewModel, app)() }
        }
    }
    /**
     * Each source is created lazily. initWithArguments observes a source only when its field is
     * shown.
     */
    private val vehiclesSource by lazy { vehicleRepository.getLocalVehicles() }
    private val tripTypesSource by lazy { tripTypeRepository.observeLocalTripTypes() }

    /** Sets up the screen for a report, in the format it was opened with, if any. */
    fun initWithArguments(item: ReportItem, openedWithFormat: EnumReportExportFormat?) {
        // Set first, because the title, the option labels and formats() all read reportItem.
        reportItem = item
        setNewRecord(true)
        // The opening format is used only if the report allows it. Otherwise the first allowed
        // format is used, and CSV when the report lists none. For example, opening with PDF when
        // only CSV is allowed gives CSV.
        val formats = item.formatsAllowed.filterIsInstance<EnumReportExportFormat>()
        format.value = openedWithFormat?.takeIf { it in formats } ?: formats.firstOrNull() ?: EnumReportExportFormat.CSV
        // The format field shows the chosen format's value text.
        currencyOutText.value = format.value?.value
        amountText.value = SpannableStringBuilder(item.descriptionForOnReport)
        dateInText.value = SpannableStringBuilder(item.infoNote)
        // The note is shown only for the PDFSars report.
        dateInVisible.value = item.identifier == EnumReportItemIdentifier.PDFSars
        fromVisible.value = item.showFieldDateFrom
        currencyRateVisible.value = item.showFieldDateTo
        toVisible.value = item.showFieldSelectVehicle
        labelToVisible.value = item.showFieldTripType
        firstOptionVisible.value = item.showFieldExcludeFuelAndMaintenanceFromReport
        secondOptionVisible.value = item.showFieldIncludeTripReasonDescription
        thirdOptionVisible.value = item.showFieldIncludeToPlaceDescription
        // Both dates are still null at this point, so the fields show "The first trip" and
        // "Today".
        updateDateTexts()
        // observeForever has no lifecycle to end it, so onCleared removes these observers.
        if (item.showFieldSelectVehicle) vehiclesSource.observeForever(vehiclesObserver)
        if (item.showFieldTripType) tripTypesSource.observeForever(tripTypesObserver)
        onDataLoaded()
    }

    /**
     * Both observers are removed even if one was never added. LiveData ignores removing an
     * observer it doesn't hold.
     */
    override fun onCleared() {
        vehiclesSource.removeObserver(vehiclesObserver)
        tripTypesSource.removeObserver(tripTypesObserver)
        super.onCleared()
    }

    //region choices

    /** After the vehicles are read: the first one (all vehicles) is chosen until the user picks another. */
    fun notifyVehiclesChanged() {
        // A default is picked only while nothing is selected, so the user's pick survives a reload
        // of the list.
        if (selectedVehicle.value == null) setVehicle(vehicles.firstOrNull())
    }

    fun notifyTripTypesChanged() {
        if (selectedTripType.value == null) setTripType(tripTypes.firstOrNull())
    }

    fun setVehicle(vehicle: Vehicle?) {
        selectedVehicle.value = vehicle
        // The all-vehicles entry shows just its display name. Any other vehicle adds its
        // registration, as in "Name (ABC123)". With no vehicle the field is empty.
        toText.value = vehicle?.let { if (it.vehicleId == allVehiclesId) it.getDisplayName() else "${it.getDisplayName()} (${it.registration})" } ?: ""
    }

    fun setTripType(tripType: TripType?) {
        selectedTripType.value = tripType
        labelToText.value = tripType?.tripTypeDescription ?: ""
    }

    /**
     * Keeps the chosen format and its displayed text in step.
     */
    fun setFormat(chosen: EnumReportExportFormat) {
        format.value = chosen
        currencyOutText.value = chosen.value
    }

    /** The formats the report can be exported in. */
    fun formats(): List<EnumReportExportFormat> = reportItem.formatsAllowed.filterIsInstance<EnumReportExportFormat>()

    /**
     * The keyboard is hidden before the date picker event is sent.
     */
    fun onFromClick() {
        hideKeyboard()
        showDatePickerState.value = Event(EnumDateField.From)
    }

    /**
     * Despite its name, this handler opens the picker for the end of the range.
     */
    fun onCurrencyRateClick() {
        hideKeyboard()
        showDatePickerState.value = Event(EnumDateField.To)
    }

    fun onVehicleClick() {
        showPopupState.value = Event(EnumExportPopup.Vehicle)
    }

    fun onTripTypeClick() {
        showPopupState.value = Event(EnumExportPopup.TripType)
    }

    fun onFormatClick() {
        showPopupState.value = Event(EnumExportPopup.Format)
    }

    fun fromDate(): LocalDateComponents? = fromDate.value
    fun toDate(): LocalDateComponents? = toDate.value

    /** A picked date (month 0-based); the range's start never lies after its end. */
    fun onDateSet(field: EnumDateField, year: Int, month: Int, day: Int) {
        // The month is 0-based, as Calendar expects, and startOfDay uses it that way too.
        val picked = LocalDateComponents(year, month, day)
        when (field) {
            EnumDateField.From -> {
                fromDate.value = picked
                // Days are compared by their midnight instants. If the end now lies before the new
                // start, the end is moved to the start. For example, with the end on the 3rd of a
                // month, picking the 10th as the start moves the end to the 10th as well.
                if (toDate.value?.let { startOfDay(it) < startOfDay(picked) } == true) toDate.value = picked
            }
            EnumDateField.To -> {
                toDate.value = picked
                // The mirror rule: a start later than the new end is moved back to the end.
                if (fromDate.value?.let { startOfDay(it) > startOfDay(picked) } == true) fromDate.value = picked
            }
        }
        updateDateTexts()
    }

    private fun updateDateTexts() {
        // With no date set, each field names the open end of the range instead.
        fromText.value = fromDate.value?.let { label(it) } ?: "The first trip"
        currencyRateText.value = toDate.value?.let { label(it) } ?: "Today"
    }

    /**
     * Built from the day number, the month name from DeviceHelper (given the 0-based month), and
     * the year.
     */
    private fun label(date: LocalDateComponents): String = "${date.day} ${app.device.DeviceHelper.monthName(date.month)} ${date.year}"

    //endregion

    //region export

    /** The range's first and last moments, local time; without dates, from the first trip to now. */
    private fun startOfDay(date: LocalDateComponents): Long = Calendar.getInstance().apply {
        // clear() resets every field, including the time of day, so the result is local midnight
        // of that day rather than the current time on that day.
        clear()
        set(date.year, date.month, date.day)
    }.timeInMillis

    /**
     * With no start date the range begins at 0, so every earlier trip is included.
     */
    private fun rangeStart(): Long = fromDate.value?.let { startOfDay(it) } ?: 0L

    /**
     * Midnight plus DAY_MILLIS minus 1 is the last millisecond of a 24-hour day: midnight t gives
     * t + 86,399,999. With no end date the range ends at the moment of export.
     */
    private fun rangeEnd(): Long = toDate.value?.let { startOfDay(it) + DAY_MILLIS - 1 } ?: System.currentTimeMillis()

    /**
     * Progress is shown before exportReport starts its coroutine.
     */
    override fun onSaveClicked() {
        ShowExportingProgressStep(this)()
        exportReport()
    }

    /** Writes the report's file (or a PDF per vehicle) and hands them on to share; a report without data says so. */
    fun exportReport() {
        // The format, vehicle and trip type are read here, before the coroutine starts. The dates
        // and options are read later, inside buildFiles.
        val item = reportItem
        val chosenFormat = format.value ?: EnumReportExportFormat.CSV
        val vehicle = selectedVehicle.value ?: allVehicles()
        val tripType = selectedTripType.value ?: allTripTypes()
        uiScope.launch {
            val outcome = try {
                // The IO coroutine's own scope is passed on, and the repository's async reads run
                // in it.
                withContext(Dispatchers.IO) { buildFiles(item, chosenFormat, vehicle, tripType, this) }
            } catch (exception: Exception) {
                // buildFiles turns data-read failures into Failed itself. Anything else thrown,
                // such as an error while writing a file, lands here, and the coroutine ends
                // without a share event.
                ReportExceptionStep(exception, this@FragmentReportExportViewModel)()
                return@launch
            }
            when (outcome) {
                is ExportOutcome.Files -> {
                    // The share event is posted before any dialog, so the files are shared even
                    // when the unconfirmed-trips notice follows.
                    shareFilesState.value = Event(outcome.files)
                    // Only the trip reports' branch can set this flag. Every other report returns
                    // Files without it.
                    if (outcome.hasUnconfirmedTrips) {
                        ShowExportSuccessStep(this@FragmentReportExportViewModel,
                            Ref.ObjectRef<String>().apply { element = "Unconfirmed Trips" },
                            Ref.ObjectRef<String>().apply { element = "Your export includes trips you have not confirmed yet." },
                            Ref.IntRef().apply { element = R.drawable.ic_dialog_no_fuel_trips })()
                    } else {
                        // No notice is needed, so only the progress is closed.
                        HideProgressStep(this@FragmentReportExportViewModel)()
                    }
                }
                is ExportOutcome.Failed -> ExportErrorDialogStep(outcome.exception, this@FragmentReportExportViewModel)()
                ExportOutcome.NoTrips -> NoTripsDialogStep(this@FragmentReportExportViewModel)()
                ExportOutcome.NoFuelTrips -> NoFuelTripsDialogStep(this@FragmentReportExportViewModel)()
                ExportOutcome.NoMaintenanceLogs -> NoMaintenanceLogsDialogStep(this@FragmentReportExportViewModel)()
                ExportOutcome.NoOdometerGaps -> NoOdometerGapsDialogStep(this@FragmentReportExportViewModel)()
                ExportOutcome.NoOdometerOverlaps -> NoOdometerOverlapsDialogStep(this@FragmentReportExportViewModel)()
                ExportOutcome.NoPlaces -> NoPlacesDialogStep(this@FragmentReportExportViewModel)()
            }
        }
    }

    /** What an export came to: its files, or why there are none. */
    sealed class ExportOutcome {
        /**
         * hasUnconfirmedTrips defaults to false.
         */
        class Files(val files: ArrayList<HelperFile>, val hasUnconfirmedTrips: Boolean = false) : ExportOutcome()
        /**
         * Produced only when reading the data fails, through ExportDataException.
         */
        class Failed(val exception: Exception) : ExportOutcome()
        object NoTrips : ExportOutcome()
        object NoFuelTrips : ExportOutcome()
        object NoMaintenanceLogs : ExportOutcome()
        object NoOdometerGaps : ExportOutcome()
        object NoOdometerOverlaps : ExportOutcome()
        object NoPlaces : ExportOutcome()
    }

    /**
     * Awaits a repository read. On success, a value that is a List has its null entries dropped
     * and the rest cast unchecked to T, so a wrong element type only fails where it is used. A
     * value that isn't a list, or any other kind of result, gives null, which callers treat as no
     * data. A failure is rethrown as ExportDataException.
     */
    private suspend fun <T> rows(result: Deferred<InsertTripResult>): List<T>? {
        return when (val outcome = result.await()) {
            is InsertTripResult.InsertTripSuccess -> (outcome.value as? List<*>)?.filterIsInstance<Any>()?.map {
                @Suppress("UNCHECKED_CAST")
                it as T
            }
            is InsertTripResult.InsertTripFailure -> throw ExportDataException(outcome.exception)
            else -> null
        }
    }

    /** Reading the report's data failed: the export says so, rather than that it failed to write. */
    private class ExportDataException(val reason: Exception) : Exception(reason)

    /**
     * Branches on the report identifier. Each branch reads its data, returns the matching "no
     * data" outcome when that data is empty, and otherwise adds one CSV for all vehicles or one
     * PDF per vehicle to files.
     */
    private suspend fun buildFiles(item: ReportItem, chosenFormat: EnumReportExportFormat, vehicle: Vehicle, tripType: TripType, scope: CoroutineScope): ExportOutcome {
        val context = getApp().applicationContext
        /**
         * The range is worked out once, so every read in this export uses the same bounds.
         */
        val start = rangeStart()
        val end = rangeEnd()
        val unit = settingsRepository.getDistanceMeasuringMetric()
        val pdf = chosenFormat == EnumReportExportFormat.PDF
        /**
         * One PDFHelper builds and writes every PDF of this export.
         */
        val helper = PDFHelper()
        val files = ArrayList<HelperFile>()
        /**
         * Only ExportDataException is caught here. Errors while writing files go up to
         * exportReport.
         */
        try {
            when (item.identifier) {
                EnumReportItemIdentifier.FuelConsumption -> {
                    val data = rows<VehicleWithFuelLogs>(exportRepository.getVehiclesWithFuelLogsForExportAsync(vehicle, start, end, scope))
                    // A null result and an empty list both count as no fuel data.
                    if (data.isNullOrEmpty()) return ExportOutcome.NoFuelTrips
                    // Only fuel entries of type LocalDraraRex are kept, each turned into a FuelLog
                    // by toFuelLog.
                    val byVehicle = data.map { it.vehicle to it.fuelLogs.filterIsInstance<LocalDraraRex>().map { log -> log.toFuelLog() } }
                    // map keeps the order of data, so index pairs each vehicle with its own prior
                    // fuel stop odometer reading and date.
                    if (pdf) byVehicle.forEachIndexed { index, (forVehicle, logs) ->
                        val withPrior = data[index]
                        files.add(pdfFile(context, item, forVehicle, helper, helper.generateReportForPDFFuelConsumption(context, logs, forVehicle,
                            withPrior.priorFuelStopOdo, withPrior.priorFuelStopDate, settingsRepository.getFuelUnit(), unit,
                            currencySymbol(), fromDate.value, toDate.value), null))
                    } else files.add(csvFile(context, item, ReportCsv.fuel(byVehicle)))
                }
                EnumReportItemIdentifier.RepairsMaintenance -> {
                    // The include-reason option and whether a start date is set are passed to the
                    // query as well as to the report.
                    val data = rows<VehicleWithMaintenanceLogs>(exportRepository.getVehiclesWithMaintenanceLogsForExportAsync(vehicle, start, end,
                        secondOptionChecked.value == true, fromDate.value == null, scope))
                    if (data.isNullOrEmpty()) return ExportOutcome.NoMaintenanceLogs
                    val byVehicle = data.map { it.vehicle to it.maintenanceLogs.filterIsInstance<LocalDraraRex>().map { log -> log.toMaintenanceLog() } }
                    if (pdf) byVehicle.forEach { (forVehicle, logs) ->
                        files.add(pdfFile(context, item, forVehicle, helper, helper.buildMaintenanceReport(context, logs, forVehicle, currencySymbol(),
                            secondOptionChecked.value == true, thirdOptionChecked.value == true, fromDate.value, toDate.value), null))
                    } else files.add(csvFile(context, item, ReportCsv.maintenance(byVehicle)))
                }
                // Gaps and overlaps share one branch. The gaps flag chooses the query, the empty
                // outcome and the mode of the PDF builder.
                EnumReportItemIdentifier.OdometerGaps, EnumReportItemIdentifier.OdometerOverlaps -> {
                    val gaps = item.identifier == EnumReportItemIdentifier.OdometerGaps
                    val data = rows<VehicleWithOdometerGapsOrOverlaps>(
                        if (gaps) exportRepository.getVehiclesWithOdometerGapsForExportAsync(vehicle, start, end, item, tripType, scope)
                        else exportRepository.getVehiclesWithOdometerOverlapsForExportAsync(vehicle, start, end, item, tripType, scope)
                    )
                    if (data.isNullOrEmpty()) return if (gaps) ExportOutcome.NoOdometerGaps else ExportOutcome.NoOdometerOverlaps
                    val byVehicle = data.map { it.vehicle to it.odometerGapOrOverlaps.filterIsInstance<OdometerGapOrOverlap>() }
                    if (pdf) byVehicle.forEach { (forVehicle, list) ->
                        files.add(pdfFile(context, item, forVehicle, helper, helper.buildOdometerGapReport(context, list.toMutableList(), forVehicle, unit,
                            fromDate.value, toDate.value, gaps, null, null), null))
                    } else files.add(csvFile(context, item, ReportCsv.gaps(byVehicle, unit)))
                }
                // Places are read straight from the database, not filtered by vehicle, range or
                // trip type. The PDF has no vehicle, so its file name carries no registration.
                EnumReportItemIdentifier.PlaceDetails -> {
                    val places = LocalPlace.getPlacesAsync(database, scope).await().orEmpty()
                    if (places.isEmpty()) return ExportOutcome.NoPlaces
                    if (pdf) files.add(pdfFile(context, item, null, helper, helper.generateReportForPDFPlaceDetails(context, places), null))
                    else files.add(csvFile(context, item, ReportCsv.places(places)))
                }
                else -> {
                    val data = rows<VehicleWithTrips>(exportRepository.getVehiclesWithLogsForExportAsync(vehicle, start, end, item, tripType, true, scope))
                    // For PDFSars only trips with the business trip type id are kept. Vehicles
                    // left with no trips are then dropped. For example, a vehicle with only
                    // private trips is left off, and if every vehicle is left off the outcome is
                    // NoTrips.
                    val sars = item.identifier == EnumReportItemIdentifier.PDFSars
                    val byVehicle = data.orEmpty().map { withTrips ->
                        withTrips to withTrips.trips.filterIsInstance<DraraRex>().filter { !sars || it.tripTypeId == ProjectConstants.tripTypeBusiness.tripTypeId }
                    }.filter { it.second.isNotEmpty() }
                    // Here a null read also ends as NoTrips, because data.orEmpty() gives an empty
                    // list.
                    if (byVehicle.isEmpty()) return ExportOutcome.NoTrips
                    if (pdf) byVehicle.forEach { (withTrips, trips) ->
                        val places = withTrips.placesInTrips?.filterIsInstance<LocalPlace>()?.map { TransformPlace.toPlace(it, null) }.orEmpty()
                        // The SARS report builds its pages with the first option. Other trip
                        // reports use createReport with the chosen range and distance unit.
                        val report = if (sars) helper.buildReportPages(context, ArrayList(trips), withTrips.vehicle, places, firstOptionChecked.value == true)
                        else helper.createReport(context, ArrayList(trips), withTrips.vehicle, places, fromDate.value, toDate.value, unit)
                        // Only the trip PDFs are written with ReportOptions. Every other PDF
                        // passes null.
                        files.add(pdfFile(context, item, withTrips.vehicle, helper, report, ReportOptions(firstOptionChecked.value == true)))
                    } else files.add(csvFile(context, item, ReportCsv.trips(byVehicle.map { it.first.vehicle to it.second }, unit)))
                    // Returns from inside the branch so the unconfirmed flag travels with the
                    // files. One vehicle with unconfirmed trips is enough to set it.
                    return ExportOutcome.Files(files, byVehicle.any { it.first.hasTripsNotConfirmed })
                }
            }
        } catch (exception: ExportDataException) {
            // The cause of the data failure is handed on, not the wrapper.
            return ExportOutcome.Failed(exception.reason)
        }
        return ExportOutcome.Files(files)
    }

    /**
     * Joins the report's file name part and the vehicle registration, if any, with "_", then
     * replaces every character outside A-Z, a-z, 0-9, "_" and "-" with "_". For example, "Fuel
     * Log" with "CA 123" becomes "Fuel_Log_CA_123".
     */
    private fun fileName(item: ReportItem, vehicle: Vehicle?): String =
        listOfNotNull(item.appendToFileName, vehicle?.registration).joinToString("_").replace(Regex("[^A-Za-z0-9_-]"), "_")

    /**
     * A CSV holds every vehicle in one file, so its name never carries a registration.
     */
    private fun csvFile(context: Context, item: ReportItem, text: String): HelperFile =
        LibraryFileHelper.writeCsvToCacheFile(context, context.packageName, fileName(item, null), text, false)

    /**
     * The cache file is created first, and the report is then written into that file.
     */
    private fun pdfFile(context: Context, item: ReportItem, vehicle: Vehicle?, helper: PDFHelper, report: app.pdf.model.Report, options: ReportOptions?): HelperFile {
        val file = LibraryFileHelper.createCacheFile(context, context.packageName, fileName(item, vehicle), ".pdf", false)
        helper.writeReport(file.file, report, options)
        return file
    }

    /**
     * The currency symbol follows the financial reporting locale from settings, not the device's
     * locale.
     */
    private fun currencySymbol(): String = za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
        .currencySymbolFor(settingsRepository.getFinancialReportingLocale(getApp()))

    /** The entry standing for every vehicle, which the vehicle list starts with; the same entry before the list is read, or where it never is. */
    private fun allVehicles(): Vehicle = vehicles.firstOrNull { it.vehicleId == allVehiclesId } ?: Vehicle(allVehiclesId, "All", "Vehicles", "N/A",
        0.0, 0L, "", "", false, false, null, null, null, null, null, null, null, null, false, null, 0L, "", false, null, null, null,
        ProjectConstants.EnumVehicleTripTrigger.None, false)

    /**
     * Falls back to the first trip type in the list, or to a created all option while the list is
     * empty.
     */
    private fun allTripTypes(): TripType = tripTypes.firstOrNull() ?: TripType.createAllOption()

    //endregion

    companion object {
        // Identifies the all-vehicles entry, both in setVehicle's label and in allVehicles'
        // lookup.
        const val allVehiclesId = "allVehiclesVehicleId"
        // 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}

/** The export's progress and dialogs, by the names the export's steps use. */
internal fun FragmentReportExportViewModel.showProgress(text: String) = showProgress(withMessage = text)

/**
 * Forwards to the base dialog call under the name withInfo.
 */
internal fun FragmentReportExportViewModel.showUserDialog(userDialogInfo: UserDialogInfo) = showUserDialog(withInfo = userDialogInfo)

/** A trip's fuel stop, as the fuel report reads it. */
internal fun LocalDraraRex.toFuelLog(): FuelLog =
    FuelLog(tripDateTimeUTCLong, tripFuelAmount ?: 0.0, tripFuelQuantityMilliliters?.div(1000.0), tripODOClosing)

/** A trip's repair or service, as the repairs report reads it. */
internal fun LocalDraraRex.toMaintenanceLog(): MaintenanceLog =
    MaintenanceLog(tripDateTimeUTCLong, tripRepairMaintenanceAmount ?: 0.0, tripODOClosing, tripReasonOwnDescription ?: "", tripTravelToDescriptionManual ?: "")

/** A trip type as the export's list shows it. */
internal fun TripTypeMapper.localToUi(localEntry: LocalTripType): TripType = TripTypeMapper.toTripType(localEntry)

/** An exported vehicle: its own fields only, without its connected device. */
internal fun LocalVehicle.Companion.toVehicleAsync(localVehicle: LocalVehicle, exportCriteria: ReportItem, scope: CoroutineScope): Deferred<Vehicle> =
    scope.async { za.co.elrebex.triplogbookandroid.data.entities.getVehicleFromEntityAndRelatedDataAsync(localVehicle, za.co.elrebex.triplogbookandroid.data.ProjectDatabase.getInstance(), this) }
