/*
 * Keeps the device's latest known location in a local table and drives the location-dependent
 * setup built on it. insertLastLocationLoggedAsync replaces the stored row, optionally logs, then
 * asks shouldUpdateGeoFenceRegistrationAsync whether geofences need registering again before
 * calling LocalGeoFence.registerFencesAsync. The register and unregister methods read interval and
 * displacement settings from LocalConstant and call LibraryLocationMajorHelper with
 * MajorLocationUpdateReceiver. They record the outcome in the application's isSettingsLoaded flag,
 * which the register path reads to skip a repeat registration. Every public method runs on
 * Dispatchers.IO inside the caller's scope and returns a Deferred or Job the caller must await or
 * join.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.location.MajorLocationOptions
import permissions.PermissionHelper
import permissions.isGranted
import results.InsertTripResult
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.locationmajor.LibraryLocationMajorHelper
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.location.MajorLocationUpdateReceiver
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/**
 * One stored location row. lastLocationDateTimeUTCLong is filled from the location's own
 * timestamp, lastLocationLogDateTimeUTCLong from the caller's log time, and accuracy stays null
 * when the location carries none.
 */
data class LocalLastLocationLog constructor(
    val lastLocationDateTimeUTCLong: Long,
    val lastLocationLatitude: Double,
    val lastLocationLongitude: Double,
    val lastLocationLogDateTimeUTCLong: Long,
    val locationHorizontalAccuracy: Int?
){

    companion object {

        /**
         * Returns the Job rather than suspending, so the insert path can join it and be sure the
         * old rows are gone before it writes the new one.
         */
        private fun deleteLocalLastLocationLogAll(database: ProjectDatabase, scope: CoroutineScope): Job{
            return scope.launch(Dispatchers.IO) {
                database.lastLocationLogDao().deleteAll()
            }
        }

        /**
         * Completes with null when the table has no row, so callers must handle a missing location
         * rather than a default coordinate.
         */
        fun getLocalLastLocationLoggedLatLngAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LatLng?>{
            return scope.async(Dispatchers.IO) {
                var lastLocationLatLng: LatLng? = null

                val lastLocationLog = db.lastLocationLogDao().getLast()

                if(lastLocationLog != null)
                    lastLocationLatLng = LatLng(lastLocationLog.lastLocationLatitude, lastLocationLog.lastLocationLongitude)

                return@async lastLocationLatLng

            }
        }

        /**
         * Completes with 0L when no row exists, so a zero result means nothing has been logged yet
         * rather than a real epoch time.
         */
        fun getLocalLastLocationTimeInUTCMillsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Long>{
            return scope.async(Dispatchers.IO) {
                var lastLocationDateTimeUTCInMilliseconds = 0L

                val lastLocationLog = db.lastLocationLogDao().getLast()

                if(lastLocationLog != null)
                    lastLocationDateTimeUTCInMilliseconds = lastLocationLog.lastLocationDateTimeUTCLong

                return@async lastLocationDateTimeUTCInMilliseconds

            }
        }

        /**
         * Steps run strictly in order: clear, insert, optional log, optional geofence check. Any
         * exception is caught and logged, so the Deferred itself completes normally even when the
         * insert fails.
         */
        fun insertLastLocationLoggedAsync(
            context: Context,
            db: ProjectDatabase,
            scope: CoroutineScope,
            theLocation: LibraryLocationExtractedLocationInfo,
            lastLocationLogDateTimeUTCLong: Long,
            theTag: String,
            theTagLoggingComponent: String,
            logInsert: Boolean,
            checkGeoFences: Boolean
        ): Deferred<Unit>{
            return scope.async(Dispatchers.IO) {

                // The delete is joined before the insert, so the row written below cannot be
                // removed by that delete.
                try {

                    //Delete all old last locations
                    deleteLocalLastLocationLogAll(db, scope).join()

                    //Insert new one
                    db.lastLocationLogDao().insert(LocalLastLocationLog(
                        theLocation.locationTimeLong,
                        theLocation.latitude,
                        theLocation.longitude,
                        lastLocationLogDateTimeUTCLong,
                        theLocation.theAccuracyInMeterRadius))

                    // run code that checks if the user is within a set distance of an existing fences and if not re-register new LocalGeoFence Registration
                    if(logInsert)
                        // Joined so the log entry is written before the geofence check starts,
                        // keeping log order matching the order of work.
                        LocalLog.insertLogItem(
                            theTagLoggingComponent,
                            theTag,
                            "Inserted Last Location Logged - updating local geo fence distances based on user's last location.",
                            false,
                            bShowLogFilterWarning = false,
                            db,
                            scope
                        ).join()

                    // The check uses the location just inserted, not a fresh read from the table.
                    if(checkGeoFences) {
                        val result = shouldUpdateGeoFenceRegistrationAsync(
                            context,
                            LatLng(theLocation.latitude,theLocation.longitude),
                            db,
                            scope
                        ).await()

                        // first decides whether fences are registered again; second is the
                        // explanatory message, logged as an ordinary message on the register path
                        // and through logError otherwise.
                        if (result.first) {
                            logMessage(result.second, db, scope)

                            LocalGeoFence.registerFencesAsync(
                                context,
                                theTag,
                                theTagLoggingComponent,
                                db,
                                scope
                            ).await()
                        } else
                            LocalGeoFence.logError(result.second)
                    }
                } catch (e: Exception) {
                    // Covers failures from every step above, including the geofence registration,
                    // so one message may stand for several causes.
                    LocalLog.insertLogItem(
                        theTagLoggingComponent,
                        theTag,
                        "Insert Last Location Logged Exception: ${e.localizedMessage ?: e.toString()}",
                        false,
                        bShowLogFilterWarning = false,
                        db,
                        scope
                    ).join()
                }
            }
        }

        /**
         * Fixes the category and source labels so every geofence message from this class is
         * grouped the same way.
         */
        private fun logMessage(message: String, database: ProjectDatabase, scope: CoroutineScope) {
            LocalGeoFence.logMessage("Geo Fences", "LocalLastLocationLog", message, database, scope)
        }

        /**
         * Returns InsertTripSuccess(true) both after a real registration and when registration is
         * skipped, so success alone does not mean the helper was called.
         */
        fun registerForMajorLocationUpdatesAsync(context: Context, theTag: String, theTagLoggingComponent: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<InsertTripResult> =
            scope.async(Dispatchers.IO) {

                //Check if already registered
                val application = context.applicationContext as DraraRexAndroidApplication
                // Uses this async block as scope, whereas the later LocalConstant reads use the
                // caller's scope.
                val hasAutoTripTriggerVehicles = LocalVehicle.hasAutoTripTriggerVehiclesAsync(db, this).await()

                val hasLocationPermission = PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.Location, context.applicationContext)

                // Skips registration when there are no auto-trip vehicles, no location permission,
                // or the flag is already true from an earlier successful registration.
                if(!hasAutoTripTriggerVehicles || !hasLocationPermission || application.isSettingsLoaded) //Don't need to register for major location changes
                    return@async InsertTripResult.InsertTripSuccess(true)

                try {

                    //region Get Location Options
                    val accuracy = LibraryLocationConstants.EnumLibraryLocationFusedLocationAccuracy.PrecisionMostAccurateUseGPS

                    // Each setting is awaited in turn and converted with toLong or toInt; an
                    // exception while reading or converting any of them falls into the catch and
                    // becomes an InsertTripFailure.
                    val updateInterval = LocalConstant.getValueAsync(
                        ProjectConstants.EnumAppConstants.ConstantMajorLocationUpdateRequestInterval,
                        db,
                        scope
                    ).await().toLong()

                    val fastestUpdateInterval =
                        LocalConstant.getValueAsync(
                            ProjectConstants.EnumAppConstants.ConstantMajorLocationUpdateRequestFastestInterval,
                            db,
                            scope
                        ).await().toLong()

                    val maxWaitTimeForBetterLocation =
                        LocalConstant.getValueAsync(
                            ProjectConstants.EnumAppConstants.ConstantMajorLocationUpdateMaxWaitTimeForBetterAccuracy,
                            db,
                            scope
                        ).await().toLong()

                    val smallestDisplacementInMeters =
                        LocalConstant.getValueAsync(
                            ProjectConstants.EnumAppConstants.ConstantMajorLocationUpdateSmallestDisplacementInMeters,
                            db,
                            scope
                        ).await().toInt()

                    // Accuracy is fixed here; only the four timing and displacement values come
                    // from stored settings.
                    val theLocationOptions = MajorLocationOptions(
                        accuracy,
                        updateInterval,
                        fastestUpdateInterval,
                        maxWaitTimeForBetterLocation,
                        smallestDisplacementInMeters
                    )
                    //endregion

                    //region Register Location Request
                    val locationHelper = LibraryLocationMajorHelper(context.applicationContext)

                    // The receiver class is passed so updates are delivered to
                    // MajorLocationUpdateReceiver rather than to this code.
                    val registrationResult = locationHelper.registerForMajorLocationUpdatesAsync(MajorLocationUpdateReceiver::class.java, theLocationOptions, 4000, this).await()

                    // Null outputs are replaced with fixed text so the log entry and any failure
                    // exception always carry a message.
                    val logOutput = registrationResult.logOutput ?: "No output from Major Location registration request."
                    val userOutput = registrationResult.userOutput ?: "No information available."

                    // The helper's log output is written before success is checked, so failed
                    // registrations are logged too.
                    LocalLog.insertLogItem(theTagLoggingComponent, theTag, logOutput, false, bShowLogFilterWarning = false, db, scope).join()

                    if(registrationResult.isSuccess){
                        // Setting the flag true makes the check above skip the next call; on
                        // failure it is set false so a later call tries again.
                        updateMajorLocationChangeRegistrationApplicationFlag(true, context, scope).join()

                        return@async InsertTripResult.InsertTripSuccess(true)
                    }
                    else {
                        updateMajorLocationChangeRegistrationApplicationFlag(false, context, scope).join()

                        // The user-facing text becomes the exception message so callers can show
                        // why registration failed.
                        return@async InsertTripResult.InsertTripFailure(Exception(userOutput))
                    }
                    //endregion
                } catch (e: Exception) {

                    LocalLog.insertLogItem(
                        theTagLoggingComponent,
                        theTag,
                        "Register for Major Location Updates Repo Error: ${e.localizedMessage ?: e.toString()}",
                        false,
                        bShowLogFilterWarning = false,
                        db,
                        scope
                    ).join()

                    return@async InsertTripResult.InsertTripFailure(e)
                }
            }

        /**
         * Returns a pair of decision and accumulated message. The decision is true only for a
         * forced registration, or when fences exceed available slots and either registration data
         * is missing or the user has moved past the threshold.
         */
        private fun shouldUpdateGeoFenceRegistrationAsync(context: Context, lng: LatLng, db: ProjectDatabase, scope: CoroutineScope): Deferred<Pair<Boolean, String>>{
            return scope.async(Dispatchers.IO) {
                // The message grows at each decision point so the final log line explains the
                // whole path taken.
                var message = ""

                //Only force registration if the user has vehicles with auto trip triggers and has granted location permission
                val hasAutoTripTriggerVehicles = LocalVehicle.hasAutoTripTriggerVehiclesAsync(db, this).await()
                val hasLocationPermission = PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.Location, context.applicationContext)

                // Without vehicles or permission the method stops before reading any registration
                // data.
                if(!hasAutoTripTriggerVehicles || !hasLocationPermission) {
                    message = " Not monitoring for fences. Vehicles with Auto Trip Triggers: $hasAutoTripTriggerVehicles. Has location permission: $hasLocationPermission."
                    return@async Pair(false, "shouldUpdateGeoFenceRegistrationAsync returned false. $message")
                }
                else
                    message = " Has vehicles with auto trip triggers, will update geo fence registration."


                //region Get the latest local geo fence registration
                val lastLocalGeoFenceRegistration = LocalGeoFenceRegistration.getLatestRegistrationAsync(db, scope).await()

                // A null registration or a null flag both compare unequal to true and fall through
                // to the movement check.
                if (lastLocalGeoFenceRegistration?.forceNewRegistration == true) { //Re-register
                    message += " Last Local Geo Fence registration information shows force geo fence registration."
                    return@async Pair(true, "shouldUpdateGeoFenceRegistrationAsync returned true. $message")
                }
                else
                    message += " Force new registration is null or false."
                //endregion

                //region Check if the user has moved far enough since the last registration
                val maxFences = 100
                // Fence and beacon counts are awaited separately; both feed the slot calculation
                // below.
                val localFenceCount =  LocalGeoFence.getFenceCountAsync(db, scope).await()
                val localPositionsCount =  LocalBeacon.getBeaconCountAsync(db, scope).await()
                // Beacons use up slots out of the fixed 100; for example 30 beacons leave 70, and
                // 80 local fences would then exceed that and lead to the distance check.
                val availableFences = maxFences - localPositionsCount

                var shouldRegiter = false

                //Do not need to re-register if we're still within the amount of fences that was originally registered.
                message += " $localFenceCount fences and $availableFences positions."
                // When the fences fit within the available slots, nothing is registered again,
                // however far the user has moved.
                if(localFenceCount > availableFences){
                    // These null checks also smart-cast the registration to non-null, which allows
                    // the plain property access on the next lines.
                    if (lastLocalGeoFenceRegistration?.latitude != null &&
                        lastLocalGeoFenceRegistration.longitude != null &&
                        lastLocalGeoFenceRegistration.distanceThreshold != null) {

                        val lastDistance = LibraryMapUtils.distanceBetween(lng.latitude, lng.longitude, lastLocalGeoFenceRegistration.latitude, lastLocalGeoFenceRegistration.longitude)
                        message += " Distance between current location and last registration information is $lastDistance." +
                                " Distance threshold is ${lastLocalGeoFenceRegistration.distanceThreshold}."

                        // For example, a threshold of 500 and a measured distance of 620 sets the
                        // decision to true, while 400 leaves it false.
                        if(lastDistance > lastLocalGeoFenceRegistration.distanceThreshold) {
                            message += " Will re-register."
                            shouldRegiter = true
                        }
                        else
                            message += " User has not moved sufficiently for new fence registration."

                    } else{
                        // Reached when there is no registration at all or any of its three fields
                        // is null; with no reference point a new registration is chosen.
                        message += " Last registration information null.  Will re-register."
                        shouldRegiter = true
                    }
                }
                else
                    message += " No need to re-register based on movement."

                //endregion

                return@async Pair(shouldRegiter, "shouldUpdateGeoFenceRegistrationAsync returned $shouldRegiter. $message")
            }
        }


        /**
         * Mirrors the register flow: it calls the helper's unregister, logs its output and returns
         * InsertTripSuccess or InsertTripFailure.
         */
        @Suppress("unused")
        fun unregisterForMajorLocationUpdatesAsync(context: Context, theTag: String, theComponent: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<InsertTripResult> =
            scope.async(Dispatchers.IO) {
            try {

                //region Remove Location Request
                val locationHelper = LibraryLocationMajorHelper(context.applicationContext)

                // The same receiver class as in registration identifies which request is removed.
                val registrationResult = locationHelper.unregisterForMajorLocationUpdatesAsync(MajorLocationUpdateReceiver::class.java, 4000, this).await()

                val logOutput = registrationResult.logOutput ?: "No output from Major Location registration request."
                val userOutput = registrationResult.userOutput ?: "No information available."

                LocalLog.insertLogItem(theComponent, theTag, logOutput, false, bShowLogFilterWarning = false, db, scope).join()

                // Only a successful removal clears the flag, letting the register method run
                // again; a failed removal leaves the flag as it was.
                if(registrationResult.isSuccess) {
                    updateMajorLocationChangeRegistrationApplicationFlag(false, context, scope).join()

                    return@async InsertTripResult.InsertTripSuccess(true)
                }
                else
                    return@async InsertTripResult.InsertTripFailure(Exception(userOutput))
                //endregion
            } catch (e: Exception) {

                LocalLog.insertLogItem(theComponent, theTag, "Major Location Updates registration removal Repo Error: ${e.localizedMessage ?: e.toString()}", false, bShowLogFilterWarning = false, db, scope)

                return@async InsertTripResult.InsertTripFailure(e)
            }
        }

        /**
         * Writes the application-wide flag on the IO dispatcher; callers join the Job so the flag
         * is set before they return their result.
         */
        private fun updateMajorLocationChangeRegistrationApplicationFlag(flag: Boolean, context: Context, scope: CoroutineScope): Job{
            return scope.launch(Dispatchers.IO) {
                (context.applicationContext as DraraRexAndroidApplication).isSettingsLoaded = flag
            }
        }
    }
}
