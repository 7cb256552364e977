package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlinx.coroutines.Deferred

/**
 * Deletes a trip from its notification by awaiting the passed in database process, logging any failure.
 * @param dbProcess database process that will delete a trip.
 */
internal suspend fun RepositoryDraraRex.notificationDeleteTrip(
    dbProcess: Deferred<Unit?>
){
    /**
     * Carries out the passed in delete db process.
     */
    suspend fun deleteTripsProcess(){
        try{
            // await rethrows any failure of dbProcess, so the delete error is handled here.
            dbProcess.await()
        }catch (ex: Exception){
            // The error is logged under the calling method's name and not passed to the caller.
            this.logDbError(
                DeviceHelper.errorTag(20),
                ex
            )
        }
    }
    deleteTripsProcess()
}
