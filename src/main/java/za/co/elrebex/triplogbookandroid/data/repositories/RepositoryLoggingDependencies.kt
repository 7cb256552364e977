/*
 * Builds the automatic-logging checklist for one vehicle. buildLoggingDependencies puts the
 * vehicle chooser first, then asks calculateLoggingDependencyNumbers which item types to show for
 * the vehicle's trip trigger, and under what numbers. It turns each type into an item and drops
 * any that come back null. The four device checks written here (Play services, flight mode,
 * location and background restriction) read system state on Dispatchers.IO. They return null when
 * all is well, or else a Bad item with a settings button built by problem. The trip trigger and
 * tracking accuracy items are always produced, with a Good, Warning or Neutral status.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.app.ActivityManager
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import androidx.core.location.LocationManagerCompat
import app.logging.BaseDatabaseLogger
import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import app.model2.VehicleTriggerInfo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/**
 * The logging dependencies checklist of one vehicle: what automatic logging with its trip trigger
 * depends on (logging mode, location permission and settings, Bluetooth, trip triggers received,
 * tracking accuracy, default vehicle for Places, Play services, physical activity permission,
 * flight mode, background restrictions), numbered in the order calculateLoggingDependencyNumbers
 * gives them. Each call* check runs on the caller's scope.
 */
class RepositoryLoggingDependencies(private val database: ProjectDatabase, val context: Context) : BaseDatabaseLogger(database, context) {

    val grantedText = "Granted"
    val notGrantedText = "Not Granted"
    /**
     * Built once with the repository and reused by each settings-based check.
     */
    private val settingsRepository = RepositorySettings(database, context)
    private val setupRepository = RepositorySetup(database, context)

    /**
     * This repository's log entries are tagged with its class name through this override, rather
     * than by setting tag in init.
     */
    override fun getTag(): String = RepositoryLoggingDependencies::class.java.simpleName

    /**
     * tripAccuracy awaits this to choose the text, status and short status of its item.
     */
    fun callTrackingAccuracyIsLive(scope: CoroutineScope): Deferred<Boolean> =
        scope.async(Dispatchers.IO) { settingsRepository.isTrackingAccuracyLive() }

    /** Automatic logging is suspended (the logging mode is Manual). */
    fun callLoggingModeIsManual(scope: CoroutineScope): Deferred<Boolean> =
        scope.async(Dispatchers.IO) { settingsRepository.isLoggingModeManual() }

    /**
     * The setup state is read afresh on each call. The result is true once at least one vehicle is
     * the default for Places logging.
     */
    fun callDoWeHaveDefaultVehicleForTriggersPlaces(scope: CoroutineScope): Deferred<Boolean> =
        scope.async(Dispatchers.IO) { setupRepository.getCurrentAppSetupState().countDefaultForLoggingPlaces > 0 }

    fun callDefaultVehicle(number: Int, trigger: EnumVehicleTripTrigger, scope: CoroutineScope): Deferred<LoggingDependency?> =
        scope.async(Dispatchers.IO) { loggingDependencyDefaultVehicle(trigger, this@RepositoryLoggingDependencies, number) }

    fun callActivityRecognitionPermission(number: Int, trigger: EnumVehicleTripTrigger, scope: CoroutineScope): Deferred<LoggingDependency?> =
        scope.async(Dispatchers.IO) { getLoggingDependencyActivityRecognitionPermission(trigger, this@RepositoryLoggingDependencies, number) }

    /** Play services missing, disabled or out of date: automatic logging can't register its triggers. */
    fun callGooglePlayServicesIssue(number: Int, trigger: EnumVehicleTripTrigger, scope: CoroutineScope): Deferred<LoggingDependency?> =
        scope.async(Dispatchers.IO) {
            val availability = GoogleApiAvailability.getInstance()
            val status = availability.isGooglePlayServicesAvailable(context)
            // Only SUCCESS yields no item. Any other status, such as missing, disabled or needing
            // an update, yields an item whose text includes the platform's error string for that
            // status.
            if (status == ConnectionResult.SUCCESS) null
            else problem(EnumLoggingDependencyType.GooglePlayServicesIssue, "Google Play Services", number, trigger,
                "Trip Logbook needs Google Play Services to know where you are and when you start or stop driving.\n\nGoogle Play Services: ${availability.getErrorString(status)}",
                "Google Play Services: ${availability.getErrorString(status)}", EnumLoggingDependencyButtonType.SettingsAppPermissions)
        }

    fun callFlightMode(number: Int, trigger: EnumVehicleTripTrigger, scope: CoroutineScope): Deferred<LoggingDependency?> =
        scope.async(Dispatchers.IO) {
            // A missing setting reads as 0 and so counts as off. Any non-zero value counts as on.
            if (Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 0) null
            else problem(EnumLoggingDependencyType.FlightMode, "Flight Mode", number, trigger,
                "Flight Mode is on. Your location can't be determined reliably while Flight Mode is on, so trips may not be started, tracked or ended.",
                "Flight Mode: On", EnumLoggingDependencyButtonType.SettingsAppPermissions)
        }

    /** The device's location setting; the item (null when location is on) and whether location is on. */
    fun callLocationSettings(number: Int, trigger: EnumVehicleTripTrigger, scope: CoroutineScope): Deferred<Pair<LoggingDependency?, Boolean>?> =
        scope.async(Dispatchers.IO) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The compat call is used to read the location setting, rather than calling
            // LocationManager directly.
            val enabled = LocationManagerCompat.isLocationEnabled(locationManager)
            // The Pair also returns the on/off flag, so a caller can learn whether location is on
            // without inspecting the item. buildLoggingDependencies uses only the item.
            Pair(if (enabled) null else problem(EnumLoggingDependencyType.LocationSettings, "Location", number, trigger,
                "Location is turned off on this device. Turn Location on so that your trips can be started, tracked and ended.",
                "Location: Off", EnumLoggingDependencyButtonType.SettingsAppPermissions), enabled)
        }

    fun callBackgroundRestricted(number: Int, trigger: EnumVehicleTripTrigger, scope: CoroutineScope): Deferred<LoggingDependency?> =
        scope.async(Dispatchers.IO) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // ActivityManager.isBackgroundRestricted exists only from API 28, so older devices
            // never get this item.
            if (Build.VERSION.SDK_INT < 28 || !activityManager.isBackgroundRestricted) null
            else problem(EnumLoggingDependencyType.BackgroundRestricted, "Background Restriction", number, trigger,
                "Android restricts Trip Logbook in the background, so trips can't be started or tracked while the app is closed. Remove the restriction in the app's settings.",
                "Background: Restricted", EnumLoggingDependencyButtonType.SettingsAppPermissions)
        }

    /** The checklist of the vehicle, the vehicle chooser first. */
    suspend fun buildLoggingDependencies(scope: CoroutineScope, vehicle: Vehicle?, debugEnabled: Boolean): List<LoggingDependency> {
        // Without a vehicle the trigger is None, the value the chooser item carries.
        val trigger = vehicle?.tripTrigger ?: EnumVehicleTripTrigger.None
        // The chooser is item number 0 with Neutral status. Its label is null when no vehicle is
        // chosen.
        val items = arrayListOf(LoggingDependency(EnumLoggingDependencyType.ChooseVehicle, "Vehicle", 0, null, trigger, EnumLoggingDependencyStatus.Neutral, vehicle?.getLabel()))
        if (vehicle == null) return items
        // Items are appended in the order calculateLoggingDependencyNumbers returns them.
        for ((type, number) in scope.calculateLoggingDependencyNumbers(trigger, this)) {
            // Each check is awaited before the next starts, so the checks run one after another.
            val item: LoggingDependency? = when (type) {
                EnumLoggingDependencyType.AutomaticLoggingSuspended -> scope.getLoggingDependencyAutomaticLoggingSuspended(trigger, this, number)
                EnumLoggingDependencyType.LocationPermission -> loggingDependencyLocationPermission(trigger, this, number)
                EnumLoggingDependencyType.Bluetooth -> loggingDependencyBluetooth(context, this, number, trigger)
                EnumLoggingDependencyType.TripTriggers -> tripTriggers(scope, vehicle, trigger, number)
                EnumLoggingDependencyType.TripAccuracy -> tripAccuracy(scope, trigger, number)
                EnumLoggingDependencyType.DefaultVehicle -> callDefaultVehicle(number, trigger, scope).await()
                EnumLoggingDependencyType.GooglePlayServicesIssue -> callGooglePlayServicesIssue(number, trigger, scope).await()
                EnumLoggingDependencyType.ActivityRecognitionPermission -> callActivityRecognitionPermission(number, trigger, scope).await()
                EnumLoggingDependencyType.FlightMode -> callFlightMode(number, trigger, scope).await()
                // Only the item from the pair is used; the location flag is not needed here.
                EnumLoggingDependencyType.LocationSettings -> callLocationSettings(number, trigger, scope).await()?.first
                EnumLoggingDependencyType.BackgroundRestricted -> callBackgroundRestricted(number, trigger, scope).await()
                EnumLoggingDependencyType.GoingForward -> scope.loggingDependencyGoingForward(false, this, trigger, number)
                // debugEnabled is used only by the Still Not Working item.
                EnumLoggingDependencyType.StillNotWorking -> loggingDependencyStillNotWorking(trigger, this, debugEnabled, number)
                else -> null
            }
            // A null result drops the item while the numbers stay as assigned. For example, if
            // types numbered 1, 2 and 3 return an item, null and an item, the list shows 1 and 3.
            item?.let { items.add(it) }
        }
        // Holds at least the chooser item.
        return items
    }

    /** When the vehicle's trip trigger was last received in and out; Good when both came within a week. */
    private suspend fun tripTriggers(scope: CoroutineScope, vehicle: Vehicle, trigger: EnumVehicleTripTrigger, number: Int): LoggingDependency {
        // A manual vehicle receives no trigger events: its item names the trigger, as one without trigger info does
        val triggerInfo = if (trigger == EnumVehicleTripTrigger.None) null
            else LocalVehicle.getVehicleTriggerInfo(vehicle.vehicleId, database, scope).await() as? VehicleTriggerInfo
        // The trigger info stays null for a vehicle with no trigger. The helper is built with it
        // and then invoked with the scope.
        val info = LoggingDependencyTripStartStopTriggerInfoSingle(triggerInfo, trigger, vehicle.getLabel(), this)(scope)
        // A vehicle with no trigger is always Neutral, whatever lastReceivedIsGood says. Otherwise
        // any result that is not good is a Warning.
        val status = when {
            trigger == EnumVehicleTripTrigger.None -> EnumLoggingDependencyStatus.Neutral
            info.lastReceivedIsGood -> EnumLoggingDependencyStatus.Good
            else -> EnumLoggingDependencyStatus.Warning
        }
        // When the helper gives no heading or description, the heading falls back to "Trip
        // Trigger: <display name>" and the text to the trigger's own description. The item has no
        // buttons.
        return LoggingDependency(EnumLoggingDependencyType.TripTriggers, info.heading ?: "Trip Trigger: ${trigger.displayName()}", number,
            listOf(LoggingDependencyCustomItem(text = null, attributedText = info.description ?: SpannableStringBuilder(trigger.triggerDescription), buttons = null)), trigger, status,
            "Trip Trigger: ${trigger.displayName()}")
    }

    /** LIVE tracking follows the route; OPTIMISED counts straight lines between waypoints unless Route Attributes give the distance. */
    private suspend fun tripAccuracy(scope: CoroutineScope, trigger: EnumVehicleTripTrigger, number: Int): LoggingDependency {
        // Awaited because the setting is read on Dispatchers.IO.
        val live = callTrackingAccuracyIsLive(scope).await()
        val text = if (live) "LIVE Tracking follows your route as you drive for the most accurate trip distance."
        else "OPTIMISED Tracking uses the distance of your Route Attributes, or straight lines between waypoints when there is none. Choose LIVE Tracking under Preferences & Settings for the most accurate trip distance."
        // LIVE gives Good and OPTIMISED gives Warning. The short status reads, for example,
        // "Tracking Accuracy: OPTIMISED".
        return LoggingDependency(EnumLoggingDependencyType.TripAccuracy, "Trip Tracking Accuracy", number,
            listOf(LoggingDependencyCustomItem(text = null, attributedText = SpannableStringBuilder(text), buttons = null)), trigger,
            if (live) EnumLoggingDependencyStatus.Good else EnumLoggingDependencyStatus.Warning,
            "Tracking Accuracy: ${if (live) "LIVE" else "OPTIMISED"}")
    }

    /**
     * Every problem item is Bad and carries exactly one button, with the plain text wrapped as
     * styled text in its single custom item.
     */
    private fun problem(type: EnumLoggingDependencyType, heading: String, number: Int, trigger: EnumVehicleTripTrigger, text: String, shortStatus: String, button: EnumLoggingDependencyButtonType): LoggingDependency =
        LoggingDependency(type, heading, number, listOf(LoggingDependencyCustomItem(null, SpannableStringBuilder(text), listOf(button))), trigger, EnumLoggingDependencyStatus.Bad, shortStatus)

    /** How many places are stored (0 when the count can't be read). */
    fun callCountPlaces(scope: CoroutineScope): Deferred<Int> =
        scope.async { za.co.elrebex.triplogbookandroid.data.entities.LocalPlace.countLocalPlacesAsync(database, this).await() ?: 0 }
}
