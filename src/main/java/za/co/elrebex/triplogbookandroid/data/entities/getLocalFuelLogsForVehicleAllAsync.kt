/*
 * Loads every fuel log for one vehicle and maps each entity to the DraraRex model; a null DAO
 * result is returned as null, not as an empty list.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

suspend fun getLocalFuelLogsForVehicleAllAsync(
    projectDatabase: ProjectDatabase,
    vehicleId: String
): List<DraraRex>? {
    return projectDatabase.tripDao().getAllFuelLogsForVehicle(vehicleId)?.map {
        TransformDraraRex.toDraraRex(it)
    }
}
