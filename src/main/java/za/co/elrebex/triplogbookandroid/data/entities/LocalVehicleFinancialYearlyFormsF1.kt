/*
 * Maps the financial-info repository's calls for a vehicle's yearly financial rows onto the
 * companion helpers that read, delete and upsert them, returning each helper's Deferred or Job
 * unchanged.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.VehicleFinancialInfoYearly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/* The forms the financial-info repository calls the yearly rows' helpers in. */

fun LocalVehicleFinancialYearly.Companion.getForVehicleAsync(vehicleId: String, countryKey: String, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<List<VehicleFinancialInfoYearly>?> =
    getVehicleFinancialYearlyInformationForVehicleForCountryAsync(vehicleId, countryKey, database, coroutineScope)

/**
 * Selects the rows to delete by vehicle, country key and financial year together, passed in the
 * order the delete helper takes them.
 */
fun LocalVehicleFinancialYearly.Companion.deleteRecordForFinancialYear(database: ProjectDatabase, coroutineScope: CoroutineScope, forVehicleId: String, financialCountryKey: String, financialYearId: String): Job =
    deleteLocalVehicleFinancialYearlyForVehicleAndCountryKeyAndFinYearId(database, coroutineScope, forVehicleId, financialCountryKey, financialYearId)

/**
 * One call serves both a new yearly row and a changed one; join the returned Job before reading
 * the rows back.
 */
fun LocalVehicleFinancialYearly.Companion.insertOrReplace(database: ProjectDatabase, coroutineScope: CoroutineScope, thisVehicleFinancialInfoItem: VehicleFinancialInfoYearly): Job =
    upsertLocalVehicleFinancialYearly(database, coroutineScope, thisVehicleFinancialInfoItem)
