/*
 * Saves a geofence's last-triggered record to the database, awaiting the write on the repository's
 * coroutine scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import app.model2.GeoFenceLastTriggered
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceLastTriggered
import za.co.elrebex.triplogbookandroid.data.entities.updateLastTriggeredAsync

suspend fun RepositoryBackgroundTripTrigger.updateGeoFenceTriggeredForTransition(repoResult: GeoFenceLastTriggered)
{
    try
    {
        LocalGeoFenceLastTriggered.updateLastTriggeredAsync(repoResult, database(), coroutineScope()).await()
    }
    catch (localException: Exception)
    {
        // Exceptions are logged and swallowed, so the caller cannot tell whether the record was
        // stored.
        logDbError(DeviceHelper.errorTag(20), localException)
    }
}
