package za.co.elrebex.triplogbookandroid.financialinformation

import android.content.Context
import app.device.DeviceHelper
import app.model2.CostRecoveryType
import app.model2.FinancialActuals
import app.model2.RPDUEntry
import app.model2.RpduRange
import app.model2.TipInfo
import app.model2.VehicleFinancialInfoGlobal
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier

/**
 * A country whose financial reporting the app supports: its key, currency and financial years,
 * the ways a vehicle's costs are recovered there and how much each recovers. The figures a
 * country's rules depend on come from its own tables.
 */
abstract class Country : FinancialReportProvider {

    /** The key the country is stored under, in settings and beside every entry of its years. */
    abstract val countryKey: String
    abstract val countryName: String
    abstract val currencyCode: String
    /** The short name its reports carry, such as the tax authority's. */
    abstract val authorityName: String
    abstract val countryLocale: Locale
    /** The month (0-based) a financial year starts in, and the first year the country has tables for. */
    abstract val firstMonthOfYear: Int
    abstract val firstYearEnding: Int
    /** The years run to the one that holds today, so they follow the clock. */
    open val lastYearEnding: Int get() = yearEndingOf(DeviceHelper.utcNowMillis())

    override fun getFileName(): String = authorityName
    override fun getLocale(): Locale = countryLocale
    override fun getReportTitle(): String = countryKey
    override fun getCountryId(): String = countryKey
    override fun getSortKey(): String = countryKey
    override fun getTitle(): String = countryName
    /** The currency's smallest units in one main unit (cents in a rand): the rates are stored in them. */
    override fun getCount(): Int = 100

    //region financial years

    /** The country's financial years, oldest first. Each ends in the year it is named after. */
    private val years: List<FinancialYear> get() = (firstYearEnding..lastYearEnding).map { yearEnding(it) }

    override fun getItems(): List<FinancialYear> = years
    override fun getFinancialYears(): List<FinancialYear> = years
    override fun getFinancialYear(key: String?): FinancialYear? = years.firstOrNull { it.financialYearId == key }

    /** The financial year that ends in [endYear], from the first millisecond of its first day to the last of its last. */
    fun yearEnding(endYear: Int): FinancialYear {
        val start = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(endYear - 1, firstMonthOfYear, 1)
        }
        val end = (start.clone() as Calendar).apply {
            add(Calendar.YEAR, 1)
            add(Calendar.MILLISECOND, -1)
        }
        val name = "${endYear - 1}/$endYear"
        return FinancialYear(
            "$countryKey$endYear", countryKey, start.timeInMillis, end.timeInMillis, "Financial Year $name",
            "Financial Year\n$name", "FY $endYear", endYear, "$endYear"
        )
    }

    /** The year that the financial year holding a moment ends in. */
    fun yearEndingOf(utcMillis: Long): Int {
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
        return day.get(Calendar.YEAR) + if (day.get(Calendar.MONTH) >= firstMonthOfYear) 1 else 0
    }

    /** The country's financial year a moment falls in; null outside its years. */
    fun financialYearOf(utcMillis: Long): FinancialYear? =
        years.firstOrNull { utcMillis in it.firstDayOfFinancialYearUTCLong..it.lastDayOfFinancialYearUTCLong }

    /** The days of [year] the vehicle was used in, from the entered start and end dates if any. */
    fun daysUsed(year: FinancialYear, properties: List<*>?): Int {
        val start = maxOf(year.firstDayOfFinancialYearUTCLong, number(properties, CalculationPropertyId.DateUsingVehicleStart)?.toLong() ?: Long.MIN_VALUE)
        val end = minOf(year.lastDayOfFinancialYearUTCLong, number(properties, CalculationPropertyId.DateUsingVehicleEnd)?.toLong() ?: Long.MAX_VALUE)
        if (end < start) return 0
        return ((end - start) / DAY_MILLIS + 1).toInt()
    }

    /** The days of [year]. */
    fun daysIn(year: FinancialYear): Int =
        ((year.lastDayOfFinancialYearUTCLong - year.firstDayOfFinancialYearUTCLong) / DAY_MILLIS + 1).toInt()

    //endregion

    //region entered properties

    /** A year's entered properties with the defaults for those not entered yet: figures from the trips, the whole year used. */
    override fun filterByKey(financialYearId: String?, properties: List<*>?): List<CalculationProperty> {
        val entered = properties?.filterIsInstance<CalculationProperty>().orEmpty()
        val year = getFinancialYear(financialYearId)
        val defaults = listOfNotNull(
            CalculationProperty(CalculationPropertyId.TravelledDistanceTotalSource, textValue = CalculationConstants.sourceTrips),
            CalculationProperty(CalculationPropertyId.TravelledDistanceBusinessSource, textValue = CalculationConstants.sourceTrips),
            CalculationProperty(CalculationPropertyId.FuelSource, textValue = CalculationConstants.sourceTrips),
            CalculationProperty(CalculationPropertyId.RepairSource, textValue = CalculationConstants.sourceTrips),
            year?.let { CalculationProperty(CalculationPropertyId.DateUsingVehicleStart, it.firstDayOfFinancialYearUTCLong.toDouble()) },
            year?.let { CalculationProperty(CalculationPropertyId.DateUsingVehicleEnd, it.lastDayOfFinancialYearUTCLong.toDouble()) }
        )
        return entered + defaults.filter { default -> entered.none { it.propertyId == default.propertyId } }
    }

    override fun getDefaultCalculationProperties(financialYearId: String?, properties: List<*>?): List<CalculationProperty> =
        filterByKey(financialYearId, properties)

    /**
     * The figures of a year: a distance or cost from the trips unless its source says it was
     * entered, in which case the entered figure.
     */
    fun figures(actuals: FinancialActuals?, properties: List<*>?): YearFigures {
        fun pick(source: CalculationPropertyId, manual: CalculationPropertyId, fromTrips: Double): Double =
            if (CalculationConstants.isManualSource(text(properties, source))) number(properties, manual) ?: 0.0 else fromTrips
        return YearFigures(
            totalDistance = pick(CalculationPropertyId.TravelledDistanceTotalSource, CalculationPropertyId.TravelledDistanceTotalManual,
                actuals?.totalDistanceFirstOpenLastClose?.takeIf { it > 0.0 } ?: actuals?.totalDistance ?: 0.0),
            businessDistance = pick(CalculationPropertyId.TravelledDistanceBusinessSource, CalculationPropertyId.TravelledDistanceBusinessManual,
                actuals?.totalDistanceBusiness ?: 0.0),
            fuel = pick(CalculationPropertyId.FuelSource, CalculationPropertyId.FuelManual, actuals?.fuelTotal ?: 0.0),
            repair = pick(CalculationPropertyId.RepairSource, CalculationPropertyId.RepairManual, actuals?.repairTotal ?: 0.0),
            lease = number(properties, CalculationPropertyId.LeaseCost) ?: 0.0,
            insurance = number(properties, CalculationPropertyId.Insurance) ?: 0.0,
            licensing = number(properties, CalculationPropertyId.Licensing) ?: 0.0,
            interest = number(properties, CalculationPropertyId.Interest) ?: 0.0,
            financeCharges = number(properties, CalculationPropertyId.FinanceCharges) ?: 0.0,
            other = number(properties, CalculationPropertyId.Other) ?: 0.0
        )
    }

    /** A year's distances and costs, as the calculations use them. */
    data class YearFigures(
        val totalDistance: Double,
        val businessDistance: Double,
        val fuel: Double,
        val repair: Double,
        val lease: Double = 0.0,
        val insurance: Double = 0.0,
        val licensing: Double = 0.0,
        val interest: Double = 0.0,
        val financeCharges: Double = 0.0,
        val other: Double = 0.0
    ) {
        /** The share of the distance travelled on business, 0 without any distance. */
        val businessShare: Double get() = if (totalDistance > 0.0) (businessDistance / totalDistance).coerceIn(0.0, 1.0) else 0.0
    }

    //endregion

    //region cost recovery

    override fun isValid(recoveryTypeKey: String?): Boolean = getEntriesFor("").filterIsInstance<CostRecoveryType>().any { it.recoveryTypeKey == recoveryTypeKey }

    override fun formatText(recoveryTypeKey: String?): String =
        getEntriesFor("").filterIsInstance<CostRecoveryType>().firstOrNull { it.recoveryTypeKey == recoveryTypeKey }?.recoveryTypeDescription ?: "Recovery Rate"

    override fun getRecoveryTypeCaption(recoveryTypeKey: String?): String = formatText(recoveryTypeKey)

    override fun getRpduControlOptions(recoveryType: CostRecoveryType?): RPDUControlOptions = RPDUControlOptions(false, false)

    /**
     * The amount per distance unit a rate per distance unit recovers: each trip type's rate, or
     * for rates by range, the amount the business distance earns through its ranges divided by it.
     */
    fun ratePerDistanceUnit(entries: List<*>?, businessDistance: Double): Double {
        val entry = entries?.filterIsInstance<RPDUEntry>()?.firstOrNull() ?: return 0.0
        val ranges = entry.ranges?.filterIsInstance<RpduRange>().orEmpty()
        if (ranges.isEmpty() || businessDistance <= 0.0) return entry.fixedRate / getCount()
        return amountForRanges(ranges, businessDistance) / businessDistance
    }

    /** The amount [distance] earns across rate ranges: the part of it in each range, its first unit counted, at that range's rate (in cents). */
    fun amountForRanges(ranges: List<RpduRange>, distance: Double): Double =
        ranges.sortedBy { it.rangeStart }.sumOf { range ->
            val inRange = (minOf(distance, range.rangeEnd) - range.rangeStart + 1).coerceAtLeast(0.0)
            inRange * range.rateInLowestCurrencyDenominator / getCount()
        }

    override fun getDefaultTip(context: Context): TipInfo = TipInfo("Financial Information", android.text.SpannableStringBuilder(getDescription()))

    //endregion

    protected fun number(properties: List<*>?, id: CalculationPropertyId): Double? =
        properties?.filterIsInstance<CalculationProperty>()?.firstOrNull { it.propertyId == id }?.numericValue

    protected fun text(properties: List<*>?, id: CalculationPropertyId): String? =
        properties?.filterIsInstance<CalculationProperty>()?.firstOrNull { it.propertyId == id }?.textValue

    protected fun identifierFor(recoveryTypeKey: String?): EnumReportItemIdentifier? =
        getEntriesFor("").filterIsInstance<CostRecoveryType>().firstOrNull { it.recoveryTypeKey == recoveryTypeKey }?.let { getItemIdentifier(it) }

    companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
