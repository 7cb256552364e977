/*
 * Reports whether any vehicle has place triggers by awaiting a database query on the repository's
 * coroutine scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.hasPlaceTriggersAsync

suspend fun RepositoryBackgroundTripTrigger.shouldMonitorForPlaceTriggers() : Boolean
{
    var shouldMonitor = false

    try
    {
        shouldMonitor = LocalVehicle.hasPlaceTriggersAsync(database(), coroutineScope()).await()
    }
    catch (localException: Exception)
    {
        // Errors are logged and not rethrown, so a failed query reads as having no place triggers
        // to monitor.
        logDbError(DeviceHelper.errorTag(20), localException)
    }

    return shouldMonitor
}
