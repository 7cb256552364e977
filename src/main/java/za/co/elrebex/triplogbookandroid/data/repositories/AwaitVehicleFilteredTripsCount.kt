/*
 * Awaits a deferred count into a shared integer reference, logging failures instead of rethrowing.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

private suspend fun awaitVehicleFilteredTripsCount(
    count: Ref.IntRef,
    countDeferred: Deferred<Any?>,
    repo: RepositoryDraraRex
) {
    try {
        // A null or non-numeric result throws here; count.element then stays unchanged.
        count.element = (countDeferred.await() as Number).toInt()
    }  catch (e: Exception) {
        repo.logDbError(DeviceHelper.errorTag(20), e)
    }
}
