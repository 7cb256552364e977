/*
 * Reads one vehicle row by id straight from the DAO, with no coroutine scope, and converts it to
 * financial info; an unknown id returns null.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.VehicleFinancialInfoGlobal
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle

internal suspend fun getVehicleFinancialInfoForIdAsync(
    database: ProjectDatabase,
    vehicleId: String
): VehicleFinancialInfoGlobal? {
    val vehicle = database.localVehicleDao().getVehicleById(vehicleId)
        ?: return null
    return TransformVehicle.toVehicleFinancialInfo(vehicle)
}
