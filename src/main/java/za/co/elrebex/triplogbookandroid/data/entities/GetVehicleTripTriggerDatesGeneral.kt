/*
 * Gathers two dates for a trip trigger from two separate DAO queries, one for the vehicle holding
 * the chosen date and one for the vehicle holding the warned date, and returns them together; the
 * result itself is never null, only its fields.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.VehicleTripTriggerDatesGeneral
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal suspend fun getVehicleTripTriggerDatesGeneral(
    database: ProjectDatabase,
    tripTriggerEnum: ProjectConstants.EnumVehicleTripTrigger
): VehicleTripTriggerDatesGeneral {
    val triggerString = tripTriggerEnum.databaseValue

    // If no row is found, the safe call yields null, so that field stays null.
    val dateTimeChosenLong =
        database.localVehicleDao().getVehicleWithTripTriggerChosenDate(triggerString)
            ?.tripTriggerChosenDateTimeUTCLong
    val dateTimeBackgroundLong =
        database.localVehicleDao().getVehicleWithTripTriggerWarnedDate(triggerString)
            ?.tripTriggerWarnedNoInOutDateUTCLong

    // A stored value of 0 is treated as no date
    val dateTimeChosen = dateTimeChosenLong?.takeIf { it != 0L }
    val dateTimeBackground = dateTimeBackgroundLong?.takeIf { it != 0L }

    // For example, a chosen value of 0 and a warned value of 1700 give (null, 1700).
    return VehicleTripTriggerDatesGeneral(dateTimeChosen, dateTimeBackground)
}
