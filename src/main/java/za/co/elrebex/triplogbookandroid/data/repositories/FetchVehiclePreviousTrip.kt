/*
 * Fetches the previous trip for the given vehicle id into the caller's holder; if the query
 * throws, the error is logged and the holder keeps its old value.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.models.DraraRex

internal suspend fun RepositoryBackgroundTripTrigger.fetchVehiclePreviousTrip(
    vehicleId: String,
    state: Ref.ObjectRef<DraraRex?>
) {
    try {
        state.element = LocalDraraRex.getPreviousTrip(getDatabase(), scope, vehicleId).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
