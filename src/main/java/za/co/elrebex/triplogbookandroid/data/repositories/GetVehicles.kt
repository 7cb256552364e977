/*
 * Loads LocalVehicle rows through getAllAsync on the repository's scope; both the list and its
 * elements may be null.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.getAllAsync

internal suspend fun RepositoryTripInProgress.getVehicles(): List<LocalVehicle?>? {
    var vehicles = null as List<LocalVehicle?>?
    try {
        vehicles = LocalVehicle
            .getAllAsync(databaseOf(this), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return vehicles
}
