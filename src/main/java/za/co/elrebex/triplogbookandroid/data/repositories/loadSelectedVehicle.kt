/*
 * Fetches one vehicle by VIN into the caller's ref, awaiting the entity query on the repository
 * scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle

suspend fun RepositoryDraraRex.loadSelectedVehicle(ref: Ref.ObjectRef<Vehicle?>, vin: String) {
    try {
        // This is the same lookup call as loadVehicle, with the VIN in the key position.
        ref.element = LocalVehicle.getVehicleAsync(getDatabase(), scope, vin).await()
    } catch (ex: Exception) {
        logDbError(DeviceHelper.errorTag(20), ex)
    }
}
