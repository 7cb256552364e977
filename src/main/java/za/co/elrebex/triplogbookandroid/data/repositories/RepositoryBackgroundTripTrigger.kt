/*
 * Wraps the trip-logging database in blocking calls for code that reacts to geofence, Bluetooth
 * and location triggers. Nearly every data method runs its work inside runBlocking and returns
 * only after the async job or suspend helper has finished; updateTripInProgressVehicleId is the
 * exception, since it launches its work and returns at once. Reads go either to entity companions
 * such as LocalPlace and LocalVehicle or to package-level helpers that are handed this repository,
 * and mapper or transformer objects turn the results into models. The db, the context and the
 * shared scope are used by every call. Calls made straight to entity companions are wrapped in
 * try/catch and logged with logDbError, so callers get null, false or the starting value instead
 * of an exception.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.location.Location
import app.logging.BaseDatabaseLogger
import app.mapper.TripInProgressRouteMapper
import app.mapper.VehicleConnectedDeviceMapper
import app.mapper.VehicleTriggeredInMapper
import app.model2.GeoFenceLastTriggered
import app.model2.GeoFenceModel
import app.model2.TripInProgress
import app.model2.VehicleBasicInfo
import app.model2.VehicleLastTriggered
import app.model2.WalkthroughBluetoothBroadcastInfo
import app.device.DeviceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleTriggeredIn
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.repositories.shouldMonitorBluetoothDeviceForTriggers as shouldMonitorBluetoothDeviceForTriggersHelper
import za.co.elrebex.triplogbookandroid.data.repositories.shouldMonitorForPlaceTriggers as shouldMonitorForPlaceTriggersHelper
import za.co.elrebex.triplogbookandroid.data.repositories.updateGeoFenceTransitionStatus as updateGeoFenceTransitionStatusHelper
import za.co.elrebex.triplogbookandroid.data.repositories.updateGeoFenceTriggeredForTransition as updateGeoFenceTriggeredForTransitionHelper
import za.co.elrebex.triplogbookandroid.data.entities.updateLastSelectedVehicleAsync
import za.co.elrebex.triplogbookandroid.data.entities.toVehicleModelAsync
import za.co.elrebex.triplogbookandroid.data.entities.toModel
import za.co.elrebex.triplogbookandroid.data.entities.insertTripPossibleFromAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertTripInProgressRouteAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertTripInProgressPolylinesAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertLocalVehicleTriggeredInAsync
import za.co.elrebex.triplogbookandroid.data.entities.hasVehicleWithPlacesTriggerAsync
import za.co.elrebex.triplogbookandroid.data.entities.getVehicleIdForDeviceIdentifierAsync
import za.co.elrebex.triplogbookandroid.data.entities.getVehicleDefaultForPlacesLoggingAsync
import za.co.elrebex.triplogbookandroid.data.entities.getLastTriggeredInAsync
import za.co.elrebex.triplogbookandroid.data.entities.deleteLessThanEqualTo
import za.co.elrebex.triplogbookandroid.data.entities.deleteAllAsync
import za.co.elrebex.triplogbookandroid.data.entities.getLocalPlacesAsync

/**
 * The same db and context are passed up to BaseDatabaseLogger. scope and logDbError are used
 * throughout this class without being declared in it.
 */
class RepositoryBackgroundTripTrigger(private val db: ProjectDatabase, private val context: Context):
        BaseDatabaseLogger(db, context) {
    /**
     * getDatabase is public. database() and coroutineScope() are internal, so package-level
     * helpers in this module can reach the same db and scope this class uses.
     */
    fun getDatabase() = db

    internal fun database() = db

    internal fun coroutineScope() = scope

    /**
     * getTag returns this simple class name, so log entries from this repository carry it.
     */
    private var logTag = RepositoryBackgroundTripTrigger::class.java.simpleName

    override fun getTag(): String
        = logTag

    /**
     * The 0 is only a starting value, because the helper's return replaces it. There is no
     * try/catch here, unlike the direct entity calls, so anything the helper throws reaches the
     * caller.
     */
    fun countNumberOfExistingTripInProgressWaypointEntries() :Int {
        var theResult = 0
        runBlocking {
            theResult = getNumberOfExistingTripInProgressWaypointEntries(this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * theTimestamp is passed to the helper unchanged, and runBlocking keeps the caller waiting
     * until the helper returns.
     */
    fun deleteGeoFencesTriggeredTempHoldProcessUpdateWithTimestamp(theTimestamp: Long) {
        runBlocking {
            deleteGeoFencesTriggeredTempHoldProcessUpdateWithDateOrOlder(theTimestamp, this@RepositoryBackgroundTripTrigger)
        }
    }

    /**
     * theClearWaypointsAsWell is passed through unchanged. join waits for the job launched on
     * scope, so when this returns the delete has either finished or its exception has been logged.
     */
    fun deleteTripInProgressAll(theClearWaypointsAsWell:Boolean) {
        runBlocking {
            try {
                LocalTripInProgress.deleteLocalTripInProgressAll(context.applicationContext, db, scope, theClearWaypointsAsWell).join()
            } catch (ex: java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    /**
     * The delete job is joined, so any read made after this returns sees the rows already removed.
     */
    fun deleteTripInProgressLiveTrackLessThanEqualTo(theUTCTime: Long) {
        runBlocking {
            try {
                LocalTripInProgressLiveTrack.deleteLessThanEqualTo(db, scope, theUTCTime).join()
            } catch (ex: java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun deleteVehicleLastTriggeredIN() {
        runBlocking {
            try {
                // The returned job is joined here, as in updateLocalVehicleTriggeredIN, so the
                // rows are deleted before this returns.
                LocalVehicleTriggeredIn.deleteAllAsync(db, scope).join()
            } catch (ex : java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    /**
     * false is only a starting value; the helper's answer replaces it.
     */
    fun doWeHaveATripInProgress() :Boolean {
        var theHaveTripInProgress = false
        runBlocking {
            theHaveTripInProgress = DoWeHaveATripInProgress(this@RepositoryBackgroundTripTrigger)
        }
        return theHaveTripInProgress
    }

    /**
     * As in the other helper-backed getters, the initial null is overwritten by whatever the
     * helper returns, so it only fixes the type.
     */
    fun getAutoLoggingErrorLastNotified(): Long? {
        var theResult: Long? = null
        runBlocking {
            theResult = getAutoLoggingErrorLastNotifiedUTC(this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * theType is forwarded as is, and the helper's result, which may be null, is returned
     * unchanged.
     */
    fun getAutoLoggingErrorTypeLastInserted(theType: ProjectConstants.EnumAutoLoggingErrorType): Long? {
        var theResult: Long? = null
        runBlocking {
            theResult = getAutoLoggingErrorTypeLastInsterUTC(theType, this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * The helper gets this repository together with theFenceId, and its result is returned without
     * further mapping.
     */
    fun getGeoFence(theFenceId: String) : GeoFenceModel? {
        var theGeoFence: GeoFenceModel? = null

        runBlocking {
            theGeoFence = getGeoFenceFilteredNullOrIsDeleted(theFenceId, this@RepositoryBackgroundTripTrigger)
        }

        return theGeoFence
    }

    /**
     * The helper's Boolean replaces false, and neither value is changed on the way back.
     */
    fun getGeoFenceTransitionAlreadyUpdated(geoFenceId: String, theNewTransition: ProjectConstants.EnumRegionTransition) :Boolean {
        var theResult = false
        runBlocking {
            theResult = doesGeoFenceAlreadyHaveToTransitionStatus(geoFenceId, theNewTransition, this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * theTimestamp goes straight to the helper, and its list, or null, is returned as given.
     */
    fun getGeoFencesTriggeredTempHoldForProcessUpdateWithTimestamp(theTimestamp: Long): List<GeoFenceLastTriggered>? {
        var theResult : List<GeoFenceLastTriggered>? = null
        runBlocking {
            theResult = getGeoFencesTriggeredTempHoldProcessUpdateWithRegisterSuccessFrom(theTimestamp, this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * 0 is returned only if the helper itself yields 0; otherwise its value replaces the starting
     * value.
     */
    fun getLastLocationTimeInUTCMills() :Long {
        var theLastLocationTime : Long = 0
        runBlocking {
            theLastLocationTime = getOrderedLastLocationLoggedDateTime(this@RepositoryBackgroundTripTrigger)
        }
        return theLastLocationTime
    }

    /** The last location logged (LocalLastLocationLog) as a fix, or null when none is. */
    fun getLastLocationLogged(): LibraryLocationExtractedLocationInfo? = runBlocking {
        // Any exception from the DAO read or from building the fix is logged and turned into null,
        // so null means either no stored row or a failure.
        try {
            // The DAO read runs on Dispatchers.IO while runBlocking holds the calling thread. A
            // null row skips the mapping and produces null.
            withContext(Dispatchers.IO) { db.lastLocationLogDao().getLast() }?.let { logged ->
                LibraryLocationExtractedLocationInfo.fromLocation(Location("LocalLastLocationLog").apply {
                    latitude = logged.lastLocationLatitude
                    longitude = logged.lastLocationLongitude
                    time = logged.lastLocationDateTimeUTCLong
                    // Accuracy is set only when one was stored, converted to Float as Location
                    // requires; otherwise the Location is left with no accuracy set.
                    logged.locationHorizontalAccuracy?.let { accuracy = it.toFloat() }
                }, "LocalLastLocationLog")
            }
        } catch (ex: java.lang.Exception) {
            logDbError(DeviceHelper.errorTag(20), ex)
            null
        }
    }

    /**
     * Returns null both when no connected device is stored for theVehicleId and when the lookup
     * throws.
     */
    fun getLocalVehicleConnectedDeviceForVehicle(theVehicleId:String) : VehicleConnectedDevice? {
        var theDevice : VehicleConnectedDevice? = null

        runBlocking {
            try {
                val theLocalDevice = LocalVehicleConnectedDevice.getLocalVehicleConnectedDeviceAsync(db, scope, theVehicleId).await()

                if (theLocalDevice != null) {
                    theDevice = VehicleConnectedDeviceMapper.toModel(theLocalDevice)
                }
            } catch (ex:Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }

        return theDevice
    }

    /**
     * The stored record is mapped by VehicleTriggeredInMapper. Null means either that none is
     * stored or that the read failed and was logged.
     */
    fun getLocalVehicleTriggeredIN() : VehicleLastTriggered? {
        var theVehicleTriggeredIn : VehicleLastTriggered? = null
        runBlocking {
            try {
                val theVehicleTriggeredInLocal = LocalVehicleTriggeredIn.getLastTriggeredInAsync(db, scope).await()

                if (theVehicleTriggeredInLocal != null) {
                    theVehicleTriggeredIn = VehicleTriggeredInMapper.toModel(theVehicleTriggeredInLocal)
                }
            } catch (ex:Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return theVehicleTriggeredIn
    }

    /**
     * A missing place and a failed read both give null.
     */
    fun getPlace(placeId: String) : Place? {
        var thePlace: Place? = null
        runBlocking {
            try {
                val theLocalPlace = LocalPlace.getLocalPlaceAsync(db, scope, placeId).await()

                if (theLocalPlace != null) {
                    thePlace = LocalPlace.toModel(theLocalPlace)
                }
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }

        return thePlace
    }

    fun getPlaces() : List<Place>? {
        var thePlaces : List<Place>? = null
        runBlocking {
            try {
                val theLocalPlaces = LocalPlace.getLocalPlacesAsync(db, scope).await()

                // An empty table gives null, not an empty list, so callers see the same null as on
                // a failed read.
                if (!theLocalPlaces.isNullOrEmpty()) {
                    thePlaces = theLocalPlaces.map {
                        LocalPlace.toModel(it)
                    }
                }
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return thePlaces
    }

    /**
     * Returns what GetTripInProgress yields for this repository, or null.
     */
    fun getTripInProgress() :TripInProgress? {
        var theResult:TripInProgress? = null

        runBlocking {
            theResult = GetTripInProgress(this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * theAfterDateTimeUTC is handed to the helper unchanged. The list holds the raw
     * LocalTripInProgressLiveTrack entities, not mapped models.
     */
    fun getTripInProgressLiveTrack(theAfterDateTimeUTC: Long):List<LocalTripInProgressLiveTrack>? {
        var theLiveTracks: List<LocalTripInProgressLiveTrack>? = null
        runBlocking {
            theLiveTracks = GetTripInProgressSemiColonedLatLongLiveTrackingListAfter(theAfterDateTimeUTC, this@RepositoryBackgroundTripTrigger)
        }
        return theLiveTracks
    }

    /**
     * Returns the helper's raw entity, or null.
     */
    fun getTripInProgressLiveTrackLastInserted(): LocalTripInProgressLiveTrack? {
        var theResult: LocalTripInProgressLiveTrack? = null
        runBlocking {
            theResult = GetTripInProgresLiveTrackingdLastInsterted(this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    fun getTripInProgressRouteFirstInserted(): TripInProgressRoute? {
        var theResult: TripInProgressRoute? = null

        runBlocking {
            theResult = GetTripInProgressRouteFirsInserted(this@RepositoryBackgroundTripTrigger)
        }

        return theResult
    }

    /**
     * theExcludeFirstRoute is passed through, so the helper decides whether the first route may be
     * the answer.
     */
    fun getTripInProgressRouteLastInserted(theExcludeFirstRoute: Boolean): TripInProgressRoute? {
        var theResult: TripInProgressRoute? = null
        runBlocking {
            theResult = GetTripInProgressRouteLastInserted(theExcludeFirstRoute, this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * Pair(null, null) is only the starting value; the helper's pair replaces it, and either half
     * may still be null.
     */
    fun getTripPossibleFrom(): Pair<String?, Long?> {
        var theResult: Pair<String?, Long?> = Pair(null, null)
        runBlocking {
            theResult = GetTripPossibleFrom(this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    fun getVehicle(vehicleId: String): Vehicle? {
        var theVehicle: Vehicle? = null
        runBlocking {
            try {
                // The lookup has two steps: load the row, then build the full model with
                // toVehicleModelAsync, which needs db and scope again. A missing row or a throw in
                // either step leaves null.
                val theLocalVehicle = LocalVehicle.getLocalVehicleAsync(db, scope, vehicleId).await()
                if (theLocalVehicle != null) {
                    theVehicle = LocalVehicle.toVehicleModelAsync(theLocalVehicle, db, scope).await()
                }
            } catch (ex: java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return theVehicle
    }

    fun getVehicleConnectedDevices() : List<VehicleConnectedDevice>? {
        var theDevices : List<VehicleConnectedDevice>? = null
        runBlocking {
            try {
                val theLocalDevices = LocalVehicleConnectedDevice.getLocalVehicleConnectedDevicesAsync(db, scope).await()

                // A null list from the companion stays null through the safe call.
                val theVehicleConnectedDevices = theLocalDevices?.map {
                    VehicleConnectedDeviceMapper.toModel(it)
                }

                // A null or empty list leaves theDevices null. Otherwise the models are copied
                // into a new ArrayList.
                if (!theVehicleConnectedDevices.isNullOrEmpty()) {
                    theDevices = theVehicleConnectedDevices.toCollection(ArrayList())
                }
            } catch (ex:Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return theDevices
    }

    fun getVehicleDefaultForPlacesLoggingIfAnyVehicleAutoTriggerIsPlaces():Vehicle? {
        var theVehicle: Vehicle? = null
        runBlocking {
            try {
                // The default vehicle is looked up only when at least one vehicle has a places
                // trigger. If none has one, this returns null without the second query.
                val theHasPlaceTriggerSet = LocalVehicle.hasVehicleWithPlacesTriggerAsync(db, scope).await()
                if (theHasPlaceTriggerSet) {
                    val theVehicleDefault = LocalVehicle.getVehicleDefaultForPlacesLoggingAsync(db, scope).await()
                    // TransformVehicle.toModel is given null as its second argument, and a missing
                    // default vehicle leaves null.
                    theVehicle = if (theVehicleDefault != null) TransformVehicle.toModel(theVehicleDefault, null) else null
                }
            } catch (ex: java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return theVehicle
    }

    /**
     * bluetoothAddress goes to the helper unchanged, and its VehicleBasicInfo, or null, is
     * returned.
     */
    fun getVehicleInfoConnectedToBluetoothAddress(bluetoothAddress: String) : VehicleBasicInfo? {
        var theResult: VehicleBasicInfo? = null
        runBlocking {
            theResult = GetVehicleInfoConnectedDeviceWithAddress(bluetoothAddress,this@RepositoryBackgroundTripTrigger)
        }
        return theResult
    }

    /**
     * Returns what GetVehicleCurrentTrip yields for vehicleId, or null.
     */
    fun getVehiclePreviousTrip(vehicleId: String): DraraRex? {
        var theResult: DraraRex? = null

        runBlocking {
            theResult = GetVehicleCurrentTrip(vehicleId, this@RepositoryBackgroundTripTrigger)
        }

        return theResult
    }

    fun getWalkthroughBroadcastInformationIfAnyBluetooth(theConnected: Boolean, bluetoothVehicleId: String, deviceIdentifier: String) : WalkthroughBluetoothBroadcastInfo {
        // This default, with no message type, the given vehicle id and no device name, is what
        // comes back when the vehicle is not found or anything throws.
        var theResult = WalkthroughBluetoothBroadcastInfo(null, bluetoothVehicleId, null)

        runBlocking {
            try {
                val theVehicle = LocalVehicle.getLocalVehicleAsync(db, scope, bluetoothVehicleId).await()

                if (theVehicle != null) {
                    var theDeviceName: String? = null

                    // The device name is filled in only when deviceIdentifier maps to a vehicle
                    // and that vehicle is bluetoothVehicleId. If it maps to another vehicle or to
                    // none, the name stays null.
                    val theDeviceVehicleId = LocalVehicleConnectedDevice.getVehicleIdForDeviceIdentifierAsync(deviceIdentifier, db, scope).await()

                    if (theDeviceVehicleId != null) {
                        if (theDeviceVehicleId == bluetoothVehicleId) {
                            // The connected device is looked up by the stored vehicle's id, and a
                            // missing record leaves the name null.
                            val theDevice = LocalVehicleConnectedDevice.getLocalVehicleConnectedDeviceAsync(db, scope, theVehicle.vehicleId).await()

                            if (theDevice != null) {
                                theDeviceName = theDevice.deviceName
                            }
                        }
                    }

                    // If the vehicle's trigger is Bluetooth, no message type is set. For example,
                    // a vehicle with any other trigger whose device has just connected gets
                    // BluetoothConnectVehicleTriggerMismatch, and on disconnect it gets
                    // BluetoothDisconnectVehicleTriggerMismatch.
                    if (theVehicle.tripTrigger == ProjectConstants.EnumVehicleTripTrigger.Bluetooth.value) {
                        theResult =
                            WalkthroughBluetoothBroadcastInfo(null, theVehicle.vehicleId, theDeviceName)
                    } else
                    {
                        // theConnected is read only here, to choose between the two mismatch
                        // types.
                        if (theConnected)
                        {
                            theResult =
                                WalkthroughBluetoothBroadcastInfo(
                                    EnumWalkthroughBroadcastMessageType.BluetoothConnectVehicleTriggerMismatch,
                                    theVehicle.vehicleId,
                                    theDeviceName
                                )
                        } else
                        {
                            theResult =
                                WalkthroughBluetoothBroadcastInfo(
                                    EnumWalkthroughBroadcastMessageType.BluetoothDisconnectVehicleTriggerMismatch,
                                    theVehicle.vehicleId,
                                    theDeviceName
                                )
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                //General Log Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }

        return theResult
    }

    fun hasVehicleWithAutoTriggerBluetooth() : Boolean {
        var theResult = false
        runBlocking {
            // A fresh Ref.BooleanRef starts with element false. The overload that takes it writes
            // its answer into element, which is read once it returns, so the result is false
            // unless the overload sets it.
            theResult = Ref.BooleanRef().also { hasVehicleWithAutoTriggerBluetooth(it) }.element
        }
        return theResult
    }

    /**
     * The fences and this repository go to the store helper, and runBlocking waits for it to
     * finish.
     */
    fun insertGeoFencesTriggeredTempHoldForProcess(theFences: ArrayList<GeoFenceLastTriggered>){
        runBlocking {
            storeGeoFencesTriggeredForProcess(theFences,this@RepositoryBackgroundTripTrigger)
        }
    }

    fun insertLastLocationLogged(theLocation: LibraryLocationExtractedLocationInfo, theCreationDateTimeUTC: Long, theTag: String) {
        runBlocking {
            try {
                // The application context is used, and a fixed source label plus two true flags
                // are passed with the location, theCreationDateTimeUTC and theTag. await waits for
                // the insert before returning.
                LocalLastLocationLog.insertLastLocationLoggedAsync(context.applicationContext, db, scope, theLocation, theCreationDateTimeUTC, theTag, "Geo Fence & Location Triggers", true, true).await()
            }  catch (ex: java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun insertTripInProgressRoute(theNewTripInProgressRoute: TripInProgressRoute) {
        runBlocking {
            try {
                // The route row is inserted and joined before the polyline, so the polyline is
                // written only after its route is stored.
                LocalTripInProgressRoute.insertTripInProgressRouteAsync(db, scope, TripInProgressRouteMapper.toLocal(theNewTripInProgressRoute)).join()

                // With no polyline from the previous location, only the route is stored. If the
                // route insert throws, the polyline is skipped and the exception is logged.
                if (theNewTripInProgressRoute.locationPolylineFromPreviousLocation != null) {
                    // The !! restates the null check just made on the same property.
                    LocalTripInProgressPolyline.insertTripInProgressPolylinesAsync(db, scope, theNewTripInProgressRoute.locationPolylineFromPreviousLocation!!).join()
                }
            } catch (ex: java.lang.Exception) {
                //Error Insert Trip In Progress
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun insertTripPossibleFrom(fromPlaceId: String, theFromDateUTCLong: Long) {
        runBlocking {
            try {
                // fromPlaceId and theFromDateUTCLong are stored as given, and await holds the
                // caller until the insert completes.
                LocalTripPossibleFrom.insertTripPossibleFromAsync(db, scope, fromPlaceId, theFromDateUTCLong).await()
            } catch (ex: java.lang.Exception) {
                //Trip Possible From Insert Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun isTripInProgressLiveTracked(): Boolean {
        var result = false
        runBlocking {
            // The same BooleanRef pattern is used here, so false comes back unless the overload
            // sets element.
            result = Ref.BooleanRef().also { isTripInProgressLiveTracked(it) }.element
        }
        return result
    }

    fun shouldLogGeoFenceTransition(theTransition: LibraryLocationConstants.EnumLibraryLocationFenceTransition): Boolean {
        var theResult: Boolean = true
        runBlocking {
            // Although theResult starts true, it is overwritten by the BooleanRef's element, which
            // starts false, so true comes back only if the overload sets it.
            theResult = Ref.BooleanRef().also { shouldLogGeoFenceTransition(theTransition, it) }.element
        }
        return theResult;
    }

    fun shouldMonitorBluetoothDeviceForTriggers(deviceIdentifier: String): Boolean {
        var theResult: Boolean = false
        runBlocking {
            // The import aliases give the package-level functions different names. Without them,
            // this call would resolve to this same-named member and call itself.
            theResult = shouldMonitorBluetoothDeviceForTriggersHelper(deviceIdentifier)
        }
        return theResult
    }

    fun shouldMonitorForPlaceTriggers(): Boolean {
        var theResult: Boolean = false
        runBlocking {
            // The aliased helper is called here instead of this member, for the same reason as
            // above.
            theResult = shouldMonitorForPlaceTriggersHelper()
        }
        return theResult;
    }

    fun updateGeoFenceTransitionStatus(geoFenceId: String, transitionStatus: ProjectConstants.EnumRegionTransition) {
        runBlocking {
            // geoFenceId and transitionStatus go to the aliased helper unchanged, and runBlocking
            // waits for it.
            updateGeoFenceTransitionStatusHelper(geoFenceId, transitionStatus)
        }
    }

    fun updateGeoFenceTriggeredForTransition(theFence: GeoFenceLastTriggered){
        runBlocking {
            // theFence is forwarded to the aliased helper, and the call blocks until it returns.
            updateGeoFenceTriggeredForTransitionHelper(theFence)
        }
    }

    fun updateLocalVehicleTriggeredIN(theVehicle: VehicleLastTriggered) {
        runBlocking {
            try {
                // All rows are deleted and the job joined before the insert, so after success the
                // table holds only what was inserted for theVehicle. If the insert throws, the
                // delete has already taken effect.
                LocalVehicleTriggeredIn.deleteAllAsync(db, scope).join()

                LocalVehicleTriggeredIn.insertLocalVehicleTriggeredInAsync(theVehicle, db, scope).join()
            }  catch (ex: java.lang.Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun updateTripInProgressFromPlaceCoordsIfNotSetYet(theFromManualDescription: String, theFromPlaceCoords: String?) {
        runBlocking {
            try {
                // theFromPlaceCoords may be null and is passed through as is, together with the
                // manual description.
                LocalTripInProgress.updateTripInProgressFromPlaceCoordsIfNotSetYetAsync(db, scope, theFromManualDescription, theFromPlaceCoords).await()
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun updateTripInProgressFromPlaceIdIfNotSetYet(theFromPlaceId: String) {
        runBlocking {
            try {
                // Only the place id is passed; whether a from place is already set is left to the
                // companion.
                LocalTripInProgress.updateTripInProgressFromPlaceIdIfNotSetYetAsync(db, scope, theFromPlaceId).await()
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun updateTripInProgressStartedBy(newStartedBy: String) {
        runBlocking {
            try {
                // newStartedBy is written through the companion, and await holds the caller until
                // it finishes.
                LocalTripInProgress.updateTripInProgressStartedByAsync(db, scope, newStartedBy).await()
            } catch (ex: java.lang.Exception) {
                //Start By an ID Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun updateTripInProgressToPlaceCoords(theToManualDescription: String, theToPlaceCoords: String?) {
        runBlocking {
            try {
                // The manual description and nullable coords go to the companion unchanged.
                LocalTripInProgress.updateTripInProgressToPlaceCoordsAsync(db, scope, theToManualDescription, theToPlaceCoords).await()
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun updateTripInProgressToPlaceId(theToPlaceId: String) {
        runBlocking {
            try {
                // The to place id is written by the companion, and a failure is logged, not
                // thrown.
                LocalTripInProgress.updateTripInProgressToPlaceIdAsync(db, scope, theToPlaceId).await()
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun updateTripInProgressToPlaceIdRemove() {
        runBlocking {
            try {
                // This takes no arguments; the companion acts on the trip in progress.
                LocalTripInProgress.updateTripInProgressToPlaceIdRemoveAsync(db, scope).await()
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    fun updateTripInProgressVehicleId(theVehicleId: String) {
        // Launched on the repository scope without blocking the caller
        scope.launch {
            // Exceptions are caught and logged inside the launched coroutine, so the caller never
            // sees them and cannot tell when the update has finished.
            try {
                // Here this is the launched coroutine's scope, while the next call uses the
                // repository scope.
                LocalTripInProgress.updateTripInProgressVehicleIdAsync(db, this, theVehicleId).await()

                // The last selected vehicle is updated only after the vehicle id update has
                // completed without throwing.
                LocalVehicle.updateLastSelectedVehicleAsync(theVehicleId, db, scope).join()
            } catch (ex: java.lang.Exception) {
                //Log Data Access Error
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }


    /** The place a logged trip ended at is where the next trip may start from, as of that trip's date. */
    fun updateTripInProgressFromPlace(placeId: String, tripDateUtc: Long) = insertTripPossibleFrom(placeId, tripDateUtc)
}
