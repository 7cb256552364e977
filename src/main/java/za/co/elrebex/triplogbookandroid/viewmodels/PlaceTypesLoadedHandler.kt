/*
 * Stores a freshly loaded place-type list in the shared LiveData first, so onPlaceTypesChanged
 * then sees the new value.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MutableLiveData
import app.model2.PlaceType

class PlaceTypesLoadedHandler(
    private val placeTypesLive: MutableLiveData<MutableList<PlaceType>>,
    private val viewModel: FragmentPlaceAddEditViewModel
) {

    fun onPlaceTypesLoaded(loadedPlaceTypes: MutableList<PlaceType>) {
        placeTypesLive.value = loadedPlaceTypes
        viewModel.onPlaceTypesChanged()
    }
}
