/*
 * Looks up a stored vehicle by plate number and returns it synchronously, blocking the caller
 * until the database query finishes and logging any failure through the inherited database logger.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.logging.BaseDatabaseLogger
import app.device.DeviceHelper
import kotlinx.coroutines.runBlocking
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle

class RepositoryQuickSelectLoggingMode(private val db: ProjectDatabase, private val context: Context) : BaseDatabaseLogger(db, context) {

    init { tag = RepositoryQuickSelectLoggingMode::class.java.simpleName }

    fun getVehicle(plateNumber:String?): Vehicle?{
        // A null plate returns null without touching the database.
        if (plateNumber == null) return null

        var vehicle: Vehicle? = null
        // runBlocking holds the calling thread until await returns, so a call from the main thread
        // stalls it for the length of the query.
        runBlocking {
            try {
                vehicle = LocalVehicle.getVehicleAsync(db, scope, plateNumber).await()

            }catch(ex:Exception){
                // The exception is logged and swallowed, so a failed lookup also returns null, the
                // same result as a plate with no stored vehicle.
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return vehicle
    }
}
