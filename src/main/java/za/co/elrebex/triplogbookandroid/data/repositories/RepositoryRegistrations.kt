/*
 * Starts, stops and re-registers the app's background monitoring: geo fences, activity recognition
 * transitions and major location updates, plus a clear of stored geo fence transition statuses.
 * Each register or unregister method calls an async helper on the matching entity inside a
 * coroutine on scope, awaits its result and maps InsertTripSuccess to Result2.Success(true) and
 * InsertTripFailure to Result2.Error, then calls the caller's callback from a coroutine on
 * ioScope. The unregister methods and major location registration check runtime permissions first
 * and may answer synchronously. registerForAllMonitoringIfNecessary chains geo fence and activity
 * registration according to the app setup state and gathers their errors.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.device.DeviceHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import results.InsertTripResult.InsertTripFailure
import results.InsertTripResult.InsertTripSuccess
import permissions.PermissionHelper
import permissions.isGranted
import results.Result2
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceRegistration
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceTransitionStatus
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalMotionActivity
import za.co.elrebex.triplogbookandroid.data.entities.unregisterGeoFenceMonitoringAsync
import za.co.elrebex.triplogbookandroid.data.entities.getPlacesForGeoFenceMonitoringAsync
import za.co.elrebex.triplogbookandroid.data.entities.unregisterForMajorLocationUpdatesAsync
import za.co.elrebex.triplogbookandroid.data.entities.requestActivityTransitionUpdatesAsync
import za.co.elrebex.triplogbookandroid.data.entities.removeActivityTransitionUpdatesAsync
import za.co.elrebex.triplogbookandroid.data.entities.registerForMajorLocationUpdatesAsync
import za.co.elrebex.triplogbookandroid.data.entities.reRegisterAllAsync
import za.co.elrebex.triplogbookandroid.data.entities.deleteLocalGeoFenceTransitionStatusAllAsync

class RepositoryRegistrations(
    private val db: ProjectDatabase,
    private val context: Context
): BaseDatabaseLogger(db, context) {
    /**
     * Returned by getTag, which the inherited database logger uses as this class's log tag.
     */
    private var tagName = RepositoryRegistrations::class.java.simpleName
    /**
     * Only used as the Failure message when unregistering activity transitions without permission
     * and failIfDenied is true.
     */
    private var activityRecognitionPermissionMessage = "Cannot make Activity Recognition registration requests without ACTIVITY_RECOGNITION permission."
    /**
     * Only used by unregisterForGeoFenceMonitoring when hasLocationPermission is false and
     * failIfDenied is true.
     */
    private var geoFencePermissionMessage = "Cannot make Geo Fence registration requests without at least ACCESS_FINE_LOCATION permission."
    /**
     * Shared by register and unregister of major location updates, both of which gate on
     * hasLocationPermissions.
     */
    private var majorLocationPermissionMessage = "Cannot make Major Location Update registration requests without ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION and ACCESS_BACKGROUND_LOCATION permission."

    override fun getTag(): String {
        return tagName
    }

    /**
     * Fire-and-forget: returns at once, and callers get no signal when the deletion completes or
     * fails.
     */
    fun deleteLocalGeoFenceTransitionStatusAll(){
        scope.launch {
            try {
                //Wait until the deletion has finished
                LocalGeoFenceTransitionStatus.deleteLocalGeoFenceTransitionStatusAllAsync(
                    database = db,
                    scope = this
                ).join()
            } catch (ex: Exception) {
                // Failures are only logged to the database log with error tag 20, never rethrown
                // to the caller.
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    /////=============================================================/////
    /////=========================checkPermission=====================/////
    /////=============================================================/////
    fun hasActivityRecognitionPermission(): Boolean {
        // Checks through the PermissionHelper library type rather than a direct manifest check,
        // and is the gate used for unregistering activity transitions.
        return PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.ActivityRecognition, context.applicationContext)
    }

    fun hasLocationPermission(): Boolean {
        // Library-level Location check used only by unregisterForGeoFenceMonitoring; unlike
        // hasLocationPermissions it does not check each manifest permission itself.
        return PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.Location, context.applicationContext)
    }

    fun hasLocationPermissions(): Boolean {
        // Each permission is checked directly against the application context, so the result
        // reflects the current grant state at call time.
        val hasFineLocation = ContextCompat.checkSelfPermission(context.applicationContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarseLocation = ContextCompat.checkSelfPermission(
            context.applicationContext,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Background location only exists as a separate permission from Android Q (API 29), so on
        // older devices it counts as granted; for example API 28 with fine and coarse granted
        // returns true.
        val hasBackgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ContextCompat.checkSelfPermission(
            context.applicationContext,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED else true
        // All three must hold, so a device that grants foreground location but not background
        // location on API 29+ returns false.
        return hasFineLocation && hasCoarseLocation && hasBackgroundLocation
    }

    /////=============================================================/////
    /////========================ReRegistrations======================/////
    /////=============================================================/////

    //Re-register all geo fences and block until that has finished.
    fun forceGeoFenceReRegistration() {
        // Blocks the calling thread until re-registration finishes, so it must not be called from
        // a thread that the re-registration itself needs.
        runBlocking {
            // The async work runs on the class scope, not on runBlocking's scope, so runBlocking
            // only waits on await and does not own the job.
            LocalGeoFenceRegistration.reRegisterAllAsync(
                database = db,
                scope = this@RepositoryRegistrations.scope
            ).await()
        }
    }

    /////=============================================================/////
    /////==================registerForActivityRecognition=============/////
    /////=============================================================/////

    fun registerForActivityRecognitionTransitions(theTag: String, theTagComponent: String, callback: ((Result2<*>) -> Unit)?) {
        // No permission check is done here, unlike the unregister counterpart; the helper's result
        // alone decides the callback.
        scope.launch {
            val activityRegistrationResult = LocalMotionActivity.requestActivityTransitionUpdatesAsync(
                context = context.applicationContext,
                calledFromClass = theTag,
                tagLoggingComponent = theTagComponent,
                database = db,
                scope = this@RepositoryRegistrations.scope
            ).await()
            // Result types other than InsertTripSuccess and InsertTripFailure fall through both
            // branches, and then the callback is never invoked.
            if (activityRegistrationResult is InsertTripSuccess) {
                // The callback runs on ioScope, not on the caller's thread, so callers touching UI
                // must switch threads themselves.
                ioScope.launch { callback?.invoke(Result2.Success(true)) }
            } else if (activityRegistrationResult is InsertTripFailure) {
                ioScope.launch {
                    // localizedMessage can be null, so the exception's toString is the fallback to
                    // guarantee a non-null message.
                    val message = activityRegistrationResult.exception.localizedMessage
                        ?: activityRegistrationResult.exception.toString()
                    callback?.invoke(Result2.Error("Activity Transition Updates", message))
                }
            }
        }
    }

    /**
     * The callback receives null when nothing needed registering, or a list of error messages,
     * empty on full success, once the chained registrations finish.
     */
    fun registerForAllMonitoringIfNecessary(callback: ((List<String>?)->Unit)?) {
        val calledFromClass = "RepositoryRegistrations"
        // Filled from callbacks that run on ioScope; activity registration starts only after the
        // geo fence callback, so the two additions never overlap.
        val errors = mutableListOf<String>()
        // Reads the setup state synchronously on the calling thread before any coroutine is
        // launched.
        val appSetupState = RepositorySetup(
            db = db,
            context = context.applicationContext
        ).getCurrentAppSetupState()
        // Registration is only attempted when at least one trigger dependency has been explained;
        // otherwise the callback gets null.
        if (appSetupState.countTriggerDependencyExplained > 0) {
            // Only catches exceptions thrown while starting the geo fence call; failures inside
            // the launched coroutines arrive as Result2 values instead.
            try {
                // Geo fences are registered first and the rest of the chain continues inside its
                // callback, whatever the geo fence outcome.
                registerForGeoFenceMonitoringGetPlaces(calledFromClass, "Geo Fences") { geoFenceResult ->
                     //Error Registering Geo Fences
                     val geoFenceMessage = when (geoFenceResult) {
                         is Result2.Failure -> geoFenceResult.exception.message ?: geoFenceResult.exception.toString()
                         is Result2.Error -> geoFenceResult.message
                         else -> null
                     }
                    // A Success result maps to null above, so only Failure and Error add a
                    // message; for example Error("Place Monitoring", "x") adds one entry ending in
                    // "x".
                    if (geoFenceMessage != null) {
                        val message = "Error in registerForAllMonitoringIfNecessary (registerForGeoFenceMonitoringGetPlaces section): $geoFenceMessage"
                        errors.add(message)
                        // The error is also written to the database log under the "Geo Fences"
                        // component.
                        logEntry("Geo Fences", calledFromClass, message, false, false)
                    }
                     //Register Activity Recognition
                     if (appSetupState.countDefaultForLoggingPlaces > 0) {
                         // Nested so that the final callback fires only after both registrations
                         // have reported.
                         registerForActivityRecognitionTransitions(calledFromClass, "Activity Recognition") { activityRegistrationResult ->
                             //Error Activity Registration
                             val activityRegMessage = when (activityRegistrationResult) {
                                 is Result2.Failure -> activityRegistrationResult.exception.message ?: activityRegistrationResult.exception.toString()
                                 is Result2.Error -> activityRegistrationResult.message
                                 else -> null
                             }
                             // Same mapping as the geo fence step: only Failure or Error
                             // contribute a message.
                             if (activityRegMessage != null) {
                                 val message = "Error in registerForAllMonitoringIfNecessary (registerForActivityRecognitionTransitions section): $activityRegMessage"
                                 errors.add(message)
                                 logEntry("Activity Recognition", calledFromClass, message, false, false)
                             }

                             // Invoked once with every error from both steps, for example two
                             // entries if both registrations failed.
                             callback?.invoke(errors)
                         }
                     } else {
                         // Skips activity recognition but still reports any geo fence error
                         // collected above.
                         callback?.invoke(errors)
                     }
                 }
            } catch (ex: Exception) {
                // Replaces the collected errors with a single message describing the thrown
                // exception.
                callback?.invoke(listOf("registerForAllMonitoringIfNecessary failed with exception: ${ex.localizedMessage ?: ex.toString()}"))
            }
        } else {
            // Null, not an empty list, tells the caller that no registration was attempted.
            callback?.invoke(null)
        }
    }

    /////=============================================================/////
    /////==================registerForPlaceMonitoring=================/////
    /////=============================================================/////
    fun registerForGeoFenceMonitoringGetPlaces(theTag: String, theTagComponent: String, callback: ((Result2<*>) -> Unit)?) {
        // Also has no local permission check; the helper loads the places to monitor and registers
        // them.
        scope.launch {
            val geoFenceRegistrationResult = LocalGeoFence.getPlacesForGeoFenceMonitoringAsync(
                context = context.applicationContext,
                calledFromClass = theTag,
                tagLoggingComponent = theTagComponent,
                database = db,
                scope = this@RepositoryRegistrations.scope
                ).await()
            // Same result mapping as the other registration methods, with "Place Monitoring" as
            // the error label.
            if (geoFenceRegistrationResult is InsertTripSuccess) {
                ioScope.launch { callback?.invoke(Result2.Success(true)) }
            } else if (geoFenceRegistrationResult is InsertTripFailure) {
                ioScope.launch {
                    val message = geoFenceRegistrationResult.exception.localizedMessage
                        ?: geoFenceRegistrationResult.exception.toString()
                    callback?.invoke(Result2.Error("Place Monitoring", message))
                }
            }
        }
    }

    /////=============================================================/////
    /////=====================registerForLocationUpdates==============/////
    /////=============================================================/////
    fun registerForMajorLocationUpdates(theTag: String, theTagLoggingComponent: String, failIfDenied: Boolean, callback: ((Result2<*>) -> Unit)?) {
        //Check permission if Location permission is accepted then register for location updates
        if (!hasLocationPermissions()) {
            // Without permission the callback runs synchronously on the caller's thread, before
            // this method returns.
            if (failIfDenied) {
                callback?.invoke(Result2.Failure(Exception(majorLocationPermissionMessage)))
            } else {
                // A soft success lets callers treat missing permission as nothing to do when
                // failIfDenied is false.
                callback?.invoke(Result2.Success(true))
            }
            return
        }
        scope.launch {
            // Passes the launched coroutine as scope, so work the helper starts there is a child
            // of this launch rather than of the class scope.
            val locationRegistrationResult = LocalLastLocationLog.registerForMajorLocationUpdatesAsync(
                context = context.applicationContext,
                calledFromClass = theTag,
                tagLoggingComponent = theTagLoggingComponent,
                database = db,
                scope = this
            ).await()
            // On success or failure the callback is posted to ioScope, so unlike the permission
            // path it arrives asynchronously.
            if (locationRegistrationResult is InsertTripSuccess) {
                ioScope.launch { callback?.invoke(Result2.Success(true)) }
            } else if (locationRegistrationResult is InsertTripFailure) {
                ioScope.launch {
                    val message = locationRegistrationResult.exception.localizedMessage
                        ?: locationRegistrationResult.exception.toString()
                    callback?.invoke(Result2.Error("Location Monitoring", message))
                }
            }
        }
    }

    /////=============================================================/////
    /////=============unregisterForActivityRecognition=================/////
    /////=============================================================/////
    fun unregisterForActivityRecognitionTransitions(theTag: String, theTagLoggingComponent: String, failIfDenied: Boolean, callback: ((Result2<*>) -> Unit)?) {
        //Check permission if Activity Recognition permission is accepted then unregister for activity transitions
        if (!hasActivityRecognitionPermission()) {
            // Mirrors the location permission gate, but checks activity recognition permission and
            // uses its own message.
            if (failIfDenied) {
                callback?.invoke(Result2.Failure(Exception(activityRecognitionPermissionMessage)))
            } else {
                callback?.invoke(Result2.Success(true))
            }
            return
        }
        scope.launch {
            // Removes transition updates; the "Activity Transition Updates" label is shared with
            // registration, so callers cannot tell the two apart from the label alone.
            val activityRegistrationResult = LocalMotionActivity.removeActivityTransitionUpdatesAsync(
                    context = context.applicationContext,
                    calledFromClass = theTag,
                    tagLoggingComponent = theTagLoggingComponent,
                    database = db,
                    scope = this
                ).await()
            // Any other result type leaves the callback uninvoked, as in the other methods.
            if (activityRegistrationResult is InsertTripSuccess) {
                ioScope.launch { callback?.invoke(Result2.Success(true)) }
            } else if (activityRegistrationResult is InsertTripFailure) {
                ioScope.launch {
                    val message = activityRegistrationResult.exception.localizedMessage
                        ?: activityRegistrationResult.exception.toString()
                    callback?.invoke(Result2.Error("Activity Transition Updates", message))
                }
            }
        }
    }

    /////=============================================================/////
    /////======================unregisterForAll=======================/////
    /////=============================================================/////
    fun unregisterAll(calledFromClass: String) {
        //Call unregister functions for major location update, activity recognition & geo fences.
        unregisterForMajorLocationUpdates(calledFromClass, "Account", false, null)
        // The three calls are started one after another without waiting, so their completions can
        // interleave in any order.
        unregisterForActivityRecognitionTransitions(calledFromClass, "Account", false, null)
        // With failIfDenied false and a null callback, a missing permission silently skips that
        // unregistration and no outcome is reported.
        unregisterForGeoFenceMonitoring(calledFromClass, "Account", false, null)
    }

    /////=============================================================/////
    /////================unregisterForPlaceMonitoring=================/////
    /////=============================================================/////
    fun unregisterForGeoFenceMonitoring(theTag: String, theTagLoggingComponent: String, failIfDenied: Boolean, callback: ((Result2<*>) -> Unit)?) {
        //Check permission if Location permission is accepted then unregister for geo fence monitoring
        if (!hasLocationPermission()) {
            // Gated on hasLocationPermission, the single library check, not the three-permission
            // check used for major location updates.
            if (failIfDenied) {
                callback?.invoke(Result2.Failure(Exception(geoFencePermissionMessage)))
            } else {
                callback?.invoke(Result2.Success(true))
            }
            return
        }
        scope.launch {
            // isForce is always true here, so every caller of this method requests a forced
            // unregistration.
            val geoFenceRegistrationResult = LocalGeoFence.unregisterGeoFenceMonitoringAsync(
                context = context.applicationContext,
                calledFromClass = theTag,
                tagLoggingComponent = theTagLoggingComponent,
                isForce = true,
                database = db,
                scope = this
            ).await()
            // Same success and failure mapping as registration, with the same "Place Monitoring"
            // label.
            if (geoFenceRegistrationResult is InsertTripSuccess) {
                ioScope.launch { callback?.invoke(Result2.Success(true)) }
            } else if (geoFenceRegistrationResult is InsertTripFailure) {
                ioScope.launch {
                    val message = geoFenceRegistrationResult.exception.localizedMessage
                        ?: geoFenceRegistrationResult.exception.toString()
                    callback?.invoke(Result2.Error("Place Monitoring", message))
                }
            }
        }
    }

    /////=============================================================/////
    /////=================unregisterForLocationUpdates================/////
    /////=============================================================/////
    fun unregisterForMajorLocationUpdates(theTag: String, theComponent: String, failIfDenied: Boolean, callback: ((Result2<*>) -> Unit)?) {
        //Check permission if Location permissions are accepted then unregister for location updates
        if (!hasLocationPermissions()) {
            // Uses the same three-permission gate as registration, so on API 29+ missing
            // background location also blocks unregistering.
            if (failIfDenied) {
                callback?.invoke(Result2.Failure(Exception(majorLocationPermissionMessage)))
            } else {
                callback?.invoke(Result2.Success(true))
            }
            return
        }
        scope.launch {
            // The launched coroutine is passed as scope, matching the major location registration
            // path.
            val locationRegistrationResult = LocalLastLocationLog.unregisterForMajorLocationUpdatesAsync(
                    context = context.applicationContext,
                    calledFromClass = theTag,
                    tagLoggingComponent = theComponent,
                    database = db,
                    scope = this
                ).await()
            // The callback is posted on ioScope, and only for InsertTripSuccess or
            // InsertTripFailure.
            if (locationRegistrationResult is InsertTripSuccess) {
                ioScope.launch { callback?.invoke(Result2.Success(true)) }
            } else if (locationRegistrationResult is InsertTripFailure) {
                ioScope.launch {
                    val message = locationRegistrationResult.exception.localizedMessage
                        ?: locationRegistrationResult.exception.toString()
                    callback?.invoke(Result2.Error("Location Monitoring", message))
                }
            }
        }
    }

}
