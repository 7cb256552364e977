/*
 * Updates the ownership, price as new and purchase date of one vehicle row, and records who made
 * the change with the current UTC time in milliseconds.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun updateLocalVehicleFinancialInfo(
    database: ProjectDatabase,
    vehicleId: String,
    ownership: String,
    priceAsNew: Double,
    purchaseDate: Double,
    modifiedById: String,
    modifiedByName: String
) {
    database.vehicleDao().updateFinancialInfo(
        vehicleId,
        ownership,
        priceAsNew,
        purchaseDate,
        modifiedById,
        modifiedByName,
        DeviceHelper.utcNowMillis()
    )
}
