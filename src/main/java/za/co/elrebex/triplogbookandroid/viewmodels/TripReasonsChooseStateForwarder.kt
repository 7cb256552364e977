/*
 * Pushes each trip reason popup data state into the given MediatorLiveData; as a function object
 * it can be handed over as a state callback.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState

internal class TripReasonsChooseStateForwarder(
    private val liveData: MediatorLiveData<LibraryDialogsListPopupDataState>,
) : (LibraryDialogsListPopupDataState) -> Unit {
    fun forwardState(state: LibraryDialogsListPopupDataState) {
        // setValue must be called on the main thread, unlike postValue.
        liveData.setValue(state)
    }

    override fun invoke(state: LibraryDialogsListPopupDataState) {
        forwardState(state)
    }
}
