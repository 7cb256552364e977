package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import results.Result2
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * An extension on CoroutineScope, so coroutines launched below belong to the caller's scope.
 */
internal suspend fun CoroutineScope.deleteLocalVehicleAndRelatedTables(
    shouldReturnSuccess: Boolean,
    database: ProjectDatabase,
    vehicle: Vehicle
): Result2<*> {
    return try {
        // Coroutines launched here run in the outer scope and are not awaited before the
        // transaction block returns.
        database.runInTransaction {
            // Connected devices
            database.localVehicleConnectedDeviceDao().deleteByVehicleId(vehicle.vehicleId)

            // Trips, with their route waypoints and polylines
            val tripIds = database.tripDao().findLogsByKey(vehicle.vehicleId).map { (it as LocalDraraRex).tripId }
            database.localDraraRexRouteWaypointPolylineDao().deleteForTripIdsIn(tripIds)
            database.localDraraRexRouteWaypointDao().deleteForTripIdsIn(tripIds)
            tripIds.forEach { database.tripDao().deleteByTripId(it) }

            // Vehicle
            deleteLocalVehicleUpdateLastSelectedAndDefaultsIfNecessary(
                vehicle.vehicleId, database, this
            )

            // Image files are deleted only when their URI is set. Main and thumbnail images are
            // handled separately.
            launch {
                // The below is within its own coroutine, as files are not handled in the database,
                // but directly with the file system.
                if (vehicle.imageMainUri != null)
                    LibraryFileHelper.deleteFileByPath(vehicle.imageMainUri!!.path.toString(), false, null)
                if (vehicle.imageThumbUri != null)
                    LibraryFileHelper.deleteFileByPath(vehicle.imageThumbUri!!.path.toString(), false, null)
            }
        }

        // Delete connected devices of the vehicle
        val result = LocalVehicleConnectedDevice.deleteForVehicle(database, this, vehicle.vehicleId, null, false, false)

        // CleanUp, not waited for
        cleanAllTablesBasedOnLatestVehicles(database, this)

        // Delete recommendation/s
        LocalRecommendation.deleteForVehicle(database, this, vehicle.vehicleId).join()

        // Return
        result
    } catch (ex: Exception) {
        // With shouldReturnSuccess set, any exception is swallowed and reported as Success(true)
        // instead of Failure.
        if (shouldReturnSuccess) Result2.Success(true) else Result2.Failure(ex)
    }
}
