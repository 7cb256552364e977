/*
 * Fetches LocalPlace rows through the getAllAsync extension and awaits them on the repository's
 * scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.getAllAsync

internal suspend fun RepositoryTripInProgress.getPlaces(): List<LocalPlace?>? {
    var places = null as List<LocalPlace?>?
    try {
        places = LocalPlace.getAllAsync(databaseOf(this), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return places
}
