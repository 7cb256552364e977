/*
 * Looks up the trip trigger info for one vehicle by its id and hands it back through an untyped
 * ObjectRef.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import app.device.DeviceHelper

internal suspend fun RepositoryRecommendation.getVehicleTripTriggerInfo(vehicleId: String, tripTriggerInfo: Ref.ObjectRef<Any?>) {
    try {
        tripTriggerInfo.element = LocalVehicle.getTripTriggerInfoAsync(vehicleId, database, scope).await()
    } catch (e: Exception) {
        // A failed lookup is logged, and the ref keeps its old contents.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
