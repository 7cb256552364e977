/*
 * Drives the FAQ list screen: it loads the entries this user may see, filters them as the search
 * text changes, and forwards item taps and searches. loadItems fixes showAllItems and fills
 * allSearchItems, and filtering reads both. Setting searchText updates a StateFlow that feeds both
 * an immediate filtered list and a copy delayed by five seconds of quiet. Each filtering pass also
 * flags whether a search is active and refreshes the empty-list and info text.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.models.FAQItem
import za.co.elrebex.triplogbookandroid.utils.FaqItemFactory
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED

class FragmentFAQViewModel(app: Application)
    : BoilerplateViewModelWithRecyclerView(app) {
    
    private var tag: String = "FragmentFAQViewModel"

    override val logTag: String get() {
        return tag
    }

    private val deedsRepository = RepositoryDEEDS(database, app.applicationContext)
    private val settingsRepository: RepositorySettings =
        RepositorySettings(
            database,
            app.applicationContext
        )

    @Volatile
    lateinit var allSearchItems: List<FAQItem>
    /**
     * Stays false until loadItems sets it from isAuthenticatedOrInSouthAfrica. It then selects the
     * full or reduced entry set, both on loading and for an empty query.
     */
    private var showAllItems: Boolean = false

    /**
     * Written inside the filtering transform and read by updateInfoText to choose the empty-list
     * message.
     */
    @Volatile
    var searchActive = false

    override fun loadItems() {
        showAllItems = settingsRepository.isAuthenticatedOrInSouthAfrica()
        allSearchItems = FaqItemFactory.INSTANCE.getFaqItems(getApp().applicationContext, showAllItems)

        showLoading("Loading...")
    }

    private val searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Emits the query only once it has stayed unchanged for 5000 ms. For example, typing "fuel"
     * and then pausing emits "fuel" once.
     */
    val debouncedSearchLive = searchQuery.debounce(5000L).asLiveData()
    var searchText: String
        get() = searchQuery.value
        set(searchText) {
            searchQuery.value = searchText
        }
    /**
     * An empty query returns getAllFaqItems. Otherwise the query is lowercased and split on
     * spaces, and an item is kept when any term appears, ignoring case, in any of its searchText
     * or titleSearchText entries. For example, "fuel claim" keeps an item whose title text
     * contains only "Claim". flatMapLatest drops the previous inner flow when a newer query
     * arrives.
     */
    val filteredItemsLive = searchQuery.flatMapLatest {
        val filteredList = if (it.isEmpty()) {
            searchActive = false
            FaqItemFactory.INSTANCE.getAllFaqItems(app.applicationContext, showAllItems)
        } else {
            searchActive = true
            // An empty term (doubled or trailing space) matches every text, so it is dropped
            val searchTerms = it.lowercase().split(" ").filter { term -> term.isNotEmpty() }
            // Keep items where any search term occurs in one of their search or title texts
            val list = allSearchItems.filter { item ->
                val descriptionMatchCount = item.searchText.count { text -> searchTerms.any { text.contains(it, ignoreCase = true) } }
                val titleMatchCount = item.titleSearchText.count { text -> searchTerms.any { text.contains(it, ignoreCase = true) } }
                val totalMatchCount = descriptionMatchCount + titleMatchCount
                totalMatchCount > 0
            }
            if (list.isEmpty()) {
                emptyList()
            } else {
                list
            }
        }

        // Launched on uiScope after searchActive has been set for this query.
        uiScope.launch {
            updateInfoText()
        }

        return@flatMapLatest flow {
            emit(filteredList)
        }
    }.asLiveData()

    init {
        loadRecyclerView()
    }

    /**
     * Both branches use Custom; only the empty-list message depends on searchActive. The count is
     * taken from the last list delivered, or 0 if none has been delivered yet.
     */
    private fun updateInfoText() {
        val listSize = filteredItemsLive.value?.size ?: 0

        val enumInfoTextString: EnumInfoTextString
        if (searchActive) {
            enumInfoTextString = EnumInfoTextString.Custom
            this.setEmptyListMessage(SpannableStringBuilder("No items match your search criteria."))
        } else {
            enumInfoTextString = EnumInfoTextString.Custom
            this.setEmptyListMessage(SpannableStringBuilder("No questions to show."))
        }

        updateInfoText(
            itemCount = listSize,
            invisibleWhat = enumInfoTextString,
            resumeInfo = "How can we help you?"
        )
    }

    private val selection: MutableLiveData<Event<FAQItem>> = MutableLiveData()
    val selectionLive: LiveData<Event<FAQItem>> = selection

    fun selectItem(whichOne: FAQItem) {
        selection.postValue(Event(whichOne))
    }

    /**
     * Logs the current text, not the debounced value. An empty query logs nothing.
     */
    fun logSearch() {
        val searchText = this.searchText
        if (searchText.isNotEmpty()) {
            deedsRepository.logDEED(
                EnumDEED.GEN,
                "User searched for '$searchText' in FragmentFAQ"
            )
        }
    }
}
