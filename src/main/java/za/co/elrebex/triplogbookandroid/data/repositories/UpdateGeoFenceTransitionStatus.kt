/*
 * Records the latest region transition for a geofence id in the database, awaiting the write on
 * the repository's coroutine scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceTransitionStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransition
import za.co.elrebex.triplogbookandroid.data.entities.updateTransitionAsync

suspend fun RepositoryBackgroundTripTrigger.updateGeoFenceTransitionStatus(geoFenceId: String, transition: EnumRegionTransition) {

    try
    {
        // Awaiting here means the caller resumes only after the write finishes or fails.
        LocalGeoFenceTransitionStatus.updateTransitionAsync(geoFenceId, transition, database(), coroutineScope()).await()
    }
    catch (localException: Exception)
    {
        // A failed write is logged and swallowed, so the caller gets no signal that the stored
        // status was not updated.
        logDbError(DeviceHelper.errorTag(20), localException)
    }
}
