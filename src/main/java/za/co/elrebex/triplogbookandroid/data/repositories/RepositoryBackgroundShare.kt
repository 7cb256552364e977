/*
 * Decides what to do when an auto-logged trip in progress keeps running, and acts on that
 * decision. A trip qualifies when its vehicle uses Places triggers or it was started by a Place
 * OUT. generateLongRunningTripNotificationIfNecessary awaits a recommendation, then takes one of
 * two paths. It either simulates a Place IN, using a foreground service with a WorkManager
 * fallback, or shows a long-running-trip notification. Both paths upsert a LongRunningTrips
 * auto-logging error. State carries between calls through the persisted trip in progress (last
 * notify time, last evaluated coordinates) and a busy-auto-creating preference flag. Several
 * helpers block with runBlocking while waiting on database work.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.data.ElreBexPreferences
import appdata.AppStrings
import com.google.android.gms.maps.model.LatLng
import app.device.DeviceHelper
import callbacks3.DataCallback
import app.location.GeoCodedAddress
import com.google.gson.GsonBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.BaseDatabaseLogger
import app.model2.AutoCreatePlaceShouldAssessmentResult
import app.model2.AutoCreatedPlaceResult
import app.model2.LongRunningTripRecommendationParams
import app.notification2.TripNotificationHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import workdata.WorkArg
import workdata.WorkDataBuilder
import callbacks.ServiceCallback
import background.ForegroundServiceStarter
import app.resources.AndroidUiHelper
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants.EnumArgType
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow
import za.co.brivevo.librarylocation.utils.LibraryLocationGeoCoderHelper
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerAllForegroundService
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerGeoFenceListenableWorker
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorItem
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorParameters
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorItemType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLongRunningTripSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransition
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripInProgressStartedBy
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDraraRexType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance

/**
 * Inherits scope, ioScope, logDbError and logInfo from BaseDatabaseLogger. The calls in this class
 * that reach Android services all pass context.applicationContext rather than context itself.
 */
class RepositoryBackgroundShare(val db: ProjectDatabase, val context: Context) :
    BaseDatabaseLogger(db, context) {

    /**
     * Simple class name, returned by getTag and also used for Log.e output and for describing the
     * caller in autoCreatePlace.
     */
    private var tag = RepositoryBackgroundShare::class.java.simpleName

    /**
     * Scope for the main long-running-trip flow and for every database launch or async in this
     * class.
     */
    private fun backgroundScope() = scope

    /**
     * Used only to invoke the caller's onDone, so that callback runs in a separate coroutine from
     * the evaluation.
     */
    private fun callbackScope() = ioScope
    override fun getTag(): String {
        return tag
    }

    /**
     * Entry point: runs the whole evaluation in backgroundScope and returns at once. The location
     * arguments feed only the stationary/auto-create-place check and may be null. onDone fires
     * after the chosen branch finishes, including when nothing was done.
     */
    fun generateLongRunningTripNotificationIfNecessary(latSource: Double?, lonSource: Double?, locationAccuracySource: Int?, onDone: (() -> Unit)?) {

        backgroundScope().launch {
            // Can take long: the evaluation may reverse-geocode and insert an auto-created place
            // before this resumes.
            val params = generateLongRunningTripNotificationShouldWe(latSource, lonSource, locationAccuracySource, backgroundScope()).await()
            val tripDurationMillis = params.tripDurationMillis
            val tripInProgressId = params.tripInProgressId
            val source = params.longRunningTripSource
            val simulatePlaceInPlaceId = params.simulatePlaceInPlaceId

            // talkToUser is false both for the all-default "nothing applies" result and for the
            // simulate-Place-IN result, so the inner check tells them apart.
            if(!params.talkToUser){
                if(params.simulatePlaceIn && simulatePlaceInPlaceId != null){
                    logDeed("Long Running Trip: Simulating Place IN trigger.")
                    // Default params carry null id, duration and source, so an error record is
                    // written only when a real trip was evaluated.
                    if(tripDurationMillis != null && tripInProgressId != null && source != null){
                        upsertAutoLoggingErrorForLongRunningTrip(
                            tripInProgressId = tripInProgressId,
                            tripDurationMillis = tripDurationMillis,
                            source = source,
                            simulatePlaceIn = true,
                            simulatePlaceInPlaceId = simulatePlaceInPlaceId,
                            simulatePlaceInIsExistingPlace = params.simulatePlaceInIsExistingPlace,
                            scope = backgroundScope()
                        ).await()
                    }
                    // Triggered only after the error record has been awaited, using the place id
                    // chosen or created during evaluation.
                    this@RepositoryBackgroundShare.simulatePlaceIn(simulatePlaceInPlaceId)
                }
            } else {
                logDeed("Long Running Trip: Generating new or updating existing notification and alert to user.")
                // Notification text is the short formatted duration, or an empty string when the
                // duration is null or not positive.
                TripNotificationHelper(context.applicationContext).showLongRunningTripNotification(if (tripDurationMillis != null) {
                    if (tripDurationMillis > 0) {
                        ProjectUtils.formatShortDuration(tripDurationMillis)
                    } else ""
                } else "")
                if(tripDurationMillis != null && tripInProgressId != null && source != null){
                    upsertAutoLoggingErrorForLongRunningTrip(
                        tripInProgressId = tripInProgressId,
                        tripDurationMillis = tripDurationMillis,
                        source = source,
                        simulatePlaceIn = false,
                        simulatePlaceInPlaceId = null,
                        simulatePlaceInIsExistingPlace = false,
                        scope = backgroundScope()
                    ).await()
                }
                // Calls clearTripInProgressAsync in a separate launch, so it may still be running
                // when onDone is invoked below.
                this@RepositoryBackgroundShare.generateLongRunningTripNotificationWeDid()
            }

            // Reached on every branch, including when params were the defaults and nothing was
            // done.
            callbackScope().launch {
                onDone?.invoke()
            }
        }
    }

    /**
     * Builds the recommendation from the stored trip in progress and the current time, and may
     * persist coordinates or create a place as a side effect. Any exception is logged and the
     * all-default result (no notify, no simulate) is returned.
     */
    private fun generateLongRunningTripNotificationShouldWe(latSource: Double?, lonSource: Double?, locationAccuracySource: Int?, scope: CoroutineScope): Deferred<LongRunningTripRecommendationParams> = scope.async {
        // Argument order matches the later constructions: talkToUser, duration, type, trip id,
        // source, simulatePlaceIn, place id, existing-place flag.
        val defaultparams = LongRunningTripRecommendationParams(false, null, null, null, null, false, null, false)
        try {
            val dataObject = LocalTripInProgress.getTripInProgressAsync(db, scope).await()
            if(dataObject == null) return@async defaultparams
            val tripInProgress = dataObject
            // Only AutoLogged trips are assessed; every other type returns the defaults.
            if(tripInProgress.draraRexType != EnumDraraRexType.AutoLogged) return@async defaultparams
            val tripInProgressVehicle = tripInProgress.tripVehicle
            val tripStartedBy = tripInProgress.tripStartedBy
            val tripTriggeredByPlacesDeterminationA = tripInProgressVehicle != null && tripInProgressVehicle.tripTrigger == EnumVehicleTripTrigger.Places

            // Passes when either condition holds. For example, a vehicle without the Places
            // trigger but a trip started by PlaceOUT still continues.
            if(!tripTriggeredByPlacesDeterminationA && tripStartedBy != EnumTripInProgressStartedBy.PlaceOUT) {
                return@async defaultparams
            }
            // Always Places here, so the Manual wording in
            // upsertAutoLoggingErrorForLongRunningTrip is never chosen from this path.
            val determinedSource = EnumLongRunningTripSource.Places
            // Reported duration always counts from trip start, even when the user was already
            // notified earlier.
            val notifyReasonTripDuration = DeviceHelper.utcNowMillis() - tripInProgress.tripStartDateTimeUTCLong
            val notifyReasonTripType = tripInProgress.draraRexType
            val tripInProgressId = tripInProgress.tripInProgressId

            val tripStart = tripInProgress.tripStartDateTimeUTCLong
            val lastNotifyToUser = tripInProgress.lastNotifiedUserAboutLongRunningTripDateTimeUTCLong
            // Repeat notifications are timed from the last notification; the first one is timed
            // from trip start.
            val measureFrom = lastNotifyToUser ?: tripStart

            var userNotifyNeeded = false

            // In debug mode this 3 is replaced below anyway; only the setting value is used
            // further.
            val longRunningTriggerMin =
            if(ProjectConstants.isDebugMode()){
                3
            } else LocalSetting.getLocalSettingMinutesAsync(db, scope).await()
            var longTripTriggerThresholdMinutes = longRunningTriggerMin

            if(ProjectConstants.isDebugMode()){
                longTripTriggerThresholdMinutes = 3
            } else {
                // The setting value times 60 is the threshold in minutes. For example, a stored 4
                // gives 240, so 239 minutes since measureFrom does not notify and 240 does.
                longTripTriggerThresholdMinutes = (longRunningTriggerMin * 60)
            }

            if(DeviceHelper.minutesBetween(DeviceHelper.utcDateFromMillis(measureFrom), DeviceHelper.nowUtcDate()) >= longTripTriggerThresholdMinutes) {
                userNotifyNeeded = true
            } else {
                userNotifyNeeded = false
            }

            //even if we are going to notify the user, perform the places checks as well.
            val placeTriggedIn = tripInProgress.tripStartedBy
            val tripStartTime = tripInProgress.tripStartDateTimeUTCLong
            val lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = tripInProgress.lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong
            val lastEvalLongRunningTripCreatePlaceLongitude = tripInProgress.lastEvalutedLongRunningTripCreatePlaceLongitude
            val lastEvalLongRunningTripCreatePlaceLatitude = tripInProgress.lastEvalutedLongRunningTripCreatePlaceLatitude
            // Receives the minute threshold computed above, despite the parameter name, and the
            // coordinates and accuracy passed into the entry point.
            val evaluation = createdPlaceShouldSimulatePlaceInForLongRunningTrip(
                placeTriggedIn,
                tripStartTime,
                longTripTriggerThresholdMinutes,
                lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong,
                lastEvalLongRunningTripCreatePlaceLongitude,
                lastEvalLongRunningTripCreatePlaceLatitude,
                latSource,
                lonSource,
                locationAccuracySource,
                this
            ).await()
            val shouldSimulatePlaceIn = evaluation.simulatePlaceIn
            val simulatePlaceInPlaceId = evaluation.placeId
            // Simulation takes precedence: when a place id is chosen, talkToUser is false even if
            // userNotifyNeeded was true.
            if(shouldSimulatePlaceIn && simulatePlaceInPlaceId != null){
                return@async LongRunningTripRecommendationParams(
                    false,
                    notifyReasonTripDuration,
                    notifyReasonTripType,
                    tripInProgressId,
                    determinedSource,
                    true,
                    simulatePlaceInPlaceId,
                    evaluation.simulatePlaceInIsExistingPlace
                )
            } else {
                return@async LongRunningTripRecommendationParams(
                    userNotifyNeeded,
                    notifyReasonTripDuration,
                    notifyReasonTripType,
                    tripInProgressId,
                    determinedSource,
                    false,
                    null,
                    false
                )
            }
        } catch (e: Exception){
            // After logging, control falls through to the defaults below.
            logDbError(DeviceHelper.errorTag(20), e)
        }
        return@async defaultparams
    }

    /**
     * Clears the stored trip in progress in the background and returns immediately; failures are
     * only logged.
     */
    fun generateLongRunningTripNotificationWeDid(){
        backgroundScope().launch {
            try {
                LocalTripInProgress.clearTripInProgressAsync(db, backgroundScope()).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Resolves a human-readable address for the coordinates. onResult receives either the first
     * address with the same coordinates as a LatLng, or all nulls.
     */
    fun reverseGeocodeAndNotify(latitude: Double, longitude: Double, onResult: ((Exception?, String?, LatLng?) -> Unit)?) {
        val geoCoder = LibraryLocationGeoCoderHelper(context.applicationContext)
        geoCoder.searchAddressWithLocation(latitude, longitude, handler = object : DataCallback {
            override fun onPairReceived(fromWhere: String, what: String) {
                logDeed(fromWhere + " - " + what)
            }

            // Drops any list element that is not a GeoCodedAddress before deciding; a null list
            // stays null.
            override fun onListReceived(list: List<*>?) = onAddressesReceived(list?.filterIsInstance<GeoCodedAddress>())

            fun onAddressesReceived(list: List<GeoCodedAddress>?) {
                if (!list.isNullOrEmpty()) {
                    // The Exception argument is null on both outcomes; an empty or null list
                    // yields a null address and a null LatLng.
                    onResult?.invoke(null, list.first().formattedAddress, LatLng(latitude, longitude))
                } else {
                    onResult?.invoke(null, null, null)
                }
            }
        })
    }

    /**
     * Blocks the calling thread until the lookup completes; any exception is logged and turned
     * into null.
     */
    fun getPlace(id: String?): LocalPlace? {
        return try {
            runBlocking {
                LocalPlace.getLocalPlaceAsync(db, backgroundScope(), id).await()
            }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }


    /**
     * Returns as soon as the coroutine is launched; the insert runs later in backgroundScope.
     */
    fun insertAutoLoggingError(theError: AutoLoggingError){
        try {
            backgroundScope().launch {
                LocalAutoLoggingError.insertAsync(
                    theError,
                    db,
                    this
                ).join()
            }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }

    /**
     * Records a GEN DEED entry every time, and also writes to logcat under LONGRUNNINGTRIPS in
     * debug mode.
     */
    private fun logDeed(msg: String){
        RepositoryDEEDS(db, context.applicationContext).logDEED(
            EnumDEED.GEN,
            msg
        )
        if(ProjectConstants.isDebugMode()) Log.d("LONGRUNNINGTRIPS", msg)
    }

    /**
     * Fires a geofence IN transition for one place id as though the device had entered it. It
     * returns early, with only a log or Crashlytics record, when background location permission is
     * missing.
     */
    fun simulatePlaceIn(placeId: String){
        val geoFenceIds = ArrayList<String>()
        geoFenceIds.add(placeId)

        if (!ProjectUtils.hasBackgroundLocationPermission(context.applicationContext)) {
            logInfo("RepositoryBackgroundShare:simulatePlaceIn - Not processing geo fence. The user has not given location permission. Cannot start Foreground Service of type Location with at least fine or coarse location permission.")
            return
        }
        // The same argument set feeds both the foreground service and the fallback worker, so both
        // receive identical input.
        val args = WorkDataBuilder()
        args.add(WorkArg("keyTriggerRelatesTo", "valGFTriggers", EnumArgType.String))
        // The fence ids are sent as a JSON array string, here holding exactly one id.
        args.add(WorkArg("keyGFArrayFenceIds", GsonBuilder().create().toJson(geoFenceIds).toString(), EnumArgType.String))
        args.add(WorkArg("keyGFTransition", EnumRegionTransition.IN.value(), EnumArgType.String))
        // Status lines go to logInfo; errors go to both Crashlytics and logcat.
        val callback = object : ServiceCallback {
            override fun onStatus(fromWhere: String, what: String) {
                logInfo("$fromWhere - $what")
            }

            override fun onError(theException: Exception) {
                FirebaseCrashlytics.getInstance().recordException(theException)
                Log.e("Service", theException.localizedMessage ?: theException.toString(), theException)
            }
        }
        try {
            if (!ProjectUtils.hasBackgroundLocationPermission(context.applicationContext)) {
                FirebaseCrashlytics.getInstance().recordException(Exception(DeviceHelper.getMessage("RepositoryBackgroundShare:simulatePlaceIn")))
                return
            }
            // Fixed to the fallback flow, so the check in the catch block below always continues
            // to WorkManager.
            val flow = EnumStartIfForegroundServiceFailsFlow.ForegroundServiceThenWorkManagerWorker
            try {
                // Happy path: when this call does not throw, nothing else runs and no work is
                // enqueued.
                ForegroundServiceStarter.INSTANCE.startService(context.applicationContext, BackgroundTriggerAllForegroundService::class.java, args, callback)
            } catch (e: Exception) {
                callback.onStatus("startForegroundService", "Failed to Start Foreground Service: " + (e.localizedMessage ?: e.toString()) + ".  Will look at plan B.")
                callback.onError(e)
                if (flow != EnumStartIfForegroundServiceFailsFlow.ForegroundServiceThenWorkManagerWorker) return else {
                    // fall back to a WorkManager worker when the foreground service cannot be started
                    try {
                        // Per WorkManager, APPEND_OR_REPLACE queues this after pending work of the
                        // same unique name. If that earlier chain failed or was cancelled, it
                        // replaces the chain instead.
                        OneTimeWorkRequest.Builder(BackgroundTriggerGeoFenceListenableWorker::class.java)
                            .setInputData(args.toData())
                            .build().apply {
                                WorkManager.getInstance(context.applicationContext)
                                    .enqueueUniqueWork(
                                        "DraraRex-Geo-Fence_Triggered-Event",
                                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                                        this
                                    )
                            }
                        callback.onStatus("LibraryBackgroundWorkHelper", "Work Enqueued")
                        // Success ends here. If enqueueing throws, the error is reported through
                        // the callback and the method returns without a further attempt.
                        return
                    } catch (e: Exception) {
                        callback.onStatus("startForegroundServiceOrAlternate", "Failed to Enqueue Work Request: " + (e.localizedMessage ?: e.toString()))
                        callback.onError(e)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(tag, e.localizedMessage ?: e.toString(), e)
        }
    }

    /**
     * Fire-and-forget: note the lon, lat argument order. Code later in the same evaluation pass
     * does not wait for this write.
     */
    fun updateLastEvalLongRunningTripCreatePlaceInfo(lon: Double?, lat: Double?){
        backgroundScope().launch {
            try {
                LocalTripInProgress.updateLastEvalCreatePlaceInfo(
                    lon,
                    lat,
                    db,
                    this
                )
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Builds a LongRunningTrips auto-logging error and stores it through
     * upsertForLongRunningTripAsync, keyed with the source. Any exception is logged and swallowed,
     * so awaiting the returned Deferred never throws from here.
     */
    private fun upsertAutoLoggingErrorForLongRunningTrip(tripInProgressId: String, tripDurationMillis: Long, source: EnumLongRunningTripSource, simulatePlaceIn: Boolean, simulatePlaceInPlaceId: String?, simulatePlaceInIsExistingPlace: Boolean, scope: CoroutineScope): Deferred<Unit> {
        return scope.async{
            try {
                val actionOptions = arrayListOf(
                    EnumAutoLoggingErrorButtonType.FixThis
                )
                var sourceExpl = "Additionally, long running trips indicate that your Places are not ending your trips when you arrive at your destination."
                // Manual sources get the forgetting-to-end wording; every other source keeps the
                // Places wording.
                if(source == EnumLongRunningTripSource.Manual) sourceExpl = "Additionally, long running trips indicate that you may be forgetting to end your trips when you arrive at your destination."
                var autoCreatePlaceExplanation = ""
                // Blocks this coroutine's thread for the lookup; it runs even when the place id is
                // null.
                val place: LocalPlace? = this@RepositoryBackgroundShare.getPlace(simulatePlaceInPlaceId)
                // The Places button and the extra explanation appear only when a place was
                // simulated and its record could be loaded.
                if(simulatePlaceIn && simulatePlaceInPlaceId != null && place != null){
                    actionOptions.add(EnumAutoLoggingErrorButtonType.Places)
                    if(simulatePlaceInIsExistingPlace){
                        val placeDescription = place.placeDescription
                        autoCreatePlaceExplanation = "\n\nTo protect your battery, and stop the trip from running indefinitely, Drive Journal detected that you were in very close proximity to '$placeDescription' and simulated an arrival at this location. It may be necessary for you to increase the '$placeDescription' Place boundary to include the location where you park your vehicle.\n\nIf you weren't at '$placeDescription', please create a new Place for the destination under your ${AppStrings.getUpperCaseTitle(context.applicationContext)}."
                    } else {
                        autoCreatePlaceExplanation = "\n\nTo protect your battery, and stop the trip from running indefinitely, Drive Journal 'Auto Created' a Place at your location with very basic information. Under your ${AppStrings.getUpperCaseTitle(context.applicationContext)}, update the Auto Created Place to accurately reflect this location's information."
                    }
                }
                val title = AutoLoggingError.getTitleForType(EnumAutoLoggingErrorType.LongRunningTrips)
                val category = AutoLoggingError.getCategoryForType(EnumAutoLoggingErrorType.LongRunningTrips)
                val summary = "You recently had a trip that tracked for ||."
                val tripAffectedId = tripInProgressId
                val type = EnumAutoLoggingErrorType.LongRunningTrips
                val listItemText = "If Drive Journal tracks your location unnecessarily for any extended period of time, this can increase battery ageing and contribute to degrading your battery's health.\n\n$sourceExpl$autoCreatePlaceExplanation\n\nTo Fix This\n\nTap on FIX THIS for detailed instructions on how to prevent long running trips."
                // Each call creates a new random id and the current timestamp, and has a single
                // text item. The trip id, duration and source are passed through in the parameters
                // object.
                val autoLoggingError = AutoLoggingError(category, DeviceHelper.randomUuid(), DeviceHelper.utcNowMillis(), listOf(
                    AutoLoggingErrorItem(
                        EnumAutoLoggingErrorItemType.Text,
                        listItemText,
                        null
                    )
                ), title, null, type, AutoLoggingErrorParameters(summary, tripAffectedId, tripDurationMillis, source), actionOptions, true, false)
                LocalAutoLoggingError.upsertForLongRunningTripAsync(
                    autoLoggingError,
                    source,
                    db,
                    scope
                ).await()

            } catch (e: Exception) {
                // Failures are only logged; the Deferred still completes with Unit.
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Creates an "Auto Created" place at the coordinates and suspends until reverse geocoding and
     * the insert finish. The result has created=true and the new id on success. It has false and
     * null when auth info lacks a user id or first name, or when the insert fails.
     */
    suspend fun autoCreatePlace(lat: Double, lon: Double) = suspendCancellableCoroutine { c: CancellableContinuation<AutoCreatedPlaceResult> ->
        val caller = AndroidUiHelper.describeCaller(tag, "autoCreatePlace")
        // Both the user id and the first name must be non-null, or the method resumes with failure
        // at once, without geocoding.
        val currentUserGuid = DataApi.getAuthInfo()?.userId
        val currentUserName = DataApi.getAuthInfo()?.firstName
        if(currentUserGuid != null && currentUserName != null){
            // Generated before geocoding so the id returned to the caller matches the inserted
            // place.
            val theGuid = DeviceHelper.randomUuid()
            reverseGeocodeAndNotify(lat, lon) { e, address, _ ->
                val addr = if(e == null && address != null){ address } else null
                try {
                    autoCreatePlaceInternal(theGuid, lat, lon, currentUserGuid, currentUserName, addr)
                    // The isActive check avoids resuming a continuation that was already
                    // cancelled.
                    if (c.isActive) c.resume(AutoCreatedPlaceResult(true, theGuid))
                } catch (e: Exception) {
                    logInfo("$caller failed with error: " + (e.message ?: e.toString()))
                    if (c.isActive) c.resume(AutoCreatedPlaceResult(false, null))
                }
            }
        } else if (c.isActive) c.resume(AutoCreatedPlaceResult(false, null))
    }

    /**
     * Blocks the geocoder callback's thread until the place insert completes. The address is
     * stored as given, and may be null when geocoding failed or found nothing.
     */
    private fun autoCreatePlaceInternal(placeId: String, lat: Double, lon: Double, currentUserGuid: String, currentUserName: String, addr: String?) {
        runBlocking {
            try{
                LocalPlace.insertPlace(
                    context.applicationContext,
                    Place(
                        placeId,
                        "Auto Created",
                        lat,
                        lon,
                        100,
                        7,
                        "Other",
                        DeviceHelper.utcNowMillis(),
                        currentUserGuid,
                        currentUserName,
                        0,
                        false,
                        null, null, null, null, ProjectConstants.EnumGeneratePlaceSnapshotState.None,
                        currentUserGuid,
                        addr,
                        true,
                        DeviceHelper.utcNowMillis()
                    ),
                    db, backgroundScope()
                ).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
                // Rethrown so autoCreatePlace catches it and resumes with created=false.
                throw e
            }
        }
    }

    /**
     * Chain of gates, each returning false with no place id. The trip must be a PlaceOUT trip
     * running past the threshold. It also needs accuracy of 50 or better, and current coordinates.
     * Then come a stored baseline point and at least 20 minutes (1 in debug) since that baseline
     * was saved. Finally, staying within 1000 m of it decides whether to match an existing place
     * or auto-create one.
     */
    private fun createdPlaceShouldSimulatePlaceInForLongRunningTrip(placeTriggedIn: EnumTripInProgressStartedBy, tripStartTime: Long, triggerThresholdMillis: Int, lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong: Long?, lastEvalutedLongRunningTripCreatePlaceLongitude: Double?, lastEvalutedLongRunningTripCreatePlaceLatitude: Double?, latSource: Double?, lonSource: Double?, locationAccuracySource: Int?, scope: CoroutineScope): Deferred<AutoCreatePlaceShouldAssessmentResult> {
        return scope.async {
            if(placeTriggedIn != EnumTripInProgressStartedBy.PlaceOUT) {
                //do this analysis only if the long running trip was started by a place OUT.
                return@async AutoCreatePlaceShouldAssessmentResult(false, null, false)
            }

            // Whole minutes since trip start, not since the last notification.
            val dur = DeviceHelper.minutesBetween(DeviceHelper.utcDateFromMillis(tripStartTime), DeviceHelper.nowUtcDate())
            val startTime = triggerThresholdMillis + 90
            // Adds 90 minutes of extra margin to the threshold. For example, with a 240-minute
            // threshold this needs 330 minutes since start, so 329 returns false (4 in debug
            // mode).
            if (dur < (if(ProjectConstants.isDebugMode()) 4 else startTime)) return@async AutoCreatePlaceShouldAssessmentResult(false, null, false)

            val evaluateOrCreateResult: AutoCreatePlaceShouldAssessmentResult

            // Accuracy is compared as a number where larger is worse. For example, 50 passes and
            // 51 or null is rejected.
            if(locationAccuracySource == null || locationAccuracySource > 50) {
                //no accurate location received, or no high accurate data received yet.
                val logAcc = locationAccuracySource?.toString() ?: "None"
                logDeed("Long Running Trip Auto Create Place evaluation: Location accuracy is: $logAcc. Not sufficient.")
                evaluateOrCreateResult = AutoCreatePlaceShouldAssessmentResult(false, null, false)
            } else if(latSource == null || lonSource == null) {
                //no current user coordinates to use for analysis
                logDeed("Long Running Trip Auto Create Place evaluation: No current coordinates provided. Not sufficient.")
                evaluateOrCreateResult = AutoCreatePlaceShouldAssessmentResult(false, null, false)
            } else  if(lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong == null || lastEvalutedLongRunningTripCreatePlaceLongitude == null || lastEvalutedLongRunningTripCreatePlaceLatitude == null){
                //we are evaluating for the first time so lets just store the current coordinates
                //save the coordinates and timestamp for future reference.
                logDeed("Long Running Trip Auto Create Place evaluation: First evaluation after threshold reached. Saving current coordinates.")
                // The first qualifying call only records the baseline point; a later call at least
                // 20 minutes after it can act.
                updateLastEvalLongRunningTripCreatePlaceInfo(lonSource, latSource)
                evaluateOrCreateResult = AutoCreatePlaceShouldAssessmentResult(false, null, false)
            } else if(DeviceHelper.minutesBetween(DeviceHelper.utcDateFromMillis(lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong), DeviceHelper.nowUtcDate()) < (if(ProjectConstants.isDebugMode()) 1 else 20)){
                //we recently did this evaluation.
                evaluateOrCreateResult = AutoCreatePlaceShouldAssessmentResult(false, null, false)
            } else {
                //If the user has not moved more than 1km from the last time we evaluated whether we can create a place,
                //then we'll assume the user is still stationary in the same location and simulate a Place IN.
                val distance = LibraryMapUtils.distanceBetween(latSource, lonSource, lastEvalutedLongRunningTripCreatePlaceLatitude, lastEvalutedLongRunningTripCreatePlaceLongitude)
                // distanceBetween is compared against 1000, which the comment above treats as 1
                // km. For example, 1200 moves the baseline and 900 goes on to the place checks.
                if(distance > 1000f){
                    val dis = DraraRexHelperDistance.convertDistance(distance, "KM")
                    logDeed("Long Running Trip Auto Create Place evaluation: User moved $dis KM since the last time we evaluated whether we can create a place at the user's current location. Saving new location for the next evaluation.")
                    // Moving resets the baseline, so the stationary window starts over from this
                    // point.
                    updateLastEvalLongRunningTripCreatePlaceInfo(lonSource, latSource)
                    evaluateOrCreateResult = AutoCreatePlaceShouldAssessmentResult(false, null, false)
                } else {
                    //see if the user is inside, or within 100m of the boundary of, any of the user's places
                    var simulatePlaceInId: String? = null
                    // True means the current point is treated as an existing place, so a new place
                    // is not auto-created.
                    var simulatePlaceInIsExistingPlace = false
                    var assessed = true
                    val places = getPlaces()
                    // The list comes from a blocking query; a null result from a failed query
                    // means no place can match.
                    if(!places.isNullOrEmpty() && places != null){
                        for (p in places){
                            val distanceFromPlace = LibraryMapUtils.distanceBetween(latSource, lonSource, p.placeLatitude, p.placeLongitude)
                            // A point inside the radius also satisfies the next check, so both
                            // blocks run for it.
                            if(distanceFromPlace <= p.placeRadiusMeters){
                                simulatePlaceInId = p.placeId
                                assessed = false
                                logDeed("Long Running Trip Auto Create Place evaluation: User inside EXISTING place. Missed place trigger? Please simulate place IN.")
                                simulatePlaceInIsExistingPlace = true
                            }
                            // For example, a place with a 200 m radius at 250 m away matches here
                            // but not above. The loop does not stop at a match, so the last
                            // matching place in the list is the one used.
                            if(distanceFromPlace <= (p.placeRadiusMeters + 100)){
                                simulatePlaceInId = p.placeId
                                assessed = false
                                logDeed("Long Running Trip Auto Create Place evaluation: User in very close proximity to existing place. Boundary too small? Please simulate place IN.")
                                simulatePlaceInIsExistingPlace = true
                            }
                        }
                    }

                    // Reached only when no place was within its radius plus 100 m.
                    if(assessed){
                        //check if busy auto creating - if not, mark as busy
                        if(ElreBexPreferences.instance.isBusyAutoCreatingPlace(context.applicationContext)){
                            // another auto create is already in progress
                        } else {
                            // Set before the suspending create so that a concurrent evaluation
                            // skips creating a second place.
                            ElreBexPreferences.instance.setBusyAutoCreatingPlace(true, context.applicationContext)
                            //update last evaluated lon, lat and last evaluated datetime
                            updateLastEvalLongRunningTripCreatePlaceInfo(lonSource, latSource)
                            //delegate creation of the new place to the repositorybackgroundshare class.
                            val createResult = autoCreatePlace(latSource, lonSource)
                            // Cleared once autoCreatePlace has returned, whether it created a
                            // place or reported failure.
                            ElreBexPreferences.instance.setBusyAutoCreatingPlace(false, context.applicationContext)
                            // A failed creation leaves simulatePlaceInId null, so the result below
                            // reports no simulation.
                            if(createResult.created && createResult.placeId != null){
                                simulatePlaceInId = createResult.placeId
                                simulatePlaceInIsExistingPlace = false
                                logDeed("Long Running Trip Auto Create Place evaluation: Auto Created Place. Please simulate place IN.")
                            }
                        }
                    }

                    // simulatePlaceIn is true exactly when a place id was chosen, either an
                    // existing place or one just created.
                    evaluateOrCreateResult = AutoCreatePlaceShouldAssessmentResult(simulatePlaceInId != null, simulatePlaceInId, simulatePlaceInIsExistingPlace)
                }
            }

            evaluateOrCreateResult
        }

    }

    /**
     * Blocks the calling thread while loading all stored places; any exception is logged and
     * yields null.
     */
    private fun getPlaces(): List<LocalPlace>? {
        return try {
            runBlocking {
                LocalPlace.getLocalPlacesAsync(db, backgroundScope()).await()
            }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

}
