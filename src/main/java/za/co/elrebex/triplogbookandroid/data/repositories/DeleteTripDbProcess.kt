package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.data.entities.getTripAsync

/**
 * Processes the database changes required to  mark the passed in trip log id as deleted.
 * @param tripId local id of the trip to be deleted.
 * @param coroutineScope coroutine scope to use in processing in order to run processing in parallel with rest of dml.
 */
internal suspend fun RepositoryDraraRex.deleteTripInDb(
    tripId: String,
    coroutineScope: CoroutineScope
){
    var localTrip: DraraRex? = null
    //Find the item in trip log entity.
    LocalDraraRex.getTripAsync(
        localId = tripId,
        db = this.db,
        coroutineScope = coroutineScope
    ).await().also {
        localTrip = it
        // An unknown tripId is a no-op and deletes nothing.
        if (localTrip != null){
            // Mark that the trip was Deleted by user.
            this.deleteTrip(
                trip = localTrip!!,
                username = DataApi.authInfo!!.userId,
                name = DataApi.authInfo!!.firstName,
                utcNowMillis = DeviceHelper.instance.utcNowMillis(),
                saveWithoutUpdateFlagSet = false
            )
        }
    }
}
