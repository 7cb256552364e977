/*
 * Looks up one vehicle entity by id and converts it to trigger info, reading only the entity and
 * no related device data; an unknown id returns null.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.VehicleTriggerInfo
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle

internal suspend fun getVehicleTriggerInfo(
    vehicleId: String,
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
): VehicleTriggerInfo? {
    val vehicle = LocalVehicle.getLocalVehicleAsync(database, coroutineScope, vehicleId).await()

    vehicle ?: return null

    return TransformVehicle.toVehicleTriggerInfo(vehicle)
}
