/*
 * Sets the boolean holder to whether a trip is in progress and flagged as live-tracked.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.getInProgress

internal suspend fun RepositoryBackgroundTripTrigger.isTripInProgressLiveTracked(state: Ref.BooleanRef) {
    try {
        val inProgress = LocalTripInProgress.getInProgress(getDatabase(), scope).await()
        // With no in-progress record the flag becomes false; only a thrown error leaves it
        // unchanged.
        state.element = inProgress != null && inProgress.tripIsLiveTracked
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
