/*
 * Fetches the vehicles returned by LocalVehicle.getVehiclesWithTriggerBluetoothAsync on the IO
 * dispatcher. Any exception is logged and turned into a null result, so callers must handle null
 * separately from an empty list.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.logging.BaseDatabaseLogger
import app.device.DeviceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle

class RepositoryFAQ(private val database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {
    init { tag = RepositoryFAQ::class.java.simpleName }

    suspend fun getVehiclesWithTriggerBluetooth(): List<LocalVehicle>? = withContext(Dispatchers.IO) {
        try {
            LocalVehicle.getVehiclesWithTriggerBluetoothAsync(database, this).await()
        } catch (e: java.lang.Exception) {
            // Returning null here is how callers can tell a failed read from a successful read
            // that found no vehicles.
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }
}
