/*
 * Passes the financial-info repository's reads and updates of a vehicle's cost-recovery info on to
 * the companion helpers, taking their return types by inference.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/* The forms the financial-info repository calls the cost-recovery rows' helpers in. */

fun LocalVehicleCostRecoveryInfo.Companion.getForVehicleAsync(database: ProjectDatabase, coroutineScope: CoroutineScope, vehicleId: String) =
    getLocalVehicleCostRecoveryInfoForVehicleAsync(database, coroutineScope, vehicleId)

/**
 * The info is a nullable String, so a null value reaches the update helper unchanged.
 */
fun LocalVehicleCostRecoveryInfo.Companion.updateForVehicle(database: ProjectDatabase, coroutineScope: CoroutineScope, vehicleId: String, vehicleCostRecoveryInfo: String?) =
    updateLocalVehicleCostRecoveryInfoForVehicleAsync(database, coroutineScope, vehicleId, vehicleCostRecoveryInfo)
