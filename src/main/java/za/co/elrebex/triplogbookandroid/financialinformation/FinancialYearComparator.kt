/*
 * Orders FinancialYear values ascending by firstDayUtcMillisAlias, so a list sorted with it starts
 * at the smallest value.
 */
package za.co.elrebex.triplogbookandroid.financialinformation

import java.util.Comparator
import za.co.elrebex.triplogbookandroid.models.FinancialYear

class FinancialYearComparator: Comparator<FinancialYear> {

    override fun compare(o1: FinancialYear, o2: FinancialYear): Int {
        return compareValues(o1.firstDayUtcMillisAlias, o2.firstDayUtcMillisAlias)
    }
}
