/*
 * Gathers local data for a cloud sync: it turns logged events into an upload payload, deletes
 * events by a UTC cutoff, builds user setup values and record counts as JSON arrays of key/value
 * maps, and records new events. Each builder reads DataApi.getAuthInfo() and branches on consent
 * for usage data; missing auth info counts as consent. Without consent, placeholder values replace
 * stored settings and counts. Most work runs in a caller-supplied CoroutineScope and comes back as
 * a Deferred or Job. logDEED and the migration launch in a `scope` the class does not declare
 * itself.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.logging.BaseDatabaseLogger
import app.model2.DeedsToUpload
import app.model2.KeyValuePairInt
import app.model2.KeyValuePairString
import app.model2.UserSetupForCloudUpdate
import app.data.ElreBexPreferences
import app.resources.AndroidUiHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalDVI
import za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.data.entities.prepareEventsForUpload
import za.co.elrebex.triplogbookandroid.data.entities.migrateToSingleAutoLoggingModeAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertEvent
import za.co.elrebex.triplogbookandroid.data.entities.getVehicleCountAsync
import za.co.elrebex.triplogbookandroid.data.entities.getTripReasonCountAsync
import za.co.elrebex.triplogbookandroid.data.entities.getRouteAttributesCountAsync
import za.co.elrebex.triplogbookandroid.data.entities.getPlaceCountAsync
import za.co.elrebex.triplogbookandroid.data.entities.getEventsForUpload
import za.co.elrebex.triplogbookandroid.data.entities.getDVIAsync
import za.co.elrebex.triplogbookandroid.data.entities.deleteEvents
import za.co.elrebex.triplogbookandroid.data.entities.checkSingleAutoLoggingModeAsync

/**
 * Gets logEntry and getTag from BaseDatabaseLogger, which receives the same database and context
 * that are kept below for this class's own methods.
 */
class RepositoryAPI(

    database: ProjectDatabase,
    context: Context

) : BaseDatabaseLogger(database, context) {

    private val database = database
    private val context = context
    /**
     * Returned by getTag, so log entries and describeCaller are tagged "RepositoryAPI".
     */
    private var simpleName = RepositoryAPI::class.java.simpleName


    override fun getTag() = simpleName


    /**
     * Returns DeedsToUpload(null, null) when there is no user id or no events. Otherwise the
     * payload is {"userId": ..., "theDEEDS": [ {eventDateTimeUTCLong, eventType, eventInfo}, ...
     * ]} plus a list of event ids. For example, three events give three deed objects and three
     * ids, with index i in one matching index i in the other.
     */
    fun getDeedsToUpload(forLoggedEventDateTime: Long, scope: CoroutineScope): Deferred<DeedsToUpload> {

        return scope.async {

            val userAuthInfo = DataApi.getAuthInfo()
            // Leaving here means no events are prepared or read while no user id is known.
            val userId = userAuthInfo?.userId ?: return@async DeedsToUpload(null, null)

            // join makes the preparation finish before the read below, so the read sees the
            // prepared rows.
            LocalLogEvent.prepareEventsForUpload(forLoggedEventDateTime, database, this).join()

            val events = LocalLogEvent.getEventsForUpload(forLoggedEventDateTime, database, this).await()

            if (events != null && events.isNotEmpty()) {

                val objTheData = JsonObject()
                val deedsArray = JsonArray()
                val arrEventIds = ArrayList<String>()

                for (event in events) {

                    val deed = JsonObject()
                    deed.addProperty("eventDateTimeUTCLong", event.eventDateTimeUTCLong)
                    deed.addProperty("eventType", event.eventType)
                    deed.addProperty("eventInfo", event.eventInfo)

                    deedsArray.add(deed)
                    // Ids are added in the same loop as the deeds, which keeps both lists in the
                    // same order.
                    arrEventIds.add(event.eventId)

                }

                objTheData.addProperty("userId", userId)
                objTheData.add("theDEEDS", deedsArray)

                return@async DeedsToUpload(objTheData, arrEventIds)

            }

            return@async DeedsToUpload(null, null)

        }
    }


    fun deleteUploadedDeeds(deedsUpToWhichUtc: Long, allOfThem: Boolean, scope: CoroutineScope): Job {

        // Any exception from the deletion is caught and written with logEntry, so the returned Job
        // completes normally and the caller cannot tell from it whether rows were removed.
        return scope.launch {

            try {

                LocalLogEvent.deleteEvents(deedsUpToWhichUtc, allOfThem, database, this).join()

            } catch (ex: Exception) {

                logEntry(
                    "Local Data",
                    "RepositoryAPI:deleteUploadedDeeds",
                    ex.localizedMessage ?: ex.toString(),
                    false,
                    false
                )

            }

        }

    }


    /**
     * Only wraps LocalDVI.getDVIAsync; the value may be null, and it is passed on unchanged as the
     * device id of UserSetupForCloudUpdate.
     */
    fun getLocalDVIAsync(scope: CoroutineScope): Deferred<String?> = scope.async {

        return@async LocalDVI.getDVIAsync(database, scope).await()

    }


    /**
     * gets userSetup on the IO dispatcher
     */
    fun getUserSetupForUpdateToCloudAsync(scope: CoroutineScope): Deferred<UserSetupForCloudUpdate> {

        // The settings, device and vehicle DAO reads in the consent branch are called directly
        // inside this block, which runs on Dispatchers.IO.
        return scope.async(Dispatchers.IO) {

            val deviceId = getLocalDVIAsync(scope).await()

            val appVersion = ProjectGeneralHelper.getAppVersion(context.applicationContext)

            // Country falls back from the three-letter ISO code to the locale's own country code
            // to "UNKNOWN". A locale with no region gives empty strings for both codes, so
            // "UNKNOWN" is sent.
            var country = context.applicationContext.resources.configuration.locales[0].isO3Country
            if (country == "") country = context.applicationContext.resources.configuration.locales[0].country
            if (country == "") country = "UNKNOWN"

            val devicePlatform = DeviceHelper.devicePlatform(context.applicationContext)
            val deviceName = DeviceHelper.deviceModelName()
            val canTriggerViaIba = ElreBexPreferences.instance.getCanUsePlaceTrigger(context.applicationContext)
            // cUPT is only added when canTriggerViaIba is true, so whenever it is present its
            // value is "true".
            val canTriggerViaIbaTist = if (canTriggerViaIba != null && canTriggerViaIba == true) "true" else "false"

            val userAuthInfo = DataApi.getAuthInfo()

            val canLogEvents = userAuthInfo?.hasConsentForUsageData ?: true

            // Without consent the stored settings are not read: LM, FU, TM and SND are sent as
            // "NOCONSENT" and DU as "NOCS". App version, country and device values are still sent,
            // and vSetup is never added.
            if (!canLogEvents) {

                val userSetupValues = JsonArray()

                userSetupValues.add(KeyValuePairString("LM", "NOCONSENT").toMap())
                userSetupValues.add(KeyValuePairString("DU", "NOCS").toMap())
                userSetupValues.add(KeyValuePairString("FU", "NOCONSENT").toMap())
                userSetupValues.add(KeyValuePairString("TM", "NOCONSENT").toMap())
                userSetupValues.add(KeyValuePairString("SND", "NOCONSENT").toMap())
                userSetupValues.add(KeyValuePairString("cAV", appVersion).toMap())
                userSetupValues.add(KeyValuePairString("CNTRY", country).toMap())
                userSetupValues.add(KeyValuePairString("DPLT", devicePlatform).toMap())
                userSetupValues.add(KeyValuePairString("DNM", deviceName).toMap())

                if (canTriggerViaIba == true) userSetupValues.add(KeyValuePairString("cUPT", canTriggerViaIbaTist).toMap())

                return@async UserSetupForCloudUpdate(deviceId, userSetupValues)

            } else {

                val settingAutoMode = database.settingDao().getSetting("settingsKeyAutomaticLoggingMode")?.settingValue
                // Stored value null gives "UNKNOWN", "Auto" gives "Auto", and any other stored
                // value gives "Auto Suspended".
                val autoLoggingMode = if (settingAutoMode == null) "UNKNOWN" else if (settingAutoMode == "Auto") "Auto" else "Auto Suspended"
                // Missing settings fall back to "UNKNOWN", except the distance unit, which falls
                // back to "UNKN".
                val distanceUnit = database.settingDao().getSetting("settingsKeyDistanceMeasuringMetric")?.settingValue ?: "UNKN"
                val fuelUnit = database.settingDao().getSetting("settingsKeyFuelUnit")?.settingValue ?: "UNKNOWN"
                val usiIa = database.settingDao().getSetting("settingsKeyUseLiveTracking")?.settingValue ?: "UNKNOWN"
                val notificationSound = database.settingDao().getSetting("settingsKeyAutoLoggingNotificationSound")?.settingValue ?: "UNKNOWN"

                val deviceList = database.vehicleConnectedDeviceDao().getAllDevices()
                val vehicles = database.vehicleDao().getAllVehicles()

                // Vehicles are joined with "|" and their fields with "~". For example, two
                // vehicles where only the second has a Bluetooth device give
                // "VN:1~VT:<trigger>|VN:2~VT:<trigger>~HBT:true". It stays null when there are no
                // vehicles.
                var vehicleSetup: String? = null

                if (!vehicles.isNullOrEmpty()) {

                    val objVehicleSetup = StringBuilder()

                    vehicles.forEachIndexed { index, vehicle ->

                        if (index != 0) objVehicleSetup.append("|")

                        // VN is the 1-based position of the vehicle in the DAO result, not its id.
                        objVehicleSetup.append("VN:${index + 1}")

                        objVehicleSetup.append("~")

                        objVehicleSetup.append("VT:${vehicle.tripTrigger}")

                        // Only the first device linked to the vehicle is checked, so HBT is left
                        // out when that device is not Bluetooth, even if a later one is.
                        val connectedDevice = deviceList.firstOrNull { it.vehicleId == vehicle.vehicleId }

                        if (connectedDevice?.deviceTypeId == ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth.typeId) {

                            objVehicleSetup.append("~")

                            objVehicleSetup.append("HBT:true")

                        }

                    }

                    vehicleSetup = objVehicleSetup.toString()

                }

                val userSetupValues = JsonArray()

                userSetupValues.add(KeyValuePairString("LM", autoLoggingMode).toMap())
                userSetupValues.add(KeyValuePairString("DU", distanceUnit).toMap())
                userSetupValues.add(KeyValuePairString("FU", fuelUnit).toMap())
                userSetupValues.add(KeyValuePairString("TM", usiIa).toMap())
                userSetupValues.add(KeyValuePairString("SND", notificationSound).toMap())
                userSetupValues.add(KeyValuePairString("cAV", appVersion).toMap())
                userSetupValues.add(KeyValuePairString("CNTRY", country).toMap())
                userSetupValues.add(KeyValuePairString("DPLT", devicePlatform).toMap())
                userSetupValues.add(KeyValuePairString("DNM", deviceName).toMap())
                // vSetup is left out entirely when there are no vehicles.
                if (vehicleSetup != null) userSetupValues.add(KeyValuePairString("vSetup", vehicleSetup).toMap())

                if (canTriggerViaIba == true) userSetupValues.add(KeyValuePairString("cUPT", canTriggerViaIbaTist).toMap())

                return@async UserSetupForCloudUpdate(deviceId, userSetupValues)

            }

        }
    }


    /**
     * gets user counts and resets the count of new trips since the last sync
     */
    fun getUserCountsAsync(scope: CoroutineScope): Deferred<JsonArray?> = scope.async {

        // The new-trips counter is read and then cleared before the consent branch, so it resets
        // whether or not consent is given. The returned array carries the value read before the
        // reset, and the next call counts only trips logged after this one.
        val userAuthInfo = DataApi.getAuthInfo()

        val canLogEvents = userAuthInfo?.hasConsentForUsageData ?: true

        val preferences = ElreBexPreferences.instance

        val numNewTripsSinceLastSync = preferences.getNewTripsLogged(context.applicationContext)

        preferences.resetNewTripsLogged(context.applicationContext)

        if (!canLogEvents) {

            val userCounts = JsonArray()

            // Without consent each stored count is sent as -1. numNewTripsLogged still carries the
            // real value read above.
            userCounts.add(KeyValuePairInt("numTrips", -1).toMap())
            userCounts.add(KeyValuePairInt("numVehicles", -1).toMap())
            userCounts.add(KeyValuePairInt("numPlaces", -1).toMap())
            userCounts.add(KeyValuePairInt("numRouteAttributes", -1).toMap())
            userCounts.add(KeyValuePairInt("numTripReasons", -1).toMap())
            userCounts.add(KeyValuePairInt("numNewTripsLogged", numNewTripsSinceLastSync).toMap())

            return@async userCounts

        } else {

            // Each count is awaited before the next one starts, so the queries run one after
            // another.
            val numTrips = LocalDraraRex.getTripCountAsync(database, scope).await()
            val numVehicles = LocalVehicle.getVehicleCountAsync(database, scope).await()
            val numPlaces = LocalPlace.getPlaceCountAsync(database, scope).await()
            val numRouteAttributes = LocalRouteAttributes.getRouteAttributesCountAsync(database, scope).await()
            val numTripReasons = LocalTripReason.getTripReasonCountAsync(database, scope).await()

            val userCounts = JsonArray()

            userCounts.add(KeyValuePairInt("numTrips", numTrips).toMap())
            userCounts.add(KeyValuePairInt("numVehicles", numVehicles).toMap())
            userCounts.add(KeyValuePairInt("numPlaces", numPlaces).toMap())
            userCounts.add(KeyValuePairInt("numRouteAttributes", numRouteAttributes).toMap())
            userCounts.add(KeyValuePairInt("numTripReasons", numTripReasons).toMap())
            userCounts.add(KeyValuePairInt("numNewTripsLogged", numNewTripsSinceLastSync).toMap())

            return@async userCounts

        }

    }


    /**
     * Checks run in order: entitlement and debug gating, then consent, then a fire-and-forget
     * insert. When logIfNotEntitled is true, the first gate is skipped.
     */
    fun logDEED(theType: ProjectConstants.EnumDEED, theInfo: String,

                logIfNotEntitled: Boolean = false,

                onlyContinueIfEventsAreBeingLoggedInDebugMode: Boolean = false) {

        val userAuthInfo = DataApi.getAuthInfo()

        // With no auth info the user counts as not entitled, but an entitlement with no expiry
        // date never counts as expired.
        val isEntitled = userAuthInfo?.isEntitled ?: false
        val showTestDeeds = userAuthInfo?.isEventsInDebugMode ?: false

        val entitlementExpiredDate = userAuthInfo?.entitledExpiryDateUtc

        // expired more than 30 days ago
        val entitlementExpired: Boolean = !isEntitled && entitlementExpiredDate != null
                && entitlementExpiredDate < DeviceHelper.utcNowMillis()
                && (DeviceHelper.daysBetween(
                DeviceHelper.utcDateFromMillis(entitlementExpiredDate),
                DeviceHelper.nowUtcDate()) > 30)

        // Example: a user who is not entitled and whose entitlement expired 40 days ago is
        // blocked, while one that expired 10 days ago is not. The debug-only flag blocks the event
        // whenever events are not in debug mode.
        if (((onlyContinueIfEventsAreBeingLoggedInDebugMode && !showTestDeeds) || entitlementExpired) && !logIfNotEntitled)  return

        val canLogEvents = userAuthInfo?.hasConsentForUsageData ?: true

        if (!canLogEvents) {

            return

        } else {

            // The insert is launched and not awaited, so this method returns before the event is
            // written.
            scope.launch {

                LocalLogEvent.insertEvent(database, this, theType.eventType, theInfo)

            }

        }

    }


    /**
     * This is code that migrates existing log modes to the new single auto state.
     */
    fun migrateUserToSingleAutoLoggingModeIfNecessary() {

        // The database check and the preference are read first. The migration runs when the check
        // returns true or the preference is false, and is skipped only when the check returns
        // false and the preference is true.
        scope.launch {

            try {

                val hasMigrated = LocalSetting.checkSingleAutoLoggingModeAsync(database, this).await()

                val interimLogStateWristless = ElreBexPreferences.instance.isUserMigratedToSingleAutoLoggingMode(context.applicationContext)

                if (hasMigrated || !interimLogStateWristless) {

                    LocalSetting.migrateToSingleAutoLoggingModeAsync(context, database, this).await()

                }

            } catch (ex: Exception) {

                // Failures go both to Crashlytics and to the local log through logEntry, and
                // nothing is rethrown to the caller.
                FirebaseCrashlytics.getInstance().recordException(ex)

                val whereHappened = AndroidUiHelper.describeCaller(getTag(), "migrateUserToSingleAutoLoggingModeIfNecessary")

                logEntry("Local Data", whereHappened, "Migrate logging mode failed with error: ${ex.localizedMessage}",
                    false, false)

            }

        }

    }

}
