/*
 * Gives the walkthrough flow blocking and callback-style access to trip, vehicle and
 * connected-device data in the project database. Each read wraps an awaited async lookup in
 * runBlocking and returns a plain value. If the lookup throws, the read logs the exception and
 * returns false or null. The Bluetooth update instead launches its save on the inherited scope and
 * reports the outcome through an optional callback launched on ioScope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.data.entities.hasTripInProgressAsync
import za.co.elrebex.triplogbookandroid.data.entities.saveVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.entities.getDeviceForVehicleAsync

class RepositoryWalkthrough(private val database: ProjectDatabase, context: Context)
    : BaseDatabaseLogger(database, context) {

    /**
     * Returned by getTag, and prefixes the method-specific log tag built in the update method.
     */
    private val TAG = RepositoryWalkthrough::class.java.simpleName
    override fun getTag() = TAG

    //check trips in progress
    /** doWeHaveATripInProgress under the name the walkthrough uses */
    fun hasTripInProgress(): Boolean = doWeHaveATripInProgress()

    /**
     * Blocks the calling thread until the lookup finishes; if it throws, result keeps its initial
     * false, so an error reads as no trip in progress.
     */
    fun doWeHaveATripInProgress(): Boolean {
        var result = false
        runBlocking {
            try {
                result = LocalTripInProgress.hasTripInProgressAsync(database, scope).await()
            } catch (ex: Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return result
    }

    /**
     * Returns null when no device is stored for the vehicle, when the stored device is not
     * Bluetooth, or when the lookup throws.
     */
    fun getVehicleConnectedDeviceBluetooth(theVehicleId: String): VehicleConnectedDeviceBluetoothDevice? {
        // here it does IO stuff, so should not be done on the Main thread. runBlocking blocks
        // the thread Main thread at method. IO thread is better to fetch data
        return runBlocking(context = Dispatchers.IO) {
            try {
                val localDevice = LocalVehicleConnectedDevice.getDeviceForVehicleAsync(database, scope, theVehicleId).await()
                localDevice?.let {
                        // A stored record whose deviceTypeId differs from the Bluetooth id still
                        // yields null, even though the record exists.
                        if (it.deviceTypeId == ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth.id)
                        VehicleConnectedDeviceBluetoothDevice(it.deviceUniqueIdentifier, it.deviceName)
                    else null
                }
            } catch (ex: Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
                null
            }
        }
    }

    /**
     * Yields null both when the vehicle is absent and when the lookup throws, so callers cannot
     * tell these cases apart.
     */
    fun getVehicleName(vehicleId: String): String? {
        return runBlocking {
            try {
                LocalVehicle.getVehicleAsync(database, scope, vehicleId).await()?.displayName
            } catch (ex: Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
                null
            }
        }
    }

    fun updateVehicleConnectedBluetoothDevice(
        vehicleId: String,
        newDevice: VehicleConnectedDeviceBluetoothDevice,
        callback: ((Boolean) -> Unit)?
    ) {
        val logTag = "${getTag()}:updateVehicleConnectedBluetoothDevice"

        try {
            // The method returns before the save runs, so callers learn the result only through
            // the callback.
            scope.launch {
                val result = LocalVehicleConnectedDevice.saveVehicleConnectedDevice(
                    database,
                    this,
                    vehicleId,
                    VehicleConnectedDevice(
                        vehicleId = vehicleId,
                        deviceUniqueIdentifier = newDevice.address,
                        deviceName = newDevice.name,
                        data = newDevice
                    ),
                    validate = true,
                    updateCarDetails = true
                )

                // return result
                ioScope.launch {
                    // Failure logs its exception, and Error wraps its message in an Exception so
                    // both go through logDbError; any other Result2 variant invokes no callback.
                    when (result) {
                        is Result2.Failure -> {
                            logDbError(logTag, result.exception)
                            callback?.invoke(false)
                        }
                        is Result2.Error -> {
                            logDbError(logTag, Exception(result.message))
                            callback?.invoke(false)
                        }
                        is Result2.Success -> {
                            callback?.invoke(true)
                        }
                        else -> {}
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown while launching the save still reach the callback on ioScope, the
            // same scope the normal result path uses.
            ioScope.launch {
                logDbError(logTag, ex)
                callback?.invoke(false)
            }
        }
    }
}
