/*
 * Runs location updates from the device's own LocationManager providers and hands each fix to a
 * LocationCallback together with a running count. A start checks permissions and which providers
 * of the chosen mode are enabled, then either reports at once that no location is coming or
 * registers for updates. A request can first replay the last known location, stop itself after the
 * first fix, and save that first fix as the last logged location. The requesting flag is the
 * shared state that ties start, stop and incoming fixes together.
 */
package za.co.elrebex.triplogbookandroid.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import callbacks.LocationCallback
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Continuous location updates from the device's location providers for live tracking and the
 * Bluetooth disconnect validator. Each fix goes to the listener with its running count.
 */
class LocationHelper(context: Context, private val listener: LocationCallback, private val logEvents: Boolean) : LocationListener {

    /** Which providers a request listens to. */
    enum class LocationProviderMode(val providers: List<EnumLibraryLocationServicesPreferredProvider>) {
        /**
         * List order matters: startLocationUpdates takes the first enabled provider as the
         * preferred one, so GPS wins whenever it is enabled.
         */
        GPSOnly(listOf(EnumLibraryLocationServicesPreferredProvider.GPS)),
        GPSAndNetwork(listOf(EnumLibraryLocationServicesPreferredProvider.GPS, EnumLibraryLocationServicesPreferredProvider.Network))
    }

    /**
     * Kept for permission checks, the location service and database writes that run after a fix
     * arrives.
     */
    private val appContext = context.applicationContext
    private val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Makes a second start a no-op and makes onLocationChanged drop fixes that arrive after a
     * stop.
     */
    private var requesting = false
    /**
     * Reset to 0 at each start and raised by one for each delivered fix, so the first fix reaches
     * the listener as 1.
     */
    private var counter = 0L
    private var stopAfterFirstLocation = false
    /**
     * Every fix is labelled with this provider's name, whichever registered provider delivered it.
     */
    private var provider = EnumLibraryLocationServicesPreferredProvider.GPS
    /**
     * A one-shot tag: set only by the saving requestLocation and cleared once the first fix is
     * stored.
     */
    private var saveForTag: String? = null

    fun isRequestingLocationUpdates(): Boolean = requesting

    /**
     * Starts updates unless they already run. Without location permission (and background location
     * permission when asked for), or with no provider of the mode enabled, the listener hears at
     * once that no location is forthcoming.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(forTag: String, forLocationTag: String, requestedBy: ProjectConstants.EnumLocationUpdateRequestedBy,
                             forceNewLocation: Boolean, stopAfterFirstLocation: Boolean, reportStatus: Boolean,
                             useBackgroundLocation: Boolean, providerMode: LocationProviderMode) {
        // A call made while updates run is ignored, along with all of its arguments.
        if (requesting) return
        // Background location is a separate permission only from Android Q onward, so older
        // devices need only fine location.
        val granted = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
            (!useBackgroundLocation || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        val enabled = providerMode.providers.filter { locationManager.isProviderEnabled(it.providerName()) }
        if (!granted || enabled.isEmpty()) {
            // For example, with permission granted but GPS and network both off, the listener gets
            // (true, false, null).
            listener.onLocationHelperLocationNotForthcoming(granted, enabled.isNotEmpty(), null)
            return
        }
        requesting = true
        counter = 0
        this.stopAfterFirstLocation = stopAfterFirstLocation
        // For example, in GPSAndNetwork mode with GPS off, enabled is [Network], so provider
        // switches from GPS to Network and the listener is told.
        if (enabled.first() != provider) {
            provider = enabled.first()
            listener.onLocationHelperPreferredProviderChanged(provider)
        }
        if (reportStatus || logEvents) listener.onLocationHelperStatusMessage("$forTag: $forLocationTag location updates started for $requestedBy.")
        try {
            // The cached fix goes through onLocationChanged synchronously; if it stops after the
            // first fix, requesting is false and no providers are registered below.
            if (!forceNewLocation) locationManager.getLastKnownLocation(provider.providerName())?.let { onLocationChanged(it) }
            // Each enabled provider asks for a fix at most every 1000 ms with no minimum distance,
            // with callbacks on the main thread.
            if (requesting) enabled.forEach { locationManager.requestLocationUpdates(it.providerName(), 1000L, 0f, this, Looper.getMainLooper()) }
        } catch (e: Exception) {
            // For example, a SecurityException here removes any registration already made and is
            // reported as (true, true, e).
            stopLocationUpdates()
            listener.onLocationHelperLocationNotForthcoming(true, true, e)
        }
    }

    /**
     * One fix for a screen (the current location): the first location from the GPS or network
     * provider goes to the listener, and is kept as the last known location when asked to.
     */
    fun requestLocation(requestTime: String, reason: String, requestedBy: ProjectConstants.EnumLocationUpdateRequestedBy, saveLocationToDatabase: Boolean, backGroundAllowed: Boolean) {
        saveForTag = if (saveLocationToDatabase) requestTime else null
        // forceNewLocation is true here, so no cached fix is replayed.
        startLocationUpdates(requestTime, reason, requestedBy, true, true, logEvents, backGroundAllowed, LocationProviderMode.GPSAndNetwork)
    }

    /** The same, not kept; the options only say how the providers are asked. */
    fun requestLocation(forDate: String, forLocationTag: String, requestedBy: ProjectConstants.EnumLocationUpdateRequestedBy, forceAGUpdate: Boolean, locationOptions: LocationRequest? = null) {
        // Clears any save left pending by an earlier saving request.
        saveForTag = null
        startLocationUpdates(forDate, forLocationTag, requestedBy, forceAGUpdate, true, logEvents, false, LocationProviderMode.GPSAndNetwork)
    }

    fun stopLocationUpdates() {
        requesting = false
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        // Drops fixes that are still queued after a stop.
        if (!requesting) return
        counter++
        if (stopAfterFirstLocation) stopLocationUpdates()
        val result = LibraryLocationExtractedLocationInfo.fromLocation(location, provider.providerName())
        // The tag is cleared before the asynchronous insert, so only one fix per request is saved.
        saveForTag?.let { tag ->
            saveForTag = null
            LocalLastLocationLog.insertLastLocationLoggedAsync(appContext, ProjectDatabase.getDatabase(appContext), CoroutineScope(SupervisorJob() + Dispatchers.IO), result, System.currentTimeMillis(), tag, "Current Location", logEvents, false)
        }
        listener.onLocationHelperLocationReceived(result, null, counter)
    }

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED
}
