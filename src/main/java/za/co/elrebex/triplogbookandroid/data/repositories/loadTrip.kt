package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex

suspend fun RepositoryDraraRex.loadTrip(ref: Ref.ObjectRef<LocalDraraRex?>, tripId: String) {
    try {
        // Goes through the repository's getTripAsync, not LocalDraraRex directly; errors leave ref
        // unchanged.
        ref.element = getTripAsync(scope, tripId).await()
    } catch (ex: Exception) {
        logDbError(DeviceHelper.errorTag(20), ex)
    }
}
