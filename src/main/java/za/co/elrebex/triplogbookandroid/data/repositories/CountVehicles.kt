/*
 * Counts stored LocalVehicle rows through the imported countAsync extension, awaited on the
 * repository's scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.countAsync

internal suspend fun RepositoryTripInProgress.countVehicles(): Int {
    var count = 0
    try {
        count = LocalVehicle.countAsync(databaseOf(this), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return count
}
