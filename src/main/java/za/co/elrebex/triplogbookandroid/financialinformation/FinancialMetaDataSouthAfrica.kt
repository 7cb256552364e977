package za.co.elrebex.triplogbookandroid.financialinformation

import android.content.Context
import android.text.SpannableStringBuilder
import app.dordavik.ui.SectionCardView
import app.mapper.TripTypeMapper
import za.co.elrebex.triplogbookandroid.models.TripType
import app.model2.CalculationParameter
import app.model2.CalculationsTravelClaimForFinancialYear
import app.model2.CostRecoveryEmployeeAllowanceClaimType
import app.model2.CostRecoveryType
import app.model2.FinancialActuals
import app.model2.RatePerDistanceUnit
import app.model2.SarsFixedCostTableValues
import app.model2.TcoLineItem
import app.model2.TcoSummaryResult
import app.model2.TipInfo
import app.model2.VehicleFinancialInfoGlobal
import app.model2.VehicleValueLimit
import java.util.Locale
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel.EnumCalculationField

/**
 * South Africa's financial reporting: years of assessment from 1 March to the end of February,
 * the ways SARS lets vehicle costs be recovered, its fixed cost table and rate per kilometre, and
 * the calculators' cards built from them.
 *
 * The tables are SARS's published figures for the years of assessment listed; a year without a
 * table of its own uses the latest earlier one.
 */
object FinancialMetaDataSouthAfrica : Country() {

    override val countryKey = "SAfrica"
    override val countryName = "South Africa"
    override val currencyCode = "ZAR"
    override val authorityName = "SARS"
    override val countryLocale: Locale = Locale("en", "ZA")
    override val firstMonthOfYear = java.util.Calendar.MARCH
    override val firstYearEnding = 2020

    //region tables

    /** A band of the fixed cost table: vehicles worth up to [upToValue] (inclusive). */
    class FixedCostBand(val upToValue: Double, val values: SarsFixedCostTableValues)

    private fun band(upTo: Double, fixed: Double, fuelCents: Double, maintenanceCents: Double) =
        FixedCostBand(upTo, SarsFixedCostTableValues(fixed, fuelCents, maintenanceCents))

    /** The fixed cost table, by the year of assessment it applies from. */
    private val fixedCostTables: Map<Int, List<FixedCostBand>> = mapOf(
        2020 to listOf(
            band(95_000.0, 29_504.0, 105.8, 38.6), band(190_000.0, 52_226.0, 118.1, 48.3), band(285_000.0, 75_039.0, 128.3, 53.2),
            band(380_000.0, 94_871.0, 138.0, 58.1), band(475_000.0, 114_938.0, 147.7, 68.3), band(570_000.0, 136_468.0, 169.8, 79.8),
            band(665_000.0, 158_194.0, 175.5, 99.3), band(Double.MAX_VALUE, 158_194.0, 175.5, 99.3)
        ),
        2023 to listOf(
            band(100_000.0, 31_332.0, 114.8, 41.4), band(200_000.0, 55_894.0, 128.2, 51.9), band(300_000.0, 80_539.0, 139.2, 57.2),
            band(400_000.0, 102_211.0, 149.7, 62.7), band(500_000.0, 123_819.0, 160.3, 73.5), band(600_000.0, 146_637.0, 184.0, 86.0),
            band(700_000.0, 169_484.0, 190.3, 106.8), band(Double.MAX_VALUE, 169_484.0, 190.3, 106.8)
        ),
        2024 to listOf(
            band(100_000.0, 33_760.0, 123.1, 44.6), band(200_000.0, 60_329.0, 137.3, 55.9), band(300_000.0, 86_974.0, 149.2, 61.6),
            band(400_000.0, 110_149.0, 160.6, 67.6), band(500_000.0, 133_347.0, 171.9, 79.1), band(600_000.0, 158_216.0, 198.3, 92.3),
            band(700_000.0, 180_755.0, 203.8, 111.2), band(Double.MAX_VALUE, 180_755.0, 203.8, 111.2)
        )
    )

    /** The rate per kilometre SARS allows without a further calculation, by year of assessment. */
    private val simplifiedRates: Map<Int, Double> =
        mapOf(2020 to 3.98, 2021 to 3.82, 2022 to 3.82, 2023 to 4.18, 2024 to 4.64, 2025 to 4.84, 2026 to 4.76)

    /** The cost that wear and tear may be calculated on, and the years it is spread over. */
    val wearAndTearLimit = VehicleValueLimit(800_000.0, 7)

    /** The year of assessment a financial year is, its table, and its simplified rate. */
    private fun yearOf(year: FinancialYear): Int = year.financialYearIdInt

    private fun <T> latest(table: Map<Int, T>, year: Int): T? = table.filterKeys { it <= year }.maxByOrNull { it.key }?.value

    /** The fixed cost table values for a vehicle's value in a year of assessment. */
    fun fixedCostValues(year: FinancialYear, vehicleValue: Double): SarsFixedCostTableValues? =
        latest(fixedCostTables, yearOf(year))?.firstOrNull { vehicleValue <= it.upToValue }?.values

    override fun calculateYearTotal(financialYear: FinancialYear): Double = latest(simplifiedRates, yearOf(financialYear)) ?: 0.0

    //endregion

    //region the calculations

    /**
     * A travel allowance claim by the fixed cost table: the vehicle's fixed cost for the days it
     * was used, spread over all the distance travelled, plus the fuel and maintenance rates (the
     * table gives them in cents per kilometre), for each business kilometre.
     */
    fun fixedCostRatePerDistance(year: FinancialYear, vehicleValue: Double, figures: YearFigures, daysUsed: Int): FixedCostRate? {
        val values = fixedCostValues(year, vehicleValue) ?: return null
        if (figures.totalDistance <= 0.0) return null
        val fixed = values.fixedCost * daysUsed / daysIn(year) / figures.totalDistance
        return FixedCostRate(fixed, values.fuelCostCentPerKM / 100.0, values.maintenanceCostCentPerKM / 100.0)
    }

    /** The three parts of a fixed cost table rate, in currency per distance unit. */
    class FixedCostRate(val fixed: Double, val fuel: Double, val maintenance: Double) {
        val total: Double get() = fixed + fuel + maintenance
    }

    /**
     * Wear and tear of a vehicle the taxpayer owns, for the days of the year it was used: its cost
     * (up to the limit) over the limit's years.
     */
    fun wearAndTear(year: FinancialYear, vehicle: VehicleFinancialInfoGlobal?, daysUsed: Int): Double {
        if (isLeased(vehicle)) return 0.0
        val cost = minOf(vehicle?.vehicleCostPrice ?: 0.0, wearAndTearLimit.costLimit)
        return cost / wearAndTearLimit.wearAndTearOverYearsPeriod * daysUsed / daysIn(year)
    }

    fun isLeased(vehicle: VehicleFinancialInfoGlobal?): Boolean = vehicle?.vehicleOwnershipType.equals(CalculationConstants.ownershipLease, ignoreCase = true)

    /** The year's actual costs: fuel, repairs, wear and tear (or lease), insurance, licensing, interest, finance charges and other costs. */
    fun actualCosts(year: FinancialYear, vehicle: VehicleFinancialInfoGlobal?, figures: YearFigures, daysUsed: Int): List<Pair<String, Double>> = listOf(
        "fuelAndOil" to figures.fuel,
        "repairsMaintenance" to figures.repair,
        (if (isLeased(vehicle)) "leaseCost" to figures.lease else "wearAndTear" to wearAndTear(year, vehicle, daysUsed)),
        "insurance" to figures.insurance,
        "licenseFees" to figures.licensing,
        "interest" to figures.interest,
        "financeCharges" to figures.financeCharges,
        "Other" to figures.other
    )

    /** The claim (or deduction) by actual costs: the business share of all the year's costs. */
    fun actualCostClaim(year: FinancialYear, vehicle: VehicleFinancialInfoGlobal?, figures: YearFigures, daysUsed: Int): Double =
        actualCosts(year, vehicle, figures, daysUsed).sumOf { it.second } * figures.businessShare

    /** The claim by the fixed cost table: the business distance at the table's rate. */
    fun fixedCostClaim(year: FinancialYear, vehicle: VehicleFinancialInfoGlobal?, figures: YearFigures, daysUsed: Int): Double =
        (fixedCostRatePerDistance(year, vehicle?.vehicleCostPrice ?: 0.0, figures, daysUsed)?.total ?: 0.0) * figures.businessDistance

    override fun calculateTotal(
        context: Context, recoveryTypeKey: String?, claimTypeKey: String?, financialYear: FinancialYear,
        vehicleInfo: VehicleFinancialInfoGlobal?, properties: List<*>?, actuals: FinancialActuals?, rpduEntries: List<*>?, locale: Locale?
    ): Double {
        val figures = figures(actuals, properties)
        val days = daysUsed(financialYear, properties)
        val distance = figures.businessDistance
        return when (recoveryTypeKey) {
            keyRatePerDistance -> ratePerDistanceUnit(rpduEntries, distance)
            keyTravelAllowance -> if (claimTypeKey == keyActualCosts) {
                if (distance > 0.0) actualCostClaim(financialYear, vehicleInfo, figures, days) / distance else 0.0
            } else {
                fixedCostRatePerDistance(financialYear, vehicleInfo?.vehicleCostPrice ?: 0.0, figures, days)?.total ?: 0.0
            }
            keySelfEmployed -> if (distance > 0.0) actualCostClaim(financialYear, vehicleInfo, figures, days) / distance else 0.0
            else -> calculateYearTotal(financialYear)
        }
    }

    //endregion

    //region recovery types

    const val keyTravelAllowance = "TravelAllowance"
    const val keyRatePerDistance = "RatePerDistance"
    const val keySelfEmployed = "SelfEmployed"
    const val keyFixedCostTable = "FixedCostTable"
    const val keyActualCosts = "ActualCosts"

    override fun getEntriesFor(distanceUnit: String?): List<CostRecoveryType> = listOf(
        CostRecoveryType(1, keyTravelAllowance, "Travel Allowance", false, true),
        CostRecoveryType(2, keyRatePerDistance, "Reimbursed per ${distanceUnit?.takeIf { it.isNotEmpty() } ?: "km"}", true, false),
        CostRecoveryType(3, keySelfEmployed, "Self-Employed Deduction", false, false)
    )

    override fun getColumns(): List<CostRecoveryEmployeeAllowanceClaimType> = listOf(
        CostRecoveryEmployeeAllowanceClaimType(1, keyFixedCostTable, "SARS Fixed Cost Table"),
        CostRecoveryEmployeeAllowanceClaimType(2, keyActualCosts, "Actual Costs")
    )

    override fun getItemIdentifier(costType: CostRecoveryType?): EnumReportItemIdentifier? = when (costType?.recoveryTypeKey) {
        keyTravelAllowance -> EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance
        keyRatePerDistance -> EnumReportItemIdentifier.CalculatorRatePerDistanceUnit
        keySelfEmployed -> EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed
        else -> null
    }

    override fun getDescription(): String =
        "How your vehicle's costs are recovered: a travel allowance claimed by the SARS fixed cost table or by actual costs, a reimbursement per kilometre, or a deduction when you are self-employed."

    /** The trip types a rate per distance unit is entered for: business trips. */
    override fun getSections(): List<TripType> = listOf(TripTypeMapper.toTripType(ProjectConstants.tripTypeBusiness))

    /** An income source's label, as the rate per distance unit screen shows it. */
    override fun formatAmount(key: String?): String = CalculationConstants.lookupIncomeSource(key ?: "").title

    //endregion

    //region properties and the calculators' fields

    override fun getPropertyValue(propertyId: CalculationPropertyId, items: List<*>?, reportItemIdentifier: EnumReportItemIdentifier?): String =
        CalculationConstants.getPropertyTitle(propertyId, this, null, items?.filterIsInstance<CalculationParameter>())

    /** The guidance shown with a property, such as how a rate per distance unit is entered. */
    override fun getDisplayValue(propertyId: CalculationPropertyId, items: List<*>?, financialYear: FinancialYear?, reportItemIdentifier: EnumReportItemIdentifier?): String? =
        when (propertyId) {
            CalculationPropertyId.RPDUTypeFixed -> "Your employer pays one rate for every business kilometre."
            CalculationPropertyId.RPDUTypeVariable -> "Your employer pays a different rate for each range of business kilometres."
            CalculationPropertyId.RPDUTypeFixedVariable -> "Choose how your employer reimburses you, then enter the rate."
            else -> null
        }

    override fun hasProperty(propertyId: CalculationPropertyId, reportItemIdentifier: EnumReportItemIdentifier?): Boolean =
        buildCalculationViews(null, setupFor(reportItemIdentifier)).any { fieldOf(it) == propertyId }

    private fun setupFor(identifier: EnumReportItemIdentifier?): CalculationConstants.CalculationViewSetupIdentifier? = when (identifier) {
        EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> CalculationConstants.CalculationViewSetupIdentifier.TCO
        EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> CalculationConstants.CalculationViewSetupIdentifier.RPDU
        EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
        EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed -> CalculationConstants.CalculationViewSetupIdentifier.TravelClaim
        else -> null
    }

    private fun fieldOf(field: Any?): CalculationPropertyId? = when (field) {
        EnumCalculationField.VehicleCostPrice -> CalculationPropertyId.VehicleFinancialCostPrice
        EnumCalculationField.VehiclePurchaseDate -> CalculationPropertyId.VehicleFinancialPurchaseDate
        EnumCalculationField.LeaseCost -> CalculationPropertyId.LeaseCost
        EnumCalculationField.Insurance -> CalculationPropertyId.Insurance
        EnumCalculationField.Licensing -> CalculationPropertyId.Licensing
        EnumCalculationField.Interest -> CalculationPropertyId.Interest
        EnumCalculationField.FinanceCharges -> CalculationPropertyId.FinanceCharges
        EnumCalculationField.Other -> CalculationPropertyId.Other
        else -> null
    }

    /** The input fields a calculator shows: the vehicle's cost and purchase date, and for costs the annual figures. */
    override fun buildCalculationViews(entries: List<*>?, setupId: CalculationConstants.CalculationViewSetupIdentifier?): List<EnumCalculationField> {
        val distances = listOf(EnumCalculationField.DateStartUsingVehicle, EnumCalculationField.DateEndUsingVehicle,
            EnumCalculationField.TotalDistance, EnumCalculationField.TotalDistanceBusiness)
        val costs = listOf(EnumCalculationField.FuelCost, EnumCalculationField.RepairCost, EnumCalculationField.LeaseCost,
            EnumCalculationField.Insurance, EnumCalculationField.Licensing, EnumCalculationField.Interest,
            EnumCalculationField.FinanceCharges, EnumCalculationField.Other)
        return when (setupId) {
            CalculationConstants.CalculationViewSetupIdentifier.RPDU -> distances
            CalculationConstants.CalculationViewSetupIdentifier.TravelClaim,
            CalculationConstants.CalculationViewSetupIdentifier.TCO ->
                listOf(EnumCalculationField.VehicleCostPrice, EnumCalculationField.VehiclePurchaseDate) + distances + costs
            null -> emptyList()
        }
    }

    //endregion

    //region cards

    private fun money(amount: Double, locale: Locale?): String = LibraryThemeHelper.formatCurrency(amount, 2, ' ', locale ?: countryLocale)

    private fun number(amount: Double): String = LibraryThemeHelper.formatNumber(amount, 1, ' ', countryLocale)

    private fun card(context: Context, identifier: String, title: String, lines: List<Triple<String, String, Pair<String?, Double?>>>, totalLast: Boolean = false): SectionCardView =
        SectionCardView(context, null, 0).apply {
            setTitle(title)
            setReportSectionIdentifier(identifier)
            lines.forEachIndexed { index, (description, value, data) ->
                addCell(CalculationConstants.buildValueCellView(context, description, value, data.first, data.second, totalLast && index == lines.size - 1))
            }
        }

    private fun line(description: String, value: String, identifier: String? = null, amount: Double? = null) =
        Triple(description, value, Pair(identifier, amount))

    /** The calculator's inputs, which the calculator's view model hands in as its summary rows. */
    private class Inputs(summaryRows: List<*>?) {
        val properties = summaryRows?.filterIsInstance<za.co.elrebex.triplogbookandroid.models.CalculationProperty>().orEmpty()
        val actuals = summaryRows?.filterIsInstance<FinancialActuals>()?.firstOrNull()
        val calculator = summaryRows?.filterIsInstance<CalculationParameter>()?.firstOrNull { it.parameterKey == "calculator" }?.parameterValue as? EnumReportItemIdentifier
    }

    /**
     * The travel claim (an employee's allowance) or the deduction (the self-employed): by the
     * fixed cost table and by actual costs for a claim, by actual costs for a deduction, each with
     * its conclusion. The amount is the larger claim.
     */
    override fun buildReport(
        context: Context, financialYear: FinancialYear?, vehicleInfo: VehicleFinancialInfoGlobal?, summaryRows: List<*>?,
        title: String?, listener: CalculationCellActionListener?, editable: Boolean, locale: Locale?
    ): CalculationsTravelClaimForFinancialYear {
        val year = financialYear ?: getItems().last()
        val inputs = Inputs(summaryRows)
        val figures = figures(inputs.actuals, inputs.properties)
        val days = daysUsed(year, inputs.properties)
        val unit = title ?: "km"
        val cards = ArrayList<SectionCardView>()
        val actual = actualCostClaim(year, vehicleInfo, figures, days)
        val costs = actualCosts(year, vehicleInfo, figures, days)
        val selfEmployed = inputs.calculator == EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed
        var best = actual
        if (selfEmployed) {
            cards.add(card(context, "TravelExpenses", "Travel Expenses Deduction",
                costs.map { (key, amount) -> line(labelOf(key), money(amount, locale), key, amount) } +
                    line("Business Share", LibraryThemeHelper.formatPercentage(figures.businessShare, 1), "businessShare", figures.businessShare) +
                    line("Deduction", money(actual, locale), "travelExpensesTotal", actual), totalLast = true))
        } else {
            val rate = fixedCostRatePerDistance(year, vehicleInfo?.vehicleCostPrice ?: 0.0, figures, days)
            val fixed = (rate?.total ?: 0.0) * figures.businessDistance
            cards.add(card(context, "FixedCostTable", "SARS Fixed Cost Table Method", listOf(
                line("Fixed Cost per $unit", money(rate?.fixed ?: 0.0, locale), "fixedCostPerKM", rate?.fixed),
                line("Fuel Cost per $unit", money(rate?.fuel ?: 0.0, locale), "fuelCostPerKM", rate?.fuel),
                line("Maintenance Cost per $unit", money(rate?.maintenance ?: 0.0, locale), "maintenanceCostPerKM", rate?.maintenance),
                line("Business ${unit}s", number(figures.businessDistance), "businessDistanceMIKM", figures.businessDistance),
                line("Claim", money(fixed, locale), "fixedCostClaim", fixed)
            ), totalLast = true))
            cards.add(card(context, "ActualCosts", "SARS Actual Cost Method",
                costs.map { (key, amount) -> line(labelOf(key), money(amount, locale), key, amount) } + listOf(
                    line("Total ${unit}s", number(figures.totalDistance), "totalDistanceMIKM", figures.totalDistance),
                    line("Business ${unit}s", number(figures.businessDistance), "businessDistanceMIKM", figures.businessDistance),
                    line("Claim", money(actual, locale), "actualCostClaim", actual)
                ), totalLast = true))
            best = maxOf(fixed, actual)
        }
        cards.add(card(context, "TravelClaimConclusion", if (selfEmployed) "Conclusion" else "Travel Claim", listOf(
            line(if (selfEmployed) "Estimated Deduction" else "Highest Estimated Claim", money(best, locale), "conclusion", best)
        ), totalLast = true))
        val perDistance = if (figures.businessDistance > 0.0) (best / figures.businessDistance).toFloat() else null
        return CalculationsTravelClaimForFinancialYear(cards, best, perDistance)
    }

    /** The total cost of ownership (or of use, when leased) of the year: each cost, the total and the cost per distance unit. */
    override fun buildRows(
        context: Context, vehicleInfo: VehicleFinancialInfoGlobal?, entries: List<*>?, rows: List<*>?, selection: List<*>?,
        title: String?, listener: CalculationCellActionListener?, locale: Locale?
    ): List<SectionCardView> {
        val inputs = Inputs(rows)
        val year = entries?.filterIsInstance<FinancialYear>()?.firstOrNull() ?: getItems().last()
        val figures = figures(inputs.actuals, inputs.properties)
        val costs = actualCosts(year, vehicleInfo, figures, daysUsed(year, inputs.properties))
        val total = costs.sumOf { it.second }
        val unit = title ?: "km"
        val perDistance = if (figures.totalDistance > 0.0) total / figures.totalDistance else 0.0
        return listOf(card(context, "TCOTotalCostOfTable", if (isLeased(vehicleInfo)) "Total Cost of Use" else "Total Cost of Ownership",
            costs.map { (key, amount) -> line(labelOf(key), money(amount, locale), key, amount) } + listOf(
                line("Total", money(total, locale), "tcoTotal", total),
                line("Total ${unit}s", number(figures.totalDistance), "totalDistanceMIKM", figures.totalDistance),
                line("Cost per $unit", money(perDistance, locale), "tcoPerDistance", perDistance)
            ), totalLast = true))
    }

    /** The reimbursement per distance unit: the business distance at the entered rate or ranges. */
    override fun buildExport(
        context: Context, summaryRows: List<*>?, rpduData: List<*>?, title: String?, listener: CalculationCellActionListener?,
        actualsPerFinYear: List<*>?, editable: Boolean, locale: Locale?
    ): RatePerDistanceUnit {
        val inputs = Inputs(summaryRows)
        val figures = figures(inputs.actuals ?: actualsPerFinYear?.filterIsInstance<FinancialActuals>()?.firstOrNull(), inputs.properties)
        val unit = title ?: "km"
        val rate = ratePerDistanceUnit(rpduData, figures.businessDistance)
        val amount = rate * figures.businessDistance
        val card = card(context, "RPDU", "Reimbursement per $unit", listOf(
            line("Business ${unit}s", number(figures.businessDistance), "businessDistanceMIKM", figures.businessDistance),
            line("Rate per $unit", money(rate, locale), "ratePerDistance", rate),
            line("Reimbursement", money(amount, locale), "rpduTotal", amount)
        ), totalLast = true)
        return RatePerDistanceUnit(listOf(card), amount, rate.toFloat())
    }

    /**
     * The cost of ownership summary of the year beside the previous one: a line per cost and the
     * total, each year's amount and, as the result, the current year's cost per distance unit (the
     * rate a trip's TCO cost is worked out with).
     */
    override fun buildSummary(
        vehicleInfo: VehicleFinancialInfoGlobal?, financialYear: FinancialYear, actuals: FinancialActuals?, properties: List<*>?,
        latestFuelTrips: List<*>?, previousFinancialYear: FinancialYear?, previousActuals: FinancialActuals?, previousProperties: List<*>?,
        distanceUnit: String?, locale: Locale?
    ): TcoSummaryResult {
        val figures = figures(actuals, properties)
        val current = actualCosts(financialYear, vehicleInfo, figures, daysUsed(financialYear, properties))
        val previous = previousFinancialYear?.let { actualCosts(it, vehicleInfo, figures(previousActuals, previousProperties), daysUsed(it, previousProperties)) }
        fun item(heading: String, key: String, left: Double, right: Double, total: Boolean) = TcoLineItem(
            heading, key, null, money(left, locale), null, left, true, money(right, locale), null, right, true, total, false,
            false, false, null, false, null, false, null
        )
        val lines = current.mapIndexed { index, (key, amount) -> item(labelOf(key), key, previous?.getOrNull(index)?.second ?: 0.0, amount, false) }
        val total = current.sumOf { it.second }
        val result = if (total == 0.0) emptyList() else lines + item("Total", "tcoTotal", previous?.sumOf { it.second } ?: 0.0, total, true)
        return TcoSummaryResult(result, (if (figures.totalDistance > 0.0) total / figures.totalDistance else 0.0).toFloat())
    }

    private fun labelOf(key: String): String = when (key) {
        "fuelAndOil" -> "Fuel and Oil"
        "repairsMaintenance" -> "Repairs and Maintenance"
        "wearAndTear" -> "Wear and Tear"
        "leaseCost" -> "Lease Cost"
        "insurance" -> "Insurance"
        "licenseFees" -> "License Fees"
        "interest" -> "Interest"
        "financeCharges" -> "Finance Charges"
        else -> "Other Costs"
    }

    //endregion

    //region texts

    /** A calculator's help: what it estimates and how. */
    override fun buildItemDocument(context: Context, reportItem: ReportItem): TipInfo =
        TipInfo(reportItem.title, SpannableStringBuilder(reportItem.descriptionForOnReport + "\n\n" + reportItem.infoNote))

    fun disclaimerText(context: Context, purpose: String): SpannableStringBuilder = SpannableStringBuilder(
        "The amounts on this $purpose are estimates based on your trip logs, the figures you entered and the SARS tables " +
            "for the year of assessment. They are not tax advice; confirm your claim with SARS or a tax practitioner."
    )

    fun buildDisclaimer(context: Context, purpose: String): SpannableStringBuilder = disclaimerText(context, purpose)

    /** The logbook rules a cost of ownership report reminds its reader of. */
    fun getGoldenRules(context: Context, purpose: String): SpannableStringBuilder = SpannableStringBuilder(
        "Keep a logbook of every business trip, keep the receipts of your vehicle costs, and capture your costs for each year of assessment. " +
            disclaimerText(context, purpose)
    )

    //endregion
}
