/*
 * Reads one LocalTripPossibleFrom through getAllAsync; here that extension resolves to a single
 * nullable value, not a list.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom
import za.co.elrebex.triplogbookandroid.data.entities.getAllAsync

internal suspend fun RepositoryTripInProgress.getTripPossibleFrom():
    LocalTripPossibleFrom? {
    var place: LocalTripPossibleFrom? = null
    try {
        place = LocalTripPossibleFrom
            .getAllAsync(databaseOf(this), scope)
            .await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return place
}
