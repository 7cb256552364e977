/*
 * Looks up a vehicle by the given, possibly null, id for the current user and stores it in the
 * ObjectRef; a failure is logged and leaves the ref unchanged.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.getVehicleById

suspend fun RepositoryAutoLoggingErrors.getVehicle(vehicle: Ref.ObjectRef<LocalVehicle?>, vehicleId: String?) {
    try {
        vehicle.element = LocalVehicle.getVehicleById(database, currentUserId, vehicleId).await()
    } catch (e: Exception) {
        logError(DeviceHelper.errorTag(20), e)
    }
}
