package za.co.elrebex.triplogbookandroid.financialinformation

import android.content.Context
import app.model2.CostRecoveryType
import app.model2.FinancialActuals
import app.model2.TipInfo
import app.model2.TcoSummaryResult
import app.model2.VehicleFinancialInfoGlobal
import java.util.Locale
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions

/* The named forms the cost repository and screens call a country's calculations in. */

fun FinancialReportProvider.calculateTotal(
    context: Context,
    forCostRecoveryTypeKey: String?,
    forCostRecoveryTypeValue: String?,
    financialYear: FinancialYear,
    vehicleFinancialInfoGlobalData: VehicleFinancialInfoGlobal?,
    calculationPropertyData: List<*>?,
    vehicleActualInfo: FinancialActuals?,
    forRPDUDataItems: List<*>?,
    localeForCurrencyToUse: Locale
): Double = calculateTotal(context, forCostRecoveryTypeKey, forCostRecoveryTypeValue, financialYear, vehicleFinancialInfoGlobalData,
    calculationPropertyData, vehicleActualInfo, forRPDUDataItems, localeForCurrencyToUse)

fun FinancialReportProvider.buildSummary(
    vehicleFinancials: VehicleFinancialInfoGlobal?,
    currentYear: FinancialYear,
    currentYearActuals: FinancialActuals?,
    currentYearCalculation: List<*>?,
    latestFuelTrips: List<*>?,
    previousYear: FinancialYear?,
    previousYearActuals: FinancialActuals?,
    previousYearCalculation: List<*>?,
    distanceUnit: String,
    locale: Locale
): TcoSummaryResult = buildSummary(vehicleFinancials, currentYear, currentYearActuals, currentYearCalculation, latestFuelTrips,
    previousYear, previousYearActuals, previousYearCalculation, distanceUnit, locale)

/** The country's help on cost recovery, shown from the cost screen's help button. */
fun FinancialReportProvider.getHelpContent(context: Context, distanceUnit: String, distanceUnitName: String): TipInfo = getHelpTip(context)

/** The rate controls the country uses for a cost type. */
fun FinancialReportProvider.getControlOptions(costRecoveryType: CostRecoveryType): RPDUControlOptions = getRpduControlOptions(costRecoveryType)

/** The help text as plain text. */
val TipInfo.message: String get() = htmlBody.toString()
