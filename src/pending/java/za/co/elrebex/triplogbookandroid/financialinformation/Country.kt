package za.co.elrebex.triplogbookandroid.financialinformation

import za.co.elrebex.triplogbookandroid.models.FinancialYear

/**
 * A financial reporting country is the report provider for that country's rules.
 */
typealias Country = FinancialReportProvider

/** The provider's financial years, oldest first */
val Country.items: List<FinancialYear> get() = entries.filterIsInstance<FinancialYear>()

/** The name the provider's data goes by */
val Country.fileName: String get() = name
