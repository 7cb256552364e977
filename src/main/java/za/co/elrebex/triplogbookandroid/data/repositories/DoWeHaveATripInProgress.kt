/*
 * Asks the database whether a LocalTripInProgress exists, awaiting the async check on the
 * repository's scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress

internal suspend fun RepositoryTripInProgress.doWeHaveATripInProgress(): Boolean {
    var yes = false
    try {
        yes = LocalTripInProgress.doWeHaveATripInProgressAsync(databaseOf(this), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return yes
}
