/*
 * Looks up vehicle details and auto-logging error records for Bluetooth connect and disconnect
 * handling by wrapping asynchronous database helpers in blocking calls. Each read runs its query
 * in `runBlocking` and awaits the result, so the caller's thread waits until the value is ready.
 * Any exception is logged through `logDbError` and the method then returns null. Inserting an
 * error is the exception to this pattern: it is launched on the inherited `scope` and returns
 * without waiting. `scope`, `logDbError` and the logging setup come from `BaseDatabaseLogger`.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.mapper.AutoLoggingErrorMapper
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.data.entities.getVehicleIdForAddress
import za.co.elrebex.triplogbookandroid.data.entities.getVehicleName
import za.co.elrebex.triplogbookandroid.data.entities.getWithType
import za.co.elrebex.triplogbookandroid.data.entities.insert
import za.co.elrebex.triplogbookandroid.data.entities.deleteWithType

class RepositoryBluetoothConnectDisconnect(
    private val database: ProjectDatabase,
    context: Context
) : BaseDatabaseLogger(database, context)
{
    private var tag: String = RepositoryBluetoothConnectDisconnect::class.java.simpleName

    override fun getTag(): String
    {
        return tag
    }

    fun getVehicleIdAssociatedWithBluetoothDeviceUniqueIdentifier(bluetoothAddress: String): String?
    {
        var returnVal: String? = null
        // Blocks the calling thread until the deferred lookup completes; if it throws, returnVal
        // stays null, so a failure looks the same as an address with no vehicle.
        runBlocking {
            try
            {
                returnVal = LocalVehicleConnectedDevice.getVehicleIdForAddress(bluetoothAddress, database, scope).await()
            } catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }

        return returnVal
    }

    fun getVehicleName(vehicleId: String?): String?
    {
        // Short-circuits so a null id never reaches the query.
        if (vehicleId == null)
        {
            return null
        }

        var returnVal: String? = null
        runBlocking {
            try
            {
                returnVal = LocalVehicle.getVehicleName(database, scope, vehicleId).await()
            } catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }

        return returnVal
    }

    /**
     * Returns the stored BluetoothFalseDisconnect error converted to a model, or null when none is
     * stored or the read fails.
     */
    fun getAutoLoggingErrorBluetoothFalseDisconnect(): AutoLoggingError?
    {
        var returnVal: AutoLoggingError? = null

        runBlocking {

            try
            {
                val localVal = LocalAutoLoggingError
                    .getWithType(
                        EnumAutoLoggingErrorType.BluetoothFalseDisconnect,
                        database,
                        scope
                    )
                    .await()

                // The mapper is only called when a row exists, because `toModel` receives a
                // non-null entity.
                if (localVal != null)
                    returnVal = AutoLoggingErrorMapper.instance
                        .toModel(localVal)

            } catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }

        return returnVal
    }

    /**
     * Fire-and-forget: the method returns as soon as the coroutine is launched, so a caller that
     * reads the error back immediately may not see it yet.
     */
    fun insertAutoLoggingError(theError: AutoLoggingError)
    {
        // The outer catch only handles failures in launching the coroutine; errors inside the
        // coroutine surface later and are caught by the inner block.
        try
        {
            scope.launch {

                try
                {
                    // Passing this `coroutineScope` makes the insert job its child, so `join`
                    // waits for it and its failure propagates to the inner catch.
                    coroutineScope {
                        val job = LocalAutoLoggingError
                            .insert(
                                theError,
                                database,
                                this
                            )

                        job.join()
                    }
                } catch (ex: Exception)
                {
                    logDbError(DeviceHelper.errorTag(20), ex)
                }
            }

        } catch (ex: Exception)
        {
            logDbError(DeviceHelper.errorTag(20), ex)
        }
    }

    fun deleteAutoLoggingErrorWithType(type: EnumAutoLoggingErrorType)
    {
        runBlocking {
            try
            {
                // The `join` makes the blocking call return only after the delete job has
                // finished.
                LocalAutoLoggingError.deleteWithType(type, database, scope)
                    .join()

            } catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }
}
