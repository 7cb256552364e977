/*
 * Decides whether a Bluetooth disconnect for a vehicle is real or a brief drop. startValidation
 * stores the device, vehicle and state, then starts a one-second countdown on the main looper.
 * While it runs, speed samples come either from the shared live tracker, with this object as an
 * observer, or from its own GPS-only location request. A matching stopForReconnect before the
 * count ends stops everything and writes a false-disconnect alert; otherwise the timeout asks
 * BluetoothTriggerEvent whether to trigger and reports the answer to the weakly held listener.
 * startValidation must run before stopForReconnect or confirmDisconnect, because they read the
 * lateinit fields it sets.
 */
package za.co.elrebex.triplogbookandroid.background

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.device.DeviceHelper
import app.resources.AndroidUiHelper
import validator.ValidatorListener
import state.LocationObserver
import state.LocationObservers
import callbacks.LocationCallback
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.bluetooth.BluetoothTriggerEvent
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBluetoothConnectDisconnect
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.location.LocationHelper
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorItem
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorParameters
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance
import java.lang.ref.WeakReference

/**
 * The listener is held only through a WeakReference, so every listener callback here is skipped
 * once the listener has been collected.
 */
class BackgroundWorkerBTOutValidator(val context: Context, listener: ValidatorListener) :
    BoilerplateWorker(context),
    LocationObserver,
    LocationCallback
{

    //Fields
    private val maxTimerCount = 25 //Will be ticking seconds
    private var listenerRef: WeakReference<ValidatorListener>? = WeakReference(listener)
    private val bluetoothRepository: RepositoryBluetoothConnectDisconnect = RepositoryBluetoothConnectDisconnect(getDatabase(), context.applicationContext)
    private val settingsRepository: RepositorySettings = RepositorySettings(getDatabase(), context.applicationContext)
    // Shared singleton; this validator joins it as an observer only when it is already active at
    // timer start.
    private val tripTracker = LocationObservers.INSTANCE
    // Passes this object as the callback, so its location results arrive in
    // onLocationHelperLocationReceived and onLocationHelperLocationNotForthcoming.
    private val locationHelper = LocationHelper(context, this, false)
    // Read once at construction and passed unchanged into every startLocationUpdates call.
    private val liveTrackingEnabled = ProjectConstants.isLiveTrackingEnabled(context.applicationContext)

    // Base-worker hook; true whenever no countdown is armed, including before the first
    // startTimer.
    override fun isTimerStopped(): Boolean {
        return !timerRunning
    }

    private var timerRunning: Boolean = false
    // Set in startTimer and cleared in invalidateTimer; with reconnectTime it bounds the gap
    // reported in the false-disconnect alert.
    private var timerStartTime: Long? = null
    // Set only by a matching stopForReconnect, so an alert can be built only on that path.
    private var reconnectTime: Long? = null
    // Highest qualifying speed in metres per second seen during this countdown; null until a
    // sample passes the checks in processReceivedLocation.
    private var maxSpeed: Float? = null
    private var timerCount = 0

    // Yields null after the listener has been garbage collected, which turns the listener calls
    // into no-ops.
    private val listener: ValidatorListener?
    get() {return listenerRef?.get()}

    // Both are created in startTimer and set to null in invalidateTimer; the runnable reposts
    // itself only while it is still present.
    private var timerRunnable: Runnable? = null
    private var timerHandler: Handler? = null
    private var liveTrackerRunning = false

    private val logTag = "BACKGROUNDTRIPTRIGGERS"

    // Every event goes to the repository log; logcat output depends on the debug-logging setting.
    private fun recordEvent(message: String, whereFrom: String) {
        bluetoothRepository.logEntry("Automatic Logging", whereFrom, message, true, false)
        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, "$whereFrom $message")
        }
    }

    // Each tick reports the remaining count, increments and reposts itself one second later. With
    // maxTimerCount 25, the ticks report 25 down to 1, and the 26th tick, about 26 seconds after
    // startTimer, finds the count at 25 and confirms the disconnect.
    private fun onTimerTick() {
        if (timerCount >= maxTimerCount) {
            //No reconnection. Action needs to be taken by overrider.
            //Invalidate timer. Do this first. We don't need the timer or vars retained.
            invalidateTimer()
            //Let overrider perform required action.
            confirmDisconnect()
        }
        else {
            // Remaining seconds are computed before the increment, so the first report equals
            // maxTimerCount.
            listener?.onCounterChanged(maxTimerCount - timerCount)
            timerCount = timerCount + 1
            val counterMessage = "Counter: $timerCount"
            if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
                Log.d(logTag, counterMessage)
            }
            recordEvent(counterMessage, "timerIncrement")
            // If invalidateTimer ran during this tick the runnable is null, and no further tick is
            // scheduled.
            timerRunnable?.let {
                timerHandler?.postDelayed(it, 1000)
            }
        }
    }
    //region Bluetooth disconnect/connect handling
    /**
     * Returns true if the caller can stop its background task, false if the vehicle id does not match the one being validated.
     */
    fun stopForReconnect(vehicleId: String): Boolean {
        //If not timer running.
        if (timerRunning.not()) {
            // Nothing is being validated, so the caller may stop its background task at once.
            if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
                Log.d(logTag, "Bluetooth OUT Validator timer not running. Will not stop timer.")
            }
            return true
        }
        else if (this.passedInVehicleId != vehicleId) {
            //Not the right vehicle. Don't stop timer.
            if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
                Log.d(logTag, "Bluetooth OUT Validator vehicle id does not match vehicle id of passed in connect. Will not stop timer.")
            }
            // Another vehicle's connect must not cancel this validation, so the countdown keeps
            // running.
            return false
        }
        else {
            //Else, if timer is running and vehicle ids match, reset delegate and timer.
            reconnectTime = DeviceHelper.utcNowMillis()
            logMessage("bluetoothINEventReceivedWillBeStoppingTimer", "Connect overriding disconnect validation. Stopping timer, let delegate know that background task can be stopped.")
            // Must come before invalidateTimer, which clears timerStartTime, reconnectTime and
            // maxSpeed; the alert needs all three.
            insertFalseDisconnectAlert(vehicleId)
            invalidateTimer()
            //Background task can now be stopped.
            return true
        }

    }

    // Builds and stores a false-disconnect alert only when both timerStartTime and reconnectTime
    // are set; otherwise it does nothing. Any previous alert of this type is replaced, and its
    // history is carried over.
    fun insertFalseDisconnectAlert(vehicleId: String) {
        val startTimeMillis = timerStartTime
        val endTimeMillis = reconnectTime

        if (startTimeMillis != null && endTimeMillis != null) {
            if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
                Log.d(logTag, "Bluetooth OUT Validator: Inserting False Disconnect Alert.")
            }
            //Need to process the disconnect-reconnect, and insert an alert.
            val alertType = ProjectConstants.EnumAutoLoggingErrorType.BluetoothFalseDisconnect
            // Earlier alert of the same type supplies the occurrence count, first date and recent
            // dates for the history text.
            val existingAlert = bluetoothRepository.getAutoLoggingErrorBluetoothFalseDisconnect()

            val longDateFormat = EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime
            val shortTimeFormat = EnumLibraryGeneralHelperLibsDateStringFormatRequired.TimeOnly

            val startDate = DeviceHelper.formatMillisLocal(startTimeMillis, longDateFormat)
            val startTime = DeviceHelper.formatMillisLocal(startTimeMillis, shortTimeFormat)

            var parameterText = "On $startDate, at $startTime, Trip Logbook received a Bluetooth Disconnected notification"

            val vehicleName = bluetoothRepository.getVehicleName(vehicleId)
            vehicleName?.let{
                parameterText += " for the $vehicleName."
            }?: let {
                parameterText += "."
            }

            // Elapsed milliseconds between disconnect and reconnect; when the formatted duration
            // comes back empty, the text says "A few seconds" instead.
            val timeDifference = endTimeMillis - startTimeMillis
            val timeDifferenceDisplayText = ProjectUtils.durationWithSecondsText(timeDifference)
            val timeStringToDisplay = if (timeDifferenceDisplayText.isEmpty()) "A few seconds" else timeDifferenceDisplayText

            parameterText += "\n\n$timeStringToDisplay later a Bluetooth Connected notification was received for this vehicle."

            var travelling = false
            // Speed is converted with the user's distance setting; the motion wording is added
            // only if the conversion yields a value.
            maxSpeed?.let {
                val meterPerHourText = DraraRexHelperDistance.metricPerHourFor(it, settingsRepository.getDistanceMeasuringMetric())
                if (meterPerHourText.metricPerHourWithFraction != null || meterPerHourText.metricPerHourWithoutFraction != null) {
                    travelling = true
                    parameterText += "\n\nYou were travelling at ${meterPerHourText.metricPerHourString} at the time."
                }
            }

            parameterText += "\n\nThe short time between the Disconnect and Reconnect events"

            if (travelling) {
                parameterText += ", and the fact that your speed showed that you were in motion,"
            }

            parameterText += " indicate a 'False Disconnect'. The Disconnect was therefore ignored, ensuring your trip was not interrupted."
            //insert alerts.

            val startDateToSave: Long? = existingAlert?.autoLogParameters?.autoLoggingErrorRelatedDateStartUTCLong
            val occurrenceCount = existingAlert?.autoLogParameters?.autoLoggingErrorRelatedCount ?: 0
            val occurrenceDates: List<Long> = existingAlert?.autoLogParameters?.autoLoggingErrorRelatedLongList ?: emptyList()

            // History is used only when a previous count and first date exist. For example, a
            // stored count of 1 gives "once before" and a new count of 2, and a stored count of 3
            // gives "4 times since" and a new count of 4.
            val alertParameters = if (occurrenceCount != 0 && startDateToSave != null) {
                val relatedDateString = DeviceHelper.formatMillisLocal(startDateToSave, longDateFormat)
                val relatedTimeString = DeviceHelper.formatMillisLocal(startDateToSave, shortTimeFormat)

                if (occurrenceCount == 1) {
                    parameterText += "\n\nThis has happened once before on $relatedDateString at $relatedTimeString."
                } else {

                    parameterText += "\n\nThis has happened ${occurrenceCount + 1} times since $relatedDateString."

                    //Count set to 9 or less, use full list.
                    val listToUse = if (occurrenceDates.size <= 9) {
                        occurrenceDates
                    }
                    else {
                        //will only use last 9 entries.
                        parameterText += " Here are the last ten times this happened."
                        occurrenceDates.takeLast(9)
                    }

                    for ((index, occurenceDate) in listToUse.withIndex()) {
                        val eventDateText = DeviceHelper.formatMillisLocal(occurenceDate, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)
                        parameterText += "\n\t$eventDateText"
                    }
                    val currentEventDateText = DeviceHelper.formatMillisLocal(endTimeMillis, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)
                    parameterText += "\n\t$currentEventDateText"
                }
                // The stored list keeps the last nine earlier dates plus this reconnect time, so
                // it holds at most ten entries.
                val newItemsList: ArrayList<Long> = arrayListOf()
                val lastXItems = occurrenceDates.takeLast(9)
                newItemsList.addAll(lastXItems)
                newItemsList.add(endTimeMillis)

                // Keeps the first occurrence's date, so "since" always refers to when the series
                // began.
                AutoLoggingErrorParameters(startDateToSave, occurrenceCount + 1, newItemsList)
            }
            else {
                //no related start date, start entry map.
                AutoLoggingErrorParameters(endTimeMillis, 1, listOf(endTimeMillis))
            }
            parameterText += "\n\nTo Fix This\n\nFor additional information about potential fixes"

            val buttonTypes: List<ProjectConstants.EnumAutoLoggingErrorButtonType> = listOf(ProjectConstants.EnumAutoLoggingErrorButtonType.FixThis)
            parameterText += ", tap on FIX THIS below."

            // The old alert is deleted before the insert, so its history lives on only in the new
            // alert's parameters.
            if (existingAlert != null) {
                bluetoothRepository.deleteAutoLoggingErrorWithType(alertType)
            }
            val newAlertItem = AutoLoggingError(
                ProjectConstants.EnumAutoLoggingErrorCategory.Critical,
                DeviceHelper.randomUuid(),
                DeviceHelper.utcNowMillis(),
                listOf(AutoLoggingErrorItem(ProjectConstants.EnumAutoLoggingErrorItemType.Text, parameterText, null)),
                AutoLoggingError.getTitleForType(alertType),
                null,
                alertType,
                alertParameters,
                buttonTypes,
                false,
                true
            )

            bluetoothRepository.insertAutoLoggingError(newAlertItem)
        }
    }

    //endregion

    //region LocationHandling
    fun requestLocationUpdates() {
        val whereFrom = AndroidUiHelper.describeCaller(getWorkerName(), "locationStartReceiving")
        // Skips the request if the helper is already requesting, so a repeated call does not start
        // a second GPS-only request.
        if (locationHelper.isRequestingLocationUpdates().not()) {
            if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
                Log.d(logTag, "Bluetooth OUT Validation: Location Updates request.")
            }
            locationHelper.startLocationUpdates("${getWorkerName()}:$whereFrom", "Live Tracking", ProjectConstants.EnumLocationUpdateRequestedBy.LiveTracking, false, false, false, liveTrackingEnabled, LocationHelper.LocationProviderMode.GPSOnly)
        }
    }
    override fun onLocationHelperStatusMessage(message: String) {
        //Messages are not used here.
    }

    // Observer callback from the shared trip tracker, used when live tracking was active at timer
    // start.
    override fun onLocation(location: LibraryLocationExtractedLocationInfo) {
        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, "Received Location from Trip Tracker.")
        }
        processReceivedLocation(location)
    }

    // Results from this object's own location request; both sources lead to
    // processReceivedLocation.
    override fun onLocationHelperLocationReceived(
        result: LibraryLocationExtractedLocationInfo,
        activity: LibraryActivityRecognitionDetectedActivity?,
        counter: Long
    ) {
        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, "Received Location from Location Helper.")
        }
        val whereFrom = AndroidUiHelper.describeCaller(getWorkerName(), "onLocationHelperLocationReceived")
        recordEvent("Location received from location manager, processing...", whereFrom)
        processReceivedLocation(result)
    }

    // A missing location is only logged; the countdown continues, and the alert may then have no
    // speed.
    override fun onLocationHelperLocationNotForthcoming(
        permissionsGranted: Boolean,
        locationProvidersAvailable: Boolean,
        exception: Exception?
    ) {
        val whereFrom = AndroidUiHelper.describeCaller(getWorkerName(), "onLocationHelperLocationNotForthcoming")
        val message = exception?.let{
            val errorMessage = exception.message
            val textToUse = errorMessage ?: exception.toString()
            "Location Error: $textToUse."
        } ?: "Location Not Forthcoming"

        recordEvent(message, whereFrom)
        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, message)
        }

    }

    override fun onLocationHelperPreferredProviderChanged(
        currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider
    ) {

    }

    // Keeps a running maximum of speeds that are positive and have a non-negative accuracy.
    // Samples of 5.0, 12.3, 0 and 8.0 leave 12.3, because the zero is ignored. "-1.0" is logged
    // when no sample has qualified yet.
    fun processReceivedLocation(locationInfo: LibraryLocationExtractedLocationInfo) {
        val whereFrom = AndroidUiHelper.describeCaller(getWorkerName(), "processReceivedLocation")
        var message: String = ""

        val speedInMetersPerSecondOverGround = locationInfo.theSpeedInMetersPerSecondOverGround
        val speedAccuracy = locationInfo.theSpeedInMetersPerSecondOvergroundAccuracy

        if (speedInMetersPerSecondOverGround != null &&
            speedInMetersPerSecondOverGround > 0.0f &&
            speedAccuracy != null &&
            speedAccuracy >= 0.0f) {

            maxSpeed?.let {
                if (it < speedInMetersPerSecondOverGround) {
                    maxSpeed = speedInMetersPerSecondOverGround
                }
            }?:let {
                maxSpeed = speedInMetersPerSecondOverGround
            }
        }
        val speedText = maxSpeed?.toString() ?:"-1.0"
        message += "Processing received location. Latest max speed in meters per second is: $speedText"

        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, message)
        }
        recordEvent(message, whereFrom)
    }
    //endregion

    private lateinit var passedInDeviceAddress: String
    // Reading these before startValidation throws UninitializedPropertyAccessException;
    // confirmDisconnect reads all three.
    private lateinit var passedInVehicleId: String
    private lateinit var passedInState: LibraryBluetoothDeviceConnectionState

    /** Sets local vals to passed in vals and arms the timer (if not already running).
     * @param fromWhere description of the caller, used for logging
     * @param address address of the bluetooth device
     * @param vehicleId
     * @param btState
     */
    fun startValidation(fromWhere: String, address: String, vehicleId: String, btState: LibraryBluetoothDeviceConnectionState) {
        val whereFromHere = AndroidUiHelper.describeCaller(getWorkerName(), "setPassedInVariablesAndStartBTTimer")

        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, "Bluetooth OUT Validation starting.")
        }

        // Overwritten even when a countdown is already running; startTimer then does nothing, so
        // the running countdown finishes with the new values.
        this.passedInDeviceAddress = address
        this.passedInVehicleId = vehicleId
        passedInState = btState
        startTimer()
        val message = "$whereFromHere called from $fromWhere. Starting BT OUT Check timer (If not already running)"
        logMessage(whereFromHere, message)
    }

    // Stops both location sources, cancels the pending tick and resets all countdown state, so the
    // next startTimer begins fresh.
    fun invalidateTimer() {
        val message = "Resetting timer and variables."
        logMessage("timerInvalidate", message)

        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, "Bluetooth OUT Validator: Invalidating timer.")
        }

        // Called whichever source was used; it stops this object's own request and leaves the
        // shared tracker running.
        locationHelper.stopLocationUpdates()
        tripTracker.removeObserver(this)

        timerRunnable?.let {
            timerHandler?.removeCallbacks(it)
        }

        timerHandler = null
        timerRunnable = null
        timerCount = 0
        timerRunning = false
        timerStartTime = null
        reconnectTime = null
        maxSpeed = null
    }

    fun startTimer() {

        // Does nothing while a countdown is armed, so repeated starts neither reset the count nor
        // the start time.
        if (timerRunning.not()) {
            timerRunning = true
            timerStartTime = DeviceHelper.utcNowMillis()
            val trackerRunning = tripTracker.isActive()
            liveTrackerRunning = trackerRunning
            //Live tracking running: use its locations instead of own request.
            if (trackerRunning) {
                liveTrackerRunning = true
                if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
                    Log.d(logTag, "Bluetooth OUT Validation: Live Tracker is running. Will wait for location.")
                }
                val message = "Bluetooth OUT Validation: Live Tracker is running. Will wait for location."
                recordEvent(message, "timerStart")
            }

            // Uses the tracker's locations when it is active, and only otherwise requests its own,
            // which avoids a second GPS request.
            if (liveTrackerRunning) {
                tripTracker.addObserver(this)
            }
            else {
                //Requests from here too, but not registering as observer.
                if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
                    Log.d(logTag, "Bluetooth OUT Validation: Live Tracker is NOT running. Starting own location request.")
                }
                val message = "Bluetooth OUT Validation: Live Tracker is NOT running. Starting own location request."
                recordEvent(message, "timerStart")

                requestLocationUpdates()
            }


            // Runs on the main looper, so each tick, its logging and the listener calls happen on
            // the main thread.
            timerHandler = Handler(Looper.getMainLooper())
            //start timer to trigger update
            timerRunnable = Runnable {
                onTimerTick()
            }
            timerRunnable?.let {
                timerHandler?.postDelayed(it, 1000)
            }
        }
    }

    // Called from onTimerTick after invalidateTimer has run, so the countdown fields are already
    // cleared; only the lateinit values are used here.
    fun confirmDisconnect() {
        val whichMethod = AndroidUiHelper.describeCaller(getWorkerName(), "checkBTOUTEvent")

        if (ProjectConstants.isDebugLoggingEnabled(context.applicationContext)) {
            Log.d(logTag, "Bluetooth OUT Validation: Timer Timed Out. Will confirm disconnect.")
        }
        recordEvent("Bluetooth OUT Validation: Timer Timed Out. Will confirm disconnect.", "timerTimedOut")

        //region Bluetooth OUT timer timed out. Perform check.

        BluetoothTriggerEvent.checkBluetoothTrigger(context.applicationContext, passedInDeviceAddress, bluetoothRepository) { okayToTrigger ->
            if (okayToTrigger) {
                val message = "Bluetooth device for vehicle id ${passedInVehicleId} ${passedInState} triggering..."
                logMessage(whichMethod, message)

                // The listener hears exactly one outcome per check: triggered with the stored
                // vehicle, state and address, or ignored.
                listener?.onBluetoothTriggered(passedInVehicleId, passedInState, passedInDeviceAddress)
            }
            else {
                val message = "Bluetooth device for vehicle id ${passedInVehicleId} ${passedInState} trigger will be ignored."
                logMessage(whichMethod, message)

                listener?.onBluetoothTriggerIgnored()
            }
        }
        // Asks the base worker to finish once the check has been started.
        stopWorkIfAllDone()
        //endregion
    }

    // Clears the timer and location updates before the base worker stops, so no tick fires after a
    // forced stop.
    override fun forceStopWork(applicationContext: Context) {

        invalidateTimer()
        super.forceStopWork(applicationContext)
    }
}
