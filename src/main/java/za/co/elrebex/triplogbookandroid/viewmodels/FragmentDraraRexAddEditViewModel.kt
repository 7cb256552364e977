/*
 * Drives the add and edit trip form: a DraraRexHelperTrip holds the trip, and the
 * TripDetailsListener overrides at the end turn its values into the LiveData fields that the
 * layout binds. initialise loads the pick lists and then the trip (an existing one, the trip in
 * progress, or a new one from navigation defaults), has the helper build it, and snapshots the
 * filled fields. Picks and clicks write straight into the helper. Saving first copies the typed
 * fields back into it, checks its own rules, then inserts or updates it, and onSaved finishes the
 * trip in progress and the vehicle's odometer. Observers registered with observeForever in
 * initialise must be removed in onCleared.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.Event
import app.listpopup.ItemLabelProvider
import app.navigation.DraraRexAddEdit
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripRoute
import app.validation.LocaleNumberValidator
import base.AddEditViewModel
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import results.InsertTripResult
import results.Result2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.brivevo.librarymaps.polyline.LibraryMapsPolylineCoords
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRex
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripInProgress
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripType
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperTrip
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation.EnumValidationFieldNames
import za.co.elrebex.triplogbookandroid.utils.TripDetailsListener

/**
 * Adds a trip by hand, edits a logged trip, or logs the trip in progress that ends. The fields of
 * layout fragment_trip_log_add_edit, by their binding names:
 * - dropdownInputOne the vehicle, dropdownInputTwo the trip type (picked from lists)
 * - buttonInputOne the trip's date and time (its button picks them); timeLabelOne the start, set
 *   with pickerButtonOne (date) and pickerButtonTwo (time); the duration picker shows the duration
 * - buttonInputTwo / buttonInputFour the From / To place: typed, or a place picked with the button;
 *   pickerButtonThree / pickerButtonFour drop the place picked
 * - buttonInputThree the reason: typed, or picked from the trip reasons
 * - validatedInputOne the vehicle's current odometer; validatedInputTwo to Seven the opening and
 *   closing odometers, the distance, the fuel amount, the fuel quantity and the repairs amount
 * - labelNine the distance metric; labelTwelve a rule the trip breaks; labelThirteen how the opening
 *   odometer meets the vehicle's previous trip; timeLabelThree the trip gap being filled;
 *   timeLabelFive who changed the trip last
 */
class FragmentDraraRexAddEditViewModel(app: Application) : AddEditViewModel(app), TripDetailsListener {

    /** What a list the screen shows picks. */
    enum class EnumDraraRexChoice { Vehicle, TripType, FromPlace, ToPlace, Reason }

    override val logTag: String get() = FragmentDraraRexAddEditViewModel::class.java.simpleName

    /**
     * Built in manual add/edit mode with this view model as its listener; every value the form
     * shows, and everything saved, goes through this helper.
     */
    val trip = DraraRexHelperTrip(app, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, this)
    /**
     * Lazy, so each repository is built on first use from the base class's database rather than
     * while the object is constructed.
     */
    private val tripRepository by lazy { RepositoryDraraRex(database, app.applicationContext) }
    private val tripInProgressRepository by lazy { RepositoryTripInProgress(database, app.applicationContext) }
    private val tripTypeRepository by lazy { RepositoryTripType(database, app.applicationContext) }
    private val settings by lazy { RepositorySettings(database, app.applicationContext) }
    /**
     * Read once and reused for the labels, the previous-trip messages and the trip-in-progress
     * distance.
     */
    private val distanceMetric by lazy { DraraRexHelperDistance(app).distanceMetric }
    /**
     * Set by initialise and read only by onSaved, which ends the trip in progress after a
     * successful save.
     */
    private var extractFromTripInProgress = false

    override val addTitle: String get() = "Add Trip"
    override val editTitle: String get() = "Edit Trip"

    // region lists to pick from

    val vehicleListPopupState = MutableLiveData(LibraryDialogsListPopupDataState.Loading)
    val placeListPopupState = MutableLiveData(LibraryDialogsListPopupDataState.Loading)
    var vehicleToSelect: Vehicle? = null
    /**
     * onChosen indexes these lists and tripTypes by the position the chooser reports, so that
     * position must come from the list onChoose offered.
     */
    private var vehicleList = ArrayList<Vehicle>()
    private var placeList = ArrayList<Place>()
    private var tripTypes: List<TripType> = emptyList()
    /**
     * Keeps the repository's latest trip types; registered without a lifecycle in initialise and
     * removed in onCleared.
     */
    private val tripTypesObserver = Observer<List<TripType>> { tripTypes = it }
    /** The distance follows the odometers as they are typed, so a refused save's distance doesn't stay. */
    private val odometersObserver = Observer<String?> {
        // Both odometers must parse or the distance keeps its value; for example an opening of
        // 12345 and a closing of 12400.5 give 55.5, which is rounded and formatted into the
        // distance field.
        val opening = number(validatedInputTwo) ?: return@Observer
        val closing = number(validatedInputThree) ?: return@Observer
        // Because setOdometerReadings posts both odometers, loading a trip also rewrites the
        // distance this way.
        validatedInputFour.value = ProjectConstants.formatDistance(ProjectConstants.roundDistance(closing - opening))
    }
    private var tripReasons: List<TripReason> = emptyList()

    /**
     * Each onChoose posts a new Event carrying which list is open and its items, so the screen
     * knows which setter the chosen position belongs to.
     */
    private val chooseState = MutableLiveData<Event<Pair<EnumDraraRexChoice, List<ItemLabelProvider>>>>()
    val chooseEvent: LiveData<Event<Pair<EnumDraraRexChoice, List<ItemLabelProvider>>>> = chooseState

    /** true picks the trip's date and time, false its start. */
    private val pickDateTimeState = MutableLiveData<Event<Pair<Boolean, Long>>>()
    /**
     * The Long is the millis the picker opens at.
     */
    val pickDateTimeEvent: LiveData<Event<Pair<Boolean, Long>>> = pickDateTimeState

    // endregion

    // region the binding's values

    val timeLabelOne = MutableLiveData(SpannableStringBuilder())
    val timeLabelOneShown = MutableLiveData(false)
    val timeLabelTwo = MutableLiveData("Duration")
    val timeLabelTwoShown = MutableLiveData(false)
    val timeLabelThree = MutableLiveData(SpannableStringBuilder())
    val timeLabelThreeShown = MutableLiveData(false)
    val timeLabelFour = MutableLiveData(SpannableStringBuilder())
    val timeLabelFourShown = MutableLiveData(false)
    val timeLabelFive = MutableLiveData("")
    val timeLabelFiveShown = MutableLiveData(false)
    val pickerButtonsEnabled = MutableLiveData(true)
    /**
     * Hours and minutes of the span from start to end, written by setTripDates.
     */
    val durationHours = MutableLiveData(0)
    val durationMinutes = MutableLiveData(0)
    val durationEnabled = MutableLiveData(false)
    val labelSix: String get() = EnumValidationFieldNames.TripTravelFrom.displayName
    val labelSeven: String get() = EnumValidationFieldNames.TripTravelTo.displayName
    val labelSixShown = MutableLiveData(true)

    /**
     * The trip's end date and time as formatted by setTripDates.
     */
    val buttonInputOne = MutableLiveData<String>()
    val buttonInputTwo = MutableLiveData<String>()
    val buttonInputTwoHint = MutableLiveData(EnumValidationFieldNames.TripTravelFrom.displayName)
    val buttonInputTwoEnabled = MutableLiveData(true)
    val buttonInputTwoMaxLength = MutableLiveData(100)
    val buttonInputTwoButtonsShown = MutableLiveData(true)
    val pickerButtonThreeShown = MutableLiveData(false)
    val buttonInputThree = MutableLiveData<String>()
    val buttonInputThreeHint = MutableLiveData(EnumValidationFieldNames.TripTravelReason.displayName)
    val buttonInputThreeMaxLength = MutableLiveData(35)
    val buttonInputFour = MutableLiveData<String>()
    val buttonInputFourHint = MutableLiveData(EnumValidationFieldNames.TripTravelTo.displayName)
    val buttonInputFourEnabled = MutableLiveData(true)
    val buttonInputFourMaxLength = MutableLiveData(100)
    val buttonInputFourButtonsShown = MutableLiveData(true)
    val pickerButtonFourShown = MutableLiveData(false)

    /**
     * The vehicle's current odometer, filled by setVehicle; inputs Two and Three also drive
     * odometersObserver.
     */
    val validatedInputOne = MutableLiveData<String>()
    val validatedInputTwo = MutableLiveData<String>()
    val validatedInputThree = MutableLiveData<String>()
    val validatedInputFour = MutableLiveData<String>()
    val validatedInputFive = MutableLiveData<String>()
    val validatedInputSix = MutableLiveData<String>()
    val validatedInputSeven = MutableLiveData<String>()

    val dropdownInputOne = MutableLiveData<String>()
    val dropdownInputTwo = MutableLiveData<String>()

    val labelNine = MutableLiveData("")
    val labelTwelve = MutableLiveData("")
    val labelTwelveShown = MutableLiveData(false)
    val labelThirteen = MutableLiveData("")
    val labelThirteenShown = MutableLiveData(false)
    /**
     * showPreviousTrip sets red for an overlap and orange for a gap.
     */
    val labelThirteenColor = MutableLiveData(Color.RED)
    val layoutThreeHint = MutableLiveData("")

    // endregion

    // region opening the screen

    /**
     * Loads the lists and the trip: the one to edit, the trip in progress that ends, or a new one
     * for the vehicle suggested.
     */
    fun initialise(navigation: DraraRexAddEdit) {
        // Runs once per view model, so a recreated fragment keeps the typed values and the
        // observers are not registered twice.
        if (isLoaded()) return
        extractFromTripInProgress = navigation.extractFromTripInProgress
        // No trip id means adding.
        setNewRecord(navigation.withTripId == null)
        labelNine.value = "Distances in $distanceMetric"
        layoutThreeHint.value = "${EnumValidationFieldNames.TripClosingOdometer.displayName} ($distanceMetric)"
        // observeForever needs no lifecycle owner, which is why onCleared must remove these three
        // observers.
        tripTypeRepository.tripTypes.observeForever(tripTypesObserver)
        validatedInputTwo.observeForever(odometersObserver)
        validatedInputThree.observeForever(odometersObserver)
        ioScope.launch {
            // Lists first: the new-trip branch looks up its places and vehicle in them.
            loadLists()
            val tripToEdit = navigation.withTripId?.let { LocalDraraRex.getTripAsync(it, database, this).await() }
            when {
                tripToEdit != null -> trip.loadFromDraraRex(tripToEdit, navigation.tripGap)
                navigation.extractFromTripInProgress -> tripInProgressRepository.getTripInProgress()?.let { tip ->
                    val distance = tripInProgressRepository.getTripInProgressDistanceThusFarInKMorMIAsync(this, distanceMetric).await() ?: 0.0
                    trip.loadFromTripInProgress(tip, distance)
                }
                else -> {
                    // Navigation defaults for a new trip; a place id that is not in placeList
                    // leaves that place null, and the vehicle falls back to the first one, or null
                    // when there are none.
                    navigation.manualWithEndDateTimeUtc?.let { trip.tripDateTimeUTCLong = it }
                    navigation.manualWithEndPlaceId?.let { id -> trip.toPlace = placeList.firstOrNull { it.placeId == id } }
                    navigation.manualWithPossibleFromPlaceId?.let { id -> trip.fromPlace = placeList.firstOrNull { it.placeId == id } }
                    trip.setVehicle(vehicleList.firstOrNull { it.vehicleId == navigation.defaultToVehicleId } ?: vehicleList.firstOrNull())
                }
            }
            // Runs after every branch so the form is filled whichever way the trip was loaded.
            trip.buildAndSendTrip()
            navigation.tripGap?.let { gap ->
                timeLabelFour.postValue(SpannableStringBuilder("Filling the gap from ${ProjectConstants.formatOdometerValue(gap.priorTripOdometerClosing)} to ${ProjectConstants.formatOdometerValue(gap.subsequentTripOdometerOpening)}"))
                timeLabelFourShown.postValue(true)
            }
            // Only a trip loaded from storage shows who last changed it.
            trip.existingTrip?.let {
                timeLabelFive.postValue("Last modified by ${it.tripLastModifiedByName} on ${ProjectConstants.formatStartTime(it.tripLastModifiedUTCLong)}")
                timeLabelFiveShown.postValue(true)
            }
            // The fields as the load fills them, once its values have reached them
            uiScope.launch { loadedFields = typedFields() }
            // Marks the screen loaded, which the guard at the top of initialise checks.
            onDataLoaded()
            hideProgress()
        }
    }

    /**
     * Reached only from initialise's IO coroutine; each lookup is awaited in turn.
     */
    private suspend fun loadLists() {
        val scope = ioScope
        // A null vehicle list counts as empty.
        val localVehicles = LocalVehicle.getLocalVehiclesAsync(database, scope).await() as List<*>? ?: emptyList<LocalVehicle>()
        VehiclePopupLoader(Result2.Success(localVehicles), this).invokeTyped(scope)
        val localPlaces = LocalPlace.getLocalPlacesAsync(database, scope).await() ?: emptyList()
        PlacePopupLoader(Result2.Success(localPlaces), this).invokeTyped()
        // Each reason entity becomes a TripReason one after another, with its related data looked
        // up separately.
        tripReasons = LocalTripReason.getLocalTripReasonsAsync(database, scope).await().map {
            LocalTripReason.getTripReasonFromEntityAndRelatedDataAsync(it, false, database, scope).await()
        }
    }

    /**
     * Replaces the whole list that onChoose offers and onChosen indexes.
     */
    fun setVehicleList(vehicles: ArrayList<Vehicle>) {
        vehicleList = vehicles
    }

    fun setPlaceList(places: ArrayList<Place>) {
        placeList = places
    }

    // endregion

    // region choices

    fun onChoose(choice: EnumDraraRexChoice) {
        // Vehicles, trip types and places are offered as they are; reasons are wrapped so their
        // label is the description.
        val items: List<ItemLabelProvider> = when (choice) {
            EnumDraraRexChoice.Vehicle -> vehicleList
            EnumDraraRexChoice.TripType -> tripTypes
            EnumDraraRexChoice.FromPlace, EnumDraraRexChoice.ToPlace -> placeList
            EnumDraraRexChoice.Reason -> tripReasons.map { reason -> ItemLabelProvider { reason.tripReasonDescription } }
        }
        // With an empty list no event is posted, only a message.
        if (items.isEmpty()) showMessage("There is nothing to choose from yet.") else chooseState.value = Event(Pair(choice, items))
    }

    fun onChosen(choice: EnumDraraRexChoice, position: Int) {
        // Any pick marks the form modified, even one that picks the value already set.
        setModified(true)
        when (choice) {
            EnumDraraRexChoice.Vehicle -> setSelectedVehicle(vehicleList[position])
            EnumDraraRexChoice.TripType -> {
                // The type goes into the trip and its description into dropdownInputTwo.
                trip.tripType = tripTypes[position]
                setTripType(tripTypes[position])
            }
            EnumDraraRexChoice.FromPlace -> setFromPlace(placeList[position])
            EnumDraraRexChoice.ToPlace -> setToPlace(placeList[position])
            EnumDraraRexChoice.Reason -> {
                // The reason goes into the trip, and its description into the text field that
                // collectTypedValues later compares against.
                trip.tripReason = tripReasons[position]
                setTripReason(tripReasons[position], tripReasons[position].tripReasonDescription)
            }
        }
    }

    fun setSelectedVehicle(vehicle: Vehicle) {
        trip.setVehicle(vehicle)
    }

    fun setFromPlace(place: Place?) {
        trip.fromPlace = place
        // A picked place locks the typed field and shows its clear button; null unlocks it and
        // clears the text.
        setStartPlace(place, place?.placeDescription, place != null)
        // Runs after the place is set, so the helper sees the new route end.
        trip.applyRouteDefaults()
    }

    fun setToPlace(place: Place?) {
        trip.toPlace = place
        setEndPlace(place, place?.placeDescription, place != null)
        trip.applyRouteDefaults()
    }

    // endregion

    // region the binding's clicks

    fun onButtonInputOneClick() {
        // true means the trip's own (end) time; the picker opens at the current end.
        pickDateTimeState.value = Event(Pair(true, trip.tripDateTimeUTCLong))
    }

    fun onPickerButtonOneClick() {
        // With no start yet, the start picker opens at the end time.
        pickDateTimeState.value = Event(Pair(false, trip.tripStartDateTimeUTCLong ?: trip.tripDateTimeUTCLong))
    }

    /**
     * The date and the time button of the start open the same picker.
     */
    fun onPickerButtonTwoClick() = onPickerButtonOneClick()

    fun onButtonInputTwoButtonClick() = onChoose(EnumDraraRexChoice.FromPlace)

    fun onButtonInputFourButtonClick() = onChoose(EnumDraraRexChoice.ToPlace)

    fun onButtonInputThreeButtonClick() = onChoose(EnumDraraRexChoice.Reason)

    /**
     * Dropping the place clears the text and lets it be typed again.
     */
    fun onPickerButtonThreeClick() = setFromPlace(null)

    fun onPickerButtonFourClick() = setToPlace(null)

    /** A date and time picked: the trip's (its end) or its start. */
    fun onDateTimePicked(forTrip: Boolean, utcMillis: Long) {
        setModified(true)
        // The end time goes to tripDateTimeUTCLong and the start time to tripStartDateTimeUTCLong.
        if (forTrip) trip.tripDateTimeUTCLong = utcMillis else trip.tripStartDateTimeUTCLong = utcMillis
        // When no start exists, the picked millis stand in as startDate; setTripDates reads the
        // trip's start itself, so it still shows "No start time".
        setTripDates(0L, Date(trip.tripStartDateTimeUTCLong ?: utcMillis), Date(trip.tripDateTimeUTCLong), null)
    }

    // endregion

    // region saving

    private fun amount(value: Double): String = String.format(Locale.US, "%.2f", value)

    /**
     * Parses the field by the device's number format; callers treat null as no value.
     */
    private fun number(value: MutableLiveData<String>): Double? = LocaleNumberValidator.INSTANCE.parseLocalizedDouble(value.value, 2)

    /** The typed values go into the trip: a changed closing odometer wins over a changed distance. */
    private fun collectTypedValues() {
        // The opening odometer is always taken from its field.
        trip.setOpeningOdometer(validatedInputTwo.value)
        val closing = number(validatedInputThree)
        val distance = number(validatedInputFour)
        // For example, with a stored closing of 1050, typing 1060 sets the closing; leaving 1050
        // and typing a distance of 70 sets the distance; if neither differs, the closing is set
        // again.
        when {
            closing != null && closing != trip.getClosingOdometerOf().getValueDouble() -> trip.setClosingOdometer(validatedInputThree.value)
            distance != null && distance != trip.getTripDistanceOf().getValueDouble() -> trip.setTripDistance(validatedInputFour.value)
            closing != null -> trip.setClosingOdometer(validatedInputThree.value)
        }
        // Text that differs from the picked place's description means it was typed over: the place
        // is dropped and non-blank text becomes the manual description.
        if (trip.fromPlace?.placeDescription != buttonInputTwo.value) {
            trip.fromPlace = null
            trip.fromDescriptionManual = buttonInputTwo.value?.takeIf { it.isNotBlank() }
        }
        if (trip.toPlace?.placeDescription != buttonInputFour.value) {
            trip.toPlace = null
            trip.toDescriptionManual = buttonInputFour.value?.takeIf { it.isNotBlank() }
        }
        // The same rule for the reason: changed text drops the picked reason and keeps the typed
        // one.
        if (trip.tripReason?.tripReasonDescription != buttonInputThree.value) {
            trip.tripReason = null
            trip.reasonOwnDescription = buttonInputThree.value?.takeIf { it.isNotBlank() }
        }
        trip.fuelAmount = number(validatedInputFive)
        // If one millilitre converts to f of the user's unit, a typed q becomes q / f millilitres,
        // the inverse of setFuelVolume's display for a linear conversion.
        trip.fuelQuantityMilliliters = number(validatedInputSix)?.let { it / ProjectConstants.convertFuelUnit(settings.getFuelUnit(), 1.0) }
        trip.repairMaintenanceAmount = number(validatedInputSeven)
    }

    /** Adding, editing and deleting trips need full access; else the sales pitch shows. */
    private fun hasAccess(action: ProjectConstants.EnumSalesPitchViewAction): Boolean {
        // Without full access the progress is hidden and the sales pitch shows for trips and this
        // action.
        if (dataRepository.hasFullAccess()) return true
        hideProgress()
        showSalesPitch(
            salesPitchTitle(action, ProjectConstants.EnumSalesPitchViewArea.Trips),
            salesPitchMessage(action, ProjectConstants.EnumSalesPitchViewArea.Trips)
        )
        return false
    }

    /** The trip's own rules, after the fields' rules passed. */
    private fun brokenRule(): Boolean {
        // The typed values must reach the trip before it validates them.
        collectTypedValues()
        // validate returns the broken rule's message, or null when there is none.
        val broken = trip.validate()
        // Posted because this runs on the IO scope; an empty text and a hidden label clear an
        // earlier message.
        labelTwelve.postValue(broken ?: "")
        labelTwelveShown.postValue(broken != null)
        if (broken != null) {
            hideProgress()
            showMessage(broken)
        }
        return broken != null
    }

    override fun addNewRecord() {
        // The access check runs before any coroutine starts, so a refused save writes nothing to
        // the trip.
        if (!hasAccess(ProjectConstants.EnumSalesPitchViewAction.Add)) return
        ioScope.launch {
            if (brokenRule()) return@launch
            // The helper reports the result and the saved trip back to onSaved; true marks an
            // insert.
            trip.insertTrip { result, _, saved -> onSaved(result, saved, true) }
        }
    }

    override fun editExistingRecord() {
        if (!hasAccess(ProjectConstants.EnumSalesPitchViewAction.Edit)) return
        ioScope.launch {
            if (brokenRule()) return@launch
            // The same path as adding, with false marking an update for onSaved.
            trip.updateTrip(false) { result, _, saved -> onSaved(result, saved, false) }
        }
    }

    private fun onSaved(result: InsertTripResult, saved: DraraRex?, isNew: Boolean) {
        ioScope.launch {
            // A failure hides the progress and hands the result to the add or edit action,
            // depending on isNew; nothing else runs.
            if (result is InsertTripResult.InsertTripFailure) {
                hideProgress()
                if (isNew) AddNewRecordAction(this@FragmentDraraRexAddEditViewModel, logTag, result).invokeTyped()
                else EditExistingRecordAction(this@FragmentDraraRexAddEditViewModel, logTag, result).invokeTyped()
                return@launch
            }
            // The trip in progress is logged now: it ends, with its live track
            if (extractFromTripInProgress) tripInProgressRepository.deleteTripInProgressAll(true)
            // The vehicle's odometer moves on to its latest trip's closing odometer, where the next trip opens
            saved?.let { LocalDraraRex.updateLocalVehicleCurrentOdoToLatestTripClosingOdoIfNecessary(it.tripVehicleId, database, this) }
            // Reached only after a successful save and the steps above.
            onSaveSuccess()
        }
    }

    /**
     * Null until the load has filled the fields; then hasUnsavedChanges compares against it.
     */
    private var loadedFields: List<String>? = null

    /**
     * The order must stay the same in both snapshots because the lists are compared element by
     * element; an empty field reads as "".
     */
    private fun typedFields() = listOf(validatedInputTwo, validatedInputThree, validatedInputFour, validatedInputFive, validatedInputSix,
        validatedInputSeven, buttonInputTwo, buttonInputThree, buttonInputFour).map { it.value.orEmpty() }

    /** The form's own load fills its fields: they count as changed only when they differ from what it filled in. */
    override fun areFieldsEditable(): Boolean = false

    /**
     * Also true when any compared field differs from the load, for example a closing loaded as
     * 12400 and now typed as 12410.
     */
    override fun hasUnsavedChanges(): Boolean = getDialogValuesChanged().value == true || loadedFields?.let { it != typedFields() } == true

    override fun onCleared() {
        // Removes the forever observers registered in initialise before the base class clears.
        tripTypeRepository.tripTypes.removeObserver(tripTypesObserver)
        validatedInputTwo.removeObserver(odometersObserver)
        validatedInputThree.removeObserver(odometersObserver)
        super.onCleared()
    }

    // endregion

    // region TripDetailsListener: the trip's values as the screen shows them

    override fun setVehicle(vehicle: Vehicle?) {
        // A null vehicle clears both fields and skips the previous-trip check.
        dropdownInputOne.postValue(vehicle?.getDisplayName())
        validatedInputOne.postValue(vehicle?.let { ProjectConstants.formatOdometerValue(it.currentOdometer) })
        vehicle?.let { showPreviousTrip(it) }
    }

    /** How the opening odometer meets the closing odometer of the vehicle's previous trip. */
    private fun showPreviousTrip(vehicle: Vehicle) {
        ioScope.launch {
            // Looks up the vehicle's previous trip relative to this trip's date and id, passing
            // the trip's own id when it is already stored.
            val previous = tripRepository.getVehiclePreviousTripODOClosingAndTripDate(vehicle.vehicleId, trip.tripDateTimeUTCLong, trip.existingTrip?.tripId)
            val previousClosing = previous?.closingODO
            timeLabelThree.postValue(SpannableStringBuilder(previousClosing?.let { "The previous trip closed at ${ProjectConstants.formatOdometerValue(it)}" } ?: ""))
            timeLabelThreeShown.postValue(previousClosing != null)
            // Reads the opening odometer from the trip, not from the typed field.
            val opening = trip.getOpeningOdometerOf().getValueDouble()
            when {
                // For example, a previous closing of 1000 with an opening of 990 shows a 10
                // overlap in red, an opening of 1010 shows a 10 gap in orange, and an equal
                // opening or no previous trip hides the label.
                previousClosing == null || previousClosing == opening -> labelThirteenShown.postValue(false)
                opening < previousClosing -> {
                    labelThirteen.postValue("The opening odometer overlaps the previous trip by ${ProjectConstants.formatDistance(previousClosing - opening)} $distanceMetric.")
                    labelThirteenColor.postValue(Color.RED)
                    labelThirteenShown.postValue(true)
                }
                else -> {
                    labelThirteen.postValue("There is a gap of ${ProjectConstants.formatDistance(opening - previousClosing)} $distanceMetric after the previous trip.")
                    labelThirteenColor.postValue(Color.rgb(0xE6, 0x7E, 0x22))
                    labelThirteenShown.postValue(true)
                }
            }
        }
    }

    override fun setTripType(tripType: TripType) {
        dropdownInputTwo.postValue(tripType.tripTypeDescription)
    }

    override fun setStartPlace(place: Place?, text: String?, flag: Boolean) {
        buttonInputTwo.postValue(text)
        // A picked place disables typing and shows the button that drops it.
        buttonInputTwoEnabled.postValue(!flag)
        pickerButtonThreeShown.postValue(flag)
    }

    override fun setEndPlace(place: Place?, text: String?, flag: Boolean) {
        buttonInputFour.postValue(text)
        buttonInputFourEnabled.postValue(!flag)
        pickerButtonFourShown.postValue(flag)
    }

    override fun setTripReason(tripReason: TripReason?, text: String?) {
        buttonInputThree.postValue(text)
    }

    override fun setTripDates(id: Long, startDate: Date, endDate: Date, text: String?) {
        // Only endDate is used for the button; the start comes from the trip.
        buttonInputOne.postValue(ProjectConstants.formatStartTime(endDate.time))
        val start = trip.tripStartDateTimeUTCLong
        timeLabelOne.postValue(SpannableStringBuilder(if (start != null) "Started ${ProjectConstants.formatStartTime(start)}" else "No start time"))
        timeLabelOneShown.postValue(true)
        // For example, a start at 08:00 and an end at 09:35 give 95 minutes, shown as 1 hour 35;
        // with no start, or an end not after the start, the duration is 0.
        val minutes = if (start != null && endDate.time > start) (endDate.time - start) / 60_000L else 0L
        durationHours.postValue((minutes / 60).toInt())
        durationMinutes.postValue((minutes % 60).toInt())
        timeLabelTwoShown.postValue(start != null)
    }

    override fun setOdometerReadings(startReading: Double?, startReadingId: Long?, endReading: Double?, endReadingId: Long?) {
        // Posting these triggers odometersObserver on the main thread, which rewrites the
        // distance.
        validatedInputTwo.postValue(startReading?.let { ProjectConstants.formatOdometerValue(it) })
        validatedInputThree.postValue(endReading?.let { ProjectConstants.formatOdometerValue(it) })
    }

    override fun setEndOdometer(odometer: Double?) {
        validatedInputThree.postValue(odometer?.let { ProjectConstants.formatOdometerValue(it) })
    }

    override fun setTripDistance(distance: Double?) {
        validatedInputFour.postValue(distance?.let { ProjectConstants.formatDistance(it) })
    }

    override fun setDistance(distance: Double?) {}

    override fun setParkingCost(cost: Double?) {
        validatedInputFive.postValue(cost?.let { amount(it) })
    }

    override fun setFuelVolume(volume: Double?) {
        // The stored millilitres are shown in the user's fuel unit with two decimals.
        validatedInputSix.postValue(volume?.let { amount(ProjectConstants.convertFuelUnit(settings.getFuelUnit(), it)) })
    }

    override fun setExpenseAmount(amount: Double?, text: String?) {
        validatedInputSeven.postValue(amount?.let { amount(it) })
    }

    override fun setDraraRexType(id: Long?, draraRexType: ProjectConstants.EnumDraraRexType) {}

    override fun setLogged(id: Long?, logged: Boolean) {}

    /**
     * The trip's route on the map: a saved trip's waypoints from its route tables, with its places,
     * times, closing odometer and distance; flag marks a round trip.
     */
    override fun openRouteView(source: ProjectConstants.EnumTripRouteViewSource, position: Int, flag: Boolean, text: String?) {
        // A new trip has no id, so the route screen gets the source None.
        val tripId = trip.existingTrip?.tripId
        // With no start, the route starts at the end time.
        val start = trip.tripStartDateTimeUTCLong ?: trip.tripDateTimeUTCLong
        // The route screen binds these by position: start time, places, source, trip id, live
        // tracked, time range, odometer and distance.
        openRouteState.postValue(Event(NavigateModelToFragmentTripRoute(
            start, trip.fromPlace, trip.fromPlace?.placeDescription ?: trip.fromDescriptionManual,
            trip.toPlace, trip.toPlace?.placeDescription ?: trip.toDescriptionManual,
            if (tripId != null) source else ProjectConstants.EnumTripRouteViewSource.None, flag, trip.isLiveTracked,
            tripId, ProjectConstants.formatStartTime(start), ProjectConstants.formatStartTime(trip.tripDateTimeUTCLong),
            trip.getClosingOdometerOf().getValueDouble(), trip.getTripDistanceOf().getValueDouble()
        )))
    }

    /**
     * Declared below openRouteView, but initialised with the object, before that method can run.
     */
    private val openRouteState = MutableLiveData<Event<NavigateModelToFragmentTripRoute>>()
    val openRouteEvent: LiveData<Event<NavigateModelToFragmentTripRoute>> = openRouteState

    override fun showRoute(routeCoords: LibraryMapsPolylineCoords?, otherRouteCoords: LibraryMapsPolylineCoords?) {}

    // endregion
}
