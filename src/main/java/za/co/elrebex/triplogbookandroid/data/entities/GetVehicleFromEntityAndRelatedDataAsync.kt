/*
 * Builds the full vehicle model from an entity that is already loaded by awaiting the connected
 * device lookup for that vehicle's id and handing both results to the transformer.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle

internal suspend fun getVehicleFromEntityAndRelatedDataAsync(
    vehicle: LocalVehicle,
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
): Vehicle {
    val connectedVehicle =
        LocalVehicleConnectedDevice.getConnectedDeviceAsync(
            database,
            coroutineScope,
            vehicle.vehicleId
        ).await()

    // The device lookup result is passed on exactly as it is returned.
    return TransformVehicle.toVehicle(vehicle, connectedVehicle)
}
