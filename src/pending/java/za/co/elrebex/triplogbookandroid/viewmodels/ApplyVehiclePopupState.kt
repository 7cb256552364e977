package za.co.elrebex.triplogbookandroid.viewmodels

import t0.m_2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState

/**
 * Function-typed callback that writes each vehicle popup state into popupState; invoke and
 * applyState have the same effect.
 */
internal class ApplyVehiclePopupState(
    private val popupState: m_2<LibraryDialogsListPopupDataState>
) : (LibraryDialogsListPopupDataState) -> Unit {

    override fun invoke(state: LibraryDialogsListPopupDataState) {
        this.applyState(state)
    }

    internal fun applyState(
        newState: LibraryDialogsListPopupDataState
    ) {
        this.popupState.p(newState)
    }

}
