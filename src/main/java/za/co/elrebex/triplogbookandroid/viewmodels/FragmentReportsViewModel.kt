/*
 * Backs the reports screen: a list of report, export and calculator cards fed from the reports
 * repository, plus event streams that tell the screen to open a report export, open a calculator,
 * play a guidance video or highlight a currency warning. Repository items are relayed through an
 * internal source into the observed list, and each relay also refreshes the empty-state text. The
 * card buttons go through openReportItem and watchGuidanceVideo, which log a DEED entry and post
 * the matching event. Refreshing the reports shows a loading state and schedules a delayed
 * currency check that a preference flag limits to one highlight.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.data.ElreBexPreferences
import app.device.DeviceHelper
import app.event.Event
import navigation.CalculatorNavigation
import app.navigation.ReportExport
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryReports
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.Video
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

class FragmentReportsViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app) {
    /**
     * Built eagerly because init subscribes to its reportItems. The other two repositories are
     * lazy and are created only on first use.
     */
    private val reportsRepository: RepositoryReports = RepositoryReports(database, app.applicationContext)
    private val deedsRepository: RepositoryDEEDS by lazy {RepositoryDEEDS(database, app.applicationContext)}
    private val settingsRepository: RepositorySettings by lazy {RepositorySettings(database, app.applicationContext)}
    /**
     * Relay between the repository's list and items. Setting its value is what triggers the item
     * update and the empty-text refresh.
     */
    private val reportItemsSource: MutableLiveData<List<ReportItem>> = MutableLiveData()
    private val items= MediatorLiveData<List<ReportItem>>()
    /**
     * Each event stream pairs a private mutable field, written by this class, with a read-only
     * LiveData view that the getters below hand out.
     */
    private val openReportEvents = MutableLiveData<Event<ReportExport>>()
    private val openReportEventsLive: LiveData<Event<ReportExport>> = openReportEvents
    private val openCalculatorEvents = MutableLiveData<Event<CalculatorNavigation>>()
    private val openCalculatorEventsLive: LiveData<Event<CalculatorNavigation>> = openCalculatorEvents
    private val videoEvents = MutableLiveData<Event<Video>>()
    private val videoEventsLive: LiveData<Event<Video>> = videoEvents
    private val videoUrlEvents = MutableLiveData<Event<String>>()
    private val videoUrlEventsLive: LiveData<Event<String>> = videoUrlEvents
    private val currencyHighlightSource = MutableLiveData<Event<Boolean>>()
    private val currencyHighlightEvents: LiveData<Event<Boolean>> = currencyHighlightSource
    /////////////
    // Overrides
    /////////////

    override fun getEmptyMessage(): String = "No Reports to show."
    var subtitle: String = ""
    override var logTag: String = "FragmentReportsViewModel"

    fun getOpenReportEvents() : LiveData<Event<ReportExport>> {return openReportEventsLive}
    fun getOpenCalculatorEvents() : LiveData<Event<CalculatorNavigation>> {return openCalculatorEventsLive}
    fun getCurrencyHighlightEvents() : LiveData<Event<Boolean>> {return currencyHighlightEvents}
    fun getItems() : LiveData<List<ReportItem>> {return items}
    fun getVideoEvents() : LiveData<Event<Video>> {return videoEventsLive}
    fun getVideoUrlEvents() : LiveData<Event<String>> {return videoUrlEventsLive}

    /**
     * MediatorLiveData observes its sources only while items itself has an active observer, so
     * repository changes reach the list only while the screen observes getItems().
     */
    init {
        // Repository updates are copied into reportItemsSource, whose changes update the items and refresh the info text
        items.addSource(reportItemsSource){ newItems ->
            items.postValue(newItems)
            uiScope.launch { updateNoResultsText() }
        }

        items.addSource(reportsRepository.reportItems) { newItems ->
            reportItemsSource.value = newItems
        }

        setBusy(false)

        refreshItems()
    }

    /////////////
    // Shared Init
    /////////////

    private fun updateNoResultsText(){
        // A list that has not arrived yet is counted as 0 items.
        updateInfoText(items.value?.size ?: 0, EnumInfoTextString.NoResultsAddFirst, "Reports, Exports and Calculators")

    }

    /////////////
    // Utility
    /////////////

    fun indexOfReportItem(identifier : ProjectConstants.EnumReportItemIdentifier) : Int{
        // indexOfFirst gives -1 for no match, and the safe call gives null before any list exists.
        // Both map to 0, so a missing identifier returns the first position. Example: an item at
        // position 3 returns 3, and an absent one returns 0.
        val indexFound = items.value?.indexOfFirst { it.identifier == identifier}

        return if (indexFound == -1) {
            0
        } else {
            indexFound ?: 0
        }
    }

    /////////////
    // Interface
    /////////////

    fun openReportItem(whichItem: ReportItem){
        // The four calculator identifiers open a calculator. Every other identifier is treated as
        // a report export.
        when (whichItem.identifier) {
            EnumReportItemIdentifier.CalculatorRatePerDistanceUnit,
            EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
            EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed,
            EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                deedsRepository.logDEED(ProjectConstants.EnumDEED.UTO ,"Open Calculator: ${whichItem.title} )")
                openCalculatorEvents.value = (Event( CalculatorNavigation(whichItem)))
            }
            else -> {
                deedsRepository.logDEED(ProjectConstants.EnumDEED.UTO ,"Open Report: ${whichItem.title} )")
                openReportEvents.value = (Event( ReportExport(whichItem)))
            }
        }
    }

    fun watchGuidanceVideo(whichItem: ReportItem){
        when(whichItem.identifier){
            // Only the fuel consumption card has a guidance video. For other cards nothing is
            // posted and nothing is logged.
            EnumReportItemIdentifier.FuelConsumption -> {
                val identifier = EnumApplicationVideoIdentifier.GuidanceAddFuel

                val video = ProjectConstants.getVideo(identifier)

                val url = video.url
                // A YouTube id takes priority and sends the whole Video on videoEvents. Otherwise
                // the plain URL is posted if present, and with neither nothing is posted.
                if (video.youTubeId != null){
                    videoEvents.value = Event(video)
                }
                else
                {
                    if (url != null) {
                        videoUrlEvents.value = Event(url)
                    }
                }

                // Logged even when neither a YouTube id nor a URL was available.
                deedsRepository.logDEED(ProjectConstants.EnumDEED.UTO ,"Watch Video option: ${identifier.label} in ${logTag}")
            }
            else -> {}
        }
    }

    /**
     * An error takes precedence and falls back to the video's URL. Otherwise a redirect id is
     * turned into a YouTube URL. With neither set, nothing happens.
     */
    fun onVideoActivityResult(resultModelFromActivityVideo: ResultModelFromActivityVideo){
        val videoCanNotLoad = resultModelFromActivityVideo.errorDescription
        if (videoCanNotLoad != null) {
            reportsRepository.logEntry("Videos", "Video Error", "VideoActivity error in $logTag on Video: ${resultModelFromActivityVideo.resultVideo.identifier}: $videoCanNotLoad", false, false)
            val url = resultModelFromActivityVideo.resultVideo.url
            if (url != null) {
                videoUrlEvents.value = Event(url)
            }
        }
        else if (resultModelFromActivityVideo.redirectToYouTubeVideoId != null){
            videoUrlEvents.value = Event(ProjectUtils.buildYoutubeUrl(resultModelFromActivityVideo.redirectToYouTubeVideoId))
        }
    }

    fun isCurrencyInconsistent() : Boolean {
        // The inverse of the settings check: true when the South Africa region is not allowed.
        return !settingsRepository.isSouthAfricaRegionAllowed()
    }

    open fun refreshReports(){
        // An empty or not-yet-loaded list gets a placeholder message. A non-empty list keeps its
        // items and calls showLoading instead.
        if ((items.value?.size ?: 0) == 0){
            setEmptyListMessage(SpannableStringBuilder("Loading Reports...")); updateInfoText(0, EnumInfoTextString.Custom, "Reports, Exports and Calculators")
        }
        else {
            showLoading("Reports, Exports and Calculators")
        }

        // Every refresh schedules a check, but the preference flag stops the highlight from firing
        // more than once.
        scheduleCurrencyCheck()
    }

    fun dismissCurrencyWarning(){
        // Marks the currency as explained so that later scheduled checks no longer raise the
        // highlight.
        ElreBexPreferences.instance.setCurrencyExplained(true, getApplication<Application>().applicationContext)
    }


    fun scheduleCurrencyCheck(){
        // The preference and the region setting are read when the delayed block runs, not when it
        // is scheduled.
        DeviceHelper.runDelayed(2000) {
            if (!ElreBexPreferences.instance.isCurrencyExplained(getApplication<Application>().applicationContext))
            {
                if (!settingsRepository.isSouthAfricaRegionAllowed()){
                    // The flag is set before the event is posted, so any check that runs
                    // afterwards skips the highlight.
                    ElreBexPreferences.instance.setCurrencyExplained(true, getApplication<Application>().applicationContext)
                    currencyHighlightSource.value = Event(true)
                }
            }
        }
    }

    // The names the report card's buttons call
    fun onPrimaryButtonClicked(whichItem: ReportItem?) {
        // A null item is ignored.
        whichItem?.let { openReportItem(it) }
    }

    fun onSecondaryButtonClicked(whichItem: ReportItem?) {
        whichItem?.let { watchGuidanceVideo(it) }
    }
}
