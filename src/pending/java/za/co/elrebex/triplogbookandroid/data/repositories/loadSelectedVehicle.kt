package za.co.elrebex.triplogbookandroid.data.repositories

import helpers.DateTimeHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle

suspend fun RepositoryDraraRex.loadSelectedVehicle(ref: Ref.ObjectRef<LocalVehicle?>, vin: String) {
    try {
        // Queries by vin through the same getVehicleAsync that loadVehicle calls with a vehicle
        // id.
        ref.element = LocalVehicle.getVehicleAsync(getDatabase(), scope, vin).await()
    } catch (ex: Exception) {
        logDbError(DateTimeHelper.logTag(20), ex)
    }
}
