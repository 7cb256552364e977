package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.data.entities.getTripAsync

/**
 * Processes the database changes required to  mark the passed in trip log id as confirmed.
 * @param tripId local id of the trip to be confirmed.
 * @param coroutineScope coroutine scope to use in processing in order to run processing in parallel with rest of dml.
 */
internal suspend fun RepositoryDraraRex.confirmTripInDb(
    tripId: String,
    coroutineScope: CoroutineScope
){
    // This stays null when no trip matches tripId.
    var localTrip: DraraRex? = null
    //Find the item in trip log entity.
    LocalDraraRex.getTripAsync(
        localId = tripId,
        db = this.db,
        coroutineScope = coroutineScope
    ).await().also {
        localTrip = it
        // An unknown tripId is a no-op: nothing is updated and nothing is logged.
        if (localTrip != null){
            // Mark that the trip was confirmed by user.
            localTrip!!.tripConfirmed = true
            // The confirmation is marked as not yet sent to the cloud, so it still has to be
            // synced.
            localTrip!!.updatedToCloud = false
            // The modification time is stamped in UTC milliseconds from the device.
            localTrip!!.lastModifiedUtcLong = DeviceHelper.instance.utcNowMillis()

            // Update local trip log entity.
            this.updateTrip(
                trip = localTrip!!,
                mergePriorTrip = false,
                mergeSubsequentTrip = false
            )
        }
    }
}
