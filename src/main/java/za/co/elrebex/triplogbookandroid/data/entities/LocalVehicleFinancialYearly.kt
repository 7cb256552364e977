/*
 * Stores one financial data string per vehicle, country key and financial year as a Room row. The
 * companion helpers run every database call on the IO dispatcher inside a scope the caller passes
 * in. Reads turn rows into VehicleFinancialInfoYearly through TransformVehicle, and upsert builds
 * a row from that model. The cleanup helper reads every row and deletes those whose vehicleId is
 * missing from a given vehicle list. Each helper returns a Job or Deferred, so callers must join
 * or await it before relying on the result.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import app.model2.VehicleFinancialInfoYearly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle

/**
 * The composite primary key allows only one row per vehicleId, financialCountryKey and
 * financialYearId triple; upsert depends on a repeated triple making insert return -1.
 */
@Keep
@Entity(tableName = "table_vehicle_financial_yearly", primaryKeys = ["vehicleId", "financialCountryKey", "financialYearId"])
data class LocalVehicleFinancialYearly(
    @ColumnInfo(name = "vehicleId")
    val vehicleId: String,
    @ColumnInfo(name = "financialCountryKey")
    var financialCountryKey: String,
    @ColumnInfo(name = "financialYearId")
    var financialYearId: String,
    @ColumnInfo(name = "financialYearSortOrder")
    var financialYearSortOrder: Long,
    @ColumnInfo(name = "financialPropertyData")
    var financialPropertyData: String
) {
    companion object {

        /**
         * Rows for vehicles in the list are kept and all others are removed. For example, with
         * vehicles [A, B] and rows for A, C and C, both C rows are removed and A stays. Each stray
         * row adds its id once, so C is listed twice.
         */
        fun cleanLocalVehicleFinancialYearlyBasedOnLatestVehicles(vehicles: List<LocalVehicle>?, db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                if (vehicles == null || vehicles.isEmpty()) {
                    // Joining makes the wipe finish before the read below. Execution still goes
                    // on, so with an empty list any rows left are each marked for deletion.
                    deleteLocalVehicleFinancialYearlyAll(db, this).join()
                }
                val vehicleIdsToDeleteInformationFor = mutableListOf<String>()
                // Awaiting here means the loop only sees rows that exist after any wipe above has
                // finished.
                val allVehicleFinancialYearlyLocalModels = getLocalVehicleFinancialYearlyInformationAsync(db, this).await()
                // A null vehicle list or a null read skips the filter entirely, leaving nothing to
                // delete.
                if (vehicles != null && allVehicleFinancialYearlyLocalModels != null) {
                    allVehicleFinancialYearlyLocalModels.forEach { localModelForVehicle ->
                        var foundInformationForVehicle = false
                        vehicles.forEach { vehicleToFind ->
                            if (vehicleToFind.vehicleId == localModelForVehicle.vehicleId) {
                                foundInformationForVehicle = true
                                // This only ends the current lambda call, so the scan goes on
                                // through the remaining vehicles. The flag stays true, so the
                                // result is still correct.
                                return@forEach
                            }
                        }
                        //if information found for this vehicle then we can skip
                        if (foundInformationForVehicle) {
                            // This ends only the current row's lambda, moving on to the next row.
                            return@forEach
                        }
                        //add to the list of ids to delete
                        vehicleIdsToDeleteInformationFor.add(localModelForVehicle.vehicleId)
                    }
                }
                if (vehicleIdsToDeleteInformationFor.isNotEmpty()) {
                    // Deletes run one at a time, and each is joined before the next id starts.
                    vehicleIdsToDeleteInformationFor.forEach { idToDeleteInformationFor ->
                        deleteLocalVehicleFinancialYearlyForVehicleId(db, this, idToDeleteInformationFor).join()
                    }
                }
            }
        }
        fun deleteLocalVehicleFinancialYearlyAll(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                db.localVehicleFinancialYearlyDao().deleteAll()
            }
        }
        fun deleteLocalVehicleFinancialYearlyForVehicleAndCountryKeyAndFinYearId(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String, financialCountryKey: String, financialYearId: String): Job {
            return scope.launch(Dispatchers.IO) {
               db.localVehicleFinancialYearlyDao().deleteByVehicleAndCountryKeyAndFinYearId(vehicleId, financialCountryKey, financialYearId)
            }
        }
        private fun deleteLocalVehicleFinancialYearlyForVehicleId(database: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Job {
            return scope.launch(Dispatchers.IO) {
                database.localVehicleFinancialYearlyDao().deleteByVehicleId(vehicleId)
            }
        }
        private fun getLocalVehicleFinancialYearlyInformationAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicleFinancialYearly>?> {
            return scope.async(Dispatchers.IO) {
                database.localVehicleFinancialYearlyDao().getAll()
            }
        }
        fun getVehicleFinancialYearlyInformationForVehicleForCountryAsync(theVehicleId: String, theFinancialCountryKey: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<List<VehicleFinancialInfoYearly>?> {
            return scope.async(Dispatchers.IO) {
                // A null DAO result yields a null list rather than an empty one. An empty result
                // yields an empty list.
                val dbResult = db.localVehicleFinancialYearlyDao().getByVehicleAndCountryKey(theVehicleId, theFinancialCountryKey)
                var mutableList: MutableList<VehicleFinancialInfoYearly>? = null
                if (dbResult != null) {
                    mutableList = mutableListOf<VehicleFinancialInfoYearly>()
                    dbResult.forEach { localModel ->
                        mutableList.add(TransformVehicle.toVehicleFinancialInfoYearly(localModel))
                    }
                }
                mutableList
            }
        }
        fun upsertLocalVehicleFinancialYearly(db: ProjectDatabase, scope: CoroutineScope, theModel: VehicleFinancialInfoYearly): Job {
            return scope.launch(Dispatchers.IO) {
                val locDao = db.localVehicleFinancialYearlyDao()
                val model = LocalVehicleFinancialYearly(
                    vehicleId = theModel.vehicleId,
                    financialCountryKey = theModel.financialCountryKey,
                    financialYearId = theModel.financialYearId,
                    financialYearSortOrder = theModel.financialYearSortOrder.toLong(),
                    financialPropertyData = theModel.financialPropertyDataString)
                val dbResult = locDao.insert(model) //-1 means the row was not inserted, so the existing one is updated
                // On that -1 the same fully built row goes to update, so the stored data ends up
                // matching theModel.
                if (dbResult == -1L) {
                    locDao.update(model)
                }
            }
        }
    }
}
