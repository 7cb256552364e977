/*
 * Wraps the vehicle connected device DAO so that a failing lookup or query is logged and returned
 * as null or a Result2.Failure. Batch inserts run as a coroutine on the IO dispatcher in a scope
 * that the caller supplies.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.BaseDatabaseLogger
import results.Result2
import za.co.elrebex.triplogbookandroid.data.entities.queryConnectedDevice
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice

class RepositoryVehicleConnectedDevice(db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {

    private val database = db

    /**
     * getTag returns this in place of the base logger's tag; it holds the class's simple name and
     * can be reassigned.
     */
    var tag2: String = RepositoryVehicleConnectedDevice::class.java.simpleName
    override fun getTag(): String {
        return tag2
    }

    /**
     * Matches on the vehicle id and the selected device's deviceIdentifier; when the query throws,
     * the error is logged and null is returned.
     */
    fun findConnectedDevices(currentVehicleId: String, selectedConnectedDevice: VehicleConnectedDevice): List<String>? {

        return try {
            database.vehicleConnectedDeviceDao().findByVehicleAndDevice(currentVehicleId, selectedConnectedDevice.deviceIdentifier)
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

    fun insertVehicleConnectedDevicesBatch(scope: CoroutineScope, theVehicleConnectedDevices: List<LocalVehicleConnectedDevice>): Job {
        // The insert runs on Dispatchers.IO in the caller's scope, and the returned Job lets the
        // caller wait for it or cancel it; exceptions are not caught here, so they go to that
        // scope.
        return scope.launch(Dispatchers.IO) {
            database.vehicleConnectedDeviceDao().insertAll(
                *theVehicleConnectedDevices.toTypedArray()
            )
        }
    }

    fun queryConnectedDevice(theVehicleId: String, device: VehicleConnectedDevice?, first: Boolean, second: Boolean): Result2<List<LocalVehicleConnectedDevice>?> {
        // The nullable device and both flags are passed on unchanged; any exception is logged and
        // turned into a Result2.Failure.
        return try {
            LocalVehicleConnectedDevice.queryConnectedDevice(database, scope, theVehicleId, device, first, second)
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            Result2.Failure(e)
        }
    }
}
