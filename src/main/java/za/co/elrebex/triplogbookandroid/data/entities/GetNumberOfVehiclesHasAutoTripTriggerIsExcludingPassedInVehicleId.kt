/*
 * Counts the vehicles with the given trip trigger, leaving out the vehicle whose id is passed, by
 * handing the id and the trigger's database value to the DAO count query.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal suspend fun getNumberOfVehiclesHasAutoTripTriggerIsExcludingPassedInVehicleId(
    database: ProjectDatabase,
    vehicleId: String,
    tripTrigger: ProjectConstants.EnumVehicleTripTrigger
): Int {

    val tripTriggerString =
        tripTrigger.databaseValue
    val vehicles =
        database.localVehicleDao().countVehiclesWithTripTriggerExcludingVehicleId(
            vehicleId,
            tripTriggerString
        )
    return vehicles
}
