package navigation

import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.FinancialYearGuidance
import za.co.elrebex.triplogbookandroid.models.ValidationCalculationFieldCustomRequirements

/**
 * What the vehicles screen passes to a vehicle's financial information screen: the vehicle, and
 * optionally the years to show, the year to open, guidance per year and extra field rules.
 */
data class ReportCalculatorArgs(
    val vehicleId: String,
    val allYears: List<FinancialYear>?,
    val selectedYear: FinancialYear?,
    val guidances: List<FinancialYearGuidance>?,
    val requirements: List<ValidationCalculationFieldCustomRequirements>?
)
