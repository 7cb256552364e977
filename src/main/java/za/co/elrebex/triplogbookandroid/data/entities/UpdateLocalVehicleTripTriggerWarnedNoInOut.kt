/*
 * Stamps the vehicle trip-trigger's warned-no-in/out record with the device's current UTC time in
 * milliseconds, keyed by the trigger's database value.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

fun updateLocalVehicleTripTriggerWarnedNoInOut(
    database: ProjectDatabase,
    trigger: ProjectConstants.EnumVehicleTripTrigger
) {
    database.localVehicleDao()
        .updateTripTriggerWarnedNoInOut(DeviceHelper.instance.utcNowMillis(), trigger.dbValue())
}
