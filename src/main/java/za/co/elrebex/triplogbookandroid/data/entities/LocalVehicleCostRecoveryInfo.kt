/*
 * Stores one cost-recovery text per vehicle id in a Room table, with helpers that read, replace
 * and prune those rows. Each helper launches its own coroutine on Dispatchers.IO in the caller's
 * scope and returns a Job or Deferred. The cleanup helper runs its steps in order, joining or
 * awaiting each one: clear all rows when there are no vehicles, read every row, then delete each
 * stale id in turn.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.mapper.VehicleCostRecoveryInfoMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * The vehicle id is the primary key, so the table holds at most one row per vehicle.
 */
@Entity(tableName = "VehicleCostRecoveryInfo")
data class LocalVehicleCostRecoveryInfo(
    @PrimaryKey
    val vehicleId: String,
    @ColumnInfo(name = "vehicleCostRecoveryInfo") val vehicleCostRecoveryInfo: String?,
) {
    companion object {
        /**
         * Prunes rows against the latest vehicle list. For example, with vehicles A and B and
         * stored rows A and C, only C is deleted.
         */
        fun cleanLocalVehicleCostRecoveryInfoBasedOnLatestVehicles(
            vehicles: List<LocalVehicle>?,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job = scope.launch(Dispatchers.IO) {

            if (vehicles.isNullOrEmpty()) {
                // Joining here finishes the wipe before the read below, so that read sees the
                // cleared table.
                deleteLocalVehicleCostRecoveryInfoAll(db,this).join()
            }

            val localInfo = getLocalVehicleCostRecoveryInfoAllAsync(db,this).await()

            // Collect stored entries whose vehicle is no longer in the latest list
            val toDelete = mutableListOf<String>()
            // The check compares ids with a nested scan, so its cost is rows times vehicles.
            if (vehicles != null && localInfo != null) {
                for (info in localInfo) {
                    var isIncluded = false
                    for (vehicle in vehicles) {
                        if (vehicle.vehicleId == info.vehicleId) {
                            isIncluded = true
                            break
                        }
                    }

                    if (!isIncluded) {
                        toDelete.add(info.vehicleId)
                    }
                }
            }

            // Deletes run one at a time, because each is joined before the next starts.
            for (t in toDelete) {
                deleteLocalVehicleCostRecoveryInfoForVehicleId(db,this, t).join()
            }
        }

        fun deleteLocalVehicleCostRecoveryInfoAll(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job = scope.launch(Dispatchers.IO) {
            db.costRecoveryInfoDao().deleteAll()
        }

        private fun deleteLocalVehicleCostRecoveryInfoForVehicleId(
            database: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String,
        ): Job = scope.launch(Dispatchers.IO) {
            database.costRecoveryInfoDao().deleteByVehicleId(vehicleId)
        }

        private fun getLocalVehicleCostRecoveryInfoAllAsync(
            database: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<LocalVehicleCostRecoveryInfo>?> = scope.async(Dispatchers.IO) {
            database.costRecoveryInfoDao().getAll()
        }

        fun getLocalVehicleCostRecoveryInfoForVehicleAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String
        ) = scope.async(Dispatchers.IO) {
            // Gives null when no row exists for the id. Otherwise the stored row is mapped to a
            // model.
            db.costRecoveryInfoDao().getByVehicleId(vehicleId)?.let {
                VehicleCostRecoveryInfoMapper.toModel(it)
            }
        }

        /**
         * A null value removes the vehicle's row. A non-null value replaces it.
         */
        fun updateLocalVehicleCostRecoveryInfoForVehicleAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String,
            vehicleCostRecoveryInfo: String?
        ): Job = scope.launch(Dispatchers.IO) {
            if (vehicleCostRecoveryInfo != null) {
                // The old row is removed first, so the insert below normally adds a fresh row.
                db.costRecoveryInfoDao().deleteByVehicleId(vehicleId)
                val dao = db.costRecoveryInfoDao()
                val entity =
                    LocalVehicleCostRecoveryInfo(vehicleId, vehicleCostRecoveryInfo)
                // Insert reports -1 when the row could not be inserted; update it instead
                if (dao.insert(entity) == -1L) {
                    dao.update(entity)
                }
            } else {
                db.costRecoveryInfoDao().deleteByVehicleId(vehicleId)
            }
        }
    }
}
