package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/* The forms the vehicle cost screens and repositories call the vehicle helpers in. */

fun LocalVehicle.Companion.updateLocalVehicleFinancialInfo(
    vehicleId: String,
    vehicleOwnershipType: String?,
    vehicleCostPrice: Double,
    vehiclePurchaseDate: Double,
    updaterUserId: String,
    updaterUserName: String,
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
): Job = updateLocalVehicleFinancialInfo(vehicleId, vehicleOwnershipType, vehicleCostPrice, vehiclePurchaseDate, updaterUserId, updaterUserName, database, coroutineScope)

/** Brings the vehicles' derived state in line after a vehicle was added or changed: one default vehicle for places logging. */
fun LocalVehicle.Companion.refreshVehicles(db: ProjectDatabase, scope: CoroutineScope): Job =
    updateLocalVehicleDefaultForPlacesLoggingAfterCRUD(db, scope)
