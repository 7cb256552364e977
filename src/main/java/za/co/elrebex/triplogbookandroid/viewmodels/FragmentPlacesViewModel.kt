/*
 * Backs the places list screen. Repository place results flow into placesData, and from there
 * through the items mediator to the list, rebuilding the auto-created-places banner on each
 * change. Snapshot state changes are patched straight into items without touching placesData. User
 * actions become one-shot Event values on separate LiveData streams, and add, edit and delete
 * first check the subscription. The mediator sources only forward while items is observed, and
 * several steps use setValue, so those must run on the main thread.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import app.device.DeviceHelper
import app.event.Event
import app.image.ImageLoadListener
import app.resources.AndroidUiHelper
import app.navigation.PlaceSelection
import results.Result2
import results.InsertTripResult
import typeface.TypefaceSpan
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryHelpers
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryPlace
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder

/**
 * Adds place-specific list behaviour to the shared recycler-view base: image loading, deletion,
 * navigation, maps and the empty and info messages.
 */
class FragmentPlacesViewModel(app : Application) : BoilerplateViewModelWithRecyclerView(app)
{
    /**
     * Referenced in the first init block, so it is created during construction; it also serves as
     * the subscription check through getSubscriptionManager.
     */
    val repoPlace : RepositoryPlace by lazy{
        RepositoryPlace(database,app.applicationContext)
    }
    private val repoDEED by lazy { RepositoryDEEDS(database,app.applicationContext) }
    /**
     * Carries a place id and its new snapshot state; a second post with null content follows each
     * request, and the mediator skips it.
     */
    private val snapshotRequests = MutableLiveData<Event<Pair<String,ProjectConstants.EnumGeneratePlaceSnapshotState>?>>()

    private val infoText = MutableLiveData<SpannableStringBuilder?>()
    private val infoVisible = MutableLiveData<Boolean>(false)

    private val placesData = MutableLiveData<List<Place>?>()
    private val items = MediatorLiveData<List<Place>?>()

    /**
     * Kotlin runs this block before the properties declared below it are initialized; the
     * addSource callbacks themselves fire only once items has an active observer.
     */
    init {
        items.addSource(repoPlace.placesAllLive){
            // Any non-Success result replaces the list with an empty one rather than keeping stale
            // places.
            if(it is Result2.Success) {
                placesData.value = it.data
            } else {
                placesData.value = getEmptyItems()
            }
        }
        // Every new place list first refreshes the auto-created banner and is then passed on
        // unchanged to the list.
        items.addSource(placesData){
            updateAutoCreatedInfo()
            items.postValue(it)
        }
        items.addSource(snapshotRequests){
            // Only an event whose consume returns a pair is applied; the trailing null event and
            // events already consumed do nothing.
            it.consume()?.let{snapshotRequest ->
                val tempPlaces = placesData.value
                if(tempPlaces != null)
                {
                    // The list is copied, but the Place objects are shared, so the state change
                    // below is also visible through placesData's list.
                    val tempPlacesList = tempPlaces.toMutableList()
                    val whichIndex = tempPlacesList.indexOfFirst { it.placeId == snapshotRequest.first }
                    // An id that is not in the current list is ignored.
                    if(whichIndex == -1) return@let
                    val tempPlace = tempPlacesList[whichIndex]
                    tempPlace.imageSnapshotGenerationState = snapshotRequest.second
                    tempPlacesList[whichIndex] = tempPlace
                    // Only items gets the patched list; the next placesData emission replaces it
                    // with the repository's list.
                    items.postValue(tempPlacesList)
                }
            }
        }

    }
    private var showFooter = false

    /**
     * Used in the analytics log text written by onAddClick.
     */
    private var viewTitle = "FragmentPlacesViewModel"

    private var spanCount = 0

    private var cacheDirName = "zaCoElrebexElreBexAndroidAppCacheDirPlaces"

    private var placeholderImageRes : Int? = R.drawable.ic_image_placeholder

    /**
     * Uses placesData rather than items. Zero places hides the list. With 5 places and the loading
     * indicator showing, the list state stays as it is until a later call finds loading finished.
     */
    private fun updateEmptyState()
    {
        val count = placesData.value?.size ?: 0

        if (count == 0)
        {
            setListShown(false)
        }
        else
        {
            if(isLoadingShown())
            {
                //do nothing until loading indicator disappeared
            }
            else
            {
                setListShown(true)
            }
        }
    }

    private val navigationEvents = MutableLiveData<Event<PlaceSelection>>()
    private val addPlaceEvents : LiveData<Event<PlaceSelection>> = navigationEvents
    private val imageEvents = MutableLiveData<Event<Place?>>()
    /**
     * The same object as imageEvents, so observers of getDeleteEvents receive the snapshot
     * requests and null events set by loadImage.
     */
    private var deleteEvents : LiveData<Event<Place?>> = imageEvents
    private val placeIconRes = MutableLiveData(R.drawable.ic_place)
    private val footerVisible = MutableLiveData<Boolean>(false)
    private var descriptionText = "None"
    private val descriptionEvents = MutableLiveData<Event<String>>()
    private val descriptionLive : LiveData<Event<String>> = descriptionEvents
    private val mapEvents = MutableLiveData<Event<Place?>>()
    private val mapEventsLive : LiveData<Event<Place?>> = mapEvents
    private val shareEvents = MutableLiveData<Event<Pair<String, Uri>>>()
    private val shareEventsLive : LiveData<Event<Pair<String, Uri>>> = shareEvents

    init {
        // Runs after every property declared above it is initialized; listShown and
        // imageCacheName, declared further down, are initialized after it.
        refreshItems()
    }


    /**
     * Reads the repository's search query, not the local descriptionText field, so both are kept
     * in step by setDescriptionText.
     */
    fun getDescriptionText() : String { return repoPlace.searchQuery.value }
    fun getFooterVisible() : MutableLiveData<Boolean> { return footerVisible }
    fun getPlaceIconRes()  = placeIconRes
    fun getDescriptionLive() : LiveData<Event<String>> {return descriptionLive}
    fun getDeleteEvents() : LiveData<Event<Place?>> {return deleteEvents}
    fun getPlacesList() : LiveData<List<Place>?> {return items}
    /**
     * The cast drops the nullable type; openInMaps is the only place that sets mapEvents, and it
     * always sets a non-null place.
     */
    fun getMapEvents() : LiveData<Event<Place>> {return  mapEvents as LiveData<Event<Place>>}
    fun getAddPlaceEvents() : LiveData<Event<PlaceSelection>> {return addPlaceEvents}
    fun getShareEvents() : LiveData<Event<Pair<String, Uri>>> {return shareEventsLive}


    /**
     * Without an active subscription a sales pitch is shown instead of navigating; a non-Place
     * item is ignored.
     */
    override fun onItemSelected(whichItem: Any)
    {
        if(!getSubscriptionManager().isSubscriptionActive()){
            val whichAction = ProjectConstants.EnumSalesPitchViewAction.Edit
            val whichArea = ProjectConstants.EnumSalesPitchViewArea.Places
            showSalesPitch(salesPitchTitle(whichAction,whichArea), salesPitchMessage(whichAction,whichArea))
        } else {
            if(whichItem is Place) navigationEvents.postValue(Event(PlaceSelection(whichItem, 0.0, 0.0, null, false, false)))
        }

    }

    fun triggerDescriptionUpdate()
    {
        // Emits the text last stored by setDescriptionText, or "None" before that; setValue
        // requires the main thread.
        descriptionEvents.setValue(Event(descriptionText))
    }



    /**
     * A place with a cached thumbnail loads it and hides the progress bar when loading ends.
     * Without one, the place's snapshot state decides whether a new snapshot is requested.
     */
    override fun loadImage(
        imageViewWithProgress:     LibraryImageDownloaderImageViewWithProgress,
        forObject: Any
    ) {
        if (forObject is Place) {
            val place = forObject
            val thumbUri = place.localThumbUri
            if (thumbUri != null) {
                getImageDownloader().load(
                    imageViewWithProgress,
                    thumbUri,
                    getDownloadOptions(),
                    true,
                    object : ImageLoadListener {
                        override fun onLibraryImageDownloadCompletion(dataLoaded: String, drawable: Drawable?, exception: Exception?) {
                            // The completion callback switches to uiScope before touching the
                            // view.
                            uiScope.launch {  imageViewWithProgress.setImageProgressBar(false) }
                        }
                    }
                )
            } else {
                // no cached thumbnail
                val state = place.imageSnapshotGenerationState
                // Only a place whose snapshot state is None gets a progress indicator and is
                // set on imageEvents to ask for a snapshot. Any other state shows the
                // placeholder with no progress.
                if (state == ProjectConstants.EnumGeneratePlaceSnapshotState.None) {
                    imageViewWithProgress.setImageAndProgress( ContextCompat.getDrawable(getApp().applicationContext, R.drawable.ic_image_placeholder), true)
                    // Set at once: a post would be overwritten by the empty post below before it is delivered
                    imageEvents.value = Event(forObject)
                } else {
                    // nothing to show yet
                    imageViewWithProgress.setImageAndProgress( ContextCompat.getDrawable(getApp().applicationContext, R.drawable.ic_image_placeholder), false)
                }
            }
        }
        // Runs on every call, including non-Place objects and places with a thumbnail, so
        // observers must accept events with null content.
        imageEvents.postValue(Event(null))
    }


    /**
     * With Waze installed the place goes to mapEvents. Otherwise a destination URI built from the
     * coordinates and description is emitted as a share event labelled "Google Maps".
     */
    fun openInMaps(whichPlace: Place) {
        val appContext = getApp().applicationContext
        if(LibraryMapUtils.isWazeInstalled(appContext))
        {
            mapEvents.setValue(Event(whichPlace))
        }
        else
        {
            val uri = LibraryMapUtils.buildDestinationUri(LatLng(whichPlace.latitude,whichPlace.longitude),whichPlace.description)
            shareEvents.setValue(Event(Pair("Google Maps",uri)))
        }
    }

    /**
     * Resetting the state to None means the next loadImage for this place, if it still has no
     * thumbnail, sets a snapshot request on imageEvents again.
     */
    fun requestSnapshot(forPlace: Place)
    {
        postSnapshotRequest(forPlace.placeId,ProjectConstants.EnumGeneratePlaceSnapshotState.None)
    }

    /**
     * Only TriedAndFailed counts; None and any other state return false.
     */
    fun isSnapshotFailed(forPlace : Place) = forPlace.imageSnapshotGenerationState == ProjectConstants.EnumGeneratePlaceSnapshotState.TriedAndFailed

    /**
     * Missing credentials are checked first and show a sign-in message; then an inactive
     * subscription shows the pitch; only when both pass does this return true.
     */
    override fun canDeleteItem() : Boolean {
        var result = false
        if(getUserId() == null || getUserToken() == null)
        {
            handleMissingCredentials()
        }
        else if(!getSubscriptionManager().isSubscriptionActive()){
            val whichAction = ProjectConstants.EnumSalesPitchViewAction.Delete
            val whichArea = ProjectConstants.EnumSalesPitchViewArea.Places
            showSalesPitch(salesPitchTitle(whichAction,whichArea), salesPitchMessage(whichAction,whichArea))
        } else {
           result = true
        }
        return result
    }


    /**
     * Runs on ioScope and saves to "<placeId>_thumb.jpg". If no drawable can be made from the
     * bitmap, nothing is saved. The snapshot state is not changed here.
     */
    fun savePlaceSnapshotToLocalStorage(forPlace: Place, theNewSnapshot: Bitmap) {
        ioScope.launch {
            AndroidUiHelper.createBitmapDrawable(
                getApp().applicationContext,
                theNewSnapshot
            )?.let { whichDrawable ->
                repoPlace.savePlaceImageToLocalStorage(
                    getApp().applicationContext,
                    forPlace,
                    whichDrawable,
                    "${forPlace.placeId}_thumb.jpg"
                )
            }
        }
    }



    /**
     * Both stores are updated because getDescriptionText reads the repository while
     * triggerDescriptionUpdate reads the field.
     */
    fun setDescriptionText(descriptionText: String)
    {
        repoPlace.searchQuery.value = descriptionText
        this.descriptionText = descriptionText

    }
    /**
     * The add action is logged with the view title before the navigation event for a new place is
     * posted.
     */
    override fun onAddClick()
    {
        if(!getSubscriptionManager().isSubscriptionActive()){
            val whichAction = ProjectConstants.EnumSalesPitchViewAction.Add
            val whichArea = ProjectConstants.EnumSalesPitchViewArea.Places
            showSalesPitch(salesPitchTitle(whichAction,whichArea), salesPitchMessage(whichAction,whichArea))
        } else {
            repoDEED.logDEED(ProjectConstants.EnumDEED.UTO,"Add Place Fab in ${this.getViewTitle()}")
            navigationEvents.postValue(Event(PlaceSelection.createNew()))
        }
    }

    /**
     * setValue delivers the request at once, so it must be called on the main thread. The later
     * null post reaches the mediator afterwards and is skipped, leaving snapshotRequests holding
     * no pending request.
     */
    fun postSnapshotRequest(forPlaceId: String,theState: ProjectConstants.EnumGeneratePlaceSnapshotState )
    {
        snapshotRequests.value = Event(Pair<String,ProjectConstants.EnumGeneratePlaceSnapshotState>(forPlaceId,theState))
        snapshotRequests.postValue(Event(null))
    }

    fun showLoadingMessage()
    {
        showLoading("Loading Places ...")
    }



    /**
     * Credentials are checked again here before the deletion starts. The delete runs on ioScope,
     * and the progress message stays up until a success result hides it.
     */
    override fun deleteItem(whichItem: Any)
    {
        if(getUserId() == null || getUserToken() == null)
        {
            handleMissingCredentials()
        }
        else if(whichItem is Place)
        {
            showProgress("Deleting...")
            ioScope.launch   {
                val result = repoPlace.deletePlaceAsync(whichItem,getUserId()!!, getUserToken()!!,DeviceHelper.utcNowMillis(),this).await()

                // A failure is converted into a displayable error built from the action title and
                // phrase; any other result counts as success.
                if(result is InsertTripResult.InsertTripFailure) {
                    val theFailResult = ProjectGeneralHelper.buildFailResult(result,"Deleting Place", "deleting your place")
                    showFailResult(theFailResult)
                }
                else
                {
                    hideProgress()
                }
            }
        }
    }


    fun getCacheDirName() = cacheDirName
    override fun getDeleteMessage(forObject : Any) : String
    {
        // A Place gets a prompt naming its description; other objects fall back to the base
        // message.
        if(forObject is Place) return "Are you sure you want to delete ${forObject.description}"
        return super.getDeleteMessage(forObject)
    }
    fun getSpanCount() = spanCount
    fun getViewTitle() = viewTitle

    fun getPlaceholderImageRes() = placeholderImageRes

    fun hasFooter() = showFooter

    /**
     * Runs on uiScope in order: the empty and info messages, then the cloud sync (started at once
     * by runAfterLoading), then the list visibility.
     */
    fun doneLoading() {
        uiScope.launch{
            updatePlacesInfo()
            runAfterLoading { RepositoryHelpers.syncCloud(this@FragmentPlacesViewModel::syncCloudComplete) }
            updateEmptyState()
        }

    }

    /**
     * Called from the placesData source, so setValue runs on the main thread. For count 3 the text
     * is "You have 3 Auto Created Places. Update the details of each Place…", and "3 Auto Created
     * Places" is coloured, bold and 17sp. A count of 0 clears and hides the banner.
     */
    public fun updateAutoCreatedInfo() {
        val count = repoPlace.countAutoCreatedPlaces()

        if (count > 0) {
            // 1) Build the full sentence string
            var fullText = "You have $count Auto Created"
            fullText += if (count == 1) " Place" else " Places"
            fullText += ". Update"
            fullText += if (count == 1) " the Place details" else " the details of each Place"
            fullText += " to accurately reflect that location's information."

            // 2) Create a single SpannableStringBuilder
            val ssb = SpannableStringBuilder(fullText)

            // 3) Load the custom font
            val baseFont = ResourcesCompat.getFont(getApp().applicationContext, R.font.comforta_bold)
            val comfortaBold = Typeface.create(baseFont, Typeface.NORMAL)

            // 4) Compute 17sp in pixels
            val textSizePx = DeviceHelper.spToPx(17f, getApp().applicationContext).toInt()

            // 5) Find and span the "<count> Auto Created Places" substring
            val pluralLabel = "$count Auto Created Places"
            // For count 1 the plural label "1 Auto Created Places" is absent from the text, so
            // this returns -1 and the singular branch styles "1 Auto Created Place" instead.
            val startPlural = ssb.indexOf(pluralLabel)
            if (startPlural != -1) {
                val endPlural = startPlural + pluralLabel.length

                // The colour span is inclusive at both ends, so text inserted at either edge also
                // takes the colour; the font and size spans do not extend.
                ssb.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor( getApp().applicationContext, R.color.secondaryTextColor)),
                    startPlural,
                    endPlural,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb.setSpan(
                    TypefaceSpan(comfortaBold),
                    startPlural,
                    endPlural,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    AbsoluteSizeSpan(textSizePx, /* dip = */ false),
                    startPlural,
                    endPlural,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // If plural not found (e.g. "1 Auto Created Place"), try that variant
                val singularLabel = "$count Auto Created Place"
                val startOne = ssb.indexOf(singularLabel)
                if (startOne != -1) {
                    val endOne = startOne + singularLabel.length

                    ssb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(getApp().applicationContext, R.color.secondaryTextColor)),
                        startOne,
                        endOne,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    ssb.setSpan(
                        TypefaceSpan(comfortaBold),
                        startOne,
                        endOne,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        AbsoluteSizeSpan(textSizePx, /* dip = */ false),
                        startOne,
                        endOne,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // 6) Push the updated SpannableStringBuilder into LiveData
            infoText.setValue(ssb)
            infoVisible.setValue(true)
        } else {
            // No auto-created places to show
            infoText.setValue(null)
            infoVisible.setValue(false)
        }
    }

    fun getInfoTextLive() : MutableLiveData<SpannableStringBuilder?> {return infoText}
    fun getInfoVisibleLive() : MutableLiveData<Boolean> {return infoVisible}



    /**
     * Counts items, the list actually shown, which may include snapshot patches. The footer is
     * hidden in every branch.
     */
    private fun updatePlacesInfo()
    {
        val placesCounter = items.value?.size ?: 0

        // While searching, an empty result shows "No matching results." and a non-empty one clears
        // the message.
        if(repoPlace.searchQuery.value.length > 0)
        {
            val stringBuilder = if(placesCounter == 0) SpannableStringBuilder("No matching results.") else null
            setEmptyListMessage(stringBuilder)
            footerVisible.setValue(false)
        }
        else
        {
            if(placesCounter == 0)
            {
                val spacerHeight = ProjectConstants.getInlineIconSize()
                val appContext = getApp().applicationContext
                val displayHeight = spacerHeight
                val displayWidth = spacerHeight
                // The placeholder keys in the empty-places text are replaced by icons sized to the
                // inline icon size, and the given phrase is styled.
                val stringBuilder = SpannableTextBuilder(appContext)
                    .setText(ProjectConstants.getEmptyPlacesText() )
                                    .addPlaceholder("cnph", R.drawable.ic_camera, displayWidth, displayHeight)
                                    .addPlaceholder("piph", R.drawable.ic_place_marker, displayWidth, displayHeight)
                                    .addPlaceholder("paph", R.drawable.ic_add_icon, displayWidth, displayHeight)
                                    .addStyle(listOf("Add your first Place now"))
                                    .build()
                setEmptyListMessage(stringBuilder)
                footerVisible.setValue(false)
            }
            else
            {
                setEmptyListMessage(null)
                footerVisible.setValue(false)
            }
        }
        // The info text is updated with the same count in every branch.
        updateInfoText(placesCounter,BoilerplateViewModelWithRecyclerView.EnumInfoTextString.Custom,"Places")





    }

    // The names the fragment and the place cards use
    fun onDoneLoading() = doneLoading()

    fun savePlaceSnapshot(forPlace: Place, theNewSnapshot: Bitmap) = savePlaceSnapshotToLocalStorage(forPlace, theNewSnapshot)

    fun onEditClick(whichPlace: Place) = onItemSelected(whichPlace)

    fun onDirectionsClick(whichPlace: Place) = openInMaps(whichPlace)

    // The snapshot view asks for a new snapshot; it shows where making one failed
    fun onSnapshotClick(whichPlace: Place) = requestSnapshot(whichPlace)

    /**
     * Returns false for null, so callers can pass a missing place.
     */
    fun shouldShowSnapshot(forPlace: Place?) = forPlace != null && isSnapshotFailed(forPlace)

    // The second add button shows only with the footer, which this screen keeps hidden
    fun getEnabled(): LiveData<Boolean> = footerVisible

    private fun getEmptyItems(): List<Place> = emptyList()

    private var listShown = false

    private fun setListShown(shown: Boolean) {
        listShown = shown
    }

    /**
     * Reflects the base class progress flag, which showProgress and hideProgress also drive.
     */
    private fun isLoadingShown() = progressShowing

    // Add, edit and delete need the server's entitlement with full access
    private fun getSubscriptionManager() = repoPlace

    @JvmName("getSignedInUserId")
    private fun getUserId() = getAuthInfo()?.userId

    private fun getUserToken() = getAuthInfo()?.apiToken

    private fun handleMissingCredentials() {
        showMessage("Please sign in again to make changes.")
    }

    private fun showFailResult(failResult: Result2.Error) = handleError(failResult)

    /**
     * Runs the block immediately; nothing waits for loading to finish.
     */
    private fun runAfterLoading(block: () -> Unit) = block()

    // The places' snapshot thumbnails keep their own cache
    override val imageCacheName = "places"
}
