/*
 * Fetches one vehicle by id into the caller's ref through the entity's async lookup on the
 * repository scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle

suspend fun RepositoryDraraRex.loadVehicle(ref: Ref.ObjectRef<Vehicle?>, vehicleId: String) {
    try {
        ref.element = LocalVehicle.getVehicleAsync(getDatabase(), scope, vehicleId).await()
    } catch (ex: Exception) {
        // A thrown error is logged and ref is left as it was.
        logDbError(DeviceHelper.errorTag(20), ex)
    }
}
