/*
 * Gives the geofence, registration, logging, beacon and constant calls the names their callers
 * use, mostly by handing each one on to an existing step with the same arguments. Some wrappers
 * add work: they run the step in async or launch on Dispatchers.IO (or Main for the application
 * flag), map places or stored fences to GeoFenceModel, or reshape a result. Fence registration and
 * unregistration return a Deferred<InsertTripResult> that the caller awaits. Two process-wide
 * volatile flags record whether the places-based or the latest-details registration is running.
 * The caller sets and clears them around the run.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import app.mapper.GeoFenceMapper
import app.model2.GeoFenceModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import results.InsertTripResult
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationFenceTransition
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/*
 * The geofence helpers under the names the companion, the registration steps in this package and
 * the repositories call them by. Each joins a name to the step that does the work.
 */

/** A fence as the companion's own registration parameters list it. */
class FenceParameters(val latitude: Double, val longitude: Double, val radiusInMeters: Long, val placeId: String)

/**
 * Bundles the fences of one registration request as a single value.
 */
class LibraryLocationFenceRegistrationParams(val fences: List<FenceParameters>)

/** Whether the significant-location updates are registered (kept on the application). */
internal var DraraRexAndroidApplication.isSettingsLoaded: Boolean
    get() = settingsLoaded
    set(value) { settingsLoaded = value }

/**
 * Both tags are fixed strings returned by getters, so the companion needs no stored field for
 * them.
 */
internal val LocalGeoFence.Companion.logTag get() = "LocalGeoFence"
internal val LocalGeoFence.Companion.WORKER_TAG get() = "Geo Fence & Location Triggers"

/** Shared slots: geofences and beacons together may not pass this many registrations. */
fun ProjectGeneralHelper.getNumberOfLocalGeoFencesToRegister() = 100L

/**
 * Hands the place query to LocalPlace unchanged, so the helper and LocalPlace return the same
 * places.
 */
fun ProjectGeneralHelper.getPlacesAsync(database: ProjectDatabase, scope: CoroutineScope) =
    LocalPlace.getPlacesAsync(database, scope)

/**
 * Each place becomes one fence with both transition flags on and the last slot 0, and the list
 * keeps the places' order. For example, three places in give three models out, each keyed by its
 * place id.
 */
fun ProjectGeneralHelper.placeToGeoFenceModelList(places: List<Place>): MutableList<GeoFenceModel> =
    places.map { GeoFenceModel(it.placeId, it.placeDescription, it.placeLatitude, it.placeLongitude, it.placeRadiusInMeters, true, true, 0L) }
        .toMutableList()

/**
 * toLong drops the fractional part of the library's distance, so 149.9 becomes 149; the result is
 * a whole number and is never rounded up.
 */
fun ProjectGeneralHelper.calculateDistanceBetweenPlaces(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Long =
    LibraryMapUtils.distanceBetween(latitude1, longitude1, latitude2, longitude2).toLong()

/**
 * Read-only aliases over Place's own fields.
 */
internal val Place.placesId: String get() = placeId
internal val Place.placesName: String get() = placeDescription
internal val Place.placesLatitude: Double get() = placeLatitude
internal val Place.placesLongitude: Double get() = placeLongitude

/**
 * A fence's id is its place's id, so a fence and its place share one key.
 */
internal val LocalGeoFence.id get() = geoFencePlaceId
internal val LocalGeoFence.latitude get() = geoFenceLatitude
internal val LocalGeoFence.longitude get() = geoFenceLongitude

/**
 * The receiving scope is passed on as the scope, so the check runs as part of the caller's
 * coroutine.
 */
internal suspend fun CoroutineScope.shouldLogGeoFenceTransitionBody(transition: EnumLibraryLocationFenceTransition, db: ProjectDatabase) =
    shouldLogGeoFenceTransitionAsync(transition, db, this)

/**
 * Each stored fence is turned into a GeoFenceModel by the mapper before registration, so the
 * registration step only sees models. An empty list reaches it as an empty list.
 */
internal suspend fun LocalGeoFence.Companion.startMonitoringRegionsBody(
    fences: List<LocalGeoFence>, database: ProjectDatabase, scope: CoroutineScope, tag: String, context: Context, component: String
): InsertTripResult = fences.map { GeoFenceMapper.instance.toGeoFenceModel(it) }
    .startMonitoringRegionsAsync(database, scope, context, tag, component)

/**
 * The withData flag is the receiver of the stop step and is passed unchanged.
 */
internal suspend fun LocalGeoFence.Companion.stopMonitoringRegionsBody(
    withData: Boolean, database: ProjectDatabase, scope: CoroutineScope, context: Context, component: String, tag: String
): InsertTripResult = withData.stopMonitoringRegionsAsync(database, scope, context, tag, component)

/**
 * The registered value becomes the receiver of the flag update; nothing is switched to another
 * thread here.
 */
internal fun LocalGeoFence.Companion.updateGeoFenceRegistrationApplicationFlagBody(context: Context, registered: Boolean) =
    registered.updateGeoFenceRegistrationApplicationFlag(context)

/**
 * Both class and method labels are passed through in the order received.
 */
internal suspend fun CoroutineScope.registerForGeoFenceMonitoringGetPlacesBody(
    context: Context, className: String, methodName: String, db: ProjectDatabase, scope: CoroutineScope
) = registerForGeoFenceMonitoringGetPlacesAsync(context, className, methodName, db, scope)

internal suspend fun CoroutineScope.registerForGeoFenceMonitoringWithLatestGeoFenceDetailsIfAnyBody(
    context: Context, className: String, methodName: String, db: ProjectDatabase, scope: CoroutineScope
) = registerForGeoFenceMonitoringWithLatestGeoFenceDetailsIfAnyAsync(context, className, methodName, db, scope)

/**
 * All three names write through logGeoFenceRegistration, so console, message and error output take
 * the same path.
 */
fun LocalGeoFence.Companion.logMessage(message: String) = logGeoFenceRegistration(message)
fun LocalGeoFence.Companion.logToConsole(message: String) = logGeoFenceRegistration(message)
fun LocalGeoFence.Companion.logError(message: String) = logGeoFenceRegistration(message)

/**
 * Writes a LocalLog row with both flags false and returns the insert's Job so the caller can join
 * it.
 */
fun LocalGeoFence.Companion.logMessage(component: String, heading: String, message: String, db: ProjectDatabase, scope: CoroutineScope): Job =
    LocalLog.insertLogItem(component, heading, message, false, false, db, scope)

fun LocalGeoFence.Companion.log(component: String, heading: String, message: String, db: ProjectDatabase, scope: CoroutineScope): Job =
    logMessage(component, heading, message, db, scope)

/**
 * Both delete calls remove every stored fence through the same step.
 */
fun LocalGeoFence.Companion.deleteGeoFences(db: ProjectDatabase, scope: CoroutineScope) = deleteLocalGeoFencesAll(db, scope)

fun LocalGeoFence.Companion.deleteAllLocalGeoFencesAsync(database: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalGeoFencesAll(database, scope)

/**
 * Add goes through the insert step; update and delete each launch their own IO job that the caller
 * may join.
 */
fun LocalGeoFence.Companion.addLocalGeoFenceAsync(localGeoFence: GeoFenceModel, database: ProjectDatabase, scope: CoroutineScope) =
    insertLocalGeoFenceAsync(localGeoFence, database, scope)

fun LocalGeoFence.Companion.updateLocalGeoFenceAsync(localGeoFence: GeoFenceModel, database: ProjectDatabase, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.IO) { localGeoFence.updateLocalGeoFence(database) }

fun LocalGeoFence.Companion.deleteLocalGeoFenceAsync(localGeoGenceId: String, database: ProjectDatabase, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.IO) { database.localGeoFenceDao().deleteById(localGeoGenceId) }

/**
 * The count of stored fences; the fence slots are shared with beacons up to
 * getNumberOfLocalGeoFencesToRegister.
 */
fun LocalGeoFence.Companion.getFenceCountAsync(db: ProjectDatabase, scope: CoroutineScope) = countLocalGeoFencesAsync(db, scope)

/**
 * Runs the transition check on IO and returns its Boolean as a Deferred.
 */
fun LocalGeoFence.Companion.shouldLogTransition(transition: EnumLibraryLocationFenceTransition, db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    scope.async(Dispatchers.IO) { this.shouldLogGeoFenceTransitionAsync(transition, db, scope) }

/**
 * Rebuilds the stored fences for one changed place.
 */
fun LocalGeoFence.Companion.updateGeoFencesForPlace(context: Context, place: Place, db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalGeoFenceAfterPlaceUpdateAsync(context, place, db, scope)

/** The fences follow the places: one fence per place, keyed by the place's id. */
fun LocalGeoFence.Companion.updateGeoFencesFromPlacesAsync(places: List<LocalPlace>, db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalGeoFencesAsync(places.map { GeoFenceMapper.instance.toPlaceModel(it) }, db, scope)

/**
 * Refresh and last-location both run the distance update. Its Deferred yields the user's last
 * LatLng, so one call refreshes the distances and returns the location.
 */
fun LocalGeoFence.Companion.refreshGeoFencesAsync(db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalGeoFenceDistancesBasedOnUsersLastLocationAsync(db, scope)

fun LocalGeoFence.Companion.getLastUserLocationAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LatLng?> =
    updateLocalGeoFenceDistancesBasedOnUsersLastLocationAsync(db, scope)

/**
 * The Boolean half is passed through as is. The list half is copied into a new mutable list, and a
 * null list stays null.
 */
fun LocalGeoFence.Companion.getLatestGeoFenceDetailsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Pair<Boolean, MutableList<GeoFenceModel>?>> =
    scope.async(Dispatchers.IO) {
        val details = getLocalGeoFencesToRegisterBasedOnUserLastLocationAndAvailablePositionsAsyncBody(db, scope)
        Pair(details.first, details.second?.toMutableList())
    }

/** Registers these fences with the location services, replacing what was registered before. */
fun LocalGeoFence.Companion.registerGeoFencesAsync(
    context: Context, fences: List<GeoFenceModel>, tag: String, component: String, db: ProjectDatabase, scope: CoroutineScope
): Deferred<InsertTripResult> = scope.async(Dispatchers.IO) { fences.startMonitoringRegionsAsync(db, scope, context, tag, component) }

/** Registers the nearest stored fences, as many as the free slots allow. */
fun LocalGeoFence.Companion.registerGeoFencesAsync(context: Context, tag: String, component: String, db: ProjectDatabase, scope: CoroutineScope) =
    registerLatestGeoFencesAsync(context, tag, component, db, scope)

/**
 * Same as the registerGeoFencesAsync overload without fences: both register the nearest stored
 * fences.
 */
fun LocalGeoFence.Companion.registerFencesAsync(context: Context, tag: String, component: String, db: ProjectDatabase, scope: CoroutineScope) =
    registerLatestGeoFencesAsync(context, tag, component, db, scope)

/**
 * Wraps the latest-details registration in an IO async, so the caller gets a Deferred instead of
 * suspending.
 */
fun LocalGeoFence.Companion.registerLatestGeoFencesAsync(
    context: Context, tag: String, component: String, db: ProjectDatabase, scope: CoroutineScope
): Deferred<InsertTripResult> = scope.async(Dispatchers.IO) {
    this.registerForGeoFenceMonitoringWithLatestGeoFenceDetailsIfAnyAsync(context, component, tag, db, scope)
}

/**
 * Registration built from the stored places, run in an IO async.
 */
fun LocalGeoFence.Companion.getPlacesForGeoFenceMonitoringAsync(
    context: Context, calledFromClass: String, tagLoggingComponent: String, database: ProjectDatabase, scope: CoroutineScope
): Deferred<InsertTripResult> = scope.async(Dispatchers.IO) {
    this.registerForGeoFenceMonitoringGetPlacesAsync(context, tagLoggingComponent, calledFromClass, database, scope)
}

/**
 * Runs the places-based registration rather than a separate removal.
 */
fun LocalGeoFence.Companion.cleanAllGeoFences(context: Context, tag: String, component: String, db: ProjectDatabase, scope: CoroutineScope) =
    getPlacesForGeoFenceMonitoringAsync(context, tag, component, db, scope)

/**
 * Stops the registered fences in an IO async. The withData value is handed to the stop step as its
 * receiver.
 */
fun LocalGeoFence.Companion.removeGeoFenceRegistrationsAsync(
    context: Context, tag: String, component: String, withData: Boolean, db: ProjectDatabase, scope: CoroutineScope
): Deferred<InsertTripResult> = scope.async(Dispatchers.IO) { withData.stopMonitoringRegionsAsync(db, scope, context, tag, component) }

/**
 * The isForce value reaches the stop step as withData.
 */
fun LocalGeoFence.Companion.unregisterGeoFenceMonitoringAsync(
    context: Context, calledFromClass: String, tagLoggingComponent: String, isForce: Boolean, database: ProjectDatabase, scope: CoroutineScope
) = removeGeoFenceRegistrationsAsync(context, calledFromClass, tagLoggingComponent, isForce, database, scope)

/**
 * Sets the application's registration flag on the main dispatcher and returns the launch's Job.
 */
fun LocalGeoFence.Companion.updateRegistrationStatusAsync(registered: Boolean, scope: CoroutineScope, context: Context): Job =
    scope.launch(Dispatchers.Main) { registered.updateGeoFenceRegistrationApplicationFlag(context) }

/**
 * Process-wide flags, one per registration path. Any caller in the process sees the same value,
 * and nothing clears them on its own.
 */
@Volatile private var getPlacesRegistrationRunning = false
@Volatile private var latestDetailsRegistrationRunning = false

/**
 * Getters and setters for the two running flags.
 */
fun LocalGeoFence.Companion.isGetPlacesRegistrationRunning(context: Context) = getPlacesRegistrationRunning
fun LocalGeoFence.Companion.setGetPlacesRegistrationRunning(running: Boolean, context: Context) { getPlacesRegistrationRunning = running }
fun LocalGeoFence.Companion.isLatestDetailsRegistrationRunning(context: Context) = latestDetailsRegistrationRunning
fun LocalGeoFence.Companion.setLatestDetailsRegistrationRunning(running: Boolean, context: Context) { latestDetailsRegistrationRunning = running }

/**
 * Marks the last registration as having succeeded.
 */
fun LocalGeoFenceRegistration.Companion.markRegistered(db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalGeoFenceRegistrationRegistrationSucceededAsync(db, scope)

/**
 * Forces a new registration, so every fence is registered again at the next check.
 */
fun LocalGeoFenceRegistration.Companion.markNotRegistered(db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalGeoFenceRegistrationForceNewAsync(db, scope)

/**
 * Reads the stored registration record.
 */
fun LocalGeoFenceRegistration.Companion.getLatestRegistrationAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalGeoFenceRegistrationAsync(db, scope)

/**
 * Works out the registration's distance threshold from this location and these fences.
 */
fun LocalGeoFenceRegistration.Companion.getDistanceThresholdAsync(location: LatLng, fences: List<GeoFenceModel>, db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalGeoFenceRegistrationDistanceThresholdAsync(location, fences, db, scope)

/**
 * Records a successful registration through the same step as markRegistered.
 */
fun LocalGeoFenceLastTriggered.Companion.updateLastRegistrationAsync(db: ProjectDatabase, scope: CoroutineScope) =
    LocalGeoFenceRegistration.updateLocalGeoFenceRegistrationRegistrationSucceededAsync(db, scope)

/**
 * Removes every stored transition status.
 */
fun LocalGeoFenceTransitionStatus.Companion.deleteAllTransitions(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalGeoFenceTransitionStatusesAll(db, scope)

/**
 * Beacons take from the same slot count as fences.
 */
fun LocalBeacon.Companion.getBeaconCountAsync(db: ProjectDatabase, scope: CoroutineScope) = countLocalBeaconsAsync(db, scope)

/**
 * Both names read one app constant through the same step.
 */
fun LocalConstant.Companion.getConstantAsync(whichOne: za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAppConstants, db: ProjectDatabase, scope: CoroutineScope) =
    getAppConstantValueAsync(whichOne, db, scope)

fun LocalConstant.Companion.getValueAsync(whichOne: za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAppConstants, db: ProjectDatabase, scope: CoroutineScope) =
    getAppConstantValueAsync(whichOne, db, scope)

/**
 * The last logged location, as a LatLng.
 */
fun LocalLastLocationLog.Companion.getLatestLocationAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalLastLocationLoggedLatLngAsync(db, scope)

/**
 * Writes one LocalLog entry and returns the insert's Job.
 */
fun LocalLog.Companion.saveLogAsync(component: String, heading: String, info: String, logEvent: Boolean, forceLog: Boolean, database: ProjectDatabase, scope: CoroutineScope) =
    insertLogItem(component, heading, info, logEvent, forceLog, database, scope)

/**
 * The two flags reach insertLogItem's logEvent and forceLog slots in the order given.
 */
fun LocalLog.Companion.addLog(
    logTag: String, logHeading: String, logData: String, isQueued: Boolean, uploadToServer: Boolean, database: ProjectDatabase, scope: CoroutineScope
) = insertLogItem(logTag, logHeading, logData, isQueued, uploadToServer, database, scope)

/**
 * Takes the heading first but passes the component first, so both end up in insertLogItem's own
 * order.
 */
fun LocalLog.Companion.insertLogAsync(
    heading: String, component: String, info: String, logEvent: Boolean, forceLog: Boolean, database: ProjectDatabase, scope: CoroutineScope
) = insertLogItem(component, heading, info, logEvent, forceLog, database, scope)

/* The registration repository's argument names. */

fun LocalGeoFenceTransitionStatus.Companion.deleteLocalGeoFenceTransitionStatusAllAsync(database: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalGeoFenceTransitionStatusesAll(database, scope)

/** Every fence is registered again at the next check. */
fun LocalGeoFenceRegistration.Companion.reRegisterAllAsync(database: ProjectDatabase, scope: CoroutineScope) =
    updateLocalGeoFenceRegistrationForceNewAsync(database, scope)

/**
 * Runs the step in async with no dispatcher given, so it uses the scope's own context and the
 * caller awaits the InsertTripResult.
 */
fun LocalMotionActivity.Companion.requestActivityTransitionUpdatesAsync(
    context: Context, calledFromClass: String, tagLoggingComponent: String, database: ProjectDatabase, scope: CoroutineScope
): Deferred<InsertTripResult> = scope.async { requestActivityTransitionUpdatesAsync(context, tagLoggingComponent, calledFromClass, database, scope) }

/**
 * Same shape as the request above, for removing the activity-transition updates.
 */
fun LocalMotionActivity.Companion.removeActivityTransitionUpdatesAsync(
    context: Context, calledFromClass: String, tagLoggingComponent: String, database: ProjectDatabase, scope: CoroutineScope
): Deferred<InsertTripResult> = scope.async { removeActivityTransitionUpdatesAsync(context, tagLoggingComponent, calledFromClass, database, scope) }

/**
 * Forwards the major-location registration with the arguments in the order received.
 */
fun LocalLastLocationLog.Companion.registerForMajorLocationUpdatesAsync(
    context: Context, calledFromClass: String, tagLoggingComponent: String, database: ProjectDatabase, scope: CoroutineScope
) = registerForMajorLocationUpdatesAsync(context, calledFromClass, tagLoggingComponent, database, scope)

/**
 * Forwards the unregistration with the arguments in the order received.
 */
fun LocalLastLocationLog.Companion.unregisterForMajorLocationUpdatesAsync(
    context: Context, calledFromClass: String, tagLoggingComponent: String, database: ProjectDatabase, scope: CoroutineScope
) = unregisterForMajorLocationUpdatesAsync(context, calledFromClass, tagLoggingComponent, database, scope)
