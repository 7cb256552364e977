/*
 * Keeps one connected device row per vehicle id and wraps the connected device DAO in companion
 * functions that run on the IO dispatcher, returning a Job or Deferred that callers join or await
 * to order their work. A save deletes the vehicle's row, inserts the mapped replacement if one is
 * given, and stamps the vehicle's trip trigger time in one database transaction, with an optional
 * cleanup afterwards. The cleanup reads every device row and hands the list to
 * LocalVehicleTriggeredIn.cleanStaleTriggers. The Bluetooth check resolves a device identifier to
 * a vehicle id, then to a vehicle, then compares that vehicle's trip trigger.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.mapper.VehicleConnectedDeviceMapper
import results.OperationResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * All five fields are mutable, and data class equality and copy cover all five.
 */
data class LocalVehicleConnectedDevice (
    var connectedVehicleId: String,
    var connectedDeviceData: String,
    var connectedDeviceName: String,
    var connectedDeviceTypeId: String,
    var connectedDeviceUniqueIdentifier: String
)
{
    // The names the DAO implementation reads.
    val vehicleId get() = connectedVehicleId
    val deviceData get() = connectedDeviceData
    val deviceName get() = connectedDeviceName
    val deviceTypeId get() = connectedDeviceTypeId
    val deviceUniqueIdentifier get() = connectedDeviceUniqueIdentifier

    companion object {
        fun cleanAllTablesBasedOnLatestVehicleConnectedDevices(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                // Passing this ties the lookup to the launched child coroutine, so cancelling the
                // returned Job also cancels the read.
                val deferredConnectedDevices = getLocalVehicleConnectedDevicesAsync(db, this)
                var vehicleConnectedDevices = deferredConnectedDevices.await()
                if (vehicleConnectedDevices.isNullOrEmpty()) {
                    // This delete is launched on the caller's scope rather than the child scope,
                    // so the join is what makes it finish before the list is read again.
                    val deferredDeleted = deleteLocalVehicleConnectedDevicesAll(db, scope)
                    deferredDeleted.join()
                    vehicleConnectedDevices = getLocalVehicleConnectedDevicesAsync(db, this).await()
                }
                // The stale trigger cleanup gets the latest list, which may be empty, and the join
                // keeps the returned Job active until that cleanup ends.
                LocalVehicleTriggeredIn.cleanStaleTriggers(db, this, vehicleConnectedDevices).join()
            }
        }

        /**
         * The returned Job completes once the delete has run, so callers join it before reading
         * the rows again.
         */
        fun deleteLocalVehicleConnectedDevice(forVehicleId: String, db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.connectedDeviceDao().deleteByVehicleId(forVehicleId)
            }
        }

        fun deleteLocalVehicleConnectedDevicesAll(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.connectedDeviceDao().deleteAll()
            }
        }

        fun getLocalVehicleConnectedDeviceAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String
        ): Deferred<LocalVehicleConnectedDevice?> {
            // The Deferred holds null when no row matches the vehicle id.
            return scope.async(Dispatchers.IO) {
                db.connectedDeviceDao().getByVehicleId(vehicleId)
            }
        }

        fun getLocalVehicleConnectedDeviceVehicleIdLinkedToDeviceUniqueIdentifier(
            identifier: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<String?> {
            return scope.async(Dispatchers.IO) {
                db.connectedDeviceDao().getVehicleIdByDeviceIdentifier(identifier)
            }
        }

        fun getLocalVehicleConnectedDevicesAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<LocalVehicleConnectedDevice>> {
            return scope.async(Dispatchers.IO) {
                db.connectedDeviceDao().getAll()
            }
        }

        fun getLocalVehicleConnectedDevicesVehicleIds(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<String>?> {
            return scope.async(Dispatchers.IO) {
                val vehicleIds = mutableListOf<String>()
                val result = db.connectedDeviceDao().getAllVehicleIds()
                if (result.isNotEmpty()) {
                    vehicleIds.addAll(result)
                }
                // An empty result becomes null, so callers check for null instead of an empty
                // list. For example, no rows gives null and one row with vehicle id A gives a list
                // holding only A.
                result.ifEmpty { null }
            }
        }

        /** Replaces the vehicle's connected device row and stamps the trip trigger time, inside one transaction. */
        private fun runSaveConnectedDevice(
            db: ProjectDatabase,
            scope: CoroutineScope,
            forVehicleId: String,
            theConnectedDevice: VehicleConnectedDevice?,
            cleanupConnectedDevices: Boolean,
            printStatus: Boolean,
        ): OperationResult {
            // The Callable's return value becomes the result, and any exception thrown inside it
            // rolls the transaction back before it reaches the catch below.
            return try { db.runInTransaction(Callable {
                replaceConnectedDeviceRows(
                    db = db,
                    forVehicleId = forVehicleId,
                    theConnectedDevice = theConnectedDevice,
                    printStatus = printStatus,
                    cleanupConnectedDevices = cleanupConnectedDevices,
                    scope = scope
                )
            }) } catch (ex: Exception) {
                OperationResult.Failure(ex)
            }
        }

        private fun replaceConnectedDeviceRows(
            db: ProjectDatabase,
            forVehicleId: String,
            theConnectedDevice: VehicleConnectedDevice?,
            printStatus: Boolean,
            cleanupConnectedDevices: Boolean,
            scope: CoroutineScope,
        ): OperationResult {
            // Any exception from the DAO calls is rethrown so the transaction rolls back; the caller returns it as Failure.
            try {
                // Deleting first means the new row replaces the old one rather than being added
                // next to it. A null device therefore leaves the vehicle with no row at all.
                db.connectedDeviceDao().deleteByVehicleId(forVehicleId)
                theConnectedDevice?.let {
                    db.connectedDeviceDao().insert(
                        VehicleConnectedDeviceMapper.toEntity(it)
                    )
                }
                if (printStatus) {
                    println()
                }
                // The trigger time is stamped with the current UTC millis even when no new device
                // was inserted.
                db.vehicleDao().updateTripTriggerChosenDateTimeUTCLong(
                    forVehicleId,

                        DeviceHelper.utcNowMillis(),
                )
                if (cleanupConnectedDevices) {
                    // The cleanup is launched but not joined, so it runs on the caller's scope and
                    // can finish after this transaction has committed.
                    cleanAllTablesBasedOnLatestVehicleConnectedDevices(db, scope)
                }
                return OperationResult.Success(true)
            } catch (ex: Exception) {
                throw ex
            }
        }

        /**
         * This function only forwards to the transactional save, renaming theVehicleId to
         * forVehicleId. A failure comes back as OperationResult.Failure rather than as a thrown
         * exception.
         */
        fun saveConnectedDevice(
            db: ProjectDatabase,
            scope: CoroutineScope,
            theVehicleId: String,
            theConnectedDevice: VehicleConnectedDevice?,
            cleanupConnectedDevices: Boolean,
            printStatus: Boolean,
        ): OperationResult {
            return runSaveConnectedDevice(
                db = db,
                scope = scope,
                forVehicleId = theVehicleId,
                theConnectedDevice = theConnectedDevice,
                cleanupConnectedDevices = cleanupConnectedDevices,
                printStatus = printStatus,
            )
        }


        /** Returns true when the vehicle linked to this device uses the Bluetooth trip trigger. */
        fun shouldMonitorBluetoothDeviceForTriggers(
            deviceIdentifier: String,
            db: ProjectDatabase,
            scope: CoroutineScope,
        ): Deferred<Boolean> {
            // No dispatcher is given here, so this block runs on the scope's own dispatcher, while
            // the two lookups below switch to IO themselves.
            return scope.async {
                // An identifier that is linked to no vehicle yields false straight away.
                val vehicleId = getLocalVehicleConnectedDeviceVehicleIdLinkedToDeviceUniqueIdentifier(
                    identifier = deviceIdentifier,
                    db = db,
                    scope = this,
                ).await() ?: return@async false

                // A vehicle id with no matching vehicle also yields false.
                val vehicle = LocalVehicle.getVehicleAsync(
                    db = db,
                    scope = this,
                    vehicleId = vehicleId,
                ).await() ?: return@async false

                // The result is true only when the vehicle's trip trigger is the Bluetooth enum
                // value.
                vehicle.tripTrigger ==
                    ProjectConstants.EnumVehicleTripTrigger.Bluetooth
            }
        }
    }
}
