/*
 * Runs as a foreground service that evaluates trip tracking while a trigger is pending. On start
 * it sets the shared isRunning flag, builds the trip repository if a database exists, and observes
 * two live sources. Each of those sources calls triggerTripTracking(false). The isRunning flag is
 * cleared again when the service is destroyed.
 */
package za.co.elrebex.triplogbookandroid.background

import android.content.pm.ServiceInfo
import androidx.lifecycle.Observer
import state.LoadingState
import foregroundservice.BackgroundWorkForegroundService
import worker3.BackgroundWorker
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTriggerAll

class BackgroundTriggerAllForegroundService : BackgroundWorkForegroundService() {

    private var logTag = this.javaClass.simpleName

    private var repository: RepositoryTriggerAll? = null

    private val tripEvents = LoadingState.INSTANCE

    companion object {
        var isRunning = false
    }

    override fun initializeService() {
        isRunning = true

        super.initializeService()

        val database = getProjectDatabase()
        // With no database, the repository stays null and both observers' repository calls do
        // nothing.
        if (database != null) repository = RepositoryTriggerAll(
            database,
            applicationContext
        )

        // Every emission resets the shared loading state to idle, but tracking is triggered only
        // when the content reads true.
        tripEvents.loadingLiveData.observe(this, Observer { status ->
            if (status?.peekContent() == true) {
                repository?.triggerTripTracking(false)
            }
            tripEvents.setIdle()
        })

        // Create observers for trip in progress
        repository?.observeLocalTripInProgress()?.observe(this, Observer {
            it?.let {
                repository?.triggerTripTracking(false)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        isRunning = false
    }

    override fun getNotificationId(): Int {
        return 273245
    }

    override fun getStartForegroundServiceType(): Int {
        // Android 12 and later get the data sync type, and older versions pass 0.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }
    }

    override fun getContentText(): String {
        return "Trip trigger event detected. Evaluating..."
    }

    override fun getLogTag() = logTag

    override fun createWorker(): BackgroundWorker {
        return BackgroundWorkerTripTrigger.getInstance(applicationContext)
    }

}
