package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

/** The vehicle's last logged trip, or null (a database error is logged). */
internal suspend fun GetVehicleCurrentTrip(vehicleId: String, repo: RepositoryBackgroundTripTrigger): DraraRex? =
    try {
        LocalDraraRex.getPreviousTrip(repo.database(), repo.coroutineScope(), vehicleId).await()
    } catch (e: Exception) {
        repo.logDbError(DeviceHelper.errorTag(20), e)
        null
    }
