/*
 * Gets a single location fix with a time limit by driving a LocationHelper and translating its
 * callbacks for a LocationHelperListener. Each request cancels the previous one, arms a 30-second
 * timer on the main thread, and starts the helper in stop-after-first-fix mode. The first fix, a
 * failure or the timer ends the request; both a fix and a failure cancel the timer. Saving the fix
 * as the last logged location is done here, not by the helper.
 */
package za.co.elrebex.triplogbookandroid.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import callbacks.LocationCallback
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import locationcallbacks.LocationHelperListener
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The device's current location, once: the first fix from the GPS or network provider goes to the
 * listener, or a timeout when none comes within the wait. Built on LocationHelper.
 */
class LocationHelperMultiProvider(context: Context, private val listener: LocationHelperListener, private val logEvents: Boolean) : LocationCallback {

    private val appContext = context.applicationContext
    /**
     * The helper reports back to this object, which forwards each callback to the listener in its
     * own form.
     */
    private val helper = LocationHelper(appContext, this, logEvents)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fires only if neither a fix nor a failure removed it first, and stops the helper before
     * reporting.
     */
    private val timeout = Runnable { stop(); listener.onLocationTimeout() }
    private var saveToDatabase = false
    private var tag = ""

    /** Asks for one fix; the request settings only say how the providers are asked. */
    fun requestLocation(forDate: String, forLocationTag: String, requestedBy: ProjectConstants.EnumLocationUpdateRequestedBy, forceAGUpdate: Boolean,
                        notificationDetailForAvailability: String? = null, locationRequestSettings: LocationRequest? = null, locationOptions: LocationRequest? = null) {
        // forceAGUpdate decides whether the helper may replay the cached fix; this path never
        // saves and never asks for background permission.
        start(forDate, forLocationTag, requestedBy, forceAGUpdate, false, false)
        notificationDetailForAvailability?.let { listener.onLocationStatusMessage(it) }
    }

    /** The same, keeping the fix as the last known location when asked to. */
    fun requestLocation(requestTime: String, reason: String, requestedBy: ProjectConstants.EnumLocationUpdateRequestedBy, saveLocationToDatabase: Boolean, backGroundAllowed: Boolean) {
        start(requestTime, reason, requestedBy, true, saveLocationToDatabase, backGroundAllowed)
    }

    private fun start(forTag: String, forLocationTag: String, requestedBy: ProjectConstants.EnumLocationUpdateRequestedBy, forceNewLocation: Boolean, save: Boolean, background: Boolean) {
        // Needed because the helper ignores a start while a request runs; this also removes a
        // timer left from the previous request.
        stop()
        saveToDatabase = save
        tag = forTag
        // Posted before the helper starts, because the helper can call back synchronously with a
        // cached fix or a failure, and those callbacks must find the timer in order to remove it.
        handler.postDelayed(timeout, TIMEOUT_MILLIS)
        helper.startLocationUpdates(forTag, forLocationTag, requestedBy, forceNewLocation, true, logEvents, background, LocationHelper.LocationProviderMode.GPSAndNetwork)
    }

    fun stop() {
        handler.removeCallbacks(timeout)
        helper.stopLocationUpdates()
    }

    /**
     * The listener gets the time of delivery, not the fix's own time.
     */
    override fun onLocationHelperLocationReceived(result: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?, counter: Long) {
        handler.removeCallbacks(timeout)
        if (saveToDatabase) {
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            LocalLastLocationLog.insertLastLocationLoggedAsync(appContext, ProjectDatabase.getDatabase(appContext), scope, result, System.currentTimeMillis(), tag, "Current Location", logEvents, false)
        }
        listener.onLocationReceived(result, activity, System.currentTimeMillis())
    }

    override fun onLocationHelperStatusMessage(message: String) = listener.onLocationStatusMessage(message)

    override fun onLocationHelperLocationNotForthcoming(permissionsGranted: Boolean, locationProvidersAvailable: Boolean, exception: Exception?) {
        handler.removeCallbacks(timeout)
        // For example, a denied permission gives (false, true, null), while an exception thrown
        // while registering gives (true, false, e).
        listener.onLocationFailed(exception != null, !permissionsGranted || !locationProvidersAvailable, exception)
    }

    override fun onLocationHelperPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider) =
        listener.onPreferredProviderChanged(currentProvider)

    companion object {
        // How long a request waits for a first fix before onLocationTimeout is reported.
        private const val TIMEOUT_MILLIS = 30_000L
    }
}
