/*
 * A base ViewModel for activities. It holds a settable title and creates the shared DataRepository
 * from the application context on first use. It also forwards app-root events as its own LiveData
 * and owns a Main-dispatcher coroutine scope, whose job is cancelled in onCleared so that work
 * launched there stops with the view model.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.communication.CommunicationAppRoot
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.localstorage.ProjectFileHelper

abstract class ActivityBoilerplateViewModel(context: Context): ViewModel() {
    private val appContext = context
    // Holds the current title.
    private val titleSource = MutableLiveData<String>()
    val title: LiveData<String> = titleSource

    // lazy single instance
    private val dataRepositoryLazy: Lazy<DataRepository> = lazy { DataRepository.getInstance(appContext.applicationContext) }
    /**
     * Open, so a subclass can supply another repository. The default reads the lazy, so
     * getInstance runs once, on first access.
     */
    open val dataRepository: DataRepository get() { return dataRepositoryLazy.value }

    private val communicationAppRoot = CommunicationAppRoot.instance
    val appRootChanges: LiveData<Event<Any>>

    // lifecycle coroutine management
    private var viewModelJob = SupervisorJob()
    // scope on the Main dispatcher, bound to viewModelJob
    val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    init {
        // PIPELINING EVENTS
        // Here we pipeline the events posted by the app root into appRootChanges
        val mediator = MediatorLiveData<Event<Any>>()
        communicationAppRoot.events.let {
            // Each app-root event is wrapped in a new Event that holds the same content, so
            // observers of this view model get their own wrapper.
            mediator.addSource(it)
            { event -> mediator.setValue(Event(event.peekContent())) }
        }
        appRootChanges = mediator
    }

    open fun clearProjectFiles() {
        ProjectFileHelper.cleanUpInternalStorage(appContext)
    }

    fun setTitle(newTitle: String) {
        titleSource.setValue(newTitle)
    }

    //Lifecycle clean up
    override fun onCleared() {
        super.onCleared()
        // The children are cancelled first and then the job itself, so viewModelScope can start no
        // new work after clearing.
        viewModelJob.cancelChildren()
        viewModelJob.cancel()
    }
}
