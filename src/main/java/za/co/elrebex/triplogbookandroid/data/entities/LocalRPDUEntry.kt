/*
 * Stores Room rows that hold a rate and a ranges string for each vehicle, financial country,
 * financial year and trip type, plus companion helpers that read, write and prune them. Each
 * helper starts a coroutine on Dispatchers.IO in the caller's scope and returns its Job or
 * Deferred, so callers choose whether to join or await. The cleanup helper awaits the full list
 * before deleting entries whose vehicle is gone, and the upsert helper maps incoming RPDUEntry
 * objects field by field onto this entity.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import androidx.room.Entity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.model2.RPDUEntry
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider

/**
 * The composite key allows one row per vehicle, country key, financial year and trip type, so a
 * second entry for the same four values clashes with the first.
 */
@Entity(primaryKeys = ["vehicleId", "financialCountryKey", "financialYearId", "tripTypeId"])
data class LocalRPDUEntry (
    val tripTypeId : Int,
    @ColumnInfo(name="rpduFixedRateInLowestCurrencyDenominator")
    val rpduFixedRateInLowestCurrencyDenominator : Double,
    @ColumnInfo(name="rpduRangesDataString", defaultValue="null")
    val rpduRangesDataString : String,
    @ColumnInfo(name="vehicleId", defaultValue="TEMP_VEHICLE_ID")
    val vehicleId : String,
    @ColumnInfo(name="financialYearId", defaultValue="TEMP_FIN_YEAR_ID")
    val financialYearId : String,
    @ColumnInfo(name="financialCountryKey", defaultValue="TEMP_FIN_COUNTRY_KEY")
    val financialCountryKey : String
){
    companion object {
        /**
         * A null or empty vehicle list wipes every entry, then the scan below still runs; it finds
         * nothing to keep only when the list is non-null.
         */
        fun cleanLocalRPDUEntryBasedOnLatestVehicles(localVehicles: List<LocalVehicle>?, database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                if (localVehicles == null || localVehicles.isEmpty()) { // zero vehicles so delete all RPDUEntries
                    // The join makes the wipe finish before the table is read below.
                    deleteLocalRPDUEntriesAll(database, this).join()
                }

                // Gets one id per orphaned entry, so a vehicle with three stale trip types is
                // queued three times and deleted three times.
                val vehicleIdsToDelete = mutableListOf<String>()
                //check each RPDUEntry to see if vehicleId found (== active it exists)
                val allRPDUEntries = getRPDUEntriesAllAsync(database, this).await()
                // With a null list no ids are collected, because the wipe above already handled
                // that case.
                if (localVehicles != null) {
                    allRPDUEntries?.forEach { locRPDUEntry ->
                        if (!localVehicles.any { it.vehicleId == locRPDUEntry.vehicleId}) {
                            vehicleIdsToDelete.add(locRPDUEntry.vehicleId)
                        }
                    }
                }

                // Deletes run one after another, each joined before the next starts.
                vehicleIdsToDelete.forEach { vehicleId ->
                    deleteLocalRPDUEntryForVehicleId(database, this, vehicleId).join()
                }
            }
        }

        fun deleteLocalRPDUEntriesAll(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                database.localRPDUEntryDao().deleteAll()
            }
        }

        fun deleteLocalRPDUEntryForVehicleId(database: ProjectDatabase, scope: CoroutineScope, vehicleId : String): Job {
            return scope.launch(Dispatchers.IO) {
                database.localRPDUEntryDao().deleteForVehicleId(vehicleId)
            }
        }

        fun deleteLocalRPDUEntryForVehicleIdAndCountryKeyAndFinYearId(
            vehicleId: String,
            financialCountryKey: String,
            financialYearId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                db.localRPDUEntryDao().deleteForVehicleIdAndCountryKeyAndFinYearId(vehicleId, financialCountryKey, financialYearId)
            }
        }

        fun getRPDUEntriesAllAsync(database: ProjectDatabase, scope: CoroutineScope) : Deferred<List<LocalRPDUEntry>> {
            return scope.async(Dispatchers.IO) {
                return@async database.localRPDUEntryDao().getAll()
            }
        }

        fun getRPDUEntriesForVehicleIdForCountryForFinancialYearIdAsync(
            financialCountryKey: String,
            vehicleId: String,
            financialYearId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ) : Deferred<List<LocalRPDUEntry>> {
            return scope.async(Dispatchers.IO) {
                return@async db.localRPDUEntryDao().getForVehicleIdForCountryForFinancialYearId(vehicleId,financialCountryKey, financialYearId)
            }
        }

        /**
         * Moves placeholder values into real values. The first stored vehicle's id supplies the
         * vehicle, the provider's reportTitle supplies the country key, and its last item supplies
         * the year.
         */
        fun updateDefaultStringNotNullForNewColumnIfNecessary(reportProvider: FinancialReportProvider?, database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                val vehicles = LocalVehicle.getVehiclesAsync(database, this).await()
                val defaultVehicleId = vehicles?.firstOrNull()?.vehicleId
                // No stored vehicles means the vehicle id step is skipped, while the country and
                // year steps still run.
                defaultVehicleId?.let {
                    database.localRPDUEntryDao().updateDefaultVehicleId(it)
                }
                reportProvider?.let {
                    database.localRPDUEntryDao().updateDefaultFinancialCountryKey(it.reportTitle)

                    // The year update happens only when the last item is a FinancialYear, and
                    // never when the list is empty.
                    val financialYear = reportProvider.items.lastOrNull() as? FinancialYear
                    financialYear?.let {
                        database.localRPDUEntryDao().updateDefaultFinancialYearId(it.financialYearId)
                    }
                }
            }
        }

        fun upsertLocalRPDUEntries(db: ProjectDatabase, scope: CoroutineScope, theEntries: List<RPDUEntry>): Job { return scope.launch(
            Dispatchers.IO) {
                theEntries.forEach { newEntry ->
                        val dbDAO = db.localRPDUEntryDao()
                        // The incoming fixedRate goes into
                        // rpduFixedRateInLowestCurrencyDenominator. The argument order must follow
                        // the constructor, because several of these parameters are Strings and a
                        // swap would still compile.
                        val localRPDUEntry = LocalRPDUEntry(
                            newEntry.tripTypeId,
                            newEntry.fixedRate,
                            newEntry.rangesDataString,
                            newEntry.vehicleId,
                            newEntry.financialYearId,
                            newEntry.financialCountryKey)

                    val rowId = dbDAO.insert(localRPDUEntry)
                    // A row id of -1 is read as an insert that added no row because the key
                    // already exists, so the same values are written as an update.
                    if (rowId == -1L) {
                        dbDAO.update(localRPDUEntry)
                    }
                }
            }
        }
    }
}
