/*
 * Holds the state of a recommendation detail screen: the action button's description, whether the
 * action is enabled, and Event streams for action clicks, close requests and video fallback URLs.
 * setRecommendation fills the description and the enabled flag. Until it gets a non-null
 * recommendation, the description stays empty and the action stays disabled. The functions at the
 * end are thin aliases that the binding calls, and they delegate to the main methods.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.models.Recommendation
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

class FragmentRecommendationDetailViewModel(app: Application) : BoilerplateViewModel(app) {

    private val deedsRepository: RepositoryDEEDS by lazy {
        RepositoryDEEDS(database, app.applicationContext)
    }

    /**
     * Public and var, and used in the video error log text and as logTag.
     */
    public var screenName = "FragmentRecommendationDetailViewModel"

    private val errorMessages = MutableLiveData<Event<String>>()
    private val errorMessagesLive: LiveData<Event<String>> = errorMessages
    fun getErrorMessagesLive(): LiveData<Event<String>> {
        return errorMessagesLive
    }

    private val actionRequests = MutableLiveData<Event<ProjectConstants.EnumRecommendationActionButtonType>>()
    private val actionRequestsLive: LiveData<Event<ProjectConstants.EnumRecommendationActionButtonType>> = actionRequests
    fun getActionRequestsLive(): LiveData<Event<ProjectConstants.EnumRecommendationActionButtonType>> {
        return actionRequestsLive
    }

    /**
     * Fixed label, also returned by getBackButtonText.
     */
    private var supportButtonLabel = "CONTACT SUPPORT"
    fun getSupportButtonLabel() : String{
        return supportButtonLabel
    }

    private val closeRequests = MutableLiveData<Event<Boolean>>()
    private val closeRequestsLive: LiveData<Event<Boolean>> = closeRequests
    fun getCloseRequestsLive(): LiveData<Event<Boolean>> {
        return closeRequestsLive
    }

    private var actionDescription = ""
    fun getActionDescription(): String {
        return actionDescription
    }
    /**
     * Starts false and is exposed as MutableLiveData, so callers can change it as well as observe
     * it.
     */
    private var actionEnabled = MutableLiveData(false)
    fun getActionEnabled(): MutableLiveData<Boolean> {
        return actionEnabled
    }

    /**
     * Each click posts a new Event carrying the button type. The fragment decides what the type
     * does.
     */
    fun onActionButtonClicked(whichRecommendation: ProjectConstants.EnumRecommendationActionButtonType){
        this.actionRequests.setValue(Event(whichRecommendation))
    }

    fun requestClose(){
        this.closeRequests.setValue(Event(true))
    }

    /**
     * Same handling as the videos screen. An error is logged and falls back to the video's url,
     * and a redirect id becomes a YouTube URL. Both go out through errorMessages.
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
     * With a null recommendation, loading is still shown and the earlier description and enabled
     * values are left as they were. The action is enabled for any button type except None.
     */
    fun setRecommendation(recommendation: Recommendation?) {
        showLoading("Recommendation")
        if(recommendation != null) {
            actionDescription = recommendation.actionButtonType.description
            actionEnabled.value = (recommendation.actionButtonType != ProjectConstants.EnumRecommendationActionButtonType.None)
        }
    }

    override val logTag: String get() {
        return screenName
    }

    //The names the detail screen's binding reads...
    fun onActionClick(action: ProjectConstants.EnumRecommendationActionButtonType) = onActionButtonClicked(action)
    fun onBackClick() = requestClose()
    /**
     * Returns the same LiveData as actionEnabled, so visibility always matches the enabled state.
     */
    fun getActionVisible(): LiveData<Boolean> = actionEnabled
    fun getActionButtonText(): String = actionDescription
    fun getBackButtonText(): String = getSupportButtonLabel()

}
