package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.GeoFenceLastTriggered
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType

/*
 * Geo-fence, connected-device and auto-logging error helpers under the names the background
 * trigger and bluetooth steps call them by.
 */

fun LocalGeoFenceTransitionStatus.Companion.updateTransitionAsync(
    geoFenceId: String, transition: ProjectConstants.EnumRegionTransition, db: ProjectDatabase, scope: CoroutineScope
): Deferred<Unit> = updateGeoFenceTransitionStatusAsync(geoFenceId, transition, db, scope)

fun LocalGeoFenceLastTriggered.Companion.updateLastTriggeredAsync(
    theFence: GeoFenceLastTriggered, db: ProjectDatabase, scope: CoroutineScope
): Deferred<Unit> = updateGeoFenceTriggeredForTransitionAsync(theFence, db, scope)

fun LocalGeoFencesTriggeredTempHoldBeforeProcess.Companion.insertAll(
    theFences: ArrayList<LocalGeoFencesTriggeredTempHoldBeforeProcess>, db: ProjectDatabase, scope: CoroutineScope
) = insertGeoFencesTriggeredTempHoldForProcessAsync(theFences, db, scope)

fun LocalVehicleConnectedDevice.Companion.isTriggerDeviceAsync(deviceIdentifier: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    shouldMonitorBluetoothDeviceForTriggers(deviceIdentifier, db, scope)

fun LocalVehicleConnectedDevice.Companion.getVehicleIdForAddress(address: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<String?> =
    getLocalVehicleConnectedDeviceVehicleIdLinkedToDeviceUniqueIdentifier(address, db, scope)

fun LocalVehicleConnectedDevice.Companion.getVehicleIdByBluetoothAddress(address: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<String?> =
    getLocalVehicleConnectedDeviceVehicleIdLinkedToDeviceUniqueIdentifier(address, db, scope)

fun LocalVehicleConnectedDevice.Companion.getConnectedDevice(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<LocalVehicleConnectedDevice?> =
    getLocalVehicleConnectedDeviceAsync(db, scope, vehicleId)

fun LocalAutoLoggingError.Companion.getWithType(type: EnumAutoLoggingErrorType, db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalAutoLoggingError?> =
    getLocalAutoLoggingErrorLastForType(type, db, scope)

fun LocalAutoLoggingError.Companion.insert(theError: AutoLoggingError, db: ProjectDatabase, scope: CoroutineScope): Job =
    insertAutoLoggingError(theError, db, scope)

fun LocalAutoLoggingError.Companion.deleteWithType(type: EnumAutoLoggingErrorType, db: ProjectDatabase, scope: CoroutineScope): Job =
    deleteLocalAutoLoggingErrorWithType(type, db, scope)

/** The fence of a place: fences are keyed by their place's id. */
fun LocalGeoFence.Companion.findByPlaceIdAsync(placeId: String, database: ProjectDatabase, scope: CoroutineScope): Deferred<app.model2.GeoFenceModel?> =
    getGeoFenceAsync(placeId, database, scope)

/**
 * After the fences changed, the system's registration is brought up to date with the latest
 * fences; the channel id and name label the registration log entries.
 */
fun LocalGeoFence.Companion.notifyGeoFencesChangedAsync(
    context: android.content.Context, channelId: String, channelName: String, database: ProjectDatabase, scope: CoroutineScope
): Deferred<Any?> = registerForGeoFenceMonitoringWithLatestGeoFenceDetailsIfAnyAsync(context, channelName, channelId, database, scope)

/** Geo-fence (place-trigger) monitoring serves automatic logging, so it is on while automatic logging is. */
fun LocalSetting.Companion.getBooleanSettingAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    loggingModeIsAsync(database, scope)

/**
 * A place's fence as the place-update step builds it: the fence's name is the place's
 * description, arrival and departure registration are the transition-detection and
 * location-sharing flags, and the last slot is the fence's distance from the user (0 when not yet
 * measured).
 */
fun geoFenceModelOf(
    geoFenceId: String, description: String, latitude: Double, longitude: Double, radius: Int,
    isTransitionDetectionEnabled: Boolean, isSharingLocationEnabled: Boolean, tripId: Long
): app.model2.GeoFenceModel =
    app.model2.GeoFenceModel(geoFenceId, description, latitude, longitude, radius, isTransitionDetectionEnabled, isSharingLocationEnabled, tripId)
