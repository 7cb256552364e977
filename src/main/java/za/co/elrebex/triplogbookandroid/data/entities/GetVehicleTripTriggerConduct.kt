/*
 * Lists every vehicle with the given trip trigger as conduct records by awaiting the matching
 * entities and converting each one, one to one, in the order the query returns them.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import models.VehicleTripTriggerConduct
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal suspend fun getVehicleTripTriggerConduct(
    database: ProjectDatabase,
    tripTrigger: ProjectConstants.EnumVehicleTripTrigger,
    coroutineScope: CoroutineScope
): List<VehicleTripTriggerConduct>? {
    val vehicles = LocalVehicle.getLocalVehiclesWithTripTriggerAsync(
        database,
        coroutineScope,
        tripTrigger
    ).await()

    // A null query result returns null, while an empty list maps to an empty list.
    vehicles ?: return null

    return vehicles.map { TransformVehicle.toVehicleTripTriggerConduct(it) }
}
