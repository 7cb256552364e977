package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.net.Uri
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.mapper.RpduEntryMapper
import app.mapper.TripTypeMapper
import app.model2.FinancialActuals
import app.model2.FinancialActualsParams
import app.model2.FuelLog
import app.model2.create
import za.co.elrebex.triplogbookandroid.financialinformation.calculateTotal
import app.model2.RPDUEntry
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.lastDayUtcMillis
import za.co.elrebex.triplogbookandroid.models.firstDayUtcMillis
import za.co.elrebex.triplogbookandroid.data.entities.getForVehicleAsync
import za.co.elrebex.triplogbookandroid.data.entities.saveEntries
import za.co.elrebex.triplogbookandroid.data.entities.updateForVehicle
import za.co.elrebex.triplogbookandroid.data.entities.updateLocalVehicleFinancialInfo
import za.co.elrebex.triplogbookandroid.data.entities.deleteRecordForFinancialYear
import za.co.elrebex.triplogbookandroid.data.entities.insertOrReplace
import za.co.elrebex.triplogbookandroid.data.entities.deleteRecordsForYearByCountry
import za.co.elrebex.triplogbookandroid.data.entities.getEntriesAsync
import app.model2.RecoveryRateResult
import app.model2.VehicleCostRecoveryInfo
import app.model2.VehicleFinancialInfoGlobal
import app.model2.VehicleFinancialInfoYearly
import app.model2.VehicleOdometerGapsRecoveryData
import report.calc.ReportCalculator
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalRPDUEntry
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleCostRecoveryInfo
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleFinancialYearly
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import java.util.Locale

/**
 * Repository for vehicle cost and recovery calculations. Reads block the calling thread through
 * runBlocking, so call it off the UI thread. Database errors are logged and turned into null, 0.0
 * or a skipped write rather than thrown.
 */
class RepositoryFinancialInfo(db: ProjectDatabase, context: Context) :
    BaseDatabaseLogger(db, context) {

    private val database: ProjectDatabase = db

    private val coroutineScope
        get() = scope

    init { tag = RepositoryFinancialInfo::class.java.simpleName }
    /**
     * Calculation messages go under the "Calculations" title and are also echoed to the console.
     */
    override fun logInfo(theInfo: String) =
        logEntry("Calculations", tag, theInfo, true, true)

    /**
     * Fetches all yearly financial info rows for a vehicle and financial country (the "country key").
     *
     * Returns `null` if a database error occurs.
     */
    internal fun getVehicleFinancialInfoYearlyForVehicle(
        vehicleId: String,
        countryKey : String,
    ): List<VehicleFinancialInfoYearly>? = runBlocking {
        try {
            // Blocks until the query completes. Null here means the query threw, not that there
            // were no rows.
            LocalVehicleFinancialYearly.getForVehicleAsync(vehicleId, countryKey, database, coroutineScope).await()
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

    /**
     * Fetches all fuel log entries for a given vehicle.
     *
     * The result is a list of [LocalDraraRex] objects, or `null` if a
     * database error occurs.
     */
    internal fun getVehicleFuelEntriesAll(vehicleId: String): List<FuelLog>? = runBlocking {
        try {
            LocalDraraRex.getLocalFuelLogsForVehicleAllAsync(
                vehicleId = vehicleId,
                database = database,
                coroutineScope = coroutineScope
            ).await()?.map { it.toFuelLog() }

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

    /**
     * Finds the financial years that the given time window overlaps, keeps the previous and
     * current financial years among them, and builds a summary for each of those years.
     *
     * Each summary holds:
     * - FY year label
     * - odometer gaps total
     * - business distance as a fraction of total distance (0..1)
     * - recovery rate and its heading
     *
     * Returns null if FY detection fails, or if neither previous nor current FY is detected.
     */
    fun buildFinancialYearSummaries(
        context: Context,
        vehicleId: String,
        reportTime: Double,
        timeInMillis: Double,
        country: FinancialReportProvider,
        localeToUseForCurrency : Locale
    ): List<VehicleOdometerGapsRecoveryData>? {
        // Determine which financial years are "in play" (from year options).
        val yearOptions = country.items

        // Find which FY(s) the selected window overlaps.
        val unorderedTargetFYs = ReportCalculator.INSTANCE.splitByFinancialYear(
            reportTime.toLong(),
            timeInMillis.toLong(),
            yearOptions
        ) ?: return null
        // Pick the last two FYs (previous + current) if available in the provided options.
        val targetFYs = mutableListOf<FinancialYear>()


        // A single option has no previous year, and size - 2 would be -1.
        if (yearOptions.size >= 2) {
            // The second-to-last option is treated as the previous financial year and the last as
            // the current one, so items must be ordered oldest first.
            val previousFinancialYear = yearOptions[yearOptions.size - 2]

            // Previous is added before current, so the summaries come out oldest first whatever
            // order splitByFinancialYear returns.
            if (unorderedTargetFYs.any { it.identifier == previousFinancialYear.financialYearId }) {
                targetFYs.add(previousFinancialYear)
            }
        }

        // items must not be empty, because last() throws on an empty list.
        val currentFY = yearOptions.last()

        if (unorderedTargetFYs.any { it.identifier == currentFY.financialYearId }) {
            targetFYs.add(currentFY)
        }

        // A window that overlaps only older years, not the last two, gives null rather than an
        // empty list.
        if (targetFYs.isEmpty()) return null

        val yearSummaries: MutableList<VehicleOdometerGapsRecoveryData> =
            mutableListOf<VehicleOdometerGapsRecoveryData>()

        // Build a summary entry per FY.
        for (fy in targetFYs) {
            // Find stored rate overrides for this year+country (if any).
            val yearlyRates = getVehicleFinancialInfoYearlyForVehicle(
                vehicleId,
                country.reportTitle
            )
            // A database error makes yearlyRates null. rateItem is then null too, so the year's
            // own bounds are used with no overrides.
            val rateItem = yearlyRates?.firstOrNull { it.financialYearId == fy.financialYearId }

            // Actual figures for the year, using the stored overrides.
            val actualFinancialInfo = calculateActualFinancials(vehicleId, fy, rateItem?.financialPropertyData)

            // Odometer gaps total for the FY.
            val odometerGap = getVehicleGaps(vehicleId, fy.firstDayUtcMillisAlias, fy.lastDayUtcMillis)
            // Compute (business distance / total distance) as a score 0..1 (or 0 if there is no distance).
            val score = if (actualFinancialInfo != null && actualFinancialInfo.totalDistance > 0.0) {
                // For example, 12,000 business out of 20,000 total gives 0.6.
                val scoreRaw = actualFinancialInfo.totalDistanceBusiness / actualFinancialInfo.totalDistance
                // 0.6666… becomes 0.67.
                LibraryThemeHelper.roundTo(scoreRaw, 2)
            } else {
                // No distance, or failed actuals, gives 0.0 instead of dividing by zero.
                0.0
            }

            // Compute the recovery rate for the year.
            val recoveryRateResultInfo = calculateRecoveryForYear(
                context = context,
                finCountry = country,
                financialYear = fy,
                vehicleId = vehicleId,
                localeToUseForCurrency = localeToUseForCurrency
            )

            // Prepare values for the bar chart UI.
            val yearLabel = fy.financialYearNameYearOnly
            val gapValue = odometerGap
            val scoreValue = score
            val recoveryRate = recoveryRateResultInfo.recoveryRate
            val recoveryHeading = recoveryRateResultInfo.recoveryRateHeading

            // The chart fields are reused: celVal1 carries the gap total, fbtVal the business
            // score, and reportTime the recovery rate as a Float.
            yearSummaries.add(
                VehicleOdometerGapsRecoveryData(
                    yearLabel,
                    gapValue,
                    scoreValue.toFloat(),
                    recoveryRate.toFloat(),
                    recoveryHeading
                )

            )
        }

        return yearSummaries
    }

    /**
     * Retrieves the total odometer gaps for a given vehicle over a specified date range.
     *
     * This method bridges the gap between asynchronous database queries and a synchronous return type.
     * It should ideally be called from a background thread as it uses `runBlocking`.
     *
     * @param vehicleId The ID of the vehicle to query.
     * @param startDateUtcLong The start timestamp (inclusive) in UTC milliseconds.
     * @param endDateUtcLong The end timestamp (inclusive) in UTC milliseconds.
     * @return The total sum of all odometer gaps as a `Double`. Returns 0.0 if no gaps are found or an error occurs.
     */
    internal fun getVehicleGaps(
        vehicleId: String,
        startDateUtcLong: Long,
        endDateUtcLong: Long
    ) : Double = runBlocking {
        try {
            val resultList = LocalDraraRex.getOdometerGapsForVehicleForExportAsync(
                vehicleId = vehicleId,
                startDateGiven = startDateUtcLong,
                endDateGiven = endDateUtcLong,
                vehicleTrackingType = ReportItem.getVehicleTrackingType(),
                tripType = TripTypeMapper.toTripType(ProjectConstants.getTripTypeKey("All")),
                database = database,
                coroutineScope = coroutineScope
            ).await()

            // Each gap adds openingOdometer minus closingOdometer. For example, 10,500 and 10,200
            // add 300. A null result or no gaps gives 0.0.
            return@runBlocking resultList?.gaps?.sumOf { it.openingOdometer - it.closingOdometer } ?: 0.0
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            // Errors also give 0.0, which cannot be told apart from having no gaps.
            return@runBlocking 0.0
        }
    }

    /**
     * Runs on Dispatchers.IO inside the caller's scope, so cancelling that scope cancels the
     * lookup. Gives null when the vehicle or its image uri is missing.
     */
    internal fun getVehicleMainUriAsync(vehicleId: String, scope: CoroutineScope) : Deferred<String?> =
        scope.async(Dispatchers.IO) {
            LocalVehicle.getVehicleAsync(database,
                this, vehicleId).await()?.imageMainUri?.toString()
        }

    internal fun saveRpduEntries(rpduData: List<LocalRPDUEntry>) {
        try{
            LocalRPDUEntry.saveEntries(
                database,
                coroutineScope,
                rpduData
            )
        }catch (e : Exception){
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }

    internal fun updateVehicleCostRecoveryInfo(vehicleId: String, vehicleCostRecoveryInfo : String?){
        try{
            LocalVehicleCostRecoveryInfo.updateForVehicle(
                database,
                coroutineScope,
                vehicleId,
                vehicleCostRecoveryInfo
            )
        }catch (e : Exception){
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }

    /**
     * Save vehicle financial info to DB.
     */
    internal fun saveVehicleFinancialInfo(vehicleInfo : VehicleFinancialInfoGlobal, userId : String , userName : String) {
        try {
            // A missing cost price or purchase date is stored as 0.0.
            LocalVehicle.updateLocalVehicleFinancialInfo(
                vehicleId = vehicleInfo.vehicleId,
                vehicleOwnershipType = vehicleInfo.vehicleOwnershipType,
                vehicleCostPrice = vehicleInfo.vehicleCostPrice ?: 0.0,
                vehiclePurchaseDate = vehicleInfo.vehiclePurchaseDateUTCLong ?: 0.0,
                updaterUserId = userId,
                updaterUserName = userName,
                database = database,
                coroutineScope = coroutineScope
            )
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }
    /**
     * Update vehicle financial info and yearly financial data.
     */
    fun updateVehicleFinancialInfoAndYearlyFinancialData(
        vehicleId: String,
        vehicleOwnershipType: String?,
        vehicleCostPrice: Double?,
        vehiclePurchaseDate: Double?,
        yearlyFinancialData: List<VehicleFinancialInfoYearly>,
        userId: String,
        userName: String,
        scope: CoroutineScope
    ): Job {
        // Runs in the caller's scope, and every step is joined. The vehicle row is updated before
        // any yearly row is touched, and each year's delete finishes before its insert.
        return scope.launch {
            try {
                LocalVehicle.updateLocalVehicleFinancialInfo(
                    vehicleId = vehicleId,
                    vehicleOwnershipType = vehicleOwnershipType,
                    vehicleCostPrice = vehicleCostPrice ?: 0.0,
                    vehiclePurchaseDate = vehiclePurchaseDate ?: 0.0,
                    updaterUserId = userId,
                    updaterUserName = userName,
                    database = database,
                    coroutineScope = this
                ).join()

                if (yearlyFinancialData.isNotEmpty()) {
                    // Every delete below uses the first item's country key, even when a later item
                    // carries a different financialCountryKey.
                    val currentCountryKey = yearlyFinancialData.firstOrNull()?.financialCountryKey
                    // With a null country key the delete is skipped and only insertOrReplace runs
                    // for each item.
                    yearlyFinancialData.forEach { item ->
                        if (currentCountryKey != null) {
                            // Delete old data first
                            LocalVehicleFinancialYearly.deleteRecordForFinancialYear(
                                database = database,
                                coroutineScope = this,
                                forVehicleId = vehicleId,
                                financialCountryKey = currentCountryKey,
                                financialYearId = item.financialYearId
                            ).join()
                        }

                        // Save updated data
                        LocalVehicleFinancialYearly.insertOrReplace(
                            database = database,
                            coroutineScope = this,
                            thisVehicleFinancialInfoItem = item
                        ).join()
                    }
                }
            } catch (e: Exception) {
                // An exception stops the remaining items. Rows already written by earlier joined
                // steps stay written.
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Saves a single yearly recovery/cost setting for a vehicle+country+FY.
     */
    internal fun saveVehicleFinancialYearly(  yearlyFinancialData: VehicleFinancialInfoYearly) {

        try{
            LocalVehicleFinancialYearly.insertOrReplace(
                database = database,
                coroutineScope = coroutineScope,
                thisVehicleFinancialInfoItem = yearlyFinancialData
            )
        }catch (e : Exception){
            logDbError(DeviceHelper.errorTag(20), e)
        }

    }

    /**
     * Calculates the recovery rate for a given vehicle and financial year.
     *
     * Uses per-vehicle and per-year settings and contextual data sources to determine the recovery
     * rate. If no valid cost recovery type is selected, the year total of the financial country
     * is returned instead.
     *
     */
    fun calculateRecoveryForYear(
        context: Context,
        finCountry: FinancialReportProvider,
        financialYear: FinancialYear,
        vehicleId: String,
        localeToUseForCurrency : Locale
    ): RecoveryRateResult {
        var costRecoveryTypeKey: String? = null
        var costRecoveryTypeValue: String? = null
        // The default heading is kept when the vehicle has no cost recovery info or the stored key
        // is null.
        var recoveryRateHeading: String = "Recovery Rate"

        // Per-vehicle cost recovery settings
        val costRecoveryInfo = getVehicleCostRecoveryInfo(vehicleId)?.vehicleCostRecoveryInfo
        if (costRecoveryInfo != null) {
            val recoveryInfo = CalculationConstants.parseCostRecoveryInfo(costRecoveryInfo)
            costRecoveryTypeKey = recoveryInfo.costRecoveryTypeKey
            if (costRecoveryTypeKey != null) {
                // The heading is set from the stored key before the validity check, so an invalid
                // key still changes the heading while the rate falls back to the year total.
                recoveryRateHeading = finCountry.formatText(costRecoveryTypeKey)
            }
            // If the stored type isn't valid for this report, treat as "no recovery type"
            if (costRecoveryTypeKey != null && !finCountry.isValid(costRecoveryTypeKey)) {
                // Clearing the key sends the calculation down the year-total branch below.
                costRecoveryTypeKey = null
                costRecoveryTypeValue = null
            } else {
                // The employee claim type is used only when the key is valid or absent.
                costRecoveryTypeValue = recoveryInfo.employeeClaimTypeKey
            }
        }

        // Fetch source data for the calculation
        val vehicleFinancialInfoGlobal = getVehicleFinancialInfoGlobalForVehicleId(vehicleId)
        val yearlyItems = getVehicleFinancialInfoYearlyForVehicle(
            vehicleId,
            finCountry.reportTitle
        )
        var fbtVehicleFinancialInfoYearly = yearlyItems?.firstOrNull { it.financialYearId == financialYear.financialYearId }


        // With no stored row for this year, an in-memory default is built from the country's
        // properties for the year. It is not saved here.
        if (fbtVehicleFinancialInfoYearly == null) {
            fbtVehicleFinancialInfoYearly = VehicleFinancialInfoYearly.factory.create(
                vehicleId,
                finCountry.reportTitle,
                financialYear.financialYearId,
                financialYear.firstDayUtcMillis,
                ArrayList<CalculationProperty>(
                    finCountry.filterByKey(
                        financialYear.financialYearId,
                        null
                    )
                )
            )
        }


        // No recovery type -> return the "total for year" value with the heading
        if (costRecoveryTypeKey == null) {
            // This returns before the actuals and RPDU queries run. The global info and yearly
            // rows above are still fetched on this path.
            return RecoveryRateResult(
                finCountry.calculateYearTotal(
                    financialYear
                ),
                recoveryRateHeading
            )
        }

        // The actuals use the date overrides from the stored row or, failing that, the default row
        // built above.
        val actualInfo =
            calculateActualFinancials(vehicleId, financialYear, fbtVehicleFinancialInfoYearly?.financialPropertyData)
        val vehicleRpduEntries = getRpduEntriesForYear(
            finCountry.reportTitle,
            vehicleId, financialYear.financialYearId
        )

        val recoveryRate = finCountry.calculateTotal(
            context = context,
            forCostRecoveryTypeKey = costRecoveryTypeKey,
            forCostRecoveryTypeValue = costRecoveryTypeValue,
            financialYear = financialYear,
            vehicleFinancialInfoGlobalData = vehicleFinancialInfoGlobal,
            calculationPropertyData = fbtVehicleFinancialInfoYearly?.financialPropertyData,
            vehicleActualInfo = actualInfo,
            forRPDUDataItems = vehicleRpduEntries,
            localeForCurrencyToUse = localeToUseForCurrency
        )

        return RecoveryRateResult(
            recoveryRate,
            recoveryRateHeading,
        )
    }

    /**
     * Removes persisted yearly/RPDU rows that no longer match the current list of financial years.
     *
     * Useful when year definitions change (rename/remove) and you want to prune stale data for the
     * country/vehicle.
     */
    fun removeObsoleteYearlyData(
        country: FinancialReportProvider,
        vehicleId: String
    ) {
        try {
            val allFinancialYears = country.items
            val savedFinYears = getVehicleFinancialInfoYearlyForVehicle(vehicleId, country.reportTitle)

            // Saved years whose id no longer appears among items. A failed read gives null, and
            // then nothing is deleted.
            val obsoleteYearIds = savedFinYears?.filter { savedYear ->allFinancialYears.none { it.financialYearId == savedYear.financialYearId } }?.map { it.financialYearId } ?: emptyList()

            // Each obsolete year loses both its yearly row and its RPDU entries for this country.
            obsoleteYearIds.forEach { yearId ->
                LocalVehicleFinancialYearly.deleteRecordForFinancialYear(
                    database,
                    coroutineScope,
                    vehicleId, country.reportTitle, yearId
                )

                LocalRPDUEntry.deleteRecordsForYearByCountry(
                    vehicleId, country.reportTitle,
                    yearId, database, coroutineScope
                )
            }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }

    /**
     * Delete RPDU entries for a specific vehicle/country/year.
     */
    internal fun deleteRpduEntries(forVehicleId: String, countryKey: String, financialYearId: String) {
        try{
            LocalRPDUEntry.deleteRecordsForYearByCountry(forVehicleId, countryKey, financialYearId, database, coroutineScope)
        }catch (e : Exception){
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }

    /**
     * Calculates actual financial data by aggregating data from the local trip logs
     * for a given vehicle and financial year.
     *
     * @param vehicleId The ID of the vehicle to analyse.
     * @param finYear The financial year to restrict data collection to.
     * @param vehicleFinancialData An optional list of `CalculationProperty` items that may override
     * the start and end dates of vehicle use.
     * @return A `FinancialActuals` object containing the aggregated financial data, or null if
     * the database queries fail.
     */
    internal fun calculateActualFinancials(vehicleId: String, finYear: FinancialYear, vehicleFinancialData: ArrayList<CalculationProperty>?): FinancialActuals? {

        val startOfFinYear = finYear.firstDayUtcMillisAlias
        val endOfFinYear = finYear.lastDayUtcMillis


        // Use the date-using-vehicle start/end overrides when set; otherwise the financial year bounds.
        val forStart = vehicleFinancialData?.firstOrNull { it.propertyId == CalculationConstants.CalculationPropertyId.DateUsingVehicleStart }

        // A value of 0.0 counts as unset. The override is epoch millis held as a Double, and
        // toLong truncates any fraction.
        val startTimeAlias = if (forStart != null && forStart.propertyValue != 0.0) {
            forStart.propertyValue.toLong()
        } else {
            startOfFinYear
        }

        val forEnd = vehicleFinancialData?.firstOrNull { it.propertyId == CalculationConstants.CalculationPropertyId.DateUsingVehicleEnd }

        // The same rule as the start. Either bound can be overridden on its own, so a custom start
        // can pair with the year's normal end.
        val endTimeAlias = if (forEnd != null && forEnd.propertyValue != 0.0) {
            forEnd.propertyValue.toLong()
        } else {
            endOfFinYear
        }

        // For example, a start override of 1,700,000,000,000 with no end override gives the window
        // from that instant to lastDayUtcMillis.
        val financialActualsParamsToUse = FinancialActualsParams.factory.create(finYear.financialYearId, startTimeAlias, endTimeAlias)

        return getActualFinancialsForPeriod(vehicleId = vehicleId, financialParams = financialActualsParamsToUse)
    }

    /**
     * Builds a reusable SQL query for fetching trip logs based on optional filters.
     *
     * This function dynamically constructs a SQL query string and its corresponding arguments list.
     * It can filter by vehicle, start date, end date, and trip type.
     *
     * @param selectClause The columns to be selected in the query (e.g., "*" or "SUM(tripODOClosing - tripODOOpening)").
     * @param vehicleId The ID of the vehicle to filter by. If null, no vehicle filter is applied.
     * @param startDateUtcLong The start timestamp to filter trips. If null, no start date filter is applied.
     * @param endDateUtcLong The end timestamp to filter trips. If null, no end date filter is applied.
     * @param tripType The type of trip to filter by. If null, all trip types are included.
     * @return A [SupportSQLiteQuery] object containing the generated query string and a list of bind arguments.
     */
    private fun buildDraraRexQuery(
        selectClause: String,
        vehicleId: String?,
        startDateUtcLong: Long?,
        endDateUtcLong: Long?,
        tripType: TripType?
    ): SupportSQLiteQuery {
        val query = StringBuilder()
        val args = ArrayList<Any>()
        // selectClause is joined in as raw SQL. The callers in this class pass literal clauses
        // only.
        query.append("SELECT $selectClause FROM LocalDraraRex")

        // The first filter present opens with WHERE and each later one with AND. Vehicle and start
        // date give "WHERE ...tripVehicleId = ? AND ...tripDateTimeUTCLong >= ?".
        var hasWhereClause = false

        // Add vehicle ID filter if the parameter is provided.
        vehicleId?.let {
            query.append(" WHERE")
            query.append(" LocalDraraRex.tripVehicleId = ?")
            args.add(it)
            hasWhereClause = true
        }

        // Add start date filter if the parameter is provided.
        startDateUtcLong?.let {
            query.append(if (hasWhereClause) " AND" else " WHERE")
            // Both date bounds are inclusive.
            query.append(" LocalDraraRex.tripDateTimeUTCLong >= ?")
            args.add(it)
            hasWhereClause = true
        }

        // Add end date filter if the parameter is provided.
        endDateUtcLong?.let {
            query.append(if (hasWhereClause) " AND" else " WHERE")
            query.append(" LocalDraraRex.tripDateTimeUTCLong <= ?")
            args.add(it)
            hasWhereClause = true
        }

        // Add trip type filter if the parameter is provided.
        tripType?.let {
            query.append(if (hasWhereClause) " AND" else " WHERE")
            query.append(" LocalDraraRex.tripTypeId = ?")
            // The trip type comes last, so nothing after it needs hasWhereClause.
            args.add(it.tripTypeId)
        }

        // args are added in the same order as the ? placeholders. Reordering the filter blocks
        // keeps the two in step only if each block appends its own text and argument together.
        return if (args.isNotEmpty()) SimpleSQLiteQuery(query.toString(), args.toTypedArray()) else SimpleSQLiteQuery(query.toString())
    }

    /**
     * Loads RPDU entries for a vehicle + year + country.
     *
     * This runs synchronously via `runBlocking`, thus it should only be used off the UI thread.
     */
    internal fun getRpduEntries(
        countryKey: String,
        vehicleId: String,
        financialYearId: String
    ) = runBlocking {
        try {
            LocalRPDUEntry.getEntriesAsync(
                countryKey,
                vehicleId,
                financialYearId,
                database,
                coroutineScope
            ).await()?.map { RpduEntryMapper.toModel(it) }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

    /**
     * Returns RPDU entries for a vehicle + year + country.
     *
     * This is a thin wrapper around `getRpduEntries(countryKey, vehicleId, financialYearId)`.
     */
    internal fun getRpduEntriesForYear(
        countryKey: String,
        vehicleId: String,
        financialYearId: String
    ) = getRpduEntries(countryKey, vehicleId, financialYearId)

    /**
     * Retrieves trip logs for RPDU calculation (filtered by vehicle, date, and trip type).
     *
     * This runs synchronously and should only be used off the UI thread.
     */
    internal fun getRpduTrips(
        forVehicleId: String,
        startDateUtc: Double,
        endDateUtc: Double,
        forTripTypeIDs: List<Int>
    ): List<DraraRex>? {

        // toLong truncates any fractional milliseconds on both bounds.
        return runBlocking {
            try {
                val dbQuery = buildRpduTripQuery(
                    selectClause = "*",
                    vehicleId = forVehicleId,
                    startDateUtcLong = startDateUtc.toLong(),
                    endDateUtcLong =  endDateUtc.toLong(),
                    tripTypeIds= forTripTypeIDs
                )
                LocalDraraRex.getRPDUTripsAsync(
                    query = dbQuery,
                    database = database,
                    coroutineScope = coroutineScope
                ).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                null
            }
        }

    }

    /**
     * Builds the SQL query and bind arguments for RPDU trips.
     *
     * This creates:
     * - WHERE clause filters by vehicle + date range
     * - optional `IN (...)` trip type filter
     * - ORDER BY timestamp + opening odometer
     */
    private fun buildRpduTripQuery(
        selectClause: String,
        vehicleId: String,
        startDateUtcLong: Long,
        endDateUtcLong: Long,
        tripTypeIds: List<Int>
    ): SupportSQLiteQuery {
        val query = StringBuilder()
        val args = ArrayList<Any>()
        query.append("SELECT $selectClause FROM LocalDraraRex")

        // Add vehicle ID filter
        query.append(" WHERE")
        query.append(" tripVehicleId = ?")
        args.add(vehicleId)

        // Add start date filter
        query.append(" AND")
        query.append(" tripDateTimeUTCLong >= ?")
        args.add(startDateUtcLong)

        // Add end date filter
        query.append(" AND")
        query.append(" tripDateTimeUTCLong <= ?")
        args.add(endDateUtcLong)

        // Add trip type filter if any trip type ids are given.
        if (tripTypeIds.isNotEmpty()) {
            query.append(" AND")
            // Trip type ids are written into the SQL as integer literals, not bound arguments. For
            // example, [1, 3] gives "tripTypeId IN(1, 3)". An empty list leaves out the filter, so
            // every trip type is included.
            query.append(" tripTypeId IN(")
            tripTypeIds.forEachIndexed { index: Int, itemId: Int ->
                if(index > 0){
                    query.append(", $itemId")
                }else{
                    query.append("$itemId")
                }
            }
            query.append(")")
        }

        // Order by date ascending, then opening odometer descending
        query.append(" ORDER BY tripDateTimeUTCLong ASC, tripODOOpening DESC")

        // Build the final SQL query object with the constructed string and arguments.
        return if (args.isNotEmpty()) SimpleSQLiteQuery(query.toString(), args.toTypedArray()) else SimpleSQLiteQuery(query.toString())
    }

    /**
     * Retrieves the two most recent fuel entries for a vehicle up to the given end date.
     */
    internal fun getTcoFuelEntriesLastTwo(vehicleId : String, financialEndDate: Long): List<FuelLog>? = runBlocking {
        try {
            // 2 is the number of entries requested, limited to financialEndDate.
            LocalDraraRex.getLocalFuelLogsForVehicleForTCOTopXAsync(vehicleId, financialEndDate, 2, database, coroutineScope).await()?.map { it.toFuelLog() }

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

    /**
     * Fetches "actual" financial totals for a set of report periods (usually financial years).
     *
     * For each [FinancialActualsParams] entry, this delegates to [getActualFinancialsForPeriod]
     * and returns a list of computed results. If no params are provided, [callback] receives null.
     *
     * @param vehicleId The vehicle to analyze.
     * @param forFinancialParams List of date periods/FYs to compute actuals for.
     * @param callback Called with computed results, or null on error.
     */
    internal fun fetchActualFinancials(
        vehicleId: String,
        forFinancialParams: List<FinancialActualsParams>,
        callback: ((List<FinancialActuals>?) -> Unit)?,
    ) {

        try {
            // An empty request gives null, unlike a non-empty request in which every period
            // failed, which gives an empty list.
            if (forFinancialParams.isEmpty()) {
                callback?.invoke(null)
                return
            }

            val financialActualsList = mutableListOf<FinancialActuals>()

            forFinancialParams.forEach { params ->
                val actual = getActualFinancialsForPeriod(vehicleId, params)
                // Periods whose query failed are dropped, so the result can be shorter than
                // forFinancialParams. Match results by identifier, not by position.
                if (actual != null) {
                    financialActualsList.add(actual)
                }
            }
            callback?.invoke(financialActualsList)
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            // An exception thrown after some periods were computed discards them, and null is
            // reported.
            callback?.invoke(null)
        }

    }
    /**
     * Computes the "actual" financial totals for a vehicle for a single report period.
     *
     * This gathers the fuel total, repair total and distances by querying
     * [LocalDraraRex] helpers with the provided start/end date range.
     *
     * Returns null if an error occurs.
     */
    private fun getActualFinancialsForPeriod(vehicleId: String, financialParams: FinancialActualsParams): FinancialActuals? = runBlocking {
        try {
            val startTimeAlias = financialParams.startDateUtcLong
            val endTimeAlias = financialParams.endDateUtcLong

            val fuelTotalResult = LocalDraraRex.getFuelTotalForVehicleAsync(
                vehicleId = vehicleId,
                startDateGiven = startTimeAlias,
                endDateGiven = endTimeAlias,
                database = database,
                coroutineScope = coroutineScope
            ).await()

            val repairTotalResult = LocalDraraRex.getRepairTotalForVehicleAsync(
                vehicleId = vehicleId,
                startDateGiven = startTimeAlias,
                endDateGiven = endTimeAlias,
                database = database,
                coroutineScope = coroutineScope
            ).await()

            val totalDistanceResult = LocalDraraRex.getLocalTripsCalculateWithResultDoubleAsync(
                query = buildDraraRexQuery(
                    selectClause = "SUM(tripODOClosing - tripODOOpening)",
                    vehicleId = vehicleId,
                    startDateUtcLong = startTimeAlias,
                    endDateUtcLong = endTimeAlias,
                    tripType = null
                ),
                database = database,
                coroutineScope = coroutineScope
            ).await()

            // Distance from the opening odometer of the first trip to the closing odometer of the last trip.
            val firstTripQuery = LocalDraraRex.buildBoundaryTripQuery(
                vehicleId = vehicleId,
                startDateUtcMillis = startTimeAlias,
                endDateUtcMillis = endTimeAlias,
                isFirstTrip = true
            )
            val firstTrip = LocalDraraRex.getLocalDraraRexQueryAsync(firstTripQuery, database = database, coroutineScope = coroutineScope).await()

            val lastTripQuery = LocalDraraRex.buildBoundaryTripQuery(
                vehicleId = vehicleId,
                startDateUtcMillis = startTimeAlias,
                endDateUtcMillis = endTimeAlias,
                isFirstTrip = false
            )
            val lastTrip = LocalDraraRex.getLocalDraraRexQueryAsync(lastTripQuery, database = database, coroutineScope = coroutineScope).await()

            // Stays 0.0 when either boundary trip is missing.
            var totalDistanceHirst = 0.0

            if (firstTrip != null && lastTrip != null) {
                // This is the odometer span across the period, and it includes distance between
                // logged trips. For example, first opening 50,000 and last closing 62,000 give
                // 12,000, while the summed trips may total less.
                totalDistanceHirst = lastTrip.tripODOClosing - firstTrip.tripODOOpening
            }

            // The same sum as totalDistanceResult, restricted to the business trip type. It is the
            // numerator of the score in buildFinancialYearSummaries.
            val businessDistanceResult = LocalDraraRex.getLocalTripsCalculateWithResultDoubleAsync(
                query = buildDraraRexQuery(
                    selectClause = "SUM(tripODOClosing - tripODOOpening)",
                    vehicleId = vehicleId,
                    startDateUtcLong = startTimeAlias,
                    endDateUtcLong = endTimeAlias,
                    tripType = TripTypeMapper.toTripType(ProjectConstants.getBusinessTripTypeKey())
                ),
                database = database,
                coroutineScope = coroutineScope
            ).await()


            // Any failed query above discards the whole period, and null is returned.
            return@runBlocking FinancialActuals(
                financialParams.identifier,
                fuelTotalResult,
                repairTotalResult,
                totalDistanceResult,
                totalDistanceHirst,
                businessDistanceResult
            )

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            return@runBlocking null
        }
    }

    /**
     * Gets per-vehicle cost recovery configuration (stored as [VehicleCostRecoveryInfo]).
     *
     * Returns null if missing or if a DB error occurs.
     */
    internal fun getVehicleCostRecoveryInfo(vehicleId: String): VehicleCostRecoveryInfo? = runBlocking {
        try {
            LocalVehicleCostRecoveryInfo.getForVehicleAsync(
                database,
                coroutineScope,
                vehicleId
            ).await()

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

    /**
     * Loads the global financial info for a vehicle id.
     *
     * This runs synchronously via `runBlocking`, thus it should only be used off the UI thread.
     */
    internal fun getVehicleFinancialInfoGlobalForVehicleId(vehicleId: String): VehicleFinancialInfoGlobal? = runBlocking {
        try {
            LocalVehicle.getVehicleFinancialInfoForIdAsync(
                database,
                coroutineScope,
                vehicleId
            ).await()

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }
    }

    /* The names the vehicle cost screen calls these reads and writes by. */

    /** The actuals of a year from a stored row's property list, whose items are [CalculationProperty]. */
    internal fun calculateActualFinancials(vehicleId: String, finYear: FinancialYear, vehicleFinancialData: List<*>?): FinancialActuals? =
        calculateActualFinancials(vehicleId, finYear, vehicleFinancialData?.filterIsInstance<CalculationProperty>()?.let { ArrayList(it) })

    internal fun getFinancialActuals(vehicleId: String, finYear: FinancialYear, vehicleFinancialData: List<*>?): FinancialActuals? =
        calculateActualFinancials(vehicleId, finYear, vehicleFinancialData)

    /** The distance no trip was logged for: the odometer gaps between the dates. */
    internal fun getUnloggedDistance(vehicleId: String, startDateUtcLong: Long, endDateUtcLong: Long): Double =
        getVehicleGaps(vehicleId, startDateUtcLong, endDateUtcLong)

    /** The two latest fuel logs before the date, latest first. */
    internal fun getLatestFuelLogs(vehicleId: String, beforeDateUtcLong: Long): List<FuelLog>? =
        getTcoFuelEntriesLastTwo(vehicleId, beforeDateUtcLong)

    internal fun getVehicleFinancialInfoGlobal(vehicleId: String): VehicleFinancialInfoGlobal? =
        getVehicleFinancialInfoGlobalForVehicleId(vehicleId)

    internal fun getVehicleFinancialInfoYearly(vehicleId: String, countryKey: String): List<VehicleFinancialInfoYearly>? =
        getVehicleFinancialInfoYearlyForVehicle(vehicleId, countryKey)

    internal fun getVehicleImageUriAsync(vehicleId: String, scope: CoroutineScope): Deferred<Uri?> =
        scope.async { getVehicleMainUriAsync(vehicleId, this).await()?.let { Uri.parse(it) } }

    /** Removes the vehicle's rate entries of a year, so the country's defaults apply again. */
    internal fun resetRpduEntry(vehicleId: String, countryKey: String, financialYearId: String) =
        deleteRpduEntries(vehicleId, countryKey, financialYearId)

    /** Saves the rate entries the rate screen edits, each replacing the stored row with its key. */
    @JvmName("saveRpduEntryModels")
    internal fun saveRpduEntries(rpduData: List<RPDUEntry?>) {
        try {
            LocalRPDUEntry.upsertLocalRPDUEntries(database, coroutineScope, rpduData.filterNotNull())
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }

    fun logEvent(component: String, heading: String, info: String, flagOne: Boolean, flagTwo: Boolean) =
        logEntry(component, heading, info, flagOne, flagTwo)
}

/** A fuel log entry as the cost calculations read it: when, how much was paid, the fill size in litres and the odometer. */
internal fun DraraRex.toFuelLog(): FuelLog =
    FuelLog(tripDateTimeUTCLong, tripFuelAmount ?: 0.0, tripFuelQuantityMilliliters?.div(1000.0), tripODOClosing)
