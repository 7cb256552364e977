/*
 * Writes a new current odometer to the vehicle row, stamped with the modifier and the current UTC
 * time in milliseconds, and also to the odometer table, for a single vehicle id.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun updateLocalVehicleCurrentOdometer(
    database: ProjectDatabase,
    vehicleId: String,
    currentOdometer: Double,
    modifiedById: String,
    modifiedByName: String
) {
    database.vehicleDao().updateCurrentOdometer(
        vehicleId,
        currentOdometer,
        modifiedById,
        modifiedByName,
        DeviceHelper.utcNowMillis())
    database.odometerDao().updateOdometer(
        vehicleId,
        currentOdometer)
}
