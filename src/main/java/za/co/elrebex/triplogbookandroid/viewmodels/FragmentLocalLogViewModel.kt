/*
 * ViewModel for a screen that shows local log entries filtered by component. The repository's
 * component names flow into a selection pair of names and selected index. The chosen component is
 * re-queried through switchMap, converted into list items, and published to the view. Each time
 * the items change, the info text is recomputed on the IO scope. Clearing the log also records a
 * DEED entry through a second repository that is created lazily.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.event.Event
import kotlinx.coroutines.launch
import logging.RepositoryGeneralLog
import results.Result2
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

class FragmentLocalLogViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app) {

    /**
     * Created only on the first access to value, which happens only in clearLocalLogs.
     */
    private val repositoryLazy = lazy {
        RepositoryDEEDS(database, app.applicationContext)
    }

    /** The local log the screen reads, by component. */
    private val localLog by lazy { RepositoryGeneralLog(database, app.applicationContext) }
    fun localLogRepository(): RepositoryGeneralLog = localLog

    override var logTag = "FragmentLocalLogViewModel"

    /**
     * The getter is read at call time, so referring to the source declared below it works.
     */
    val scrollEvents: LiveData<Event<Int>> get() = scrollEventSource
    private val scrollEventSource = MutableLiveData<Event<Int>>()

    private var emptyText = "Noting to show."

    private val components = MutableLiveData<List<String>>()
    /**
     * Pairs the component names with the index of the current selection; the index falls back to
     * 0.
     */
    private val componentSelection = MediatorLiveData<Pair<List<String>, Int>>()

    private var previousComponent: String? = null
    private val selectedComponent = MutableLiveData<String?>()

    /**
     * No query runs until selectedComponent is first set; every later change swaps in the
     * repository's LiveData for the new component.
     */
    private val filteredLogs = selectedComponent.switchMap { localLogRepository().logsForComponent(it) }

    private val items = MediatorLiveData<List<Any>>()
    private val logs = MutableLiveData<List<Any>>()

    init {
        componentSelection.addSource(
            localLogRepository().allComponents()
        ) { result ->
            if (result is Result2.Success) {
                uiScope.launch {
                    // "All" always heads the list; null data leaves the list as just ["All"].
                    val list = mutableListOf("All")
                    result.data?.let { list.addAll(it) }
                    components.value = (list)
                }
            } else {
                // A failed read still offers a single "All" entry.
                components.value = (defaultComponents())
            }
        }

        componentSelection.addSource(
            components
        ) { list ->
            componentSelection.value = Pair(list, getSelectedIndex())
            // Runs after componentSelection has been set, so triggerInitialScroll can read the
            // list it needs.
            triggerInitialScroll()
        }

        items.addSource(
            filteredLogs
        ) { result ->
            if (result is Result2.Success) {
                uiScope.launch {
                    val list =
                        ProjectUtils.createMultipleModelsFromLocalEntities(
                            result.data
                        ) { localLogRepository().toUiItem(it) }
                    logs.value = list
                }
            } else {
                // On failure the items become the single string "All".
                logs.value = defaultComponents()
            }
        }

        items.addSource(
            logs
        ) {
            items.value = (it)
            // Runs after items.value is set, so the count it reports matches the items just shown.
            ioScope.launch { updateLogsState() }
        }

        loadData(false)
    }

    override fun getEmptyMessage() = emptyText

    /** What the screen shows when the log can't be read: every component. */
    private fun defaultComponents(): List<String> = listOf("All")
    fun tag() = logTag

    private fun getSelectedIndex(): Int {
        // For example, selected "Net" with components ["All", "Net"] gives 1; a name missing from
        // the list gives 0.
        val selected = selectedComponent.value ?: return 0
        val index = components.value.orEmpty().indexOf(selected)
        return if (index != -1) index else 0
    }

    fun selectComponentAt(position: Int, itemsEmpty: Boolean) {
        // -1 means no position is selected; an empty item list also skips the selection.
        if (position == -1 || itemsEmpty) return
        val selected = components.value?.get(position) ?: return
        setSelectedComponent(selected)
    }

    fun clearLocalLogs() {
        localLogRepository().clearLogs()
        showInfoText("Local Logs Cleared")
        repositoryLazy.value.logDEED(
            ProjectConstants.EnumDEED.UTO,
            "Local Log Cleared",
            true
        )
    }

    fun setSelectedComponent(component: String?) {
        // The first selection and a changed selection both show loading and then set the value,
        // which fires the switchMap query. previousComponent keeps the value that was replaced.
        if (selectedComponent.value == null) {
            showLoadingLogs()
            previousComponent = selectedComponent.value
            selectedComponent.value = component
            return
        }
        if (selectedComponent.value != component) {
            showLoadingLogs()
            previousComponent = selectedComponent.value
            selectedComponent.value = component
            return
        }
        // Reselecting the same component skips the query and only refreshes the info text.
        ioScope.launch { updateLogsState() }
    }

    fun showLoadingLogs() {
        showLoading("Loading Logs ...")
    }

    // Scrolls to the first component while nothing has been selected yet.
    private fun triggerInitialScroll() {
        val list = getComponentSelection().value?.first ?: return
        if (selectedComponent.value == null && list.isNotEmpty()) {
            scrollEventSource.value = Event(0)
        }
    }

    fun getComponentSelection(): LiveData<Pair<List<String>, Int>> = componentSelection

    fun getItems(): LiveData<List<Any>> = items

    private suspend fun updateLogsState() {
        // The item count chooses between the results text and the no-results text.
        updateInfoText(
            items.value.orEmpty().size,
            BoilerplateViewModelWithRecyclerView.EnumInfoTextString.NoResultsAddFirst,
            "Local Logs"
        )
    }
}
