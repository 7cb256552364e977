/*
 * Turns live GPS fixes into stored track points for a trip in progress, running as one shared
 * background worker. Fixes arrive through the location callback and are queued as
 * LiveTrackLocation entries, then drained one at a time. Each fix must pass an accuracy filter,
 * then a time and distance filter against the last stored point, and a trip must still be in
 * progress before the trip tracker repository saves it. Every few fixes the worker may also add a
 * route waypoint through the trip trigger worker, and after many fixes it asks the share
 * repository whether a long-running-trip notification is needed. Updates start in
 * interpretArgumentsAndAction after the in-memory tracking state is cleared, and they stop when no
 * trip is in progress or work is forced to stop.
 */
package za.co.elrebex.triplogbookandroid.background

import android.content.Context
import callbacks.LocationCallback
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.device.DeviceHelper.formatUtcDate
import app.device.DeviceHelper.minutesBetween
import app.device.DeviceHelper.nowUtcDate
import app.device.DeviceHelper.utcNowMillis
import app.device.DeviceHelper.secondsBetween
import app.device.DeviceHelper.utcDateFromMillis
import app.model2.LiveTrackLocation
import app.device.DeviceHelper.describeCaller
import state.LocationObservers
import java.io.File
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackgroundShare
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackgroundTripTracker
import za.co.elrebex.triplogbookandroid.location.LocationHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

/**
 * The private constructor sends all creation through getOrCreate, so every caller shares one queue
 * and one set of last-stored-point state.
 */
class BackgroundWorkerTripTrack private constructor(context: Context) : BoilerplateWorker(context), LocationCallback {
    /**
     * Time, position and accuracy of the last point stored or restored from the database; a time
     * of 0 and a null position mean nothing is known yet, and the next accurate fix then tries the
     * database first.
     */
    private var lastLoggedTime: Long = 0L
    private var lastLoggedLocation: LatLng? = null
    private var lastLoggedAccuracy: Int? = null
    /**
     * Fixes seen since the last long-running-trip check; only the share repository's completion
     * callback or resetTrackingState sets it back to 0.
     */
    private var sinceLongRunningCheck: Int = 0
    /**
     * Stays true from the start of a long-running assessment until its callback runs, so requests
     * made in between are dropped.
     */
    private var longRunningAssessmentPending = false
    /**
     * Compared with the clock whenever the fix counter rolls over; it starts at construction time,
     * so no waypoint is attempted in the first 3 minutes.
     */
    private var lastWaypointTime: Long = utcNowMillis()
    /**
     * Fixes since the last waypoint check; assessReceivedLocation sets the cadence.
     */
    private var locationCounter = 0

    /**
     * Counts how many of the repeated 'not yet' messages shouldLog has held back.
     */
    private var canStopCounter = 0

    private var tag = "BackgroundWorkerTripTrack"

    /**
     * Numbers the entries written to the trace file; it is reset together with the file.
     */
    private var simulatedLocationCount = 0

    companion object{
        /**
         * Volatile so that a reference set under the lock is seen by other threads.
         */
        @Volatile
        private var instance : BackgroundWorkerTripTrack? = null
        /**
         * Keeping only the application context stops the singleton from holding on to a
         * short-lived Activity; the lock lets concurrent first calls build just one instance, and
         * later calls ignore their context argument.
         */
        fun getOrCreate(context: Context): BackgroundWorkerTripTrack {
            synchronized(this) {
                var current = instance
                if (current == null) {
                    current = BackgroundWorkerTripTrack(context.applicationContext)
                    instance = current
                }
                return current
            }
        }
    }

    /**
     * Source of the trip-in-progress state, the last stored live point and the last route entry;
     * it is created on first access.
     */
    private val tripTracker by lazy {
        RepositoryBackgroundTripTracker(database, context.applicationContext)
    }

    /**
     * The trip trigger worker's shared instance; it receives each stored fix as its lastLocation
     * and performs the waypoint inserts.
     */
    private val backgroundTripLogger by lazy{
        BackgroundWorkerTripTrigger.getOrCreate(context.applicationContext)
    }

    private val shareRepository = RepositoryBackgroundShare(database, context.applicationContext)

    /**
     * Throttles one repeated message: the 'not yet' text is let through once in every 21 calls (20
     * are suppressed, then one is logged and the counter resets), while any other text is always
     * logged.
     */
    override fun shouldLog(fromWhere: String, what: String): Boolean {
        if(what == "canStopWorkAllDone is false - not yet."){
            if(canStopCounter >= 20){
                canStopCounter = 0
                return true
            }
            canStopCounter++
            return false
        }

        return true
    }

    /**
     * Writes each fix as a line of Kotlin source that builds a SimulatedLocation with a running
     * identifier, the current clock time and a fixed one-second step; it does nothing when
     * recording is off.
     */
    private fun logSimulatedLocation(latitude: Double, longitude: Double){
        if(ProjectConstants.isSimulatedLocationRecordingEnabled()){
            val handlerString = "arrayList.add(SimulatedLocation(identifier = \"LTrkEntry$simulatedLocationCount\", latitude = $latitude, longitude = $longitude, dateTimeStampMilliseconds = ${utcNowMillis()}, secondsToAddToPreviousLocation = 1))\n"

            traceFile.appendText(handlerString)
            simulatedLocationCount++
        }
    }

    /**
     * Starts at most one long-running-trip check at a time and passes the last stored position and
     * accuracy, which are null when nothing has been stored yet; the callback clears the pending
     * flag and restarts the fix count.
     */
    private fun assessLongRunningTrip() {
        if(longRunningAssessmentPending)
            return
        longRunningAssessmentPending = true

        shareRepository.generateLongRunningTripNotificationIfNecessary(
            lastLoggedLocation?.latitude,
            lastLoggedLocation?.longitude,
            lastLoggedAccuracy
        ){
            sinceLongRunningCheck = 0
            longRunningAssessmentPending = false
        }
    }

    /**
     * Observers get every raw fix before any filtering; they are switched on when tracking starts
     * and off when it stops.
     */
    private val loggingController: LocationObservers = LocationObservers.INSTANCE
    private var isLogging : Boolean = true

    /**
     * Sends fixes back to this worker through the LocationCallback overrides below.
     */
    private val locationHelper = LocationHelper(context, this, false)

    /**
     * Read once at construction and passed to every start of location updates.
     */
    private val useBackgroundLocation = ProjectConstants.shouldUseBackgroundLocation(context.applicationContext)

    /**
     * A fix is stored only if its accuracy radius is at most 20 m and, when a previous point
     * exists, it is more than 1 s later and more than 1.5 m away.
     */
    private val minDistanceMeters = 1.5
    private val minTimeSecondsInterval = 1
    private val maxAccuracyMeters = 20.0

    private val traceFileName = "ltrkloc.txt"
    /**
     * Kept in the app's private files directory; resetTraceFile creates it and
     * logSimulatedLocation appends to it.
     */
    private val traceFile = File(context.applicationContext.filesDir, traceFileName)

    /**
     * Decides whether one queued fix becomes a stored track point, then marks it processed, which
     * starts the next queued fix, so a single call can drain the whole queue recursively. The
     * string s collects the reason for each decision and is written out only in debug mode.
     */
    private fun assessReceivedLocation(liveLocation: LiveTrackLocation) {
        try {
            val caller = describeCaller(workerName, "assessReceivedLocation")

            val locationInfo = liveLocation.location
            val activity = liveLocation.activity
            var s = "assessReceivedLocation (crd, tme, ac): (" +
                    locationInfo.latitude + " " +
                    locationInfo.longitude + " " +
                    formatUtcDate(locationInfo.timeStampUTC, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime) + " " +
                    (if (!locationInfo.hasAccuracyInMeterRadius || locationInfo.theAccuracyInMeterRadius == null) "null" else locationInfo.theAccuracyInMeterRadius.toString()) + ") "
            // A failure inside this block is logged with the partial reason string, and the fix is
            // still marked processed below so the queue keeps moving.
            try {
                logSimulatedLocation(locationInfo.latitude, locationInfo.longitude)

                // The counter is checked before it is incremented, and it resets to 0 on a check,
                // so the first waypoint check runs on the 12th fix and later ones on every 11th
                // fix; a waypoint is only attempted once at least 3 minutes have passed since
                // lastWaypointTime.
                if(locationCounter > 10){
                    val trackDate = utcDateFromMillis(lastWaypointTime)
                    val nowDate = nowUtcDate()
                    val minutesSinceLastWaypoint = minutesBetween(trackDate, nowDate)
                    if(minutesSinceLastWaypoint >= 3){
                        insertTripInProgressWaypoint(locationInfo, activity)
                    }
                    locationCounter = 0
                }

                locationCounter++

                // Assess for a long running trip once enough locations have been received since the last check
                val requiredCounterForLongRunningCheck = if(ProjectConstants.isTestMode()) 10 else 300
                // With the production threshold the first check runs on the 302nd fix, when the
                // counter is 301; the counter keeps rising while a check is pending, and
                // assessLongRunningTrip ignores those calls.
                if (sinceLongRunningCheck > requiredCounterForLongRunningCheck) {
                    assessLongRunningTrip()
                }
                sinceLongRunningCheck++

                var shouldInsert = false

                // Only fixes that report an accuracy of 20 m or less go further; for example, 12 m
                // passes, while 25 m is rejected and the reason is added in the else branch.
                if (locationInfo.hasAccuracyInMeterRadius && locationInfo.theAccuracyInMeterRadius != null && locationInfo.theAccuracyInMeterRadius!!.toDouble() <= maxAccuracyMeters) {
                    // Example: a stored point 1 minute old is adopted as the last point, and the
                    // fix then faces the time and distance checks below; a point 5 minutes old
                    // leaves the state empty, so the fix is stored with distanceTo 0.
                    if (lastLoggedLocation == null || lastLoggedTime == 0L) {
                        // 1. Check if we have something in the db to use instead
                        s += " Last logged location or date time logged is null."


                            val latestInserted = tripTracker.getTripInProgressLiveTrackLastInserted()
                            if (latestInserted != null) {
                                s += " Have last inserted polyline ${latestInserted.logLatitude} ${latestInserted.logLongitude} ${formatUtcDate(utcDateFromMillis(latestInserted.logDateTimeUTCLong), EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)}"
                                // 2. see if it has any data that might be use when not letting it all fail
                                val minutesSinceLastPolylineInDb = minutesBetween(
                                    utcDateFromMillis(latestInserted.logDateTimeUTCLong),
                                    utcDateFromMillis(utcNowMillis())
                                )
                                if (minutesSinceLastPolylineInDb <= 2) {
                                    // a. If it is within 2 minutes, we set it up as if we have lastLoggedLocation
                                    lastLoggedLocation = LatLng(
                                        latestInserted.logLatitude,
                                        latestInserted.logLongitude
                                    )
                                    lastLoggedTime = latestInserted.logDateTimeUTCLong
                                    lastLoggedAccuracy = latestInserted.logAccuracyRadiusInMeters

                                    s += " Internal variables null but last entry in db is $minutesSinceLastPolylineInDb minutes ago.  Still useful as last information logged, will set internal variables to those."
                                } else {
                                    // b. Otherwise it's ok to allow it to insert
                                    shouldInsert = true
                                    s += " Logging polyline location as we have a last logged line or in the local db but it is $minutesSinceLastPolylineInDb minutes ago."
                                }
                            } else{
                                shouldInsert = true
                                s += " Logging polyline location as we don't have a last logged line or anything in the local db."
                            }
                    }


                    var distanceTo = 0.0
                    // Skipped when no state was restored, which leaves distanceTo at 0 and
                    // shouldInsert as set above. Example: a last point 3 s earlier and 2.0 m away
                    // stores the fix with distanceTo 2.0, while a fix only 1 s later is dropped
                    // whatever its distance.
                    if (lastLoggedLocation != null || lastLoggedTime != 0L) {
                        // Measured from the fix's own timestamp, not from the time it was queued.
                        val timeDifference = secondsBetween(lastLoggedTime, locationInfo.locationTimeLong)
                        if (timeDifference > minTimeSecondsInterval && lastLoggedLocation != null) {
                            s += " Last location logged is ${lastLoggedLocation!!.latitude} ${lastLoggedLocation!!.longitude}."
                            distanceTo = LibraryMapUtils.distanceBetween(locationInfo.latitude, locationInfo.longitude, lastLoggedLocation!!.latitude, lastLoggedLocation!!.longitude).toDouble()
                            if (distanceTo > minDistanceMeters) {
                                s += " Logging polyline location as time since last log is $timeDifference seconds and distance between this and last location is $distanceTo meters."
                                shouldInsert = true
                            } else {
                                s += " Not logging polyline location as time since last log is $timeDifference seconds but distance between this and last location is $distanceTo meters."
                            }
                        } else if(timeDifference > minTimeSecondsInterval){
                            s +=  " Time since last log is $timeDifference seconds but last location logged is null, cannot work out distance.  Will log anyway."
                            shouldInsert = true
                        }  else {
                            s += " Not logging polyline location as time since last log is $timeDifference seconds."
                        }
                    }

                    // Trip state is checked again for each fix that qualifies, so once a trip ends
                    // no more points are stored, even while fixes are still queued.
                    if (shouldInsert) {
                        if(isTripInProgress()){
                            val latLng = LatLng(locationInfo.latitude, locationInfo.longitude)
                            val timeAdded = locationInfo.locationTimeLong

                            // The in-memory point moves only when a fix is stored, so distances
                            // are always measured from the last stored point and not from the last
                            // fix received.
                            lastLoggedLocation = latLng
                            lastLoggedTime = timeAdded
                            lastLoggedAccuracy = locationInfo.theAccuracyInMeterRadius
                            // The trip ends, and its last waypoint lies, where live tracking last placed the device.
                            backgroundTripLogger.lastLocation = locationInfo

                            // Speed is passed only when the fix flags it as present, while its
                            // accuracy is passed whenever it is non-null.
                            val overGround = if(locationInfo.hasSpeedInMetersPerSecondOverGround) locationInfo.theSpeedInMetersPerSecondOverGround?.toDouble() else null
                            tripTracker.saveLiveTrackPoint(
                                latLng,
                                locationInfo.theAccuracyInMeterRadius,
                                timeAdded,
                                distanceTo,
                                overGround,
                                locationInfo.theSpeedInMetersPerSecondOvergroundAccuracy?.toDouble()
                            )
                            s += " Inserted into polyline table ${latLng.latitude} ${latLng.longitude} Time: $timeAdded Distance: $distanceTo."
                        }
                        else{
                            s += " Trip no longer in progress.  Not inserting into polyline table."
                        }
                    } else {
                        s += " Not inserted into polyline table."
                    }
                } else {
                    s += " Not logging polyline location "
                    s += if (locationInfo.hasAccuracyInMeterRadius) {
                        if (locationInfo.theAccuracyInMeterRadius == null)
                            " because location info shows 'hasAccuracy' but the accuracy in meter radius is null."
                        else
                            " because location accuracy is ${locationInfo.theAccuracyInMeterRadius} and we require a minimum of $maxAccuracyMeters meter radius before we'll log."
                    } else
                        " because the location information has no accuracy information attached."
                }

                if(debugLogging)
                    logMessage2(s, caller)
            }
            catch(ee: Exception){
                // Falls back to the exception's toString when it carries no message.
                val eMessage =
                    if(ee.localizedMessage == null) ee.toString() else ee.localizedMessage
                s +=  " Exception: $eMessage"
                if(debugLogging)
                    logMessage2(s, caller)
            }

            // Reached whether the inner block succeeded or failed, so the next fix gets processed
            // and work may stop.
            markProcessed(liveLocation.queuedTimeMillis)
            stopWorkIfAllDone()
        }
        catch(e: Exception){
            // Errors outside the inner block, such as those while building the log prefix, are
            // reported here, and markProcessed and stopWorkIfAllDone are skipped for this fix.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Drops finished entries; it is called once nothing in the queue is left unprocessed.
     */
    fun clearProcessedLocations(){
        pendingLocations.removeAll{ it.isProcessed }
    }

    /**
     * Starts an empty trace file and restarts the numbering, but only when recording is enabled.
     */
    private fun resetTraceFile() {
        if (ProjectConstants.isSimulatedLocationRecordingEnabled()) {
            simulatedLocationCount = 0
            traceFile.delete()
            traceFile.createNewFile()
        }
    }

    /**
     * Removes the file only when recording is off, so a recorded trace stays on disk after
     * tracking stops.
     */
    private fun deleteTraceFile(){
        if(!ProjectConstants.isSimulatedLocationRecordingEnabled()){
            traceFile.delete()
        }
    }

    /**
     * Writes to the app logger under the same source name that getSourceName returns.
     */
    private fun logMessage2(message: String, function: String) {
        logger.logEntry("Automatic Logging", function, message, true, false)
    }

    /**
     * Clears everything tied to the previous run, so the first accurate fix of a new run goes
     * through the database restore path; both counters and the waypoint clock start over.
     */
    private fun resetTrackingState() {
        lastLoggedTime = 0
        lastLoggedLocation = null
        lastLoggedAccuracy = null
        lastWaypointTime = utcNowMillis()
        locationCounter = 0
        sinceLongRunningCheck = 0
        pendingLocations.clear()
    }

    /**
     * Adds a route waypoint unless the last stored one is under 3 minutes old or closer than the
     * trip trigger's minimum waypoint distance. For example, a waypoint 5 minutes old and far
     * enough away lets the insert through, while one 2 minutes old is skipped. On a skip,
     * lastWaypointTime takes the stored waypoint's time, so the next check in
     * assessReceivedLocation counts from there.
     */
    fun insertTripInProgressWaypoint(locationInfo: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?) {
        val caller = describeCaller(workerName, "insertTripInProgressWaypoint")

        val latestRoutes = tripTracker.getTripInProgressRouteLastInserted(false)

        var message: String
        var insertWaypoint: Boolean
        if(latestRoutes != null){
            val trackDate = utcDateFromMillis(latestRoutes.logDateTimeUTCLong)
            val nowDate = nowUtcDate()
            val minutesSinceLastWaypoint = minutesBetween(trackDate, nowDate)
            val distanceFromWaypoint = LibraryMapUtils.distanceBetween(latestRoutes.locationLatitude, latestRoutes.locationLongitude, locationInfo.latitude, locationInfo.longitude)
            if(minutesSinceLastWaypoint < 3 || distanceFromWaypoint < BackgroundWorkerTripTrigger.minimumWaypointDistanceMeters){
                lastWaypointTime = latestRoutes.logDateTimeUTCLong
                insertWaypoint = false
                message = "Assessing whether we should insert a waypoint. Not inserting waypoint. Last waypoint inserted $minutesSinceLastWaypoint minutes ago and distance between this location and last waypoint is $distanceFromWaypoint meters."
            }
            else{
                insertWaypoint = true
                message = "Assessing whether we should insert a waypoint. Last waypoint inserted $minutesSinceLastWaypoint minutes ago.  Inserting waypoint."
            }
        }
        else{
            insertWaypoint = true
            message = "Assessing whether we should insert a waypoint. No last waypoint in db.  Inserting waypoint"
        }

        // Logged on every call, whether or not debug mode is on.
        logMessage2(message, caller)

        if(insertWaypoint) {
            backgroundTripLogger.insertTripWaypoint(locationInfo, activity, workerName, false, null)
        }
    }

    /**
     * Queue of received fixes in arrival order; entries are marked processed in place and removed
     * in bulk.
     */
    private val pendingLocations = ArrayList<LiveTrackLocation>()

    /**
     * Read once when the singleton is built; nothing here updates it afterwards.
     */
    private var debugLogging = DataApi.authInfo?.isDeviceInDebugMode ?: false

    /**
     * Each fix is first published to the observers, then queued with the current time as its key
     * and handed to processNextLocation, which may process it straight away.
     */
    override fun onLocationHelperLocationReceived(
        result: LibraryLocationExtractedLocationInfo,
        activity: LibraryActivityRecognitionDetectedActivity?,
        l: Long
    ) {
        val functionName = describeCaller(workerName, "onLocationHelperLocationReceived")

        //Publish to location observers
        loggingController.publishLocation(result)
        
        val dateFormattedTime : String = formatUtcDate(result.timeStampUTC, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)
        val accuracy = if(!result.hasAccuracyInMeterRadius || result.theAccuracyInMeterRadius == null) "null" else result.theAccuracyInMeterRadius.toString()
        val message = "onLocationHelperLocationReceived (crd, tme, ac): (" + result.latitude + " " + result.longitude + " " + dateFormattedTime + " " + accuracy + "). Adding to queue."
        ProjectGeneralHelper.logEvent(functionName, message)

        // The queued time also identifies this entry in markProcessed.
        val live = LiveTrackLocation(utcNowMillis(), result, activity)

        pendingLocations.add(live)

        processNextLocation()

        stopWorkIfAllDone()
    }

    /**
     * Flags only the first entry queued at that millisecond, then moves on to the next unprocessed
     * fix.
     */
    private fun markProcessed(queuedTime: Long){
        for(work in pendingLocations){
            if(work.queuedTimeMillis == queuedTime){
                work.isProcessed = true
                work.isBusyProcessing = false
                break
            }
        }
        processNextLocation()
    }

    /**
     * Processes the earliest unprocessed entry unless one is flagged busy; processing ends in
     * markProcessed, which calls back here, so the queue drains by recursion and finished entries
     * are cleared once nothing is left.
     */
    private fun processNextLocation(){
        val functionName = describeCaller(workerName, "processNextLocation")
        val busyProcessing = pendingLocations.firstOrNull{ it.isBusyProcessing}
        if(busyProcessing != null){
            val message = "Already processing location.  Will wait for queue."
            logMessage2(message, functionName)
            return
        }
        if(pendingLocations.any()){
            //check if anything left to process
            val notProcessed = pendingLocations.firstOrNull{ !it.isProcessed}
            if(notProcessed != null){
                assessReceivedLocation(notProcessed)
                return
            }
            else{
                ProjectGeneralHelper.logEvent(functionName, "No more locations to process.")
                clearProcessedLocations()
            }
        }
        else{
            ProjectGeneralHelper.logEvent(functionName, "No more locations to process.")
        }
    }

    /**
     * Status messages from the location helper are ignored.
     */
    override fun onLocationHelperStatusMessage(message: String) {
    }

    /**
     * Asks the repository on every call; nothing is cached.
     */
    private fun isTripInProgress(): Boolean {
        return tripTracker.doWeHaveATripInProgress()
    }

    /**
     * Returns true when no trip is in progress, and in that case it also empties the queue, stops
     * updates, switches the observers off and removes the trace file, so a true answer already
     * leaves tracking stopped.
     */
    override fun canStopWorkAllDone() : Boolean{
        val value = !isTripInProgress()

        if(value) {
            pendingLocations.clear()
            locationHelper.stopLocationUpdates()
            isLogging = false
            loggingController.setActive(false)
            deleteTraceFile()
        }
        return value
    }

    /**
     * Applies the same teardown as a finished trip, whether or not a trip is in progress, before
     * the base worker's own stop.
     */
    override fun forceStopWork(applicationContext: Context) {
        locationHelper.stopLocationUpdates()
        isLogging = false
        loggingController.setActive(false)
        deleteTraceFile()
        pendingLocations.clear()
        super.forceStopWork(applicationContext)
    }

    override fun getWorkerName(): String
        {
            return tag
        }

    /**
     * Starts GPS-only live tracking only when updates are not already running and a trip is in
     * progress; state and trace file are reset first, so the first fix is judged against no
     * previous point.
     */
    override fun interpretArgumentsAndAction(
        arguments: ArrayList<Any>,
        applicationContext: Context
    ) {
        val functionName = describeCaller(workerName, "interpretArgumentsAndAction")
        
        if (!locationHelper.isRequestingLocationUpdates() && isTripInProgress()) {
            //only start if nott already logging
            isLogging = true
            loggingController.setActive(true)

            // Logged before the reset, so it shows the state left over from any previous run.
            val name = lastLoggedLocation?:"null"
            logMessage2(
                "Location Helper not logging location yet - start logging location. Starting from time: $lastLoggedTime and location: $name",
                functionName
            )

            if (lastLoggedLocation != null || lastLoggedTime != 0L)
                logMessage2("Clearing variables for fresh start.", functionName)
            resetTrackingState()

            resetTraceFile()
            
            locationHelper.startLocationUpdates(
                "$workerName:$functionName",
                "Live Tracking",
                ProjectConstants.EnumLocationUpdateRequestedBy.LiveTracking,
                false,
                false,
                false,
                useBackgroundLocation,
                LocationHelper.LocationProviderMode.GPSOnly
            )
        } else {
            // Also reached when no trip is in progress.
            logMessage2("Location Helper already logging location - waiting...", functionName)
        }
    }

    override fun onLocationHelperLocationNotForthcoming(executionSuccess: Boolean, bypassCategoryCheck: Boolean, e: Exception?) {
        val functionName = describeCaller(workerName, "onLocationHelperLocationNotForthcoming")

        // Updates are stopped first, so stopWorkIfAllDone decides with no further fixes
        // arriving.
        locationHelper.stopLocationUpdates()
        // Uses the exception's message, then its text, then a fixed note when no exception was
        // given.
        val message = e?.localizedMessage ?: e?.toString() ?: "Location Helper Location Not Forthcoming but Exception Null"
        logMessage2(message, functionName)

        stopWorkIfAllDone()
    }

    /**
     * The same source name that logMessage2 uses.
     */
    override fun getSourceName(): String
        {
            return "Automatic Logging"
        }

    /**
     * A change of preferred provider needs no action here.
     */
    override fun onLocationHelperPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider){

    }
}
