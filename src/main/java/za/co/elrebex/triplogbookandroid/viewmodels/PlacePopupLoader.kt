/*
 * Fills the view model's place list from a successful load result and marks the place popup
 * Loaded, turning each LocalPlace into a Place through LocalPlaceToUiMapper.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

internal class PlacePopupLoader(
    private val result: Result2<*>,
    private val model: FragmentDraraRexAddEditViewModel,
) {
    suspend fun invokeTyped() {
        // The result must be a Success holding LocalPlace items; any other result makes the cast
        // throw.
        ProjectUtils.createMultipleModelsFromLocalEntities(
            (result as Result2.Success<*>).data as List<LocalPlace>
        ) { localPlace ->
            LocalPlaceToUiMapper().invokeTyped(localPlace)
        }.let {
            model.setPlaceList(it as ArrayList<Place>)
            // postValue lets this run off the main thread, and Loaded is posted even for an empty
            // list.
            model.placeListPopupState.postValue(LibraryDialogsListPopupDataState.Loaded)
        }
    }
}
