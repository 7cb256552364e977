/*
 * A view model for a searchable list of trip reasons. It relays the repository's observed reasons
 * to the screen, refreshes the info text whenever they change, checks full access before add, edit
 * and delete, and sends navigation as timestamp and id pairs. Setup depends on declaration order:
 * the first init block creates the repository, the mediator and the event source in nullable
 * holders, and the second init block copies them into the non-null vals declared between them.
 * Deletion runs on ioScope and only manages progress and errors, since the list follows the
 * database.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import app.device.DeviceHelper
import app.event.Event
import kotlinx.coroutines.launch
import results.Result2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripReasons
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

class FragmentTripReasonsViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app) {

    override val deleteConfirmationText = "Are you sure you want to delete this trip reason?"
    override fun getEmptyMessage() = "Add the trip reasons you would regularly use for trips."
    override val logTag = "FragmentTripReasonsViewModel"

    private var repository: RepositoryTripReasons

    // Filled by init, which comes before the properties that read them
    private var itemsHolder: LiveData<List<Any>>? = null
    private var navigationEventsSourceHolder: MutableLiveData<Event<Pair<Long, Any?>>>? = null
    private var navigationEventsViewHolder: LiveData<Event<Pair<Long, Any?>>>? = null

    init {

        val db: ProjectDatabase = ProjectDatabase.getDatabase(app.applicationContext)
        repository = RepositoryTripReasons(
            db = db,
            context = app.applicationContext
        )

        // The mediator forwards the repository's list to the screen and also runs
        // setViewModelValues after each change.
        val mediator = MediatorLiveData<List<Any>>()

        val mediatorItemsSource = repository.observedReasons

        // Forward the reasons list and refresh the info text on every change
        mediator.addSource(mediatorItemsSource) {

            mediator.setValue(it)
            // A source added to a MediatorLiveData only starts delivering once the mediator has an
            // active observer, which is after both init blocks, so itemsLiveData is set before
            // setViewModelValues reads it.
            uiScope.launch { setViewModelValues() }

        }

        itemsHolder = mediator

        navigationEventsSourceHolder = MutableLiveData()
        // The same object is kept twice: as a MutableLiveData for posting and as a read-only
        // LiveData for observers.
        navigationEventsViewHolder = navigationEventsSourceHolder

        verifyData()
    }

    /**
     * Reads and writes the repository's query value; setViewModelValues reads the same value to
     * choose the empty-list message.
     */
    var searchText: String
        get() = repository.getReasonQueryFlow().value
        set(descriptionText) {
            repository.getReasonQueryFlow().value = descriptionText
        }

    private val itemsLiveData: LiveData<List<Any>>

    val items: LiveData<List<Any>>
        get() = itemsLiveData

    private val navigationEventsSource: MutableLiveData<Event<Pair<Long, Any?>>>
    private val navigationEventsView: LiveData<Event<Pair<Long, Any?>>>

    val navigationEvents: LiveData<Event<Pair<Long, Any?>>>
        get() = navigationEventsView

    init {
        itemsLiveData = itemsHolder!!
        navigationEventsSource = navigationEventsSourceHolder!!
        navigationEventsView = navigationEventsViewHolder!!
    }

    override fun onItemSelected(whichItem: Any) {
        if (!repository.hasFullAccess())
            evokeActionDialog(ProjectConstants.EnumSalesPitchViewAction.Edit, ProjectConstants.EnumSalesPitchViewArea.Reasons)
        else if (whichItem is TripReason)
            // postValue is used so the event can be sent from any thread; the pair holds the
            // current UTC millis and the reason id, while onAddClick sends null in place of the
            // id.
            navigationEventsSource.postValue(
                Event(
                    Pair(DeviceHelper.instance.utcNowMillis(), whichItem.id)
                )
            )
    }

    private suspend fun setViewModelValues() {

        // A list that has not arrived yet counts as 0.
        val valuesCount = itemsLiveData.getValue()?.count() ?: 0

        // With an empty query the text invites adding the first reason; with a query such as
        // "fuel" the Custom text is used together with "No matching results.".
        var infoTextEnum = EnumInfoTextString.NoResultsAddFirst

        if (repository.getReasonQueryFlow().value.isNotEmpty()) {
            infoTextEnum = EnumInfoTextString.Custom
            setEmptyListMessage(SpannableStringBuilder("No matching results."))
        }

        updateInfoText(valuesCount, infoTextEnum, "Trip Reasons")
    }

    // Deleting needs a signed-in user and full access
    override fun canDeleteItem(): Boolean {

        // Both the token and the user id must be present; each getter calls getAuthInfo afresh.
        if (preferencesDatabaseCurrentUserToken == null || preferencesDatabaseCurrentUserId == null) {
            showUserNotLoggedInMessage()
            return false
        }

        if (!repository.hasFullAccess()) {

            evokeActionDialog(
                ProjectConstants.EnumSalesPitchViewAction.Delete,
                ProjectConstants.EnumSalesPitchViewArea.Reasons
            )

            return false

        }

        return true

    }

    override fun onAddClick() {
        if (!repository.hasFullAccess())
            evokeActionDialog(ProjectConstants.EnumSalesPitchViewAction.Add, ProjectConstants.EnumSalesPitchViewArea.Reasons)
        else
            navigationEventsSource.postValue(
                Event(
                    Pair(DeviceHelper.instance.utcNowMillis(), null)
                )
            )
    }

    override fun deleteItem(whichItem: Any) {

        // The !! on the token and user id inside the coroutine rely on this check.
        if (preferencesDatabaseCurrentUserToken == null || preferencesDatabaseCurrentUserId == null) {
            showUserNotLoggedInMessage()
            return
        }

        if (whichItem is TripReason) {

            // The progress shown here is cleared in handleResult.
            showProgress("Deleting...")

            ioScope.launch {

                // The repository's local-storage flag is read on the IO coroutine and passed to
                // the delete call.
                val toggleDisposer = repository.isOnLocal()

                // await suspends this coroutine until the deletion result is ready.
                val visibleResult = repository.deleteTripReasonAsync(ioScope = this, isOnLocal = toggleDisposer, trip = whichItem, nowMillis = DeviceHelper.instance.utcNowMillis(), token = preferencesDatabaseCurrentUserToken!!, userId = preferencesDatabaseCurrentUserId!!).await()

                // Only a Failure is rewrapped with a title and wording for the user; Success and
                // any other result go to handleResult unchanged.
                when(visibleResult) {

                    is Result2.Success -> handleResult(visibleResult)
                    is Result2.Failure -> {
                        val errorResult = ProjectGeneralHelper.instance.buildErrorResult(
                            visibleResult,
                            "Deleting Reason",
                            "deleting your reason"
                        )
                        handleResult(errorResult)
                    }
                    else -> handleResult(visibleResult)

                }

            }
        }

    }

    override fun getDeleteMessage(forObject: Any): String {

        return if (forObject is TripReason) {
            // The count of routes that use this reason as their default decides the text: 1 gives
            // the singular sentence, 3 gives "There are 3 routes …", and 0 leaves only the note
            // about logged trips.
            val routesAccommodated = repository.countRoutesUsingReason(forObject.id)

            if (routesAccommodated > 0) {

                if (routesAccommodated == 1)
                    "One route uses this reason as the default trip reason for driving this route. Deleting the reason will clear the default reason for this route.\n\n" +
                            "Trips logged using this reason will not be affected if you delete it. This reason description will be copied to those logs as plain text.\n\n" +
                            "Are you sure you want to delete this reason?"
                else
                    "There are ${routesAccommodated} routes in your route attributes that use this reason " +
                            "as the default trip reason for driving the route. Deleting the reason will clear the default reason for these routes.\n\n" +
                            "Trips logged using this reason will not be affected if you delete it. This reason description will be copied to those logs as plain text.\n\n" +
                            "Are you sure you want to delete this reason?"

            } else
                "Trips logged using this reason will not be affected if you delete it. This reason description will be copied to those logs as plain text.\n\n" +
                        "Are you sure you want to delete this reason?"

        } else
            super.getDeleteMessage(forObject)

    }

    /**
     * Only the loading title is shown; the items themselves come through the mediator.
     */
    override fun refreshItems() {
        showLoading("Loading Trip Reasons ...")
    }

    // The names the fragment and the card binding use
    val tripReasonsNoFuel: LiveData<List<Any>>
        get() = items

    /**
     * Same stream as navigationEvents, where a null id means add and a non-null id means edit.
     */
    val navigateToTripReasonAddEditFragment: LiveData<Event<Pair<Long, Any?>>>
        get() = navigationEvents

    /**
     * Passes straight through to searchText and so to the repository query.
     */
    var searchQuery: String
        get() = searchText
        set(value) {
            searchText = value
        }

    /**
     * Only shows the loading title through verifyData and refreshItems; no fetch is made here.
     */
    fun fetchTripReasonsDatabaseIfNecessary() {
        verifyData()
    }

    /**
     * Goes through the base class's onDeleteClick rather than calling deleteItem directly.
     */
    fun onDeleteTripReasonClicked(whichReason: TripReason) {
        onDeleteClick(whichReason)
    }

    // The list comes from the database as it changes; until it arrives the loading title shows
    private fun verifyData() {
        refreshItems()
    }

    /**
     * Computed on each read, so the value can differ between the check and a later use.
     */
    private val preferencesDatabaseCurrentUserToken: String?
        get() = getAuthInfo()?.apiToken

    private val preferencesDatabaseCurrentUserId: String?
        get() = getAuthInfo()?.userId

    private fun showUserNotLoggedInMessage() {
        showMessage("Please sign in again to make changes.")
    }

    /**
     * The pitch title and message both come from the same action and area, so the dialog matches
     * the blocked action.
     */
    private fun evokeActionDialog(whichAction: ProjectConstants.EnumSalesPitchViewAction, whichArea: ProjectConstants.EnumSalesPitchViewArea) {
        showSalesPitch(salesPitchTitle(whichAction, whichArea), salesPitchMessage(whichAction, whichArea))
    }

    // A deleted reason leaves the list through the database; an error is shown to the user
    private fun handleResult(result: Result2<*>) {
        // Any result that is not Result2.Error hides the progress shown by deleteItem; an Error
        // goes to handleError.
        if (result is Result2.Error) handleError(result) else hideProgress()
    }

}
