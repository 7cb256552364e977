package za.co.elrebex.triplogbookandroid.financialinformation

import za.co.elrebex.triplogbookandroid.models.FinancialYear

/* A country's report data under the property names the subscribe screen's value proposition reads. */

/** The tax authority whose recovery rate the value proposition names. */
val Country.fileName: String get() = getFileName()

/** The financial years the country's tables cover, oldest first. */
val Country.items: List<FinancialYear> get() = getItems()
