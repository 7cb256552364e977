/*
 * Keeps the GPS fixes of the trip in progress as Room rows, one per logged point, and drives the
 * foreground service that records them. The companion methods wrap each DAO call in a coroutine on
 * Dispatchers.IO in the caller's scope. Writes and deletes return a Job and reads return a
 * Deferred, so a caller must join or await before relying on the table's new state. The start
 * method checks location permission, reads trip and setting state, updates the trip's polyline
 * route, logs, and then starts the service. The stop method logs and stops that same service
 * class.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import background.ForegroundServiceStarter
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.room.Entity
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerTripTrackForegroundService
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * Rows are keyed by their timestamp alone, so two fixes logged with the same logDateTimeUTCLong
 * share one primary key.
 */
@Entity(primaryKeys = ["logDateTimeUTCLong"])
data class LocalTripInProgressLiveTrack(
    var logDateTimeUTCLong: Long,
    var logLatitude: Double,
    var logLongitude: Double,
    var logDistanceToPrevious: Double,
    var logAccuracyRadiusInMeters: Int?,
    var theSpeedInMetersPerSecondOverGround: Double?,
    var theSpeedInMetersPerSecondOverGroundAccuracy: Double?
    ) {
    // The names the mappers read.
    val logDateTimeUTC get() = logDateTimeUTCLong


    companion object {

        /**
         * Clears every stored fix. The delete runs asynchronously, so code that needs an empty
         * table first must join the returned Job.
         */
        fun deleteLocalTripInProgressLiveTrackAll(
            db: ProjectDatabase,
            scope: CoroutineScope
        ) : Job = scope.launch(Dispatchers.IO) {
            db.localTripInProgressLiveTrackDao().deleteAll()
        }

        /**
         * Passes the cutoff timestamp to the DAO's less-than-or-equal delete. With the default of
         * 0 the cutoff is 0, not the newest fix.
         */
        fun deleteLocalTripInProgressPolylineLessThanEqualToAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            logDateTimeUTC: Long = 0
        ) : Job = scope.launch(Dispatchers.IO) {

            db.localTripInProgressLiveTrackDao().deletePolylineLessThanEqualTo(logDateTimeUTC)

        }

        /**
         * Returns every stored fix through the DAO's getAll. The caller awaits the Deferred on its
         * own dispatcher.
         */
        fun getLocalTripInProgressLiveTrackAllAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<LocalTripInProgressLiveTrack>> =
            scope.async(Dispatchers.IO) {
                db.localTripInProgressLiveTrackDao().getAll()
            }

        /**
         * Total trip distance is the sum of each row's distance to its previous fix. For rows
         * holding 0.0, 12.5 and 7.5 the result is 20.0. An empty list sums to 0.0, and a null from
         * getAll also falls back to 0.0.
         */
        fun getLocalTripInProgressLiveTrackDistanceAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Double> =
            scope.async(Dispatchers.IO) {
                 db.localTripInProgressLiveTrackDao().getAll()?.sumOf {
                    it.logDistanceToPrevious
                } ?: 0.0
            }

        /**
         * Resolves to null when the DAO's getLast finds no row.
         */
        fun getLocalTripInProgressLiveTrackLastInsertedAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<LocalTripInProgressLiveTrack?> =
            scope.async(Dispatchers.IO) {
                db.localTripInProgressLiveTrackDao().getLast()
            }

        /**
         * Same cutoff rule as the delete above. The default of 0 hands the DAO a cutoff of 0.
         */
        fun getLocalTripInProgressLiveTrackUpToAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            logDateTimeUTC: Long = 0
        ): Deferred<List<LocalTripInProgressLiveTrack>> =
            scope.async(Dispatchers.IO) {
                db.localTripInProgressLiveTrackDao().getUpTo(logDateTimeUTC)
            }

        /**
         * The caller's logDateTimeUTC becomes the row's primary key. Accuracy and speed fields
         * stay null unless they are passed in.
         */
        fun insertLocalTripInProgressLiveTrack(
            db: ProjectDatabase,
            scope: CoroutineScope,
            coord: LatLng,
            logAccuracyRadiusInMeters: Int? = null,
            logDateTimeUTC: Long,
            logDistanceToPrevious: Double,
            theSpeedInMetersPerSecondOverGround: Double? = null,
            theSpeedInMetersPerSecondOverGroundAccuracy: Double? = null
        ) : Job = scope.launch(Dispatchers.IO) {
            db.localTripInProgressLiveTrackDao().insert(
                LocalTripInProgressLiveTrack(
                    logDateTimeUTCLong = logDateTimeUTC,
                    logLatitude = coord.latitude,
                    logLongitude = coord.longitude,
                    logDistanceToPrevious = logDistanceToPrevious,
                    logAccuracyRadiusInMeters = logAccuracyRadiusInMeters,
                    theSpeedInMetersPerSecondOverGround = theSpeedInMetersPerSecondOverGround,
                    theSpeedInMetersPerSecondOverGroundAccuracy = theSpeedInMetersPerSecondOverGroundAccuracy

                )
            )
        }

        /**
         * Unlike the other methods, this launches nothing and returns the DAO's Flow directly. The
         * query work happens in whatever collects it.
         */
        fun getLocalTripInProgressLiveTrackDao(
            db: ProjectDatabase
        ): Flow<List<LocalTripInProgressLiveTrack>> =
            db.localTripInProgressLiveTrackDao().getAllAsFlow()

        /**
         * Start-up proceeds only if the needed permission is held, a trip is in progress and
         * background location tracking is enabled.
         */
        fun tripInProgressPolylineRouteStartTracking(calledFromForeground: Boolean, context: Context, db: ProjectDatabase, scope: CoroutineScope) {
            // The caller's context decides the permission: foreground callers need location
            // permission, other callers need background location permission.
            if(calledFromForeground) {
                if(!ProjectUtils.hasLocationPermission(context)) {
                    LocalLog.log(
                        "Automatic Logging",
                        "LiveTracking: tripInProgressPolylineRouteStartTracking:calledFromForeground",
                        "Not starting live tracking. The user has not given FOREGROUND location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.",
                        true,
                        true,
                        db,
                        scope
                    )

                    // Returns after only logging, so no state is read and no service is started.
                    return
                }
            } else {
                if(!ProjectUtils.hasBackgroundLocationPermission(context)) {
                    LocalLog.log(
                        "Automatic Logging",
                        "LiveTracking: tripInProgressPolylineRouteStartTracking:calledFromForeground-NOT",
                        "Not starting live tracking. The user has not given BACKGROUND location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.",
                        true,
                        true,
                        db,
                        scope
                    )

                    // Same early exit for the background path.
                    return
                }
            }

            // These are vars because they are assigned inside the runBlocking lambda and read
            // after it.
            var finalIsTripInProgress = false
            var finalIsBackgroundLocationTracking = false
            // runBlocking holds the calling thread until both Deferreds finish. The queries
            // themselves run on IO in the passed scope.
            runBlocking {
                finalIsTripInProgress = LocalTripInProgress.isTripInProgressAsync(
                    db,
                    scope
                ).await()
                finalIsBackgroundLocationTracking = LocalSetting.isBackgroundLocationTrackingEnabledAsync(
                    db,
                    scope
                ).await()
            }

            // When either flag is false the method ends here with no log entry and no service
            // start.
            if(finalIsTripInProgress == true) {
                if(finalIsBackgroundLocationTracking) {
                    runBlocking {
                        // The polyline route is updated before the service is started.
                        LocalTripInProgress.updateTripInProgressPolylineRoute(
                            db,
                            scope
                        )
                    }

                    LocalLog.log(
                        className = "Automatic Logging",
                        methodName = "LiveTracking",
                        inputString = "Starting Live tracking service.",
                        doAddCurrentSettings = true,
                        doAddCurrentTrip = true,
                        db = db,
                        coroutineScope = scope
                    )

                    // Called with the logcat line for the start request as its lambda.
                    ProjectGeneralHelper.doNothing {
                        Log.i(
                            "BackgroundLive",
                            "BackgroundTriggerTripTrackForegroundService Start Called"
                        )
                    }

                    // Covers the permission recheck and the service start. Any exception thrown
                    // there goes to Crashlytics and logcat instead of propagating to the caller.
                    try {

                        // Permissions are checked again right before the service is started
                        if(calledFromForeground) {
                            // A failure at this point is reported through FirebaseCrashlytics instead of LocalLog,
                            // and nothing is started.
                            if(!ProjectUtils.hasLocationPermission(context)) {
                                FirebaseCrashlytics.getInstance().recordException(Exception(DeviceHelper.getMessage("LocalTripInProgressLiveTrack:tripInProgressPolylineRouteStartTracking:calledFromForeground")))
                                return
                            }
                        } else {
                            // Recheck for the background path, reported with its own message key.
                            if(!ProjectUtils.hasBackgroundLocationPermission(context)) {
                                FirebaseCrashlytics.getInstance().recordException(Exception(DeviceHelper.getMessage("LocalTripInProgressLiveTrack:tripInProgressPolylineRouteStartTracking:calledFromForeground-NOT")))
                                return
                            }
                        }

                        // The application context is used so the start request does not depend on
                        // the lifetime of the caller's context.
                        val appContext = context.applicationContext

                        // The service is launched through ForegroundServiceStarter and not by a
                        // direct startService call. The two trailing arguments are null here.
                        ForegroundServiceStarter.INSTANCE.startService(
                            appContext, BackgroundTriggerTripTrackForegroundService::class.java, null, null
                        )

                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)

                        // Falls back to toString() when the exception has no localized message.
                        Log.e(
                            "Service",
                            e.localizedMessage ?: e.toString(),
                            e
                        )
                    }

                }

            }
        }

        /**
         * Stopping runs no permission or trip-state checks, so it can be called at any time. It
         * logs first and then stops the service.
         */
        fun tripInProgressRoutePolylineStopTracking(context: Context, db: ProjectDatabase, scope: CoroutineScope) {
            LocalLog.log(
                className = "Automatic Logging",
                methodName = "LiveTracking",
                inputString = "Stopping Live tracking service.",
                doAddCurrentSettings = true,
                doAddCurrentTrip = true,
                db = db,
                coroutineScope = scope
            )

            // Same pattern as the start path, here with the logcat line for the stop request.
            ProjectGeneralHelper.doNothing {
                Log.i(
                    "BackgroundLive",
                    "BackgroundTriggerTripTrackForegroundService Stop Called"
                )
            }

            // The intent targets the same service class that the start method launches, so
            // stopService reaches that service.
            val serviceIntent = Intent(context.applicationContext, BackgroundTriggerTripTrackForegroundService::class.java)
            context.stopService(serviceIntent)

        }
    }
}
