package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/* The forms the financial-info repository calls the rate-per-distance-unit rows' helpers in. */

fun LocalRPDUEntry.Companion.getEntriesAsync(countryKey: String, vehicleId: String, financialYearId: String, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<List<LocalRPDUEntry>?> =
    getRPDUEntriesForVehicleIdForCountryForFinancialYearIdAsync(countryKey, vehicleId, financialYearId, database, coroutineScope)

fun LocalRPDUEntry.Companion.deleteRecordsForYearByCountry(vehicleId: String, countryKey: String, financialYearId: String, database: ProjectDatabase, coroutineScope: CoroutineScope): Job =
    deleteLocalRPDUEntryForVehicleIdAndCountryKeyAndFinYearId(vehicleId, countryKey, financialYearId, database, coroutineScope)

/** Writes each row, updating the one with the same key where the insert finds it already there. */
fun LocalRPDUEntry.Companion.saveEntries(database: ProjectDatabase, coroutineScope: CoroutineScope, entries: List<LocalRPDUEntry>): Job =
    coroutineScope.launch(Dispatchers.IO) {
        val dao = database.localRPDUEntryDao()
        entries.forEach { if (dao.insert(it) == -1L) dao.update(it) }
    }
