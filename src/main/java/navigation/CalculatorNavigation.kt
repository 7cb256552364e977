package navigation

import za.co.elrebex.triplogbookandroid.models.ReportItem

/** The report list's request to open the calculator of a report item. */
class CalculatorNavigation(val reportItem: ReportItem)
