package app.location2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import callbacks3.LocationCallback
import app.location.LocationFailure
import app.location.LocationServiceParams
import androidx.core.content.ContextCompat
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import java.lang.ref.WeakReference
import kotlin.math.round

/**
 * Requests updates from one provider and reports results, failures and log lines through a weakly
 * held LocationCallback. With no listener set, or once it is collected, every report is silently
 * dropped.
 */
class ImmediateLocationLogger(val context: Context): LocationListener {

    private var listener: WeakReference<LocationCallback>? = null
    private var loggingActive = false
    private val tag = "LibraryLocationLogImmediate"
    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private lateinit var currentLocationParams : LocationServiceParams
    private var timerRunning : Boolean = false
    private var timerRunnable : Runnable? = null
    private var timerHandler : Handler? = null
    private var timerRunCount : Int = 0
    private var canStop = false
    /**
     * Kept across calls. A start whose requested provider is disabled uses an enabled GPS or
     * Network provider instead. The initial value is Network.
     */
    private var preferredProvider = EnumLibraryLocationServicesPreferredProvider.Network.providerName()

    fun startImmediateLogging(fromClass: String, withTimer: Boolean, params: LocationServiceParams) {

        // Stays true only when none of the checked providers is enabled. Each enabled one clears
        // it, and a true value ends in ProvidersDisabledFailure below.
        var foundAProvider = true
        val tag = "$tag:immediateStartLoggingLocation"

        // Checked before currentLocationParams is assigned, so a rejected call leaves the earlier
        // params, or none, in place.
        if (params.maxWaitTimeSeconds > 120) {
            getListener()?.onPlaceSelected(LocationFailure.ExceptionFailure(Exception("Max Wait Time for Location in Seconds cannot exceed 120 seconds (two minutes). That's a bit long man!")))
            return
        }

        this.currentLocationParams = params

        this.loggingActive = true
        logMessage(tag, "Request from $fromClass immediateStartLoggingLocation")

        //Check if System supports Location (most do now, but still smart phones do exist without them)
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION))  {
            getListener()?.onPlaceSelected(LocationFailure.FeatureUnavailableFailure())
            return
        }

        if (locationManager.allProviders.isEmpty()) {
            //Provider missing from system for location use. How did we get here. If someone upgraded to
            //Android without GPS?  Location services partially hidden by the manufacturer?
            getListener()?.onPlaceSelected(LocationFailure.ProvidersUnavailableFailure())
            return
        }

        //Check the GPS provider
        if (locationManager.isProviderEnabled(EnumLibraryLocationServicesPreferredProvider.GPS.providerName())) {
            foundAProvider = false
            if (params.preferredProvider != EnumLibraryLocationServicesPreferredProvider.Mock) {
                preferredProvider = EnumLibraryLocationServicesPreferredProvider.GPS.providerName()
            }
        }

        //Check the Network provider
        if (locationManager.isProviderEnabled(EnumLibraryLocationServicesPreferredProvider.Network.providerName())) {
            if (params.preferredProvider == EnumLibraryLocationServicesPreferredProvider.Network || foundAProvider) {
                preferredProvider = EnumLibraryLocationServicesPreferredProvider.Network.providerName()
            }
            foundAProvider = false
        }

        //Check the Mock provider
        if (params.preferredProvider == EnumLibraryLocationServicesPreferredProvider.Mock && locationManager.isProviderEnabled(EnumLibraryLocationServicesPreferredProvider.Mock.providerName())) {
            preferredProvider = EnumLibraryLocationServicesPreferredProvider.Mock.providerName()
            foundAProvider = false
        }

        // No provider is enabled in the device location settings
        if (foundAProvider) {
            getListener()?.onPlaceSelected(LocationFailure.ProvidersDisabledFailure())
            return
        }

        //Start Timer
        if (withTimer) {
            startTimer()
        }

        //Start Location Updates
        startLocationUpdates()

    }

    fun stopAllLogging() {
        val tag = "$tag:immediateStopAllLogging"
        // Detaches this listener only. The timer keeps running; resetTimer(true) stops both.
        locationManager.removeUpdates(this)
        this.loggingActive = false
        logMessage(tag, "Removed Location Updates")
    }

    fun resetTimer(stopLogging: Boolean) {
        logMessage("locationTimerReset", "Resetting Timer and variables. Can Stop.")
        // Removing the pending post and nulling timerRunnable both end the chain. A run already
        // executing sees the null at its own checks and does not repost.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler?.removeCallbacks(timerRunnable!!)
        }
        timerHandler = null
        timerRunnable = null
        timerRunCount = 0
        timerRunning = false

        if (stopLogging) {
            stopAllLogging()
        }
    }

    /**
     * The first run is after 2000 ms, then one run every timerInterval. The runs at counts 0 to 3
     * increment and repost, and onLocationLoading fires when the count reaches 3. The run at count
     * 4 resets and calls onLocationError. For maxWaitTimeSeconds 20 the interval is 5000 ms, so
     * the timeout comes at 2 + 4×5 = 22 s. For 8 or less it is 2 + 4×2 = 10 s.
     */
    private fun startTimer() {
        if (!timerRunning) {
            logMessage("locationTimerStart", "Timer not running. Starting.")
            timerRunCount = 0
            timerRunning = true

            //Intervals for run times
            var timerInterval = 2000
            if (currentLocationParams.maxWaitTimeSeconds > 8) {
                // kotlin.math.round sends ties to even. For example 18 gives 4.5, which becomes
                // 4000 ms, and 10 gives 2.5, which becomes 2000 ms.
                timerInterval = round(currentLocationParams.maxWaitTimeSeconds.toFloat() / 4).toInt() * 1000
            }
            logMessage("locationTimerStart", "Time interval between timer runs is $timerInterval milliseconds.")

            // Runs on the main looper. It reposts itself only while canStop is false and both
            // timerRunnable and timerHandler are non-null.
            timerRunnable = object : Runnable {
                override fun run() {
                    logMessage("locationTimerStart", "Running timer Runnable.")
                    //If time is about to go off, let the main file know we can stop
                    if (timerRunCount > 3) {
                        logMessage("locationTimerStart", "Data Timer interval is $timerRunCount. Can time out.")
                        resetTimer(true)
                        getListener()?.onLocationError()
                    } else {
                        logMessage("locationTimerStart", "Data Timer interval is $timerRunCount. Check if we can stop.")
                        if (!canStop && timerRunnable != null) {
                            timerRunCount += 1
                            //Give the user one last chance that location services are loading. They can wait again.
                            if (timerRunCount == 3) {
                                logMessage("locationTimerStart", "On the last run. Letting the user know that the limit was reached.  Next time we're done.")
                                getListener()?.onLocationLoading()
                            }
                            logMessage("locationTimerStart", "Incrementing timer interval and running again")
                            if (timerRunnable != null && timerHandler != null) {
                                timerHandler!!.postDelayed(timerRunnable!!, timerInterval.toLong())
                            }
                        } else {
                            logMessage("locationTimerStart", "Can Stop running is $canStop or runnable null.")
                        }
                    }
                }
            }

            //Start the timer back in the handler
            timerHandler = Handler(Looper.getMainLooper())
            // timerHandler is assigned after the runnable is built. The runnable reads it only
            // when it runs, and by then it is set.
            if (timerRunnable != null) {
                timerHandler!!.postDelayed(timerRunnable!!, 2000)
            }
        }
    }

    /**
     * Log lines go only to the listener's onLocationDetails. Nothing is written here when no
     * listener is held.
     */
    private fun logMessage(tag: String, message: String) {
        getListener()?.onLocationDetails(tag, message,true, false)
    }

    fun setListener(listener: WeakReference<LocationCallback>?) {
        this.listener = listener
    }

    /**
     * Reads currentLocationParams, so a prior successful startImmediateLogging is needed.
     * Otherwise the uninitialized-property exception is caught below and reported as
     * ExceptionFailure.
     */
    fun startLocationUpdates() {

        val tag = "$tag:startLoggingLocation"

        try {
            // If Permission Denied
            if (ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && (preferredProvider != EnumLibraryLocationServicesPreferredProvider.Network.providerName() || ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                //Permission Denied on Device
                getListener()?.onPlaceSelected(LocationFailure.PermissionDeniedFailure())
                return
            }
            //We have permission
            loggingActive = true
            // Fine permission, or coarse permission for the Network provider, must be granted to reach this. A null Looper
            // delivers callbacks on the calling thread's Looper, so the caller's thread needs one.
            locationManager.requestLocationUpdates(preferredProvider, currentLocationParams.minimumTimeIntervalMillis, currentLocationParams.minimumDistanceMeters, this,null)

            //Log Message Success Requested Location
            logMessage(tag, "Requested Location Updates")

        } catch (e: Exception) {
            logMessage(tag, "Requested Location Updates Exception: $e")
            getListener()?.onPlaceSelected(LocationFailure.ExceptionFailure(e))
        }
    }

    private fun getListener(): LocationCallback? {
        return listener?.get()
    }


    override fun onLocationChanged(location: Location) {
        //Log Message
        logMessage("onLocationChanged", "On Location Changed Called")
        // Each fix is tagged with preferredProvider as chosen at start, not with
        // location.provider.
        getListener()?.onLocationExtracted(LibraryLocationExtractedLocationInfo.fromLocation(location, preferredProvider))
    }

    /**
     * The message is picked from preferredProvider, not from the provider argument.
     */
    override fun onProviderDisabled(provider: String) {
        getListener()?.onPlaceSelected(LocationFailure.ExceptionFailure(Exception(
            if (preferredProvider == EnumLibraryLocationServicesPreferredProvider.GPS.providerName())
                "GPS not enabled. Change under Settings > Location > Use GPS."
            else
                "Network (WiFi/Cellular) not enabled. Change Under Settings (Enable WiFi or Mobile Network.)"
        )))
    }

    override fun onProviderEnabled(provider: String) {
        //Don't need to handle as we give the user a way to handle when the provider is disabled.
        return
    }


    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

}
