/*
 * Backs a searchable list screen of route attributes and handles adding, editing and deleting
 * them. Rows from the route attributes repository are copied into allItems. A change to that list
 * or to searchText re-runs filterItems, and items re-emits the filtered result. Each add, edit or
 * delete first checks the repository's full-access flag and shows a sales pitch when it is false;
 * deleting also needs sign-in info. doneLoading runs on the IO scope: it builds the empty-list
 * message, syncs with the cloud and then updates list visibility, in that order.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.event.Event
import kotlinx.coroutines.launch
import app.navigation.LabelTarget
import results.Result2
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentRouteAttributesAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumRouteAttributesAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryHelpers
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRouteAttributes
import za.co.elrebex.triplogbookandroid.models.RouteAttributes
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSalesPitchViewAction
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSalesPitchViewArea
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView.EnumInfoTextString
import za.co.elrebex.triplogbookandroid.R

class FragmentRouteAttributesViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app) {
    override var logTag = "FragmentRouteAttributesViewModel"

    /**
     * Supplies the row stream, the access check, the row count used for visibility and the delete
     * call.
     */
    private val routeAttributesRepository = RepositoryRouteAttributes(database, app.applicationContext)

    /**
     * Created on first use, which is the first add that passes the access check.
     */
    private val deedsRepository by lazy {
        RepositoryDEEDS(database, app.applicationContext)
    }

    /**
     * Shared instance whose events drive placesNavigation.
     */
    var communication = CommunicationFragmentRouteAttributesAddEdit.instance

    /**
     * Starts empty, so no filter applies until text is posted through updateSearchText or
     * setSearchText.
     */
    val searchText = MutableLiveData<String>("")

    /**
     * Latest unfiltered rows from the repository; filterItems reads them.
     */
    private val allItems = MutableLiveData<List<RouteAttributes>>()

    /**
     * Output of filterItems; the only source that sets items' value.
     */
    private val filteredItems = MutableLiveData<List<RouteAttributes>>()


    /**
     * Like any MediatorLiveData, items only listens to its sources while it has an active
     * observer, so nothing is filtered until the screen observes it.
     */
    val items: LiveData<List<RouteAttributes>> = MediatorLiveData<List<RouteAttributes>>().apply {
        addSource(routeAttributesRepository.allRouteAttributes().asLiveData()) { attributes ->
            allItems.postValue(attributes)
        }

        // Re-run filtering when any of these change
        addSource(searchText) { filterItems(this@FragmentRouteAttributesViewModel) }
        // Both triggers post their results, so the list can lag its inputs by one main-thread
        // message.
        addSource(allItems) { filterItems(this@FragmentRouteAttributesViewModel) }

        // Passes filteredItems through unchanged.
        addSource(filteredItems) { filtered ->
            value = filtered
        }

    }

    /**
     * Turns each add/edit communication event into a navigation event carrying true or false.
     */
    val placesNavigation = MediatorLiveData<Event<Boolean>>().apply {
        addSource(communication.events()) {
            // peekContent reads the event without marking it handled, so other observers of the
            // same event still get it.
            val addEditEvent = it.peekContent()

            // Only events started from the route attributes process forward their addPlaces flag;
            // any other caller, or a null payload, yields false.
            if (addEditEvent != null && addEditEvent.calledFromProcess == EnumRouteAttributesAddEditCalledFromProcess.RouteAttributes) {
                postValue(Event(addEditEvent.addPlaces))
            } else {
                postValue(Event(false))
            }

        }
    }

    /**
     * Holds a LabelTarget whose id is null for a new entry, or an existing routeId for an edit.
     */
    private val _attributesEvent = MutableLiveData<Event<LabelTarget>>()
    val attributesEvent: LiveData<Event<LabelTarget>> get() = _attributesEvent

    val iconResource = MutableLiveData<Int>(R.drawable.ic_route_attributes_header)
    val loadingState = MutableLiveData<Boolean>(false)
    /**
     * Default text posted by sendEmptyTextEvent.
     */
    var emptyText = "None"
    private val _emptyTextEvent = MutableLiveData<Event<String>>()
    val emptyTextEvent: LiveData<Event<String>> get() = _emptyTextEvent

    init {
        // The list starts out flagged visible.
        setListVisible()
    }

    /**
     * An empty source list gives an empty result whatever the search is. A null or empty filter
     * passes every row through. Otherwise a row is kept when the lowercased filter occurs in its
     * lowercased first or last description; for example "cape" keeps a row whose first description
     * is "Cape Town".
     */
    private fun filterItems(model: FragmentRouteAttributesViewModel) {
        val filter = model.searchText.value?.lowercase()



        val all = model.allItems.value

        if (all.isNullOrEmpty()) {
            model.filteredItems.postValue(emptyList())

            return

        }

        if (filter.isNullOrEmpty()) {
            model.filteredItems.postValue(all)

            return
        }

        model.filteredItems.postValue(all.filter { attributes ->
            attributes.getFirstDescription().lowercase().contains(filter) ||
                    attributes.getLastDescription().lowercase().contains(filter)
        })

    }

    /**
     * Falls back to the repository's count when the filtered list is empty. So a search that
     * matches nothing, with say 5 stored rows, keeps the list visible; it is hidden only when no
     * rows exist at all.
     */
    private fun updateEmptyState() {
        val size = filteredItems.value?.size ?: 0
        
        if ((if (size > 0) size else routeAttributesRepository.count()) == 0) {
            setListVisible(false)
        } else {
            if (!isListVisible()) {
                setListVisible(true)
            }
        }

    }

    /**
     * Null only if searchText was explicitly set to null.
     */
    fun getCurrentSearchText(): String? = searchText.value

    fun updateSearchText(descriptionText: String) {
        searchText.postValue(descriptionText)
    }

    fun sendEmptyTextEvent() {
        _emptyTextEvent.postValue(Event(emptyText))
    }

    override fun showLoading() {
        showLoading("Loading Attributes...")
    }

    fun doneLoading() {
        // Runs off the main thread, which is why the LiveData updates inside use postValue.
        ioScope.launch {
            buildEmptyState()

            // Synchronizing (with the cloud)
            doSyncCloud {
                // syncCloudComplete is passed as the completion callback.
                RepositoryHelpers.syncCloud(::syncCloudComplete)
            }

            // Runs after the sync call, so visibility reflects the counts at that point.
            updateEmptyState()
        }

    }

    override fun canDeleteItem(): Boolean {

        // Both the user id and the API token must be present, or the user is asked to sign in
        // again.
        if (currentUser() == null || currentProfile() == null) {
            promptSignIn()

            return false

        } else {
            // Signed-in users without full access see the delete sales pitch instead.
            if (!routeAttributesRepository.hasFullAccess()) {
                val enumSalesPitchViewAction = EnumSalesPitchViewAction.Delete
                val enumSalesPitchViewArea = EnumSalesPitchViewArea.RouteAttributes
                
                showSalesPitch(salesPitchTitle(enumSalesPitchViewAction, enumSalesPitchViewArea), salesPitchMessage(enumSalesPitchViewAction, enumSalesPitchViewArea))

                return false

            }

            return true

        }

    }

    /**
     * Items that are not RouteAttributes are ignored without any message.
     */
    override fun deleteItem(whichItem: Any) {
        if (whichItem is RouteAttributes) {
            whichItem.let { attributes ->
                showProgress("Deleting...")

                uiScope.launch {
                    // The delete is keyed by routeId and awaited on the UI scope, so the result is
                    // handled on the main thread.
                    val deleteResult = routeAttributesRepository.deleteAsync(attributes.routeId, this).await()

                    when (deleteResult) {
                        is Result2.Success -> {
                            // Clears the progress shown above.
                            handleResult(deleteResult)

                        }
                        is Result2.Failure -> {
                            // Wraps the failure in a result carrying the route-specific title and
                            // message before handling.
                            val errorDeleteResult = ProjectGeneralHelper.buildErrorResult(deleteResult, "Deleting Route", "deleting this route")

                            handleResult(errorDeleteResult)

                        }
                        else -> {
                            // Any other result variant just hides the progress.
                            hideProgress()

                        }

                    }

                }

            }

        }

    }

    override fun getDeleteMessage(forObject: Any): String {
        if (forObject is RouteAttributes) {
            // trimIndent strips the shared indentation and the blank first and last lines of the
            // raw string.
            return """
                Are you sure you want to delete the attributes between ${forObject.getFirstDescription()} and ${forObject.lastDisplayText}?
                """.trimIndent()

        } else {
            return super.getDeleteMessage(forObject)

        }

    }

    override fun onAddClick() {
        if (!routeAttributesRepository.hasFullAccess()) {
            val enumSalesPitchViewAction = EnumSalesPitchViewAction.Add
            val enumSalesPitchViewArea = EnumSalesPitchViewArea.RouteAttributes

            showSalesPitch(salesPitchTitle(enumSalesPitchViewAction, enumSalesPitchViewArea), salesPitchMessage(enumSalesPitchViewAction, enumSalesPitchViewArea))

        } else {
            deedsRepository.logDEED(EnumDEED.UTO, "Add Route Attributes Fab in $logTag")

            // A null selection makes a LabelTarget with no id.
            selectAttributes(null)

        }

    }

    /**
     * Without full access this shows the edit sales pitch; with it, only RouteAttributes items
     * open the editor.
     */
    override fun onItemSelected(whichItem: Any) {
        if (!routeAttributesRepository.hasFullAccess()) {
            val enumSalesPitchViewAction = EnumSalesPitchViewAction.Edit
            val enumSalesPitchViewArea = EnumSalesPitchViewArea.Reasons

            showSalesPitch(salesPitchTitle(enumSalesPitchViewAction, enumSalesPitchViewArea), salesPitchMessage(enumSalesPitchViewAction, enumSalesPitchViewArea))

        } else {
            if (whichItem is RouteAttributes) {
                selectAttributes(whichItem)

            }

        }

    }

    fun selectAttributes(whichAttributes: RouteAttributes?) {
        // Sets value directly rather than posting, so this must be called on the main thread.
        _attributesEvent.value = Event(LabelTarget(whichAttributes?.routeId))

    }

    private suspend fun buildEmptyState() {
        // Reads the emitted items, which are the filtered rows.
        val count = items.value?.size ?: 0

        val isSearching = (searchText.value ?: "").isNotEmpty()

        when {
            // While searching, a zero count shows "No matching results." and any match clears the
            // message.
            isSearching -> showInfoMessage(if (count == 0) { SpannableStringBuilder("No matching results.") } else { null })

            count == 0 -> {
                val titleSizeSp = ProjectConstants.inlineIconSize()

                val infoText = "Route Attributes are used to auto complete the trip reason, trip type and trip distance, when Trip Logbook logs your trips.\n\nTap on the hiph button in the top right hand corner to understand why Route Attributes are important.\n\nYou can add your Route Attributes manually by tapping on aiph in the bottom right corner, or, you can let Trip Logbook create your Route Attributes automatically as you confirm, add, or edit each trip."

                var spannableString = SpannableStringBuilder(infoText)

                val emojiString = "let Trip Logbook create your Route Attributes automatically"

                val emojiIndex = infoText.indexOf(emojiString)

                if (emojiIndex != -1) {
                    // Highlights the phrase that describes automatic creation.
                    ProjectConstants.highlightSpan(spannableString, emojiIndex, emojiIndex + emojiString.length)

                }

                // Placeholder word in infoText that an inline icon is drawn over.
                val iconString = "hiph"

                // Find the placeholder that is replaced by an inline icon
                val indexEmoji = infoText.indexOf(iconString)

                if (indexEmoji != -1) {
                    val drawable = ContextCompat.getDrawable(
                        getApp().applicationContext,
                        R.drawable.ic_inline_icon_primary
                    )

                    // Square bounds sized by inlineIconSize; an ImageSpan needs bounds set to
                    // draw.
                    drawable?.setBounds(0, 0, titleSizeSp, titleSizeSp)

                    // Show the drawable in place of the placeholder
                    drawable?.let { draw ->
                        val span = ImageSpan(draw, ImageSpan.ALIGN_BASELINE)

                        // The span covers exactly the placeholder's characters, so the icon
                        // replaces them in the displayed text.
                        spannableString.setSpan(span, indexEmoji, indexEmoji + iconString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    }

                }

                // Second placeholder, drawn with the secondary icon.
                val indexEmoji2 = infoText.indexOf("aiph")

                if (indexEmoji2 != -1) {
                    val drawable = ContextCompat.getDrawable(
                        getApp().applicationContext,
                        R.drawable.ic_inline_icon_secondary
                    )

                    drawable?.setBounds(0, 0, titleSizeSp, titleSizeSp)

                    // Show the drawable in place of the placeholder
                    drawable?.let { draw ->
                        val span = ImageSpan(draw, ImageSpan.ALIGN_BASELINE)

                        spannableString.setSpan(span, indexEmoji2, indexEmoji2 + "aiph".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    }

                }

                showInfoMessage(spannableString)

                // Loading is cleared here and in the branch with items.
                loadingState.postValue(false)

            }

            else -> {

                showInfoMessage(null)

                loadingState.postValue(false)

            }

        }

        // Updates the count line on every path, searching or not.
        updateItemCountInfo(count, EnumInfoTextString.Custom, "Route Attributes")

    }

    // The names the fragment, the binding and the cards use
    val emptyTextLiveData: LiveData<Event<String>>
        get() = emptyTextEvent

    fun setSearchText(descriptionText: String) = updateSearchText(descriptionText)

    fun postEmptyText() = sendEmptyTextEvent()

    // A card's delete button
    override fun onItemClicked(whichItem: Any?) {
        // A null item is ignored; any other item goes into the delete flow.
        whichItem?.let { onDeleteClick(it) }
    }

    /**
     * Private flag that updateEmptyState reads and sets.
     */
    private var listVisible = false

    private fun setListVisible(visible: Boolean = true) {
        listVisible = visible
    }

    private fun isListVisible() = listVisible

    // The text shown in place of an empty list
    private fun showInfoMessage(message: SpannableStringBuilder?) = setEmptyListMessage(message)

    private fun updateItemCountInfo(itemCount: Int, invisibleWhat: EnumInfoTextString, resumeInfo: String) =
        updateInfoText(itemCount, invisibleWhat, resumeInfo)

    /**
     * Invokes the block at once on the calling thread.
     */
    private fun doSyncCloud(sync: () -> Unit) = sync()

    /**
     * Null when there is no auth info or it has no user id.
     */
    private fun currentUser() = getAuthInfo()?.userId

    /**
     * The API token stands in for the profile in the sign-in check.
     */
    private fun currentProfile() = getAuthInfo()?.apiToken

    private fun promptSignIn() {
        showMessage("Please sign in again to make changes.")
    }

    // A deleted route leaves the list through the database; an error is shown to the user
    private fun handleResult(result: Result2<*>) {
        // Error results go to handleError; any other result just hides the progress.
        if (result is Result2.Error) handleError(result) else hideProgress()
    }

}
