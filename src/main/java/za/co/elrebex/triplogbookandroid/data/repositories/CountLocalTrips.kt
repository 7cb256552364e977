/*
 * Counts LocalDraraRex rows in the repository's database by awaiting an async count on its scope;
 * any exception is logged and the result stays 0.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex

internal suspend fun RepositoryTripInProgress.countLocalTrips(): Int {
    var count = 0
    try {
        count = LocalDraraRex.countAsync(databaseOf(this), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return count
}
