/*
 * Turns one LocalDraraRex into an export MaintenanceLog, optionally loading its trip reason and
 * travel-to place first. Each lookup is awaited in turn, and the flags and loaded values go to
 * TransformDraraRex.transformLocalDraraRexToExportMaintenanceEntity.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import app.model2.MaintenanceLog
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex

suspend fun getMaintenanceLogFromEntityAndRelatedDataAsync(
    log: LocalDraraRex,
    loadReason: Boolean,
    database: ProjectDatabase,
    scope: CoroutineScope,
    loadTravelToPlace: Boolean
): MaintenanceLog {

    // A lookup runs only when its flag is set and its id is present; otherwise null is passed
    // along with the flag.
    val deferredReason: LocalTripReason? = if (loadReason && log.tripReasonId != null) {
        database.let { db ->
            LocalTripReason.getLocalTripReasonAsync(db, scope, log.tripReasonId!!).await()
        }
    } else {
        null
    }
    val deferredPlace = if (loadTravelToPlace && log.tripTravelToPlaceId != null) {
        database.let { db ->
            LocalPlace.getLocalPlaceAsync(db, scope, log.tripTravelToPlaceId!!).await()
        }
    } else {
        null
    }

    return TransformDraraRex.transformLocalDraraRexToExportMaintenanceEntity(
        log,
        loadReason,
        deferredReason,
        loadTravelToPlace,
        deferredPlace
    )
}
