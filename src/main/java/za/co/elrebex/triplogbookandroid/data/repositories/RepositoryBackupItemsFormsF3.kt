package za.co.elrebex.triplogbookandroid.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map as mapLive
import app.data.dao.LocalPlaceDaoBase
import app.data.dao.RouteAttributesDao
import app.data.dao.TripReasonDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalNotificationLastSounded
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle

/* The forms the backup and notification repositories read counts and defaults in. */

/** How many places are stored, kept current as the table changes. */
fun LocalPlaceDaoBase.liveCount(): LiveData<Int> = (getPlacesLiveData() as LiveData<*>).mapLive { (it as? List<*>)?.size ?: 0 }

/** How many route attributes are stored, kept current as the table changes. */
fun RouteAttributesDao.liveCount(): LiveData<Int> = observeAll().map { it.size }.asLiveData()

/** How many trip reasons are stored, kept current as the table changes. */
fun TripReasonDao.liveCount(): LiveData<Int> = observeAll().map { it.size }.asLiveData()

/** Whether a vehicle is flagged as the default for logging trips between places. */
fun LocalVehicle.Companion.isAnyDefaultForLoggingAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    scope.async(Dispatchers.IO) { db.localVehicleDao().getDefaultForPlacesLogging() != null }

fun LocalVehicle.Companion.getDefaultForLoggingAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalVehicle?> =
    getLocalVehicleDefaultForPlacesLoggingAsync(db, scope)

/** No vehicle stays the default for logging. */
fun LocalVehicle.Companion.unsetDefaultForLoggingAsync(db: ProjectDatabase, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.IO) {
        db.localVehicleDao().getDefaultForPlacesLogging()?.let { db.localVehicleDao().clearDefaultForPlacesLogging(it.vehicleId) }
    }

/** When a notification sound last played (UTC millis). */
fun LocalNotificationLastSounded.Companion.getLastSoundedAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Long> =
    getLocalNotificationLastSoundedDateTimeUTCLong(db, scope)
