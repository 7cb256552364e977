/*
 * Counts the vehicles whose stored trip trigger equals the given trigger by passing the enum's
 * database value to the vehicle DAO count query and returning that count unchanged.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal suspend fun getNumberOfVehiclesHasAutoTripTriggerIs(
    database: ProjectDatabase,
    tripTrigger: ProjectConstants.EnumVehicleTripTrigger
): Int {
    val tripTriggerString =
        tripTrigger.databaseValue
    val vehicles =
        database.localVehicleDao().countVehiclesWithTripTrigger(tripTriggerString)
    return vehicles
}
