package za.co.elrebex.triplogbookandroid.views

/**
 * Selects the tab at [index] in the editor's tab layout, if the view is still bound.
 *
 * @property editor fragment holding the tab layout.
 * @property index position of the tab to select.
 */
internal class SelectTabAction(
        private val editor: FragmentReportCalculatorFinancialActualsAddEdit,
        private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        // Does nothing when the binding is gone or no tab exists at index.
        editor.binding?.tabLayout?.getTabAt(index)?.select()
    }
}
