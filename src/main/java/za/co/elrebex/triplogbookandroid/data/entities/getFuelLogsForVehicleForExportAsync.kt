package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

suspend fun getFuelLogsForVehicleForExportAsync(
    projectDatabase: ProjectDatabase,
    vehicleId : String,
    startRange : Long,
    endRange : Long
): List<DraraRex>? {
    // A null DAO result stays null; otherwise each row is mapped to DraraRex, with range bounds
    // passed through as given.
    return projectDatabase.tripDao().getFuelLogsForVehicle(vehicleId, startRange, endRange)?.map {
        TransformDraraRex.toDraraRex(it)
    }
}
