/*
 * Picks the financial-years picker state from whether a fetched list has any items.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState

class FinancialYearsPopupStateUpdate(
    private val list: List<*>,
    private val model: FragmentReportCalculatorFinancialActualsAddEditViewModel,
) {
    /**
     * A non-empty list gives Loaded and an empty one gives NoItemsToShow; setValue means this must
     * run on the main thread.
     */
    fun invokeOnScope() {
        if (list.isNotEmpty()) {
            model.financialYearsPickerDataState.setValue(LibraryDialogsListPopupDataState.Loaded)
        } else {
            model.financialYearsPickerDataState.setValue(LibraryDialogsListPopupDataState.NoItemsToShow)
        }
    }
}
