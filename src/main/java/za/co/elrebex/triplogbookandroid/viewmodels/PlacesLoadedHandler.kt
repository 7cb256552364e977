/*
 * Publishes a loaded list of places by setting the LiveData it was given.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.models.Place

class PlacesLoadedHandler(
    private val placesLive: MutableLiveData<List<Place>>
) {
    fun onPlacesLoaded(loadedPlaces: List<Place>) {
        placesLive.value = loadedPlaces
    }
}
