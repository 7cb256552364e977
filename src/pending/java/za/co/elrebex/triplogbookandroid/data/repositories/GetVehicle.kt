package za.co.elrebex.triplogbookandroid.data.repositories

import datetime.DateTimeHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle

/**
 * vehicleId may be null and is passed on as is. On failure the ref stays untouched.
 */
suspend fun RepositoryAutoLoggingErrors.getVehicle(vehicle: Ref.ObjectRef<LocalVehicle?>, vehicleId: String?) {
    try {
        vehicle.element = LocalVehicle.getVehicleById(database, currentUserId, vehicleId).await()
    } catch (e: Exception) {
        logError(DateTimeHelper.errorCode(20), e)
    }
}
