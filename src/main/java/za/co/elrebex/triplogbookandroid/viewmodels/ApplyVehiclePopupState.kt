/*
 * Forwards each vehicle popup state it is called with into the shared MediatorLiveData, so
 * observers of that LiveData receive it.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState

internal class ApplyVehiclePopupState(
    private val popupState: MediatorLiveData<LibraryDialogsListPopupDataState>
) : (LibraryDialogsListPopupDataState) -> Unit {

    override fun invoke(state: LibraryDialogsListPopupDataState) {
        this.applyState(state)
    }

    internal fun applyState(
        newState: LibraryDialogsListPopupDataState
    ) {
        // Unlike postValue, setValue updates observers synchronously and must be called on the
        // main thread.
        this.popupState.setValue(newState)
    }

}
