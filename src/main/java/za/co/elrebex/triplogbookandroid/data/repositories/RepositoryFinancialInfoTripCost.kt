/*
 * Builds and caches per-vehicle trip cost rates: fuel cost per distance unit for each period
 * between fuel entries, and TCO per distance unit for each financial year of the configured
 * country provider. The country and distance unit settings are read synchronously when the object
 * is constructed. loadTripCostPerFinancialYearForVehicle fills the cache asynchronously in scope,
 * and getTripCost then looks up both rates for a timestamp. Until a load finishes, getTripCost
 * returns nulls. A generation counter ensures that only the most recently started load writes the
 * cache.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import app.model2.TcoFinancialYearItem
import app.model2.TripCostFuelItem
import app.model2.TripCostInfo
import app.model2.TripCosts
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicInteger
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.lastDayUtcMillis
import za.co.elrebex.triplogbookandroid.data.entities.settingValueAsync

class RepositoryFinancialInfoTripCost(private val database: ProjectDatabase, private val context: Context) : BaseDatabaseLogger(database, context) {
    init { tag = RepositoryFinancialInfoTripCost::class.java.simpleName }

    /**
     * Stays null when the setting is missing or no provider matches it, and in that case no TCO
     * items are built.
     */
    @Volatile private var country: FinancialReportProvider? = null
    /**
     * Keeps "KM" unless the distance setting holds a value, and is passed on to buildSummary.
     */
    @Volatile private var distanceUnit: String = "KM"

    @Volatile private var tripCostCache: TripCosts? = null
    @Volatile private var loadedVehicleKey: String? = null
    /**
     * Each load call increments this counter, and a load may write the cache only while its own
     * number is still current.
     */
    private val loadGeneration = AtomicInteger(0)

    /**
     * runBlocking blocks the calling thread until the read finishes. Because init calls this,
     * constructing the repository waits on two database reads. A failed read is logged and returns
     * null.
     */
    private fun getSetting(key: String): String? {
        var rv: String? = null
        runBlocking {
            try {
                rv = LocalSetting.settingValueAsync(database, scope, key).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return rv
    }

    init {
        val countryFinancialReporting: String? = getSetting("settingsKeyCountryFinancialReporting")
        countryFinancialReporting?.let{
            val countryEnum: FinancialReportProvider? = CalculationConstants.providerForCountry(countryFinancialReporting)
            countryEnum?.let {
                country = countryEnum
            }
        }
        val distanceUnit: String? = getSetting("settingsKeyDistanceMeasuringMetric")
        if (distanceUnit != null)
            this.distanceUnit = distanceUnit
    }

    /**
     * Returns the first fuel item whose period contains second, where a null end means the period
     * has no end, plus the first TCO year containing second. Both bounds are inclusive: with start
     * 1000 and end 1999, 1999 matches and 2000 does not.
     */
    fun getTripCost(second: Long): TripCostInfo {
        val cachedLocal = tripCostCache ?: return TripCostInfo(null, null)
        val fuel = cachedLocal.tripCostsFuel.filterIsInstance<TripCostFuelItem>().firstOrNull {
            val end = it.fuelPeriodEndDateTimeUTCLong
            !(it.fuelPeriodStartDateTimeUTCLong > second || (end != null && end < second))
        }?.fuelCostPerDU
        val tco = cachedLocal.tripCostsTCOPerFinancialYear.filterIsInstance<TcoFinancialYearItem>().firstOrNull {
            !(it.tcoFinancialYearDateStartUTCLong > second || it.tcoFinancialYearDateEndUTCLong < second)
        }?.tcoPerDU
        return TripCostInfo(fuel, tco)
    }

    fun loadTripCostPerFinancialYearForVehicle(vehicleId: String?, isForce: Boolean, onComplete: (() -> Unit)?) {
        // The counter is incremented before anything else, so any earlier load that is still
        // running loses its right to write the cache.
        val generation = loadGeneration.incrementAndGet()
        if (vehicleId == null) {
            loadedVehicleKey = null
            tripCostCache = null
            return
        }
        scope.launch {
            // When the vehicle matches the loaded key and the load is not forced, the rebuild is
            // skipped, but onComplete is still invoked.
            if (loadedVehicleKey == vehicleId && !isForce) {
                onComplete?.invoke()
                return@launch
            }
            // Clearing the cache stops getTripCost from answering with the previous vehicle's
            // rates while this load runs.
            if (generation == loadGeneration.get()) tripCostCache = null
            val financialInfo = RepositoryFinancialInfo(database, context.applicationContext)
            val tripCostsFuels = mutableListOf<TripCostFuelItem>()
            val fuelEntries = financialInfo.getVehicleFuelEntriesAll(vehicleId)
            if (!fuelEntries.isNullOrEmpty()){
                // each fuel entry's cost per distance unit holds until just before the next entry
                for (idx in fuelEntries.indices) {
                    // The first entry is skipped because its distance needs a previous odometer
                    // reading.
                    if (idx == 0)
                        continue
                    val fuelCurr = fuelEntries[idx]
                    val fuelPrev = fuelEntries[idx - 1]
                    // Entries are paired in list order. For example, a previous closingOdo of
                    // 1000, a current one of 1500 and a fuelAmount of 600 give 600 / 500 = 1.2 per
                    // unit.
                    val distance = fuelCurr.closingOdo - fuelPrev.closingOdo
                    val valuePerDu = if (distance > 0)
                        fuelCurr.fuelAmount / distance
                    else
                        null
                    // Only the last entry gets a null end, which leaves its period open.
                    val fuelPeriodEnd = if (fuelEntries.count() - 1 >= idx + 1)
                        fuelEntries[idx + 1].fuelDateTimeUtcLong - 1
                    else
                        null
                    // When distance is zero or negative, a rate of 0.0 is stored rather than null.
                    tripCostsFuels.add(TripCostFuelItem(fuelCurr.fuelDateTimeUtcLong, fuelPeriodEnd, valuePerDu ?: 0.0))
                }
            }
            val tcoList = mutableListOf<TcoFinancialYearItem>()
            country?.let{countryLocal ->
                val yearsLocal = countryLocal.getItems()
                val vehicleFinancialYear = financialInfo.getVehicleFinancialInfoYearlyForVehicle(vehicleId, countryLocal.reportTitle)
                yearsLocal.forEachIndexed { index, financialYear ->
                    val verhicleFinancialInfo = financialInfo.getVehicleFinancialInfoGlobalForVehicleId(vehicleId)
                    val vehicleFinancialYearInfo = vehicleFinancialYear?.firstOrNull { it.financialYearId == financialYear.financialYearId }
                    val vehicleFuelEntriesLastTwo = financialInfo.getTcoFuelEntriesLastTwo(vehicleId, financialYear.lastDayUtcMillis)
                    // the first year is compared with a placeholder year ending the day before it starts
                    val financialYearNeededForCalculation = if (index != 0) yearsLocal[index - 1] else FinancialYear("InfinityPast", countryLocal.reportTitle, DeviceHelper.addDaysUtc(financialYear.firstDayUtcMillisAlias, -365), financialYear.firstDayUtcMillisAlias - 1, "InfinityPast", "InfinityPast", "InfinityPast", -1, "InfinityPast")
                    val vehicleFinanceTotalDistance = financialInfo.calculateActualFinancials(vehicleId, financialYear, vehicleFinancialYearInfo?.financialPropertyData)
                    val financialPropertyData = vehicleFinancialYearInfo?.financialPropertyData
                    val year = countryLocal.buildSummary(verhicleFinancialInfo, financialYear, vehicleFinanceTotalDistance, financialPropertyData, vehicleFuelEntriesLastTwo, financialYearNeededForCalculation, null, null, distanceUnit, countryLocal.getLocale())
                    // A total TCO of zero is stored as null, so getTripCost reports no TCO rate
                    // for that year instead of a rate of zero.
                    tcoList.add(TcoFinancialYearItem(financialYear.financialYearId, financialYear.firstDayUtcMillisAlias, financialYear.lastDayUtcMillis, if (year.totalTCOThisYear == 0f) null else year.totalTCOThisYear))
                }

            }
            // A stale load builds its results but discards them, and it still invokes onComplete.
            if (generation == loadGeneration.get()) tripCostCache = TripCosts(tcoList, tripCostsFuels)
            onComplete?.invoke()
        }
    }
}
