/*
 * Backs the screen that creates or edits a route between two places. loadRoute reads the route id
 * from the shared communication object and fetches the route. It then fills the bound live data,
 * or leaves the form blank and marks the record new. Choices of places, trip type and reason are
 * requested through chooseLive events and come back through the *Chosen methods, which update both
 * the private fields and the shown text. The distance is edited as text in the user's metric and
 * is converted to meters only when saving. addNewRecord and editExistingRecord validate, write
 * through the route repository on uiScope, and on success close the screen through the
 * communication object.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import android.app.Application
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceHelper
import app.event.Event
import app.util.NumberFormatKt
import base.AddEditViewModel
import kotlinx.coroutines.launch
import results.InsertTripResult
import results.Result2
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentRouteAttributesAddEdit
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryPlace
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRouteAttributes
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripReasons
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripType
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.RouteAttributes
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance

class FragmentRouteAttributesAddEditViewModel(app: Application) : AddEditViewModel(app) {
    /**
     * Wraps a lambda as a LiveData observer; equality and hash come from the wrapped function, so
     * two wrappers of the same function count as the same observer.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Any Observer that is also a FunctionAdapter with an equal delegate is equal,
            // whatever its class.
            if (other !is Observer<*>) return false
            return other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
        }

        /**
         * Hashes the delegate, so wrappers that are equal by equals also hash alike.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

    override val logTag: String
        get() = "FragmentRouteAttributesAddEditViewModel"
    override val addTitle: String
        get() = "New Route Attributes"
    override val editTitle: String
        get() = "Update Route Attributes"
    override val discardMessage: String
        get() = "Do you want to continue editing or discard the changes you made to these Route Attributes?"

    /**
     * Shared with the fragment that opened this screen: it supplies the route id and receives the
     * close result.
     */
    private val communication = CommunicationFragmentRouteAttributesAddEdit.instance
    private val repository by lazy { RepositoryRouteAttributes(database, getApp().applicationContext) }

    // The user's distance metric ("KM" or "MI"): the distance is typed in it and kept in meters
    val distanceMetric: String by lazy { RepositorySettings(database, getApp().applicationContext).getDistanceMeasuringMetric() }

    // What the route's places, trip type and reason are chosen from
    val places = MediatorLiveData<List<Place>>()
    val tripTypes = MediatorLiveData<List<TripType>>()
    val tripReasons = MediatorLiveData<List<TripReason>>()

    /**
     * The route as loaded, or null for a new record. Edits are written into this same object when
     * saving.
     */
    private var currentRoute: RouteAttributes? = null
    /**
     * Set only by placeChosen. An existing route's places are shown from its stored descriptions,
     * and these stay null.
     */
    private var placeA: Place? = null
    private var placeB: Place? = null
    /**
     * Null both when no reason was chosen and when the chosen reason was cleared; footerText tells
     * these apart when saving.
     */
    private var tripReason: TripReason? = null
    private var loadedRouteId: String? = null

    // The binding's values: place A and B (nameText, valueText), the distance (descriptionText)
    // in the metric shown beside it (unitText), the default trip type (tripType) and reason
    // (footerText)
    private val title = MutableLiveData<String>()
    private val subtitle = MutableLiveData<String>()
    private val nameText = MutableLiveData<String>()
    private val valueText = MutableLiveData<String>()
    private val unitText = MutableLiveData<String>()
    private val descriptionText = MutableLiveData<String>()
    private val label = MutableLiveData<SpannableStringBuilder>()
    private val hintText = MutableLiveData<String>()
    private val hintVisible = MutableLiveData(false)
    private val footerText = MutableLiveData<String>()
    private val tripType = MutableLiveData<TripType?>()
    private val valueColor = MutableLiveData(ContextCompat.getColor(app, R.color.textPrimary))
    private val unitColor = MutableLiveData(ContextCompat.getColor(app, R.color.textSecondary))
    // Up leaves the screen unsaved: no cancel button beside Save
    private val cancelVisible = MutableLiveData(false)
    /**
     * Both unit-button getters return this flag, which stays false.
     */
    private val hidden = MutableLiveData(false)
    private val clearImageVisible = MutableLiveData(false)
    private val deleteImageVisible = MutableLiveData(false)

    // Asks the fragment to show one of the lists to choose from
    private val chooseEvents = MutableLiveData<Event<EnumChoose>>()
    /**
     * Exposed read-only to the fragment.
     */
    val chooseLive: LiveData<Event<EnumChoose>> = chooseEvents

    enum class EnumChoose { PlaceA, PlaceB, TripType, TripReason }

    init {
        // A result that isn't Success empties the list, which also brings up the hint.
        places.addSource(RepositoryPlace(database, app.applicationContext).placesAllLive) {
            places.value = (it as? Result2.Success)?.data ?: emptyList()
            updateHint()
        }
        // Each emission stores the list first and then lets onTripTypesChanged swap in the
        // matching loaded type.
        tripTypes.addSource(RepositoryTripType(database, app.applicationContext).tripTypes, TripTypesCallback(tripTypes, this)::invoke)
        tripReasons.addSource(RepositoryTripReasons(database, app.applicationContext).observedReasons) {
            tripReasons.value = it
        }
        // Reading distanceMetric here runs its lazy settings read during construction.
        unitText.value = distanceMetric
        subtitle.value = "Distance in $distanceMetric"
        label.value = SpannableStringBuilder("Default trip reason")
        // NONE is both the shown text and the "no reason" marker that updateClearButtons and
        // editExistingRecord test.
        footerText.value = NONE
    }

    fun getTitle() = title
    fun getSubtitle(): LiveData<String> = subtitle
    fun getNameText() = nameText
    fun getValueText() = valueText
    fun getUnitText() = unitText
    fun getDescriptionText() = descriptionText
    fun getLabel(): LiveData<SpannableStringBuilder> = label
    fun getHintText(): LiveData<String> = hintText
    fun getHintVisible(): LiveData<Boolean> = hintVisible
    fun getFooterText(): LiveData<String> = footerText
    fun getTripType(): LiveData<TripType?> = tripType
    fun getValueColor(): LiveData<Int> = valueColor
    fun getUnitColor(): LiveData<Int> = unitColor
    fun getCancelVisible(): LiveData<Boolean> = cancelVisible
    fun getSaveVisible(): LiveData<Boolean> = getIsLoading()
    fun getClearImageVisible(): LiveData<Boolean> = clearImageVisible
    fun getDeleteImageVisible(): LiveData<Boolean> = deleteImageVisible

    // This screen has no unit buttons
    fun getAddUnitVisible(): LiveData<Boolean> = hidden
    fun getRemoveUnitVisible(): LiveData<Boolean> = hidden

    /**
     * Opens the screen on the route the caller named, or on a new route when it named none or the
     * route is no longer there.
     */
    fun loadRoute() {
        val routeId = communication.routeId
        loadedRouteId = routeId
        uiScope.launch {
            // The lookup runs in this coroutine's scope and takes the metric; a null result means
            // a new record.
            val route = repository.getRouteAttributeAsync(routeId, distanceMetric, this).await()
            currentRoute = route
            // Set before the fields are filled, because the place clicks check isNewRecord.
            setNewRecord(route == null)
            if (route != null) {
                nameText.value = route.routePlaceADescription
                valueText.value = route.routePlaceBDescription
                // Stored meters are converted to the user's metric and shown with one decimal and
                // no grouping; hasUnsavedChanges rebuilds this same text to compare against.
                descriptionText.value = NumberFormatKt.formatEnglishNoGrouping(DraraRexHelperDistance.convert(route.routeDistanceInMeters, distanceMetric), 1)
                // Built from the stored id and description, with an empty description when none is
                // stored; onTripTypesChanged later swaps in the loaded type with that id.
                tripType.value = route.routeDefaultTripTypeId?.let { TripType(it, route.routeDefaultTripTypeDescription ?: "") }
                footerText.value = route.routeDefaultTripReasonDescription ?: NONE
            }
            title.value = if (route == null) addTitle else editTitle
            updateClearButtons()
            onDataLoaded()
        }
    }

    // The places of an existing route stay: another pair of places is another route
    fun onPlaceAClick() {
        if (isNewRecord()) chooseEvents.value = Event(EnumChoose.PlaceA)
    }

    fun onPlaceBClick() {
        if (isNewRecord()) chooseEvents.value = Event(EnumChoose.PlaceB)
    }

    fun onTripTypeClick() {
        chooseEvents.value = Event(EnumChoose.TripType)
    }

    fun onImageClick() {
        chooseEvents.value = Event(EnumChoose.TripReason)
    }

    fun placeChosen(which: EnumChoose, place: Place) {
        // Any value other than PlaceA sets place B.
        if (which == EnumChoose.PlaceA) {
            placeA = place
            nameText.value = place.placeDescription
        } else {
            placeB = place
            valueText.value = place.placeDescription
        }
        setModified(true)
    }

    fun tripTypeChosen(chosen: TripType?) {
        tripType.value = chosen
        setModified(true)
        // Refreshes the delete button, which is shown only while a type is set.
        updateClearButtons()
    }

    fun tripReasonChosen(chosen: TripReason?) {
        tripReason = chosen
        // Clearing shows NONE, which editExistingRecord reads as "remove the stored reason".
        footerText.value = chosen?.description ?: NONE
        setModified(true)
        updateClearButtons()
    }

    fun onTripTypesChanged() {
        // A stored type that no longer exists is shown without its id being lost
        val current = tripType.value ?: return
        // Replaces the shown type with the list's instance of the same id, so its description
        // comes from the loaded list. When no id matches, the shown type stays as it is.
        tripTypes.value?.firstOrNull { it.tripTypeId == current.tripTypeId }?.let { tripType.value = it }
    }

    /**
     * Clears the default trip type, which also hides its delete button.
     */
    fun onDeleteImageClick() = tripTypeChosen(null)

    fun onClearImageClick() = tripReasonChosen(null)

    fun onAddUnitClick() {}

    fun onRemoveUnitClick() {}

    fun onSaveClick() = submit()

    fun onConfirmClick() = submit()

    fun onCancelClick() = closeUnsaved()

    fun onDismissClick() = closeUnsaved()

    /**
     * Closes with false, as a successful save does; only onAddClick closes with true.
     */
    private fun closeUnsaved() {
        communication.closeWithResult(false)
        fragmentIsDone()
    }

    // With fewer than two places no route can be made: the list opens Places instead
    fun onAddClick() {
        communication.closeWithResult(true)
        fragmentIsDone()
    }

    /**
     * Only the distance is compared here. A new record never reports unsaved changes. For an
     * existing one, the typed text is checked against the stored meters formatted the same way, so
     * a change in trip type or reason alone is not counted.
     */
    override fun hasUnsavedChanges(): Boolean = !isNewRecord() && descriptionText.value != currentRoute?.let {
        NumberFormatKt.formatEnglishNoGrouping(DraraRexHelperDistance.convert(it.routeDistanceInMeters, distanceMetric), 1)
    }

    /**
     * The distance typed, in meters, or null when it isn't a number above zero.
     */
    fun distanceInMeters(): Double? {
        // A null parse result gives null. Example: "0" or "-3" gives null, while "12.5" is
        // converted from the metric to meters.
        val typed = NumberFormatKt.parseLocaleDouble(descriptionText.value) ?: return null
        return if (typed > 0) DraraRexHelperDistance.convertMetricToMeters(typed, distanceMetric) else null
    }

    override fun addNewRecord() {
        val from = placeA
        val to = placeB
        val meters = distanceInMeters()
        // Example: if A and B are the same place, the two-different-Places message is shown; if B
        // is not chosen or the distance is missing, the other message is shown.
        if (from == null || to == null || from.placeId == to.placeId || meters == null) {
            // Progress is hidden before returning, because no save is launched.
            hideProgress()
            showMessage(if (from != null && from.placeId == to?.placeId) "A route needs two different Places." else "Choose both Places and the distance of the route.")
            return
        }
        val user = getAuthInfo()
        val route = RouteAttributes.createRouteFromPlaces(
            from, to, meters, distanceMetric,
            tripType.value?.tripTypeId, tripType.value?.tripTypeDescription,
            tripReason?.id, tripReason?.description,
            DeviceHelper.utcNowMillis(), user?.userId ?: "", user?.firstName ?: "", false, user?.userId ?: ""
        )
        uiScope.launch {
            val result = repository.insertRouteAttributesAsync(this, route).await()
            if (result is InsertTripResult.InsertTripFailure) {
                // The launcher starts a further coroutine for the error dialog. Progress is hidden
                // straight after, and the screen stays open.
                AddNewRecordLauncher(this@FragmentRouteAttributesAddEditViewModel, "FrRAAEVM:addNewRecord()", result).invoke(this)
                hideProgress()
            } else {
                closeSaved()
            }
        }
    }

    override fun editExistingRecord() {
        val route = currentRoute ?: return
        val meters = distanceInMeters()
        if (meters == null) {
            hideProgress()
            showMessage("Enter the distance of the route.")
            return
        }
        val user = getAuthInfo()
        // The loaded route object itself is changed, so from here on hasUnsavedChanges compares
        // against the new distance, even if the update then fails.
        route.routeDistanceInMeters = meters
        route.routeDefaultTripTypeId = tripType.value?.tripTypeId
        route.routeDefaultTripTypeDescription = tripType.value?.tripTypeDescription
        // The stored reason changes only when one was chosen or the footer shows NONE. Example: a
        // route loaded with reason X and left alone has tripReason null and footer X, so X is
        // kept. After clearing, the footer is NONE and both reason fields become null.
        if (tripReason != null || footerText.value == NONE) {
            route.routeDefaultTripReasonId = tripReason?.id
            route.routeDefaultTripReasonDescription = tripReason?.description
        }
        route.routeLastModifiedUTCLong = DeviceHelper.utcNowMillis()
        // Without auth info, the previous modifier id and name are kept.
        route.routeLastModifiedById = user?.userId ?: route.routeLastModifiedById
        route.routeLastModifiedByName = user?.firstName ?: route.routeLastModifiedByName
        uiScope.launch {
            val result = repository.updateRouteAttributesAsync(this, route).await()
            if (result is InsertTripResult.InsertTripFailure) {
                EditExistingRecordLauncher(this@FragmentRouteAttributesAddEditViewModel, "FrRAAEVM:editExistingRecord()", result).invoke(this)
                hideProgress()
            } else {
                closeSaved()
            }
        }
    }

    /**
     * Hides progress and closes with false, the same result as leaving unsaved.
     */
    private fun closeSaved() {
        hideProgress()
        communication.closeWithResult(false)
        fragmentIsDone()
    }

    private fun updateClearButtons() {
        // Example: a route with no reason shows NONE, so the clear button is hidden.
        deleteImageVisible.value = tripType.value != null
        clearImageVisible.value = footerText.value != NONE
    }

    private fun updateHint() {
        val count = places.value?.size ?: 0
        // Example: with one place the hint is shown; with two or more it is hidden and its text is
        // null.
        hintVisible.value = count < 2
        hintText.value = if (count < 2) "Route Attributes join two of your Places. Add your Places first." else null
    }

    companion object {
        const val NONE = "None"
    }
}
