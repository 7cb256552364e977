package za.co.elrebex.triplogbookandroid.models

/* The names the cost screens and repositories read a financial year's bounds and labels by. */

/** The first millisecond of the year's first day (UTC). */
val FinancialYear.firstDayUtcMillis: Long get() = firstDayOfFinancialYearUTCLong

/** The last millisecond of the year's last day (UTC). */
val FinancialYear.lastDayUtcMillis: Long get() = lastDayOfFinancialYearUTCLong

val FinancialYear.startDate: Long get() = firstDayOfFinancialYearUTCLong

val FinancialYear.endDate: Long get() = lastDayOfFinancialYearUTCLong

/** Both calendar years the financial year spans, such as "2023/24" for the year ending in 2024. */
val FinancialYear.financialYearNameYearAndYearDecimal: String
    get() = "${financialYearIdInt - 1}/${(financialYearIdInt % 100).toString().padStart(2, '0')}"
