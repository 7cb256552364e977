/*
 * Singleton hub for app-wide navigation and major-location registration. navigateTo pushes a
 * destination onto a LiveData stream that observers of events receive. The other methods each
 * build a fresh RepositoryRegistrations from the application context. They start or stop major
 * location updates or clear all registrations, and they write a log entry only when the callback
 * reports a failure or error.
 */
package za.co.elrebex.triplogbookandroid.communication

import android.content.Context
import androidx.lifecycle.LiveData
import app.event.Event
import androidx.lifecycle.MutableLiveData
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRegistrations
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

object CommunicationAppRoot {

    /**
     * Holds the last destination, which LiveData replays to any observer that subscribes later;
     * setting value requires the main thread.
     */
    private val eventBus = MutableLiveData<Event<ProjectConstants.EnumApplicationRoot?>>()
    val events: LiveData<Event<ProjectConstants.EnumApplicationRoot?>>
        get() = eventBus

    val instance: CommunicationAppRoot
        get() = this

    fun navigateTo(to: ProjectConstants.EnumApplicationRoot) {
        eventBus.value = Event(to)
    }

    fun startSignificantLocationMonitoring(context: Context, calledFrom: String) {
        // A new repository is built on each call, so nothing is cached between start and stop.
        val repo = RepositoryRegistrations(ProjectDatabase.getDatabase(context.applicationContext), context.applicationContext)
        repo.registerForMajorLocationUpdates("Major Location Updates", "Major Location Updates", false) { result ->
            val errorMessage = when (result) {
                is Result2.Success -> null
                is Result2.Failure -> result.exception.message ?: result.exception.toString()
                is Result2.Error -> result.message
                else -> null
            }
            // Success and any other result type yield null and are not logged; a Failure without a
            // message falls back to the exception's toString.
            if (errorMessage != null) {
                repo.logEntry("Major Location Updates", "CommunicationAppRoot:startSignificantLocationChangeMonitoring:$calledFrom", "Failed with error: $errorMessage", true, false)
            }
        }
    }

    fun stopSignificantLocationMonitoring(context: Context, calledFrom: String) {
        val repo = RepositoryRegistrations(ProjectDatabase.getDatabase(context.applicationContext), context.applicationContext)
        repo.unregisterForMajorLocationUpdates("Major Location Updates", "Major Location Updates", false) { result ->
            val errorMessage = when (result) {
                is Result2.Success -> null
                is Result2.Failure -> result.exception.message ?: result.exception.toString()
                is Result2.Error -> result.message
                else -> null
            }

            if (errorMessage != null) {
                repo.logEntry("Major Location Updates", "CommunicationAppRoot:stopSignificantLocationChangeMonitoring:$calledFrom", "Failed with error: $errorMessage", true, false)
            }
        }
    }

    /**
     * calledFrom is passed through to unregisterAll unchanged.
     */
    fun removeRegistrations(context: Context, calledFrom: String) {
        val repo = RepositoryRegistrations(ProjectDatabase.getDatabase(context.applicationContext), context.applicationContext)
        repo.unregisterAll(calledFrom)
    }
}
