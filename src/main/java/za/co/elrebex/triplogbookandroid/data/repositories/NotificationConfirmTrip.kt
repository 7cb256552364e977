package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlinx.coroutines.Deferred

/**
 * Confirms a trip from its notification by awaiting the passed in database process, logging any failure.
 * @param dbProcess database process that will confirm a trip.
 */
internal suspend fun RepositoryDraraRex.notificationConfirmTrip(
    dbProcess: Deferred<Unit?>
){
    /**
     * Carries out the passed in confirm db process.
     */
    suspend fun execConfirm(){
        try{
            // await rethrows any failure of dbProcess, so it is caught below.
            dbProcess.await()
        }catch (ex: Exception){
            // The message names the calling method, and the caller sees no error.
            this.logDbError(DeviceHelper.errorTag(20), ex)
        }
    }
    execConfirm()
}
