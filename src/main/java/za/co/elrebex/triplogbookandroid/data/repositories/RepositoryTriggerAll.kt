/*
 * Exposes the trip-in-progress table as LiveData and starts or stops live trip tracking, using the
 * shared database and the inherited coroutine scope. Tracking is only triggered when the
 * foreground tracking service reports it is not already active.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerTripTrackForegroundService
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.triggerLiveTrack

/**
 * Repository for triggering trip tracking and observing the trip in progress.
 */
class RepositoryTriggerAll(db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {

    private var logTag = RepositoryTriggerAll::class.java.simpleName
    override fun getTag() = logTag
    private val database = db
    private val appContext = context

    /**
     * Returns LiveData<*> because the success branch and the fallback branch hold different types,
     * so observers have to cast the value.
     */
    fun observeLocalTripInProgress(): LiveData<*> {
        return try {
            database.localTripInProgressDao().observe()
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            // Falls back to a LiveData holding null when the query fails
            liveData<Any?> { emit(null) }
        }
    }

    fun triggerTripTracking(enabled: Boolean) {
        // When tracking is already active the call does nothing, even when enabled is false.
        if (BackgroundTriggerTripTrackForegroundService.isTrackingActive().not())
            LocalTripInProgressLiveTrack.triggerLiveTrack(enabled, appContext, database, scope)
    }

}
