/*
 * Reads the current trip in progress as a TripInProgress model, awaiting the entity's async getter
 * on the repository's scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import app.model2.TripInProgress

internal suspend fun RepositoryTripInProgress.getTripInProgress():
    TripInProgress? {
    var trip: TripInProgress? = null
    try {
        trip = LocalTripInProgress
            .getTripInProgressAsync(databaseOf(this), scope)
            .await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return trip
}
