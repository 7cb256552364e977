package za.co.elrebex.triplogbookandroid.data.repositories

import android.text.SpannableStringBuilder
import app.model2.Conduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalRecommendation
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast
import za.co.elrebex.triplogbookandroid.data.entities.getPlaceCountAsync
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationType
import app.model2.VehicleTriggerInfo
import app.model2.WhenLast
import za.co.elrebex.triplogbookandroid.models.RecommendationItem

/*
 * The names the recommendation and setup repositories (and the recommendation pieces) call the
 * entity helpers and read the models by. Each hands on to the helper that does the work under
 * its own name. They stand in this package because extensions need an import elsewhere.
 */

/** An indented item: its number ("1.") or else its bullet, then the styled text. */
fun RecommendationItem.Companion.createIndentedText(number: String?, bullet: String?, attributedText: SpannableStringBuilder): RecommendationItem =
    RecommendationItem.createIndentedText(number ?: bullet ?: "", null, attributedText)

/** Bluetooth connects (trigger "in" events) and disconnects ("out" events) the vehicle received. */
val VehicleTriggerInfo.bluetoothConnectCount: Int get() = vehicleTripTriggerReceivedInCount

val VehicleTriggerInfo.bluetoothDisconnectCount: Int get() = vehicleTripTriggerReceivedOutCount

/** When the entry was last written. */
fun WhenLast.vehicleTripTriggerTime(): Long = whenLastDateUTCLong

// Recommendations: a recommendation that no longer applies is marked invalid; the clean-up
// deletes invalid rows once they are old.
fun LocalRecommendation.Companion.deleteByType(db: ProjectDatabase, scope: CoroutineScope, type: EnumRecommendationType): Job =
    updateLocalRecommendationInValid(db, scope, type)

fun LocalRecommendation.Companion.deleteByTypeForVehicle(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, type: EnumRecommendationType): Job =
    updateLocalRecommendationInValidForVehicle(vehicleId, db, scope, type)

fun LocalRecommendation.Companion.updateNoLongerValidForVehicle(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope, type: EnumRecommendationType): Job =
    updateLocalRecommendationInValidForVehicle(vehicleId, db, scope, type)

fun LocalRecommendation.Companion.findByType(db: ProjectDatabase, scope: CoroutineScope, typeKey: String): Deferred<LocalRecommendation?> =
    getLocalRecommendationWithTypeKeyAsync(db, scope, typeKey)

fun LocalRecommendation.Companion.updateRecommendation(db: ProjectDatabase, scope: CoroutineScope, type: EnumRecommendationType, parameterJson: String?, vehicleId: String?): Job =
    updateLocalRecommendationValidNewDate(db, scope, type, parameterJson, vehicleId)

fun LocalRecommendation.Companion.insertRecommendation(db: ProjectDatabase, scope: CoroutineScope, type: EnumRecommendationType, parameterJson: String?, vehicleId: String?): Job =
    insertLocalRecommendation(db, scope, type, parameterJson, vehicleId)

fun LocalRecommendation.Companion.deleteOlderThan(db: ProjectDatabase, scope: CoroutineScope, days: Int): Job =
    deleteLocalRecommendationInvalidAndOlderThanDays(db, scope, days)

fun LocalConduct.Companion.getAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<Conduct>?> = getConductAsync(db, scope)

fun LocalConduct.Companion.updateAll(db: ProjectDatabase, scope: CoroutineScope, conductKey: String, conductCount: Int, conductDateLast: Long) =
    updateConductAllFields(db, scope, conductKey, conductCount, conductDateLast)

// When last
fun LocalWhenLast.Companion.get(whenLastKey: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<WhenLast?> = getWhenLastAsync(whenLastKey, db, scope)

fun LocalWhenLast.Companion.getAsync(whenLastKey: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<WhenLast?> = getWhenLastAsync(whenLastKey, db, scope)

fun LocalWhenLast.Companion.upsert(whenLastKey: String, optedOut: Boolean, db: ProjectDatabase, scope: CoroutineScope): Job = updateWhenLast(whenLastKey, optedOut, db, scope)

// Counts and checks
fun LocalPlace.Companion.count(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> = getPlaceCountAsync(db, scope)

fun LocalPlace.Companion.countAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> = getPlaceCountAsync(db, scope)

fun LocalRouteAttributes.Companion.count(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
    countLocalRouteAttributesAsync(db, scope)

fun LocalTripInProgress.Companion.isTripInProgress(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> = doWeHaveATripInProgressAsync(db, scope)

fun LocalTripInProgress.Companion.existsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> = doWeHaveATripInProgressAsync(db, scope)

// A vehicle's trip trigger and its received connect / disconnect counts
fun LocalVehicle.Companion.getTripTriggerInfo(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String?): Deferred<VehicleTriggerInfo?> =
    scope.async { vehicleId?.let { getVehicleTriggerInfo(it, db, scope).await() } }

fun LocalVehicle.Companion.getTripTriggerInfoAsync(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<VehicleTriggerInfo?> =
    getTripTriggerInfo(db, scope, vehicleId)
