/*
 * Backs the place add/edit screen with LiveData the fragment observes, plus one-shot Event actions
 * that ask it to open a picker, find the location or close. loadPlace must run first: it copies
 * the configured place, or the new place's coordinates and name, into the fields. It then starts
 * coroutines on uiScope that load place types and the other places, and asks for the location when
 * no position is known. The type, radius and position setters mark the screen modified by
 * comparing against the loaded place, and they refresh the footer. Location callbacks feed
 * setPosition, and a new place is saved through the repository, after which afterPlaceSaved hands
 * it back and closes.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.model.LocalPlaceType
import app.model2.PlaceType
import callbacks.LocationCallback
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import results.Result2
import base.AddEditViewModel
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarygeneralhelper.viewslidertab.ViewSliderTabPointArrowDirection
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryPlace
import za.co.elrebex.triplogbookandroid.location.LocationHelper
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import app.device.DeviceHelper

/**
 * The place add/edit screen: a place's name, address, type, boundary radius and position, the
 * position found from the device's current location or picked on the map. The place to edit, or
 * the position and name for a new one, come from CommunicationFragmentPlaceAddEdit.
 */
class FragmentPlaceAddEditViewModel(app: Application) : AddEditViewModel(app), LocationCallback {

    override val logTag: String
        get() = "FragmentPlaceAddEditViewModel"
    override val addTitle: String
        get() = "New Place"
    override val editTitle: String
        get() = "Update Place"
    override val discardMessage: String
        get() = "Do you want to continue editing or discard the changes you made to this Place?"

    /**
     * A shared instance: loadPlace reads the place or the new-place data from it, and
     * afterPlaceSaved reports the saved place through it.
     */
    private val communication = CommunicationFragmentPlaceAddEdit.instance
    /**
     * Lazy, so the repository is only built the first time a save reaches it.
     */
    val repository by lazy { RepositoryPlace(database, getApp().applicationContext) }

    // Saving and its error reporting run here
    val scope: CoroutineScope
        get() = uiScope

    /**
     * This view model is passed as the LocationCallback, so results come back through the
     * onLocationHelper overrides below.
     */
    val locationHelper by lazy { LocationHelper(getApp().applicationContext, this, false) }

    // The place being edited, null for a new one
    var place: Place? = null
        private set

    /**
     * Null until loaded or found; addNewRecord refuses to save while it is null, and setPosition
     * ignores a value equal to it.
     */
    var latLng: LatLng? = null
        private set

    /**
     * New places start at DEFAULT_RADIUS_IN_METERS; loadPlace overwrites it with an edited place's
     * radius.
     */
    var radiusInMeters = DEFAULT_RADIUS_IN_METERS
        private set

    /**
     * Taken from the edited place; setPosition clears it to null when an existing place moves, and
     * editExistingRecord turns null into "" before saving.
     */
    var imageThumbPath: String? = null
        private set

    // The name the place is saved under, written by the name field
    val descriptionLive = MutableLiveData<String>()
    private val address = MutableLiveData<String>()
    val placeTypeLive = MutableLiveData<PlaceType>()
    /**
     * Filled when PlaceTypesLoadedHandler receives the stored types.
     */
    val placeTypes = MutableLiveData<MutableList<PlaceType>>()

    // The user's other places, shown on the map around this one
    val placesLive = MutableLiveData<List<Place>>()
    val mapTypeLive = MutableLiveData(ProjectConstants.EnumMapType.Standard)

    /**
     * Null means no error is shown; setPosition clears it whenever the position changes.
     */
    private val errorText = MutableLiveData<SpannableStringBuilder?>()
    private val footerText = MutableLiveData<String>()
    private val footerTextVisible = MutableLiveData(false)
    private val footerVisible = MutableLiveData(false)
    private val arrowDirection = MutableLiveData(ViewSliderTabPointArrowDirection.Down)
    private val progressText = MutableLiveData<String>()
    private val progressVisible = MutableLiveData(false)
    private val saveButtonText = MutableLiveData("SAVE")
    private val iconResourceId = MutableLiveData(R.drawable.ic_place)

    // Asks the fragment for a popup, for the location (with its permission) or to close
    private val actionEvents = MutableLiveData<Event<EnumPlaceAddEditAction>>()
    val actionLive: LiveData<Event<EnumPlaceAddEditAction>> = actionEvents

    enum class EnumPlaceAddEditAction { ChoosePlaceType, ChooseMapType, ChooseRadius, FindLocation, LocationNotFound, Close }

    fun getName() = descriptionLive
    fun getAddress() = address
    fun getPlaceType(): LiveData<PlaceType> = placeTypeLive
    fun getErrorText(): LiveData<SpannableStringBuilder?> = errorText
    fun getFooterText(): LiveData<String> = footerText
    fun getFooterTextVisible(): LiveData<Boolean> = footerTextVisible
    fun getFooterVisible(): LiveData<Boolean> = footerVisible
    fun getArrowDirection(): LiveData<ViewSliderTabPointArrowDirection> = arrowDirection
    fun getProgressText(): LiveData<String> = progressText
    fun getProgressVisible(): LiveData<Boolean> = progressVisible
    fun getSaveButtonText(): LiveData<String> = saveButtonText
    fun getIconResourceId(): LiveData<Int> = iconResourceId

    /**
     * Null when the address has no value; addNewRecord falls back to "" in that case.
     */
    val addressText: String?
        get() = address.value?.trim()

    // Who saves the place
    val modifiedByText: String
        get() = getAuthInfo()?.firstName ?: ""

    /**
     * Opens the screen on what the caller configured: an existing place, or a new one with the
     * position and name it gave, which otherwise comes from the current location.
     */
    fun loadPlace() {
        val configuredPlace = communication.place
        place = configuredPlace
        // The new-record flag follows only whether a place was configured, and the save button
        // text and hasUnsavedChanges depend on it.
        setNewRecord(configuredPlace == null)
        if (configuredPlace != null) {
            descriptionLive.value = configuredPlace.placeDescription
            // A null address becomes "", matching how hasUnsavedChanges compares addresses, so
            // opening a place with no address does not count as a change.
            address.value = configuredPlace.placeAddress ?: ""
            latLng = LatLng(configuredPlace.placeLatitude, configuredPlace.placeLongitude)
            radiusInMeters = configuredPlace.placeRadiusInMeters
            imageThumbPath = configuredPlace.placeImageThumbLocalUriAbsolutePath
            // Setting the type before loadPlaceTypes runs means onPlaceTypesChanged keeps this
            // type instead of picking the first one.
            placeTypeLive.value = PlaceType(configuredPlace.placeTypeId, configuredPlace.placeType)
            footerText.value = configuredPlace.getUsedInTripLogsText()
            footerTextVisible.value = true
        } else {
            // A new place's name field starts from the caller's address text, or is empty.
            descriptionLive.value = communication.address ?: ""
            address.value = ""
            val latitude = communication.latitude
            val longitude = communication.longitude
            // Both coordinates are needed; if only one is given, latLng stays null and the
            // location is requested below.
            if (latitude != null && longitude != null) latLng = LatLng(latitude, longitude)
        }
        saveButtonText.value = if (isNewRecord()) "ADD" else "UPDATE"
        // Both loads are launched, not awaited, so onDataLoaded runs before their results arrive.
        loadPlaceTypes()
        loadPlacesToShowOnMap()
        onDataLoaded()
        // A new place without a position starts from where the device is
        if (latLng == null) onEndIconClicked()
    }

    /**
     * Reads every place type on the IO dispatcher, keeps only LocalPlaceType rows, converts them
     * to PlaceType and passes them, together with placeTypes, to PlaceTypesLoadedHandler on the
     * main scope.
     */
    private fun loadPlaceTypes() {
        uiScope.launch {
            val stored = withContext(Dispatchers.IO) {
                database.localPlaceTypeDaoBase().getAll().filterIsInstance<LocalPlaceType>()
            }
            PlaceTypesLoadedHandler(placeTypes, this@FragmentPlaceAddEditViewModel)
                .onPlaceTypesLoaded(stored.map { PlaceType(it.placeTypeId, it.placeTypeDescription) }.toMutableList())
        }
    }

    private fun loadPlacesToShowOnMap() {
        uiScope.launch {
            // Any exception is caught here and the Failure is not passed on, so the map is then
            // left without the other places.
            val result = try {
                // A null list from the database becomes an empty one.
                Result2.Success(LocalPlace.getLocalPlacesAsync(database, this).await().orEmpty())
            } catch (e: Exception) {
                Result2.Failure(e)
            }
            if (result is Result2.Success) PlacesToShowOnMapLoader(result, this@FragmentPlaceAddEditViewModel).load()
        }
    }

    // A new place gets the first type; an edited place keeps its own
    fun onPlaceTypesChanged() {
        if (placeTypeLive.value == null) placeTypes.value?.firstOrNull()?.let { setPlaceType(it) }
    }

    fun setPlaceType(placeType: PlaceType) {
        placeTypeLive.value = placeType
        // For a new place, place is null, so the type id never equals it and the screen always
        // counts as modified. For an edited place of type 3 with radius 100, choosing type 3 again
        // with the radius still at 100 gives false.
        setModified(placeType.placeTypeId != place?.placeTypeId || radiusInMeters != place?.placeRadiusInMeters)
    }

    fun setMapType(mapType: ProjectConstants.EnumMapType) {
        mapTypeLive.value = mapType
    }

    // The boundary the place's geofence gets
    fun setRadius(meters: Int) {
        radiusInMeters = meters
        // This is the same test as in setPlaceType with the operands swapped, so the two setters
        // agree on whether the screen is modified.
        setModified(radiusInMeters != place?.placeRadiusInMeters || placeTypeLive.value?.placeTypeId != place?.placeTypeId)
        updateFooter()
    }

    // The place's position, from the location found or the map's centre
    fun setPosition(newLatLng: LatLng) {
        val current = latLng
        // An exact repeat of the current position returns early, so it neither clears the
        // thumbnail nor marks the screen modified.
        if (current != null && current.latitude == newLatLng.latitude && current.longitude == newLatLng.longitude) return
        latLng = newLatLng
        // A place that moved needs a new snapshot
        if (place != null) imageThumbPath = null
        errorText.value = null
        // A position alone marks an edited place as modified, but never a new one.
        setModified(place != null)
        updateFooter()
    }

    private fun updateFooter() {
        // For example, a radius of 150 shows "150m Boundary". This replaces the trip-log usage
        // text that loadPlace shows for an edited place.
        footerText.value = "${radiusInMeters}m Boundary"
        footerTextVisible.value = true
    }

    fun onSliderTabClicked() {
        // A null value counts as closed, so the first click opens the footer.
        val open = footerVisible.value != true
        footerVisible.value = open
        arrowDirection.value = if (open) ViewSliderTabPointArrowDirection.Up else ViewSliderTabPointArrowDirection.Down
        if (open) updateFooter()
    }

    fun onDropdownClicked() {
        actionEvents.value = Event(EnumPlaceAddEditAction.ChoosePlaceType)
    }

    fun onEndIconClicked() {
        actionEvents.value = Event(EnumPlaceAddEditAction.FindLocation)
    }

    fun onCloseClicked() {
        actionEvents.value = Event(EnumPlaceAddEditAction.Close)
    }

    fun onRadiusClicked() {
        actionEvents.value = Event(EnumPlaceAddEditAction.ChooseRadius)
    }

    fun onMapTypeClicked() {
        actionEvents.value = Event(EnumPlaceAddEditAction.ChooseMapType)
    }

    fun retrieveCurrentLocation() {
        progressText.value = "Finding your location..."
        progressVisible.value = true
        // The progress stays visible until a location callback or proceedWithoutLocation hides it.
        RetrieveCurrentLocationTask(this).run()
    }

    /**
     * Without the device's location the place is placed on the map; it keeps the position it was
     * opened with, if any.
     */
    fun proceedWithoutLocation() {
        progressVisible.value = false
        if (latLng == null) {
            errorText.value = SpannableStringBuilder("Move the map to the place's position, or find your location again.")
        }
    }

    override fun onLocationHelperLocationReceived(result: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?, counter: Long) {
        // The callback is moved onto uiScope, so LiveData is set from that coroutine.
        uiScope.launch {
            setPosition(LatLng(result.latitude, result.longitude))
            progressVisible.value = false
        }
    }

    override fun onLocationHelperStatusMessage(message: String) {}

    /**
     * The arguments are not used; the fragment is only told that no location came, through
     * LocationNotFound.
     */
    override fun onLocationHelperLocationNotForthcoming(permissionsGranted: Boolean, locationProvidersAvailable: Boolean, exception: Exception?) {
        uiScope.launch {
            progressVisible.value = false
            actionEvents.value = Event(EnumPlaceAddEditAction.LocationNotFound)
        }
    }

    override fun onLocationHelperPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider) {}

    override fun hasUnsavedChanges(): Boolean {
        // A new place never reports unsaved changes here, and only the name and address are
        // compared, with a null address treated as "". Changes to type, radius and position are
        // reported through setModified instead.
        val original = place ?: return false
        return original.placeDescription != descriptionLive.value || (original.placeAddress ?: "") != (address.value ?: "")
    }

    override fun addNewRecord() {
        // The name is trimmed first, so a name of only spaces fails the check below.
        val name = descriptionLive.value?.trim()
        val position = latLng
        val placeType = placeTypeLive.value
        // A missing name or type is reported before a missing position, and only the position
        // error gets its own message.
        if (name.isNullOrEmpty() || placeType == null) {
            showValidationError()
            return
        }
        if (position == null) {
            hideProgress()
            errorText.value = SpannableStringBuilder("The place needs a position: find your location or move the map to it.")
            return
        }
        val user = getAuthInfo()
        // A new place gets a fresh id and timestamp, an empty thumbnail path and zero trip-log
        // uses; the user id is "" when there is no auth info.
        val newPlace = Place(
            placeId = DeviceHelper.randomUuid(),
            description = name,
            latitude = position.latitude,
            longitude = position.longitude,
            radiusInMeters = radiusInMeters,
            placeTypeId = placeType.placeTypeId,
            placeTypeDescription = placeType.placeTypeDescription,
            lastModified = DeviceHelper.utcNowMillis(),
            addressText = addressText ?: "",
            imageThumbPath = "",
            usedInTripLogs = 0,
            connectedToUserId = user?.userId ?: "",
            modifiedByInfo = modifiedByText
        )
        uiScope.launch {
            // Any result other than Failure counts as saved.
            when (val result = repository.savePlace(newPlace, this).await()) {
                is Result2.Failure -> AddNewRecordErrorHandler(this@FragmentPlaceAddEditViewModel, result).handle()
                else -> afterPlaceSaved(newPlace)
            }
        }
    }

    override fun editExistingRecord() {
        // This does nothing when no place was loaded, so it only ever edits the place given to
        // loadPlace.
        val original = place ?: return
        // Unlike addNewRecord, a missing position here is reported as a general validation error.
        if (descriptionLive.value.isNullOrBlank() || placeTypeLive.value == null || latLng == null) {
            showValidationError()
            return
        }
        // A moved place has its thumbnail cleared by setPosition; here null becomes "" for the
        // saved record.
        if (imageThumbPath == null) imageThumbPath = ""
        uiScope.launch { EditExistingRecordTask(original, this@FragmentPlaceAddEditViewModel).run(this) }
    }

    // The list, and whoever opened the screen, hear of the saved place
    fun afterPlaceSaved(savedPlace: Place) {
        hideProgress()
        // The saved place is handed back before fragmentIsDone closes the screen.
        communication.closeWithPlace(savedPlace)
        fragmentIsDone()
    }

    override fun onCleared() {
        // Location updates are stopped so the helper stops calling back into this cleared view
        // model.
        locationHelper.stopLocationUpdates()
        super.onCleared()
    }

    companion object {
        /**
         * The radius a new place starts with, in metres.
         */
        const val DEFAULT_RADIUS_IN_METERS = 100

        // The boundaries offered when choosing a place's radius
        val radiusChoices = listOf(50, 100, 150, 200, 300, 500, 1000)
    }
}
