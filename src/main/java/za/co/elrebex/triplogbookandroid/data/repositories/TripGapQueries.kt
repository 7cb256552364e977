/*
 * Fills open date bounds for the odometer-gap export. The first form takes nullable bounds,
 * replaces a missing start with 0 and a missing end with Long.MAX_VALUE, and then passes the call
 * on with plain Long bounds. A null on either side therefore sets no limit on that side. The
 * second form takes the bounds exactly as given.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType

/* The vehicle's odometer gaps under the argument names the summary and financial repositories use. */

fun LocalDraraRex.Companion.getOdometerGapsForVehicleForExportAsync(
    vehicleGuid: String, dateFromUtcLong: Long?, dateToUtcLong: Long?, buttonLabel: ReportItem, satType: TripType,
    projectDatabase: ProjectDatabase, scope: CoroutineScope
) = getOdometerGapsForVehicleForExportAsync(vehicleGuid, dateFromUtcLong ?: 0L, dateToUtcLong ?: Long.MAX_VALUE, buttonLabel, satType, projectDatabase, scope)

/**
 * With plain Long bounds the values go through untouched, so a caller who wants an open range must
 * pass 0 or Long.MAX_VALUE itself.
 */
fun LocalDraraRex.Companion.getOdometerGapsForVehicleForExportAsync(
    vehicleId: String, startDateGiven: Long, endDateGiven: Long, vehicleTrackingType: ReportItem, tripType: TripType,
    database: ProjectDatabase, coroutineScope: CoroutineScope
) = getOdometerGapsForVehicleForExportAsync(vehicleId, startDateGiven, endDateGiven, vehicleTrackingType, tripType, database, coroutineScope)
