/*
 * Exposes the stored vehicles as LiveData of Result2, turning each list the DAO emits into Success
 * and falling back to a Failure-only LiveData when setting up the query throws.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.ProjectEntityVehicle

class RepositoryReportCalculator(private val database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {
    init { tag = RepositoryReportCalculator::class.java.simpleName }

    /**
     * Method to get all registered vehicles: [ProjectEntityVehicle]
     *
     * @return returns the result to the caller
     */
    fun getVehicles(): LiveData<Result2<List<ProjectEntityVehicle>?>> {
        // The try covers only building the mapped LiveData; lists that arrive later are wrapped by
        // map and are outside this catch.
        return try {
            database.vehicleDao().getAllAlphabetically().map {
                Result2.Success(it)
            }
        } catch (ex: Exception) {
            logDbError(DeviceHelper.errorTag(20), ex)
            // The liveData builder emits this Failure once it is observed, so callers handle
            // errors through the same return type.
            liveData { emit(Result2.Failure(ex)) }
        }
    }
}
