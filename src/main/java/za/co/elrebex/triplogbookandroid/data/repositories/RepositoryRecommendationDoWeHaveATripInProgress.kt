/*
 * Sets the caller's BooleanRef to the result of the trip-in-progress existence check, suspending
 * until the lookup completes.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import app.device.DeviceHelper

internal suspend fun RepositoryRecommendation.doWeHaveATripInProgress(tripInProgress: Ref.BooleanRef) {
    try {
        tripInProgress.element = LocalTripInProgress.existsAsync(database, scope).await()
    } catch (e: Exception) {
        // On failure, the flag keeps the value the caller put in it.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
