/*
 * Counts the stored places and writes the total into the caller's IntRef, suspending until the
 * query finishes.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import app.device.DeviceHelper

internal suspend fun RepositoryRecommendation.countPlaces(count: Ref.IntRef) {
    try {
        count.element = LocalPlace.countAsync(database, scope).await()
    } catch (e: Exception) {
        // If the query fails, the error is logged and the ref keeps its earlier value.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
