/*
 * Reads all vehicles through LocalVehicle.getAllAsync and hands the result to the caller through
 * an untyped ObjectRef, waiting for the query to finish.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.getAllAsync

internal suspend fun RepositoryRecommendation.getVehicles(vehicles: Ref.ObjectRef<Any?>) {
    try {
        vehicles.element = LocalVehicle.getAllAsync(database, scope).await()
    } catch (e: Exception) {
        // Exceptions are logged and not rethrown, so the ref stays as it was.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
