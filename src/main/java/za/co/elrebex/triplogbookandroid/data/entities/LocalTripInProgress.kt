/*
 * Stores the in-progress trip as a Room row and offers companion functions that read, update and
 * clear it through the DAO returned by db.localTripInProgressDao(). Each function takes a
 * ProjectDatabase and a caller-supplied CoroutineScope and returns a Job or Deferred started in
 * that scope, so callers must join or await it to know the work has finished. Reads go from
 * getLocalTripInProgressAsync to getTripInProgressFromEntityAndRelatedDataAsync, which loads the
 * linked places and vehicle and passes them to TripInProgressMapper.toModel. Inserts go the other
 * way through TripInProgressMapper.toLocal. Clearing deletes this row along with the route,
 * polyline and live-track rows, then broadcasts that the trip stopped.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import android.util.Log
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.data.ElreBexPreferences
import app.device.DeviceHelper
import app.mapper.TripInProgressMapper
import app.model2.TripInProgress
import app.model2.WalkthroughBroadcastMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.Constants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast

/**
 * Room entity keyed by tripInProgressId. Place, reason and vehicle are held only as ids or text,
 * and are resolved when the model is built. The three lastEvaluted fields default to 0L and 0.0,
 * the same zeros that updateTripInProgressLongRunningCreatePlaceEvaluation writes when a
 * coordinate is null.
 */
@Entity(tableName = Constants.DatabaseTableName.TABLE_NAME_LOCAL_TRIP_IN_PROGRESS)

data class LocalTripInProgress(
    @PrimaryKey
    var tripInProgressId: String,
    var tripFromPlaceId: String? = null,
    var tripFromPlaceManualDescription: String? = null,
    val tripFromPlaceCoordsWithInfoDataString: String? = null,
    var tripODOOpen: Double? = null,
    var tripODODeltaAdjustmentInMeters: Double? = null,
    var tripReasonId: String? = null,
    var tripStartDateTimeUTCLong: Long,
    var tripStartedBy: String,
    var tripToPlaceId: String? = null,
    var tripToPlaceManualDescription: String? = null,
    var tripToPlaceCoordsWithInfoDataString: String? = null,
    var tripUserId: String,
    var tripVehicleId: String? = null,
    var tripIsLiveTracked: Boolean = false,
    var draraRexType: String,
    var lastNotifiedUserAboutLongRunningTripDateTimeUTCLong: Long? = null,
    var talkToUserAboutLongRunningTrip: Boolean = false,
    var lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong: Long = 0L,
    var lastEvalutedLongRunningTripCreatePlaceLatitude: Double = 0.0,
    var lastEvalutedLongRunningTripCreatePlaceLongitude: Double = 0.0,
) {
    /**
     * None of these functions pick a dispatcher unless they pass Dispatchers.IO to launch. The
     * others run on whatever dispatcher the caller's scope carries.
     */
    companion object {
        /**
         * Calls the DAO's finishTrip with no arguments; the Deferred completes when that call
         * returns.
         */
        fun updateTripInProgressToPlaceIdRemoveAsync(db: ProjectDatabase, scope:CoroutineScope): Deferred<Unit> = scope.async { db.localTripInProgressDao().finishTrip() }

        /**
         * Forwards theVehicleId to the DAO's setStatus.
         */
        fun updateTripInProgressVehicleIdAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            theVehicleId: String
        ): Deferred<Unit> = scope.async { db.localTripInProgressDao().setStatus(theVehicleId) }

        /**
         * Private helper that deletes every row through the DAO's deleteAll on Dispatchers.IO. It
         * is started with scope.launch, so it is a separate job in the caller's scope and not a
         * child of the calling coroutine.
         */
        private fun clearLocalTripInProgress(theDatabase: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) {
                theDatabase.localTripInProgressDao().deleteAll()
            }

        /**
         * Runs on Dispatchers.IO and works strictly in sequence. Each delete is joined before the
         * next starts, so the trip row, routes, polylines and live-track rows are all cleared
         * before the TripInProgressStopped broadcast goes out. Set stopLiveTracking to false to
         * clear the data while leaving live tracking running.
         */
        fun deleteLocalTripInProgressAll(context: Context,db: ProjectDatabase,scope:CoroutineScope, stopLiveTracking: Boolean=true) =
            scope.launch(Dispatchers.IO) {
                logDebug("deleteAll","deleteLocalTripInProgressAll")
                clearLocalTripInProgress(
                    db,
                    scope
                ).join()

                LocalTripInProgressRoute.deleteAllAsync(db, scope).join()

                LocalTripInProgressPolyline.deleteAllAsync(db, scope).join()

                LocalTripInProgressLiveTrack.deleteAllAsync(db, scope).join()

                //Trip stopped
                CommunicationWalkthrough.instance.dispatchBroadcast(
                    WalkthroughBroadcastMessage(
                        messageType = WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType.TripInProgressStopped,
                        singleGuid = null,
                        listOfGuids = null,
                        singleString = null
                    )
                )
                // Live tracking is stopped only after the broadcast has gone out, and only when
                // the caller asked for it.
                if (stopLiveTracking)
                    LocalTripInProgressLiveTrack.stopLiveTracking(
                        context,
                        db,
                        scope
                    )

                // The busy-auto-creating-place flag is reset on every call, even when
                // stopLiveTracking is false.
                ElreBexPreferences.instance.setBusyAutoCreatingPlace(false, context.applicationContext)

            }

        /**
         * Reports true when the DAO's getTripInProgress returns a row and false when it returns
         * null.
         */
        fun doWeHaveATripInProgressAsync(db: ProjectDatabase,scope:CoroutineScope): Deferred<Boolean> {
            return scope.async {
                val theTripInProgress = db.localTripInProgressDao().getTripInProgress()

                theTripInProgress != null
            }
        }

        fun getLocalTripInProgressAsync(db: ProjectDatabase,scope:CoroutineScope): Deferred<LocalTripInProgress?> {
            return scope.async {
                db.localTripInProgressDao().getTripInProgress()
            }
        }

        /**
         * Returns the DAO's tripDistance property as read inside the async block; it is null
         * whenever the DAO yields null.
         */
        fun getLocalTripInProgressODODeltaAdjustmentInMeters(db: ProjectDatabase,scope:CoroutineScope) : Deferred<Double?> {
            return scope.async {
                db.localTripInProgressDao().tripDistance
            }
        }

        /**
         * Returns null straight away when no local row exists. Otherwise it builds the full model,
         * so callers get either null or a mapped TripInProgress.
         */
        fun getTripInProgressAsync(db: ProjectDatabase,scope:CoroutineScope): Deferred<TripInProgress?> {
            return scope.async {

                val theLocalTripInProgress =
                    getLocalTripInProgressAsync(db, scope)
                        .await() ?: return@async null

                val theTripInProgress =
                    getTripInProgressFromEntityAndRelatedDataAsync(
                        db,
                        scope,
                        theLocalTripInProgress
                    )
                        .await()

                theTripInProgress
            }
        }

        /**
         * Each lookup runs only when its id is non-null, and the lookups are awaited one after
         * another. For example, a row with a from-place id, no to-place id and a vehicle id makes
         * two lookups and passes null as theToPlace to the mapper.
         */
        private fun getTripInProgressFromEntityAndRelatedDataAsync(theDatabase: ProjectDatabase,scope:CoroutineScope,theLocalTripInProgress: LocalTripInProgress): Deferred<TripInProgress> {
            return scope.async {
                var theFromPlace: Place? = null
                var theToPlace: Place? = null
                var theVehicle: Vehicle? = null

                val theFromPlaceId = theLocalTripInProgress.tripFromPlaceId
                if (theFromPlaceId != null)
                    theFromPlace = za.co.elrebex.triplogbookandroid.data.entities.LocalPlace.getPlaceAsync(
                        theDatabase,
                        scope,
                        theFromPlaceId
                    ).await()

                val theToPlaceId = theLocalTripInProgress.tripToPlaceId
                if (theToPlaceId != null)
                    theToPlace = za.co.elrebex.triplogbookandroid.data.entities.LocalPlace.getPlaceAsync(
                        theDatabase,
                        scope,
                        theToPlaceId
                    ).await()

                val theVehicleId = theLocalTripInProgress.tripVehicleId
                if (theVehicleId != null)
                    theVehicle = za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle.getVehicleAsync(
                        theDatabase,
                        scope,
                        theVehicleId
                    ).await()

                val theTripInProgress =
                    TripInProgressMapper.toModel(
                        theLocalTripInProgress,
                        theFromPlace,
                        theToPlace,
                        theVehicle
                    )

                theTripInProgress
            }
        }

        /**
         * The entity is first inserted. If insert returns -1, the row is taken to exist already
         * and is updated instead. The Deferred yields true whenever the block completes, whichever
         * path was taken.
         */
        fun insertLocalTripInProgressAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            theNewTripInProgress: TripInProgress
        ):Deferred<Boolean> {
            return scope.async {
                val localTripInProgressDao = db.localTripInProgressDao()

                val theTripInProgressEntity = TripInProgressMapper.toLocal(theNewTripInProgress)

                var theId = localTripInProgressDao.insert(theTripInProgressEntity)

                if (theId == -1L)
                    localTripInProgressDao.update(theTripInProgressEntity)

                logDebug("insertupdate","insertLocalTripInProgressAsync")

                true
            }
        }

        /**
         * The Log.i call sits inside a lambda handed to ProjectGeneralHelper.doNothing, so whether
         * anything is logged depends on that helper.
         */
        private fun logDebug(operation: String, caller: String) {
            ProjectGeneralHelper.doNothing ( doAction = {
                Log.i("BackgroundTIP", operation + "-" + caller)
            })
        }

        /**
         * Passes the nullable adjustment, null included, to the DAO's setOdometer.
         */
        fun updateLocalTripInProgressODODeltaAdjustment(
            _theNewOdoDeltaAdjustmentInMeters: Double?,
            db: ProjectDatabase,
            scope:CoroutineScope
        ): Job {
            return scope.launch {
                val localTripInProgressDao =  db.localTripInProgressDao()

                localTripInProgressDao.setOdometer(_theNewOdoDeltaAdjustmentInMeters)
            }
        }

        /**
         * Forwards the Boolean to the DAO's setActive.
         */
        fun updateLocalTripInProgressTrackingAccuracyAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            _theNewAccuracy: Boolean
        ): Deferred<Unit> {
            return scope.async {
                val localTripInProgressDao =  db.localTripInProgressDao()

                localTripInProgressDao.setActive(_theNewAccuracy)
            }
        }

        /**
         * Both DAO calls get the same place id inside one Room transaction, so either both writes
         * apply or neither does. runInTransaction blocks its thread, which is why this launch uses
         * Dispatchers.IO.
         */
        fun updateLocalTripInProgressUsingPlaceId(db: ProjectDatabase,scope:CoroutineScope,thePlaceId: String): Job {
            return scope.launch(Dispatchers.IO) {
                db.runInTransaction {
                    db.localTripInProgressDao().setDriverName(thePlaceId)
                    db.localTripInProgressDao().setStartLocation(thePlaceId)
                }
            }
        }

        /**
         * Forwards theReasonId to the DAO's setVehicleName.
         */
        fun updateLocalTripInProgressUsingReasonId(db: ProjectDatabase,scope:CoroutineScope,theReasonId: String): Job {
            return scope.launch {
                val localTripInProgressDao =  db.localTripInProgressDao()

                localTripInProgressDao.setVehicleName(theReasonId)
            }
        }

        /**
         * Passes the vehicle id and the odometer delta together to the DAO's setDistanceFor.
         */
        fun updateLocalTripInProgressVehicleOpeningOdo(
            db: ProjectDatabase,
            scope:CoroutineScope,
            vehicleId: String,
            _theOdoDelta: Double
        ): Job {
            return scope.launch {
                val localTripInProgressDao =  db.localTripInProgressDao()

                localTripInProgressDao.setDistanceFor(vehicleId,_theOdoDelta)
            }
        }

        /**
         * With a coordinate string, the description and coordinates go together to
         * setLocationPair. With null, only the description goes to setStartTime, so no coordinate
         * value is passed.
         */
        fun updateTripInProgressFromPlaceCoordsIfNotSetYetAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            theFromManualDescription: String,
            theFromPlaceCoordsWithInfoDataString: String?
        ): Deferred<Unit> {
            return scope.async {
                if (theFromPlaceCoordsWithInfoDataString != null) {
                    val localTripInProgressDao = db.localTripInProgressDao()

                    localTripInProgressDao.setLocationPair(theFromManualDescription,theFromPlaceCoordsWithInfoDataString)
                } else
                {
                    val localTripInProgressDao = db.localTripInProgressDao()

                    localTripInProgressDao.setStartTime(theFromManualDescription)
                }
            }
        }

        /**
         * Forwards theFromPlaceId to the DAO's setEndTime.
         */
        fun updateTripInProgressFromPlaceIdIfNotSetYetAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            theFromPlaceId: String
        ): Deferred<Unit> {
            return scope.async {
                val localTripInProgressDao = db.localTripInProgressDao()

                localTripInProgressDao.setEndTime(theFromPlaceId)
            }
        }

        /**
         * Calls the DAO's clearTrip with no arguments.
         */
        fun updateTripInProgressIsLiveTrackedAsync(db: ProjectDatabase,scope:CoroutineScope): Job {
            return scope.launch {
                val localTripInProgressDao = db.localTripInProgressDao()

                localTripInProgressDao.clearTrip()
            }
        }

        /**
         * Stamps the evaluation with DeviceHelper.utcNowMillis() and replaces a missing coordinate
         * with 0.0. For example, a null latitude with longitude 28.0 writes (now, 0.0, 28.0).
         */
        fun updateTripInProgressLongRunningCreatePlaceEvaluation(
            theNewLatitude: Double?,
            theNewLongitude: Double?,
            db: ProjectDatabase,
            scope:CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                val localTripInProgressDao = db.localTripInProgressDao()

                localTripInProgressDao.setCoordinates(
                    DeviceHelper.utcNowMillis(),
                    theNewLatitude ?: 0.0,
                    theNewLongitude ?: 0.0
                )
            }
        }

        /**
         * Passes the current UTC millis and true to setTripFlag. Each call therefore refreshes the
         * timestamp, even when the flag is already true.
         */
        fun updateTripInProgressLongRunningWarnAsync(
            db: ProjectDatabase,
            scope:CoroutineScope
        ): Deferred<Unit> {
            return scope.async {
                val localTripInProgressDao = db.localTripInProgressDao()

                localTripInProgressDao.setTripFlag(
                    DeviceHelper.utcNowMillis(), true
                )
            }
        }

        /**
         * Forwards newStartedBy to the DAO's setEndLocation.
         */
        fun updateTripInProgressStartedByAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            newStartedBy: String
        ): Deferred<Unit> {
            return scope.async {
                val localTripInProgressDao = db.localTripInProgressDao()

                localTripInProgressDao.setEndLocation(newStartedBy)
            }
        }

        /**
         * Same split as the from-place version: with a coordinate string both values go to
         * setRouteNames, and with null only the description goes to setNotes.
         */
        fun updateTripInProgressToPlaceCoordsAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            theToManualDescription: String, theToPlaceCoordsWithInfoDataString:String?
        ): Deferred<Unit> {
            return scope.async {
                if (theToPlaceCoordsWithInfoDataString != null) {
                    val localTripInProgressDao = db.localTripInProgressDao()

                    localTripInProgressDao.setRouteNames(theToManualDescription,theToPlaceCoordsWithInfoDataString)
                } else
                {
                    val localTripInProgressDao = db.localTripInProgressDao()

                    localTripInProgressDao.setNotes(theToManualDescription)
                }
            }
        }

        /**
         * Forwards theToPlaceId to the DAO's setReason.
         */
        fun updateTripInProgressToPlaceIdAsync(
            db: ProjectDatabase,
            scope:CoroutineScope,
            theToPlaceId: String
        ): Deferred<Unit> {
            return scope.async {
                val localTripInProgressDao = db.localTripInProgressDao()

                localTripInProgressDao.setReason(theToPlaceId)
            }
        }
    }
}
