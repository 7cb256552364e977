/*
 * Supplies the recommendations list screen with its items and its selection. Setting itemsTrigger
 * makes the items mediator fetch recommendations using the stored tracking accuracy, put an intro
 * item first and push the list through refreshTrigger. That second source hands the list to update
 * and then launches loadRecommendations, which sets the empty-list message and info text.
 * Selections are wrapped in Event and exposed under two names.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.text.SpannableStringBuilder
import android.app.Application
import androidx.lifecycle.LiveData
import app.event.Event
import kotlinx.coroutines.launch
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRecommendation
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.models.Recommendation
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class FragmentRecommendationViewModel(app: Application): BoilerplateViewModelWithRecyclerView(app) {

    override var logTag = "FragmentRecommendationViewModel"

    private val settingsRepository: RepositorySettings = RepositorySettings(database, app.applicationContext)
    private val recommendationRepository = RepositoryRecommendation(database,app.applicationContext)

    // trigger data refresh
    val itemsTrigger = MutableLiveData<Event<Boolean>?>()
    // actual data refresh
    private val refreshTrigger = MutableLiveData<List<Recommendation>>()

    /**
     * The two sources run as a chain: the itemsTrigger observer builds the list, and the
     * refreshTrigger observer applies it and then refreshes the text.
     */
    val items: LiveData<List<Recommendation>> = MediatorLiveData<List<Recommendation>>().apply {
        addSource(itemsTrigger, Observer {
            val tempList = arrayListOf<Recommendation>()
            var hasRecommendations = false
            val recommendations = recommendationRepository.refreshRecommendations(app.applicationContext, settingsRepository.getTrackingAccuracy())
            // A null or empty result leaves only the intro item, which is then built with
            // hasRecommendations false.
            if (recommendations != null && recommendations.isNotEmpty() ) {
                hasRecommendations = true
                tempList.addAll(recommendations)
            }
            var item = Recommendation.factory.createIntro(hasRecommendations, app)
            // Position 0 always holds the intro, so real recommendations start at position 1.
            tempList.add(0, item)
            refreshTrigger.setValue(tempList)
        })
        addSource(refreshTrigger, Observer {
            update(it)
            uiScope.launch { loadRecommendations() }
        })
    }

    private val selectedRecommendation = MutableLiveData<Event<Recommendation>?>()
    val selectionLive: LiveData<Event<Recommendation>?> = selectedRecommendation
    // The name the list screen observes it by
    val selection: LiveData<Event<Recommendation>?> get() = selectionLive

    init {
        initialise()
    }

    private suspend fun loadRecommendations() {
        // The count includes the intro, so an intro plus two recommendations gives 3, while a lone
        // item headed Intro is reported as 0.
        var adjustItemCountForIntro = items.value?.size ?: 0
        if (adjustItemCountForIntro == 1 && items.value?.first()?.heading == "Intro") {
            adjustItemCountForIntro = 0
        }
        setEmptyListMessage(SpannableStringBuilder("You have no recommendations at the moment.\n\nNOTE: All guidance provided in a recommendation is available via " + getApp().getString(R.string.textViewGetStartedHeading) + " on the main menu."))
        updateInfoText(adjustItemCountForIntro, BoilerplateViewModelWithRecyclerView.EnumInfoTextString.Custom, "Recommendations for You")
    }

    // region Public Functions

    /**
     * Just display a Gathering Message
     */
    public fun showGatheringMessage() {
        showLoadingMessage("Gathering your personal recommendations...")
    }

    public fun selectRecommendation(whichOne: Recommendation) {
        // Each call wraps the recommendation in a new Event, even when the same one is picked
        // again.
        selectedRecommendation.setValue(Event(whichOne))
    }

    public fun indexOfType(identifier: ProjectConstants.EnumRecommendationType) : Int {
        // Both a missing list and no matching type give 0, the intro's position; a type found at
        // index 2 returns 2.
        val index = items.value?.indexOfFirst {
            it.type == identifier
        } ?: 0
        return if (index == -1) 0 else index
    }

    public fun getRecommendationAt(position: Int) : Recommendation? {
        // A position is valid when the size is at least position + 1: with 3 items, position 2
        // returns the last item and position 3 returns null.
        return if ((items.value?.size ?: 0) >= position+1 ) {
            items.value?.get(position)
        } else {
            null
        }
    }

    // endregion Public Functions
}
