package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Runs in the given scope and returns its Job, so callers that need the tables settled must join
 * it. Connected ids and vehicles are read once at the start, and every step below works from that
 * snapshot.
 */
internal fun cleanAllTablesBasedOnLatestVehicles(database: ProjectDatabase, scope: CoroutineScope): Job = scope.launch {
    // Get list of all connected vehicle IDs
    val connectedVehicleIds = LocalVehicleConnectedDevice.getConnectedVehicleIdsAsync(database, this).await()

    // Get list of all vehicles
    val vehicles = LocalVehicle.getAllAsync(database, this).await()

    // Clean up connected devices table
    if (!connectedVehicleIds.isNullOrEmpty()) {
        // A null or empty vehicle list means no connected device can match a vehicle, so all are
        // deleted in one call.
        if (!vehicles.isNullOrEmpty()) {
            // Vehicles exist
            for (connectedVehicleId in connectedVehicleIds)
                // Check that all connected devices EXPLICITLY related to a vehicle has an associated vehicle
                if (!vehicles.any{ it.vehicleId == connectedVehicleId })
                    // Connected device without vehicle, delete
                    LocalVehicleConnectedDevice.deleteForVehicleId(connectedVehicleId, database, this).join()
        } else
            // Vehicles do not exist, so all connected devices should be deleted
            LocalVehicleConnectedDevice.deleteAllConnectedDevices(database, this).join()
    }

    // Delete orphaned connected devices rows
    LocalVehicleConnectedDevice.deleteOrphanedConnectedDevices(database, this).join()

    // Clean up Financial Yearly Entries
    LocalVehicleFinancialYearly.deleteForVehicles(vehicles, database, this).join()

    // Clean up RPDU Entries
    LocalRPDUEntry.deleteForVehicles(vehicles, database, this).join()

    // Clean up Cost Recovery Info Entries
    LocalVehicleCostRecoveryInfo.deleteForVehicles(vehicles, database, this).join()
}
