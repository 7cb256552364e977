/*
 * Adapts a MediatorLiveData of list-popup states into a plain function value, so code that holds a
 * (state) -> Unit can publish states without knowing about the mediator.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState

class FinancialYearsPopupStatePublisher(
    private val mediator: MediatorLiveData<LibraryDialogsListPopupDataState>
) : (LibraryDialogsListPopupDataState) -> Unit {

    fun publishState(state: LibraryDialogsListPopupDataState) {
        mediator.update(state)
    }

    override fun invoke(state: LibraryDialogsListPopupDataState) = publishState(state)
}
