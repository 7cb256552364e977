/*
 * Builds a fixed list of four quick-start videos and publishes it to the fragment, then turns taps
 * into Event values for the fragment to act on: play requests, URL fallbacks and detail-screen
 * requests. The first video depends on the settings flag for authenticated or in South Africa, and
 * the other three are always the same. The one-time output of items is copied into itemsTrigger,
 * whose observer fills videoItems and refreshes the empty-state text. Every play attempt is logged
 * through the DEEDS repository, and results from the video activity come back through
 * onVideoActivityResult.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.event.Event
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.models.Video
import za.co.elrebex.triplogbookandroid.models.VideoIndexItem
import za.co.elrebex.triplogbookandroid.models.VideoPosition
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

class FragmentQuickStartVideosViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app) {

    /**
     * Used both in the logged DEED and error text and as logTag.
     */
    private var screenName = "FragmentQuickStartVideosViewModel"

    /**
     * Lazy, so the repository is only built on the first play or video result.
     */
    private val deedsRepository: RepositoryDEEDS by lazy {
        RepositoryDEEDS(database, app.applicationContext)
    }

    private val settingsRepository = RepositorySettings(database, app.applicationContext)

    /**
     * Sits between items and videoItems: items only feeds this, and only this one's observer
     * writes videoItems and refreshes the empty state.
     */
    private val itemsTrigger = MutableLiveData<List<Video>>()

    /**
     * The liveData builder runs once the mediator observes it and emits a single list, in a fixed
     * order: the trip-logging video picked by the flag, then DemoAutV, GuidanceAddFuel and
     * GuidanceZeroTouchTripLogging.
     */
    private val items :  LiveData<ArrayList<Video>> = liveData {
        val isAuthenticatedOrInSouthAfrica = settingsRepository.isAuthenticatedOrInSouthAfrica()


        //quickstart item: prepare the list of videos to show:
        val itemsToShow = ArrayList<Video>()
        val videoType =
            ProjectConstants.getTripLoggingVideo(isAuthenticatedOrInSouthAfrica)
        itemsToShow.add(videoType)
        val video =
            ProjectConstants.getVideo(ProjectConstants.EnumApplicationVideoIdentifier.DemoAutV)
        itemsToShow.add(video)
        itemsToShow.add(ProjectConstants.getVideo(ProjectConstants.EnumApplicationVideoIdentifier.GuidanceAddFuel))
        itemsToShow.add(ProjectConstants.getVideo(ProjectConstants.EnumApplicationVideoIdentifier.GuidanceZeroTouchTripLogging))

        emit(itemsToShow)
    }

    private val videoItems = MediatorLiveData<List<Video>>()

    fun getVideoItems(): LiveData<List<Video>> {
        return videoItems
    }

    private val playRequests = MutableLiveData<Event<Pair<Video, VideoPosition?>>>()
    private val playRequestsLive: LiveData<Event<Pair<Video, VideoPosition?>>> = playRequests
    fun getPlayRequestsLive(): LiveData<Event<Pair<Video, VideoPosition?>>> {
        return playRequestsLive
    }

    private val errorMessages = MutableLiveData<Event<String>>()
    private val errorMessagesLive: LiveData<Event<String>> = errorMessages
    fun getErrorMessagesLive(): LiveData<Event<String>> {
        return errorMessagesLive
    }

    private var emptyMessage: String =  "No Videos to show."

    override fun getEmptyMessage(): String {
        return emptyMessage
    }

    private val detailRequests = MutableLiveData<Event<ProjectConstants.EnumApplicationVideoIdentifier>>()
    private val detailRequestsLive: LiveData<Event<ProjectConstants.EnumApplicationVideoIdentifier>> = detailRequests
    fun getDetailRequestsLive(): LiveData<Event<ProjectConstants.EnumApplicationVideoIdentifier>> {
        return detailRequestsLive
    }

    /**
     * The two sources form a chain: items sets itemsTrigger, and itemsTrigger sets videoItems and
     * updates the info text on uiScope.
     */
    init {
        videoItems.addSource(
            items,
            Observer { sd ->
                itemsTrigger.setValue(sd)
            })

        videoItems.addSource(
            itemsTrigger,
            Observer {
                videoItems.setValue(it)
                //show the empty state is none
                uiScope.launch {
                    refreshEmptyState()
                }

            })
        // The refresh indicator is turned off before the items refresh is requested.
        setRefreshing(false)
        refreshItems()
    }

    /**
     * Returns 0 both when the list is not loaded yet and when the identifier is absent, so 0 can't
     * tell the first video from not found. For example, GuidanceAddFuel gives 2 once loaded, and
     * -1 from indexOfFirst becomes 0.
     */
    fun indexOfVideo(identifier: ProjectConstants.EnumApplicationVideoIdentifier): Int {
        val videoItemsLocal = videoItems.value
        var index = 0
        if (videoItemsLocal != null) {
            index = videoItemsLocal.indexOfFirst { e -> e.identifier == identifier }
        }
        if(index == -1 )  { index = 0 }
        return index
    }

    /**
     * A null list counts as 0 items, so the info text switches to the no-results form with the
     * given title.
     */
    private fun refreshEmptyState() {
        val list = videoItems.value
        val itemCount = list?.size ?: 0
        updateInfoText(itemCount, EnumInfoTextString.NoResultsAddFirst, "Demo & Feature Videos")
    }

    fun playVideo(whichOne: Video ){
        playVideoAt(whichOne,null)
    }

    fun playVideoChapter(videoIdentifier: ProjectConstants.EnumApplicationVideoIdentifier, chapterPosition: VideoPosition) {
        this.playVideoAt(
            ProjectConstants.getVideo(videoIdentifier),
            chapterPosition
        )
    }

    /**
     * A YouTube id takes priority and produces a play request with the optional chapter position.
     * Otherwise a plain url is sent through errorMessages for the fragment to open. With neither,
     * nothing is posted, but the DEED is still logged.
     */
    private fun playVideoAt(video : Video, position: VideoPosition?){
        val url = video.url
        val youTubeId = video.youTubeId
        if (youTubeId != null) {
            playRequests.setValue(Event(Pair(video, position)))
        } else if (url != null) {
            errorMessages.setValue(Event(url))
        }
        deedsRepository.logDEED(ProjectConstants.EnumDEED.UTO, "Watch Video option: "+video.identifier+ " in " + this.screenName )
    }

    /** The name the videos list binding calls on an index entry */
    fun onVideoIndexItemClick(videoIndex: VideoIndexItem) = openIndexItem(videoIndex)

    /**
     * Emits only the index entry's video identifier, so the detail screen gets no position.
     */
    fun openIndexItem(videoIndex: VideoIndexItem){
        detailRequests.setValue(Event(videoIndex.videoIdentifier))
    }

    override fun showLoading() {
        showLoading("Loading Videos ...")
        // The screen's view made again (shown again from the drawer) finds the list loaded: no new list comes to set the title
        if (videoItems.value != null) refreshEmptyState()
    }

    /**
     * An error description wins over a redirect. The error is logged and, if the video has a url,
     * that url is sent out. A redirect id alone is turned into a YouTube URL and sent on the same
     * error stream.
     */
    fun onVideoActivityResult(resultModelFromActivityVideo: ResultModelFromActivityVideo) {
        val errorDescription = resultModelFromActivityVideo.errorDescription
        val redirectToYouTubeVideoId = resultModelFromActivityVideo.redirectToYouTubeVideoId
        if (errorDescription != null) {
            deedsRepository.logEntry("Videos","Video Error","VideoActivity error in " + screenName+ " on Video: "+ resultModelFromActivityVideo.resultVideo.identifier +": " + errorDescription,false,false)
            val url = resultModelFromActivityVideo.resultVideo.url
            if (url != null) {
                errorMessages.setValue(Event(url))
            }
        } else if (redirectToYouTubeVideoId != null) {
            errorMessages.setValue(
                Event(
                    ProjectUtils.buildYoutubeUrl(redirectToYouTubeVideoId)
                )
            )
        }
    }

    /**
     * Reuses screenName, so log tags match the logged screen name.
     */
    override val logTag: String get() {
        return screenName
    }

    /** Shows or hides the list's refresh progress. */
    private fun setRefreshing(refreshing: Boolean) = setLoading(refreshing)
}
