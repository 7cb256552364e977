/*
 * Blocking read access to stored vehicles, their connected devices and odometer readings. Each
 * method runs its lookup inside runBlocking, so the calling thread waits for it. The lookups go
 * through LocalVehicle and LocalDraraRex helpers that take the database and the inherited
 * getScope(), and their deferred results are awaited. Entities are turned into models before they
 * are returned. Any exception is logged through logDbError with the same error tag and replaced by
 * a fallback value, so callers get null, 0.0, false or a pair of nulls instead.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.mapper.VehicleConnectedDeviceMapper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.entities.toVehicle
import za.co.elrebex.triplogbookandroid.data.entities.hasBluetoothTripTrigger
import za.co.elrebex.triplogbookandroid.data.entities.getById
import za.co.elrebex.triplogbookandroid.data.entities.getAll
import za.co.elrebex.triplogbookandroid.data.entities.getTripDateTimeUTCLong
import za.co.elrebex.triplogbookandroid.data.entities.getTripODOClosing
import za.co.elrebex.triplogbookandroid.data.entities.getCurrentOdometer

class RepositoryDraraRexHelperVehicle(db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {
    /**
     * Setting the tag here makes the inherited logging label its entries with this class name.
     */
    init { tag = RepositoryDraraRexHelperVehicle::class.java.simpleName }
    private val database = db

    fun getVehicle(vehicleId: String): Vehicle? = runBlocking {
        try { LocalVehicle.getById(database, getScope(), vehicleId).await()?.let {
                LocalVehicle.toVehicle(it, database, getScope()).await() }
        } catch (e: Exception) { logDbError(DeviceHelper.errorTag(20), e); null }
    }

    fun getVehicles(): List<Vehicle>? = runBlocking {
        // Each conversion is awaited inside map, so vehicles are converted one after another; a
        // null from getAll gives null.
        try { LocalVehicle.getAll(database, getScope()).await()?.map {
                LocalVehicle.toVehicle(it, database, getScope()).await() }
        } catch (e: Exception) { logDbError(DeviceHelper.errorTag(20), e); null }
    }

    fun getVehicleConnectedDevices(): MutableList<VehicleConnectedDevice>? = runBlocking {
        try { val result = database.vehicleConnectedDeviceDao().getAll().map {
                VehicleConnectedDeviceMapper.toModel(it) }
            // An empty table gives null rather than an empty list, and the results are copied into
            // an ArrayList to match the mutable return type.
            if (result.isNotEmpty()) ArrayList<VehicleConnectedDevice>().apply { addAll(result) } else null
        } catch (e: Exception) { logDbError(DeviceHelper.errorTag(20), e); null }
    }

    fun getVehicleCurrentOdometer(vehicleId: String): Double = runBlocking {
        // A missing vehicle yields 0.0, the same value as a failed read.
        try { LocalVehicle.getById(database, getScope(), vehicleId).await()?.getCurrentOdometer() ?: 0.0
        } catch (e: Exception) { logDbError(DeviceHelper.errorTag(20), e); 0.0 }
    }

    fun getVehicleOpeningODOFromLastClosing(vehicleId: String): Pair<Double?, Long?> = runBlocking {
        try { LocalDraraRex.getLastForVehicle(database, getScope(), vehicleId).await()?.let {
                // This pairs the closing odometer with the UTC trip time of the vehicle's last
                // trip; with no trip, both values are null.
                Pair(it.getTripODOClosing(), it.getTripDateTimeUTCLong()) } ?: Pair(null, null)
        } catch (e: Exception) { logDbError(DeviceHelper.errorTag(20), e); Pair(null, null) }
    }

    fun hasVehiclesWithBluetoothTripTrigger(): Boolean = runBlocking {
        try { LocalVehicle.hasBluetoothTripTrigger(database, getScope()).await()
        } catch (e: Exception) { logDbError(DeviceHelper.errorTag(20), e); false }
    }
}
