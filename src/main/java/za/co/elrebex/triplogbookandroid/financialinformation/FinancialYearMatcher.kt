/*
 * Tests whether an axis item belongs to one fixed financial year by comparing its identifier with
 * that year's financialYearId, and can be passed directly as a predicate to calls such as filter
 * or find.
 */
package za.co.elrebex.triplogbookandroid.financialinformation

import app.model2.CellCollectionViewAxisItem
import za.co.elrebex.triplogbookandroid.models.FinancialYear

class FinancialYearMatcher (private val year: FinancialYear): (CellCollectionViewAxisItem) -> Boolean {

    fun matchesYear(anotherYear: CellCollectionViewAxisItem) = anotherYear.identifier == year.financialYearId

    override fun invoke(anotherYear: CellCollectionViewAxisItem) = matchesYear(anotherYear)
}
