package za.co.elrebex.triplogbookandroid.viewmodels

import t0.m_2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState

internal class PlacePopupStateForwarder(
    private val liveData: m_2<LibraryDialogsListPopupDataState>,
) : (LibraryDialogsListPopupDataState) -> Unit {
    fun forwardState(state: LibraryDialogsListPopupDataState) {
        liveData.p(state)
    }

    override fun invoke(p1: LibraryDialogsListPopupDataState) {
        forwardState(p1)
    }
}
