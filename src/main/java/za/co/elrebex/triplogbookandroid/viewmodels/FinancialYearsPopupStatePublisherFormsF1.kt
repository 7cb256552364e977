package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState

/** Publishes the financial-year popup's new state to its observers (on the main thread). */
internal fun MediatorLiveData<LibraryDialogsListPopupDataState>.update(state: LibraryDialogsListPopupDataState) {
    value = state
}
