package za.co.elrebex.triplogbookandroid.views

/**
 * Passes a financial year picked from the popup, with its position, back to the owning fragment.
 *
 * @param owner fragment that handles the selection.
 */
internal class FinancialYearPopupShowFunction(private val owner: FragmentReportCalculatorFinancialActualsAddEdit): (Any, Int) -> Unit {
    override operator fun invoke(item: Any, position: Int) {
        // The selected item is passed on untyped; the owner interprets it with its position.
        owner.financialYearItemSelected(item, position)
    }
}
