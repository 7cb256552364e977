package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.event.Event
import app.model2.AlertConfirmAction
import app.model2.SurveyToShow
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySurvey

/**
 * Base of the list screens (FragmentBoilerplateWithRecyclerView and its layout): the text shown
 * above the list or in place of an empty list, the add button, item taps and the confirmed delete
 * of an item.
 */
open class BoilerplateViewModelWithRecyclerView(theApp: Application) : BoilerplateViewModel(theApp) {

    /**
     * What an empty list shows: the screen's getEmptyMessage(), or the text set with
     * setEmptyListMessage.
     */
    enum class EnumInfoTextString { NoResultsAddFirst, Custom }

    // Shown in place of an empty list
    open fun getEmptyMessage(): String = "There is nothing to show yet."

    // Asked before an item is deleted, unless getDeleteMessage words it for that item
    open val deleteConfirmationText: String = "Are you sure you want to delete this item?"

    private var customEmptyListMessage: SpannableStringBuilder? = null

    private val infoTextState = MutableLiveData<SpannableStringBuilder>()
    private val infoTextVisibleState = MutableLiveData(false)
    private val progressVisibleState = MutableLiveData(false)
    private val largeListState = MutableLiveData(false)

    // The add button shows on the screens whose view model handles it
    private val addFabState = MutableLiveData(
        javaClass.getMethod("onAddClick").declaringClass != BoilerplateViewModelWithRecyclerView::class.java
    )
    private val secondaryActionState = MutableLiveData(false)

    private val deleteConfirmationState = MutableLiveData<Event<AlertConfirmAction>>()
    private val navigateHomeState = MutableLiveData<Event<Boolean>>()
    private val showSurveyState = MutableLiveData<Event<SurveyToShow>>()
    private val toastMessageState = MutableLiveData<Event<String>>()

    private val repoSurvey by lazy { RepositorySurvey(database, getApp().applicationContext) }

    fun getTitle(): LiveData<SpannableStringBuilder> = infoTextState

    fun getTitleVisible(): LiveData<Boolean> = infoTextVisibleState

    fun getProgressVisible(): LiveData<Boolean> = progressVisibleState

    fun getLargeList(): LiveData<Boolean> = largeListState

    fun getAddFabVisible(): LiveData<Boolean> = addFabState

    fun getAddFabEnabled(): LiveData<Boolean> = addFabState

    fun getAddFabIcon(): Int = R.drawable.ic_add_24

    fun getSecondaryFabVisible(): LiveData<Boolean> = secondaryActionState

    fun getSecondaryFabEnabled(): LiveData<Boolean> = secondaryActionState

    fun getSecondaryBarVisible(): LiveData<Boolean> = secondaryActionState

    fun getSecondaryBarEnabled(): LiveData<Boolean> = secondaryActionState

    fun getDeleteConfirmationEvent(): LiveData<Event<AlertConfirmAction>> = deleteConfirmationState

    fun getNavigateHomeEvent(): LiveData<Event<Boolean>> = navigateHomeState

    fun getShowSurveyEvent(): LiveData<Event<SurveyToShow>> = showSurveyState

    fun getToastMessageEvent(): LiveData<Event<String>> = toastMessageState

    // An observer of the fragment's view lifecycle, for screens that need one
    open fun getLifecycleObserver(): LifecycleObserver? = null

    // Called once the fragment has bound its views to this view model
    open fun onViewReady() {}

    // Reloads the list; the base only puts up the loading title
    open fun refreshItems() {
        showLoading()
    }

    open fun onAddClick() {}

    open fun onSecondaryClick() {}

    open fun onItemSelected(whichItem: Any) {}

    // What a card's other button does with its item, on the screens whose cards have one
    open fun onItemClicked(whichItem: Any?) {}

    /**
     * Called once a cloud sync the list started has finished. The lists follow the database, so
     * by default there is nothing more to do.
     */
    open fun syncCloudComplete() {}

    // The name the list cards' edit buttons call
    fun onEditItemClicked(whichItem: Any) {
        onItemSelected(whichItem)
    }

    open fun loadImage(imageView: LibraryImageDownloaderImageViewV2, forObject: Any) {}

    open fun loadImage(imageViewWithProgress: LibraryImageDownloaderImageViewWithProgress, forObject: Any) {}

    /**
     * Shows the screen's title, and while the list has no items, the empty-list text in its place.
     */
    fun updateInfoText(itemCount: Int, invisibleWhat: EnumInfoTextString, resumeInfo: String) {
        showLoading(resumeInfo)
        if (itemCount == 0) {
            val custom = customEmptyListMessage
            infoTextState.postValue(
                if (invisibleWhat == EnumInfoTextString.Custom && custom != null) custom else SpannableStringBuilder(getEmptyMessage())
            )
        }
        infoTextVisibleState.postValue(itemCount == 0)
    }

    // The text an empty list shows when its info text is Custom
    fun setEmptyListMessage(message: SpannableStringBuilder?) {
        customEmptyListMessage = message
    }

    open fun canDeleteItem(): Boolean = true

    open fun getDeleteMessage(forObject: Any): String = deleteConfirmationText

    open fun deleteItem(whichItem: Any) {}

    /**
     * The user asked to delete an item: once the screen allows it, the fragment asks for
     * confirmation and hands the item back to onDeleteConfirmed.
     */
    @JvmOverloads
    fun onDeleteClick(whichItem: Any, position: Int = RecyclerView.NO_POSITION) {
        pendingDelete = Pair(whichItem, position)
        if (canDeleteItem()) {
            deleteConfirmationState.postValue(
                Event(AlertConfirmAction("Delete", getDeleteMessage(whichItem), "DELETE", "CANCEL", whichItem))
            )
        }
    }

    fun onDeleteConfirmed(objectToAction: Any?) {
        pendingDelete = null
        if (objectToAction != null) {
            deleteItem(objectToAction)
        }
    }

    open fun onSurveyQuestionTapped(questionID: String) {}

    /**
     * Uploads the answers of a survey shown from the list for the signed-in user. An empty survey
     * or a signed-out user uploads nothing.
     */
    fun saveSurveyAnswers(usingSurveyAnswers: List<*>?, surveyIncludedInformationAlways: Boolean) {
        val answers = usingSurveyAnswers?.filterIsInstance<LibrarySurveyAnswer>()
        val userId = getAuthInfo()?.userId
        if (!answers.isNullOrEmpty() && userId != null) {
            repoSurvey.uploadSurvey(answers, userId)
        }
    }

    /*
     * The names the list screens' view models call these operations by.
     */

    // The item the user asked to delete and its list position (NO_POSITION when not given)
    private var pendingDelete: Pair<Any, Int>? = null

    fun pendingDeleteItem(): Any? = pendingDelete?.first

    fun pendingDeletePosition(): Int? = pendingDelete?.second

    fun showSelectionError() = showMessage("Please select an item first.")

    // Whether the list takes taps and swipes; off while the screen cannot act on them
    private val interactionEnabledState = MutableLiveData(true)

    fun getInteractionEnabled(): LiveData<Boolean> = interactionEnabledState

    fun setInteractionEnabled(enabled: Boolean) = interactionEnabledState.postValue(enabled)

    // Forgets a pending delete and lets the list take taps again
    fun resetInteraction() {
        pendingDelete = null
        setInteractionEnabled(true)
    }

    fun initialiseRecyclerView() = resetInteraction()

    // The grid's column width and the list's width in pixels, for screens that lay out columns
    var columnWidth = 0
    var recyclerViewWidth = 0

    @JvmName("columnWidthOf")
    fun setColumnWidth(width: Int) { columnWidth = width }

    @JvmName("recyclerViewWidthOf")
    fun setRecyclerViewWidth(width: Int) { recyclerViewWidth = width }

    // Starts a cloud sync; the sync calls syncCloudComplete when it has finished
    fun syncFromCloud(sync: () -> Unit) = sync()

    fun <T> emptyItemsList(): List<T> = emptyList()

    // Loads the list: screens with their own loading override this; each name below starts it
    open fun loadItems() = refreshItems()

    fun loadData() = loadItems()

    fun loadData(showProgress: Boolean) {
        progressVisibleState.postValue(showProgress)
        loadItems()
    }

    fun loadRecyclerView() = loadItems()

    fun initialise() = loadItems()

    fun setLoading(loading: Boolean) = progressVisibleState.postValue(loading)

    // Shows the text above the list
    fun showInfoText(text: String) {
        infoTextState.postValue(SpannableStringBuilder(text))
        infoTextVisibleState.postValue(true)
    }

    // The names the vehicle and place cards' edit buttons call
    fun onVehicleClicked(whichItem: Any?) {
        whichItem?.let { onEditItemClicked(it) }
    }

    fun onEditClick(whichItem: Any?) {
        whichItem?.let { onEditItemClicked(it) }
    }

    // The list's pictures load through one image loader with a memory and disk cache, named per screen
    protected open val imageCacheName: String = "images"

    private val listImageLoader: bitmaps.ImageLoaderLifecycleObserver by lazy {
        val context = getApp().applicationContext
        bitmaps.ImageLoaderLifecycleObserver(context, null).also { it.init(it.createParams(context, imageCacheName, 0.1f)) }
    }

    fun getImageDownloader(): bitmaps.ImageLoaderLifecycleObserver = listImageLoader

    /** A picture is decoded at up to the screen's width, faded in over the placeholder. */
    fun getDownloadOptions(): app.imageloader.ImageDownloaderParams {
        val width = getApp().resources.displayMetrics.widthPixels
        return app.imageloader.ImageDownloaderParams(width, width / 2, R.drawable.ic_image_placeholder, true, false, 0, 0, false)
    }
}
