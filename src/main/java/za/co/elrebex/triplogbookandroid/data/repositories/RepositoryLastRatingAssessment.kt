/*
 * Fills two out-parameters: the trip count from LocalDraraRex, and a subscriber flag when auth
 * info exists. On failure the error is logged and both references keep whatever was already
 * assigned.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex

suspend fun RepositoryLastRating.assessmentUserHasEnoughTripsAndIsASubscriber(tripsCount: Ref.IntRef, subscribed: Ref.BooleanRef) {
    try {
        tripsCount.element = LocalDraraRex.tripCountAsync(database, scope).await()
        // When there is no auth info, subscribed keeps its incoming value.
        DataApi.getAuthInfo()?.let { authInfo ->
            subscribed.element = authInfo.isEntitled && authInfo.isEntitlementSubscriber
        }
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
